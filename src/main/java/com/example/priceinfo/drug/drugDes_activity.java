/*
 * Shows one drug's details and, under them, a list of other drugs with the same name. onCreate
 * reads the Drug passed in the starting Intent, fills the text views, then starts SearchDrugByKey
 * with the drug's name. The task's background step makes a SOAP findDrugByKey call. Its UI-thread
 * step shows a toast for a "1" or "error" reply, or parses the JSON array into the list view.
 * Tapping a list row opens another instance of this screen for that row's Drug.
 */
package com.example.priceinfo.drug;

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
import android.widget.TextView;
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

/**
 * 药品详情
 */
public class drugDes_activity extends Activity {
	/**
	 * Same endpoint as the index screen. Url.getWebsiteUrl() is read once, when the class loads.
	 */
	private static final String SERVICE_URL = Url.getWebsiteUrl() + "/WujiaWebservice/DrugServicePort?wsdl";
	/**
	 * SOAP namespace for the request element; it must match the namespace used in the soapAction
	 * strings below.
	 */
	private static final String SERVICE_NAMESPACE = "http://Service/";
	private TextView name, price, address, guige, factory, unit,danweis;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.drug_des);
		Drug d = new Drug();
		// Precondition: the Intent must carry a Serializable Drug under "drug", as both
		// activities' row clicks put it; without it d is null and the setText calls below throw.
		d = (Drug) getIntent().getSerializableExtra("drug");
		// initView must run after setContentView and before the setText calls, since the fields
		// are null until findViewById fills them.
		initView();
		name.setText(d.getDrugprice_name());
		price.setText(d.getDrugprice_price());
		unit.setText(d.getDrugunit_name());
		address.setText(d.getDrugunit_address());
		guige.setText(d.getDrugprice_spes());
		factory.setText(d.getDrugprice_fatory());
		danweis.setText(d.getDrugprice_unit());
		// The search key is the shown drug's name, so the list below holds every record the
		// service matches for that name, which may include this same drug.
		SearchDrugByKey s = new SearchDrugByKey();
		s.execute(d.getDrugprice_name());
	}

	/**
	 * 初始化布局文件的内容
	 */
	public void initView() {
		name = (TextView) findViewById(R.id.name);
		price = (TextView) findViewById(R.id.price);
		unit = (TextView) findViewById(R.id.unit);
		address = (TextView) findViewById(R.id.address);
		guige = (TextView) findViewById(R.id.guige);
		factory = (TextView) findViewById(R.id.factory);
		listView = (ListView) findViewById(R.id.listView1);
		danweis = (TextView)findViewById(R.id.danweis);
	}


	/**
	 * 根据关键字搜索的异步任务
	 */
	class SearchDrugByKey extends AsyncTask<String, Void, String> {
		/**
		 * The dialog is built when the task object is constructed, which happens in onCreate on
		 * the UI thread, so it is bound to this activity's window.
		 */
		ProgressDialog diag = new ProgressDialog(drugDes_activity.this);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			diag.setMessage("Loading....");
			diag.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			// Starting at "error" means a call that returns a null response without throwing still
			// ends in the failure branch of onPostExecute.
			String result = "error";
			String namespace = SERVICE_NAMESPACE;
			String methodName = "findDrugByKey";
			String endpoint = SERVICE_URL;
			String soapAction = "http://Service/findDrugByKey";
			SoapObject rpc = null;
			rpc = new SoapObject(namespace, methodName);
			// The service takes one argument named arg0; only the first execute parameter is sent.
			rpc.addProperty("arg0", arg0[0]);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.bodyOut = rpc;
			envelope.setOutputSoapObject(rpc);
			HttpTransportSE transport = new HttpTransportSE(endpoint);
			transport.debug = true;
			try {
				transport.call(soapAction, envelope);
				// The reply is read as a single primitive whose text is either a status word or a
				// JSON array.
				SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
				if (response != null) {
					result = response.toString();
				}
			} catch (IOException e) {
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
			// The reply "1" and the local marker "error" are checked before JSON parsing, so
			// neither is ever handed to the JSONArray constructor.
			if (result.equals("1")) {
				Toast.makeText(drugDes_activity.this, "数据暂无！！！", Toast.LENGTH_SHORT)
						.show();
				diag.dismiss();
			} else if (result.equals("error")) {
				Toast.makeText(drugDes_activity.this, "获取数据失败，请重新获取！！",
						Toast.LENGTH_SHORT).show();
				diag.dismiss();
			} else {
				try {

					// Every element must be an object with all eleven keys; getString throws
					// JSONException on any missing key, so one bad record drops the whole list and
					// lands in the catch below.
					JSONArray json = new JSONArray(result);
					JSONObject jsonObj = new JSONObject();
					// final because the row-click listener reads it later; rows map to list
					// positions in the order the adapter was given.
					final List<Drug> list = new ArrayList<Drug>();
					for (int i = 0; i < json.length(); i++) {
						jsonObj = json.getJSONObject(i);
						Drug drug = new Drug();
						drug.setDrugprice_barcode(jsonObj
								.getString("drugprice_barcode"));
						drug.setDrugprice_fatory(jsonObj
								.getString("drugprice_fatory"));
						drug.setDrugprice_form(jsonObj
								.getString("drugprice_form"));
						drug.setDrugprice_name(jsonObj
								.getString("drugprice_name"));
						drug.setDrugprice_price(jsonObj
								.getString("drugprice_price"));
						drug.setDrugprice_spes(jsonObj
								.getString("drugprice_spes"));
						drug.setDrugprice_unit(jsonObj
								.getString("drugprice_unit"));
						drug.setDrugunit_iccode(jsonObj
								.getString("drugunit_iccode"));
						drug.setDrugunit_name(jsonObj
								.getString("drugunit_name"));
						drug.setDrugunit_address(jsonObj
								.getString("drugunit_address"));
						drug.setDrugprice_edittime(jsonObj
								.getString("drugprice_edittime"));
						list.add(drug);
					}
					drugPro_adapter da = new drugPro_adapter(drugDes_activity.this, list);
					listView.setAdapter(da);
					listView.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							// Each tap stacks a new detail screen, which in turn runs its own name
							// search.
							Intent it = new Intent(drugDes_activity.this, drugDes_activity.class);
							Bundle b = new Bundle();
							b.putSerializable("drug", list.get(arg2));
							it.putExtras(b);
							startActivity(it);
						}
					});
					// The dialog is dismissed on each branch, success and parse failure alike, so
					// it never stays up after the reply.
					diag.dismiss();
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(drugDes_activity.this, "数据解析出现错误！！！",
							Toast.LENGTH_SHORT).show();
					diag.dismiss();
				}
			}
		}
	}
}
