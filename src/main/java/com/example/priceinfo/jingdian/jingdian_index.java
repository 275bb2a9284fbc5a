/*
 * Fetches one request's worth of jingdian records from a SOAP service on an AsyncTask and parses
 * the JSON array reply into jingdian objects. The objects are shown in a ListView through
 * jingdian_adapter. Tapping a row starts jingdian_des with that record and a weburl value taken
 * from the reply. The list and weburl fields are filled in onPostExecute and then read by the row
 * click listener, so both are set before any row can be tapped.
 */
package com.example.priceinfo.jingdian;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.example.adapter.jingdian_adapter;
import com.example.entity.jingdian;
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

public class jingdian_index extends Activity {
	private ListView listView;
	/**
	 * Built once, when the class loads, from Url.getWebsiteUrl().
	 */
	private static final String SERVICE_URL = Url.getWebsiteUrl()+"/WujiaWebservice/JingdianServicePort?wsdl";
	private static final String SERVICE_NAMESPACE = "http://Service/";
	/**
	 * The adapter and the click listener share this one list, so a row's position is also its
	 * index here.
	 */
	private List<jingdian>list;
	/**
	 * Overwritten for each parsed object, so it ends up holding the last object's value, and every
	 * row opens the detail screen with that same value.
	 */
	private String weburl;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jingdian_list);
		listView = (ListView) findViewById(R.id.listView);
		FindAllJingdian f = new FindAllJingdian();
		// "1" and "10" are sent as the SOAP properties arg0 and arg1, and this is the only request
		// the screen makes.
		f.execute("1","10");
	}

	class FindAllJingdian extends AsyncTask<String, Void, String> {
		/**
		 * Created with the task, shown in onPreExecute and dismissed on every branch of
		 * onPostExecute.
		 */
		ProgressDialog diag = new ProgressDialog(jingdian_index.this);

		protected void onPreExecute() {
			diag.setTitle("提示");
			diag.setMessage("正在获取景点数据.....");
			diag.show();

		}

		@Override
		protected String doInBackground(String... arg0) {
			SoapPrimitive detail = null;
			SoapObject soapObject = new SoapObject(SERVICE_NAMESPACE,
					"getJingdianBypage");
			soapObject.addProperty("arg0",arg0[0]);
			soapObject.addProperty("arg1",arg0[1]);
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.bodyOut = soapObject;
			soapEnvelope.setOutputSoapObject(soapObject);
			HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICE_URL);
			httpTransportSE.debug = true;
			// Network and XML parse failures, and a null response, all collapse into the sentinel
			// "error", so onPostExecute has a single string to test for any failure.
			try {
				httpTransportSE.call(SERVICE_NAMESPACE + "getJingdianBypage",
						soapEnvelope);
				detail = (SoapPrimitive) soapEnvelope.getResponse();
			} catch (IOException e) {
				e.printStackTrace();
				return "error";
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				return "error";
			}
			if (detail == null) {
				return "error";
			} else {
				return detail.toString();
			}

		}

		@Override
		protected void onPostExecute(String result) {
			// "1" is the service's no-data reply. It is checked before any JSON parsing because it
			// is not a JSON array.
			if(result.equals("1")){
				diag.dismiss();
				Toast.makeText(jingdian_index.this, "数据暂无！！！", Toast.LENGTH_SHORT).show();
			}
			else if(result.equals("error")){
				diag.dismiss();
				Toast.makeText(jingdian_index.this, "出错！！！", Toast.LENGTH_SHORT).show();
			}
			else{
				try {
					// Every other reply is parsed as an array of objects. Each field is read with
					// getString, so a missing key throws JSONException. That keeps the records
					// added so far and still lets the adapter and listener below be set.
					JSONArray json = new JSONArray(result);
		
					list = new ArrayList<jingdian>();
					for (int i = 0; i < json.length(); i++) {
							

							JSONObject j = new JSONObject();
							j = json.getJSONObject(i);
							jingdian jj = new jingdian();
							jj.setBliecharge_w_createuserid((j.getString("bliecharge_w_createuserid")));
							jj.setPubliecharge_w_addtime((j.getString("publiecharge_w_addtime")));
							jj.setPubliecharge_w_class((j.getString("publiecharge_w_class")));
							jj.setPubliecharge_w_click((j.getString("publiecharge_w_click")));
							jj.setPubliecharge_w_content((j.getString("publiecharge_w_content")));
							jj.setPubliecharge_w_edittime((j.getString("publiecharge_w_edittime")));
							jj.setPubliecharge_w_id((j.getString("publiecharge_w_id")));
							jj.setPubliecharge_w_organ((j.getString("publiecharge_w_organ")));
							jj.setPubliecharge_w_pageurl((j.getString("publiecharge_w_pageurl")));
							jj.setPubliecharge_w_title((j.getString("publiecharge_w_title")));
							list.add(jj);
							weburl=j.getString("weburl");
					}
				} catch (JSONException e) {
					e.printStackTrace();

				}
				// Runs after parsing whether or not parsing failed, so the list shows whatever was
				// collected.
				listView.setAdapter(new jingdian_adapter(jingdian_index.this, list));
				listView.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						Intent i=new Intent(jingdian_index.this,jingdian_des.class);
						 Bundle b=new Bundle();		  
						 // The record goes under "d" as a Serializable, the key jingdian_des reads
						 // back.
						 b.putSerializable("d",list.get(arg2));
						 b.putString("weburl", weburl);
						 i.putExtras(b);
						 jingdian_index.this.startActivity(i);
					}

				});

				// The dialog stays up until the adapter and listener are in place.
				diag.dismiss();
			}

		}
	}
	

}
