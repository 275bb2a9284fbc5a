package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.entity.SupermarketGoods;
import com.example.priceinfo.R;

import java.util.List;

/**
 * Favourite goods: name, supermarket and the date of the price kept. Favourites keep no price.
 */
public class supermarket_shoucangAdapter extends BaseAdapter {
	private List<SupermarketGoods> list;
	Context context;

	public supermarket_shoucangAdapter(Context c, List<SupermarketGoods> list) {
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
		arg1 = LayoutInflater.from(context).inflate(R.layout.supermarket_colectiondes, null);
		SupermarketGoods item = list.get(arg0);
		((TextView) arg1.findViewById(R.id.name)).setText(item.getMallgoodbook_name());
		((TextView) arg1.findViewById(R.id.mall)).setText(item.getMall_name());
		((TextView) arg1.findViewById(R.id.time)).setText(item.getMallgoods_price_update());
		return arg1;
	}
}
