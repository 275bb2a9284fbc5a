/*
 * Application.onCreate runs before any activity, so the shared loader is set up once, with default
 * settings, before PicDes or util.ImageLoader show an image.
 */
package com.example.priceinfo;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Starts with the app and sets up the image loader that the poster carousel uses.
 */
public class PriceinfoApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
