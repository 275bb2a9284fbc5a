/*
 * Shows public charge entries, one row per PublicCharge. Each row shows the unit name, item name,
 * charges and a basic value. A null list is treated as empty in both getCount and getView.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.entity.PublicCharge;
import com.example.priceinfo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共收费 adapter
 */
public class gonggong_desadapter extends BaseAdapter {

	/**
	 * The empty starting list is replaced by the constructor argument, which may be null. That is
	 * why getCount and getView both check for null.
	 */
	private List<PublicCharge> list = new ArrayList<PublicCharge>();
	Context context;

	public gonggong_desadapter(Context c, List<PublicCharge> list) {
		this.context = c;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the PublicCharge.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View arg1, ViewGroup parent) {
		// With a null list, the view passed in is returned unchanged.
		if (list != null) {
			arg1 = LayoutInflater.from(context).inflate(
					R.layout.gonggongcharge_des, null);
			TextView unit = (TextView) arg1.findViewById(R.id.unit);
			TextView xmname = (TextView) arg1.findViewById(R.id.xmname);
			TextView bz = (TextView) arg1.findViewById(R.id.bz);
			TextView yj = (TextView) arg1.findViewById(R.id.yj);

			unit.setText(list.get(position).getPubchargeunit_name());
			xmname.setText(list.get(position).getPubliccharge_xmname());
			bz.setText(list.get(position).getPubliccharge_charges());
			yj.setText(list.get(position).getPubchargeunit_basic());
		}
		return arg1;
	}
}
