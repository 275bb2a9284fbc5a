/*
 * Shows the details of one property from the intent extras and lists its buildings in a grid.
 * initView copies the extras into text views and into the code, jian, weburl and names fields.
 * onCreate then starts FindAllBuildTask, which sends code to the findAllBuildNum SOAP operation
 * and fills the grid with one cell per building number. onCreate also rewrites the HTML
 * description in jian and renders it in a second background task, where an ImageGetter downloads
 * each image and a TagHandler colours mytag text green. Tapping a grid cell opens
 * fangchanprice_activity with code, names and that cell's building number.
 */
package com.example.priceinfo.fangchan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Html.ImageGetter;
import android.text.Html.TagHandler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adapter.MyGridview;
import com.example.priceinfo.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xml.sax.XMLReader;
import org.xmlpull.v1.XmlPullParserException;

import util.Url;

/**
 * 每个楼盘的详细信息
 */
public class fangchanloupanDes_activity extends Activity {
	private String TAG = "fangchanloupanDes_activity";
	//楼盘信息
	private TextView name,address,kaifa,jianguan,jiaotime,jianjie;
	//楼盘信息的参数
	private String jian;
	//grid
	private MyGridview gridView;
	/**
	 * One building number per JSON element, in reply order; the grid's cells are built from it.
	 */
	private String[] build;
	//houseDetail所需要的参数
	private String code;
	/**
	 * The base prepended to "/UpLoaded" paths in the description so the ImageGetter gets full
	 * addresses.
	 */
	private String weburl;
	private String results;
	//获取前个页面传过来的name
	private String names;
	//soap
		private final static String SERVICE_URL = Url.getWebsiteUrl()+"/WujiaWebservice/FangchanServicePort?wsdl";
		private static final String SERVICE_NAMESPACE="http://Service/";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// initView must run right after this, because it fills code, jian and weburl, which the
		// task and the HTML rewrite below read.
		setContentView(R.layout.fangchan_qudes);
		//房产的详细信息
		initView();
		//房产的申请栋数
		FindAllBuildTask f = new FindAllBuildTask();
		// The task runs in the background, and its result fills the grid later. The description
		// below is rendered by a task of its own, which runs after it.
		f.execute(code);
		// Every double quote becomes a single quote, so an attribute written as
		// src="/UpLoaded/a.jpg" reads src='/UpLoaded/a.jpg'.
		String htmls = jian.replaceAll("\"", "'");
		// Every occurrence of "/UpLoaded" is prefixed, wherever it appears. With weburl W,
		// '/UpLoaded/a.jpg' becomes W + '/UpLoaded/a.jpg'.
		String htmlss = htmls.replace("/UpLoaded", weburl+"/UpLoaded");
		
		//处理自定义的mytag标签
				TagHandler tagHandler = new TagHandler() { 
				    // One field holds the start offset, so a mytag opened inside another mytag
				    // would overwrite the outer start.
				    int contentIndex; 
				     
				    @Override 
				    public void handleTag(boolean opening, String tag, Editable output, 
				            XMLReader xmlReader) { 
				        // Html.fromHtml passes tags it does not handle itself to this handler.
				        // Only mytag is acted on, and other tags are left as they are.
				        if("mytag".equals(tag)) { 
				            if(opening) { 
				                /**拿到tag标签的起始位置*/ 
				                contentIndex = output.length(); 
				                /**获取自定义属性color的值*/ 
				                try { 
				                    String color = (String) xmlReader.getProperty("color"); 
				                } catch(Exception e) { 
				                    e.printStackTrace(); 
				                } 
				                 
				            } else { 
				                /**拿到tag标签的结束位置*/ 
				                int endIndex = output.length(); 
				                /**拿到两个位置中间文本内容*/ 
				                String middleStr = output.subSequence(contentIndex, endIndex).toString(); 
				                 
				                // Example: if output held "ab" when mytag opened (contentIndex 2)
				                // and "abcd" when it closed, middleStr is "cd", and those two
				                // characters are replaced by a green copy.
				                SpannableString spanStr = new SpannableString(middleStr); 
				                 
				                /**设置中间文本前景色为绿色*/ 
				                ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.GREEN); 
				                // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start
				                // would take the colour and text inserted at its end would not.
				                spanStr.setSpan(greenSpan, 0, middleStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); 
				                 
				                /**用改变过样式的字符串来替换掉原字符串*/ 
				                output.replace(contentIndex, endIndex, spanStr); 
				            } 
				        } 
				    } 
				}; 
				/**
				 * 把图片的地址转换为图片
				 */
				ImageGetter imgGetter = new Html.ImageGetter() { 
				    // Called once per img source during Html.fromHtml, making a blocking HTTP GET.
				    // Any exception leaves the result null.
				    public Drawable getDrawable(String source) { 
				        Drawable drawable = null; 
				         
				        try { 
				            HttpGet get = new HttpGet(source); 
				             
				            HttpResponse response = new DefaultHttpClient().execute(get); 
				             
				            InputStream is = response.getEntity().getContent(); 
				             
				            /**利用Bitmap的decodeStream方法从流中读取图片*/ 
				            Bitmap bm = BitmapFactory.decodeStream(is); 
				             
				            drawable = new BitmapDrawable(bm); 
				            // Every image is given fixed 400 by 400 bounds whatever its pixel
				            // size, so a drawable is not left without bounds.
				            drawable.setBounds(0, 0, 400, 400); 
				        } catch(Exception e) { 
				            e.printStackTrace(); 
				        } 
				             
				        return drawable; 
				    }; 
				};  
		// Both handlers run inside this call, so it runs off the UI thread, where the image
		// requests may be made, and the text is set once every image request has finished.
		new AsyncTask<Void, Void, Spanned>() {
			protected Spanned doInBackground(Void... params) {
				// Runs the tag handler and every image download on the background thread;
				// onPostExecute gets the finished text.
				return Html.fromHtml(htmlss, imgGetter, tagHandler);
			}
			protected void onPostExecute(Spanned text) {
				jianjie.setText(text);
			}
		}.execute();
	}

	//该初始化方法主要是实例化每个view，以及楼盘的信息
	public void initView(){
		name = (TextView) findViewById(R.id.name);
		address = (TextView) findViewById(R.id.address);
		kaifa = (TextView) findViewById(R.id.kaifa);
		jiaotime = (TextView) findViewById(R.id.jiaotime);
		jianjie = (TextView) findViewById(R.id.jianjie);
		
		//接收到了value值
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		// These keys are the ones fangchanQulist_activity puts in its bundle.
		name.setText(b.getString("houseproperty_name"));
		address.setText(b.getString("houseproperty_adress"));
		kaifa.setText(b.getString("houseproperty_develo"));
		jiaotime.setText(b.getString("houseproperty_deliverytime"));
		// An HTML string, rewritten and rendered in onCreate.
		jian = b.getString("houseproperty_remark");
		//实例化gridView
		gridView = (MyGridview) findViewById(R.id.gridview);
		// Sent as arg0 of findAllBuildNum and forwarded to the price screen together with names.
		code = b.getString("houseproperty_code");
		names = b.getString("houseproperty_name");
		weburl = b.getString("weburl");
		
	}

	//handle the gridView
	public void grid(MyGridview g, ArrayList<HashMap<String, Object>> lstImageItem) {
        // Each map's "ItemText" value is written into the buildNum TextView of one fangchan_grid
        // cell.
        SimpleAdapter  saImageItems = new SimpleAdapter(this, 
        		lstImageItem,//数据源 
                R.layout.fangchan_grid,//显示布局
                new String[] {"ItemText"}, 
                new int[] {R.id.buildNum}
    );
        //添加并且显示  
        g.setAdapter(saImageItems);
	}
		
	/**
	 * Fetches a property's building numbers behind a progress dialog and fills the grid. Every
	 * branch of onPostExecute dismisses the dialog.
	 */
	class FindAllBuildTask extends AsyncTask<String, Void, String>{
		ProgressDialog diag = new ProgressDialog(fangchanloupanDes_activity.this);
		protected void onPreExecute(){
			diag.setTitle("提示");
			diag.setMessage("Loading.....");
			diag.show();
		}
		
		protected String doInBackground(String... code1) {
			SoapObject m = new SoapObject(SERVICE_NAMESPACE, "findAllBuildNum");
			// code1[0] is the code read from the extras in initView.
			m.addProperty("arg0", code1[0]);
			SoapSerializationEnvelope e = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			e.bodyOut = m;
			e.setOutputSoapObject(m);
			HttpTransportSE h = new HttpTransportSE(SERVICE_URL);
			h.debug = true;
			try {
				h.call(SERVICE_NAMESPACE+"findAllBuildNum", e);
				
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
		protected void onPostExecute(String result){
			// "1" means no buildings, and the grid is left unset.
			if(result.equals("1")){
				Toast.makeText(fangchanloupanDes_activity.this, "数据暂无！！！", Toast.LENGTH_SHORT).show();
				diag.dismiss();
			}else if(!result.equals("error")){
				JSONArray json;
				
				try {
					json = new JSONArray(result);
					// The array is sized from the JSON length up front. A reply that is not a JSON
					// array, or an element without buildNum, fails the load and shows no grid.
					build = new String[json.length()];
					
					 for(int i=0;i<json.length();i++){
						 JSONObject j = new JSONObject();
						 j = json.getJSONObject(i);
						 // An element such as {"buildNum":"3"} gives build[i] = "3".
						 build[i] = j.getString("buildNum");
					 }
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(fangchanloupanDes_activity.this, "获取数据失败！！！", Toast.LENGTH_SHORT).show();
					diag.dismiss();
					return;
				}
				
				/**
				 * 定义
				 *楼盘栋数 
				 */
				ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();

			       // Each building becomes a map with a single ItemText key, matching the from-key
			       // given to SimpleAdapter in grid.
			       for(int i=0;i<build.length;i++)
			        {
			            HashMap<String, Object> map = new HashMap<String, Object>();
			            map.put("ItemText", build[i]);//栋号作为ItemText
			            lstImageItem.add(map);
			        }
			       grid(gridView,lstImageItem);
			       gridView.setOnItemClickListener(new OnItemClickListener(){

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(fangchanloupanDes_activity.this,fangchanprice_activity.class);
						Bundle bundle = new Bundle();//实例化一个bundle
						bundle.putString("code",code);
						bundle.putString("name",names);
						// The building number is read back from the same list the adapter was
						// built on, so position picks the tapped cell's map.
						bundle.putString("buildNum",lstImageItem.get(position).get("ItemText").toString());
						intent.putExtras(bundle);
						startActivity(intent);
					}
			    	
			       });
			       
					diag.dismiss();
			}else{
				Toast.makeText(fangchanloupanDes_activity.this, "获取数据失败！！！", Toast.LENGTH_SHORT).show();
				diag.dismiss();
			}
		}
	}
	
}
