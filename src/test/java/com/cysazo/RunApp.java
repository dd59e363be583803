/*
 * Finds the launcher activity class through the package manager's launch intent for this package,
 * just as the manifest declares it. It drives that activity through create, start, resume and
 * visible, then prints the application and activity classes. Next comes an indented dump of the
 * content view tree with ids, visibility and layout geometry. Last come the URL the WebView last
 * loaded and the latest toast's text.
 */
package com.cysazo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: does what a phone's launcher does, under Robolectric, and prints what is on screen.
 * Run alone with `mvn -q test -Dtest=RunApp`; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void run() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass fails at once if the manifest's launcher class is not an Activity.
		Class<? extends Activity> activityClass = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// Taking the activity up to visible attaches its window, so the view tree and layout
		// params printed below are in place.
		Activity activity = Robolectric.buildActivity(activityClass, launch).create().start().resume().visible().get();
		System.out.println("application: " + activity.getApplication().getClass().getName());
		System.out.println("activity: " + activity.getClass().getName());
		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		print(content, "");
		// Prints null for the URL, rather than failing, when no view has id 1.
		WebView webView = activity.findViewById(1);
		System.out.println("WebView loads: " + (webView == null ? null : shadowOf(webView).getLastLoadedUrl()));
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Prints one line for the view and then recurses into its children, two spaces deeper at each
	 * level.
	 */
	private static void print(View view, String indent) {
		String line = indent + view.getClass().getName() + " id=" + view.getId() + " visibility=" + view.getVisibility();
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// AbsoluteLayout params also carry x and y, which the screen placement depends on.
		if (params instanceof AbsoluteLayout.LayoutParams) {
			AbsoluteLayout.LayoutParams absolute = (AbsoluteLayout.LayoutParams) params;
			line += " x=" + absolute.x + " y=" + absolute.y;
		}
		// A view that was never added to a parent has no params, so width and height are printed
		// only when params exist.
		if (params != null) {
			line += " width=" + params.width + " height=" + params.height;
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
