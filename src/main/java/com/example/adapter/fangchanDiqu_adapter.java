/*
 * Shows one row per fenlei entry, with that entry's name and count set as text in the
 * fangchan_diqulist layout. getItem returns the entry itself.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.entity.fenlei;
import com.example.priceinfo.R;

import java.util.List;

public class fangchanDiqu_adapter extends BaseAdapter {
	private Context context;
	private List<fenlei> list;
	public fangchanDiqu_adapter(Context c,List<fenlei> l)
	{
		this.context = c;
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
		// Every row reports id 0, so the ids do not tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call, and convertView is ignored.
		View view = LayoutInflater.from(context).inflate(R.layout.fangchan_diqulist, null);
		TextView diqu = (TextView) view.findViewById(R.id.diqu);
		TextView count = (TextView) view.findViewById(R.id.count);
		diqu.setText(list.get(position).getName());
		count.setText(list.get(position).getCount());
		return view;
	}

}
