/*
 * Shows a WebView, with JavaScript on, that opens the address it is handed.
 */
package com.torsarex.babyjoy.view;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.torsarex.babyjoy.R;

/**
 * Plays an item: loads the media address that DetailLoadDataService hands on in bundle "result".
 */
public class WebviewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);
		WebView webView = (WebView) findViewById(R.id.webview_player);
		webView.getSettings().setJavaScriptEnabled(true);
		// The intent must carry the "result" bundle; without it getString is called on null.
		webView.loadUrl(getIntent().getBundleExtra("result").getString("linkUrl"));
	}
}
