/*
 * Binds each PublicCharge to one row of publiccharge_des: item name, charge and remark, each
 * passed as text to the view with the matching id.
 */
package com.example.adapter;

import android.content.Context;
import android.view.View;

import com.example.entity.PublicCharge;
import com.example.priceinfo.R;

import java.util.List;

/**
 * One unit's charges: item, charge and remark.
 */
public class publiccharge_adapter extends RowAdapter<PublicCharge> {

	public publiccharge_adapter(Context c, List<PublicCharge> list) {
		super(c, list, R.layout.publiccharge_des);
	}

	@Override
	protected void bind(View row, PublicCharge item) {
		show(row, R.id.xmname, item.getPubliccharge_xmname());
		show(row, R.id.charge, item.getPubliccharge_charges());
		show(row, R.id.remark, item.getPubliccharge_remark());
	}
}
