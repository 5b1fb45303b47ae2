package com.syvonia.weather;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Sets the layout, injects the views and events with xUtils and sets up the toolbar, all before
 * onCreate returns, so subclasses can use their injected views right after super.onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {
	@ViewInject(R.id.toolbar)
	protected Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view has to exist before injection, or the @ViewInject fields find nothing
		// to bind.
		loadView();
		x.view().inject(this);
		// Runs after injection because it uses the injected toolbar.
		initToolbar();
	}

	/**
	 * Sets the content view of the activity.
	 */
	protected abstract void loadView();

	/**
	 * Sets the title and navigation of the toolbar.
	 */
	protected abstract void initToolbar();
}
