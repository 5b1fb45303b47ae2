package com.syvonia.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A list whose rows are moved by dragging: a long press picks a row up, and lifting the finger
 * over another row drops it there and reports both positions to the listener.
 */
public class DragListView extends ListView implements AdapterView.OnItemLongClickListener {

	public interface DragListener {
		void changePosition(int startPosition, int endPosition);
	}

	private DragListener listener;
	private View dragView;
	private int dragPosition = INVALID_POSITION;

	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The view listens to its own long presses. Any other OnItemLongClickListener set later
		// replaces it and turns dragging off.
		setOnItemLongClickListener(this);
	}

	public void setDropViewListener(DragListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		dragPosition = position;
		dragView = view;
		dragView.setAlpha(0.5f);
		// Returning true consumes the long press, so lifting the finger gives no click.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With no row picked up, touches go to the list as usual, clicks included.
		if (dragPosition == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			int start = dragPosition;
			// Gives INVALID_POSITION when the finger is outside every row, for example below the
			// last row.
			int end = pointToPosition((int) ev.getX(), (int) ev.getY());
			// Cleared before super and the listener run, so the next touch is treated as an
			// ordinary one.
			dragPosition = INVALID_POSITION;
			dragView.setAlpha(1f);
			// The list still gets UP or CANCEL, so it can end its own touch handling.
			super.onTouchEvent(ev);
			// A cancel never moves a row, and neither does a drop on the row it started from.
			if (action == MotionEvent.ACTION_UP && end != INVALID_POSITION && end != start
					&& listener != null) {
				listener.changePosition(start, end);
			}
		}
		// While a row is picked up the list neither scrolls nor clicks.
		return true;
	}
}
