/*
 * Builds a screen with a tappable text view that only shows a short toast, and a list of five
 * identical rows bound from hash maps by a SimpleAdapter; tapping any row starts the pj activity.
 */
package com.example.priceinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class caipinglist extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.caipinglist);
		TextView t=(TextView) findViewById(R.id.guanzhu);
		t.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(caipinglist.this, "关注完成！！！", Toast.LENGTH_SHORT).show();
			}
			});
		ListView lv = (ListView) findViewById(R.id.listView);
		List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		// Each of the five maps holds the same two values, so every row looks alike.
		for (int i = 0; i < 5; i++){
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("name", "泰安市大红超市");
			map.put("zz","1.36");
			data.add(map);
		}
		// The key and id arrays pair by position: "name" fills R.id.name and "zz" fills R.id.price
		// in each pjlist row.
		SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.pjlist,
		new String[]{"name","zz"},
		new int[]{R.id.name,R.id.price});
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
						// No extras are added, so pj is not told which row was tapped.
						Intent intent = new Intent(caipinglist.this,pj.class);
						startActivity(intent);
					}
				});

	}

}
