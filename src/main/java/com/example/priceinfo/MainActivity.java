/*
 * Builds the home grid from two parallel arrays: TILES gives each tile's text through a plain
 * ArrayAdapter, and the tapped position picks from ENTRIES, at the same index, the screen class to
 * start with an explicit Intent.
 */
package com.example.priceinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.example.priceinfo.cailanzi.CailanziActivity;
import com.example.priceinfo.cailanzi.PingjiashangdianActivity;
import com.example.priceinfo.carpark.caopark_diqu;
import com.example.priceinfo.drug.drugIndex_activity;
import com.example.priceinfo.fangchan.fangchanIndex_activity;
import com.example.priceinfo.gongong.gonggong_diqu;
import com.example.priceinfo.jb.jubao_index;
import com.example.priceinfo.jb.zixun_index;
import com.example.priceinfo.jingdian.jingdian_index;
import com.example.priceinfo.supermarket.supermarketIndex_activity;
import com.example.priceinfo.tawj.tawj_index;
import com.example.priceinfo.zixun.Haibao_index;

/**
 * The home screen: one tile per module, each starting that module's first screen.
 */
public class MainActivity extends Activity {
	/**
	 * Entry i here must match entry i of ENTRIES and both arrays must keep the same length;
	 * otherwise a tap starts the wrong screen or runs past the end of ENTRIES.
	 */
	static final String[] TILES = { "菜篮子", "评价商店", "敬请期待", "停车场", "药品价格", "房产",
			"公共收费", "价格举报", "价格资讯", "旅游景点", "物价局网站", "超市", "海报" };
	static final Class<?>[] ENTRIES = { CailanziActivity.class, PingjiashangdianActivity.class,
			qidai.class, caopark_diqu.class, drugIndex_activity.class, fangchanIndex_activity.class,
			gonggong_diqu.class, jubao_index.class, zixun_index.class, jingdian_index.class,
			tawj_index.class, supermarketIndex_activity.class, Haibao_index.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		GridView gridview = (GridView) findViewById(R.id.gridview);
		// simple_list_item_1 makes each tile a single TextView holding the string.
		gridview.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, TILES));
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 3 starts caopark_diqu; MainActivityTest checks every position against
				// its own copy of this list.
				startActivity(new Intent(MainActivity.this, ENTRIES[position]));
			}
		});
	}
}
