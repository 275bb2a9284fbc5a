/*
 * Lists the public articles of one class. The class string from the intent extra "class" is sent
 * as arg0 to findPublicWen on the public service port. The JSON reply becomes a PublicWen list
 * shown through publicwen_adapter. Tapping a row opens gonggongwen_des with that article and the
 * stored weburl, so the list must be loaded before any tap can happen.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.example.adapter.publicwen_adapter;
import com.example.entity.PublicWen;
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

public class gonggongwen_list extends Activity {

	private ListView listView;
	
	private String SERVICE_NAMESPACE="http://Service/";
	private String SERVICE_URL=Url.getWebsiteUrl()+"/WujiaWebservice/PublicServicePort?wsdl";
	/**
	 * Holds the weburl taken from the reply; it is passed to the detail screen so image paths
	 * there can be rewritten.
	 */
	private String ss;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//取消标题栏
		setContentView(R.layout.publicwen_list);
		listView=(ListView) findViewById(R.id.listView);
		Intent intent=getIntent();
		Bundle b=intent.getExtras();
		FindAllWen f=new FindAllWen();
		// The launching intent must carry extras; the "class" value becomes the request's arg0.
		f.execute(b.getString("class"));
	}
	
	/**
	 * 公共文章列表
	 * 1，调用服务端的findPublicWen方法，返回json
	 * 2，解析json字符串，显示到列表
	 *
	 */
	class FindAllWen extends AsyncTask<String, Void, String> {
		ProgressDialog diag = new ProgressDialog(gonggongwen_list.this);
		@Override
		protected void onPreExecute() {
			diag.setTitle("提示");
			diag.setMessage("Loading.....");
			diag.show();
		}
		@Override
		protected String doInBackground(String... params) {
			//创建Soap请求，并设置名字空间和方法名
			SoapObject soapObject = new SoapObject(SERVICE_NAMESPACE, "findPublicWen");
			// Only params[0] is sent, as arg0.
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
				httpTransportSE.call(SERVICE_NAMESPACE + "findPublicWen",
						soapEnvelope);
				SoapPrimitive detail = (SoapPrimitive) soapEnvelope.getResponse();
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
			// "1" means no articles, "error" means the call failed, and any other reply is parsed
			// as a JSON array.
			if(result.equals("1")){
				diag.dismiss();
				Toast.makeText(gonggongwen_list.this, "数据暂无！！！",
						Toast.LENGTH_SHORT).show();
			}else if(result.equals("error")){
				diag.dismiss();
				Toast.makeText(gonggongwen_list.this, "数据获取失败！！！",
						Toast.LENGTH_SHORT).show();
			}else {
				try {
					JSONArray json = new JSONArray(result);
					// Declared final so the click listener below can index into the same list the
					// adapter shows.
					final List<PublicWen> l=new ArrayList<PublicWen>();
					for (int i = 0; i < json.length(); i++) {
						JSONObject j = new JSONObject();
						j = json.getJSONObject(i);
						// Overwritten on each element, so the last element wins: with 3 elements,
						// ss comes from index 2 and every row passes that value.
						ss=j.getString("weburl");
						PublicWen p=new PublicWen();
						p.setPubliecharge_w_addtime(j.getString("Publiecharge_w_addtime"));
						p.setPubliecharge_w_class(j.getString("Publiecharge_w_class"));
						// The click count arrives as a string; text that is not numeric throws
						// NumberFormatException, which the JSONException handler does not catch.
						p.setPubliecharge_w_click(Integer.parseInt(j.getString("Publiecharge_w_click")));
						p.setPubliecharge_w_content(j.getString("Publiecharge_w_content"));
						p.setPubliecharge_w_createuserid(j.getString("Publiecharge_w_createuserid"));
						p.setPubliecharge_w_title(j.getString("Publiecharge_w_title"));
						l.add(p);
					}
					listView.setAdapter(new publicwen_adapter(gonggongwen_list.this, l));
					listView.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							Intent intent=new Intent(gonggongwen_list.this,gonggongwen_des.class);
							Bundle bundle=new Bundle();
							// The tapped row position is used directly as the index into l.
							bundle.putSerializable("wen", l.get(arg2));
							bundle.putString("weburl", ss);
							intent.putExtras(bundle);
							startActivity(intent);								
						}
					});
				} catch (JSONException e) {
					// A parse failure leaves the list and its click listener as they were and
					// shows no toast; the dialog is still dismissed.
					e.printStackTrace();
				}
				diag.dismiss();			
			}
		}
	}
}
