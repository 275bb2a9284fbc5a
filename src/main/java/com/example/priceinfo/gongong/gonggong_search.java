/*
 * Provides the public-charge search screen. On creation it starts a task that fetches the region
 * list over SOAP from the car-park service port and fills the region spinner, with a placeholder
 * label at position 0. Picking a real region copies that region's id into unitsss. The search
 * button packs unitsss, the unit field and the project-name field into a Bundle and opens
 * gongong_search_result. A second task sends three strings to findByKeys on the public service
 * port and shows the parsed charges in the list view.
 */
package com.example.priceinfo.gongong;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adapter.gonggong_desadapter;
import com.example.entity.PublicCharge;
import com.example.entity.fenlei;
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

public class gonggong_search extends Activity {

	/**
	 * Labels for the region spinner: index 0 is the placeholder, and index i+1 holds the name of
	 * f.get(i).
	 */
	private String[] zhonglei;
	
	private ArrayAdapter<String> adapter;
	private Spinner diqu;
	private TextView unit,xmname;
	/**
	 * Regions in the order the server sent them, one position behind the spinner labels in
	 * zhonglei.
	 */
	private List<fenlei> f;
	private Button search;
	
	private ListView listView;

	private static final String SERVICE_NAMESPACE = "http://Service/";
	/**
	 * The region lookup goes to the car-park port, while the keyword search uses SERVICE_URLs on
	 * the public service port.
	 */
	private static final String SERVICE_URL = Url.getWebsiteUrl()+"/WujiaWebservice/CarParkServicePort?wsdl";
	private String SERVICE_URLs=Url.getWebsiteUrl()+"/WujiaWebservice/PublicServicePort?wsdl";
	public String units;
	/**
	 * Holds the id of the selected region; the search button reads it as the "unitsss" extra.
	 */
	private TextView unitsss;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		setContentView(R.layout.gonggong_search);
		diqu=(Spinner) findViewById(R.id.diqu);
		unit=(TextView) findViewById(R.id.sfdw);
		xmname=(TextView) findViewById(R.id.xmmc);
		unitsss=(TextView) findViewById(R.id.unitsss);
		listView=(ListView) findViewById(R.id.listView);//价格列表
		search=(Button) findViewById(R.id.search);
		// The three fields are read when the button is clicked, so whatever the user changed last
		// is sent; the receiving activity has to read the same three keys.
		search.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(gonggong_search.this,gongong_search_result.class);
				Bundle b=new Bundle();
				b.putString("unitsss", unitsss.getText().toString());
				b.putString("unit", unit.getText().toString());
				b.putString("xname", xmname.getText().toString());
				i.putExtras(b);
				startActivity(i);
			}
		});
		//地区下拉框
		FindAllDiquask diqu=new FindAllDiquask();
		diqu.execute();
	}
	/**
	 * 按关键字查询收费
	 * 1，调用服务端的findByKeys方法，返回json
	 * 2，解析json字符串，显示到列表
	 *
	 */
	class FindAllCharge extends AsyncTask<String, Void, String> {
		/**
		 * The dialog is built with the activity as context when the task is constructed, shown in
		 * onPreExecute and dismissed on every branch of onPostExecute.
		 */
		ProgressDialog diag = new ProgressDialog(gonggong_search.this);
		@Override
		protected void onPreExecute() {
			diag.setTitle("提示");
			diag.setMessage("Loading.....");
			diag.show();
		}
		@Override
		protected String doInBackground(String... params) {
			//创建Soap请求，并设置名字空间和方法名
			SoapObject soapObject = new SoapObject(SERVICE_NAMESPACE, "findByKeys");
			// The caller must pass at least three strings, because params[0..2] become arg0..arg2
			// in that order.
			soapObject.addProperty("arg0", params[0]);
			soapObject.addProperty("arg1", params[1]);
			soapObject.addProperty("arg2", params[2]);
			//创建Ksop序列化实体
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			//将Soap请求作为序列化实体的请求体传入
			soapEnvelope.bodyOut = soapObject;
			soapEnvelope.setOutputSoapObject(soapObject);
			//创建HttpTransportSE对象，并传入URL地址
			HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICE_URLs);
			httpTransportSE.debug = true;
			try {
				// The response is cast to SoapPrimitive, so the service is expected to return one
				// string; a null response is turned into the "error" sentinel.
				httpTransportSE.call(SERVICE_NAMESPACE + "findByKeys",
						soapEnvelope);
				SoapPrimitive detail = (SoapPrimitive) soapEnvelope.getResponse();
				return detail == null ? "error" : detail.toString();
			} catch (IOException e) {
				e.printStackTrace();
				return "error";
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				return "error";
			}
		}
		
		@Override
		protected void onPostExecute(String result) {
			// "1" is the server's no-data reply, "error" marks a failed call, and anything else is
			// parsed as a JSON array.
			if(result.equals("1")){
				diag.dismiss();
				Toast.makeText(gonggong_search.this, "数据暂无！！！",
						Toast.LENGTH_SHORT).show();
			}else if(result.equals("error")){
				diag.dismiss();
				Toast.makeText(gonggong_search.this, "数据获取失败！！！",
						Toast.LENGTH_SHORT).show();
			}else {
				try {
					JSONArray json = new JSONArray(result);
					List<PublicCharge> l=new ArrayList<PublicCharge>();
					for (int i = 0; i < json.length(); i++) {
						JSONObject j = new JSONObject();
						j = json.getJSONObject(i);
						PublicCharge p=new PublicCharge();
						p.setPubchargeunit_name(j.getString("Pubchargeunit_name"));
						// getString gives the literal text "null" for a JSON null, so such charges
						// are shown blank instead of as the word null.
						if(j.getString("Publiccharge_charges").equals("null")){
							p.setPubliccharge_charges("");
						}else {
							p.setPubliccharge_charges(j.getString("Publiccharge_charges"));
						}
						p.setPubliccharge_xmname(j.getString("Publiccharge_xmname"));
						// The item's basis value is stored through the unit-basic setter.
						p.setPubchargeunit_basic(j.getString("Publiccharge_basis"));
						l.add(p);
					}
					listView.setAdapter(new gonggong_desadapter(gonggong_search.this, l));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				diag.dismiss();			
			}
		}
	}
	/**
	 * 下拉框
	 * 1，调用服务端的查询地区方法，返回json
	 * 2，解析json字符串，填充下拉框
	 *
	 */
	class FindAllDiquask extends AsyncTask<String, Void, String> {
		ProgressDialog diag = new ProgressDialog(gonggong_search.this);
		@Override
		protected void onPreExecute() {
			diag.setTitle("提示");
			diag.setMessage("Loading.....");
			diag.show();
		}
		@Override
		protected String doInBackground(String... params) {
			//创建Soap请求，并设置名字空间和方法名
			SoapObject soapObject = new SoapObject(SERVICE_NAMESPACE, "findAllDiqu");

			//创建Ksop序列化实体
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			//将Soap请求作为序列化实体的请求体传入
			soapEnvelope.bodyOut = soapObject;
			soapEnvelope.setOutputSoapObject(soapObject);
			//创建HttpTransportSE对象，并传入URL地址
			HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICE_URL);
			httpTransportSE.debug = true;
			try {
				httpTransportSE.call(SERVICE_NAMESPACE + "findAllDiqu",
						soapEnvelope);
				SoapPrimitive detail = (SoapPrimitive) soapEnvelope.getResponse();
				return detail == null ? "error" : detail.toString();
			} catch (IOException e) {
				e.printStackTrace();
				return "error";
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				return "error";
			}
		}
		
		@Override
		protected void onPostExecute(String result) {
			// Here both sentinels show the same no-data toast.
			if(result.equals("1")){
				diag.dismiss();
				Toast.makeText(gonggong_search.this, "数据暂无！！！",
						Toast.LENGTH_SHORT).show();
			}else if(result.equals("error")){
				diag.dismiss();
				Toast.makeText(gonggong_search.this, "数据暂无！！！",
						Toast.LENGTH_SHORT).show();
			}else {
				try {
					JSONArray json = new JSONArray(result);
					f=new ArrayList<fenlei>();
					// Allocates one extra slot for the placeholder; for example, 3 regions give an
					// array of 4 with the names at indexes 1 to 3.
					zhonglei=new String[json.length()+1];
					zhonglei[0]="请选择地区";
					for (int i = 0; i < json.length(); i++) {
						JSONObject j = new JSONObject();
						j = json.getJSONObject(i);
						fenlei ff=new fenlei();
						ff.setName(j.getString("name"));
						zhonglei[i+1]=j.getString("name");
						ff.setId(j.getString("id"));
						f.add(ff);
					}
				} catch (JSONException e) {
					// Returns before the adapter is set, so the spinner keeps whatever it showed
					// before.
					e.printStackTrace();
					diag.dismiss();
					Toast.makeText(gonggong_search.this, "数据暂无！！！",
							Toast.LENGTH_SHORT).show();
					return;
				}
				final Spinner type =(Spinner) findViewById(R.id.diqu);
				adapter=new ArrayAdapter<String>(gonggong_search.this, android.R.layout.simple_spinner_item, zhonglei);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				type.setAdapter(adapter);
				type.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View arg1,
							int arg2, long arg3) {					
						// Position 0 is the placeholder and is ignored, so unitsss keeps its
						// earlier value; position 2 maps to f.get(1).getId().
						if(arg2!=0){
							unitsss.setText(f.get(arg2-1).getId());
						}
				
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						
					}
				});
				type.setVisibility(View.VISIBLE);
				diag.dismiss();			
			}
		}
	}

}
