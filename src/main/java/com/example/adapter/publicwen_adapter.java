/*
 * Lists PublicWen entries, each with a title, click count and date. Titles longer than 14
 * characters are cut short, and the add time is cut to its first ten characters. getItem returns
 * the entry itself.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.entity.PublicWen;
import com.example.priceinfo.R;

import java.util.List;

public class publicwen_adapter extends BaseAdapter {

	private Context context;
	private List<PublicWen> list;
	
	public publicwen_adapter(Context context,List<PublicWen> l)
	{
		this.context = context;
		this.list = l;
	}
	@Override
	public int getCount() {
		// The list must be non-null, because a null list throws NullPointerException here.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.publicwen_adapter, null);
		// Prints the list size to standard output each time a row is built.
		System.out.println(list.size());
		TextView n = (TextView) view.findViewById(R.id.title);
		TextView a = (TextView) view.findViewById(R.id.click);
		TextView b = (TextView) view.findViewById(R.id.times);
		// 标题过长时截断显示
		if(list.get(position).getPubliecharge_w_title().length() > 14)
		{
			// A 15-character title shows its first 12 characters plus "...", 15 characters in all.
			// Titles of 13 or 14 characters are shown whole.
			n.setText(list.get(position).getPubliecharge_w_title().substring(0,12)+"...");
		}else {
			n.setText(list.get(position).getPubliecharge_w_title());
		}
		a.setText(String.valueOf(list.get(position).getPubliecharge_w_click()));
		// An add time shorter than ten characters throws StringIndexOutOfBoundsException.
		b.setText(list.get(position).getPubliecharge_w_addtime().substring(0, 10));
		return view;
	}

}
