/*
 * Shows the site's home page full screen in a WebView with JavaScript and pinch zoom turned on. It
 * pairs the view with MyWebViewClient, so tapped links reload that same page rather than leaving
 * it.
 */
package com.example.priceinfo.tawj;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.example.priceinfo.R;

//用WebView显示网站首页
public class tawj_index extends Activity {
	// 定义控件
	private WebView web;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去掉程序的标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tawu_index);
		//找寻部件
		web = (WebView) findViewById(R.id.web);
		WebSettings ws = web.getSettings();
		// 设置默认加载的可视范围是大视野范围
		ws.setUseWideViewPort(true);
		ws.setJavaScriptEnabled(true);
		// 设置可以支持缩放
		ws.setSupportZoom(true);
		// Starts at 25 percent scale so the wide page fits on screen at first.
		web.setInitialScale(25);
		ws.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		// 设置出现缩放工具
		ws.setBuiltInZoomControls(true);
		web.setWebViewClient(new MyWebViewClient());
		web.loadUrl("http://www.tawj.gov.cn/");
	}
}
