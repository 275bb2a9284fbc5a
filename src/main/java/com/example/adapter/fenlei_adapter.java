/*
 * Binds each fenlei's name to a row; show hands back the TextView, so one row can be recoloured
 * after its text is set.
 */
package com.example.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.example.entity.fenlei;
import com.example.priceinfo.R;

import java.util.List;

/**
 * Categories or areas by name, in blue; the "全部" row is red.
 */
public class fenlei_adapter extends RowAdapter<fenlei> {

	public fenlei_adapter(Context c, List<fenlei> list) {
		super(c, list, R.layout.fenlei_data);
	}

	@Override
	protected void bind(View row, fenlei item) {
		TextView name = show(row, R.id.fenlei, item.getName());
		// Matched by exact text, so a name with extra spaces keeps the layout's colour.
		if (item.getName().equals("全部")) {
			name.setTextColor(Color.RED);
		}
	}
}
