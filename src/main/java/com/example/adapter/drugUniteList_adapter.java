package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.entity.DrugUnit;
import com.example.priceinfo.R;

import java.util.List;

/**
 * Pharmacies or hospitals: name, address, contact and phone.
 */
public class drugUniteList_adapter extends BaseAdapter {
	private List<DrugUnit> list;
	Context context;

	public drugUniteList_adapter(Context c, List<DrugUnit> list) {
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
		DrugUnit item = list.get(arg0);
		((TextView) arg1.findViewById(R.id.name)).setText(item.getDrugunit_name());
		((TextView) arg1.findViewById(R.id.address)).setText(item.getDrugunit_address());
		((TextView) arg1.findViewById(R.id.lxr)).setText(item.getDrugunit_linkman());
		((TextView) arg1.findViewById(R.id.phone)).setText(item.getDrugunit_phone());
		return arg1;
	}
}
