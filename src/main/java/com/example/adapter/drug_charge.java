/*
 * Binds each DrugCharge to one row of the drug_charge layout; all four values, price included, go
 * in as text unchanged, so the getters hand over exactly what the row shows.
 */
package com.example.adapter;

import android.content.Context;
import android.view.View;

import com.example.entity.DrugCharge;
import com.example.priceinfo.R;

import java.util.List;

/**
 * A hospital's charge items: name, price, unit and remark.
 */
public class drug_charge extends RowAdapter<DrugCharge> {

	public drug_charge(Context c, List<DrugCharge> list) {
		super(c, list, R.layout.drug_charge);
	}

	@Override
	protected void bind(View row, DrugCharge item) {
		show(row, R.id.xmname, item.getHospitalcharge_xmname());
		show(row, R.id.price, item.getHospitalcharge_price());
		show(row, R.id.danwei, item.getHospitalcharge_unit());
		show(row, R.id.remark, item.getHospitalcharge_remark());
	}
}
