/*
 * Shows one zixun item passed as a Serializable extra under "d", filling the title, click count
 * and add-time views and rendering its content as HTML in a WebView. Double quotes in the content
 * become single quotes. Every "/UpLoaded" gains the "weburl" extra as a prefix, so with weburl W
 * the text "/UpLoaded/a.jpg" becomes W + "/UpLoaded/a.jpg".
 */
package com.example.priceinfo.jb;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.entity.zixun;
import com.example.priceinfo.R;

public class zixun_des extends Activity {
	private WebView web;
	private String weburl;
	private TextView title,time,yd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jingdian_dex);
		setContentView(R.layout.jingdian_dex);
		
		weburl=this.getIntent().getExtras().getString("weburl");
		title=(TextView) findViewById(R.id.title);
		yd=(TextView) findViewById(R.id.yd);
		time=(TextView) findViewById(R.id.time);
		
		zixun d =(zixun) this.getIntent().getExtras().getSerializable("d");
		title.setText(d.getArticle_title());
		yd.setText(d.getArticle_click());
		time.setText(d.getArticle_add_time());
		
		web = (WebView) findViewById(R.id.web);
		String htmls=d.getArticle_content().replaceAll("\"", "'");
		
		String htmlss=htmls.replace("/UpLoaded", weburl+"/UpLoaded");
		
		web.loadDataWithBaseURL("", "<html><body>"+htmlss+"</body></html>", "text/html", "utf-8", "");

	}

}
