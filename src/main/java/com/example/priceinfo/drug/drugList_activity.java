/*
 * Shows the hospital charge items for one unit code. onCreate reads the "code" extra and starts
 * SearchDrugByCode, which calls the SOAP operation findDrugByUnitCode off the UI thread and
 * returns its text reply. onPostExecute treats "1" as no data and "error" as a failed call. Any
 * other reply is read as a JSON array whose objects become DrugCharge rows, shown through the
 * drug_charge adapter. The progress dialog shown in onPreExecute is dismissed in each branch of
 * onPostExecute.
 */
package com.example.priceinfo.drug;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.adapter.drug_charge;
import com.example.entity.DrugCharge;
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

public class drugList_activity extends Activity {
	private static final String SERVICE_NAMESPACE = "http://Service/";
	/**
	 * Static final, so the base URL from Url.getWebsiteUrl() is read once when the class is
	 * initialized, not on each request.
	 */
	private static final String SERVICE_URL = Url.getWebsiteUrl()
			+ "/WujiaWebservice/DrugServicePort?wsdl";
	private ListView listView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.druglist);
		listView = (ListView) findViewById(R.id.list);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The extra is read with getSerializable and cast, so the launching intent must put a
		// String under "code"; it reaches doInBackground as params[0].
		String code = (String) bundle.getSerializable("code");
		
		SearchDrugByCode s = new SearchDrugByCode();
		s.execute(code);

	}

	class SearchDrugByCode extends AsyncTask<String, Void, String> {
		/**
		 * Created when the task object is constructed in onCreate, on the UI thread and bound to
		 * this activity.
		 */
		ProgressDialog diag = new ProgressDialog(drugList_activity.this);

		protected void onPreExecute() {
			super.onPreExecute();
			diag.setMessage("Loading....");
			diag.show();
		}

		protected String doInBackground(String... params) {
			// The default stays if the call succeeds but returns a null response, so an empty
			// reply is reported like a network failure.
			String result = "error";
			// 指定WebService的命名空间和调用的方法名
			SoapObject rpc = new SoapObject(SERVICE_NAMESPACE,
					"findDrugByUnitCode");
			// 设置调用WebService接口需要传入的参数arg0
			rpc.addProperty("arg0", params[0]);
			// 生成调用WebService方法的SOAP请求信息,并指定SOAP的版本
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.bodyOut = rpc;
			envelope.setOutputSoapObject(rpc);

			HttpTransportSE transport = new HttpTransportSE(SERVICE_URL);
			transport.debug = true;

			 try {
				transport.call(SERVICE_NAMESPACE + "findDrugByUnitCode",
						envelope);
				// 获取返回的数据
				SoapPrimitive object = (SoapPrimitive) envelope.getResponse();
				// 获取返回的结果
				if (object != null) {
					result = object.toString();
				}
			} catch (IOException e) {
				e.printStackTrace();
				result="error";
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				result="error";
			}

			return result;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// 更新用户界面,显示获得的响应消息
			Log.i("druIndex", "----->" + result);
			// "1" is checked before parsing because it is a sentinel for no matching rows and
			// would not parse as a JSON array.
			if (result.equals("1")) {
				Toast.makeText(drugList_activity.this,"数据暂无！！！", Toast.LENGTH_SHORT).show();
				diag.dismiss();
			} else if(result.equals("error")){
				Toast.makeText(drugList_activity.this,"获取数据失败，请重新获取！！",Toast.LENGTH_SHORT).show();
				diag.dismiss();
			}else{
				try {
					// A missing key in any object makes getString throw JSONException, which drops
					// the whole list and shows the parse-error toast. An input of "[]" gives an
					// empty list and an empty ListView.
					JSONArray array = new JSONArray(result);
					JSONObject object = new JSONObject();
					List<DrugCharge> list = new ArrayList<DrugCharge>();
					for (int i = 0; i < array.length(); i++) {
						object = array.getJSONObject(i);
						DrugCharge drug = new DrugCharge();
						drug.setDrugunit_iccode(object.getString("drugunit_iccode"));
						drug.setHospitalcharge_adddate(object.getString("hospitalcharge_adddate"));
						drug.setHospitalcharge_class(object.getString("hospitalcharge_class"));
						drug.setHospitalcharge_price(object.getString("hospitalcharge_price"));
						drug.setHospitalcharge_remark(object.getString("hospitalcharge_remark"));
						drug.setHospitalcharge_unit(object.getString("hospitalcharge_unit"));
						drug.setHospitalcharge_xmkey(object.getString("hospitalcharge_xmkey"));
						drug.setHospitalcharge_xmname(object.getString("hospitalcharge_xmname"));
						drug.setHospitalcharge_xmnum(object.getString("hospitalcharge_xmnum"));
						list.add(drug);
					}
					// The adapter is set only after every row has parsed, so the ListView never
					// shows a partial result.
					listView.setAdapter(new drug_charge(drugList_activity.this, list));
					
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							
						}
					});
					diag.dismiss();
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(drugList_activity.this,
							"数据解析出现错误！！！", Toast.LENGTH_SHORT).show();
					diag.dismiss();
				}
			}
		}
	}
}
