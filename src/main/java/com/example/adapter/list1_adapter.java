/*
 * Shows prolist1 rows in the list1_data layout. Each row shows the product name, the getLow value
 * in the pingjiaprice view and the getPingjun value in the putongprice view. A null list gives
 * zero rows.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.entity.prolist1;
import com.example.priceinfo.R;

import java.util.List;

public class list1_adapter extends BaseAdapter {

	Context context;
	private List<prolist1> list;

	public list1_adapter(Context c, List<prolist1> list) {
		this.context = c;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position, not the prolist1 entry.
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
			arg1 = LayoutInflater.from(context).inflate(R.layout.list1_data,
					null);
			TextView proname = (TextView) arg1.findViewById(R.id.proname);
			proname.setText(list.get(arg0).getProname());

			TextView pingjiaprice = (TextView) arg1
					.findViewById(R.id.pingjiaprice);
			// The numeric getters are turned into text with String.valueOf before display.
			pingjiaprice.setText(String.valueOf(list.get(arg0).getLow()));

			TextView putongprice = (TextView) arg1
					.findViewById(R.id.putongprice);
			putongprice.setText(String.valueOf(list.get(arg0).getPingjun()));

		}
		return arg1;
	}

}
