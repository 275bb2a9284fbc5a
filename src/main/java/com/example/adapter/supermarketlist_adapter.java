/*
 * Binds each Supermarket's name and address into a supermarket_chaoshilist row; unlike the car
 * park rows, the name goes to supermarket_name.
 */
package com.example.adapter;

import android.content.Context;
import android.view.View;

import com.example.entity.Supermarket;
import com.example.priceinfo.R;

import java.util.List;

/**
 * Supermarkets: name and address.
 */
public class supermarketlist_adapter extends RowAdapter<Supermarket> {

	public supermarketlist_adapter(Context c, List<Supermarket> list) {
		super(c, list, R.layout.supermarket_chaoshilist);
	}

	@Override
	protected void bind(View row, Supermarket item) {
		show(row, R.id.supermarket_name, item.getMall_name());
		show(row, R.id.address, item.getMall_address());
	}
}
