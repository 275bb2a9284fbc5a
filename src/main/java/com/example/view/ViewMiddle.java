/*
 * Puts two equal ListViews side by side. A tap on the left filters second by tag against the
 * tapped first-level id into shown and lists those names on the right; a tap on the right reads
 * shown at the same position, so the two stay in step.
 */
package com.example.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.LinearLayout;

import com.example.entity.fenlei;

import java.util.ArrayList;
import java.util.List;

/**
 * A two-column category picker: first-level categories on the left; tapping one lists on the
 * right the second-level categories whose tag is its id. Tapping one of those reports its name
 * and id to the OnSelectListener.
 */
public class ViewMiddle extends LinearLayout {

	public interface OnSelectListener {
		void getValue(String showText, String id);
	}

	private OnSelectListener onSelectListener;
	private List<fenlei> shown = new ArrayList<fenlei>();

	public ViewMiddle(Context context, final List<fenlei> first, final List<fenlei> second) {
		super(context);
		// A null first list gives an empty left column instead of failing.
		final List<fenlei> firsts = first == null ? new ArrayList<fenlei>() : first;
		List<String> names = new ArrayList<String>();
		for (fenlei f : firsts) {
			names.add(f.getName());
		}
		ListView left = new ListView(context);
		final ListView right = new ListView(context);
		left.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
		left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A new list on each tap, so the right-hand listener always sees the latest
				// filter.
				shown = new ArrayList<fenlei>();
				List<String> names = new ArrayList<String>();
				// A null second list leaves the right column empty.
				if (second != null) {
					for (fenlei f : second) {
						if (f.getTag().equals(firsts.get(position).getId())) {
							shown.add(f);
							names.add(f.getName());
						}
					}
				}
				right.setAdapter(new ArrayAdapter<String>(getContext(),
						android.R.layout.simple_list_item_1, names));
			}
		});
		right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Taps made before a listener is set are ignored.
				if (onSelectListener != null) {
					onSelectListener.getValue(shown.get(position).getName(), shown.get(position).getId());
				}
			}
		});
		// Converts 300 dp to pixels: at a density of 2.0 this is 600 pixels.
		int height = (int) (300 * getResources().getDisplayMetrics().density);
		// Width 0 and weight 1 on both columns split the row in half.
		addView(left, new LayoutParams(0, height, 1));
		addView(right, new LayoutParams(0, height, 1));
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.onSelectListener = onSelectListener;
	}
}
