/*
 * Binds each CarPark to one row of the carpark_listadapter layout, putting the name and address
 * text from its getters into the name and address views.
 */
package com.example.adapter;

import android.content.Context;
import android.view.View;

import com.example.entity.CarPark;
import com.example.priceinfo.R;

import java.util.List;

/**
 * Car parks: name and address.
 */
public class carpark_listviewadapter extends RowAdapter<CarPark> {

	public carpark_listviewadapter(Context c, List<CarPark> list) {
		super(c, list, R.layout.carpark_listadapter);
	}

	@Override
	protected void bind(View row, CarPark item) {
		show(row, R.id.name, item.getCarpark_name());
		show(row, R.id.address, item.getCarpark_address());
	}
}
