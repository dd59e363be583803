/*
 * Wraps one Android view and its layout params so callers can size it with the match or wrap
 * constants or with a width in dp. The constructor takes the view from createInnerView, so a
 * subclass must return a non-null view there, because the constructor dereferences it right away.
 * setWidth and setMatchHeight create layoutParams on first use, otherwise edit the existing object
 * in place, and then reapply it to the view.
 */
package com.cysazo;

import android.content.Context;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Button;

public class ControlView extends ViewBase {
	public View view;
	public android.view.ViewGroup.LayoutParams layoutParams;

	@Override
	public View createView(){
		return view;
	}

	public ControlView(Context context) {
		super(context);
		// This runs inside the constructor chain before subclass field initializers, so overrides
		// must not depend on their own fields.
		View innerView = createInnerView();
		if (innerView != null) {
			view = innerView;
		}
		// The tag points back to this wrapper, so code that holds only the View can reach it.
		view.setTag(this);
		gestureDetector = new GestureDetector(new GestureListener());
		// Only Button views get the listeners; the touch listener feeds gestureDetector, which is
		// already set at this point.
		if (view instanceof Button) {
			view.setOnClickListener(new ClickListener());
			view.setOnLongClickListener(new LongClickListener());
			view.setOnTouchListener(new TouchListener(this));
			view.setOnFocusChangeListener(new FocusListener());
		}
	}

	GestureDetector gestureDetector;

	public View createInnerView(){
		return null;
	}

	@Override
	public final void setWidth(int width) {
		// The MATCH_PARENT and WRAP_CONTENT constants pass through unchanged and every other value
		// is read as dp. New params start with a WRAP_CONTENT height.
		if (width == android.view.ViewGroup.LayoutParams.MATCH_PARENT) {
			if (layoutParams == null) {
				layoutParams = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			} else {
				layoutParams.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
			}
		} else if (width == android.view.ViewGroup.LayoutParams.WRAP_CONTENT) {
			if (layoutParams == null) {
				layoutParams = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			} else {
				layoutParams.width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
			}
		} else {
			if (layoutParams == null) {
				layoutParams = new android.view.ViewGroup.LayoutParams(dpToPx(width), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			} else {
				// Example: width 100 at density 2 becomes 200 px for plain params, but
				// AbsoluteLayout params keep 100 as raw pixels.
				if (layoutParams instanceof android.widget.AbsoluteLayout.LayoutParams) {
					layoutParams.width = width;
				} else {
					layoutParams.width = dpToPx(width);
				}
			}
		}
		view.setLayoutParams(layoutParams);
	}

	@Override
	public final void setMatchHeight() {
		if (layoutParams == null) {
			// New params start with a wrap width; existing params keep their width.
			layoutParams = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		} else {
			layoutParams.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		}
		view.setLayoutParams(layoutParams);
	}
}
