/*
 * Lists drugstores from a SOAP web service, filtered either by area through seven tappable text
 * tabs or by a typed keyword. onCreate connects the tabs to onClick and at once runs findDrug with
 * "1", so the list is filled as soon as the screen opens; the search button runs findDrugUnit with
 * the box text. Both tasks show a progress dialog, call the service off the UI thread, and in
 * onPostExecute turn a JSON array reply into DrugUnit rows. Tapping a row opens yaodian_drug. The
 * field tag records which tab is highlighted, so the next tab click can reset just that one.
 */
package com.example.priceinfo.drug;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

//药店查询界面
public class yaodian_search extends Activity implements OnClickListener{
	/**
	 * Used to build each SoapObject request; the SOAP action strings in the tasks repeat this
	 * prefix literally, so both must change together.
	 */
	private static final String SERVICE_NAMESPACE = "http://Service/";
	/**
	 * Url.getWebsiteUrl() is read once when the class loads, so the host stays fixed for the life of the
	 * process.
	 */
	private static final String SERVICE_URL = Url.getWebsiteUrl()+"/WujiaWebservice/DrugServicePort?wsdl";
	/**
	 * Area tabs, each sending its own code to findYdByArea: qb "1", ts "001", dy "002", xt "003",
	 * fc "004", ny "005", dp "006".
	 */
	private TextView qb,ts,dy,xt,fc,ny,dp;
	private EditText key;
	private Button search;
	private ListView listV;
	/**
	 * Index meanings: 0 qb, 1 ts, 2 dy, 3 xt, 4 fc, 5 ny, 6 dp. The Java default of 0 agrees with
	 * the all-areas load started in onCreate.
	 */
	private int tag;//当前选中的地区选项，0 为全部
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.yaodian_search);
		qb = (TextView) findViewById(R.id.qb);
		qb.setOnClickListener(this);
		ts = (TextView) findViewById(R.id.ts);
		ts.setOnClickListener(this);
		ny = (TextView) findViewById(R.id.ny);
		ny.setOnClickListener(this);
		xt = (TextView) findViewById(R.id.xt);
		xt.setOnClickListener(this);
		dp = (TextView) findViewById(R.id.dp);
		dp.setOnClickListener(this);
		fc = (TextView) findViewById(R.id.fc);
		fc.setOnClickListener(this);
		dy = (TextView) findViewById(R.id.dy);
		dy.setOnClickListener(this);
		listV = (ListView) findViewById(R.id.list);
		//搜索框
		key = (EditText) findViewById(R.id.key);
		//通过地区搜索药店
		findDrug dd = new findDrug();
		// Initial load of every area, matching tag's starting value 0 (qb).
		dd.execute("1");
		
		search = (Button) findViewById(R.id.search);
		// A new task is built on each press because an AsyncTask instance can execute only once;
		// an empty box sends "" as the keyword.
		search.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				findDrugUnit d1 = new findDrugUnit();
				d1.execute(key.getText().toString());
			}
		});
	}
	//通过地区来查询药店
	public void onClick(View v) {
		// Each case highlights the tapped tab, whitens only the tab named by the old tag, stores
		// the new tag and starts a fresh findDrug. Example: tag is 3 (xt) and fc is tapped, so fc
		// turns #1C86EE, inner case 3 whitens xt, tag becomes 4 and "004" is sent. The inner
		// switch has no case for the tapped tab's own index, so tapping the selected tab keeps it
		// highlighted and simply reruns the query.
		switch (v.getId()) {
		//全部	
		case R.id.qb :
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
			default:
				break;
			}	
			// Set only after the inner switch, which must still read the previous tab index.
			tag = 0;
			findDrug dd = new findDrug();
			dd.execute("1");
			break;
		case R.id.ts :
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
			default:
				break;
			}
			tag = 1;
			findDrug dd1 = new findDrug();
			dd1.execute("001");
			break;
		case R.id.dy :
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
			default:
				break;
			}
			tag = 2;
			findDrug dd2 = new findDrug();
			dd2.execute("002");
			break;
		case R.id.xt :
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
			default:
				break;
			}
			tag = 3;
			findDrug dd3 = new findDrug();
			dd3.execute("003");
			break;	
			case R.id.fc :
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
				default:
					break;
				}
				tag = 4;
				findDrug dd4 = new findDrug();
				dd4.execute("004");
				break;
			case R.id.ny :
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
				default:
					break;
				}
				tag = 5;
				findDrug dd5 = new findDrug();
				dd5.execute("005");
				break;
			case R.id.dp :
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
				default:
					break;
				}
				tag = 6;
				findDrug dd6 = new findDrug();
				dd6.execute("006");
				break;
		default:
			break;
		}
		
	}
	//通过地区来搜素药店
	class findDrug extends AsyncTask<String, Void, String>{
		/**
		 * Built with the task on the UI thread, so each query gets its own dialog.
		 */
		ProgressDialog diag = new ProgressDialog(yaodian_search.this);
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			diag.setMessage("Loading....");
			diag.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// Sentinel that onPostExecute tests for, alongside the service's "1" reply.
			String result = "error";
			SoapObject request = new SoapObject(SERVICE_NAMESPACE, "findYdByArea");
			// The service takes a single argument, arg0, holding the area code.
			request.addProperty("arg0", params[0]);
			
			SoapSerializationEnvelope  envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.bodyOut = request;
			envelope.setOutputSoapObject(request);
			HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICE_URL);
			httpTransportSE.debug = true;
			try {
				// The action string must name the same method as the request; this blocking
				// network call is why it runs in doInBackground rather than on the UI thread.
				httpTransportSE.call("http://Service/findYdByArea", envelope);
				// The reply is expected to be a single string primitive. A null response leaves
				// result as "error".
				SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
				if(object != null){
					result = object.toString();
				}
			} catch (IOException e) {
				// Network and XML parse failures both become "error", which onPostExecute turns
				// into the retry toast.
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
			//表示查询的获取结果
			if(result.equals("1")){
				diag.dismiss();
				listV.setAdapter(new drugUniteList_adapter(yaodian_search.this, null));
				Toast.makeText(yaodian_search.this, "数据暂无！！！", Toast.LENGTH_SHORT).show();
			}
			else if(result.equals("error")){
				diag.dismiss();
				Toast.makeText(yaodian_search.this, "获取数据失败，请重新获取！！", Toast.LENGTH_SHORT).show();
			}
			else{
				diag.dismiss();
				JSONArray array;
				try {
					// Any other reply is parsed as a JSON array; a missing key makes getString
					// throw JSONException, dropping the whole reply rather than just that row.
					array = new JSONArray(result);
					JSONObject object = new JSONObject();
					// Final so the click listener can capture it; positions in the list view match
					// indexes here because the adapter is built from this same list.
					final List<DrugUnit> list = new ArrayList<DrugUnit>();
					for(int i = 0; i < array.length(); i++){
						object = array.getJSONObject(i);
						DrugUnit du = new DrugUnit();
						du.setDrugunit_address(object.getString("drugunit_address"));
						du.setDrugunit_iccode(object.getString("drugunit_iccode"));
						du.setDrugunit_linkman(object.getString("drugunit_linkman"));
						du.setDrugunit_name(object.getString("drugunit_name"));
						du.setDrugunit_phone(object.getString("drugunit_phone"));
						list.add(du);
					}
					listV.setAdapter(new drugUniteList_adapter(yaodian_search.this,list));
					// Re-registered on each successful load so clicks always read the newest list.
					listV.setOnItemClickListener(new OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							Intent it = new Intent(yaodian_search.this, yaodian_drug.class);
							Bundle bd = new Bundle();
							// Only code, address and name are forwarded; linkman and phone stay in
							// the row object.
							bd.putSerializable("code", list.get(position).getDrugunit_iccode());
							bd.putSerializable("address", list.get(position).getDrugunit_address());
							bd.putSerializable("name", list.get(position).getDrugunit_name());
							it.putExtras(bd);
							startActivity(it);
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
					// Parse failure leaves the earlier adapter and click listener in place.
					Toast.makeText(yaodian_search.this, "数据解析出现错误！！！", Toast.LENGTH_SHORT).show();
					diag.dismiss();
				}
			}
		}
	}
	//通过关键字来搜素药店
	class findDrugUnit extends AsyncTask<String, Void, String>{
		/**
		 * Follows the same flow as findDrug; only the remote method and its argument differ.
		 */
		ProgressDialog diag = new ProgressDialog(yaodian_search.this);
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			diag.setMessage("Loading....");
			diag.show();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = "error";
			// Keyword search; the reply uses the same convention of "1", "error" or a JSON array.
			SoapObject request = new SoapObject(SERVICE_NAMESPACE, "findYdByKey");
			// The raw text from the search box, unchanged.
			request.addProperty("arg0", params[0]);
			
			SoapSerializationEnvelope  envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.bodyOut = request;
			envelope.setOutputSoapObject(request);
			HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICE_URL);
			httpTransportSE.debug = true;
			try {
				// Action string must match the findYdByKey method name above.
				httpTransportSE.call("http://Service/findYdByKey", envelope);
				SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
				if(object != null){
					result = object.toString();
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
			//表示查询的获取结果
			if(result.equals("1")){
				diag.dismiss();
				// A keyword with no hits clears whatever area list was shown.
				listV.setAdapter(new drugUniteList_adapter(yaodian_search.this, null));
				Toast.makeText(yaodian_search.this, "数据暂无！！！", Toast.LENGTH_SHORT).show();
			}
			else if(result.equals("error")){
				diag.dismiss();
				Toast.makeText(yaodian_search.this, "获取数据失败，请重新获取！！", Toast.LENGTH_SHORT).show();
			}
			else{
				diag.dismiss();
				JSONArray array;
				try {
					array = new JSONArray(result);
					JSONObject object = new JSONObject();
					final List<DrugUnit> list = new ArrayList<DrugUnit>();
					for(int i = 0; i < array.length(); i++){
						object = array.getJSONObject(i);
						DrugUnit du = new DrugUnit();
						du.setDrugunit_address(object.getString("drugunit_address"));
						du.setDrugunit_iccode(object.getString("drugunit_iccode"));
						du.setDrugunit_linkman(object.getString("drugunit_linkman"));
						du.setDrugunit_name(object.getString("drugunit_name"));
						du.setDrugunit_phone(object.getString("drugunit_phone"));
						list.add(du);
					}
					// The keyword results replace the area list while tag and the tab colors are
					// untouched, so the highlighted tab still shows the last area chosen.
					listV.setAdapter(new drugUniteList_adapter(yaodian_search.this,list));
					listV.setOnItemClickListener(new OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							Intent it = new Intent(yaodian_search.this, yaodian_drug.class);
							Bundle bd = new Bundle();
							// Same three extras and keys as the area search, so yaodian_drug
							// receives identical input from both paths.
							bd.putSerializable("code", list.get(position).getDrugunit_iccode());
							bd.putSerializable("address", list.get(position).getDrugunit_address());
							bd.putSerializable("name", list.get(position).getDrugunit_name());
							it.putExtras(bd);
							startActivity(it);
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(yaodian_search.this, "数据解析出现错误！！！", Toast.LENGTH_SHORT).show();
					// Reached after the dialog was already dismissed at the start of this branch.
					diag.dismiss();
				}
			}
		}
	}
}
