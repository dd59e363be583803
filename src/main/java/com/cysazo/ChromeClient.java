/*
 * Drives a WebPanel's progress bar, fullscreen custom views and file chooser from WebView
 * callbacks. The class reads and writes fields on the shared panel: progressBar, customView, the
 * saved systemUiVisibility and requestedOrientation, and customViewCallback. onShowCustomView
 * saves the window state before going immersive and landscape, and onHideCustomView restores
 * exactly those saved values, so the two calls work as a pair. The pending chooser callback lives
 * in the static WebPanel.fileCallback, so at most one file request is open across all panels.
 */
package com.cysazo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

final class ChromeClient extends WebChromeClient {

    private WebPanel panel;
	
    ChromeClient(WebPanel panel) {
        super();
        this.panel = panel;
    }

	@Override
	public final void onProgressChanged(WebView webView, int newProgress) {
		// At 100 the bar is hidden. Any lower value first shows the bar again if a finished load
		// hid it, then sets the progress.
		if(newProgress == 100) {
			panel.progressBar.setVisibility(View.GONE);
		} else { 
			if (panel.progressBar.getVisibility() == View.GONE) {
				panel.progressBar.setVisibility(View.VISIBLE);
			}
			panel.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(webView, newProgress);
	}

	@Override
	public final void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
	}

	@Override
	public final void onShowCustomView(View view, CustomViewCallback callback) {
		// A show request while a custom view is already up only hides the current one; the new
		// view is not added. A context that is not an Activity does nothing.
		if (panel.customView != null) {
			onHideCustomView();
		} else if (panel.context instanceof Activity) {
			Activity activity = (Activity) panel.context;
			panel.customView = view;
			// Saved before they are changed so that onHideCustomView can put back the same flags
			// and orientation.
			panel.systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
			panel.requestedOrientation = activity.getRequestedOrientation();
			panel.customViewCallback = callback;
			((FrameLayout) activity.getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			// Immersive fullscreen with layout drawn under the system bars, then forced landscape.
			activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}

	@Override
	public final void onHideCustomView() {
		if (panel.customView != null) {
			if (panel.context instanceof Activity) {
				Activity activity = (Activity) panel.context;
				FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
				decor.removeView(panel.customView);
				panel.customView = null;
				decor.setSystemUiVisibility(panel.systemUiVisibility);
				activity.setRequestedOrientation(panel.requestedOrientation);
				// Tells WebView the custom view is gone, then drops the callback so it is not
				// invoked twice.
				panel.customViewCallback.onCustomViewHidden();
				panel.customViewCallback = null;
			}
			panel.getViewGroup().setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final View getVideoLoadingProgressView() {
		return super.getVideoLoadingProgressView();
	}

	@Override
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		if (panel.context instanceof Activity) {
			Activity activity = (Activity) panel.context;
			// An earlier request that is still pending is answered with null before its callback
			// is replaced.
			if (WebPanel.fileCallback != null) {
				WebPanel.fileCallback.onReceiveValue(null);
				WebPanel.fileCallback = null;
			}
			WebPanel.fileCallback = filePathCallback;
			Intent intent = fileChooserParams.createIntent();
			try {
				// The picker's result must come back under request code 5174.
				activity.startActivityForResult(intent, 5174);
			} catch (ActivityNotFoundException e) {
				// With no app to handle the picker, the callback is cleared and false is returned,
				// telling WebView the callback will not be invoked.
				WebPanel.fileCallback = null;
				return false;
			}
			return true;
		}
		return false;
	}
}
