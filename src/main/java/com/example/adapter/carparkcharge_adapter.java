/*
 * Shows one parking charge per row, backed by the list given to the constructor. getCount treats a
 * null list as empty. getView inflates a new row on every call and fills five text fields from the
 * CarParkCharge at that position.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.entity.CarParkCharge;
import com.example.priceinfo.R;

import java.util.List;

public class carparkcharge_adapter extends BaseAdapter {
	private List<CarParkCharge> list;
	Context context;

	public carparkcharge_adapter(Context c, List<CarParkCharge> list) {
		this.context = c;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getView is not asked for any position.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Gives back the position, not the CarParkCharge, so callers must look the entry up in
		// their own list.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {

		// With a null list, the view passed in is returned unchanged.
		if (list != null) {
			arg1 = LayoutInflater.from(context).inflate(R.layout.carpark_charge,
					null);
			TextView fangshi = (TextView) arg1.findViewById(R.id.fangshi);
			TextView cartype = (TextView) arg1.findViewById(R.id.cartype);
			TextView price = (TextView) arg1.findViewById(R.id.price);
			TextView danwei = (TextView) arg1.findViewById(R.id.danwei);
			TextView remark = (TextView) arg1.findViewById(R.id.remark);

			fangshi.setText(list.get(arg0).getCarparkprice_mode());
			cartype.setText(list.get(arg0).getCarparkprice_cartype());
			// The charge is turned into text with String.valueOf; the other fields are passed to
			// setText as they are.
			price.setText(String.valueOf(list.get(arg0).getCarparkprice_charge()));
			danwei.setText(list.get(arg0).getCarparkprice_stoptime());
			remark.setText(list.get(arg0).getCarparkprice_remark());
		}
		return arg1;
	}

}
