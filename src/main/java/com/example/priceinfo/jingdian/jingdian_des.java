/*
 * Shows one jingdian record passed in through the launching Intent: its title, click count and add
 * time go into three TextViews, and its HTML content is rendered in a WebView after relative
 * "/UpLoaded" paths are prefixed with the "weburl" extra.
 */
package com.example.priceinfo.jingdian;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.entity.jingdian;
import com.example.priceinfo.R;

public class jingdian_des extends Activity{
private TextView title,yd,time;
private String weburl;
private WebView web;
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jingdian_dex);
		// Both extras, "weburl" and the Serializable "d", are put by jingdian_index, and each is
		// read here without a null check.
		weburl=this.getIntent().getExtras().getString("weburl");
		title=(TextView)findViewById(R.id.title);
		yd=(TextView)findViewById(R.id.yd);
		time=(TextView)findViewById(R.id.time);
		jingdian d=(jingdian)this.getIntent().getExtras().getSerializable("d");
		title.setText(d.getPubliecharge_w_title());
		yd.setText(d.getPubliecharge_w_click());
		time.setText(d.getPubliecharge_w_addtime());
		 web=(WebView)findViewById(R.id.web);
		// Every double quote in the content becomes a single quote, inside attributes and plain
		// text alike.
		String htmls=d.getPubliecharge_w_content().replaceAll("\"","'");
		String htmlss=htmls.replace("/UpLoaded", weburl+"/UpLoaded");
		web.loadDataWithBaseURL("", "<html><body>" + htmlss +
                "</body></html>", "text/html",
                "utf-8", "");
	}
}
