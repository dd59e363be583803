/*
 * Keeps link navigation inside the same WebView and cancels any page load that hits a certificate
 * error.
 */
package com.cysazo;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebClient extends WebViewClient {

  @Override
  public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
    // Only the http and file prefixes (https included) load in this WebView. Other schemes such as
    // mailto are dropped, because true is returned either way.
    if(url.startsWith("http") || url.startsWith("file")) {
      webView.loadUrl(url);
    }
    return true;
  }

  @Override
  public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
  }

  @Override
  public final void onPageFinished(WebView webView, String url) {
  }

    @Override
    public final WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error cancels the load; it is never allowed to proceed.
        handler.cancel();
    }
}
