package com.syvonia.weather;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.xutils.x;

/**
 * Inflates the layout named by the subclass's @ContentView and injects its views and events.
 */
public class BaseFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates and injects in one call, so the injected fields are set before onViewCreated.
		return x.view().inject(this, inflater, container);
	}
}
