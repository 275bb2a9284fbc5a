package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.entity.list2;
import com.example.priceinfo.R;

import java.util.List;

/**
 * The farms or markets of one product, with its price at each.
 */
public class list2_adapter extends BaseAdapter {
	private List<list2> list;
	Context context;

	public list2_adapter(Context c, List<list2> list) {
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
		arg1 = LayoutInflater.from(context).inflate(R.layout.list2_data, null);
		list2 item = list.get(arg0);
		((TextView) arg1.findViewById(R.id.farmname)).setText(item.getFarmname());
		((TextView) arg1.findViewById(R.id.price)).setText(String.valueOf(item.getPrice()));
		return arg1;
	}
}
