/*
 * Lists poster topics for the code passed in the launching intent. onCreate reads the "code" extra
 * and starts GetZhuanti, which calls the findAllTopic SOAP operation off the main thread. It then
 * parses the JSON reply into haibaoTopics and binds that list to the list view. Tapping a row
 * opens ChezhanHaibao with that topic's Placard_code, so the field must still hold the list the
 * adapter shows.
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

import com.example.adapter.zhuantilist_adapter;
import com.example.entity.HaibaoTopic;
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

public class ChaoshiHaibao extends Activity {
	private ArrayList<String> mImageUrl = null;
	private ImageCycleView mAdView;
	private ListView listView;

	/**
	 * Namespace shared by the request object and by the SOAPAction string built in doInBackground.
	 */
	private String SERVICE_NAMESPACE = "http://Service/";
	private String SERVICE_URL = Url.getWebsiteUrl()
			+ "/WujiaWebservice/HaibaoWebservicePort?wsdl";

	/**
	 * Filled in onPostExecute and read by the item click listener; row positions index into it.
	 */
	List<HaibaoTopic> haibaoTopics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.zhuanti_list);
		Intent i = getIntent();
		// The launcher must supply a "code" extra; with no extras at all, getExtras returns null
		// and the next line throws.
		Bundle b = i.getExtras();
		GetZhuanti g = new GetZhuanti();
		g.execute(b.getString("code"));
	}

	/**
	 * Follows the standard AsyncTask order: the dialog is shown on the UI thread, the SOAP call
	 * runs on a worker thread, and results are bound back on the UI thread.
	 */
	public class GetZhuanti extends AsyncTask<String, Void, String> {
		ProgressDialog diag = new ProgressDialog(ChaoshiHaibao.this);

		protected void onPreExecute() {
			diag.setMessage("Loading.....");
			diag.show();
		}

		protected String doInBackground(String... param) {
			SoapObject soapObject = new SoapObject(SERVICE_NAMESPACE,
					"findAllTopic");
			// The topic code is sent as the single argument arg0.
			soapObject.addProperty("arg0", param[0]);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.bodyOut = soapObject;
			soapEnvelope.setOutputSoapObject(soapObject);

			HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICE_URL);
			httpTransportSE.debug = true;
			Object response = null;
			try {
				httpTransportSE.call(SERVICE_NAMESPACE + "findAllTopic",
						soapEnvelope);
				// The reply is cast to SoapPrimitive, so the operation must return one simple
				// value: the JSON text, or "1".
				response = (SoapPrimitive) soapEnvelope.getResponse();
			} catch (IOException e) {
				e.printStackTrace();
				return "error";
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				return "error";
			}

			// Network and parse failures, and an empty reply, all collapse to the marker "error".
			return response == null ? "error" : response.toString();
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			diag.dismiss();
			System.out.println(result);
			// The service answers "1" when there is nothing to show; any other text is treated as
			// a JSON array.
			if (result.equals("1")) {
				Toast.makeText(ChaoshiHaibao.this, "没有数据", Toast.LENGTH_SHORT)
						.show();
			} else {
				JSONArray json;
				try {
					// An "error" result is not valid JSON, so it lands in the catch below and
					// shows the failure toast.
					json = new JSONArray(result);
					haibaoTopics = new ArrayList<HaibaoTopic>();
					for (int i = 0; i < json.length(); i++) {
						JSONObject j = json.getJSONObject(i);
						HaibaoTopic t = new HaibaoTopic();
						t.setPlacard_code(j.getString("Placard_code"));
						t.setPlacard_imgurl(j.getString("Placard_imgurl"));
						t.setPlacard_title(j.getString("Placard_title"));
						t.setWz(j.getString("wz"));
						haibaoTopics.add(t);
					}
					listView = (ListView) findViewById(R.id.listView);
					listView.setAdapter(new zhuantilist_adapter(
							ChaoshiHaibao.this, haibaoTopics));
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long id) {
							Intent i = new Intent(ChaoshiHaibao.this,
									ChezhanHaibao.class);
							Bundle b = new Bundle();
							b.putString("code", haibaoTopics.get(position)
									.getPlacard_code());
							i.putExtras(b);
							startActivity(i);
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(ChaoshiHaibao.this, "获取数据失败", Toast.LENGTH_SHORT)
							.show();
				}
			}
		}
	}
}
