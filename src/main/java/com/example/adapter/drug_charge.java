package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.entity.DrugCharge;
import com.example.priceinfo.R;

import java.util.List;

/**
 * A hospital's charge items: name, price, unit and remark.
 */
public class drug_charge extends BaseAdapter {
	private List<DrugCharge> list;
	Context context;

	public drug_charge(Context c, List<DrugCharge> list) {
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
		arg1 = LayoutInflater.from(context).inflate(R.layout.drug_charge, null);
		DrugCharge item = list.get(arg0);
		((TextView) arg1.findViewById(R.id.xmname)).setText(item.getHospitalcharge_xmname());
		((TextView) arg1.findViewById(R.id.price)).setText(item.getHospitalcharge_price());
		((TextView) arg1.findViewById(R.id.danwei)).setText(item.getHospitalcharge_unit());
		((TextView) arg1.findViewById(R.id.remark)).setText(item.getHospitalcharge_remark());
		return arg1;
	}
}
