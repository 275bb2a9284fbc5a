/*
 * Shows the products of one farm class as a list, with a column of regions that narrows that list
 * to a single destination area. onCreate reads the incoming extras, fills the header fields,
 * checks the network and then starts two SOAP tasks that run independently: one loads the regions
 * and one loads the products. The product task keeps the raw JSON reply in results. Clicks on a
 * region filter that stored JSON by matching each product's toarea against the region id. Clicks
 * on a product row open cailanzi_list3 with the farm class and the product's code, name and area.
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adapter.fenlei_adapter;
import com.example.adapter.list2_adapter;
import com.example.entity.fenlei;
import com.example.entity.list2;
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

public class cailanzi_list2 extends Activity {

	/**
	 * The URL is built once, when the class loads, from Url.getWebsiteUrl().
	 */
	private static final String SERVICE_URL = Url.getWebsiteUrl() + "/WujiaWebservice/PriceInfoServicePort?wsdl";
	/**
	 * Used both as the namespace of each SoapObject and as the prefix of the SoapAction, so a
	 * call's action is this value plus the operation name.
	 */
	private static final String SERVICE_NAMESPACE = "http://Service/";
	private ListView fenlei, listview;
	private TextView title, time, name, high, low, pingjun, danwei;
	/**
	 * results is written by FindAllProTask and read by the region click handler, so it stays null
	 * until the product request finishes.
	 */
	private String results, farmclass;
	/**
	 * Index of the highlighted region row; -1 means nothing is selected yet.
	 */
	private int selectedPosition = -1;
	private String TAG = "cailanzi_list2";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cailanzi_list2);
		initView();
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The activity must be started with extras; farmclass must also be decimal integer text,
		// because FindAllProTask passes it to Integer.parseInt.
		farmclass = bundle.getString("farmclass");

		NetWork netWork = new NetWork();
		// When there is no connection, no task runs and the dialog below is the only content: one
		// button closes this screen, the other opens the wireless settings and also closes it.
		if (netWork.checkInternet(cailanzi_list2.this)) {
			FindAllDiquask task = new FindAllDiquask();
			task.execute();
			FindAllProTask farmtask = new FindAllProTask();
			// The tasks are independent, so a region can be tapped before the products have
			// arrived; the click handler covers that case through the null check on results.
			farmtask.execute(farmclass, bundle.getString("pronum"));
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(cailanzi_list2.this);
			builder.setTitle("网络未连接");
			builder.setMessage("请选择");
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			builder.setNegativeButton("设置网络", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
					startActivity(intent);
					cailanzi_list2.this.finish();
				}
			});
			builder.show();
		}
	}

	/**
	 * Must run after setContentView so that findViewById finds the views. The price header comes
	 * from the extras, not from the server.
	 */
	public void initView() {
		fenlei = (ListView) findViewById(R.id.fenlei);
		listview = (ListView) findViewById(R.id.listview);
		title = (TextView) findViewById(R.id.title);
		time = (TextView) findViewById(R.id.time);
		danwei = (TextView) findViewById(R.id.danwei);
		high = (TextView) findViewById(R.id.high);
		low = (TextView) findViewById(R.id.low);
		pingjun = (TextView) findViewById(R.id.pingjun);
		name = (TextView) findViewById(R.id.name);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();

		// Bundle.getDouble returns 0.0 for a missing key, so an absent price is shown as "0.0"
		// rather than failing.
		high.setText(String.valueOf(bundle.getDouble("high")));
		low.setText(String.valueOf(bundle.getDouble("low")));
		pingjun.setText(String.valueOf(bundle.getDouble("pingjun")));
		name.setText(bundle.getString("name"));
	}

	/**
	 * 異步任務請求
	 */
	class FindAllDiquask extends AsyncTask<String, Void, String> {
		/**
		 * Each task owns its own dialog, shown in onPreExecute and dismissed on every outcome of
		 * onPostExecute.
		 */
		ProgressDialog diag = new ProgressDialog(cailanzi_list2.this);

		@Override
		protected void onPreExecute() {// 之前

			diag.setTitle("提示");
			diag.setMessage("Loading.....");
			diag.show();
		}

		@Override
		protected String doInBackground(String... args) {

			// findAllDiqu takes no arguments, which is why doInBackground ignores args.
			SoapObject request = new SoapObject(SERVICE_NAMESPACE, "findAllDiqu");
			// 2.創建出SoapSerializationEnvelope對象，同時指定Soap版本號(和服務器版本一致)
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			// 把SoapObject對象設置給SoapSerializationEnvelope對象，作為它的傳出參數
			envelope.bodyOut = request;
			envelope.setOutputSoapObject(request);
			// 3.創造出一個Transport對象，在創建時指定wsdl文檔的URL
			HttpTransportSE transport = new HttpTransportSE(SERVICE_URL);
			// 調用setDebug(true)方法才可以把發送到服務器的XML文檔顯示出來
			transport.debug = true;
			// 4.調用Tranport對象的call方法。該方法接收兩個參數，第一個為SoapAction，第二個SoapEnvelope對象。
			SoapPrimitive result = null;
			try {
				// Network and parse failures both become the string "error", which onPostExecute
				// checks for before any JSON parsing.
				transport.call(SERVICE_NAMESPACE + "findAllDiqu", envelope);
				// 5.獲取遠程服務返回值
				result = (SoapPrimitive) envelope.getResponse();
			} catch (IOException e) {
				e.printStackTrace();
				return "error";
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				return "error";
			}
			// The reply is read as a single SOAP primitive: either the text "1" for no data, or a
			// JSON array as text.
			return result == null ? "error" : result.toString();
		}

		@Override
		protected void onPostExecute(final String result) {// 之後
			// Reply values are checked in order: "1" means no data, "error" means the call failed,
			// and anything else is parsed as a JSON array of objects with id and name.
			if (result.equals("1")) {
				diag.dismiss();
				Toast.makeText(cailanzi_list2.this, "暂无数据！！！！", Toast.LENGTH_SHORT).show();
			} else if (result.equals("error")) {
				diag.dismiss();
				Toast.makeText(cailanzi_list2.this, "获取数据失败！！！！", Toast.LENGTH_SHORT).show();
			} else {
				try {
					JSONArray array = new JSONArray(result);
					final List<fenlei> plist = new ArrayList<fenlei>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonObject = new JSONObject();
						jsonObject = array.getJSONObject(i);

						fenlei pro = new fenlei();
						pro.setId(jsonObject.getString("id"));
						pro.setName(jsonObject.getString("name"));
						plist.add(pro);
					}
					// plist is captured by the listener below, so click positions index the same
					// list the adapter shows.
					fenlei.setAdapter(new fenlei_adapter(cailanzi_list2.this, plist));

					fenlei.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
							// Reset the colour of the previously selected region while it is on screen
							View last = parent.getChildAt(selectedPosition - parent.getFirstVisiblePosition());
							// Row colours depend on the old position. If it was the last region,
							// its colour goes back to red; any other region goes back to blue. For
							// example, with 5 regions and selectedPosition 4, the previous row
							// turns red. On the first click the index is negative, getChildAt
							// returns null and nothing is reset.
							if (last != null && selectedPosition != plist.size() - 1) {
								TextView fenlei = (TextView) last.findViewById(R.id.fenlei);
								fenlei.setTextColor(Color.BLUE);
							}
							if (last != null && selectedPosition == plist.size() - 1) {
								TextView fenlei = (TextView) last.findViewById(R.id.fenlei);
								fenlei.setTextColor(Color.RED);
							}
							// The new position is stored before the highlight is applied, so the
							// next click knows which row to restore.
							selectedPosition = position;
							final TextView fenlei = (TextView) view.findViewById(R.id.fenlei);
							fenlei.setTextColor(getResources().getColor(R.color.juhong));
							// Region clicks do not call the server again; they filter the product
							// JSON that FindAllProTask stored in results. Until that task has
							// finished, the click says there is no data.
							if (results == null || results.equals("1")) {
								diag.dismiss();
								Toast.makeText(cailanzi_list2.this, "数据暂无", Toast.LENGTH_SHORT).show();
							} else {
								try {

									JSONArray array = new JSONArray(results);
									final List<list2> plists = new ArrayList<list2>();
									for (int i = 0; i < array.length(); i++) {
										JSONObject object = new JSONObject();
										object = array.getJSONObject(i);
										list2 pros = new list2();
										// The region id, as a string, is compared with the toarea
										// value. For example, region id "3" keeps only the
										// products whose toarea is "3".
										if (String.valueOf(plist.get(position).getId()).equals(object.get("toarea"))) {
											pros.setFarmcode(object.getString("farmcode"));
											pros.setFarmname(object.getString("farmname"));
											// The price arrives as text and is converted with
											// Double.parseDouble, so it must be numeric text.
											pros.setPrice(Double.parseDouble(object.getString("price")));
											pros.setToarea(object.getString("toarea"));
											plists.add(pros);

										}
									}
									// An empty match sets the adapter to a null list and shows a
									// toast, instead of leaving the previous region's rows in
									// place.
									if (plists.size() > 0) {
										listview.setAdapter(new list2_adapter(cailanzi_list2.this, plists));
										listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

											@Override
											public void onItemClick(AdapterView<?> parent, View view, int position,
													long id) {
												// The same four extras as the full list passes.
												Intent intent = new Intent(cailanzi_list2.this, cailanzi_list3.class);
												Bundle bundle = new Bundle();
												bundle.putString("farmclass", farmclass);
												bundle.putString("farmcode", plists.get(position).getFarmcode());
												bundle.putString("farmname", plists.get(position).getFarmname());
												bundle.putString("toarea", plists.get(position).getToarea());
												intent.putExtras(bundle);
												startActivity(intent);
											}
										});
										diag.dismiss();
									} else {
										diag.dismiss();
										listview.setAdapter(new list2_adapter(cailanzi_list2.this, null));
										Toast.makeText(cailanzi_list2.this, "暂无数据！！！！", Toast.LENGTH_SHORT).show();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					});
					// Reached after the adapter and listener are set up. The dialog closes here
					// whether or not any region is ever tapped.
					diag.dismiss();
				} catch (JSONException e) {
					e.printStackTrace();
					diag.dismiss();
				}

			}
		}
	}

	/**
	 * 異步任務請求查看所有的農產品
	 */
	class FindAllProTask extends AsyncTask<String, Void, String> {
		/**
		 * This dialog is separate from the one in FindAllDiquask, so two loading dialogs can be
		 * open at once.
		 */
		ProgressDialog diag = new ProgressDialog(cailanzi_list2.this);

		@Override
		protected void onPreExecute() {// 之前

			diag.setTitle("提示");
			diag.setMessage("Loading.....");
			diag.show();
		}

		@Override
		protected String doInBackground(String... params) {
			SoapObject request = new SoapObject(SERVICE_NAMESPACE, "findAllFarmByPro");
			// arg0 is the farm class parsed as an int, and arg1 is the pronum extra passed as
			// text. Their order follows the execute call in onCreate.
			request.addProperty("arg0", Integer.parseInt(params[0]));
			request.addProperty("arg1", params[1]);
			// 2.創建出SoapSerializationEnvelope對象，同時指定Soap版本號(和服務器版本一致)
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			// 把SoapObject對象設置給SoapSerializationEnvelope對象，作為它的傳出參數
			envelope.bodyOut = request;
			envelope.setOutputSoapObject(request);
			// 3.創造出一個Transport對象，在創建時指定wsdl文檔的URL
			HttpTransportSE transport = new HttpTransportSE(SERVICE_URL);
			// 調用setDebug(true)方法才可以把發送到服務器的XML文檔顯示出來
			transport.debug = true;
			// 4.調用Tranport對象的call方法。該方法接收兩個參數，第一個為SoapAction，第二個SoapEnvelope對象。
			SoapPrimitive result = null;
			try {
				transport.call(SERVICE_NAMESPACE + "findAllFarmByPro", envelope);
				// 5.獲取遠程服務返回值
				result = (SoapPrimitive) envelope.getResponse();
			} catch (IOException e) {
				e.printStackTrace();
				return "error";
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				return "error";
			}
			// results is assigned here on the worker thread and again in onPostExecute, so both
			// paths leave the same value.
			results = result == null ? "error" : result.toString();
			return results;
		}

		@Override
		protected void onPostExecute(String result) {// 之後
			// Even "1" and "error" are stored. The region handler checks only for null and "1"; an
			// "error" value then fails in JSON parsing and is caught there.
			results = result;
			if (result.equals("1")) {
				diag.dismiss();
				Toast.makeText(cailanzi_list2.this, "数据暂无！！！", Toast.LENGTH_SHORT).show();
			} else if (result.equals("error")) {
				diag.dismiss();
				Toast.makeText(cailanzi_list2.this, "获取数据失败！！！", Toast.LENGTH_SHORT).show();
			} else {
				try {
					// Each element must have farmcode, farmname, price and toarea. A missing key
					// throws JSONException, which only prints the trace and closes the dialog.
					JSONArray array = new JSONArray(result);
					final List<list2> plist = new ArrayList<list2>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonObject = new JSONObject();
						jsonObject = array.getJSONObject(i);

						list2 pro = new list2();
						pro.setFarmcode(jsonObject.getString("farmcode"));
						pro.setFarmname(jsonObject.getString("farmname"));
						pro.setPrice(Double.parseDouble(jsonObject.getString("price")));
						pro.setToarea(jsonObject.getString("toarea"));
						plist.add(pro);
					}

					// An empty array leaves the product list empty and only shows the no-data
					// toast.
					if (plist.size() > 0) {
						listview.setAdapter(new list2_adapter(cailanzi_list2.this, plist));
						listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								// Uses the full, unfiltered plist, so the row position maps
								// directly onto the product list.
								Intent intent = new Intent(cailanzi_list2.this, cailanzi_list3.class);
								Bundle bundle = new Bundle();
								bundle.putString("farmclass", farmclass);
								bundle.putString("farmcode", plist.get(position).getFarmcode());
								bundle.putString("farmname", plist.get(position).getFarmname());
								bundle.putString("toarea", plist.get(position).getToarea());
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
						diag.dismiss();
					} else {
						diag.dismiss();
						Toast.makeText(cailanzi_list2.this, "暂无数据！！！！", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					diag.dismiss();
				}

			}
		}
	}
}
