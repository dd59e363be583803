/*
 * The root container: a GroupView backed by an AbsoluteLayout, so children are placed by x and y
 * pixel offsets.
 */
package com.cysazo;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

public final class LayoutView extends GroupView {
	public LayoutView(Context context) {
		super(context);
	}

	@Override
	public final View createView(){
		return super.getViewGroup();
	}

	/**
	 * Supplies the AbsoluteLayout during ControlView's constructor; getRootLayout depends on that
	 * cast.
	 */
	@Override
	public final View createInnerView() {
		// context is already set by ViewBase's constructor, which runs before this call.
		return new AbsoluteLayout(context);
	}

	public final AbsoluteLayout getRootLayout() {
		return (AbsoluteLayout) super.getViewGroup();
	}
}
