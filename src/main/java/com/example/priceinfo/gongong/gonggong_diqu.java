/*
 * Lists districts and opens the public-information screen for the one picked. onCreate binds the
 * district ListView and starts FindAllDiquask, which calls the SOAP method findAllDiqu on the
 * car-park service and returns the reply text or "error". On the UI thread a JSON array reply
 * becomes fenlei items shown through fangchanDiqu_adapter, and tapping one starts gonggong_index
 * with that item's id. findParkAsyncTask follows the same call-then-parse pattern for
 * findParkByKey, turning the reply into CarPark objects, and a tap passes the chosen object to
 * gonggong_index. Each task owns a progress dialog that it shows in onPreExecute.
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

public class gonggong_diqu extends Activity {
	private ListView listView;
	/**
	 * Assigned in onPostExecute before the click listener is set, so the listener's position
	 * lookup indexes the same list the adapter was built from.
	 */
	private List<fenlei> fenleiList;
	private EditText key;
	private Button search;
	/**
	 * Both tasks share this endpoint, built once from Url.getWebsiteUrl() when the class loads.
	 */
	private static final String SERVICE_URL=Url.getWebsiteUrl()+"/WujiaWebservice/CarParkServicePort?wsdl";
	private static final String SERVICE_NAMESPACE="http://Service/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gonggong_diqu);
		listView = (ListView)findViewById(R.id.qulist);
		// Started with no arguments, because findAllDiqu takes no parameters.
		FindAllDiquask diqu = new FindAllDiquask();
		diqu.execute();
	}
	
	
	
	class FindAllDiquask extends AsyncTask<String , Void, String >{

		ProgressDialog diag = new ProgressDialog(gonggong_diqu.this);
		
		@Override
		protected void onPreExecute() {
			diag.setTitle("提示");
			diag.setMessage("Loading.....");
			diag.show();
		}
		
		@Override
		protected String doInBackground(String... params) {
			// No properties are added, so the request body holds only the method element.
			String methodName = "findAllDiqu";
			SoapObject soapObject  = new SoapObject(SERVICE_NAMESPACE, methodName);
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			soapEnvelope.bodyOut = soapObject;
			soapEnvelope.setOutputSoapObject(soapObject);
			
			HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICE_URL);
			httpTransportSE.debug = true;
			try {
				httpTransportSE.call(SERVICE_NAMESPACE+methodName, soapEnvelope);
				SoapPrimitive detail = (SoapPrimitive)soapEnvelope.getResponse();
				// A null response maps to "error", the same value the catch blocks return, so
				// onPostExecute sees a single failure marker.
				return detail==null ? "error" : detail.toString() ;  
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
			// Both "1" and "error" end with the same no-data toast and no adapter, so the list
			// stays as the layout left it.
			if(result.equals("1")){
				diag.dismiss();
				Toast.makeText(gonggong_diqu.this, "数据暂无！！！",Toast.LENGTH_SHORT).show();
			}else{
				diag.dismiss();
				if(result.equals("error")){
					diag.dismiss();
					Toast.makeText(gonggong_diqu.this, "数据暂无！！！",Toast.LENGTH_SHORT).show();
				}else{
					JSONArray json;
					try {
						json = new JSONArray(result);
						// Each element needs string fields name and id; a JSONException on any
						// element leaves the list without an adapter, because setAdapter comes
						// after the loop.
						fenleiList = new ArrayList<fenlei>();
						for(int i = 0;i<json.length();i++){
							JSONObject j = new JSONObject();
							j = json.getJSONObject(i);
							
							fenlei ff = new fenlei();
							ff.setName(j.getString("name"));
							ff.setId(j.getString("id"));
							
							fenleiList.add(ff);
						}
						listView.setAdapter(new fangchanDiqu_adapter(gonggong_diqu.this, fenleiList));
						listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
								// Tapping row 2 sends the id of element 2 of fenleiList under the
								// key "id".
								Intent i = new Intent(gonggong_diqu.this, gonggong_index.class);
								Bundle b = new Bundle();
								b.putString("id",fenleiList.get(position).getId());
								i.putExtras(b);
								startActivity(i);
							}
							
						});
					} catch (JSONException e) {
						e.printStackTrace();
						
					}
				}
			}
		}
		
	}
	
	
	/**
	 * Unlike the district task, this one needs one argument, the search key, which is sent as
	 * arg0.
	 */
	class findParkAsyncTask extends AsyncTask<String, Void, String>{

		ProgressDialog diag = new ProgressDialog(gonggong_diqu.this);
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			diag.setMessage("Loading。。。");
			diag.show();
		}

		@Override
		protected String doInBackground(String... params) {
			String methodName = "findParkByKey";
			SoapObject soapObject = new SoapObject(SERVICE_NAMESPACE,methodName);
			soapObject.addProperty("arg0", params[0]);
			
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			soapEnvelope.bodyOut = soapObject;
			soapEnvelope.setOutputSoapObject(soapObject);
			
			HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICE_URL);
			httpTransportSE.debug = true;
			try {
				httpTransportSE.call(SERVICE_NAMESPACE+methodName, soapEnvelope);
				SoapPrimitive detail = (SoapPrimitive)soapEnvelope.getResponse();
				return detail==null ? "error" : detail.toString(); 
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
			// Here "error" gets its own failure toast and is checked before "1".
			if(result.equals("error")){
				Toast.makeText(gonggong_diqu.this, "数据获取异常！！", Toast.LENGTH_SHORT).show();
				diag.dismiss();
			}else{
				if(result.equals("1")){
					Toast.makeText(gonggong_diqu.this, "数据暂无！！！", Toast.LENGTH_SHORT).show();
					// The list is looked up by id on each result rather than kept in a field; on
					// "1" its adapter is given null instead of a list.
					ListView listView = (ListView)findViewById(R.id.list);
					listView.setAdapter(new carpark_listviewadapter(gonggong_diqu.this, null));
					diag.dismiss();
				}else{
					JSONArray jsonArray;
					try {
						jsonArray = new JSONArray(result);
						
						// Declared final so the click listener below can read it; each element
						// needs all twelve string fields read in the loop.
						final List<CarPark> plist = new ArrayList<CarPark>();
						
						for(int i=0;i<jsonArray.length();i++){
							JSONObject j = new JSONObject();
							j = jsonArray.getJSONObject(i);
							CarPark pro = new CarPark();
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
						ListView listView = (ListView)findViewById(R.id.list);
						listView.setAdapter(new carpark_listviewadapter(gonggong_diqu.this, plist));
						listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								Intent intent = new Intent(gonggong_diqu.this,gonggong_index.class);
								Bundle bundle= new Bundle();
								// The whole CarPark goes into the extras under "park" through
								// putSerializable, so CarPark must be Serializable.
								bundle.putSerializable("park", plist.get(arg2));
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
						// Dismissed after the adapter and listener are in place.
						diag.dismiss();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
