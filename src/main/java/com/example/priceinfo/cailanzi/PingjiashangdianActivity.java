/*
 * Shows a store-rating screen with a list of items and two drop-downs, one for district and one
 * for product category. Tapping any list row opens caipinglist. The two spinner listeners share
 * selectedFirstItem: the district listener stores its choice there, and the category listener
 * reads it back to build a combined message in the text view. InitView has to run right after
 * setContentView, because the spinner and text view fields it fills are used by everything that
 * follows.
 */
package com.example.priceinfo.cailanzi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.adapter.PingjiaAdapter;
import com.example.priceinfo.R;
import com.example.priceinfo.caipinglist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PingjiashangdianActivity extends Activity {
	private Spinner spinner ;
	private Spinner spinner2;
	private TextView view;
	private ImageView fanhui;
	private ArrayAdapter<String> adapter2;
	private ArrayAdapter<String> adapter3;
	/**
	 * Holds the last district chosen. It stays null until the district listener fires, and string
	 * concatenation would then print "null" in the combined message.
	 */
	private String selectedFirstItem;
	
    /**
     * Index 0 is a prompt entry, so spinner positions 0 to 6 map directly onto this array.
     */
    private static final String[] firstSpinnerItems = {
		"请选择地点", "泰山区", "岱岳区", "肥城", "新泰","东平","宁阳"	
	};
    /**
     * Categories follow the same layout, with a prompt entry at index 0 and valid positions from 0
     * to 5.
     */
    private static final String[] secondSpinnerItems={"请选择商品种类","蔬菜","肉禽","水产","蛋类","豆制品"};
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pingjiashangdian);
		
		InitView();
		
		//商品展示
		ListView listview = (ListView)findViewById(R.id.listView);
		// Builds five rows that all share the same name and the two price strings.
		List<HashMap<String,Object>> list = new ArrayList<HashMap<String,Object>>();
		for(int i=0;i<5;i++){
			HashMap<String,Object> map = new HashMap<String,Object>();
			map.put("name", "黄瓜");
			map.put("pp", "1.26");
			map.put("zz", "1.36"); 	
			list.add(map);
		}
		// Maps the keys name, pp and zz, in that order, onto the TextViews with the same ids in
		// pingjialist.
		SimpleAdapter adapter = new SimpleAdapter(this,list,R.layout.pingjialist,
				new String[]{"name","pp","zz"},new int[]{R.id.name, R.id.pp, R.id.zz});
		
		// Row views come from PingjiaAdapter, which receives this activity as its context.
		listview.setAdapter(new PingjiaAdapter(this));
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Neither position nor id is put into the Intent, so every row opens the same
				// caipinglist screen with no extras.
				Intent intent = new Intent(PingjiashangdianActivity.this,caipinglist.class);
	   			startActivity(intent);
			}
		});
		
		//给spinner定义适配器
		adapter3 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, firstSpinnerItems);    
        adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,  secondSpinnerItems);
        
        //第二步，设置下拉列表下拉时的菜单样式
        //////////////////////////////////////
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
        //第三步，将适配器添加到下拉列表上
        //////////////////////////////////////
        spinner.setAdapter(adapter3);   //spinner-地点
        spinner2.setAdapter(adapter2);  //spinner2-商品种类
        
        //spinner绑定监听器  
       spinner.setOnItemSelectedListener(new SpinnerSelectedListener());  
       spinner2.setOnItemSelectedListener(new SpinnerSelectedListener2());  
  
//设置可见  
/////////////////////////////////////////////////////////////
       spinner.setVisibility(View.VISIBLE);
       spinner2.setVisibility(View.VISIBLE);
	}
	  public void InitView(){
		   view = (TextView) findViewById(R.id.text);
		   spinner = (Spinner) findViewById(R.id.Spinner01);
		   spinner2 = (Spinner) findViewById(R.id.Spinner02);
		   adapter3  = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, firstSpinnerItems);    
	        adapter2  = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,  secondSpinnerItems);
	        
	   }
	  //使用数组形式操作 绑定地点spinner 监听器  
	    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener{  
	           
	        public void onItemSelected(AdapterView<?> parent, View view, int position,  
	                long id) {  
	        	// The position indexes the array directly because adapter3 was built from the same
	        	// array, so position 2 gives "岱岳区".
	        	PingjiashangdianActivity.this.view.setText("您选择的是："+ firstSpinnerItems[position]);  
	        	selectedFirstItem = firstSpinnerItems[position];
	        }  
	        public void onNothingSelected(AdapterView<?> parent) {  
	        }  
	    }  
	    
	    class SpinnerSelectedListener2 implements AdapterView.OnItemSelectedListener {
	    	public void onItemSelected(AdapterView<?> parent, View view, int position,  
	                long id) {  
	        	// If 肥城 is chosen first and then position 1 here, the text reads "您选择的是：肥城 ;蔬菜".
	        	PingjiashangdianActivity.this.view.setText("您选择的是："+ selectedFirstItem + " ;" +secondSpinnerItems[position]);
	        }  
	        public void onNothingSelected(AdapterView<?> parent) {  
	        }  
	    }
	}
