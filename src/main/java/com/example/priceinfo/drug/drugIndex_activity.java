/*
 * Entry screen for drug price lookups, mainly by barcode scan. The scan button starts
 * CaptureActivity for a result. onActivityResult takes the "result" extra as the code and runs
 * SaomiaoDrug, which calls the SOAP method findDrugByBarcode. It then fills the list view with
 * Drug rows whose taps open drugDes_activity. Three other buttons start the yiyuan_search,
 * yaodian_search and yaopin_search activities. The class also declares a keyword search task and a
 * findAllUnit task. Each uses the same SOAP call and "1"/"error"/JSON handling. The unit task's
 * rows open drugList_activity with the unit's iccode under "code".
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
import android.widget.ListView;
import android.widget.Toast;

import com.example.adapter.drugPro_adapter;
import com.example.adapter.drugUniteList_adapter;
import com.example.entity.Drug;
import com.example.entity.DrugUnit;
import com.example.priceinfo.R;
import com.zxing.activity.CaptureActivity;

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

public class drugIndex_activity extends Activity {
	/**
	 * Read once at class load from Url.getWebsiteUrl(); all four tasks post to this one endpoint
	 * and differ only in method name and arguments.
	 */
	private static final String SERVICE_URL = Url.getWebsiteUrl() + "/WujiaWebservice/DrugServicePort?wsdl";
	private static final String SERVICE_NAMESPACE = "http://Service/";
	private ListView listView;
	/**
	 * saomiao gets its listener in onCreate; yy, yd and yp get theirs inside initView.
	 */
	private Button saomiao, yy, yd, yp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.drugindex);
		// Must follow setContentView, since initView looks up views in that layout and the next
		// line needs saomiao non-null.
		initView();
		saomiao.setOnClickListener(new Saomiao());
	}

	/**
	 * 初始化布局报元素
	 */
	public void initView() {
		listView = (ListView) findViewById(R.id.list);
		saomiao = (Button) findViewById(R.id.saomiao);
		yy = (Button) findViewById(R.id.yy);
		yy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(drugIndex_activity.this,
						yiyuan_search.class);
				startActivity(i);
			}
		});
		yd = (Button) findViewById(R.id.yd);
		yd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(drugIndex_activity.this,
						yaodian_search.class);
				startActivity(i);
			}
		});
		yp = (Button) findViewById(R.id.yp);
		yp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(drugIndex_activity.this,
						yaopin_search.class);
				startActivity(i);
			}
		});
	}

	/**
	 * 获取扫描结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked; a cancelled scan returns without starting a request.
		if (resultCode == RESULT_OK) {
			// Precondition: on RESULT_OK the scanner's Intent carries the scanned text under
			// "result"; it is sent unchanged as the barcode argument.
			String code = data.getExtras().getString("result");
			SaomiaoDrug sd = new SaomiaoDrug();
			sd.execute(code);
		}
	}

	/**
	 * 到扫描界面
	 */
	class Saomiao implements OnClickListener {

		@Override
		public void onClick(View arg0) {
			// Request code 0; onActivityResult above does not compare it, so any OK result from a
			// child started for a result is treated as a scan.
			Intent i = new Intent(drugIndex_activity.this, CaptureActivity.class);
			startActivityForResult(i, 0);
		}
	}

	/**
	 * 根据条形码搜索的异步任务
	 */
	class SaomiaoDrug extends AsyncTask<String, Void, String> {
		/**
		 * Built with the task on the UI thread; one dialog per task instance, shown in
		 * onPreExecute and dismissed on every outcome in onPostExecute.
		 */
		ProgressDialog diag = new ProgressDialog(drugIndex_activity.this);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			diag.setMessage("Loading....");
			diag.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			// Default kept when the response is null, and reset by both catch blocks, so
			// onPostExecute sees exactly "error" on any transport or parse failure.
			String result = "error";
			String namespace = SERVICE_NAMESPACE;
			String methodName = "findDrugByBarcode";
			String endpoint = SERVICE_URL;
			String soapAction = "http://Service/findDrugByBarcode";
			SoapObject rpc = null;
			rpc = new SoapObject(namespace, methodName);
			// The barcode goes out as the single argument arg0 that findDrugByBarcode expects.
			rpc.addProperty("arg0", arg0[0]);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.bodyOut = rpc;
			envelope.setOutputSoapObject(rpc);
			HttpTransportSE transport = new HttpTransportSE(endpoint);
			transport.debug = true;
			try {
				transport.call(soapAction, envelope);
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
			// Logs the raw reply, including "1" and "error", before it is classified.
			Log.i("druIndex", "----->" + result);
			// Dispatch order: reply "1" gets one toast, local "error" gets another, and anything
			// else is taken as a JSON array of drug objects.
			if (result.equals("1")) {
				Toast.makeText(drugIndex_activity.this, "数据暂无！！！", Toast.LENGTH_SHORT)
						.show();
				diag.dismiss();
			} else if (result.equals("error")) {
				Toast.makeText(drugIndex_activity.this, "获取数据失败，请重新获取！！",
						Toast.LENGTH_SHORT).show();
				diag.dismiss();
			} else {
				try {

					// A reply that is none of the three cases and not a JSON array throws here and
					// shows the parse-error toast.
					JSONArray json = new JSONArray(result);
					JSONObject jsonObj = new JSONObject();
					final List<Drug> list = new ArrayList<Drug>();
					for (int i = 0; i < json.length(); i++) {
						// Each element is copied field by field into a new Drug; a missing key
						// aborts the loop, so no partial list is shown.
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
					drugPro_adapter da = new drugPro_adapter(
							drugIndex_activity.this, list);
					// Replaces whatever the list showed before, such as results from an earlier
					// scan.
					listView.setAdapter(da);
					listView.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							Intent it = new Intent(drugIndex_activity.this,
									drugDes_activity.class);
							Bundle b = new Bundle();
							// arg2 is the clicked position, which indexes the same list the
							// adapter was built from; the Drug goes to drugDes_activity under the
							// key it reads.
							b.putSerializable("drug", list.get(arg2));
							it.putExtras(b);
							startActivity(it);
						}
					});
					diag.dismiss();
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(drugIndex_activity.this, "数据解析出现错误！！！",
							Toast.LENGTH_SHORT).show();
					diag.dismiss();
				}
			}
		}
	}

	/**
	 * 根据关键字搜索的异步任务
	 */
	class SearchDrugByKey extends AsyncTask<String, Void, String> {
		/**
		 * Same request and parsing as SaomiaoDrug but calls findDrugByKey with a keyword; the rows
		 * land in this screen's shared listView.
		 */
		ProgressDialog diag = new ProgressDialog(drugIndex_activity.this);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			diag.setMessage("Loading....");
			diag.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			String result = "error";
			String namespace = SERVICE_NAMESPACE;
			String methodName = "findDrugByKey";
			String endpoint = SERVICE_URL;
			String soapAction = "http://Service/findDrugByKey";
			SoapObject rpc = null;
			rpc = new SoapObject(namespace, methodName);
			// The keyword is the first execute argument; an execute call with no arguments would
			// make this index throw.
			rpc.addProperty("arg0", arg0[0]);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.bodyOut = rpc;
			envelope.setOutputSoapObject(rpc);
			HttpTransportSE transport = new HttpTransportSE(endpoint);
			transport.debug = true;
			try {
				transport.call(soapAction, envelope);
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
			Log.i("druIndex", "----->" + result);
			if (result.equals("1")) {
				Toast.makeText(drugIndex_activity.this, "数据暂无！！！", Toast.LENGTH_SHORT)
						.show();
				diag.dismiss();
			} else if (result.equals("error")) {
				Toast.makeText(drugIndex_activity.this, "获取数据失败，请重新获取！！",
						Toast.LENGTH_SHORT).show();
				diag.dismiss();
			} else {
				try {

					JSONArray json = new JSONArray(result);
					JSONObject jsonObj = new JSONObject();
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
					drugPro_adapter da = new drugPro_adapter(
							drugIndex_activity.this, list);
					// Like the barcode task, this swaps in a new adapter and a new click listener,
					// so the list shows the most recent task's results.
					listView.setAdapter(da);
					listView.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							Intent it = new Intent(drugIndex_activity.this,
									drugDes_activity.class);
							Bundle b = new Bundle();
							b.putSerializable("drug", list.get(arg2));
							it.putExtras(b);
							startActivity(it);
						}
					});
					diag.dismiss();
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(drugIndex_activity.this, "数据解析出现错误！！！",
							Toast.LENGTH_SHORT).show();
					diag.dismiss();
				}
			}
		}
	}

	/**
	 * 获得药店列表
	 */
	class findDrugUnit extends AsyncTask<String, Void, String> {
		/**
		 * Requests the full list of units and shows them with drugUniteList_adapter instead of
		 * drug rows.
		 */
		ProgressDialog diag = new ProgressDialog(drugIndex_activity.this);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			diag.setMessage("Loading....");
			diag.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			String result = "error";
			String namespace = SERVICE_NAMESPACE;
			String methodName = "findAllUnit";
			String endpoint = SERVICE_URL;
			String soapAction = "http://Service/findAllUnit";
			SoapObject rpc = null;
			// findAllUnit takes no arguments, so no property is added and any execute parameters
			// are ignored.
			rpc = new SoapObject(namespace, methodName);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.bodyOut = rpc;
			envelope.setOutputSoapObject(rpc);
			HttpTransportSE transport = new HttpTransportSE(endpoint);
			transport.debug = true;
			try {
				transport.call(soapAction, envelope);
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
			// Same reply dispatch as the drug tasks, but here the dialog is dismissed before each
			// toast.
			if (result.equals("1")) {
				diag.dismiss();
				Toast.makeText(drugIndex_activity.this, "数据暂无！！！",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("error")) {
				diag.dismiss();
				Toast.makeText(drugIndex_activity.this, "获取数据失败，请重新获取！！",
						Toast.LENGTH_SHORT).show();
			} else {
				// Dismissed before parsing, so a JSONException only has to show its toast; the
				// second dismiss in the catch acts on a dialog already closed.
				diag.dismiss();
				try {

					JSONArray json = new JSONArray(result);
					JSONObject jsonObj = new JSONObject();
					// Each unit needs all five keys; getString fails on the first missing one and
					// no list is shown.
					final List<DrugUnit> list = new ArrayList<DrugUnit>();
					for (int i = 0; i < json.length(); i++) {
						jsonObj = json.getJSONObject(i);
						DrugUnit drugunit = new DrugUnit();
						drugunit.setDrugunit_address(jsonObj
								.getString("drugunit_address"));
						drugunit.setDrugunit_iccode(jsonObj
								.getString("drugunit_iccode"));
						drugunit.setDrugunit_linkman(jsonObj
								.getString("drugunit_linkman"));
						drugunit.setDrugunit_name(jsonObj
								.getString("drugunit_name"));
						drugunit.setDrugunit_phone(jsonObj
								.getString("drugunit_phone"));
						list.add(drugunit);
					}
					drugUniteList_adapter da = new drugUniteList_adapter(
							drugIndex_activity.this, list);
					listView.setAdapter(da);
					listView.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							Intent it = new Intent(drugIndex_activity.this,
									drugList_activity.class);
							Bundle b = new Bundle();
							// Only the unit's iccode string is passed on, under "code", not the
							// whole DrugUnit.
							b.putSerializable("code", list.get(arg2)
									.getDrugunit_iccode());
							it.putExtras(b);
							startActivity(it);
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(drugIndex_activity.this, "数据解析出现错误！！！",
							Toast.LENGTH_SHORT).show();
					diag.dismiss();
				}
			}
		}

	}
}
