package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.entity.Supermarket;
import com.example.priceinfo.R;

import java.util.List;

/**
 * Supermarkets: name and address.
 */
public class supermarketlist_adapter extends BaseAdapter {
	private List<Supermarket> list;
	Context context;

	public supermarketlist_adapter(Context c, List<Supermarket> list) {
		this.context = c;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		arg1 = LayoutInflater.from(context).inflate(R.layout.supermarket_chaoshilist, null);
		Supermarket item = list.get(arg0);
		((TextView) arg1.findViewById(R.id.supermarket_name)).setText(item.getMall_name());
		((TextView) arg1.findViewById(R.id.address)).setText(item.getMall_address());
		return arg1;
	}
}
