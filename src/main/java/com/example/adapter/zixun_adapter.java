/*
 * Lists zixun articles, each with a title, click value and add time. It inflates the jingdian_item
 * layout that jingdian_adapter also uses. getItem returns the article itself.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.entity.zixun;
import com.example.priceinfo.R;

import java.util.List;

public class zixun_adapter extends BaseAdapter {

	private List<zixun> articles;
	private Context con;
	
	public zixun_adapter(Context c,List<zixun> l)
	{
		this.con = c;
		this.articles = l;
	}
	@Override
	public int getCount() {
		// The list must be non-null, because a null list throws NullPointerException here.
		return articles.size();
	}

	@Override
	public Object getItem(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		// Uses the shared jingdian_item layout, which must keep the title, yd and time view ids
		// for both adapters.
		View view = LayoutInflater.from(con).inflate(R.layout.jingdian_item, null);
		TextView title = (TextView) view.findViewById(R.id.title);
		TextView yd = (TextView) view.findViewById(R.id.yd);
		TextView time = (TextView) view.findViewById(R.id.time);
		
		title.setText(articles.get(position).getArticle_title());
		yd.setText(articles.get(position).getArticle_click());
		time.setText(articles.get(position).getArticle_add_time());
		return view;
	}

}
