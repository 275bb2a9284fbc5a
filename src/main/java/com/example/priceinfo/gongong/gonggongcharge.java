/*
 * Shows the detail screen for one public charging unit. It reads a serialized PublicUnit under the
 * key "unit" from the launching intent and fills the name, contact, address and phone views. It
 * then sends the unit's iccode to findAllCharge on the public service port and lists the returned
 * charge items through publiccharge_adapter.
 */
package com.example.priceinfo.gongong;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adapter.publiccharge_adapter;
import com.example.entity.PublicCharge;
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

public class gonggongcharge extends Activity {
	
	private ListView listView;
	
	private String SERVICE_NAMESPACE="http://Service/";
	private String SERVICE_URL=Url.getWebsiteUrl()+"/WujiaWebservice/PublicServicePort?wsdl";
	
	private TextView name,lxr,address,phone;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//取消标题栏
		setContentView(R.layout.public_charge);
		listView=(ListView) findViewById(R.id.chargelist);
		Intent intent=getIntent();
		Bundle bundle=intent.getExtras();
		// The launching intent must carry extras holding a PublicUnit under "unit"; without them
		// this line or the setText calls below fail.
		PublicUnit s=(PublicUnit) bundle.getSerializable("unit");
		name=(TextView) findViewById(R.id.name);
		lxr=(TextView) findViewById(R.id.lxr);
		address=(TextView) findViewById(R.id.address);
		phone=(TextView) findViewById(R.id.phone);
		name.setText(s.getPubchargeunit_name());
		lxr.setText(s.getPubchargeunit_linkman());
		address.setText(s.getPubchargeunit_address());
		phone.setText(s.getPubchargeunit_phone());
		FindAllCharge f=new FindAllCharge();
		// The iccode is the only parameter and becomes arg0 of the request.
		f.execute(s.getPubchargeunit_iccode());
	}
	

	/**
	 *1，调用服务端的公共收费列表方法，返回json
	 * 2，解析json字符串，显示到列表
	 *
	 */
	class FindAllCharge extends AsyncTask<String, Void, String> {
		/**
		 * The dialog is shown before the request and dismissed on each outcome of onPostExecute.
		 */
		ProgressDialog diag = new ProgressDialog(gonggongcharge.this);
		@Override
		protected void onPreExecute() {
			diag.setTitle("提示");
			diag.setMessage("Loading.....");
			diag.show();
		}
		@Override
		protected String doInBackground(String... params) {
			//创建Soap请求，并设置名字空间和方法名
			SoapObject soapObject = new SoapObject(SERVICE_NAMESPACE, "findAllCharge");
		
			 // Reads only params[0], so execute needs at least one argument.
			 soapObject.addProperty("arg0", params[0]);
			//创建Ksop序列化实体
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			//将Soap请求作为序列化实体的请求体传入
			soapEnvelope.bodyOut = soapObject;
			soapEnvelope.setOutputSoapObject(soapObject);
			//创建HttpTransportSE对象，并传入URL地址
			HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICE_URL);
			httpTransportSE.debug = true;
			try {
				httpTransportSE.call(SERVICE_NAMESPACE + "findAllCharge",
						soapEnvelope);
				SoapPrimitive detail = (SoapPrimitive) soapEnvelope.getResponse();
				// A null response and both caught exceptions all map to the "error" sentinel.
				return detail == null ? "error" : detail.toString();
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
			// "1" means the server has no data, "error" means the call failed, and any other reply
			// is parsed as a JSON array.
			if(result.equals("1")){
				diag.dismiss();
				Toast.makeText(gonggongcharge.this, "数据暂无！！！",
						Toast.LENGTH_SHORT).show();
			}else if(result.equals("error")){
				diag.dismiss();
				Toast.makeText(gonggongcharge.this, "数据获取失败！！！",
						Toast.LENGTH_SHORT).show();
			}else {
				try {
					JSONArray json = new JSONArray(result);
					List<PublicCharge> l=new ArrayList<PublicCharge>();
					for (int i = 0; i < json.length(); i++) {
						JSONObject j = new JSONObject();
						j = json.getJSONObject(i);
						PublicCharge p=new PublicCharge();
						p.setPubchargeunit_iccode(j.getString("Pubchargeunit_iccode"));
						// A JSON null comes back from getString as the text "null"; charges then
						// show blank, while remarks are shown as "空" (empty).
						if(j.getString("Publiccharge_charges").equals("null")){
							p.setPubliccharge_charges("");
						}else {
							p.setPubliccharge_charges(j.getString("Publiccharge_charges"));
						}
						if(j.getString("Publiccharge_remark").equals("null")){
							p.setPubliccharge_remark("空");
						}else {
							p.setPubliccharge_remark(j.getString("Publiccharge_remark"));
						}
						p.setPubliccharge_xmname(j.getString("Publiccharge_xmname"));
						l.add(p);
					}
					listView.setAdapter(new publiccharge_adapter(gonggongcharge.this, l));
				} catch (JSONException e) {
					// Unlike the search screen, a parse failure here also shows the fetch-failed
					// toast; the dialog is dismissed after either path.
					e.printStackTrace();
					Toast.makeText(gonggongcharge.this, "数据获取失败！！！",
							Toast.LENGTH_SHORT).show();
				}
				diag.dismiss();			
			}
		}
	}
}
