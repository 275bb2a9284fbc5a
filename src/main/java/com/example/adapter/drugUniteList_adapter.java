/*
 * Fills a four-line row for each DrugUnit; publicunitlist_adapter uses the same layout, so its
 * name, address, lxr and phone ids must stay valid for both adapters.
 */
package com.example.adapter;

import android.content.Context;
import android.view.View;

import com.example.entity.DrugUnit;
import com.example.priceinfo.R;

import java.util.List;

/**
 * Pharmacies or hospitals: name, address, contact and phone.
 */
public class drugUniteList_adapter extends RowAdapter<DrugUnit> {

	public drugUniteList_adapter(Context c, List<DrugUnit> list) {
		super(c, list, R.layout.drugunite_listadapter);
	}

	@Override
	protected void bind(View row, DrugUnit item) {
		show(row, R.id.name, item.getDrugunit_name());
		show(row, R.id.address, item.getDrugunit_address());
		show(row, R.id.lxr, item.getDrugunit_linkman());
		show(row, R.id.phone, item.getDrugunit_phone());
	}
}
