/*
 * Shows the pj layout and reads nothing from the intent that started it.
 */
package com.example.priceinfo;

import android.app.Activity;
import android.os.Bundle;

public class pj extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pj);
	}
}
