/*
 * Stacks one ImageView per address and shows only the current one. The turn runnable, posted on
 * this view, moves to the next image with wrap-around every DELAY milliseconds and posts itself
 * again.
 */
package com.example.priceinfo.zixun;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A carousel: one image per address, shown one at a time and turned every few seconds. The
 * listener loads each image and hears which position was tapped.
 */
public class ImageCycleView extends FrameLayout {
	private static final int DELAY = 3000;

	public interface ImageCycleViewListener {
		void displayImage(String imageURL, ImageView imageView);

		void onImageClick(int position, View imageView);
	}

	private List<ImageView> images = new ArrayList<ImageView>();
	private int current;
	private final Runnable turn = new Runnable() {
		@Override
		public void run() {
			// With three images and current at 2, (2 + 1) % 3 gives 0, back to the first image.
			show((current + 1) % images.size());
			postDelayed(this, DELAY);
		}
	};

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageResources(List<String> imageUrls, final ImageCycleViewListener listener) {
		// Stops any running chain first, so repeated calls never leave two turns posted.
		removeCallbacks(turn);
		removeAllViews();
		images.clear();
		for (int i = 0; i < imageUrls.size(); i++) {
			// Copied to a final local so each click listener reports its own index.
			final int position = i;
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			image.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onImageClick(position, v);
				}
			});
			listener.displayImage(imageUrls.get(i), image);
			addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			images.add(image);
		}
		// With no images nothing is posted, so turn never takes a modulo by a zero size.
		if (!images.isEmpty()) {
			show(0);
			postDelayed(turn, DELAY);
		}
	}

	private void show(int position) {
		for (int i = 0; i < images.size(); i++) {
			images.get(i).setVisibility(i == position ? VISIBLE : GONE);
		}
		current = position;
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the chain so it does not keep posting after the view leaves the window.
		removeCallbacks(turn);
		super.onDetachedFromWindow();
	}
}
