/*
 * Displays the activity_qidai layout and nothing else, with no state or listeners of its own.
 */
package com.example.priceinfo;

import android.app.Activity;
import android.os.Bundle;

public class qidai extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qidai);
	}
}
