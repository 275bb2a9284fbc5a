/*
 * Lists the properties of one district: it reads the district id passed as "area", calls the
 * findAllLoupan SOAP operation with it and shows the reply in a list. FindAllQuask runs the call
 * in the background behind a progress dialog. It turns a JSON reply into House objects held in the
 * house field and binds them through fangchanqu_adapter. Tapping a row copies that House's fields
 * into a bundle and opens fangchanloupanDes_activity.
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

import com.example.adapter.fangchanqu_adapter;
import com.example.entity.House;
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

//房产的里面的每个区的楼盘的列表
public class fangchanQulist_activity extends Activity {
	private String TAG = "fangchanQulist_activity";
	/**
	 * Looked up only once the reply has been parsed, in onPostExecute, not in onCreate.
	 */
	private ListView list;
	//soap
	private final static String SERVICE_URL = Url.getWebsiteUrl()+"/WujiaWebservice/FangchanServicePort?wsdl";
	private static final String SERVICE_NAMESPACE="http://Service/";
	//store the focus area
	private String area;
	/**
	 * Replaced on every parse that gets past the JSONArray constructor. The click listener reads
	 * it by row position, so its order must match the adapter's.
	 */
	private List<House> house;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fangchan_qulist);
				Intent intent = getIntent();
				// The activity expects to be launched with a bundle holding "area", as
				// fangchanIndex_activity does.
				area = intent.getExtras().getString("area");
				FindAllQuask f = new FindAllQuask();
				// area becomes arg[0] in doInBackground.
				f.execute(area);
	}

	class FindAllQuask extends AsyncTask<String, Void, String>{
		ProgressDialog diag = new ProgressDialog(fangchanQulist_activity.this);
		protected void onPreExecute(){
			diag.setTitle("提示");
			diag.setMessage("Loading.....");
			diag.show();
		}
		
		protected String doInBackground(String... arg) {
			SoapObject m = new SoapObject(SERVICE_NAMESPACE, "findAllLoupan");
			// The district id is the only argument and is sent under the property name arg0.
			m.addProperty("arg0", arg[0]);
			SoapSerializationEnvelope e = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			e.bodyOut = m;
			e.setOutputSoapObject(m);
			HttpTransportSE h = new HttpTransportSE(SERVICE_URL);
			h.debug = true;
			try {
				h.call(SERVICE_NAMESPACE+"findAllLoupan", e);
				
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
		 * Each branch dismisses the dialog. "1" means the district has no properties and "error" a
		 * failed call; any other reply is parsed as JSON.
		 */
		protected void onPostExecute(String result){
			if(result.equals("1")){

				diag.dismiss();
				Toast.makeText(fangchanQulist_activity.this, "数据暂无!!!", Toast.LENGTH_SHORT).show();
			}else if(result.equals("error")){

				diag.dismiss();
				Toast.makeText(fangchanQulist_activity.this, "数据获取失败!!!", Toast.LENGTH_SHORT).show();
			}else{
				JSONArray json;
				
				try {
					// The list is created before the loop. If an element lacks one of the ten
					// keys, the exception ends the loop, and the elements already added are still
					// shown.
					json = new JSONArray(result);
					house = new ArrayList<House>();
					for(int i=0;i<json.length();i++){
						
						JSONObject j = new JSONObject();
						j = json.getJSONObject(i);
						House h = new House();
						// weburl is the base the detail screen puts in front of /UpLoaded image
						// paths in the description.
						h.setWeburl(j.getString("weburl"));
						h.setHouseproperty_adress(j.getString("houseproperty_adress"));
						h.setHouseproperty_class(j.getString("houseproperty_class"));
						h.setHouseproperty_deliverytime(j.getString("houseproperty_deliverytime"));
						h.setHouseproperty_develo(j.getString("houseproperty_develo"));
						h.setHouseproperty_name(j.getString("houseproperty_name"));
						h.setHouseproperty_organ(j.getString("houseproperty_organ"));
						h.setHouseproperty_remark(j.getString("houseproperty_remark"));
						h.setHouseproperty_toarea(j.getString("houseproperty_toarea"));
						h.setHouseproperty_code(j.getString("houseproperty_code"));
						house.add(h);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					
				}
				
				diag.dismiss();
				// The list view is looked up only on this branch, so after "1" or "error" it is
				// never found or filled.
				list = (ListView) findViewById(R.id.qulist);
				list.setAdapter(new fangchanqu_adapter(fangchanQulist_activity.this,house));
				list.setOnItemClickListener(new OnItemClickListener(){

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The extras keys must match what fangchanloupanDes_activity.initView
						// reads: name, adress, develo, deliverytime, remark, code and weburl.
						Intent intent = new Intent(fangchanQulist_activity.this,fangchanloupanDes_activity.class);
						Bundle bundle = new Bundle();//实例化一个bundle
						bundle.putString("weburl",house.get(position).getWeburl());
						bundle.putString("houseproperty_adress",house.get(position).getHouseproperty_adress());
						bundle.putString("houseproperty_class",house.get(position).getHouseproperty_class());
						bundle.putString("houseproperty_code",house.get(position).getHouseproperty_code());
						bundle.putString("houseproperty_deliverytime",house.get(position).getHouseproperty_deliverytime());
						bundle.putString("houseproperty_develo",house.get(position).getHouseproperty_develo());
						bundle.putString("houseproperty_name",house.get(position).getHouseproperty_name());
						bundle.putString("houseproperty_organ",house.get(position).getHouseproperty_organ());
						bundle.putString("houseproperty_remark",house.get(position).getHouseproperty_remark());
						bundle.putString("houseproperty_toarea",house.get(position).getHouseproperty_toarea());
						// A second put under an existing key replaces the first, so the bundle
						// still holds one houseproperty_code.
						bundle.putString("houseproperty_code",house.get(position).getHouseproperty_code());
						intent.putExtras(bundle);
						startActivity(intent);
					}
					
					
				});
										
			}
		}
	}
}
