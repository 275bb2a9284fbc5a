/*
 * Searches drugs by name over the same SOAP service and lists price entries. The search button
 * starts SearchDrugByKey with the box text; the task shows a dialog, calls findDrugByKey off the
 * UI thread, then in onPostExecute treats "1" as no data, "error" as failure, and otherwise parses
 * a JSON array into Drug objects for drugPro_adapter. Tapping a row hands the whole Drug to
 * drugDes_activity.
 */
package com.example.priceinfo.drug;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.example.adapter.drugPro_adapter;
import com.example.entity.Drug;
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

//药品搜索
public class yaopin_search extends Activity {
	private ListView listV;//展现搜素结果
	/**
	 * Prefix repeated literally in the SOAP action string inside doInBackground, so the two must
	 * change together.
	 */
	private static final String SERVICE_NAMESPACE = "http://Service/";
	/**
	 * Url.getWebsiteUrl() is read once when the class loads, so the host is fixed for the life of the
	 * process.
	 */
	private static final String SERVICE_URL = Url.getWebsiteUrl()+"/WujiaWebservice/DrugServicePort?wsdl";
	private EditText key;//搜索框
	private Button   search;//搜索

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, otherwise Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.yaopin_search);
		listV = (ListView) findViewById(R.id.list);
		key = (EditText) findViewById(R.id.key);
		search = (Button) findViewById(R.id.search);
		search.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// Fresh task per press, since an AsyncTask instance can execute only once.
				SearchDrugByKey s = new SearchDrugByKey();
				s.execute(key.getText().toString());
			}
		});
	}
	//跟据药品名称来查询药品信息
		class SearchDrugByKey extends AsyncTask<String, Void, String>{
			ProgressDialog diag = new ProgressDialog(yaopin_search.this);
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				diag.setMessage("Loading....");
				diag.show();
			}

			@Override
			protected String doInBackground(String... params) {
				String result = "error";
				// Single argument arg0 carries the keyword as typed, including an empty string.
				SoapObject request = new SoapObject(SERVICE_NAMESPACE, "findDrugByKey");
				request.addProperty("arg0", params[0]);				
				SoapSerializationEnvelope  envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.bodyOut = request;
				envelope.setOutputSoapObject(request);
				HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICE_URL);
				httpTransportSE.debug = true;
				try {
					// Blocking network call, allowed here because doInBackground runs off the UI
					// thread.
					httpTransportSE.call("http://Service/findDrugByKey", envelope);
					// The reply is expected to be one string primitive. A null response leaves
					// result as "error".
					SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
					if(object != null){
						result = object.toString();
					}
				} catch (IOException e) {
					// Network and XML failures collapse to "error" for the retry toast.
					e.printStackTrace();
					result = "error";
				} catch (XmlPullParserException e) {
					e.printStackTrace();
					result = "error";
				}
				return result;
			}
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Logs the raw reply under tag "druIndex" before any branching.
				Log.i("druIndex", "----->" + result);
				//表示查询的获取结果
				if(result.equals("1")){
					Toast.makeText(yaopin_search.this, "数据暂无！！！", Toast.LENGTH_SHORT).show();
					diag.dismiss();
				}
				else if(result.equals("error")){
					Toast.makeText(yaopin_search.this, "获取数据失败，请重新获取！！", Toast.LENGTH_SHORT).show();
					diag.dismiss();
				}
				else{
					JSONArray array;
					try {
						// Eleven string fields are read per object; one missing key throws and
						// discards the entire reply.
						array = new JSONArray(result);
						JSONObject object = new JSONObject();
						final List<Drug> list = new ArrayList<Drug>();
						for(int i = 0; i < array.length(); i++){
							object = array.getJSONObject(i);
							Drug l = new Drug();
							l.setDrugprice_barcode(object.getString("drugprice_barcode"));
							l.setDrugprice_fatory(object.getString("drugprice_fatory"));
							l.setDrugprice_form(object.getString("drugprice_form"));
							l.setDrugprice_name(object.getString("drugprice_name"));
							l.setDrugprice_price(object.getString("drugprice_price"));
							l.setDrugprice_spes(object.getString("drugprice_spes"));
							l.setDrugprice_unit(object.getString("drugprice_unit"));
							l.setDrugunit_iccode(object.getString("drugunit_iccode"));
							l.setDrugunit_name(object.getString("drugunit_name"));
							l.setDrugunit_address(object.getString("drugunit_address"));
							l.setDrugprice_edittime(object.getString("drugprice_edittime"));
							list.add(l);
						}
						// Adapter and list come from the same list, so click positions index it
						// directly.
						listV.setAdapter(new drugPro_adapter(yaopin_search.this,list));
						listV.setOnItemClickListener(new OnItemClickListener() {
							public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
								Intent it = new Intent(yaopin_search.this, drugDes_activity.class);
								Bundle bd = new Bundle();
								// putSerializable needs a Serializable, so Drug must implement it
								// for this to compile; the target activity reads it back under the
								// key "drug".
								bd.putSerializable("drug", list.get(position));
								it.putExtras(bd);
								startActivity(it);
							}
						});
						// Dismissed only after the list is installed, so the dialog covers parsing
						// and adapter setup.
						diag.dismiss();
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(yaopin_search.this, "数据解析出现错误！！！", Toast.LENGTH_SHORT).show();
						// Parse failure keeps the previous adapter and listener active.
						diag.dismiss();
					}
				}
			}
		}
}
