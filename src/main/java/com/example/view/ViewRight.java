/*
 * An empty LinearLayout with only the plain context constructor, holding no views until a caller
 * adds some.
 */
package com.example.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A further tab view of the category picker. supermarketCuxiao_activity builds it but shows only
 * ViewMiddle, so it holds nothing.
 */
public class ViewRight extends LinearLayout {

	public ViewRight(Context context) {
		super(context);
	}
}
