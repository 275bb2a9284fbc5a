package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.entity.PublicCharge;
import com.example.priceinfo.R;

import java.util.List;

/**
 * One unit's charges: item, charge and remark.
 */
public class publiccharge_adapter extends BaseAdapter {
	private List<PublicCharge> list;
	Context context;

	public publiccharge_adapter(Context c, List<PublicCharge> list) {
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
		arg1 = LayoutInflater.from(context).inflate(R.layout.publiccharge_des, null);
		PublicCharge item = list.get(arg0);
		((TextView) arg1.findViewById(R.id.xmname)).setText(item.getPubliccharge_xmname());
		((TextView) arg1.findViewById(R.id.charge)).setText(item.getPubliccharge_charges());
		((TextView) arg1.findViewById(R.id.remark)).setText(item.getPubliccharge_remark());
		return arg1;
	}
}
