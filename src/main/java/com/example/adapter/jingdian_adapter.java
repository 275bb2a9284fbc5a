/*
 * Lists jingdian entries in the jingdian_item layout, showing each entry's title, click value and
 * add time. getItem returns the entry itself, while getItemId returns the position.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.entity.jingdian;
import com.example.priceinfo.R;

import java.util.List;

public class jingdian_adapter extends BaseAdapter {

	private List<jingdian> attractions;
	private Context con;
	
	public jingdian_adapter(Context c,List<jingdian> l)
	{
		this.con = c;
		this.attractions = l;
	}
	@Override
	public int getCount() {
		// The list must be non-null, because a null list throws NullPointerException here.
		return attractions.size();
	}

	@Override
	public Object getItem(int position) {
		return attractions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		// A new row is inflated on each call, and the passed view v is ignored. zixun_adapter uses
		// the same layout, so changes to it affect both adapters.
		View view = LayoutInflater.from(con).inflate(R.layout.jingdian_item, null);
		TextView title = (TextView) view.findViewById(R.id.title);
		TextView yd = (TextView) view.findViewById(R.id.yd);
		TextView time = (TextView) view.findViewById(R.id.time);
		
		title.setText(attractions.get(position).getPubliecharge_w_title());
		yd.setText(attractions.get(position).getPubliecharge_w_click());
		time.setText(attractions.get(position).getPubliecharge_w_addtime());
		return view;
	}

}
