/*
 * Fetches the list of districts from the findAllDiqu SOAP operation and shows it in a list, then
 * opens fangchanQulist_activity for the district the user taps. onCreate starts FindAllDiquask,
 * which shows a progress dialog, calls the service off the UI thread and hands the reply text to
 * onPostExecute. A reply of "1" or "error" only shows a toast. Any other reply is parsed as a JSON
 * array into fenleiList, which feeds the adapter and is later read by the row click listener.
 */
package com.example.priceinfo.fangchan;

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

import com.example.adapter.fangchanDiqu_adapter;
import com.example.entity.fenlei;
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

//房产的首页
public class fangchanIndex_activity extends Activity {
	private String TAG = "fangchanIndex_activity";
	//soap
		private final static String SERVICE_URL = Url.getWebsiteUrl()+"/WujiaWebservice/FangchanServicePort?wsdl";
		/**
		 * Prefixed to the operation name to form both the request element and the SOAPAction
		 * passed to call.
		 */
		private static final String SERVICE_NAMESPACE="http://Service/";
	private ListView list;
	/**
	 * Filled in onPostExecute in the same order as the JSON array, so a row position from the
	 * click listener indexes straight into it.
	 */
	private List<fenlei> fenleiList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fangchan_index);
		list = (ListView) findViewById(R.id.list);
		FindAllDiquask f = new FindAllDiquask();
		f.execute();
	}
	class FindAllDiquask extends AsyncTask<String, Void, String>{
		/**
		 * Created when the task is constructed in onCreate on the UI thread, which a
		 * ProgressDialog needs for its context.
		 */
		ProgressDialog diag = new ProgressDialog(fangchanIndex_activity.this);
		protected void onPreExecute(){
			diag.setTitle("提示");
			diag.setMessage("Loading.....");
			diag.show();
		}
		
		/**
		 * The request carries no properties. The method returns the response text, or "error" when
		 * the response is null or the call throws an IO or XML parsing exception.
		 */
		protected String doInBackground(String... params) {
			SoapObject m = new SoapObject(SERVICE_NAMESPACE, "findAllDiqu");
			SoapSerializationEnvelope e = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			e.bodyOut = m;
			e.setOutputSoapObject(m);
			HttpTransportSE h = new HttpTransportSE(SERVICE_URL);
			// With debug on, ksoap2 keeps the raw request and response text on the transport.
			h.debug = true;
			try {
				h.call(SERVICE_NAMESPACE+"findAllDiqu", e);
				
				SoapPrimitive s = (SoapPrimitive) e.getResponse();
				if(s==null){
					return "error";
				}else{
					return s.toString();
				}
				
			} catch (IOException e1) {
				e1.printStackTrace();
				return "error";
			} catch (XmlPullParserException e1) {
				e1.printStackTrace();
				return "error";
			}
		}
		/**
		 * Each branch dismisses the dialog. "1" is read as "no data" and "error" as a failed call;
		 * anything else is taken as JSON.
		 */
		protected void onPostExecute(String result){
			if(result.equals("1")){
				diag.dismiss();
				Toast.makeText(fangchanIndex_activity.this, "数据暂无！！！", Toast.LENGTH_SHORT).show();
			}else if(result.equals("error")){
				diag.dismiss();
				Toast.makeText(fangchanIndex_activity.this, "获取数据失败！！！", Toast.LENGTH_SHORT).show();
				
			}else{
				JSONArray json;
				fenlei ff = null;
				
				try {
					 // Each element must hold name, id and count; a missing key throws a
					 // JSONException, caught below, which stops the loop.
					 json = new JSONArray(result);
					 fenleiList = new ArrayList<fenlei>();
					
					 for(int i=0;i<json.length();i++){
						 JSONObject j = new JSONObject();
						 j = json.getJSONObject(i);
						 ff = new fenlei();
						 ff.setName(j.getString("name"));
						 ff.setId(j.getString("id"));
						 ff.setCount(j.getString("count"));
						 
						 fenleiList.add(ff);
					 }
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				//adapter
				diag.dismiss();
				list.setAdapter(new fangchanDiqu_adapter(fangchanIndex_activity.this,fenleiList));
				//listview的更多的监听
				list.setOnItemClickListener(new OnItemClickListener(){

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(fangchanIndex_activity.this,fangchanQulist_activity.class);
						Bundle bundle = new Bundle();//实例化一个bundle
						// The district id travels under "area", which fangchanQulist_activity
						// reads in onCreate and sends as arg0 of findAllLoupan.
						bundle.putString("area", fenleiList.get(position).getId());
						intent.putExtras(bundle);
						startActivity(intent);
					}
					
				});
			}
		}
	}
	
}
