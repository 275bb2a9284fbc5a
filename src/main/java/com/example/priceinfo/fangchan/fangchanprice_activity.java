/*
 * Shows the recorded room prices for one building. onCreate reads a community code, a building
 * number and a name from the launching Intent, puts the name and number in the header, and starts
 * FindAllPriceTask with the code and number. The task shows a progress dialog and calls the SOAP
 * method findAllPriceByCodeAndNum on a background thread, returning either the reply text or
 * "error". Its onPostExecute runs on the UI thread, turns a JSON array reply into HousePrice
 * objects in the price field and binds them to the list through fangchanprice_adapter.
 */
package com.example.priceinfo.fangchan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adapter.fangchanprice_adapter;
import com.example.entity.HousePrice;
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

public class fangchanprice_activity extends Activity{

	/**
	 * Filled only by onPostExecute, which replaces it with a new list on each result; this is the
	 * list handed to the adapter.
	 */
	private List<HousePrice> price;
	private ListView list ;
	private String TAG = "fangchanprice_activity";
	/**
	 * Built once when the class loads, from the site root returned by Url.getWebsiteUrl() plus the
	 * price service path.
	 */
	private static final String SERVICE_URL=Url.getWebsiteUrl()+"/WujiaWebservice/FangchanServicePort?wsdl";
	private static final String SERVICE_NAMESPACE="http://Service/";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fangchan_price);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The caller must put all three extras under these keys; code and buildNum go to the task
		// in that order.
		String code = bundle.getString("code");      //接收小区编号
		String buildNum = bundle.getString("buildNum");  //接收楼盘编号
		String names = bundle.getString("name");      //接受名字
		TextView name = (TextView)findViewById(R.id.name);  
		TextView num = (TextView)findViewById(R.id.num);
		name.setText(names);
		num.setText(buildNum);
		FindAllPriceTask f = new FindAllPriceTask();
		f.execute(code,buildNum);
	}
	
	//根据小区编号、楼盘编号查询小区报价信息
	class FindAllPriceTask extends AsyncTask<String , Void, String>{

		/**
		 * Created when the task is constructed in onCreate, on the UI thread; each of the three
		 * branches of onPostExecute dismisses it.
		 */
		ProgressDialog diag = new ProgressDialog(fangchanprice_activity.this);
		@Override
		protected void onPreExecute() {
			diag.setTitle("提示");
			diag.setMessage("Loading.....");
			diag.show();
		}
		@Override
		protected String doInBackground(String... params) {
			String methodName = "findAllPriceByCodeAndNum";
			SoapObject soapObject  = new SoapObject(SERVICE_NAMESPACE, methodName);
			// The service takes positional parameters: arg0 is the community code and arg1 the
			// building number, in the order given to execute(code, buildNum).
			soapObject.addProperty("arg0", params[0]);
			soapObject.addProperty("arg1", params[1]);
			
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			soapEnvelope.bodyOut = soapObject;
			soapEnvelope.setOutputSoapObject(soapObject);
			
			HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICE_URL);
			httpTransportSE.debug = true;
			try {
				// The SOAP action is the namespace followed by the method name; network or XML
				// parse failures fall through to the shared "error" return below.
				httpTransportSE.call(SERVICE_NAMESPACE+methodName, soapEnvelope);
				SoapPrimitive detail = (SoapPrimitive)soapEnvelope.getResponse();  
                // A string reply of "1" means no data, and "error" marks a failed call or a reply
                // without a value. Anything else is parsed as a JSON array.
                return detail!=null ? detail.toString() : "error";  
            }catch (IOException e) {
                e.printStackTrace();  
                
            } catch (XmlPullParserException e) {  
                e.printStackTrace();  
            }
			return "error"; 
		}
		@Override
		protected void onPostExecute(String result) {
			
			price = new ArrayList<HousePrice>();
			//当结果是1时，数据暂无
			if(result.equals("1")){
				diag.dismiss();
				Toast.makeText(fangchanprice_activity.this, "数据暂无！！!", Toast.LENGTH_SHORT).show();
			}else if(result.equals("error")){
				//当数据无法获取时
				diag.dismiss();
				Toast.makeText(fangchanprice_activity.this, "数据获取失败！！", Toast.LENGTH_SHORT).show();
			}else{
				try {
					//将传回来的数据进行解析
					JSONArray json = new JSONArray(result);
					// Each element must carry all six keys; a missing key throws JSONException,
					// and the elements read before it stay in price.
					for(int i = 0;i<json.length();i++){
						JSONObject j = new JSONObject();
						j = json.getJSONObject(i);
						HousePrice p = new HousePrice();
						p.setHouseproperty_price_buildnum(j.getString("houseproperty_price_buildnum"));
						p.setHouseproperty_price_recordtime(j.getString("houseproperty_price_recordtime"));
						p.setHouseproperty_price_roomnum(j.getString("houseproperty_price_roomnum"));
						// The price arrives as text and must be numeric, for example "12500.5";
						// one that is not ends the list as a JSON error does.
						p.setHouseproperty_room_price(Double.parseDouble(j.getString("houseproperty_room_price")));
						p.setHouseproperty_price_area(j.getString("houseproperty_price_area"));
						p.setHouseproperty_price_unit(j.getString("houseproperty_price_unit"));
						
						price.add(p);
					}
				} catch (JSONException | NumberFormatException e) {
					e.printStackTrace();
					
				}
				//将数据放入list中
				list = (ListView)findViewById(R.id.price);
				list.setAdapter(new fangchanprice_adapter(fangchanprice_activity.this,price));
				diag.dismiss();
			}
		}
	}
}
