/*
 * Shows two lists side by side, areas (diqu) and supermarkets (chaoshi), both loaded from SOAP
 * services that reply with JSON. When the network check passes, one task loads the areas and
 * another loads every supermarket, also keeping the raw reply in the shared field results. Tapping
 * an area highlights its row and filters results locally by mall_toarea, with no new request. The
 * search button runs a keyword query that replaces both results and the supermarket list. Tapping
 * a supermarket opens supermarketCuxiao_activity with its code and name.
 */
package com.example.priceinfo.supermarket;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adapter.fenlei_adapter;
import com.example.adapter.supermarketlist_adapter;
import com.example.entity.Supermarket;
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

public class supermarketCuxiaoIndex_activity extends Activity {
	private ListView diqu, chaoshi;
	private static final String SERVICE_NAMESPACE = "http://Service/";
	/**
	 * Used only for the area request. The supermarket requests go to Urls.
	 */
	private static final String SERVICE_URL = Url.getWebsiteUrl()+"/WujiaWebservice/PriceInfoServicePort?wsdl";
	private static final String Urls = Url.getWebsiteUrl()+"/WujiaWebservice/SupermarketServicePort?wsdl";
	private Button search;
	private EditText key;
	/**
	 * Raw JSON from the last supermarket request, written on a background thread by either
	 * FindAllSupermarket or FindSupermarketBykey. Area clicks filter this text, so after a search
	 * they filter the search results, not the full list. It stays null until a request gets a
	 * response.
	 */
	private String results;
	/**
	 * Adapter position of the highlighted area row. At -1, before any click, the child index
	 * computed from it is negative, getChildAt returns null, and no row is recolored.
	 */
	private int selectedPosition = -1;
	private NetWork netWork=new NetWork();
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.supermarket_cuxiao);
		key = (EditText) findViewById(R.id.key);
		search = (Button) findViewById(R.id.search);
		// Each click runs a new search task with the current text, whether or not the network
		// check passed.
		search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				FindSupermarketBykey f = new FindSupermarketBykey();
				f.execute(key.getText().toString());
			}
		});
		diqu = (ListView) findViewById(R.id.diqu);
		chaoshi = (ListView) this.findViewById(R.id.chaoshi);
		// Both load tasks start only when checkInternet returns true, and they run independently,
		// so either may finish first.
		if(netWork.checkInternet(supermarketCuxiaoIndex_activity.this)){
			FindAllDiquask f = new FindAllDiquask();
			f.execute();
			FindAllSupermarket s=new FindAllSupermarket();
			s.execute();
		}
		
	}

	/**
	 * Loads the area list and attaches the click handler that filters supermarkets by area.
	 */
	class FindAllDiquask extends AsyncTask<String, Void, String> {
		ProgressDialog diag = new ProgressDialog(supermarketCuxiaoIndex_activity.this);

		protected void onPreExecute() {
			diag.setTitle("提示");
			diag.setMessage("Loading.....");
			diag.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			SoapPrimitive detail = null;
			SoapObject soapObject = new SoapObject(SERVICE_NAMESPACE,
					"findAllDiqu");
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.bodyOut = soapObject;
			soapEnvelope.setOutputSoapObject(soapObject);
			HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICE_URL);
			httpTransportSE.debug = true;
			// Failures and a null response return "error" early, so onPostExecute never parses
			// them.
			try {
				httpTransportSE.call(SERVICE_NAMESPACE + "findAllDiqu",
						soapEnvelope);
				detail = (SoapPrimitive) soapEnvelope.getResponse();
			} catch (IOException e) {
				e.printStackTrace();
				return "error";
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				return "error";
			}
			if (detail == null) {
				return "error";
			} else {
				return detail.toString();
			}

		}

		@Override
		protected void onPostExecute(String result) {
			// The no-data reply "1" and "error" lead to the same toast.
			if (result.equals("1")) {
				Toast.makeText(supermarketCuxiaoIndex_activity.this,
						"商品暂无！！！！", Toast.LENGTH_SHORT).show();
				diag.dismiss();
			}else if(result.equals("error")){
				Toast.makeText(supermarketCuxiaoIndex_activity.this,
						"商品暂无！！！！", Toast.LENGTH_SHORT).show();
				diag.dismiss();
			} else {
				try {
					JSONArray jsonArray = new JSONArray(result);
					// Declared final so the click listener below can look up the tapped area's id
					// and the list size.
					final List<fenlei> plist = new ArrayList<fenlei>();

					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject j = new JSONObject();
						j = jsonArray.getJSONObject(i);
						fenlei pro = new fenlei();
						pro.setId(j.getString("id"));
						pro.setName(j.getString("name"));
						plist.add(pro);
					}
					diqu.setAdapter(new fenlei_adapter(supermarketCuxiaoIndex_activity.this,
							plist));
					diqu.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							// 恢复上一个选中项的颜色
							View last = arg0.getChildAt(selectedPosition
									- arg0.getFirstVisiblePosition());
							// getChildAt indexes only the visible rows, so the position is shifted
							// by the first visible one: selectedPosition 7 with first visible
							// position 5 gives child 2. A previous row scrolled off screen gives
							// null and is left alone.
							if (last != null
									&& selectedPosition != plist.size() - 1) {
								// This check and the next one together recolor the previous row
								// blue, while it is on screen, including the last row.
								TextView shot = (TextView) last
										.findViewById(R.id.fenlei);
								shot.setTextColor(Color.BLUE);
							}
							if (last != null && selectedPosition == plist.size() - 1) {
								TextView shot = (TextView) last
										.findViewById(R.id.fenlei);
								shot.setTextColor(Color.BLUE);
							}

							// Stored after the old row is restored, so the next click knows which
							// row to reset.
							selectedPosition = arg2;

							// ----------------------设置选中的值
							TextView shot = (TextView) arg1
									.findViewById(R.id.fenlei);
							// The tapped row stays in this color until another area is tapped.
							shot.setTextColor(getResources().getColor(R.color.juhong));
							// No new request is made. The area's supermarkets are filtered from
							// results already fetched, where "1" means no data, as does null (not
							// loaded yet, or the load failed).
							if(results==null||results.equals("1")){
								diag.dismiss();
								Toast.makeText(supermarketCuxiaoIndex_activity.this, "数据暂无", Toast.LENGTH_SHORT).show();
							}else{
								try {
									// The stored text is parsed again on every area click.
									JSONArray jsonArray = new JSONArray(results);
									List<Supermarket> plists=new ArrayList<Supermarket>();
									for(int i=0;i<jsonArray.length();i++){
										JSONObject j = new JSONObject();
										j = jsonArray.getJSONObject(i);
										                                    
										// An exact string match: area id "3" keeps only objects
										// whose mall_toarea is "3".
										if(j.getString("mall_toarea").equals(plist.get(arg2).getId())){
											Supermarket s=new Supermarket();
											s.setMall_address(j.getString("mall_address"));
											s.setMall_iccode(j.getString("mall_iccode"));
											s.setMall_name(j.getString("mall_name"));
											s.setMall_toarea(j.getString("mall_toarea"));
											plists.add(s);                                       
										}
									}
									// With no match, the supermarket adapter is given null instead
									// of a list and a toast is shown. The supermarket click
									// listener set earlier stays attached either way.
									if(plists.size()>0){
										chaoshi.setAdapter(new supermarketlist_adapter(supermarketCuxiaoIndex_activity.this, plists));
										diag.dismiss();
									}else{
										diag.dismiss();
										chaoshi.setAdapter(new supermarketlist_adapter(supermarketCuxiaoIndex_activity.this, null));
										Toast.makeText(supermarketCuxiaoIndex_activity.this, "暂无数据！！！！", Toast.LENGTH_SHORT).show();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

						}

					});
					// Dismissed only after the area adapter and listener are set. A JSON error
					// skips this line.
					diag.dismiss();

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Loads every supermarket into the right-hand list and stores the raw reply for area
	 * filtering. Failures do not return early here: the catches only log, and detail stays null.
	 */
	class FindAllSupermarket extends AsyncTask<String, Void, String> {
		ProgressDialog diag = new ProgressDialog(supermarketCuxiaoIndex_activity.this);

		protected void onPreExecute() {
			diag.setTitle("提示");
			diag.setMessage("Loading.....");
			diag.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			SoapPrimitive detail = null;
			SoapObject soapObject = new SoapObject(SERVICE_NAMESPACE,
					"findAllSupermarket");
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.bodyOut = soapObject;
			soapEnvelope.setOutputSoapObject(soapObject);
			HttpTransportSE httpTransportSE = new HttpTransportSE(Urls);
			httpTransportSE.debug = true;
			try {
				httpTransportSE.call(SERVICE_NAMESPACE + "findAllSupermarket",
						soapEnvelope);
				detail = (SoapPrimitive) soapEnvelope.getResponse();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}
			// Set before onPostExecute runs, so area clicks can use it once this task finishes. It
			// is null on failure.
			results=detail==null?null:detail.toString();
			if (detail == null) {
				return "error";
			} else {
				return detail.toString();
			}

		}

		@Override
		protected void onPostExecute(String result) {
				try {
					// "error" and "1" are not JSON arrays, so both throw here and end in the
					// catch, which only dismisses the dialog. The list then keeps whatever adapter
					// it had.
					JSONArray jsonArray = new JSONArray(result);
					final List<Supermarket> plist = new ArrayList<Supermarket>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject j = new JSONObject();
						j = jsonArray.getJSONObject(i);
						Supermarket s=new Supermarket();
						s.setMall_address(j.getString("mall_address"));
						s.setMall_iccode(j.getString("mall_iccode"));
						s.setMall_name(j.getString("mall_name"));
						s.setMall_toarea(j.getString("mall_toarea"));
						plist.add(s);                                       
					}
					chaoshi.setAdapter(new supermarketlist_adapter(supermarketCuxiaoIndex_activity.this, plist));
				// The item comes from whichever adapter is bound when the row is tapped, including
				// a filtered one from an area click, and is cast to Supermarket.
				chaoshi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public  void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
							Intent intent=new Intent(supermarketCuxiaoIndex_activity.this,supermarketCuxiao_activity.class);
							Bundle bundle=new Bundle();
							Supermarket mall=(Supermarket) parent.getItemAtPosition(position);
							// supermarketCuxiao_activity receives the mall's iccode under "code"
							// and its name under "name".
							bundle.putString("code", mall.getMall_iccode());
							bundle.putString("name", mall.getMall_name());
							intent.putExtras(bundle);
							supermarketCuxiaoIndex_activity.this.startActivity(intent);
						}
					});
					diag.dismiss();

				} catch (JSONException e) {
					e.printStackTrace();
					diag.dismiss();
				}
			}
		}
	
	
	/**
	 * Sends the search text as arg0 to findSuperByKey and replaces the supermarket list with the
	 * matches.
	 */
	class FindSupermarketBykey extends AsyncTask<String, Void, String> {
		ProgressDialog diag = new ProgressDialog(supermarketCuxiaoIndex_activity.this);

		protected void onPreExecute() {
			diag.setTitle("提示");
			diag.setMessage("正在搜索超市.....");
			diag.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			SoapPrimitive detail = null;
			SoapObject soapObject = new SoapObject(SERVICE_NAMESPACE,
					"findSuperByKey");
			soapObject.addProperty("arg0",arg0[0]);
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.bodyOut = soapObject;
			soapEnvelope.setOutputSoapObject(soapObject);
			HttpTransportSE httpTransportSE = new HttpTransportSE(Urls);
			httpTransportSE.debug = true;
			try {
				httpTransportSE.call(SERVICE_NAMESPACE + "findSuperByKey",
						soapEnvelope);
				detail = (SoapPrimitive) soapEnvelope.getResponse();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}
			// Overwrites the full list kept by FindAllSupermarket, so area filtering now works on
			// the search results.
			results=detail==null?null:detail.toString();
			if (detail == null) {
				return "error";
			} else {
				return detail.toString();
			}

		}

		@Override
		protected void onPostExecute(String result) {
				try {
					// As in FindAllSupermarket, "error" or "1" fails to parse and lands in the
					// catch.
					JSONArray jsonArray = new JSONArray(result);
					final List<Supermarket> plist = new ArrayList<Supermarket>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject j = new JSONObject();
						j = jsonArray.getJSONObject(i);
						Supermarket s=new Supermarket();
						s.setMall_address(j.getString("mall_address"));
						s.setMall_iccode(j.getString("mall_iccode"));
						s.setMall_name(j.getString("mall_name"));
						s.setMall_toarea(j.getString("mall_toarea"));
						plist.add(s);                                       
					}
					chaoshi.setAdapter(new supermarketlist_adapter(supermarketCuxiaoIndex_activity.this, plist));
				chaoshi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public  void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
							Intent intent=new Intent(supermarketCuxiaoIndex_activity.this,supermarketCuxiao_activity.class);
							Bundle bundle=new Bundle();
							Supermarket mall=(Supermarket) parent.getItemAtPosition(position);
							bundle.putString("code", mall.getMall_iccode());
							bundle.putString("name", mall.getMall_name());
							intent.putExtras(bundle);
							supermarketCuxiaoIndex_activity.this.startActivity(intent);
						}
					});
					diag.dismiss();

				} catch (JSONException e) {
					e.printStackTrace();
					diag.dismiss();
					// Unlike FindAllSupermarket, a failed or empty search also shows a toast.
					Toast.makeText(supermarketCuxiaoIndex_activity.this, "暂无数据！！！！", Toast.LENGTH_SHORT).show();
				}
			}
		}
}
