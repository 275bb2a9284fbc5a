/*
 * Binds each House to a row of the fangchanqu_data layout, putting the name and address text from
 * its getters into the housename and address views.
 */
package com.example.adapter;

import android.content.Context;
import android.view.View;

import com.example.entity.House;
import com.example.priceinfo.R;

import java.util.List;

/**
 * Housing projects: name and address.
 */
public class fangchanqu_adapter extends RowAdapter<House> {

	public fangchanqu_adapter(Context c, List<House> list) {
		super(c, list, R.layout.fangchanqu_data);
	}

	@Override
	protected void bind(View row, House item) {
		show(row, R.id.housename, item.getHouseproperty_name());
		show(row, R.id.address, item.getHouseproperty_adress());
	}
}
