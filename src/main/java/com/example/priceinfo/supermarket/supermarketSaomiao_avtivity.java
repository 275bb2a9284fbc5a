/*
 * Looks up a scanned barcode through the SOAP operation findSupermarketByBarcode and lists each
 * shop entry returned for it. onCreate takes the barcode from the extra "result" and starts
 * FindSupermarketGoodInfo. That task shows a progress dialog and calls the service off the UI
 * thread. Back on the UI thread, it parses the JSON array reply into SupermarketGoods objects for
 * the list adapter. Tapping a row passes that object to supermarketGoodsInfo_activity under
 * "goods".
 */
package com.example.priceinfo.supermarket;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adapter.supermarket_saomiao;
import com.example.entity.SupermarketGoods;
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

public class supermarketSaomiao_avtivity extends Activity {
	private TextView name,cu,yuan,mallname;
	private ListView listview;
	private String barcode;
	private static final String SERVICE_NAMESPACE = "http://Service/";
	/**
	 * Built once, when the class loads, from Url.getWebsiteUrl().
	 */
	private static final String SERVICE_URL =Url.getWebsiteUrl()+"/WujiaWebservice/SupermarketServicePort"+"?wsdl";
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.supermarketsaomiao_list);
		Intent intent=getIntent();
		barcode=intent.getExtras().getString("result");
		System.out.println(barcode+"-----");
		initView();
		FindSupermarketGoodInfo f=new FindSupermarketGoodInfo();
		f.execute(barcode);
	}
	public void initView(){
		name=(TextView) findViewById(R.id.name);
		cu=(TextView) findViewById(R.id.cu);
		yuan=(TextView) findViewById(R.id.yuan);
		mallname=(TextView) findViewById(R.id.mallname);
		listview=(ListView) findViewById(R.id.list);
	}
	public class FindSupermarketGoodInfo extends AsyncTask<String,Void,String>{
		/**
		 * Created when the task is constructed, which happens in onCreate on the UI thread; both
		 * branches of onPostExecute and its JSONException handler dismiss it.
		 */
		ProgressDialog diag=new ProgressDialog(supermarketSaomiao_avtivity.this);
		@Override
		protected void onPreExecute() {
			diag.setMessage("数据加载中。。。。。");
			diag.show();
		}

	

		@Override
		protected String doInBackground(String... params) {
			SoapObject soapObject=new SoapObject(SERVICE_NAMESPACE, "findSupermarketByBarcode");
			// The barcode is sent as the single parameter arg0 in a SOAP 1.1 envelope, and the
			// SOAP action is the namespace followed by the operation name.
			soapObject.addProperty("arg0", params[0]);
			SoapSerializationEnvelope soapEnvelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
			soapEnvelope.bodyOut=soapObject;
			soapEnvelope.setOutputSoapObject(soapObject);
			HttpTransportSE httpTransportSE=new HttpTransportSE(SERVICE_URL);
			httpTransportSE.debug=true;
			SoapPrimitive detail=null;
			try{
				httpTransportSE.call(SERVICE_NAMESPACE+"findSupermarketByBarcode", soapEnvelope);
				// The response is cast to SoapPrimitive and returned in its string form, which
				// onPostExecute parses as JSON.
				detail=(SoapPrimitive)soapEnvelope.getResponse();
				
			}catch(IOException e){
				e.printStackTrace();
				// Transport and parse failures return the marker "error", as does a missing
				// response.
				return "error";
			}catch(XmlPullParserException e){
				e.printStackTrace();
				return "error";
			}
			return detail==null?"error":detail.toString();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			JSONArray j;
			try {
				// The reply "1" and the marker "error" both lead to the no-item toast; anything
				// else is parsed as a JSON array of objects, one per list row.
				if(!result.equals("1")&&!result.equals("error")){
					// list is final because the click listener below reads the item at the tapped
					// position from it, in the same order the adapter shows.
					final List<SupermarketGoods> list=new ArrayList<>();
					j = new JSONArray(result);
					for(int i=0;i<j.length();i++){
						JSONObject kk=new JSONObject();
						kk=j.getJSONObject(i);
						SupermarketGoods s=new SupermarketGoods();
						// Each field is read with getString, so a missing key throws
						// JSONException; that skips the adapter and only dismisses the dialog.
						s.setWeburl(kk.getString("weburl"));
						s.setMall_iccode(kk.getString("mall_iccode"));
						s.setMall_name(kk.getString("mall_name"));
						s.setMallgoodbook_barcode(kk.getString("mallgoodbook_barcode"));
						s.setMallgoodbook_fatory(kk.getString("mallgoodbook_fatory"));
						s.setMallgoodbook_imgurl(kk.getString("mallgoodbook_imgurl"));
						s.setMallgoodbook_name(kk.getString("mallgoodbook_name"));
						s.setMallgoodbook_remark(kk.getString("mallgoodbook_remark"));
						s.setMallgoodbook_spec(kk.getString("mallgoodbook_spec"));
						// Both prices arrive as strings and are parsed as doubles; "12.50" gives
						// 12.5, and a promotion of "0" later shows as none on the detail screen.
						s.setMallgoods_price_hangs(Double.parseDouble(kk.getString("mallgoods_price_hangs")));
						s.setMallgoods_price_promotion(Double.parseDouble(kk.getString("mallgoods_price_promotion")));
						s.setMallgoods_price_update(kk.getString("mallgoods_price_update"));
						s.setMallgoodbook_brand(kk.getString("mallgoodbook_brand"));
						s.setMallgoodbook_unit(kk.getString("mallgoodbook_unit"));
						list.add(s);
					}
					// The adapter is set only after every object has parsed, so a failure partway
					// leaves the list as it was.
					listview.setAdapter(new supermarket_saomiao(supermarketSaomiao_avtivity.this,list));
					listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							Intent intent=new Intent(supermarketSaomiao_avtivity.this,supermarketGoodsInfo_activity.class);
							Bundle b=new Bundle();
							b.putSerializable("goods", list.get(position));
							intent.putExtras(b);
							startActivity(intent);
						}
					});
					diag.dismiss();
				}else{
					System.out.println(result);
					Toast.makeText(supermarketSaomiao_avtivity.this, "商品暂无！！！！", Toast.LENGTH_SHORT).show();
					diag.dismiss();
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				diag.dismiss();
			}
		}
	}
}
