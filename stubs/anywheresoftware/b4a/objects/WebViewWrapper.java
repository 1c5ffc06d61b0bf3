// Stand-in for the Basic-for-Android runtime (anywheresoftware.b4a): a web view; raises
// prefix_pagefinished(url).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
	@Override
	protected View newView(BA ba) {
		WebView w = new WebView(ba.context);
		w.getSettings().setJavaScriptEnabled(true);
		return w;
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		// Raises only PageFinished, while B4A's own WebView also raises OverrideUrl, which can
		// cancel loading.
		getObject().setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				ba.raiseEvent(getObject(), eventName + "_pagefinished", url);
			}
		});
	}

	public void LoadHtml(String html) {
		getObject().loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
	}

}
