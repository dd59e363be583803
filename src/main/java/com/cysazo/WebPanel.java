package com.cysazo;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * The web panel: a WebView with a progress bar across its top, and the state that ChromeClient
 * keeps for full-screen video and the file chooser.
 */
public class WebPanel extends GroupView {
	ProgressBar progressBar;
	View customView;
	int systemUiVisibility;
	int requestedOrientation;
	WebChromeClient.CustomViewCallback customViewCallback;
	static ValueCallback<Uri[]> fileCallback;

	public WebPanel(Context context) {
		super(context);
		WebView webView = getViewGroup();
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		webView.addView(progressBar, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, dpToPx(3), 0, 0));
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		webView.setWebViewClient(new WebClient());
		webView.setWebChromeClient(new ChromeClient(this));
		webView.setDownloadListener(new DownloadHandler(context));
	}

	/**
	 * Called by ControlView's constructor before this class's fields are set: only context is
	 * used.
	 */
	@Override
	public View createInnerView() {
		return new WebView(context);
	}

	@Override
	public WebView getViewGroup() {
		return (WebView) super.getViewGroup();
	}
}
