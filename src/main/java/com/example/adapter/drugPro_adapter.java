/*
 * Lists drug price entries, with one inflated row per Drug in the list given to the constructor.
 * Each row shows the name, unit, price, specification and a unit label. It also shows an edit time
 * cut to its first ten characters. getItem returns the Drug itself, while getItemId returns the
 * position.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.entity.Drug;
import com.example.priceinfo.R;

import java.util.List;

public class drugPro_adapter extends BaseAdapter {

	private List<Drug> drugs;
	private Context context;
	public drugPro_adapter(Context context,List<Drug> list)
	{
		this.context = context;
		this.drugs = list;
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return drugs != null ? drugs.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return drugs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.drugpro_listadapter, null);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView unite = (TextView) view.findViewById(R.id.unit);
		TextView price = (TextView) view.findViewById(R.id.price);
		TextView time = (TextView) view.findViewById(R.id.time);
		TextView guige = (TextView) view.findViewById(R.id.guige);
		TextView danweis = (TextView) view.findViewById(R.id.danweis);
		
		name.setText(drugs.get(position).getDrugprice_name());
		unite.setText(drugs.get(position).getDrugunit_name());
		price.setText(drugs.get(position).getDrugprice_price());
		danweis.setText(drugs.get(position).getDrugprice_unit());
		// Keeps the first ten characters of the edit time's string form, so text shaped like
		// "yyyy-MM-dd HH:mm:ss" keeps only "yyyy-MM-dd". A string shorter than ten characters
		// throws StringIndexOutOfBoundsException, and a null edit time throws
		// NullPointerException.
		String ss = drugs.get(position).getDrugprice_edittime().toString().substring(0, 10);
		time.setText(ss);
		guige.setText(drugs.get(position).getDrugprice_spes());
		
		return view; 
	}

}
