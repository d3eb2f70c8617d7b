/*
 * Shows the page named by the intent's website extra in a WebView that fills the whole activity.
 */
package com.zenleren.priceSpendCheckSmartShopper;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * Opens the store's site, passed as the "website" extra, inside the app.
 */
public class StoreWebsite extends SherlockActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		// Links followed on the site stay in this WebView.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		// The extra must be present, because getExtras() on an intent with no extras returns null.
		webView.loadUrl(getIntent().getExtras().getString("website"));
	}
}
