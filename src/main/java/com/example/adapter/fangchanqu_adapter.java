package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.entity.House;
import com.example.priceinfo.R;

import java.util.List;

/**
 * Housing projects: name and address.
 */
public class fangchanqu_adapter extends BaseAdapter {
	private List<House> list;
	Context context;

	public fangchanqu_adapter(Context c, List<House> list) {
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
		arg1 = LayoutInflater.from(context).inflate(R.layout.fangchanqu_data, null);
		House item = list.get(arg0);
		((TextView) arg1.findViewById(R.id.housename)).setText(item.getHouseproperty_name());
		((TextView) arg1.findViewById(R.id.address)).setText(item.getHouseproperty_adress());
		return arg1;
	}
}
