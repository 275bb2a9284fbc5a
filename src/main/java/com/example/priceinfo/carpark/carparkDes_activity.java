/*
 * Shows one car park passed in by the list screen and loads its charge table. initView binds the
 * views, reads the serialized CarPark from the "park" extra, fills the text fields, keeps weburl
 * and the HTML remark, then starts findParkAsyncTask with the park code. onCreate renders the
 * remark into the WebView only after initView has set html and weburl. The task calls the SOAP
 * method findAllParkCharge off the UI thread, then turns the JSON array into CarParkCharge rows
 * for the list.
 */
package com.example.priceinfo.carpark;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adapter.carparkcharge_adapter;
import com.example.entity.CarPark;
import com.example.entity.CarParkCharge;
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

import util.LvHeightUtil;
import util.Url;

@SuppressLint("NewApi")
public class carparkDes_activity extends Activity {
	private String TAG="carparkDes_activity";
	private static final String SERVICE_NAMESPACE = "http://Service/";
	private static final String SERVICE_URL=Url.getWebsiteUrl()+"/WujiaWebservice/CarParkServicePort?wsdl";
	private TextView parkname,address,phone,code,people,danwei,count;
	private String html,weburl;
	private ListView list;
	private List<CarParkCharge> charge;
	private WebView remark;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.carpark_des);
		// The thread policy only logs disk and network access on the main thread, while the VM
		// policy logs and then kills the process on leaked SQLite or closeable objects.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
		.detectDiskReads().detectDiskWrites().detectNetwork()
		.penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
		.detectLeakedSqlLiteObjects()
		.detectLeakedClosableObjects()
		.penaltyLog()
		.penaltyDeath()
		.build());
		// Must run before the lines below, because it sets html and weburl; a null remark would
		// make the replaceAll call throw a NullPointerException.
		initView();
		// Uploaded image paths in the remark are relative; point them at the park's web server
		String htmls=html.replaceAll("\"", "'");
		// A literal replace of every occurrence: with weburl W, '/UpLoaded/a.jpg' becomes
		// 'W/UpLoaded/a.jpg'.
		String htmlss=htmls.replace("/UpLoaded", weburl+"/UpLoaded");
		// The base URL is empty, so images only resolve through the absolute paths built on the
		// line above.
		remark.loadDataWithBaseURL("", "<html><body>"+htmlss+"</body></html>", "text/html", "utf-8", "");
		
		
	}

	public void initView(){
		parkname=(TextView) findViewById(R.id.parkname);
		address=(TextView) findViewById(R.id.address);
		phone=(TextView) findViewById(R.id.phone);
		people=(TextView) findViewById(R.id.people);
		danwei=(TextView) findViewById(R.id.danwei);
		code=(TextView) findViewById(R.id.code);
		list=(ListView) findViewById(R.id.list);
		remark=(WebView) findViewById(R.id.remark);
		count=(TextView) findViewById(R.id.count);
		
		Intent intent=getIntent();
		Bundle bundle=intent.getExtras();
		CarPark l=new CarPark();
		// The object created on the line above is replaced here; if the "park" extra is absent, l
		// is null and the setText calls throw.
		l=(CarPark) bundle.getSerializable("park");
		
		
		parkname.setText(l.getCarpark_name());
		address.setText(l.getCarpark_address());
		phone.setText(l.getCarpark_applyphone());
		people.setText(l.getCarpark_applyperson());
		weburl=l.getWeburl();
		danwei.setText(l.getCarpark_applyunit());
		html=l.getCarpark_remark();
		code.setText(l.getCarpark_pricemode());
		count.setText(l.getCarpark_parkcount());
		// Runs on every creation of the activity; the result fills R.id.list in onPostExecute.
		findParkAsyncTask f=new findParkAsyncTask();
		f.execute(l.getCarpark_code()) ;
	}
	
	class findParkAsyncTask extends AsyncTask<String, Void, String> {
		/**
		 * Created with the task, shown in onPreExecute and dismissed on every branch of
		 * onPostExecute.
		 */
		ProgressDialog diag = new ProgressDialog(carparkDes_activity.this);
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			diag.setMessage("Loading。。。");
			diag.show();
		}

		
		
		@Override
		protected String doInBackground(String... params) {
			final String methodName = "findAllParkCharge";
			// "error" stays the result when the call fails or the response is null, so both cases
			// give the same toast.
			String json = "error";
			SoapObject request = new SoapObject(SERVICE_NAMESPACE,
					methodName);
			// The service's only argument, arg0, carries the park code.
			request.addProperty("arg0", params[0]);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.bodyOut = request;
			envelope.setOutputSoapObject(request);

			HttpTransportSE httpTransport = new HttpTransportSE(SERVICE_URL);
			httpTransport.debug = true;

			try {
				httpTransport.call(SERVICE_NAMESPACE + methodName, envelope);
				// Treats the response body as a single string value holding either "1" or a JSON
				// array.
				SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
				
				if (response != null) {
					json = response.toString();
				}
			} catch (IOException e) {
				e.printStackTrace();
				return "error";
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				return "error";
			}

			return json;
		}

		@Override
		protected void onPostExecute(String result) {
			// Three outcomes: "error" for a failed call, "1" for no data, anything else parsed as
			// a JSON array of charges.
			if(result.equals("error")){
				diag.dismiss();
				Toast.makeText(carparkDes_activity.this, "数据获取异常！！", Toast.LENGTH_SHORT).show();
			}else if(result.equals("1")){
				Toast.makeText(carparkDes_activity.this, "数据暂无！！！", Toast.LENGTH_SHORT).show();
				 diag.dismiss();
			}else{
				try {
					JSONArray jsonArray=new JSONArray(result);
					List<CarParkCharge> plist=new ArrayList<CarParkCharge>();
					for(int i=0;i<jsonArray.length();i++){
						JSONObject j=new JSONObject();
						j=jsonArray.getJSONObject(i);
						
						CarParkCharge pro=new CarParkCharge();
						pro.setCarpark_code(j.getString("carpark_code"));
						pro.setCarparkprice_cartype(j.getString("carparkprice_cartype"));
						// The charge arrives as a string; a non-numeric value throws
						// NumberFormatException, which the JSONException handler below does not
						// catch.
						pro.setCarparkprice_charge(Double.parseDouble(j.getString("carparkprice_charge")));
						pro.setCarparkprice_mode(j.getString("carparkprice_mode"));
						pro.setCarparkprice_remark(j.getString("carparkprice_remark"));
						pro.setCarparkprice_stoptime(j.getString("carparkprice_stoptime"));
						plist.add(pro);
					
						
					}
					ListView listView=(ListView) findViewById(R.id.list);
		    		carparkcharge_adapter manage=new carparkcharge_adapter(carparkDes_activity.this,plist);
		    		listView.setAdapter(manage);
		    		// Called after setAdapter so the rows it bases the height on already exist.
		    		LvHeightUtil.setListViewHeightBasedOnChildren(listView);
		    		diag.dismiss();
	    		
					
					
				} catch (JSONException e) {
					// On malformed JSON the dialog is closed and the list keeps no adapter.
					e.printStackTrace();
					diag.dismiss();
				}
			}
			 
		}
	}
}
