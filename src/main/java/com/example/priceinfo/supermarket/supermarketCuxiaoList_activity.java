/*
 * Shows the goods for one code passed in by the launching screen. onCreate reads the "code" and
 * "name" extras, puts the name in the title and starts SearchGoodsByKewords with the code. The
 * task shows a progress dialog, calls the SOAP operation FindCuxiaoGoodsBycode on a background
 * thread and returns either the reply text or "error". Back on the UI thread, onPostExecute turns
 * the JSON array into SupermarketGoods objects and binds them to the list. Tapping a row opens
 * supermarketGoodsInfo_activity with that object.
 */
package com.example.priceinfo.supermarket;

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

public class supermarketCuxiaoList_activity extends Activity {
	/**
	 * Used both as the SoapObject namespace and as the prefix of the SOAPAction, which is
	 * Namespace plus the method name.
	 */
	private String Namespace = "http://Service/";

	private ListView listView;

	private String Urls = Url.getWebsiteUrl()
			+ "/WujiaWebservice/SupermarketServicePort?wsdl";
	private TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, so this call has
		// to stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.supermarket_cuxiaolist);
		listView = (ListView) findViewById(R.id.list);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The launching intent must carry extras: code is sent to the service as arg0, and name
		// only becomes the title.
		String code = bundle.getString("code");
		String name = bundle.getString("name");

		title = (TextView) findViewById(R.id.title);
		title.setText(name);
		SearchGoodsByKewords s = new SearchGoodsByKewords();
		// An AsyncTask instance can run only once, so each load builds a new one.
		s.execute(new String[] { code });
	}

	public class SearchGoodsByKewords extends AsyncTask<String, Void, String> {
		/**
		 * Built when the task object is constructed, which happens on the UI thread in onCreate,
		 * with the activity as its context.
		 */
		ProgressDialog diag = new ProgressDialog(supermarketCuxiaoList_activity.this);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The user cannot dismiss the dialog, so it stays up until onPostExecute dismisses it
			// in its branches or in its JSONException handler.
			diag.setCancelable(false);
			diag.setMessage("正在加载数据。。。");
			diag.show();
		}

		@Override
		protected String doInBackground(String... params) {

			String methodName = "FindCuxiaoGoodsBycode";
			SoapObject object = new SoapObject(Namespace, methodName);
			object.addProperty("arg0", params[0]);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.bodyOut = object;
			envelope.setOutputSoapObject(object);
			HttpTransportSE http = new HttpTransportSE(Urls);
			http.debug = true;
			SoapPrimitive detail;
			try {
				http.call(Namespace + methodName, envelope);
				// The reply is read as one primitive text value, either a JSON array or the marker
				// "1".
				detail = (SoapPrimitive) envelope.getResponse();

			} catch (IOException e) {
				e.printStackTrace();
				return "error";
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				return "error";
			}
			// A transport failure, a parse failure and an empty reply all become "error", so
			// onPostExecute cannot tell them apart.
			return detail == null ? "error" : detail.toString();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				JSONArray j;
				final List<SupermarketGoods> list;
				// The service's "1" and this task's own "error" take the same path: a toast, then
				// an adapter built with a null list, which replaces any earlier rows.
				if (result.equals("1") || result.equals("error")) {
					Toast.makeText(supermarketCuxiaoList_activity.this, "商品暂无！！！！", Toast.LENGTH_SHORT)
							.show();
					listView.setAdapter(new supermarket_saomiao(
							supermarketCuxiaoList_activity.this, null));
					diag.dismiss();
				} else {
					if (!result.equals("error")) {
						list = new ArrayList<SupermarketGoods>();
						j = new JSONArray(result);

						// Objects are added in array order, so for a reply like [{…},{…}] list
						// index 0 is the first object and index 1 the second, matching the row
						// positions.
						for (int i = 0; i < j.length(); i++) {
							JSONObject k = new JSONObject();
							k = j.getJSONObject(i);
							SupermarketGoods s = new SupermarketGoods();
							s.setWeburl(k.getString("weburl"));
							s.setMall_name(k.getString("mall_name"));
							s.setMallgoodbook_fatory(k
									.getString("mallgoodbook_fatory"));
							s.setMallgoodbook_imgurl(k
									.getString("mallgoodbook_imgurl"));
							s.setMallgoodbook_barcode(k
									.getString("mallgoodbook_barcode"));
							s.setMall_iccode(k.getString("mall_iccode"));
							s.setMallgoodbook_name(k
									.getString("mallgoodbook_name"));
							s.setMallgoodbook_remark(k
									.getString("mallgoodbook_remark"));
							s.setMallgoodbook_spec(k
									.getString("mallgoodbook_spec"));
							// Both prices come back as text and are parsed to double, so "12.50"
							// becomes 12.5.
							s.setMallgoods_price_hangs(Double.parseDouble(k
									.getString("mallgoods_price_hangs")));
							s.setMallgoods_price_promotion((Double.parseDouble((k
									.getString("mallgoods_price_promotion")))));
							s.setMallgoods_price_update(k
									.getString("mallgoods_price_update"));
							s.setMallgoodbook_brand(k
									.getString("mallgoodbook_brand"));
							s.setMallgoodbook_unit(k
									.getString("mallgoodbook_unit"));
							list.add(s);
						}
						listView.setAdapter(new supermarket_saomiao(
								supermarketCuxiaoList_activity.this, list));
						// Positions map straight into list because the adapter above was built
						// from the same list.
						listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								Intent intent = new Intent(
										supermarketCuxiaoList_activity.this, supermarketGoodsInfo_activity.class);
								Bundle b = new Bundle();
								b.putSerializable("goods",
										list.get(position));
								intent.putExtras(b);
								startActivity(intent);
							}
						});
						diag.dismiss();
					} else {
						diag.dismiss();
						Toast.makeText(supermarketCuxiaoList_activity.this, "获取信息失败！！！", Toast.LENGTH_SHORT)
								.show();
					}
				}
			} catch (JSONException e) {
				// A malformed reply only closes the dialog and leaves the list as it was.
				e.printStackTrace();
				diag.dismiss();
			}
		}
	}
}
