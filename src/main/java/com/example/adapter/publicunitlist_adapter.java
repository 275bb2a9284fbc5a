package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.entity.PublicUnit;
import com.example.priceinfo.R;

import java.util.List;

/**
 * Charging units: name, address, contact and phone, in the same row as drugUniteList_adapter.
 */
public class publicunitlist_adapter extends BaseAdapter {
	private List<PublicUnit> list;
	Context context;

	public publicunitlist_adapter(Context c, List<PublicUnit> list) {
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
		arg1 = LayoutInflater.from(context).inflate(R.layout.drugunite_listadapter, null);
		PublicUnit item = list.get(arg0);
		((TextView) arg1.findViewById(R.id.name)).setText(item.getPubchargeunit_name());
		((TextView) arg1.findViewById(R.id.address)).setText(item.getPubchargeunit_address());
		((TextView) arg1.findViewById(R.id.lxr)).setText(item.getPubchargeunit_linkman());
		((TextView) arg1.findViewById(R.id.phone)).setText(item.getPubchargeunit_phone());
		return arg1;
	}
}
