/*
 * A thin wrapper: the context is ignored, and every instance passes straight to the same Universal
 * Image Loader singleton, which must be set up first.
 */
package util;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows an image from its address in an ImageView, handed to Universal Image Loader, which the
 * app sets up at start and which loads the image off the UI thread.
 */
public class ImageLoader {

	public ImageLoader(Context context) {
	}

	public void DisplayImage(String url, ImageView imageView) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView);
	}
}
