/*
 * Fetches every item from the SOAP getAllZixun operation, with no arguments, on a background
 * thread. onPostExecute then parses the reply JSON array into zixun objects, stores them in the
 * field l and shows them through zixun_adapter. During parsing the field weburl is read from each
 * object, and it is passed with the tapped item to zixun_des when a row is clicked. The replies
 * "1" and "error" each show a toast instead of a list.
 */
package com.example.priceinfo.jb;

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

import com.example.adapter.zixun_adapter;
import com.example.entity.zixun;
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

public class zixun_index extends Activity {
	private ListView list;
	
	private String weburl;

	// 命名空间
	private static final String SERVICE_NAMESPACE = "http://Service/";

	// 服务地址
	private static final String SERVICE_URL = Url.getWebsiteUrl()
			+ "/WujiaWebservice/JubaoServicePort?wsdl";
	/**
	 * Written only by onPostExecute and read by the click listener, which indexes it by the tapped
	 * row position.
	 */
	private List<zixun> l;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zixun_index);
		list=(ListView) findViewById(R.id.listView);
		FindAllZixun f=new FindAllZixun();
		// Called with no arguments; doInBackground never reads params.
		f.execute();
		
	}
	
	
	class FindAllZixun extends AsyncTask<String, Void, String>{
		ProgressDialog diag = new ProgressDialog(zixun_index.this);
		@Override
		protected void onPreExecute() {
			diag.setTitle("提示");
			diag.setMessage("正在获取资讯数据.....");
			diag.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// No properties are added, so the request carries only the operation element.
			SoapObject soapObject = new SoapObject(SERVICE_NAMESPACE,
					"getAllZixun");
		
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.bodyOut = soapObject;
			soapEnvelope.setOutputSoapObject(soapObject);
			HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICE_URL);
			httpTransportSE.debug = true;
			// 使用call方法调用Service接口
			try {
				httpTransportSE
						.call(SERVICE_NAMESPACE + "getAllZixun", soapEnvelope);
				SoapPrimitive detail = (SoapPrimitive) soapEnvelope
						.getResponse();
				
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
			if(result.equals("1")){
				diag.dismiss();
				Toast.makeText(zixun_index.this, "数据暂无！！！", Toast.LENGTH_SHORT).show();
				
			}else if(result.equals("error")){
				diag.dismiss();
				Toast.makeText(zixun_index.this, "出错！！！", Toast.LENGTH_SHORT).show();
			}else{
				
				try {
					JSONArray json = new JSONArray(result);
					// Replaced on each load, so the listener always indexes the list built by the
					// latest parse.
					l =new ArrayList<zixun>();
					
					for(int i=0;i<json.length();i++){
						JSONObject j =new JSONObject();
						
						j=json.getJSONObject(i);
						
						zixun jj =new zixun();
						jj.setArticle_add_time(j.getString("Article_add_time"));
						jj.setArticle_author(j.getString("Article_author"));
						jj.setArticle_click(j.getString("Article_click"));
						jj.setArticle_content(j.getString("Article_content"));
						jj.setArticle_id(j.getString("Article_id"));
						jj.setArticle_title(j.getString("Article_title"));
						jj.setInforcolumn(j.getString("Inforcolumn"));
						
						l.add(jj);
						
						// Overwritten on every pass, so after the loop it holds the last object's
						// value; with three objects, the third object's "weburl" is what every
						// click passes on.
						weburl=j.getString("weburl"); 
						
					}
					
				} catch (JSONException e) {
					// Unlike the other list screens, the adapter and listener below are set even
					// after a parse failure. They use whatever l holds at that point, such as the
					// items added before the failing object.
					e.printStackTrace();
				}
				
				list.setAdapter(new zixun_adapter(zixun_index.this, l));
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						Intent i =new Intent(zixun_index.this,zixun_des.class);
						Bundle b =new  Bundle();
						b.putSerializable("d", l.get(arg2));
						b.putString("weburl", weburl);
						i.putExtras(b);
						startActivity(i);
						
					}
				});
				
				// Reached after both a full parse and a JSONException, so the dialog always closes
				// in this branch.
				diag.dismiss();
				
			}
		}
		
	}
}
