/*
 * Stand-in for the camera barcode scanner, which cannot run here: the barcode is typed into a
 * field instead of scanned. "确定" returns it with RESULT_OK under the String extra "result";
 * Back returns no result.
 */
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final EditText barcode = new EditText(this);
		barcode.setHint("条形码");
		Button ok = new Button(this);
		ok.setText("确定");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("result", barcode.getText().toString());
				setResult(RESULT_OK, data);
				finish();
			}
		});
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(barcode);
		layout.addView(ok);
		setContentView(layout);
	}
}
