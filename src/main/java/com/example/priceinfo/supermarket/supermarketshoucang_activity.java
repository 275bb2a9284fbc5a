/*
 * Lists the supermarket goods saved in the local database and opens
 * supermarketShoucangInfo_activity for the tapped item, passing it as the "goods" extra. The list
 * is reloaded in onResume, so an item deleted on the detail screen is gone when the user comes
 * back.
 */
package com.example.priceinfo.supermarket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.adapter.supermarket_shoucangAdapter;
import com.example.entity.SupermarketGoods;
import com.example.priceinfo.R;

import java.util.ArrayList;
import java.util.List;

import util.DBHelper;

public class supermarketshoucang_activity extends Activity {
	private ListView listView;
	private List<SupermarketGoods> l;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);      //无标题
		setContentView(R.layout.supermarket_colectionlist);
	}
	@Override
	protected void onResume() {
		super.onResume();
		listView = (ListView)findViewById(R.id.list);
		// The empty list is replaced at once by the database result.
		l = new ArrayList<SupermarketGoods>();
		DBHelper d = new DBHelper(supermarketshoucang_activity.this);
		l = d.selectAllShoucang();
		listView.setAdapter(new supermarket_shoucangAdapter(supermarketshoucang_activity.this, l));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(supermarketshoucang_activity.this,supermarketShoucangInfo_activity.class);
				Bundle b = new Bundle();
				// l is read at click time, so the position indexes the list loaded on the latest
				// resume.
				b.putSerializable("goods", l.get(position));
				intent.putExtras(b);
				startActivity(intent);
			}
		});
	}
}
