/*
 * Passes every touch on a Button-backed ControlView to its owner's gesture detector, then returns
 * false so the button's own click and long-click handling still run.
 */
package com.cysazo;

import android.view.MotionEvent;
import android.view.View;

final class TouchListener implements View.OnTouchListener {
	private ControlView owner;

	TouchListener(ControlView view) {
		owner = view;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		float x = motionEvent.getRawX();
		float y = motionEvent.getRawY();
		int action = motionEvent.getAction();
		// ControlView assigns gestureDetector before it attaches this listener, so the field is
		// set here.
		owner.gestureDetector.onTouchEvent(motionEvent);
		return false;
	}
}
