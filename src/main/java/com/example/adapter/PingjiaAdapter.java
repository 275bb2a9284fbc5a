/*
 * Fills a list with five identical placeholder rows built in the constructor. Each row is a map
 * holding a fixed name and two price strings under the keys name, pp and zz. getView inflates a
 * new row for every call and reads the three strings back by key. It gives even rows a drawable
 * background, so the rows alternate in look.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.priceinfo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PingjiaAdapter extends BaseAdapter {

	Context context;
	private List<HashMap<String, Object>> data = null;

	public PingjiaAdapter(Context c) {
		context = c;
		data = new ArrayList<HashMap<String, Object>>();
		// Builds exactly five rows, and getCount returns the matching constant 5. If this loop
		// count changes, getCount must change with it, or getView will index past the end of the
		// list.
		for (int i = 0; i < 5; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("name", "红萝卜");
			map.put("pp", "1.3");
			map.put("zz", "1.2");
			data.add(map);
		}

	}

	@Override
	public int getCount() {
		return 5;
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position number, not the row map.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.pingjialist,
				null);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView pp = (TextView) view.findViewById(R.id.pp);
		TextView zz = (TextView) view.findViewById(R.id.zz);
		// Positions 0, 2 and 4 get the striped background, while odd rows keep the layout default.
		// Both branches set the same text.
		if (position % 2 == 0) {
			view.setBackgroundResource(R.drawable.h15);
			name.setText((String) data.get(position).get("name"));
			pp.setText((String) data.get(position).get("pp"));
			zz.setText((String) data.get(position).get("zz"));
		} else {
			name.setText((String) data.get(position).get("name"));
			pp.setText((String) data.get(position).get("pp"));
			zz.setText((String) data.get(position).get("zz"));
		}
		return view;
	}

}
