/*
 * Searches supermarket goods by keyword through a SOAP web service, lists the matches and opens a
 * detail screen for the tapped item. The search button sends the keyword with the range "1" and
 * "10" and resets count, while the next button sends the current text with count-based bounds.
 * SearchGoodsByKewords makes the call on a worker thread and returns either the raw reply or
 * "error". Its onPostExecute turns the JSON array into SupermarketGoods objects, binds them to the
 * list and passes the tapped one as the "goods" extra to supermarketGoodsInfo_activity.
 */
package com.example.priceinfo.supermarket;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adapter.supermarket_saomiao;
import com.example.entity.SupermarketGoods;
import com.example.priceinfo.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import util.Url;

public class supermarketSerchea_activity extends Activity {
	private ListView listview;
	private Button search;
	private TextView guanjianzi;
	private Button next;
	/**
	 * Used both as the namespace of the request object and as the prefix of the SOAPAction passed
	 * to call.
	 */
	private String Namespace="http://Service/";
	/**
	 * Built once, when the activity instance is constructed, from Url.getWebsiteUrl() plus the
	 * service path.
	 */
	private String Urls=Url.getWebsiteUrl()+"/WujiaWebservice/SupermarketServicePort?wsdl";
	/**
	 * Paging offset shared by both buttons: search sets it to 0 and next adds 10 before each
	 * request.
	 */
	private int count=0;
	private String key;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.supermarket_sousuo);
		
		next = (Button)findViewById(R.id.next);
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each press moves the window by ten. The first press sends 10 and 20, the second
				// 20 and 30. A new search starts count again at 0.
				count+=10;
				SearchGoodsByKewords s = new SearchGoodsByKewords();
				s.execute(guanjianzi.getText().toString(),String.valueOf(count),String.valueOf(count+10));
			}
		});
		// Must run before the search listener is set, because search is only assigned in initView;
		// the next listener reads guanjianzi only when clicked, so it may be registered earlier.
		initView();
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    key = guanjianzi.getText().toString();
				// Only a non-empty keyword starts a request; an empty field shows a prompt and
				// leaves the current list as it is.
				if(guanjianzi.getText().toString()!=null&&!guanjianzi.getText().toString().equals("")){
					SearchGoodsByKewords s = new SearchGoodsByKewords();
					count=0;
					s.execute(guanjianzi.getText().toString(),"1","10");
				}else{
					Toast.makeText(supermarketSerchea_activity.this, "请输入关键字进行查找!!!", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	public void initView(){
		listview = (ListView)findViewById(R.id.list);
		guanjianzi=(EditText)findViewById(R.id.guanjianzi);
		search = (Button)findViewById(R.id.search);
	}
	
	public  class SearchGoodsByKewords extends AsyncTask<String, Void, String>{
		/**
		 * Each task instance owns its dialog; it is not cancelable, so it stays up until
		 * onPostExecute dismisses it.
		 */
		ProgressDialog diag = new ProgressDialog(supermarketSerchea_activity.this);
		protected void onPreExecute() {
			super.onPreExecute();
			diag.setCancelable(false);
			diag.setMessage("正在加载数据。。。");
			diag.show();
		}
		@Override
		protected String doInBackground(String... params) {
			// Request shape: arg0 is the keyword, and arg1 and arg2 are the two range bounds as
			// strings, sent in a SOAP 1.1 envelope.
			SoapObject object = new SoapObject(Namespace, "findSupermarketByKey");
			object.addProperty("arg0", params[0]);
			object.addProperty("arg1", params[1]);
			object.addProperty("arg2", params[2]);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.bodyOut=object;
			envelope.setOutputSoapObject(object);
			HttpTransportSE htst = new HttpTransportSE(Urls);
			htst.debug = true;
			SoapPrimitive result;
			try {
				htst.call(Namespace+"findSupermarketByKey", envelope);
				// Network or XML parse failures, like a null response, all collapse into the
				// single string "error".
				result = (SoapPrimitive)envelope.getResponse();
			} catch (IOException e) {
				e.printStackTrace();
				return "error";
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				return "error";
			}
			return result == null ? "error" : result.toString();
		}
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// The service reply "1" and the local "error" both mean no results; the list is
				// emptied by giving the adapter a null list.
				if(result.equals("1") || result.equals("error")){
					Toast.makeText(supermarketSerchea_activity.this, "商品暂无！！！！", Toast.LENGTH_SHORT).show();
					listview.setAdapter(new supermarket_saomiao(supermarketSerchea_activity.this, null));
					diag.dismiss();
				}else{
						// Final so the click listener can capture it; the clicked position is used
						// as an index into this same list.
						final List<SupermarketGoods> list = new ArrayList<SupermarketGoods>();
						// Any other reply must be a JSON array; a missing key in any object throws
						// JSONException, which aborts the whole page.
						JSONArray j = new JSONArray(result);
						for(int i=0;i<j.length();i++){
							JSONObject kk = j.getJSONObject(i);
							SupermarketGoods s = new SupermarketGoods();
							s.setWeburl(kk.getString("weburl"));
							s.setMall_name(kk.getString("mall_name"));
							s.setMall_iccode(kk.getString("mall_iccode"));
							s.setMallgoodbook_barcode(kk.getString("mallgoodbook_barcode"));
							s.setMallgoodbook_fatory(kk.getString("mallgoodbook_fatory"));
							s.setMallgoodbook_imgurl(kk.getString("mallgoodbook_imgurl"));
							s.setMallgoodbook_name(kk.getString("mallgoodbook_name"));
							s.setMallgoodbook_remark(kk.getString("mallgoodbook_remark"));
							s.setMallgoodbook_spec(kk.getString("mallgoodbook_spec"));
							// Both prices arrive as strings and are parsed as doubles, e.g. "12.5"
							// becomes 12.5.
							s.setMallgoods_price_hangs(Double.parseDouble((kk.getString("mallgoods_price_hangs"))));
							s.setMallgoods_price_promotion(Double.parseDouble(kk.getString("mallgoods_price_promotion")));
							s.setMallgoods_price_update(kk.getString("mallgoods_price_update"));
							s.setMallgoodbook_brand(kk.getString("mallgoodbook_brand"));
							s.setMallgoodbook_unit(kk.getString("mallgoodbook_unit"));
							list.add(s);
						}
						listview.setAdapter(new supermarket_saomiao(supermarketSerchea_activity.this, list));
						listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
								Intent intent = new Intent(supermarketSerchea_activity.this,supermarketGoodsInfo_activity.class);
								Bundle b = new Bundle();
								// The whole object travels as a Serializable extra under the key
								// "goods".
								b.putSerializable("goods", list.get(position));
								intent.putExtras(b);
								startActivity(intent);
								
							}
						});
						diag.dismiss();
				}
			} catch (JSONException e) {
				// On malformed JSON the dialog is closed and the list keeps whatever it showed
				// before.
				e.printStackTrace();
				diag.dismiss();
			}
		}
	}
}
