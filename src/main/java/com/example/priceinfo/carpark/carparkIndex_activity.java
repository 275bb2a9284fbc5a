/*
 * Lists the car parks of one area and lets the user switch area from a spinner. onCreate starts
 * two tasks: FindAllDiquask fetches the areas via findAllDiqu, keeps the raw JSON in results and
 * fills the spinner, while findParkAsyncTask fetches parks for the "id" extra via findAllPark and
 * fills the list. Choosing a spinner entry rebuilds the area list from results and runs
 * findParkAsyncTask again with that area's id. Tapping a park opens carparkDes_activity with its
 * CarPark under "park".
 */
package com.example.priceinfo.carpark;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.example.adapter.carpark_listviewadapter;
import com.example.entity.CarPark;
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

import util.NetWork;
import util.Url;

public class carparkIndex_activity extends Activity {

	private String TAG="carparkIndex_activity";
	private static final String SERVICE_NAMESPACE = "http://Service/";
	private static final String SERVICE_URL=Url.getWebsiteUrl()+"/WujiaWebservice/CarParkServicePort?wsdl";
	private ListView listView;
	/**
	 * Spinner labels: index 0 is the placeholder and index i+1 holds area i, while fenleiList
	 * holds area i at index i, so spinner position p maps to fenleiList entry p-1.
	 */
	private String[] zhonglei;
   	private ArrayAdapter<String> adapter;
   	private List<fenlei> fenleiList;
   	/**
   	 * Raw area JSON, written on the background thread in doInBackground and read by the spinner
   	 * listener; it stays null until that call returns a non-null response.
   	 */
   	private String results;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.carpark_index);
			
		FindAllDiquask diqu=new FindAllDiquask();
		diqu.execute();
		
		findParkAsyncTask ff=new findParkAsyncTask();
		Intent intent=getIntent();
		Bundle bundle=intent.getExtras();
		// The first park list comes from the area id passed in the "id" extra, before any spinner
		// choice.
		ff.execute(bundle.getString("id"));

	}

	public void initView(){
		listView=(ListView) findViewById(R.id.listView);
		
	}
	
	
	class FindAllDiquask extends AsyncTask<String, Void, String> {
		/**
		 * Each task owns its own dialog, so the two loads started in onCreate can each show one.
		 */
		ProgressDialog diag = new ProgressDialog(carparkIndex_activity.this);
		
		@Override
		protected void onPreExecute() {
			diag.setTitle("提示");
			diag.setMessage("Loading.....");
			diag.show();
		}

		@Override
		protected String doInBackground(String... params) {
			final String methodName = "findAllDiqu";
			String jj = "error";
			SoapObject request = new SoapObject(SERVICE_NAMESPACE,
					methodName);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.bodyOut = request;
			envelope.setOutputSoapObject(request);

			HttpTransportSE httpTransport = new HttpTransportSE(SERVICE_URL);
			httpTransport.debug = true;

			try {
				httpTransport.call(SERVICE_NAMESPACE + methodName, envelope);
				SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
				

				if (response != null) {
					jj = response.toString();
					// Kept in a field as well as returned, so later spinner selections can rebuild
					// the area lists without another call.
					results=response.toString();
				}
			} catch (IOException e) {
				e.printStackTrace();
				return "error";
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				return "error";
			}

			return jj;
		}

		@Override
		protected void onPostExecute(String result) {
			
			// Both "1" and "error" show the same toast, and the spinner is made visible only in
			// the success branch.
			if(result.equals("1")){
				diag.dismiss();
				Toast.makeText(carparkIndex_activity.this, "数据暂无！！！", Toast.LENGTH_SHORT).show();
				
			}else if(result.equals("error")){
				diag.dismiss();
				Toast.makeText(carparkIndex_activity.this, "数据暂无！！！", Toast.LENGTH_SHORT).show();;
			}
			else{
				try {
					
					JSONArray j=new JSONArray(result);
		    		
	    			fenleiList=new ArrayList<fenlei>();
	    			// One extra slot for the placeholder: three areas give four labels,
	    			// [placeholder, A, B, C].
	    			zhonglei=new String[j.length()+1];
	    			zhonglei[0]="请选择地区";
	    			for(int i=0;i<j.length();i++){
	    				
	    				
	    				JSONObject jj=new JSONObject();
	    				jj=j.getJSONObject(i);
	    				fenlei ff=new fenlei();
	    				ff.setName(jj.getString("name"));
	    				zhonglei[i+1]=jj.getString("name");
	    				ff.setId(jj.getString("id"));
	    				fenleiList.add(ff);
	    				
	    			}
	    		} catch (JSONException e) {
	    			e.printStackTrace();
	    			diag.dismiss();
	    			Toast.makeText(carparkIndex_activity.this, "数据暂无！！！", Toast.LENGTH_SHORT).show();
	    			// Returns before the spinner gets an adapter or listener.
	    			return;
	    		}
	    		
	    		Spinner type = (Spinner)findViewById(R.id.diqu);
	    		adapter=new ArrayAdapter<String>(carparkIndex_activity.this, android.R.layout.simple_spinner_item, zhonglei);
	    		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
	    		type.setAdapter(adapter);
	    		
	    		// Setting the adapter makes the Spinner report position 0 once, and the listener
	    		// ignores it.
	    		type.setOnItemSelectedListener(new SpinnerSelectedListener());
	    		type.setVisibility(View.VISIBLE);
	    		diag.dismiss();
			}
		}
		}


	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener{
	    /**
	     * arg2 is the selected position; the network check comes before any parsing or call.
	     */
	    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) { 
	    	NetWork n=new NetWork();
	    	if(n.checkInternet(carparkIndex_activity.this)){
	    		try {
		    		// Rebuilt from the cached results string on every selection, not from a new
		    		// request.
		    		JSONArray j=new JSONArray(results);
		    		
	    			fenleiList=new ArrayList<fenlei>();
	    			zhonglei=new String[j.length()+1];
	    			zhonglei[0]="请选择地区";
	    			for(int i=0;i<j.length();i++){
	    				
	    				
	    				JSONObject jj=new JSONObject();
	    				jj=j.getJSONObject(i);
	    				fenlei ff=new fenlei();
	    				ff.setName(jj.getString("name"));
	    				zhonglei[i]=jj.getString("name");
	    				ff.setId(jj.getString("id"));
	    				fenleiList.add(ff);
	    				
	    			}
	    		} catch (JSONException e) {
	    			e.printStackTrace();
	    		}
	    		// position 0 is the "please choose" placeholder
	        	if(arg2!=0){
	        		findParkAsyncTask ff=new findParkAsyncTask();
	        	
	        		// Position 2, for example, reads fenleiList.get(1), the second area, and
	        		// passes its id to findAllPark.
	        		ff.execute(fenleiList.get(arg2-1).getId());
	        	}
	        	}else{
	        		// Offline: both buttons close this screen, and the second opens the wireless
	        		// settings first.
	        		AlertDialog.Builder d=new AlertDialog.Builder(carparkIndex_activity.this);
					d.setTitle("网络未连接");
					d.setMessage("请选择");
					d.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
						carparkIndex_activity.this.finish();
						}
					});
					d.setNegativeButton("设置网络", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(
							"android.settings.WIRELESS_SETTINGS"); 
							carparkIndex_activity.this.startActivity(intent);
							carparkIndex_activity.this.finish();
						}
					});
					d.show();
	        	}
	        	}


    	@Override
   	public void onNothingSelected(AdapterView<?> arg0) {
		}
	}



	class findParkAsyncTask extends AsyncTask<String, Void, String> {
		ProgressDialog diag = new ProgressDialog(carparkIndex_activity.this);
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			diag.setMessage("Loading。。。");
			diag.show();
		}

		
		
		@Override
		protected String doInBackground(String... params) {
			final String methodName = "findAllPark";
			String json = "error";
			SoapObject request = new SoapObject(SERVICE_NAMESPACE,
					methodName);
			
			// arg0 carries the area id, from the intent extra or from the spinner.
			request.addProperty("arg0", params[0]);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.bodyOut = request;
			envelope.setOutputSoapObject(request);

			HttpTransportSE httpTransport = new HttpTransportSE(SERVICE_URL);
			httpTransport.debug = true;

			try {
				httpTransport.call(SERVICE_NAMESPACE + methodName, envelope);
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
			if(result.equals("error")){
				Toast.makeText(carparkIndex_activity.this, "数据获取异常！！", Toast.LENGTH_SHORT).show();
				diag.dismiss();
			}else if(result.equals("1")){
				Toast.makeText(carparkIndex_activity.this, "数据暂无！！！", Toast.LENGTH_SHORT).show();
				ListView listView=(ListView) findViewById(R.id.list);
 	    		carpark_listviewadapter manage=new carpark_listviewadapter(carparkIndex_activity.this,null);
 	    		listView.setAdapter(manage);
				 diag.dismiss();
			}else{
				try {
					JSONArray jsonArray=new JSONArray(result);
					// Final so the click listener below can capture it; list positions index it
					// directly.
					final List<CarPark> plist=new ArrayList<CarPark>();
					for(int i=0;i<jsonArray.length();i++){
						JSONObject j=new JSONObject();
						j=jsonArray.getJSONObject(i);
						CarPark pro=new CarPark();
						pro.setWeburl(j.getString("weburl"));
						pro.setCarpark_address(j.getString("carpark_address"));
						pro.setCarpark_code(j.getString("carpark_code"));
						pro.setCarpark_applyperson(j.getString("carpark_applyperson"));
						pro.setCarpark_applyunit(j.getString("carpark_applyunit"));
						pro.setCarpark_organ(j.getString("carpark_organ"));
						pro.setCarpark_name(j.getString("carpark_name"));
						pro.setCarpark_parkcount(j.getString("carpark_parkcount"));
						pro.setCarpark_pricemode(j.getString("carpark_pricemode"));
						pro.setCarpark_remark(j.getString("carpark_remark"));
						pro.setCarpark_toarea(j.getString("carpark_toarea"));
						pro.setCarpark_applyphone(j.getString("carpark_applyphone"));
						
						plist.add(pro);
					
					}
					
					// The size check guards index 1, so the second park's remark is logged only
					// when at least two parks exist.
					if(plist.size()>1){
						Log.i(TAG,"---->"+plist.get(1).getCarpark_remark());
					}
					ListView listView=(ListView) findViewById(R.id.list);
		    		carpark_listviewadapter manage=new carpark_listviewadapter(carparkIndex_activity.this,plist);
		    		listView.setAdapter(manage);
		    		
		    		
		    		// Replaced on every successful load, so clicks always resolve against the
		    		// newest plist.
		    		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							Intent intent=new Intent(carparkIndex_activity.this,carparkDes_activity.class);
							Bundle b=new Bundle();
							// CarPark must be Serializable, and carparkDes_activity reads it back
							// under the same "park" key.
							b.putSerializable("park",plist.get(position));
							intent.putExtras(b);
							startActivity(intent);
							
						}
		    		  
		    		  });
		    
		    		diag.dismiss();
	    		
					
					
				} catch (JSONException e) {
					// On malformed JSON the dialog closes and the previous adapter and click
					// listener stay in place.
					e.printStackTrace();
					diag.dismiss();
				}
			}
			 
		}
	}
		
}
