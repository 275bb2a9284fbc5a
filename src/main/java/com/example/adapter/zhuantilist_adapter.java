/*
 * Shows topic rows, each with a title and an image. The image is loaded through ImageLoader into
 * the tag ImageView. Its address is getWz followed directly by getPlacard_imgurl, with nothing
 * inserted between them.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.entity.HaibaoTopic;
import com.example.priceinfo.R;

import java.util.List;

import util.ImageLoader;

public class zhuantilist_adapter extends BaseAdapter {

	Context context;
	private List<HaibaoTopic> list;

	public zhuantilist_adapter(Context c, List<HaibaoTopic> list) {
		this.context = c;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must be non-null, because a null list throws NullPointerException here.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the HaibaoTopic.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		arg1 = LayoutInflater.from(context).inflate(R.layout.zhuanti_adapter,
				null);
		ImageView tag = (ImageView) arg1.findViewById(R.id.tag);
		TextView title = (TextView) arg1.findViewById(R.id.title);
		title.setText(list.get(arg0).getPlacard_title());
		// A new ImageLoader is created for every row that is built.
		ImageLoader imageLoader = new ImageLoader(context);

		// 图片地址 = 站点前缀 + 图片路径
		imageLoader.DisplayImage(list.get(arg0).getWz()
				+ list.get(arg0).getPlacard_imgurl(), tag);

		// Returns the newly inflated row; the arg1 passed in was overwritten and is not reused.
		return arg1;
	}

}
