/*
 * Binds each SupermarketGoods to a supermarket_colectiondes row: the goods name, the supermarket
 * name, and in the time view the value of the price update getter, passed through as text.
 */
package com.example.adapter;

import android.content.Context;
import android.view.View;

import com.example.entity.SupermarketGoods;
import com.example.priceinfo.R;

import java.util.List;

/**
 * Favourite goods: name, supermarket and the date of the price kept. Favourites keep no price.
 */
public class supermarket_shoucangAdapter extends RowAdapter<SupermarketGoods> {

	public supermarket_shoucangAdapter(Context c, List<SupermarketGoods> list) {
		super(c, list, R.layout.supermarket_colectiondes);
	}

	@Override
	protected void bind(View row, SupermarketGoods item) {
		show(row, R.id.name, item.getMallgoodbook_name());
		show(row, R.id.mall, item.getMall_name());
		show(row, R.id.time, item.getMallgoods_price_update());
	}
}
