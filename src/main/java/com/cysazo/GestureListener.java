/*
 * Gesture callbacks that TouchListener feeds through ControlView's detector. Each handler returns
 * true to claim its gesture and has no other visible effect.
 */
package com.cysazo;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureListener extends GestureDetector.SimpleOnGestureListener {

	@Override
	public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v1) {
                int dx = (int)(motionEvent.getRawX() - motionEvent2.getRawX());
                int dy = (int)(motionEvent.getRawY() - motionEvent2.getRawY());
            int absDx = Math.abs(dx);
            int absDy = Math.abs(dy);
		return true;
	}


	@Override
	public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v1) {
		float vX = (float) Math.abs(v);
		float vY = (float) Math.abs(v1);
		return true;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent motionEvent){
		return true;
	}

	/**
	 * The detector fires this only after it has ruled out a double tap.
	 */
	@Override
	public final boolean onSingleTapConfirmed(MotionEvent motionEvent){
		return true;
	}
}
