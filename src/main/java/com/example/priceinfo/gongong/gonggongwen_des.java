/*
 * Displays one article passed in as a serialized PublicWen under "wen", together with a "weburl"
 * string. It fills the title, author and click count, then renders the article HTML in the
 * WebView. Before rendering, double quotes become single quotes, and every "/UpLoaded" path is
 * prefixed with weburl.
 */
package com.example.priceinfo.gongong;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.entity.PublicWen;
import com.example.priceinfo.R;

@SuppressLint("NewApi")
public class gonggongwen_des extends Activity {

	private TextView title;
	
	private TextView writer,time,click;
	
    private WebView web;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//取消标题栏
		setContentView(R.layout.public_wen);
		title=(TextView) findViewById(R.id.title);
		writer=(TextView) findViewById(R.id.writer);
		click=(TextView) findViewById(R.id.click);
		web=(WebView) findViewById(R.id.web);
		Intent intent=getIntent();
		Bundle b=intent.getExtras();
		// Both extras must be present; a missing "wen" fails on the setText calls and a missing
		// content on replaceAll.
		PublicWen p=(PublicWen) b.getSerializable("wen");
		title.setText(p.getPubliecharge_w_title());
		writer.setText(p.getPubliecharge_w_createuserid());
		click.setText(p.getPubliecharge_w_click()+"");
		String weburl=b.getString("weburl");
		String html = p.getPubliecharge_w_content();
		String htmls=html.replaceAll("\"", "'");
		// String.replace rewrites every occurrence: with weburl W, src='/UpLoaded/a.jpg' becomes
		// src='W/UpLoaded/a.jpg'.
		String htmlss=htmls.replace("/UpLoaded", weburl+"/UpLoaded");
		System.out.println(htmlss);
		web.getSettings();
		// The stored content is a fragment, so it is wrapped in html and body tags before loading.
		web.loadDataWithBaseURL("","<html><body>" + htmlss + "</body></html>", "text/html", "utf-8", "");
		
	}
	
}
