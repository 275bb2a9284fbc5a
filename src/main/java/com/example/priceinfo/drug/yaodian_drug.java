/*
 * Lists drug prices for one pharmacy code. onCreate reads the "code", "address" and "name" extras,
 * keeps the address and name in fields, and starts SearchDrug with the code. SearchDrug calls the
 * SOAP operation findDrugByCode in the background and returns the text reply or "error".
 * onPostExecute answers "1" and "error" with toasts. Otherwise it parses a JSON array into Drug
 * objects, stamps each with the stored name and address, and binds them through drugPro_adapter.
 * Tapping a row opens drugDes_activity with that Drug. The progress dialog is dismissed in each
 * branch.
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

public class yaodian_drug extends Activity {
	private static final String SERVICE_NAMESPACE = "http://Service/";
	private static final String SERVICE_URL = Url.getWebsiteUrl()
				+ "/WujiaWebservice/DrugServicePort?wsdl";
	private ListView listView;
	/**
	 * Taken from the launching intent, not from the server reply, and copied onto every parsed
	 * Drug in onPostExecute.
	 */
	private String address;
	private String name;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.druglist);
        listView=(ListView) findViewById(R.id.list);
        Intent intent=getIntent();
        Bundle bundle=intent.getExtras();
        // Each extra is cast to String, so the caller must store Strings under these keys. They
        // are assigned before execute, so the fields are set by the time onPostExecute reads them.
        String code=(String) bundle.getSerializable("code");
        address=(String) bundle.getSerializable("address");
        name=(String) bundle.getSerializable("name");
        SearchDrug s = new SearchDrug();
		s.execute(code);  

	}
	class SearchDrug extends AsyncTask<String, Void, String> {
		/**
		 * Created with the task in onCreate on the UI thread and shown in onPreExecute before the
		 * background call starts.
		 */
		ProgressDialog diag = new ProgressDialog(yaodian_drug.this);

		protected void onPreExecute() {
			super.onPreExecute();
			diag.setMessage("Loading....");
			diag.show();
		}

		protected String doInBackground(String... params) {
			
			// Kept if the response is null, so onPostExecute shows the same retry toast as for an
			// IOException or XmlPullParserException.
			String result = "error";
			// 指定WebService的命名空间和调用的方法名
			SoapObject rpc = new SoapObject(SERVICE_NAMESPACE, "findDrugByCode");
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
				transport.call(SERVICE_NAMESPACE + "findDrugByCode", envelope);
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
			// The sentinel "1" means no drugs for this code. It must be tested before JSON
			// parsing, where it would otherwise fail as a non-array.
			if (result.equals("1")) {
				Toast.makeText(yaodian_drug.this,"数据暂无！！！", Toast.LENGTH_SHORT).show();
				diag.dismiss();
			} else if(result.equals("error")){
				Toast.makeText(yaodian_drug.this,"获取数据失败，请重新获取！！",Toast.LENGTH_SHORT).show();
				diag.dismiss();
			}else{
				try {
					// Every listed key must be present in every object. One missing key throws
					// JSONException and discards all rows, leading to the parse-error toast.
					JSONArray array = new JSONArray(result);
					JSONObject object = new JSONObject();
					// Declared final because the click listener below captures it to look up the
					// tapped Drug.
					final List<Drug> list = new ArrayList<Drug>();
					for (int i = 0; i < array.length(); i++) {
						object = array.getJSONObject(i);
						Drug drug = new Drug();
						drug.setDrugprice_barcode(object.getString("drugprice_barcode"));
						drug.setDrugprice_fatory(object.getString("drugprice_fatory"));
						drug.setDrugprice_form(object.getString("drugprice_form"));
						drug.setDrugprice_name(object.getString("drugprice_name"));
						drug.setDrugprice_price(object.getString("drugprice_price"));
						drug.setDrugprice_spes(object.getString("drugprice_spes"));
						drug.setDrugprice_unit(object.getString("drugprice_unit"));
						drug.setDrugunit_iccode(object.getString("drugunit_iccode"));
						// The same name and address from the intent are applied to every row, so
						// all entries show one pharmacy.
						drug.setDrugunit_name(name);
						drug.setDrugunit_address(address);
						drug.setDrugprice_edittime(object.getString("drugprice_edittime"));
						list.add(drug);
					}
					listView.setAdapter(new drugPro_adapter(yaodian_drug.this, list));
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							// The Drug is passed under the key "drug". putSerializable requires
							// Drug to be Serializable, and drugDes_activity must read the same
							// key.
							Intent intent=new Intent(yaodian_drug.this,drugDes_activity.class);
							Bundle bundle=new Bundle();
							// Position indexes this list directly because the adapter was built
							// from it.
							bundle.putSerializable("drug", list.get(position));
							intent.putExtras(bundle);
							yaodian_drug.this.startActivity(intent);
						}
					});
					// Dismissed only after the adapter and listener are in place, so the dialog
					// covers the whole parse and bind.
					diag.dismiss();
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(yaodian_drug.this,
							"数据解析出现错误！！！", Toast.LENGTH_SHORT).show();
					diag.dismiss();
				}
			}
		}
	}
}
