/*
 * Shows a searchable list of drug units that is filled by SOAP web-service calls, driven by seven
 * top tabs and a keyword search box. Tapping a tab highlights it, un-highlights the tab recorded
 * in tag, and starts a findDrugUnitBy task with that tab's code; the search button starts a
 * findDrugUnit task with the typed text. Both tasks call the service off the UI thread and return
 * its reply as a string. Back on the UI thread, that string is parsed from JSON into DrugUnit
 * rows, which fill listV. Tapping a row opens drugList_activity with that unit's iccode.
 */
package com.example.priceinfo.drug;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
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

import com.example.adapter.drugUniteList_adapter;
import com.example.entity.DrugUnit;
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

public class yiyuan_search extends Activity implements View.OnClickListener{

	/**
	 * Seven tab labels; the active one is painted #1C86EE and the others #ffffff.
	 */
	private TextView qb,ts,ny,xt,dp,fc,dy;      // TOP标签
	/**
	 * Maps the active tab to a number: 0 qb, 1 ts, 2 dy, 3 xt, 4 fc, 5 ny, 6 dp. It starts at the
	 * Java default 0, which matches the qb code "1" that onCreate loads first.
	 */
	private int tag;                           // 判断TOP标签状态
	private EditText key;
	private Button search;
	
	private ListView listV;
	
	// ***********************************网络请求部分**********************************
	private final static String SERVICE_URL = Url.getWebsiteUrl() + "/WujiaWebservice/DrugServicePort?wsdl";
	private final static String SERVICE_NAMESPACE = "http://Service/";
		
	/**
	 * setContentView must run before the findViewById calls, or they find nothing.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.yiyuan_search);
		
		
		qb=(TextView)findViewById(R.id.qb);
		qb.setOnClickListener(this);
		
		ts=(TextView)findViewById(R.id.ts);
		ts.setOnClickListener(this);
		
		ny=(TextView)findViewById(R.id.ny);
		ny.setOnClickListener(this);
		
		xt=(TextView)findViewById(R.id.xt);
		xt.setOnClickListener(this);
		
		dp=(TextView)findViewById(R.id.dp);
		dp.setOnClickListener(this);
		
		fc=(TextView)findViewById(R.id.fc);
		fc.setOnClickListener(this);
		
		dy=(TextView)findViewById(R.id.dy);
		dy.setOnClickListener(this);
		
		
		
		listV=(ListView)findViewById(R.id.list);
		key=(EditText)findViewById(R.id.key);
		
		listV=(ListView)findViewById(R.id.list);
		key=(EditText)findViewById(R.id.key);
		search=(Button)findViewById(R.id.search);
		// Sends the box's text exactly as typed, empty or not; a new task is made per click
		// because an AsyncTask instance can only be executed once.
		search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				findDrugUnit f=new findDrugUnit();
				f.execute(key.getText().toString());
			}
		});
		// The first load uses "1", the same code the qb tab sends, so the opening list matches tag
		// 0.
		findDrugUnitBy fp=new findDrugUnitBy();
		fp.execute("1");
		
	}

	/**
	 * Every tab branch follows the same steps: paint itself blue, whiten the tab named by the old
	 * tag, store its own number in tag, then request its code. Each inner switch leaves out the
	 * branch's own number, so tapping the active tab again keeps it blue and only reloads.
	 * Example: tag is 3 (xt) and fc is tapped: fc turns blue, xt turns white, tag becomes 4, and
	 * "004" is requested.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.qb:
			qb.setBackgroundColor(Color.parseColor("#1C86EE"));
			switch (tag) {
			case 1:
				ts.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 2:
				dy.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 3:
				xt.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 4:
				fc.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 5:
				ny.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 6:
				dp.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			}
			
			tag = 0;
			// qb sends "1"; the other tabs send three-digit codes "001" to "006".
			findDrugUnitBy fp=new findDrugUnitBy();
			fp.execute("1");
			
			break;
			
		case R.id.ts:
			ts.setBackgroundColor(Color.parseColor("#1C86EE"));
			switch (tag) {
			case 0:
				qb.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 2:
				dy.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 3:
				xt.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 4:
				fc.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 5:
				ny.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 6:
				dp.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			}
			
			tag = 1;
			findDrugUnitBy fps=new findDrugUnitBy();
			fps.execute("001");
			
			break;
		case R.id.dy:
			dy.setBackgroundColor(Color.parseColor("#1C86EE"));
			switch (tag) {
			case 0:
				qb.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 1:
				ts.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 3:
				xt.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 4:
				fc.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 5:
				ny.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 6:
				dp.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			}
			
			tag = 2;
			findDrugUnitBy fpss=new findDrugUnitBy();
			fpss.execute("002");
			break;
			
		case R.id.xt:
			xt.setBackgroundColor(Color.parseColor("#1C86EE"));
			switch (tag) {
			case 0:
				qb.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 1:
				ts.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 2:
				dy.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 4:
				fc.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 5:
				ny.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 6:
				dp.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			}
			
			tag = 3;
			findDrugUnitBy fpsss=new findDrugUnitBy();
			fpsss.execute("003");
			break;
			
		case R.id.fc:
			fc.setBackgroundColor(Color.parseColor("#1C86EE"));
			switch (tag) {
			case 0:
				qb.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 1:
				ts.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 2:
				dy.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 3:
				xt.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 5:
				ny.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 6:
				dp.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			}
			
			tag = 4;
			findDrugUnitBy fpssss=new findDrugUnitBy();
			fpssss.execute("004");
			break;
			
		case R.id.ny:
			ny.setBackgroundColor(Color.parseColor("#1C86EE"));
			switch (tag) {
			case 0:
				qb.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 1:
				ts.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 2:
				dy.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 3:
				xt.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 4:
				fc.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 6:
				dp.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			}
			
			tag = 5;
			findDrugUnitBy fpsssss=new findDrugUnitBy();
			fpsssss.execute("005");
			break;
			
		case R.id.dp:
			dp.setBackgroundColor(Color.parseColor("#1C86EE"));
			switch (tag) {
			case 0:
				qb.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 1:
				ts.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 2:
				dy.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 3:
				xt.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 4:
				fc.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 5:
				ny.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			}
			
			tag = 6;
			findDrugUnitBy fpssssss=new findDrugUnitBy();
			fpssssss.execute("006");
			break;
		}
	}
	
	/**
	 * Keyword search: calls findYyByKey with the typed text as arg0. The dialog belongs to this
	 * task instance and is shown before the call and dismissed in every outcome branch.
	 */
	class findDrugUnit extends AsyncTask<String,Void,String>{

		ProgressDialog diag=new ProgressDialog(yiyuan_search.this);
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			diag.setMessage("Loading....");
			diag.show();
		}
		
		@Override
		protected String doInBackground(String... params) {
			// Builds a SOAP 1.1 request whose single parameter is named arg0.
			SoapObject object = new SoapObject(SERVICE_NAMESPACE,
					"findYyByKey");
			object.addProperty("arg0",params[0]);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.bodyOut = object;
			envelope.setOutputSoapObject(object);
			HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICE_URL);
			httpTransportSE.debug = true;
			// Starts as "error", so a null response, an IO failure or an XML parse failure all
			// reach onPostExecute as "error".
			String s = "error";
			try {
				httpTransportSE.call(SERVICE_NAMESPACE + "findYyByKey",envelope);
				// The result is expected to be plain text that holds either "1" or a JSON array.
				SoapPrimitive detail = (SoapPrimitive) envelope.getResponse();
				if(detail!=null){
					s=detail.toString();
				}
			} catch (IOException e) {
				s ="error";
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				s = "error";
				e.printStackTrace();
			}	
			return s;
		}
		
		/**
		 * Runs on the UI thread and treats the reply in three ways: "1" means no data, "error"
		 * means the call failed, and anything else is parsed as JSON.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			
			// "1" is the no-data marker: a "no data yet" toast is shown and the list gets an
			// adapter built with null instead of a list.
			if (result.equals("1")) {
				diag.dismiss();
				Toast.makeText(yiyuan_search.this, "数据暂无！！！", Toast.LENGTH_SHORT).show();
				listV.setAdapter(new drugUniteList_adapter(yiyuan_search.this,null));
			} else if (result.equals("error")) {
				diag.dismiss();
				Toast.makeText(yiyuan_search.this, "获取数据失败，请重新获取！！", Toast.LENGTH_SHORT).show();
			} else {
				diag.dismiss();
				try {
					// Expected shape: [{"drugunit_address":…, "drugunit_iccode":…,
					// "drugunit_linkman":…, "drugunit_name":…, "drugunit_phone":…}, …]; an empty
					// array yields an empty list.
					JSONArray json = new JSONArray(result);
					JSONObject j = new JSONObject();
					
					final List<DrugUnit> list=new ArrayList<DrugUnit>();
					
					 for(int i=0;i<json.length();i++){
						 j=json.getJSONObject(i);
						 DrugUnit d=new DrugUnit();
						 // getString throws if a field is missing, so one bad entry drops the
						 // whole reply; the adapter is set only after the loop, so the old rows
						 // remain.
						 d.setDrugunit_address(j.getString("drugunit_address"));
						 d.setDrugunit_iccode(j.getString("drugunit_iccode"));
						 d.setDrugunit_linkman(j.getString("drugunit_linkman"));
						 d.setDrugunit_name(j.getString("drugunit_name"));
						 d.setDrugunit_phone(j.getString("drugunit_phone"));
						 
						 list.add(d);
					 }
					 listV.setAdapter(new drugUniteList_adapter(yiyuan_search.this,list));
					 
					 // The listener captures this call's list, so a tapped position indexes the
					 // same list the adapter shows. Each successful load replaces the listener.
					 listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							Intent intent=new Intent(yiyuan_search.this, drugList_activity.class);
							Bundle bundle=new Bundle();
							// Only the iccode is passed on, under the key "code".
							bundle.putSerializable("code", list.get(position).getDrugunit_iccode());
							intent.putExtras(bundle);
							startActivity(intent);
							
						}
					});
					
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(yiyuan_search.this, "数据解析出现错误！！！", Toast.LENGTH_SHORT).show();
					diag.dismiss();
				}
			}
			
			
		}
	}
	
	/**
	 * Category load: calls findAllUnit with a tab code ("1" or "001" to "006") as arg0. From there
	 * it follows the same request, error and parsing steps as findDrugUnit, which fill and wire
	 * the list in the same way.
	 */
	class findDrugUnitBy extends AsyncTask<String,Void,String>{

		ProgressDialog diag=new ProgressDialog(yiyuan_search.this);
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			diag.setMessage("Loading....");
			diag.show();
		}
		
		@Override
		protected String doInBackground(String... params) {
			// Only the method name differs from findDrugUnit's request; the endpoint, namespace
			// and parameter name are shared.
			SoapObject object = new SoapObject(SERVICE_NAMESPACE,
					"findAllUnit");
			object.addProperty("arg0",params[0]);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.bodyOut = object;
			envelope.setOutputSoapObject(object);
			HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICE_URL);
			httpTransportSE.debug = true;
			// A null response or an exception leaves "error" as the value returned.
			String s = "error";
			try {
				httpTransportSE.call(SERVICE_NAMESPACE + "findAllUnit",envelope);
				SoapPrimitive detail = (SoapPrimitive) envelope.getResponse();
				if(detail!=null){
					s=detail.toString();
				}
			} catch (IOException e) {
				s ="error";
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				s = "error";
				e.printStackTrace();
			}	
			return s;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			
			// "1" again marks an empty result, which empties the list through an adapter built
			// with null.
			if (result.equals("1")) {
				diag.dismiss();
				Toast.makeText(yiyuan_search.this, "数据暂无！！！", Toast.LENGTH_SHORT).show();
				listV.setAdapter(new drugUniteList_adapter(yiyuan_search.this,null));
			} else if (result.equals("error")) {
				diag.dismiss();
				Toast.makeText(yiyuan_search.this, "获取数据失败，请重新获取！！", Toast.LENGTH_SHORT).show();
			} else {
				diag.dismiss();
				try {
					JSONArray json = new JSONArray(result);
					JSONObject j = new JSONObject();
					
					final List<DrugUnit> list=new ArrayList<DrugUnit>();
					
					 // Each array element becomes one DrugUnit, in array order, so list positions
					 // follow the server's ordering.
					 for(int i=0;i<json.length();i++){
						 j=json.getJSONObject(i);
						 DrugUnit d=new DrugUnit();
						 d.setDrugunit_address(j.getString("drugunit_address"));
						 d.setDrugunit_iccode(j.getString("drugunit_iccode"));
						 d.setDrugunit_linkman(j.getString("drugunit_linkman"));
						 d.setDrugunit_name(j.getString("drugunit_name"));
						 d.setDrugunit_phone(j.getString("drugunit_phone"));
						 
						 list.add(d);
					 }
					 // The adapter is set only after every element parsed, so a partly bad reply
					 // never shows partial rows.
					 listV.setAdapter(new drugUniteList_adapter(yiyuan_search.this,list));
					 
					 listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							Intent intent=new Intent(yiyuan_search.this, drugList_activity.class);
							Bundle bundle=new Bundle();
							// The clicked row's iccode is handed on under "code", the same key the
							// search results use.
							bundle.putSerializable("code", list.get(position).getDrugunit_iccode());
							intent.putExtras(bundle);
							startActivity(intent);
							
						}
					});
					
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(yiyuan_search.this, "数据解析出现错误！！！", Toast.LENGTH_SHORT).show();
					diag.dismiss();
				}
			}
			
			
		}
	}
}
