/*
 * Robolectric tests that launch MainActivity and then call the WebView's installed clients and
 * listeners directly through shadowOf. They check the start screen, the progress bar, link
 * handling, SSL errors, full-screen video, the file chooser round trip and download queuing. Each
 * test starts from launch, which clears the static file callback and finds the WebView by id 1.
 * Chooser answers go through ShadowActivity.receiveResult, so they pass through
 * BaseActivity.onActivityResult. Download tests read back the request the listener left on the
 * shadow DownloadManager.
 */
package com.cysazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;
	private WebView webView;

	@Before
	public void launch() {
		// fileCallback is static and outlives each activity, so a callback left pending by an
		// earlier test would otherwise receive values meant for this one.
		WebPanel.fileCallback = null;
		activity = Robolectric.setupActivity(MainActivity.class);
		// The tests rely on the WebView carrying view id 1.
		webView = activity.findViewById(1);
	}

	private WebChromeClient chrome() {
		return shadowOf(webView).getWebChromeClient();
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void startShowsGreetingAndPlacesWebPanel() {
		assertTrue(activity.getApplication() instanceof MyApplication);
		assertEquals("你好，老逼灯", ShadowToast.getTextOfLatestToast());
		assertEquals("https://short-link.example/6g5G3x", shadowOf(webView).getLastLoadedUrl());
		assertSame(webView.getParent(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		// 1080 x 1920 pixels at density 3, status bar 24dp = 72 px, no navigation bar:
		// x = (int) (1080 * 0.0028) = (int) 3.024 = 3; y = (int) (-0.0292 * (1920 - 72)) = (int) -53.96 = -53.
		AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) webView.getLayoutParams();
		assertEquals(3, params.x);
		assertEquals(-53, params.y);
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.height);
	}

	@Test
	public void progressBarFollowsPageProgress() {
		// The tests rely on the WebView's tag being its WebPanel, which is how they reach the
		// progress bar.
		WebPanel panel = (WebPanel) webView.getTag();
		chrome().onProgressChanged(webView, 40);
		assertEquals(View.VISIBLE, panel.progressBar.getVisibility());
		assertEquals(40, panel.progressBar.getProgress());
		chrome().onProgressChanged(webView, 100);
		assertEquals(View.GONE, panel.progressBar.getVisibility());
		// Progress that drops below 100 again, as when a new page starts, must show the hidden bar
		// once more.
		chrome().onProgressChanged(webView, 10);
		assertEquals(View.VISIBLE, panel.progressBar.getVisibility());
		assertEquals(10, panel.progressBar.getProgress());
	}

	@Test
	public void linksLoadInPanelAndOtherSchemesAreSwallowed() {
		WebViewClient client = shadowOf(webView).getWebViewClient();
		// An http(s) link is consumed (true) and loaded into the same WebView.
		assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.org/next"));
		assertEquals("https://example.org/next", shadowOf(webView).getLastLoadedUrl());
		// Other schemes are also consumed, yet nothing loads and no activity starts, as the next
		// asserts check.
		assertTrue(client.shouldOverrideUrlLoading(webView, "tel:123"));
		assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:a@example.org"));
		assertEquals("https://example.org/next", shadowOf(webView).getLastLoadedUrl());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void sslErrorCancels() {
		boolean[] cancelled = new boolean[1];
		// The SSL error itself is null, so the client may only act on the handler; the anonymous
		// subclass records whether cancel was called.
		shadowOf(webView).getWebViewClient().onReceivedSslError(webView, new SslErrorHandler() {
			@Override
			public void cancel() {
				cancelled[0] = true;
			}
		}, null);
		assertTrue(cancelled[0]);
	}

	@Test
	public void fullScreenVideoShowsAndHides() {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		int flags = decor.getSystemUiVisibility();
		int orientation = activity.getRequestedOrientation();
		int[] hidden = new int[1];
		View video = new View(activity);
		// The lambda stands in for the CustomViewCallback and counts calls to onCustomViewHidden.
		chrome().onShowCustomView(video, () -> hidden[0]++);
		assertSame(decor, video.getParent());
		assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE) != 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		// A second request while one shows hides the first and shows nothing new.
		View second = new View(activity);
		// The second callback adds 10, so a total of exactly 1 proves that the first callback ran
		// once and the second never ran.
		chrome().onShowCustomView(second, () -> hidden[0] += 10);
		assertNull(video.getParent());
		assertNull(second.getParent());
		assertEquals(1, hidden[0]);
		assertEquals(flags, decor.getSystemUiVisibility());
		assertEquals(orientation, activity.getRequestedOrientation());
		assertEquals(View.VISIBLE, webView.getVisibility());
		// With nothing shown any more, a hide request must not call any callback again.
		chrome().onHideCustomView();
		assertEquals(1, hidden[0]);
	}

	/**
	 * Collects every value the page's file callback receives, in order; results::add serves as the
	 * ValueCallback.
	 */
	private List<Uri[]> results = new ArrayList<>();

	private boolean chooseFile() {
		// Returns what onShowFileChooser returns, true when the picker was started; createIntent
		// asks for any content type.
		return chrome().onShowFileChooser(webView, results::add, new WebChromeClient.FileChooserParams() {
			@Override
			public Intent createIntent() {
				return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
			}

			@Override
			public int getMode() {
				return MODE_OPEN;
			}

			@Override
			public String[] getAcceptTypes() {
				return new String[0];
			}

			@Override
			public boolean isCaptureEnabled() {
				return false;
			}

			@Override
			public CharSequence getTitle() {
				return null;
			}

			@Override
			public String getFilenameHint() {
				return null;
			}
		});
	}

	@Test
	public void fileUploadHandsPickedFileToPage() {
		assertTrue(chooseFile());
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(5174, started.requestCode);
		assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
		Uri picked = Uri.parse("content://files/1");
		// The result is delivered under the intent's request code, 5174, so BaseActivity hands the
		// picked URI to the stored callback.
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(1, results.size());
		assertEquals(picked, results.get(0)[0]);
		// The callback is cleared once answered, so a later result cannot reach it twice.
		assertNull(WebPanel.fileCallback);
	}

	@Test
	public void fileUploadGivesNullOnCancelMissingUriRepeatOrNoPicker() {
		chooseFile();
		// The first three answers each yield null: a cancel, an OK with no data URI, and a new
		// chooser opening while one is still pending, which answers the pending one with null.
		Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, null);
		chooseFile();
		shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent());
		chooseFile();
		chooseFile();
		assertEquals(3, results.size());
		for (Uri[] result : results) {
			assertNull(result);
		}
		// Makes Robolectric throw when no activity matches an intent, so the GET_CONTENT picker
		// cannot start.
		shadowOf(activity.getApplication()).checkActivities(true);
		// With no picker the call returns false, and no callback is left stored.
		assertFalse(chooseFile());
		assertNull(WebPanel.fileCallback);
	}

	/**
	 * Fires a download with user agent agent/1, a PDF MIME type and length 10, then returns the
	 * request most recently queued.
	 */
	private DownloadManager.Request download(String url, String contentDisposition) {
		shadowOf(webView).getDownloadListener().onDownloadStart(url, "agent/1", contentDisposition, "application/pdf", 10);
		ShadowDownloadManager manager = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
		return manager.getRequest(manager.getRequestCount() - 1);
	}

	/**
	 * Asserts the file goes to the public Downloads directory and returns the name it will be
	 * saved under.
	 */
	private static String savedName(DownloadManager.Request request) {
		Uri destination = shadowOf(request).getDestination();
		assertEquals(Environment.DIRECTORY_DOWNLOADS, new java.io.File(destination.getPath()).getParentFile().getName());
		return destination.getLastPathSegment();
	}

	@Test
	public void downloadIsQueuedUnderContentDispositionName() {
		DownloadManager.Request request = download("https://files.example/get?id=7", "attachment; filename=\"report.pdf\"");
		assertEquals(Uri.parse("https://files.example/get?id=7"), shadowOf(request).getUri());
		assertEquals("application/pdf", shadowOf(request).getMimeType());
		assertTrue(shadowOf(request).getRequestHeaders().contains(Pair.create("User-Agent", "agent/1")));
		assertEquals("report.pdf", savedName(request));
	}

	@Test
	public void downloadNameFallsBackToLastPathSegment() {
		// The name falls back to the URL's last path segment when the header is absent, names an
		// empty file, or leaves its quote unclosed.
		assertEquals("a.zip", savedName(download("https://files.example/d/a.zip", null)));
		assertEquals("b.zip", savedName(download("https://files.example/d/b.zip", "attachment; filename=\"\"")));
		assertEquals("c.zip", savedName(download("https://files.example/d/c.zip", "attachment; filename=\"c-open")));
	}
}
