/*
 * Shows SupermarketGoods rows, each with the goods name, a promotion price, the
 * getMallgoods_price_hangs value and the mall name. A promotion price of exactly 0.0 is replaced
 * by fixed placeholder text.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.entity.SupermarketGoods;
import com.example.priceinfo.R;

import java.util.List;

public class supermarket_saomiao extends BaseAdapter{
	
	Context context;
	private  List<SupermarketGoods> data;
	public supermarket_saomiao(Context c,List<SupermarketGoods> list)
	{
		context = c;
		data = list;
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return data == null ? 0:data.size();
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		
		// With a null list, the view passed in is returned unchanged.
		if(data != null){
			arg1 = LayoutInflater.from(context).inflate(R.layout.supermarket_searchlist, null);
			TextView name = (TextView) arg1.findViewById(R.id.name);
			TextView cu = (TextView) arg1.findViewById(R.id.cu);
			TextView yuan = (TextView) arg1.findViewById(R.id.yuan);
			TextView mallname = (TextView) arg1.findViewById(R.id.mall);
			name.setText(data.get(arg0).getMallgoodbook_name());
			// 无促销价时显示"无"
			if(data.get(arg0).getMallgoods_price_promotion() == 0.0)
			{
				// The placeholder is used only when the promotion price equals 0.0 exactly. Any
				// other value, including a negative one, is shown through String.valueOf.
				cu.setText("无");
			}else 
			{
				cu.setText(String.valueOf(data.get(arg0).getMallgoods_price_promotion()));
			}
			
			yuan.setText(String.valueOf(data.get(arg0).getMallgoods_price_hangs()));
			mallname.setText(data.get(arg0).getMall_name());
		}
		return arg1;

	}

	
	
}
