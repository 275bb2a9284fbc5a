/*
 * Home screen of the supermarket section, where four tiles open the promotion list, search, saved
 * items or the barcode scanner. The scanner is started for a result, and the extras of a
 * successful scan are passed unchanged to supermarketSaomiao_avtivity, which reads the barcode
 * from them.
 */
package com.example.priceinfo.supermarket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.example.priceinfo.R;
import com.zxing.activity.CaptureActivity;

public class supermarketIndex_activity extends Activity {
	private LinearLayout saomiao,search,cuxiao,shoucang;
	private GridView grid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.supermarket_index);
		saomiao=(LinearLayout) findViewById(R.id.saomiao);
		search=(LinearLayout) findViewById(R.id.search);
		cuxiao=(LinearLayout) findViewById(R.id.cuxiao);
		shoucang=(LinearLayout) findViewById(R.id.shoucang);
		cuxiao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(supermarketIndex_activity.this,supermarketCuxiaoIndex_activity.class);
				startActivity(intent);
			}
		});
		search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(supermarketIndex_activity.this,supermarketSerchea_activity.class);
				startActivity(intent);
			}
		});
		saomiao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(supermarketIndex_activity.this,CaptureActivity.class);
				// Request code 0 is not checked in onActivityResult, so any RESULT_OK reply is
				// forwarded.
				startActivityForResult(intent, 0);
			}
		});
		shoucang.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(supermarketIndex_activity.this,supermarketshoucang_activity.class);
				startActivity(intent);
			}
		});
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==Activity.RESULT_OK){
			Bundle bundle=data.getExtras();
			Intent intent=new Intent(supermarketIndex_activity.this,supermarketSaomiao_avtivity.class);
			// The whole extras bundle is copied, so whatever key the scanner used for the barcode
			// carries over; the next screen reads it as "result".
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}
	

	
}
