/*
 * Keeps the WebView on one page: any link it is asked to follow reloads the site home page
 * instead.
 */
package com.example.priceinfo.tawj;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class MyWebViewClient extends WebViewClient {
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 拦截所有跳转，重新加载首页
		view.loadUrl("http://www.tawj.gov.cn");
		return true;
	}
}
