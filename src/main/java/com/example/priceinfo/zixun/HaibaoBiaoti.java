/*
 * Lists either malls or housing estates and leads from a chosen one to its posters. onCreate
 * checks the "type" extra: "1" starts GetHaibaoMall, and anything else starts GetHaibaoHouse. Each
 * task calls its argument-free SOAP operation on a worker thread and parses the JSON array on the
 * UI thread into the superm or house field. It then binds that list to the shared list view, and
 * its click listener opens ChezhanHaibao with that row's code. The two tasks differ only in
 * operation name, entity type, adapter and code field.
 */
package com.example.priceinfo.zixun;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.adapter.supermarketlist_adapter;
import com.example.adapter.fangchanqu_adapter;
import com.example.entity.House;
import com.example.entity.Supermarket;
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

public class HaibaoBiaoti extends Activity {
	private ListView listView;
	private ImageCycleView.ImageCycleViewListener mAdCycleViewListener;

	/**
	 * Same endpoint as the poster screens; the mall and house operations are called on this port
	 * too.
	 */
	private String SERVICE_NAMESPACE = "http://Service/";
	private String SERVICE_URL = Url.getWebsiteUrl()
			+ "/WujiaWebservice/HaibaoWebservicePort?wsdl";

	/**
	 * Each list is read by its click listener, so positions must match the adapter built from it.
	 */
	private List<Supermarket>superm;
	private List<House>house;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.haibao_biaotilist);
		Intent i=this.getIntent();
		// The launcher must supply a "type" extra; if it is missing, getString returns null and
		// equals throws.
		if(i.getExtras().getString("type").equals("1"))
		{
			GetHaibaoMall m=new GetHaibaoMall();
			m.execute();
		}else
		{
			GetHaibaoHouse h=new GetHaibaoHouse();
			h.execute();
		}
	}

	/**
	 * Fetches housing estates; the codes it collects go to ChezhanHaibao as the poster key.
	 */
	public class GetHaibaoHouse extends AsyncTask<String, Void, String> {
		ProgressDialog diag = new ProgressDialog(HaibaoBiaoti.this);

		protected void onPreExecute() {
			diag.setMessage("Loading.....");
			diag.show();
		}

		protected String doInBackground(String... param) {
			// findAllHouse takes no arguments, so no property is added.
			SoapObject soapObject = new SoapObject(SERVICE_NAMESPACE,
					"findAllHouse");

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.bodyOut = soapObject;
			soapEnvelope.setOutputSoapObject(soapObject);

			HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICE_URL);
			httpTransportSE.debug = true;
			Object response = null;
			try {
				httpTransportSE.call(SERVICE_NAMESPACE + "findAllHouse",
						soapEnvelope);
				// The reply must be a single simple value: the JSON text, or "1" for no data.
				response = (SoapPrimitive) soapEnvelope.getResponse();
			} catch (IOException e) {
				e.printStackTrace();
				return "error";
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				return "error";
			}

			// Failures and empty replies become "error", which fails the JSON parse in
			// onPostExecute.
			return response == null ? "error" : response.toString();
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			diag.dismiss();
			if (result.equals("1")) {
				Toast.makeText(HaibaoBiaoti.this, "没有数据", Toast.LENGTH_SHORT)
						.show();
			} else {
				JSONArray json;
				try {
					json = new JSONArray(result);
					house = new ArrayList<House>();
					for (int i = 0; i < json.length(); i++) {
						JSONObject j = json.getJSONObject(i);
						House h=new House();
						h.setHouseproperty_adress(j.getString("houseproperty_adress"));
						h.setHouseproperty_name(j.getString("houseproperty_name"));
						// houseproperty_code is the value passed on when the row is tapped.
						h.setHouseproperty_code(j.getString("houseproperty_code"));
						house.add(h);
					}
					// Looked up after parsing; both tasks fill the same listView field from the
					// one layout.
					listView = (ListView) findViewById(R.id.listView);
					listView.setAdapter(new fangchanqu_adapter(
							HaibaoBiaoti.this,house));
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long id) {
							Intent i = new Intent(HaibaoBiaoti.this,
									ChezhanHaibao.class);
							Bundle b = new Bundle();
							b.putString("code", house.get(position).getHouseproperty_code());
							i.putExtras(b);
							startActivity(i);
						}
					});
				} catch (JSONException e) {
					// Parse errors, including the "error" marker, are only logged; the screen
					// stays empty with no toast.
					e.printStackTrace();
				}
			}
		}
	}
	
	
	/**
	 * Fetches malls with the same steps as GetHaibaoHouse, using findAllMall and Supermarket
	 * entries.
	 */
	public class GetHaibaoMall extends AsyncTask<String, Void, String> {
		ProgressDialog diag = new ProgressDialog(HaibaoBiaoti.this);

		protected void onPreExecute() {
			diag.setMessage("Loading.....");
			diag.show();
		}

		protected String doInBackground(String... param) {
			SoapObject soapObject = new SoapObject(SERVICE_NAMESPACE,
					"findAllMall");

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.bodyOut = soapObject;
			soapEnvelope.setOutputSoapObject(soapObject);

			HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICE_URL);
			httpTransportSE.debug = true;
			Object response = null;
			try {
				httpTransportSE.call(SERVICE_NAMESPACE + "findAllMall",
						soapEnvelope);
				response = (SoapPrimitive) soapEnvelope.getResponse();
			} catch (IOException e) {
				e.printStackTrace();
				return "error";
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				return "error";
			}

			return response == null ? "error" : response.toString();
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			diag.dismiss();
			// "1" means the service has no malls to list.
			if (result.equals("1")) {
				Toast.makeText(HaibaoBiaoti.this, "没有数据", Toast.LENGTH_SHORT)
						.show();
			} else {
				JSONArray json;
				try {
					json = new JSONArray(result);
					superm = new ArrayList<Supermarket>();
					for (int i = 0; i < json.length(); i++) {
						JSONObject j = json.getJSONObject(i);
						Supermarket s=new Supermarket();
						s.setMall_address(j.getString("mall_address"));
						s.setMall_iccode(j.getString("mall_iccode"));
						s.setMall_name(j.getString("mall_name"));
						s.setMall_toarea(j.getString("mall_name"));
						superm.add(s);
					}
					listView = (ListView) findViewById(R.id.listView);
					listView.setAdapter(new supermarketlist_adapter(
							HaibaoBiaoti.this,superm));
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long id) {
							Intent i = new Intent(HaibaoBiaoti.this,
									ChezhanHaibao.class);
							Bundle b = new Bundle();
							// The mall's IC code is the key ChezhanHaibao sends to findAllHaibao.
							b.putString("code", superm.get(position).getMall_iccode());
							i.putExtras(b);
							startActivity(i);
						}
					});
				} catch (JSONException e) {
					// As with houses, a failed parse is only logged.
					e.printStackTrace();
				}
			}
		}
	}
}
