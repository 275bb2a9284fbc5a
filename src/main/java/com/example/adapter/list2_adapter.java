/*
 * Binds each list2 to a row of list2_data: the farm name as given, and the price passed through
 * String.valueOf before it is shown.
 */
package com.example.adapter;

import android.content.Context;
import android.view.View;

import com.example.entity.list2;
import com.example.priceinfo.R;

import java.util.List;

/**
 * The farms or markets of one product, with its price at each.
 */
public class list2_adapter extends RowAdapter<list2> {

	public list2_adapter(Context c, List<list2> list) {
		super(c, list, R.layout.list2_data);
	}

	@Override
	protected void bind(View row, list2 item) {
		show(row, R.id.farmname, item.getFarmname());
		show(row, R.id.price, String.valueOf(item.getPrice()));
	}
}
