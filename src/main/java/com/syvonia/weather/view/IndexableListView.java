package com.syvonia.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list whose fast scroller, once enabled, shows the sections of its SectionIndexer adapter.
 */
public class IndexableListView extends ListView {

	public IndexableListView(Context context, AttributeSet attrs) {
		// Nothing is added to ListView. Fast scroll is turned on by the layout or the caller.
		super(context, attrs);
	}
}
