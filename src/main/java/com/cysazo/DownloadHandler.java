/*
 * Hands each WebView download to the system DownloadManager, which saves it in the public
 * Downloads directory under a name taken from Content-Disposition or else from the URL.
 */
package com.cysazo;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;

final class DownloadHandler implements DownloadListener {
	private final Context context;

	DownloadHandler(Context context) {
		this.context = context;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		// The default name is the URL's last path segment, which is null for a URL with no path.
		String fileName = Uri.parse(url).getLastPathSegment();
		if(contentDisposition != null) {
			// Only the quoted form is read: attachment; filename="a.pdf" gives a.pdf. An unquoted
			// or empty name keeps the name from the URL.
			int index = contentDisposition.indexOf("filename=\"");
			if (index != -1) {
				int start = index + "filename=\"".length();
				int end = contentDisposition.indexOf('\"', start);
				if (end > start) {
					fileName = contentDisposition.substring(start, end);
				}
			}
		}
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setMimeType(mimetype);
		// Sends WebView's user agent so the server sees the same client.
		request.addRequestHeader("User-Agent", userAgent);
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
		((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
	}

}
