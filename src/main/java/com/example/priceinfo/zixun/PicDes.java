/*
 * Reads the "url" extra from the starting Intent and passes it to the shared image loader, which
 * PriceinfoApplication must already have set up; whatever starts this screen must supply that
 * extra.
 */
package com.example.priceinfo.zixun;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.example.priceinfo.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows the one poster whose address is in the extra "url".
 */
public class PicDes extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picdes);
		ImageLoader.getInstance().displayImage(getIntent().getExtras().getString("url"),
				(ImageView) findViewById(R.id.img));
	}
}
