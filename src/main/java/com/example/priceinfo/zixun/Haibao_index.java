/*
 * Shows the poster menu as a tree whose special-topic branch is filled from a web service.
 * onCreate starts GetZhuanti, which calls the SOAP operation findAllZhuanti off the UI thread. Its
 * onPostExecute parses the returned JSON, builds the tree with TreeAdapter, puts it into code_list
 * and installs the click listener. A click opens HaibaoBiaoti for the two fixed branches, or
 * ChaoshiHaibao with the child's value for a special-topic child. code_list and specialTopicNode
 * are only assigned once the task finishes.
 */
package com.example.priceinfo.zixun;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.priceinfo.R;
import com.example.priceinfo.gongong.Node;
import com.example.priceinfo.gongong.TreeAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

/**
 * 海报主页面
 */
@SuppressLint("HandlerLeak")
public class Haibao_index extends Activity implements OnItemClickListener {
	ListView code_list;
	private LinearLayout toolBar;
	Haibao_index oThis = this;
	Node specialTopicNode;
	private String SERVICE_NAMESPACE = "http://Service/";
	/**
	 * The service URL is built once, when the activity is created, from the base address in
	 * Url.getWebsiteUrl().
	 */
	private String SERVICE_URL = Url.getWebsiteUrl()+"/WujiaWebservice/HaibaoWebservicePort?wsdl";
	/**
	 * doInBackground yields either the raw response text or "error", and onPostExecute treats both
	 * the same way by parsing them as a JSON array.
	 */
	public class GetZhuanti extends AsyncTask<String, Void, String> {
		Handler mHandler;
		/**
		 * The dialog is created with the activity as context when the task object is built, and it
		 * is dismissed in onPostExecute before any parsing, so a failed response still clears it.
		 */
		ProgressDialog diag = new ProgressDialog(Haibao_index.this);

		@Override
		protected void onPreExecute() {
			diag.setMessage("Loading.....");
			diag.show();

		}
		@Override
		protected String doInBackground(String... params) {
			SoapObject soapObject = new SoapObject(SERVICE_NAMESPACE, "findAllZhuanti");
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.bodyOut = soapObject;
			soapEnvelope.setOutputSoapObject(soapObject);
			HttpTransportSE httpTransportSE = new HttpTransportSE(
					SERVICE_URL);
			httpTransportSE.debug = true;
			SoapPrimitive detail;
			try {
				// The SOAP action is the namespace followed by the operation name, the same pair
				// used to build the request object.
				httpTransportSE.call(SERVICE_NAMESPACE + "findAllZhuanti",
						soapEnvelope);
				// The cast expects a single primitive value whose text is the JSON array.
				detail = (SoapPrimitive) soapEnvelope.getResponse();
			} catch (IOException e) {
				e.printStackTrace();
				return "error";
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				return "error";
			}

			// A null response is reported as "error", just like a transport or parse failure.
			if(detail==null){
				return "error";
			}else{
				return detail.toString();
			}
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			diag.dismiss();
			mHandler = new Handler();
			try {

				code_list = (ListView) Haibao_index.this.findViewById(R.id.code_list);

				// 生成分类树，加入数据
				Node root = new Node("分类选择", "000000");
				root.setIcon(R.drawable.public1);
				Node n1 = new Node("超市海报", "45465465");
				n1.setParent(root);
				n1.setIcon(R.drawable.public1);
				Node n11 = new Node("楼盘海报", "666");
				n11.setParent(root);
				n11.setIcon(R.drawable.public1);
				specialTopicNode  = new Node("专题海报", "789798789");
				specialTopicNode.setIcon(R.drawable.public1);
				specialTopicNode.setParent(root);
				
				// For "error" or other non-array text this throws JSONException, which the catch
				// below absorbs, so the list never gets an adapter or click listener.
				JSONArray json = new JSONArray(result);
				List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
				
				// Each object needs "name" and "value"; for example [{"name":"A","value":"7"}]
				// adds one child shown as A, with value 7, under the special-topic node.
				for (int i = 0; i < json.length(); i++) {
					JSONObject j = json.getJSONObject(i);
					Node n113 = new Node(j.getString("name"),j.getString("value"));
					n113.setIcon(R.drawable.public1);
					n113.setParent(specialTopicNode);
					specialTopicNode.add(n113);
				}
				root.add(n1);
				root.add(n11);
				root.add(specialTopicNode);
				TreeAdapter ta = new TreeAdapter(oThis , root);
				ta.setCheckBox(false);
				ta.setExpandedCollapsedIcon(R.drawable.tree_ex,
						R.drawable.tree_ec);
				ta.setExpandLevel(1);
				code_list.setAdapter(ta);
				code_list.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {

						TreeAdapter ta = (TreeAdapter) arg0.getAdapter();
						// The row is toggled first, then the node at the clicked position is read
						// and matched by its text.
						ta.ExpandOrCollapse(arg2);
						Node d = (Node) ta.getItem(arg2);
						if (d.getText().equals("超市海报")) {
							Intent i =new Intent(Haibao_index.this,HaibaoBiaoti.class);
							Bundle b=new Bundle();
							// The type is passed as a string, "1" here and "2" for the second
							// branch.
							b.putString("type", 1+"");
							i.putExtras(b);
							startActivity(i);
						}
						if (d.getText().equals("楼盘海报")) {
							Intent i =new Intent(Haibao_index.this,HaibaoBiaoti.class);
							Bundle b=new Bundle();
							b.putString("type", 2+"");
							i.putExtras(b);
							startActivity(i);
						}
						// Children of the special-topic node are recognised by their parent's
						// text, and each passes its own value as "code".
						if (d.getParent().getText().equals("专题海报")) {
							Intent i = new Intent(Haibao_index.this,
									com.example.priceinfo.zixun.ChaoshiHaibao.class);
							Bundle bundle = new Bundle();
							bundle.putString("code", d.getValue());
							i.putExtras(bundle);
							startActivity(i);
						}

					}
				});

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.haibao_index);
		GetZhuanti g =new GetZhuanti();
		g.execute();
	}

	/**
	 * Left empty because clicks are handled by the listener attached to code_list in
	 * onPostExecute.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	private   List<Node> nodeList = new ArrayList<Node>();
}
