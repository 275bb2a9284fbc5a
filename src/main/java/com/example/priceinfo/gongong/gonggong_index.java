/*
 * Builds and shows a tree of public-information categories. onCreate wires the jingque text to
 * open gonggong_search and starts FindAllPublicMenu, which fetches findAllPublicMenu from the
 * public service as text. A JSON array reply is turned into Node objects up to three levels under
 * one root, linked by each entry's parent, num and type fields, and handed to a TreeAdapter on
 * code_list. Tapping a row toggles it, and tapping a node with no children opens a list screen
 * chosen by its type, passing on its value and type.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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

//定义首页公共信息目录显示列表
public class gonggong_index extends Activity implements AdapterView.OnItemClickListener {
	
	private EditText edit;
	private Button search;
	private TextView jingque;
	private LinearLayout toolBar;
	private String SERVICE_NAMESPACE = "http://Service/";
	private String SERVICE_URL = Url.getWebsiteUrl()+"/WujiaWebservice/PublicServicePort?wsdl";
	ListView code_list;
	/**
	 * Refers to this activity; it is used as the TreeAdapter's context inside the task, where a
	 * plain this would mean the task.
	 */
	gonggong_index oThis = this;
	private List<Node> nodeList = new ArrayList<Node>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gongong_main);
		jingque = (TextView)findViewById(R.id.jingque);
		jingque.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(gonggong_index.this,gonggong_search.class);
				startActivity(i);
			}
		});
		code_list = (ListView)findViewById(R.id.code_list);
		FindAllPublicMenu f = new FindAllPublicMenu();
		f.execute();
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		
	}
	
	//查询所有公共信息分类
    class FindAllPublicMenu extends AsyncTask<String, Void, String>{

    	ProgressDialog diag = new ProgressDialog(gonggong_index.this);
		
		@Override
		protected void onPreExecute() {
			diag.setTitle("提示");
			diag.setMessage("Loading.....");
			diag.show();
		}

		@Override
		protected String doInBackground(String... params) {
			String methodName = "findAllPublicMenu";
			SoapObject soapObject = new SoapObject(SERVICE_NAMESPACE, methodName);
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			soapEnvelope.bodyOut = soapObject;
			soapEnvelope.setOutputSoapObject(soapObject);
			
			HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICE_URL);
			httpTransportSE.debug = true;
			try {
				httpTransportSE.call(SERVICE_NAMESPACE+methodName, soapEnvelope);
				SoapPrimitive detail = (SoapPrimitive)soapEnvelope.getResponse();
				// A null response and both caught exceptions yield "error", so onPostExecute has
				// one failure marker besides "1".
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
			if(result.equals("1")){
				diag.dismiss();
				Toast.makeText(gonggong_index.this, "数据暂无！！！", Toast.LENGTH_SHORT).show();
			}else{
				if(result.equals("error")){
					diag.dismiss();
					Toast.makeText(gonggong_index.this, "数据获取失败！！！", Toast.LENGTH_SHORT).show();
				}else{
					// The dialog is closed before parsing, so it is gone even if the reply cannot
					// be parsed.
					diag.dismiss();
					try {
						JSONArray json = new JSONArray(result);
						// Synthetic root; every entry whose parent is "0" becomes its child.
						Node root = new Node("分类选择","000000");
						root.setIcon(R.drawable.public1);
						
						// Top-level entries are taken walking the array from last to first, and
						// each one's children are then searched across the whole array; entries
						// below the third level are never added.
						for(int i = json.length()-1;i>=0;i--){
							JSONObject j = new JSONObject();
							j = json.getJSONObject(i);
							if(j.getString("parent").equals("0")){
								Node n1 = new Node(j.getString("name"),j.getString("value"));
							
								n1.setParent(root);
								n1.setType(j.getString("type"));
								if(j.getString("type").equals("1")){
									n1.setIcon(R.drawable.public2);
								}else{
									n1.setIcon(R.drawable.public3);
								}
								// count must be a decimal integer string, because parseInt is used
								// and the catch below handles only JSONException; a count of 0
								// skips the child search.
								if(Integer.parseInt(j.getString("count")) > 0){
									
									for(int s = 0;s<json.length();s++){
										JSONObject g = new JSONObject();
										g = json.getJSONObject(s);
										// An entry with parent "0", num "5" and type "1" gets as
										// children every entry whose parent is "5" and whose type
										// is also "1"; an entry with parent "5" but type "2" is
										// left out.
										if(g.getString("parent").equals(j.getString("num")) && g.getString("type").equals(j.getString("type"))){
											Node n2 = new Node(g.getString("name"),g.getString("value"));
											n2.setParent(n1);
											n2.setType(g.getString("type"));
											if(g.getString("type").equals("1")){
												n2.setIcon(R.drawable.public2);
											}else{
												n2.setIcon(R.drawable.public3);
											}
											if(Integer.parseInt(g.getString("count")) > 0){
												for(int y = 0;y<json.length();y++){
													JSONObject k = new JSONObject();
													k = json.getJSONObject(y);
													if(k.getString("parent").equals(g.getString("num")) && g.getString("type").equals(k.getString("type"))){
														Node n3 = new Node(k.getString("name"),k.getString("value"));
														n3.setParent(n2);
														n3.setType(k.getString("type"));
														// The icon follows g's type, which equals k's type
														// by the match above, so it agrees with the child's
														// own type.
														if(g.getString("type").equals("1")){
															n3.setIcon(R.drawable.public2);
														}else{
															n3.setIcon(R.drawable.public3);
														}
														n2.add(n3);
													}
												}
											}
											// n2 is added only after its own children are
											// attached, and n1 likewise before it goes under root.
											n1.add(n2);
										}
									}
								}
								root.add(n1);
							}
							
						}
						//添加树目录
						TreeAdapter ta = new TreeAdapter(oThis,root);
						ta.setCheckBox(false);
						ta.setExpandedCollapsedIcon(R.drawable.tree_ex,R.drawable.tree_ec);
						ta.setExpandLevel(1);
						code_list.setAdapter(ta);
						//树目录点击事件
						code_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view,
									int pos, long id) {
								((TreeAdapter)parent.getAdapter()).ExpandOrCollapse(pos);
								final Node d = (Node)((TreeAdapter)parent.getAdapter()).getItem(pos);
								// Only leaves navigate, and a node with children just expands or
								// collapses. Type "1" opens gongongunit_list and any other type
								// opens gonggongwen_list, each given the node's value under
								// "class" and its type under "type".
								if(d.getChildren().size()==0){
									if(d.getType().equals("1")){
										Intent intent = new Intent(gonggong_index.this,gongongunit_list.class);
										Bundle b = new Bundle();
										b.putString("class", d.getValue());
										b.putString("type", d.getType());
										intent.putExtras(b);
										startActivity(intent);
									}else{
										Intent intent = new Intent(gonggong_index.this,gonggongwen_list.class);
										Bundle b = new Bundle();
										b.putString("class", d.getValue());
										b.putString("type", d.getType());
										intent.putExtras(b);
										startActivity(intent);
									}
								}
							}
						});
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
    	
    }
}
