/*
 * A ControlView whose wrapped view is a ViewGroup, plus a raw children list that callers fill.
 * getViewGroup casts the wrapped view and throws if it is not a ViewGroup.
 */
package com.cysazo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GroupView extends ControlView {
	public GroupView(Context context) {
		super(context);
	}

	public List children;

	@Override
	public View createView(){
		return getViewGroup();
	}

	public ViewGroup getViewGroup() {
		return (ViewGroup) super.createView();
	}

	{
	    // The instance initializer runs after ControlView's constructor, so children is still null
	    // while createInnerView is called.
	    children = new ArrayList();
	}
}
