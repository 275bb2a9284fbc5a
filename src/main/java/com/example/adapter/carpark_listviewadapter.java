package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.entity.CarPark;
import com.example.priceinfo.R;

import java.util.List;

/**
 * Car parks: name and address.
 */
public class carpark_listviewadapter extends BaseAdapter {
	private List<CarPark> list;
	Context context;

	public carpark_listviewadapter(Context c, List<CarPark> list) {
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
		arg1 = LayoutInflater.from(context).inflate(R.layout.carpark_listadapter, null);
		CarPark item = list.get(arg0);
		((TextView) arg1.findViewById(R.id.name)).setText(item.getCarpark_name());
		((TextView) arg1.findViewById(R.id.address)).setText(item.getCarpark_address());
		return arg1;
	}
}
