/*
 * Runs a parking lookup screen against the car-park SOAP service. On creation it loads districts
 * into the list, and tapping a district opens carparkIndex_activity with that district's id. The
 * search button sends the EditText text to findParkByKey. The results replace the adapter and
 * click handler on the same list, so taps then open carparkDes_activity with the chosen CarPark.
 * The listView field must be assigned before the district task finishes, because its onPostExecute
 * uses that field.
 */
package com.example.priceinfo.carpark;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.example.adapter.fangchanDiqu_adapter;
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

import util.Url;

public class caopark_diqu extends Activity {
	
	 
	 private static final String SERVICE_NAMESPACE = "http://Service/";
	 /**
	  * Fixed when the class is initialised; both tasks call operations on this same port.
	  */
	 private static final String SERVICE_URL = Url.getWebsiteUrl() + "/WujiaWebservice/CarParkServicePort?wsdl";
     private EditText key;
     private Button search;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.carpark_diqu_list);
		
		 key=(EditText)findViewById(R.id.key);
		 search=(Button)findViewById(R.id.search);
		 // Every press starts a new task, and nothing stops several searches from running at once
		 // or racing to replace the list.
		 search.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					    findParkAsyncTask f=new findParkAsyncTask();
	        			f.execute(key.getText().toString());
				}
			});		
		 // Assigned before the district task is executed, because that task's onPostExecute reads
		 // this field.
		 listView=(ListView)findViewById(R.id.list);
		 FindAllDiquask diqu=new FindAllDiquask();
		 diqu.execute();

	}
	
	 private ListView listView;
	 /**
	  * Fetches all districts and makes each row open the district's car-park index.
	  */
	 class FindAllDiquask extends AsyncTask<String,Void,String>{
			
			ProgressDialog diag = new ProgressDialog(caopark_diqu.this);
	        protected void onPreExecute() {
	        	
				diag.setTitle("提示");
				diag.setMessage("Loading.....");
				diag.show();
	        }
	        @Override
			protected String doInBackground(String... params) {
	
				SoapPrimitive detail=null;
				
				SoapObject soapObject = new SoapObject(SERVICE_NAMESPACE, "findAllDiqu");
	 
				SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	
				soapEnvelope.bodyOut = soapObject;
	
				soapEnvelope.setOutputSoapObject(soapObject);
	
				HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICE_URL);
	
				httpTransportSE.debug = true;
				
				
				try {
					
					httpTransportSE.call(SERVICE_NAMESPACE + "findAllDiqu", soapEnvelope);
	
					detail = (SoapPrimitive) soapEnvelope.getResponse();
	 
				} catch (IOException e) {
					e.printStackTrace();
					return "error";
				} catch (XmlPullParserException e) {
					e.printStackTrace();
					return "error";
				} 
				return detail == null ? "error" : detail.toString();
			}
	
			@Override
			protected void onPostExecute(String result) {
				
				if(result.equals("1")){
					diag.dismiss();
					Toast.makeText(caopark_diqu.this, "数据暂无！！！",
							Toast.LENGTH_SHORT).show();
				}else{
					
					// Dismissed before the branch, so both the "error" path and the JSON path
					// close the dialog.
					diag.dismiss();
					// A failed call shows the same toast as the no-data reply "1".
					if(result.equals("error")){
						diag.dismiss();
						Toast.makeText(caopark_diqu.this, "数据暂无！！！",
								Toast.LENGTH_SHORT).show();
					}else{
						try {
							JSONArray json=new JSONArray(result);
							// Replaces the shared list; the click handler reads the field at tap
							// time, and position indexes into it.
							districts=new ArrayList<fenlei>();
							for(int i=0;i<json.length();i++){
								JSONObject j=new JSONObject();
								j=json.getJSONObject(i);
								fenlei ff = new fenlei();
								ff.setName(j.getString("name"));
							    ff.setId(j.getString("id"));
                                districts.add(ff);
							}
							listView.setAdapter(new fangchanDiqu_adapter(caopark_diqu.this,districts));
							listView.setOnItemClickListener(new OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> arg0,
										View arg1, int position, long arg3) {
									 Intent i=new Intent(caopark_diqu.this,carparkIndex_activity.class);							
									 Bundle b = new Bundle();
					                 // Only the district id is passed on, under the key "id".
					                 b.putString("id", districts.get(position).getId());	
					                
					                 i.putExtras(b);					 
					                 startActivity(i);
								}
							});

							
						} catch (JSONException e) {
							// A parse failure leaves the list as it was, and the dialog is already
							// closed.
							e.printStackTrace();
						}
					}				
					
				}
				
				
				}
			
		 
	 
	 }
	 
	 
	 /**
	  * Searches car parks by the typed key and shows the matches in the same list view.
	  */
	 class findParkAsyncTask extends AsyncTask<String, Void, String>{
		 ProgressDialog diag = new ProgressDialog(caopark_diqu.this);
		 @Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			diag.setMessage("Loading。。。");
			diag.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			
			SoapPrimitive detail=null;
			
			SoapObject soapObject = new SoapObject(SERVICE_NAMESPACE, "findParkByKey");
			
			 // The text is sent as typed, with no trimming or length check.
			 soapObject.addProperty("arg0", arg0[0]); 
			
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

			soapEnvelope.bodyOut = soapObject;

			soapEnvelope.setOutputSoapObject(soapObject);

			HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICE_URL);

			httpTransportSE.debug = true;
			
			
			try {
				
				httpTransportSE.call(SERVICE_NAMESPACE + "findParkByKey", soapEnvelope);

				detail = (SoapPrimitive) soapEnvelope.getResponse();
 
			} catch (IOException e) {
				e.printStackTrace();
				return "error";
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				return "error";
			} 
			
			return detail == null ? "error" : detail.toString();
		}
		 
		 
		@Override
		protected void onPostExecute(String result) {
			if(result.equals("error")){
				Toast.makeText(caopark_diqu.this, "数据获取异常！！", Toast.LENGTH_SHORT).show();
				diag.dismiss();
			}else if(result.equals("1")){
				Toast.makeText(caopark_diqu.this, "数据暂无！！！", Toast.LENGTH_SHORT).show();
				// Looks up the same list view by id again; the null data empties it, so no stale
				// results stay on screen.
				ListView listView=(ListView) findViewById(R.id.list);
				listView.setAdapter(new carpark_listviewadapter(caopark_diqu.this,null));
				diag.dismiss();
			}else{
			try {
				JSONArray jsonArray;
				jsonArray = new JSONArray(result);
				 final List<CarPark> plist=new ArrayList<CarPark>();
				
				 // Every field is read with getString, so one missing key throws JSONException and
				 // drops the whole result set.
				 for(int i=0;i<jsonArray.length();i++) {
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
				
				ListView listView=(ListView) findViewById(R.id.list);
				listView.setAdapter(new carpark_listviewadapter(caopark_diqu.this,plist));
				
				// Overrides the district listener, so after a search, row taps open car-park
				// details instead of a district.
				listView.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long id) {
						Intent intent=new Intent(caopark_diqu.this,carparkDes_activity.class);
						Bundle bundle=new Bundle();
						// carparkDes_activity reads it back under "park".
						bundle.putSerializable("park", plist.get(position));		
						intent.putExtras(bundle);
						
						startActivity(intent);
					}
				});
				  diag.dismiss();
			} catch (JSONException e) {
				e.printStackTrace();
				// The dialog is closed here too, so a bad reply does not leave the loading spinner
				// on screen.
				diag.dismiss();
			}
			}
		}
		 
	 }
	 
	 
	
	 /**
	  * Set by FindAllDiquask and read by its click handler to map a row position to a district id.
	  */
	 private List<fenlei> districts;
}
