/*
 * Shows house-price records, with one inflated row per HousePrice. Besides copying stored fields
 * into the row, getView works out a total: it parses the area string as a double and multiplies it
 * by the room price. For example, area "80.5" and price 10000 give 805000.0. An area that is not a
 * number throws NumberFormatException.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.entity.HousePrice;
import com.example.priceinfo.R;

import java.util.List;

public class fangchanprice_adapter extends BaseAdapter {
	private Context context;
	private List<HousePrice> list;
	public fangchanprice_adapter(Context c,List<HousePrice> h)
	{
		this.context = c;
		this.list = h;
	}
	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return list != null ? list.size() : 0;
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
		// A new row is inflated on every call, and convertView is not reused.
		View view = LayoutInflater.from(context).inflate(R.layout.fangchanprice_list, null);
		TextView num = (TextView) view.findViewById(R.id.housenum);
		TextView danyuan = (TextView) view.findViewById(R.id.danyuan);
		//房屋面积
		TextView housearea = (TextView) view.findViewById(R.id.housearea);
		//成交单价
		TextView price = (TextView) view.findViewById(R.id.price);
		//成交总价
		TextView zongjia = (TextView) view.findViewById(R.id.zongjia);
		//成交日期
		TextView date = (TextView) view.findViewById(R.id.date);
		//户数
		num.setText(list.get(position).getHouseproperty_price_roomnum());
		//房屋面积
		housearea.setText(list.get(position).getHouseproperty_price_area());
		//成交单价
		price.setText(String.valueOf(list.get(position).getHouseproperty_room_price()));
		//成交总价 = 面积 * 单价
		zongjia.setText(String.valueOf(Double.parseDouble(list.get(position).getHouseproperty_price_area())*list.get(position).getHouseproperty_room_price()));
		//成交日期
		date.setText(list.get(position).getHouseproperty_price_recordtime());
		// The danyuan view, looked up at the top, is filled last with the unit field.
		danyuan.setText(list.get(position).getHouseproperty_price_unit());
		return view;
	}

}
