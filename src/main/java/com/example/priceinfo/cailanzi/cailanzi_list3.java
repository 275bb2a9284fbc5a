/*
 * Shows one item's price list, taking the item's name and lookup keys from the launching intent.
 * Two SOAP tasks start from onCreate: one loads the category list, and the other loads price rows
 * by farmclass, farmcode and toarea. The price task fills the list and the date label, and it also
 * keeps the raw JSON reply in the shared results field. Tapping a category parses that string
 * again and shows only the rows whose proclass equals the category id, or every row for the
 * appended "全部" entry. Only the price task is gated by the network check.
 */
package com.example.priceinfo.cailanzi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adapter.fenlei_adapter;
import com.example.adapter.list3_adapter;
import com.example.entity.fenlei;
import com.example.entity.prolist1;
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

public class cailanzi_list3 extends Activity {


	private static final String SERVICE_NAMESPACE = "http://Service/";
	/**
	 * Built once, when the class is initialised, from Url.getWebsiteUrl(); both tasks post to this
	 * endpoint.
	 */
	private static final String SERVICE_URL = Url.getWebsiteUrl() + "/WujiaWebservice/PriceInfoServicePort?wsdl";
	private ListView fenlei;
	private ListView listview;
	/**
	 * Index of the highlighted category row, which is recolored when another row is picked; -1
	 * means no row is highlighted.
	 */
	private int selectedPosition=-1;
	private TextView title;
	private TextView time;
	private TextView danwei;

	private String TAG="cailanzi_list1";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cailanzi_list3);

		initView();

		// Starts before the network check, so it runs even when offline; in that case a failed
		// call reaches onPostExecute as "error" and shows a toast.
		FindAllFenleiask f = new FindAllFenleiask();
		f.execute();

		Intent intent=getIntent();
		// The extras must hold "farmname", "farmclass", "farmcode" and "toarea"; the code does not
		// check for a missing bundle or missing keys.
		Bundle bundle=intent.getExtras();

		title.setText(bundle.getString("farmname"));
	
		NetWork n=new NetWork();
		if(n.checkInternet(cailanzi_list3.this)){
			FindAllProTask ff = new FindAllProTask();
		    // The argument order maps to arg0, arg1 and arg2 in doInBackground, where farmclass is
		    // parsed as an int.
		    ff.execute(bundle.getString("farmclass"),bundle.getString("farmcode"),bundle.getString("toarea"));
		}else{
			// Both buttons finish this activity; the second one first opens the system wireless
			// settings.
			final AlertDialog.Builder d=new AlertDialog.Builder(cailanzi_list3.this);
			 d.setTitle("网络未连接");
			 d.setMessage("请选择");
			 d.setPositiveButton("确认", new AlertDialog.OnClickListener(){
			   @Override
			   public void onClick(DialogInterface arg0, int arg1) {
			    finish();
			   }
			   
			  });
			 d.setNegativeButton("设置网络", new AlertDialog.OnClickListener(){
			   @Override
			   public void onClick(DialogInterface arg0, int arg1) {
			    Intent intent= new Intent(Settings.ACTION_WIRELESS_SETTINGS);  
                startActivity(intent); 
                finish();
			   }
			   
			  });
			 d.show();
		}

	}

	public void initView(){
		fenlei=(ListView)findViewById(R.id.fenlei);
		listview=(ListView)findViewById(R.id.listview);
		title=(TextView)findViewById(R.id.title);
		time=(TextView)findViewById(R.id.time);
		danwei=(TextView)findViewById(R.id.danwei);
		
	}


	/**
	 * Loads the category list and wires the click handler that filters the shared results string;
	 * the handler dismisses this task's own dialog in its no-data branch.
	 */
	class FindAllFenleiask extends AsyncTask<String,Void,String>{
	
		ProgressDialog diag = new ProgressDialog(cailanzi_list3.this);
        protected void onPreExecute() {
        	
			diag.setTitle("提示");
			diag.setMessage("Loading.....");
			diag.show();
        }
		@Override
		protected String doInBackground(String... params) {

			SoapPrimitive detail=null;
			
			SoapObject soapObject = new SoapObject(SERVICE_NAMESPACE, "findAllFenlei");

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

			soapEnvelope.bodyOut = soapObject;

			soapEnvelope.setOutputSoapObject(soapObject);

			HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICE_URL);

			httpTransportSE.debug = true;
			
			
			try {
				
				// The SOAP action is the namespace followed by the operation name, which matches
				// the SoapObject built above.
				httpTransportSE.call(SERVICE_NAMESPACE + "findAllFenlei", soapEnvelope);

				// The cast expects a simple-typed reply; the body is either "1", a JSON array, or
				// absent.
				detail = (SoapPrimitive) soapEnvelope.getResponse();
 
			} catch (IOException e) {
				e.printStackTrace();
				return "error";
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				return "error";
			} 
			
			// A missing reply becomes "error", so onPostExecute only ever receives "1", "error" or
			// JSON text.
			return detail == null ? "error" : detail.toString();
		}

		@Override
		protected void onPostExecute(String result) {
			
			// The service replies "1" when it has no categories.
			if(result.equals("1")){
				diag.dismiss();
				Toast.makeText(cailanzi_list3.this, "数据暂无！！！",
						Toast.LENGTH_SHORT).show();
			}else if(result.equals("error")){
				diag.dismiss();
				Toast.makeText(cailanzi_list3.this, "获取数据失败！！！",
						Toast.LENGTH_SHORT).show();
			}else{
				
				try {
					JSONArray jsonArray;
					jsonArray = new JSONArray(result);
                    final List<fenlei> plist=new ArrayList<fenlei>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject j = new JSONObject();
					j = jsonArray.getJSONObject(i);
					fenlei pro = new fenlei();
					
				    pro.setId(j.getString("id"));
					pro.setName(j.getString("name"));
			
					plist.add(pro);
				}
				// Added after the service rows so it is always the last item at plist.size()-1,
				// which the click handler uses to pick its colour.
				fenlei pro = new fenlei();
			    pro.setId("1163");
				pro.setName("全部");
		
				plist.add(pro);
		
				fenlei.setAdapter(new fenlei_adapter(cailanzi_list3.this,plist));
				fenlei.setOnItemClickListener(new OnItemClickListener() {
					// AdapterView 视图 View 所指控件 int 控件在视图中位置 long 控件在资源中位置
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// getChildAt counts visible rows, so the previous row is recoloured only
						// while it is on screen.
						View last=parent.getChildAt(selectedPosition-parent.getFirstVisiblePosition());
						// The old row goes back to blue, or to red if it was the last "全部" row;
						// for example, with 4 service rows plus "全部", a previous selection of 4
						// turns red.
						if(last!=null&&selectedPosition!=plist.size()-1)  
							((TextView)last.findViewById(R.id.fenlei)).setTextColor(Color.BLUE);
						if(last!=null&&selectedPosition==plist.size()-1){
							((TextView)last.findViewById(R.id.fenlei)).setTextColor(Color.RED);
						}
						selectedPosition = position;
						((TextView)view.findViewById(R.id.fenlei)).setTextColor(getResources().getColor(R.color.juhong));

						// The field is null until FindAllProTask has returned, so a tap before
						// then takes this branch.
						if(results==null||results.equals("1")){
							diag.dismiss();
							Toast.makeText(cailanzi_list3.this, "数据暂无",
									Toast.LENGTH_SHORT).show();
						}else{
							try {
								JSONArray jsonArray;
								// Parsed again on every tap, so the filter always works on the
								// latest reply the price task stored.
								jsonArray = new JSONArray(results);
		                        final List<prolist1> plists=new ArrayList<prolist1>();
						    	for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject j = new JSONObject();
								j = jsonArray.getJSONObject(i);
								prolist1 pros = new prolist1();
							    // With a category id of "12", only rows whose proclass is "12" are
							    // kept; choosing "全部" keeps every row.
							    if(plist.get(position).getId().equals(j.getString("proclass"))||plist.get(position).getName().equals("全部")){	
							    	pros.setHigh(Double.parseDouble(j.getString("high")));
							    	pros.setLow(Double.parseDouble(j.getString("low")));
							    	pros.setPingjun(Double.parseDouble(j.getString("pingjun")));
							    	pros.setProname(j.getString("proname"));
							    	pros.setPronum(j.getString("pronum"));
									pros.setDate(j.getString("date"));
									pros.setPrice(Double.parseDouble(j.getString("price")));
								
									plists.add(pros);
							    }
								}
						    	if(plists.size()>0){
						    		listview.setAdapter(new list3_adapter(cailanzi_list3.this,plists));
						    	}else{
						    		// Passing null data clears the old rows before the toast is
						    		// shown.
						    		listview.setAdapter(new list3_adapter(cailanzi_list3.this,null));
						    		Toast.makeText(cailanzi_list3.this, "暂无数据！！！！", Toast.LENGTH_SHORT).show();
						    	}
							} catch (JSONException e) {
								e.printStackTrace();
							}	
						}
						
					}
				});
	
		        diag.dismiss();
			} catch (JSONException e) {
				e.printStackTrace();
				diag.dismiss();
			}
				
		  }
	
		
		}

	}
	/**
	 * Raw JSON from the price service, written on the background thread in FindAllProTask and read
	 * by the category click handler.
	 */
	private String results;
	class FindAllProTask extends AsyncTask<String, Void, String> {

		ProgressDialog diag = new ProgressDialog(cailanzi_list3.this);

		@Override
		protected void onPreExecute() {
			diag.setTitle("提示");
			diag.setMessage("Loading.....");
			diag.show();
		}

		@Override
		protected String doInBackground(String... params) {
			SoapPrimitive detail=null;
			SoapObject soapObject = new SoapObject(SERVICE_NAMESPACE,
					"findAllproByFarmcode");
            // farmclass must be an integer string, because parseInt runs outside the try block.
            soapObject.addProperty("arg0", Integer.parseInt(params[0]));
            soapObject.addProperty("arg1", params[1]);
            soapObject.addProperty("arg2", params[2]);
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);

			soapEnvelope.bodyOut = soapObject;

			soapEnvelope.setOutputSoapObject(soapObject);

			HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICE_URL);

			httpTransportSE.debug = true;

			try {
				httpTransportSE.call(SERVICE_NAMESPACE  + "findAllproByFarmcode", soapEnvelope);

				detail=(SoapPrimitive) soapEnvelope.getResponse();

			} catch (IOException e) {
				e.printStackTrace();
				return "error";
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				return "error";
			}
			// Stored before returning so the category filter can reuse the same reply; it stays
			// null when there was no response.
			results=detail == null ? null : detail.toString();
			return detail == null ? "error" : detail.toString();
		}

		@Override
		protected void onPostExecute(String result) {
		
        
			if (result.equals("1")) {
				diag.dismiss();
				Toast.makeText(cailanzi_list3.this, "数据暂无!!!",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("error")) {
                diag.dismiss();
				Toast.makeText(cailanzi_list3.this, "数据获取失败!!!",
						Toast.LENGTH_SHORT).show();
			} else {

				try {

					JSONArray jsonArray = new JSONArray(result);
	
					final List<prolist1> plist=new ArrayList<prolist1>();
				    
		    
					// Each numeric field arrives as a string and is parsed with
					// Double.parseDouble, so a non-numeric value throws outside the JSONException
					// catch.
					for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject j = new JSONObject();
							j = jsonArray.getJSONObject(i);
							prolist1 pro = new prolist1();
							pro.setHigh(Double.parseDouble(j.getString("high")));
							pro.setLow(Double.parseDouble(j.getString("low")));
							pro.setPingjun(Double.parseDouble(j.getString("pingjun")));
							pro.setProname(j.getString("proname"));
							pro.setPronum(j.getString("pronum"));
							pro.setDate(j.getString("date"));
							pro.setPrice(Double.parseDouble(j.getString("price")));
						
							plist.add(pro);

					}
	
					if(plist.size()>0){
						// The date label takes the first row's date only.
						time.setText(plist.get(0).getDate());
						// The first load and the filtered results both use list3_adapter.
						listview.setAdapter(new list3_adapter(cailanzi_list3.this,plist));
							diag.dismiss();
					}else{
						diag.dismiss();
						Toast.makeText(cailanzi_list3.this, "暂无数据！！！！", Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
					diag.dismiss();
				}
		}

		}
	}

}
