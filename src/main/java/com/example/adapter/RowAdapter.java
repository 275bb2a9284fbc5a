/*
 * Base for the list adapters here: a subclass gives the layout and bind, and each getView inflates
 * a new row from that layout and hands it to bind with the item at that position.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A list whose rows each inflate one layout, filled in by bind. A null list shows no rows.
 */
public abstract class RowAdapter<T> extends BaseAdapter {
	private Context context;
	private List<T> list;
	private int layout;

	protected RowAdapter(Context context, List<T> list, int layout) {
		this.context = context;
		this.list = list;
		this.layout = layout;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = LayoutInflater.from(context).inflate(layout, null);
		// A new row every call means bind never sees an earlier item's values.
		bind(row, list.get(position));
		return row;
	}

	protected abstract void bind(View row, T item);

	/**
	 * Returns the view so callers can restyle it; a missing id leaves null and setText fails, and
	 * a view of another type fails the cast.
	 */
	protected static TextView show(View row, int id, CharSequence text) {
		TextView view = (TextView) row.findViewById(id);
		view.setText(text);
		return view;
	}
}
