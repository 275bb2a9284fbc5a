/*
 * Starts a SOAP findAllPublicu lookup only when the "type" extra equals "1", sending the "class"
 * extra as arg0 and the literal "1" as arg1; any other type only shows a toast. The background
 * task returns the reply text unchanged. On the UI thread, onPostExecute turns "1" and "error"
 * into toasts, or parses a JSON array into PublicUnit objects shown by publicunitlist_adapter.
 * Tapping a row opens gonggongcharge with the chosen PublicUnit as a Serializable extra under
 * "unit". Unlike the constants in the neighbouring screens, the namespace and service URL here are
 * instance fields.
 */
package com.example.priceinfo.gongong;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.adapter.publicunitlist_adapter;
import com.example.entity.PublicUnit;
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

public class gongongunit_list extends Activity {
	// 命名空间
	private String SERVICE_NAMESPACE = "http://Service/";

	// 服务地址
	private String SERVICE_URL = Url.getWebsiteUrl()
			+ "/WujiaWebservice/PublicServicePort?wsdl";
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.public_unit);
		listView=(ListView) findViewById(R.id.listView);

		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		// equals is called on the extra's value, so the Intent must carry both extras and a "type"
		// key.
		if (b.getString("type").equals("1")) {
			findAllUnit f = new findAllUnit();
			// arg1 is always the literal "1" from this screen, whatever the "class" value is.
			f.execute(b.getString("class"), "1");
		} else {
			Toast.makeText(gongongunit_list.this, "wwwww", Toast.LENGTH_SHORT)
					.show();
		}

	}

	class findAllUnit extends AsyncTask<String, Void, String> {
		/**
		 * The dialog belongs to this task instance and uses the Activity as context; it is shown
		 * in onPreExecute.
		 */
		ProgressDialog diag = new ProgressDialog(gongongunit_list.this);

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
					"findAllPublicu");

			soapObject.addProperty("arg0", params[0]);
			soapObject.addProperty("arg1", params[1]);
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.bodyOut = soapObject;
			soapEnvelope.setOutputSoapObject(soapObject);
			HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICE_URL);
			httpTransportSE.debug = true;
			// 使用call方法调用Service接口
			try {
				httpTransportSE.call(SERVICE_NAMESPACE + "findAllPublicu",
						soapEnvelope);
				SoapPrimitive detail = (SoapPrimitive) soapEnvelope
						.getResponse();

				// A null reply, a network failure and a parse failure all return "error", which
				// the UI branch below reports with one toast.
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
			// "1" is the reply treated as no data; anything other than "1" or "error" is parsed as
			// JSON.
			if (result.equals("1")) {
				diag.dismiss();
				Toast.makeText(gongongunit_list.this, "数据暂无！！！",
						Toast.LENGTH_SHORT).show();

			} else if (result.equals("error")) {
				diag.dismiss();
				Toast.makeText(gongongunit_list.this, "数据获取失败！！！",
						Toast.LENGTH_SHORT).show();

			} else {
				try {
					JSONArray json = new JSONArray(result);
					
					// Declared final so the click listener below can capture it; row positions
					// match list indexes because the adapter is built from this same list.
					final List<PublicUnit> l =new ArrayList<PublicUnit>();
					
					for(int i=0;i<json.length();i++){
						JSONObject j=new JSONObject();
						
						j=json.getJSONObject(i);
						
						PublicUnit p=new PublicUnit();
						// Each getString throws JSONException when its key is missing, which
						// abandons the whole load, so neither the adapter nor the click listener
						// is set.
						p.setPubchargeunit_address(j.getString("Pubchargeunit_address"));
						p.setPubchargeunit_iccode(j.getString("Pubchargeunit_iccode"));
						p.setPubchargeunit_linkman(j.getString("Pubchargeunit_linkman"));
						p.setPubchargeunit_name(j.getString("Pubchargeunit_name"));
						p.setPubchargeunit_phone(j.getString("Pubchargeunit_phone"));
						p.setPubchargeunit_remark(j.getString("Pubchargeunit_remark"));
						p.setPubchargeunit_toarea(j.getString("Pubchargeunit_toarea"));
						p.setPubchargeunit_typeclass(j.getString("Pubchargeunit_typeclass"));
						l.add(p);
						
					}
					
					listView.setAdapter(new publicunitlist_adapter(gongongunit_list.this, l));
					// The listener is attached only after a successful parse; arg2 is the tapped
					// position, so tapping the third row sends l.get(2).
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							Intent intent =new Intent(gongongunit_list.this,gonggongcharge.class);
							Bundle b =new Bundle();
							// The unit is put in the extras as a Serializable under "unit".
							b.putSerializable("unit", l.get(arg2));
							intent.putExtras(b);
							startActivity(intent);
							
						}
					});
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// Runs after both a successful parse and a JSONException, so the dialog closes on
				// either path.
				diag.dismiss();

			}

		}

	}
}
