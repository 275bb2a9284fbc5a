/*
 * Reads three strings from the launching Intent's extras under "unitsss", "unit" and "xname" and
 * passes them to the inner AsyncTask. The task sends them, in that order, as arg0 to arg2 of a
 * SOAP findByKeys call on a background thread. The reply text returns to onPostExecute on the UI
 * thread. There "1" and "error" each produce a toast, and any other text is parsed as a JSON array
 * of PublicCharge rows shown in listView through gonggong_desadapter. The progress dialog opened
 * in onPreExecute is dismissed on every path of onPostExecute.
 */
package com.example.priceinfo.gongong;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import com.example.adapter.gonggong_desadapter;
import com.example.entity.PublicCharge;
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

public class gongong_search_result extends Activity {
	private ListView listView;
	// 命名空间
	private static final String SERVICE_NAMESPACE = "http://Service/";

	// 服务地址
	private String SERVICE_URLs = Url.getWebsiteUrl()
			+ "/WujiaWebservice/PublicServicePort?wsdl";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gonggongsearch_result);

		Intent i = getIntent();
		Bundle b = i.getExtras();
		listView = (ListView) findViewById(R.id.listView);
		// listView must be found before the task starts because onPostExecute sets its adapter;
		// the Intent is assumed to carry extras, and their order here fixes arg0, arg1, arg2.
		FindAllCharge f = new FindAllCharge();
		f.execute(b.getString("unitsss"), b.getString("unit"),
				b.getString("xname"));

	}

	class FindAllCharge extends AsyncTask<String, Void, String> {
		ProgressDialog diag = new ProgressDialog(gongong_search_result.this);

		@Override
		protected void onPreExecute() {
			diag.setTitle("提示");
			diag.setMessage("Loading.....");
			diag.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// 设置请求的方法名
			SoapObject soapObject = new SoapObject(SERVICE_NAMESPACE,
					"findByKeys");
			// 设置参数
			soapObject.addProperty("arg0", params[0]);
			soapObject.addProperty("arg1", params[1]);
			soapObject.addProperty("arg2", params[2]);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// The same SoapObject is assigned through both bodyOut and setOutputSoapObject, so
			// both point the envelope at one request.
			soapEnvelope.bodyOut = soapObject;
			soapEnvelope.setOutputSoapObject(soapObject);
			HttpTransportSE httpTransportSE = new HttpTransportSE(
					SERVICE_URLs);
			httpTransportSE.debug = true;
			// 使用call方法调用Service接口
			try {
				httpTransportSE.call(SERVICE_NAMESPACE + "findByKeys",
						soapEnvelope);

				// The cast expects the service to reply with a single text value, which is then
				// returned as a string.
				SoapPrimitive detail = (SoapPrimitive) soapEnvelope
						.getResponse();

				// A null response and both caught exception types all become "error", so
				// onPostExecute cannot tell these failures apart.
				if (detail == null) {
					return "error";
				} else {
					return detail.toString();

				}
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
			// "1" is treated as the empty-result reply; any text other than "1" or "error" goes to
			// the JSON branch.
			if (result.equals("1")) {
				diag.dismiss();
				Toast.makeText(gongong_search_result.this, "数据暂无！！！",
						Toast.LENGTH_SHORT).show();

			} else if (result.equals("error")) {
				diag.dismiss();
				Toast.makeText(gongong_search_result.this, "数据获取失败！！！",
						Toast.LENGTH_SHORT).show();

			} else {
				try {
					JSONArray json = new JSONArray(result);

					List<PublicCharge> l = new ArrayList<PublicCharge>();

					for (int i = 0; i < json.length(); i++) {
						JSONObject j = new JSONObject();

						j = json.getJSONObject(i);

						PublicCharge p = new PublicCharge();
						p.setPubchargeunit_name(j.getString("Pubchargeunit_name"));
						// getString yields the text "null" for a JSON null, so this one field is
						// blanked for display; the other fields keep whatever text they hold.
						if (j.getString("Publiccharge_charges").equals("null")) {
							p.setPubliccharge_charges("");
						} else {
							p.setPubliccharge_charges(j
									.getString("Publiccharge_charges"));
						}
						p.setPubliccharge_xmname(j
								.getString("Publiccharge_xmname"));
						p.setPubchargeunit_basic(j
								.getString("Publiccharge_basis"));
						l.add(p);

					}
					listView.setAdapter(new gonggong_desadapter(
							gongong_search_result.this, l));

				} catch (JSONException e) {
					// If any object lacks a key, the loop stops and no adapter is set, but the
					// dialog is still dismissed below.
					e.printStackTrace();
				}

				diag.dismiss();

			}

		}

	}

}
