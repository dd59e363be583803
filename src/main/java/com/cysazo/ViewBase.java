/*
 * Base for the view wrappers. It holds the context and offers static screen-metric helpers in
 * pixels plus a dp-to-px conversion. createView and the two sizing methods are hooks that
 * subclasses override.
 */
package com.cysazo;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class ViewBase {

	public Context context;

	public ViewBase(Context context){
		this.context = context;
	}

	public static int getScreenHeight(Context context) {
		int screenHeight = 0;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		// Real metrics include the system bars, so this is the full physical height.
		windowManager.getDefaultDisplay().getRealMetrics(dm);
		screenHeight = dm.heightPixels;
		return screenHeight;
	}

	public static int getStatusBarHeight(Context context) {
		int dimenId = 0, statusBarHeight = 0;
		// Below Android 10 the id is read by reflection from the internal R$dimen class; any
		// failure is printed and the height stays 0.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			try {
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object obj = c.newInstance();
				Field field = c.getField("status_bar_height");
				dimenId = Integer.parseInt(field.get(obj).toString());
				statusBarHeight = context.getResources().getDimensionPixelSize(dimenId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Resources resources = context.getResources();
			// getIdentifier returns 0 for an unknown name, and getDimensionPixelSize then throws
			// Resources.NotFoundException.
			int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
			statusBarHeight = resources.getDimensionPixelSize(resourceId);
		}
		return statusBarHeight;
	}

	public static int getNavigationBarHeight(Context context){
		// Before API 17 this returns 0 without looking up the resource.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			return 0;
		}
		Resources resources = context.getResources();
		int resourceId = resources.getIdentifier("navigation_bar_height","dimen", "android");
		int height = resources.getDimensionPixelSize(resourceId);
		return height;
	}

	public View createView(){
		View view = null;
		if (context != null) {
			view = new View(context);
			// The placeholder view starts as GONE; with no context, null is returned.
			view.setVisibility(View.GONE);
		}
		return view;
	}

	public void setWidth(int width){
	}

	public void setMatchHeight(){
	}

	//从dp转到px
	public final int dpToPx(int dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 + 0.5, which gives
		// 28 px.
		return (int) (dpValue * scale + 0.5f);
	}
}
