/*
 * Binds each PublicUnit's name, address, linkman and phone into the drugunite_listadapter layout,
 * so a change to that layout's ids or views affects both this list and the drug unit list.
 */
package com.example.adapter;

import android.content.Context;
import android.view.View;

import com.example.entity.PublicUnit;
import com.example.priceinfo.R;

import java.util.List;

/**
 * Charging units: name, address, contact and phone, in the same row as drugUniteList_adapter.
 */
public class publicunitlist_adapter extends RowAdapter<PublicUnit> {

	public publicunitlist_adapter(Context c, List<PublicUnit> list) {
		super(c, list, R.layout.drugunite_listadapter);
	}

	@Override
	protected void bind(View row, PublicUnit item) {
		show(row, R.id.name, item.getPubchargeunit_name());
		show(row, R.id.address, item.getPubchargeunit_address());
		show(row, R.id.lxr, item.getPubchargeunit_linkman());
		show(row, R.id.phone, item.getPubchargeunit_phone());
	}
}
