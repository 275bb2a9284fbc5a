/*
 * Shows a paged list of goods for one code, filtered by a category the user picks. onCreate stores
 * the "code" extra, wires the Next button and starts FindAllDirstTask, which calls findAllFirst
 * and splits the reply into first-level and second-level category lists. When those arrive,
 * initView, initVaule and initListener build a single dropdown tab in ExpandTabView. They must run
 * in that order, because initView creates viewMiddle, initVaule adds it to the tab bar and
 * initListener attaches to it. Picking a category calls onRefresh, which stores the category id,
 * resets count and runs SearchGoodsByKewords with the code, the id and a row range. Next reuses
 * the stored code and id with count moved on by 10.
 */
package com.example.priceinfo.supermarket;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.example.adapter.supermarket_saomiao;
import com.example.entity.SupermarketGoods;
import com.example.entity.fenlei;
import com.example.priceinfo.R;
import com.example.view.ExpandTabView;
import com.example.view.ViewLeft;
import com.example.view.ViewMiddle;
import com.example.view.ViewRight;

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

public class supermarketCuxiao_activity extends Activity {
	private ExpandTabView expandTabView;
	private ViewLeft viewLeft;
	private ViewMiddle viewMiddle;
	private ViewRight viewRight;
	/**
	 * Views shown as tabs, indexed in step with the labels given in initVaule; getPositon looks
	 * views up here by identity.
	 */
	private ArrayList<View> mViewArray = new ArrayList<View>();
	private ListView listView;
	/**
	 * Read from the intent in onCreate and sent as arg0 in every search.
	 */
	private String code;
	/**
	 * Category id from the last selection, set only in onRefresh and null until then, so a Next
	 * press before any selection sends null as arg1.
	 */
	private String id;
	private int lastItem;
	private Button next;
	/**
	 * Offset used by Next. For example, after a selection count is 0, the first Next sends "10"
	 * and "20", and the second sends "20" and "30".
	 */
	private int count=0;
	private static final String SERVICE_NAMESPACE = "http://Service/";
	private static final String SERVICE_URL = Url.getWebsiteUrl()
			+ "/WujiaWebservice/SupermarketServicePort?wsdl";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.supermarketcuxiao_list);
		listView = (ListView) findViewById(R.id.list);
		next=(Button) findViewById(R.id.next);
		// The listener reads code and id only when clicked, after onCreate has finished, so
		// setting it up before code is read is harmless.
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				count=count+10;
				SearchGoodsByKewords s = new SearchGoodsByKewords();
				s.execute(new String[] { code,id,String.valueOf(count),String.valueOf(count+10)});
			}
		});
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		code = bundle.getString("code");
		FindAllDirstTask f = new FindAllDirstTask();
		// findAllFirst takes no parameters, and doInBackground ignores its arguments.
		f.execute(new String[] {});
		expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
	}

	private List<fenlei> first;
	private List<fenlei> second;

	/**
	 * Must run before initVaule and initListener, which both use viewMiddle; ViewMiddle is given
	 * both category lists.
	 */
	private void initView(List<fenlei> first, List<fenlei> second) {
		expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);

		viewLeft = new ViewLeft(this);

		viewMiddle = new ViewMiddle(this, first, second);
		viewRight = new ViewRight(this);

	}

	/**
	 * Only viewMiddle is added, so the bar has one tab, labeled with the single fixed text at
	 * index 0.
	 */
	private void initVaule() {

		mViewArray.add(viewMiddle);

		ArrayList<String> mTextArray = new ArrayList<String>();
		mTextArray.add("选择商品分类");

		expandTabView.setValue(mTextArray, mViewArray);

	}

	private void initListener() {
		viewMiddle
				.setOnSelectListener(new ViewMiddle.OnSelectListener() {

					@Override
					public void getValue(String showText,String id) {
						// ViewMiddle reports the chosen text and category id, and both go straight
						// to onRefresh.
						onRefresh(viewMiddle, showText,id);
					}
				});
	}

	/**
	 * Closes the open tab, retitles it only when the text has changed, and stores the id so Next
	 * pages within this category. The new category starts at rows "1" to "10", and count at 0.
	 */
	private void onRefresh(View view, String showText,String ids) {
		// Closes the open dropdown before the title and list change.
		expandTabView.onPressBack();
		int position = getPositon(view);
		// getPositon returns -1 for a view that is not in mViewArray; in that case the title is
		// left unchanged.
		if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
			expandTabView.setTitle(showText, position);
		}
		supermarketCuxiao_activity.this.id=ids;
		count=0;
		SearchGoodsByKewords s = new SearchGoodsByKewords();
		// Uses the field just set. For example, picking category "5" sends {code, "5", "1", "10"}.
		s.execute(new String[] { code,id, "1", "10" });
	}

	private int getPositon(View tView) {
		for (int i = 0; i < mViewArray.size(); i++) {
			if (mViewArray.get(i) == tView) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open dropdown, and the activity finishes only when onPressBack
		// returns false.
		if (!expandTabView.onPressBack()) {
			finish();
		}

	}

	class FindAllDirstTask extends AsyncTask<String, Void, String> {
		ProgressDialog diag = new ProgressDialog(supermarketCuxiao_activity.this);

		@Override
		protected void onPreExecute() {
			// Unlike the search dialog, this one is not made non-cancelable.
			diag.setTitle("提示");
			diag.setMessage("Loading.....");
			diag.show();
		}

		@Override
		protected String doInBackground(String... arg0) {

			String methodName = "findAllFirst";
			SoapObject soapObject = new SoapObject(SERVICE_NAMESPACE,
					methodName);
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.bodyOut = soapObject;
			soapEnvelope.setOutputSoapObject(soapObject);
			HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICE_URL);
			httpTransportSE.debug = true;
			SoapPrimitive detail;
			try {
				httpTransportSE.call(SERVICE_NAMESPACE + methodName,
						soapEnvelope);
				detail = (SoapPrimitive) soapEnvelope.getResponse();
			} catch (IOException e) {
				e.printStackTrace();
				return "error";
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				return "error";
			}
			// An empty reply is treated the same as a transport failure.
			if (detail == null) {
				return "error";
			} else {
				return detail.toString();
			}

		}

		@Override
		protected void onPostExecute(String result) {
			// "1" means the service has no categories; the dropdown is then never built.
			if (result.equals("1")) {
				diag.dismiss();
				Toast.makeText(supermarketCuxiao_activity.this, "数据暂无！！！", Toast.LENGTH_SHORT).show();
			} else {
				if (result.equals("error")) {
					diag.dismiss();
					Toast.makeText(supermarketCuxiao_activity.this, "数据获取失败！！！", Toast.LENGTH_SHORT).show();
				} else {

					// the response holds two JSON arrays separated by "@": second-level first, then first-level
					String[] reslut = result.split("@");
					try {
						// Each array is parsed in its own try, so a bad first-level array still
						// lets the second-level array load. The failed list keeps its earlier
						// value, null on the first run, or is only partly filled.
						JSONArray k = new JSONArray(reslut[1]);
						first = new ArrayList<fenlei>();
						for (int i = 0; i < k.length(); i++) {
							JSONObject j = new JSONObject();
							j = k.getJSONObject(i);
							fenlei ff = new fenlei();
							ff.setName(j.getString("name"));
							ff.setId(j.getString("id"));
							first.add(ff);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					try {
						JSONArray k = new JSONArray(reslut[0]);
						second = new ArrayList<fenlei>();
						for (int i = 0; i < k.length(); i++) {
							JSONObject j = new JSONObject();
							j = k.getJSONObject(i);
							fenlei ff = new fenlei();
							ff.setName(j.getString("name"));
							ff.setId(j.getString("id"));
							// Only second-level entries carry a tag; first-level entries have just
							// a name and an id.
							ff.setTag(j.getString("tag"));
							second.add(ff);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Runs even after a parse error, passing whatever lists were built.
					initView(first, second);
					initVaule();
					initListener();
					diag.dismiss();
				}
			}
		}
	}

	public class SearchGoodsByKewords extends AsyncTask<String, Void, String> {
		ProgressDialog diag = new ProgressDialog(supermarketCuxiao_activity.this);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			diag.setCancelable(false);
			diag.setMessage("正在加载数据。。。");
			diag.show();
		}

		@Override
		protected String doInBackground(String... params) {

			String methodName = "FindCuxiaoGoodsBycode";
			SoapObject object = new SoapObject(SERVICE_NAMESPACE, methodName);
			// arg0 is the code, arg1 the category id, and arg2 and arg3 the row bounds, all sent
			// as strings.
			object.addProperty("arg0", params[0]);
			object.addProperty("arg1", params[1]);
			object.addProperty("arg2", params[2]);
			object.addProperty("arg3", params[3]);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.bodyOut = object;
			envelope.setOutputSoapObject(object);
			HttpTransportSE http = new HttpTransportSE(SERVICE_URL);
			http.debug = true;
			SoapPrimitive detail;
			try {
				http.call(SERVICE_NAMESPACE + methodName, envelope);
				detail = (SoapPrimitive) envelope.getResponse();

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
			super.onPostExecute(result);
			try {
				JSONArray j;
				final List<SupermarketGoods> list;
				// The service's "1" and this task's "error" both clear the list by binding an
				// adapter with a null list.
				if (result.equals("1") || result.equals("error")) {
					Toast.makeText(supermarketCuxiao_activity.this, "商品暂无！！！！", Toast.LENGTH_SHORT)
							.show();
					listView.setAdapter(new supermarket_saomiao(
							supermarketCuxiao_activity.this, null));
					diag.dismiss();
				} else {
					if (!result.equals("error")) {
						list = new ArrayList<SupermarketGoods>();
						j = new JSONArray(result);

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
						// Each search replaces the adapter, so Next shows a new page instead of
						// adding rows to the old one.
						listView.setAdapter(new supermarket_saomiao(
								supermarketCuxiao_activity.this, list));
						// The listener captures this call's list, so positions match the rows just
						// bound; later searches install a new listener with their own list.
						listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								Intent intent = new Intent(
										supermarketCuxiao_activity.this, supermarketGoodsInfo_activity.class);
								Bundle b = new Bundle();
								b.putSerializable("goods",
										list.get(position));
								intent.putExtras(b);
								startActivity(intent);
							}
						});
						diag.dismiss();
					} else {
						Toast.makeText(supermarketCuxiao_activity.this, "数据获取失败！！！！", Toast.LENGTH_SHORT)
								.show();
						listView.setAdapter(new supermarket_saomiao(
								supermarketCuxiao_activity.this, null));
						diag.dismiss();
					}
				}
			} catch (JSONException e) {
				// A malformed reply only closes the dialog and keeps the previous rows on screen.
				e.printStackTrace();
				diag.dismiss();
			}
		}
	}

}
