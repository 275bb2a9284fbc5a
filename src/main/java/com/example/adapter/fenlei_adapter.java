package com.example.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.entity.fenlei;
import com.example.priceinfo.R;

import java.util.List;

/**
 * Categories or areas by name, in blue; the "全部" row is red.
 */
public class fenlei_adapter extends BaseAdapter {
	private List<fenlei> list;
	Context context;

	public fenlei_adapter(Context c, List<fenlei> list) {
		this.context = c;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		arg1 = LayoutInflater.from(context).inflate(R.layout.fenlei_data, null);
		fenlei item = list.get(arg0);
		((TextView) arg1.findViewById(R.id.fenlei)).setText(item.getName());
		if (item.getName().equals("全部")) {
			((TextView) arg1.findViewById(R.id.fenlei)).setTextColor(Color.RED);
		}
		return arg1;
	}
}
