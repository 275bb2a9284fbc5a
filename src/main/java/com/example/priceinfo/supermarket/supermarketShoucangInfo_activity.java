/*
 * Shows one saved supermarket good and lets the user remove it from the saved list. onCreate reads
 * the SupermarketGoods passed as the "goods" extra, prepares an HTML image getter and tag handler,
 * installs StrictMode policies and starts FindSupermarketGoodInfo with the mall code, barcode and
 * price update time. That task fetches fresh details over SOAP, fills the text views, then starts
 * a second task that renders the HTML remark and an MsyTask that downloads the main picture.
 * Tapping the shoucang icon deletes the local record through DBHelper and closes the screen.
 */
package com.example.priceinfo.supermarket;

import android.annotation.SuppressLint;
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
import android.os.StrictMode;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.entity.SupermarketGoods;
import com.example.priceinfo.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xml.sax.XMLReader;
import org.xmlpull.v1.XmlPullParserException;

import util.DBHelper;
import util.Url;

public class supermarketShoucangInfo_activity extends Activity {
	private TextView remark;
	private TextView name;
	private TextView mallname;
	private TextView factory;
	private TextView guige;
	private TextView jl;
	private TextView pp;
	private TextView cu;
	private TextView yuan;
	private String weburl;
	private ImageView img;
	private ImageView shoucang;
	private SupermarketGoods goods;
	/**
	 * Both handlers are created in onCreate and used only when the remark task calls
	 * Html.fromHtml.
	 */
	private Html.ImageGetter imageGetter;
	private Html.TagHandler tagHandler;
	private static final String SERVICE_NAMESPACE = "http://Service/";
	/**
	 * Static, so it is built once when the class is initialized.
	 */
	private static final String SERVICE_URL = Url.getWebsiteUrl()+"/WujiaWebservice/SupermarketServicePort?wsdl";
	@SuppressLint("NewApi") protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);      //无标题
		setContentView(R.layout.supershoucang_info);
		name=(TextView) this.findViewById(R.id.name);
		tagHandler = new Html.TagHandler(){
			// Carries the start offset from an opening mytag to its closing tag; a nested mytag
			// would overwrite it before the outer one closes.
			int contentIndex = 0;
			
			@Override
			public void handleTag(boolean opening, String tag, Editable output,
					XMLReader xmlReader) {
				// Only tags named mytag are handled here; other tags are left untouched by this
				// handler.
				if ("mytag".equals(tag)) {    
		            if (opening) {    
		                //开始解析这个自定义标签了    
		                contentIndex = output.length(); //记录起始下标    
		                //获得我们想要的属性值    
		                try {    
		                    String at = (String) xmlReader.getProperty("color");    
		                } catch (Exception e) {    
		                    e.printStackTrace();    
		                }    
		            } else {    
		                //自定义标签结束    
		                int i = output.length();    
		                //获取这个标签中的内容    
		                String content = output.subSequence(contentIndex, i).toString();    
		                //添加span改变字体的前景色    
		                SpannableString ss = new SpannableString(content);    
		                ss.setSpan(new ForegroundColorSpan(Color.GREEN), 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);    
		                //用带span的内容替换原内容    
		                output.replace(contentIndex, i, ss);    
		            }    
		        }    
			}
		};
		// Html.fromHtml calls this synchronously for each img tag. The download therefore runs on
		// the thread that parses the HTML, which here is a worker task started in onPostExecute.
		imageGetter = new Html.ImageGetter() {
			// A new client is created and shut down for each image; on any failure null is
			// returned for that image.
			public Drawable getDrawable(String source) {
				Drawable d = null;
				try {
					DefaultHttpClient client = new DefaultHttpClient();
					InputStream is = client.execute(new HttpGet(source)).getEntity().getContent();
	                Bitmap bm= BitmapFactory.decodeStream(is);
	                is.close();
	                client.getConnectionManager().shutdown();
	                d = new BitmapDrawable(bm);
	                // Every picture gets fixed bounds of 400 by 400 whatever its real size.
	                d.setBounds(0, 0, 400, 400);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return d;
			}
		};
		// This policy replaces the default one. Network access on the main thread is therefore
		// only logged instead of throwing.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()  
        .detectDiskReads()  
        .detectDiskWrites()  
        .detectNetwork()  
        .penaltyLog()  
        .build());  
// Process-wide policy: a leaked SQLite cursor or an unclosed Closeable is logged and then the
// process is killed.
StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()  
        .detectLeakedSqlLiteObjects()  
        .detectLeakedClosableObjects()  
        .penaltyLog()  
        .penaltyDeath()  
        .build());
		// Requires the launching intent to carry a "goods" extra, or the following lines throw;
		// the new SupermarketGoods is replaced at once by that extra.
		Intent intent = this.getIntent();
		Bundle b = intent.getExtras();
		goods = new SupermarketGoods();
		goods = (SupermarketGoods) b.getSerializable("goods");
		// Must run before the task starts and before the delete listener is set, since shoucang
		// and the price and detail views are only assigned here.
		initView();
		FindSupermarketGoodInfo f = new FindSupermarketGoodInfo();
		// Mall code, barcode and price update time are sent as arg0, arg1 and arg2 to identify the
		// record.
		f.execute(goods.getMall_iccode(),goods.getMallgoodbook_barcode(),goods.getMallgoods_price_update());
		shoucang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DBHelper d = new DBHelper(supermarketShoucangInfo_activity.this);
				// The record is identified by mall code and barcode only, from the object that
				// came with the intent.
				d.delShoucang(goods.getMall_iccode(), goods.getMallgoodbook_barcode());
				Toast.makeText(supermarketShoucangInfo_activity.this, "已取消收藏！！", Toast.LENGTH_SHORT).show();
				supermarketShoucangInfo_activity.this.finish();
			}
		});
	}
	
	public void initView(){
		this.img=(ImageView)findViewById(R.id.img);
		this.cu=(TextView)findViewById(R.id.cu);
		this.yuan=(TextView)findViewById(R.id.yuan);
		this.guige=(TextView)findViewById(R.id.guige);
		this.factory=(TextView)findViewById(R.id.factory);
		this.remark=(TextView)findViewById(R.id.remark);
		this.mallname=(TextView)findViewById(R.id.mallname);
		this.shoucang=(ImageView)findViewById(R.id.shoucang);
	}
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);  
        if (resultCode == RESULT_OK) {  
            // On RESULT_OK the "result" extra must hold a Spanned, or the cast fails.
            Spanned scanResult =(Spanned) data.getExtras().getSerializable("result");  
            remark.setText(scanResult);  
        }
	}
	
	public  class FindSupermarketGoodInfo extends AsyncTask<String, Void, String>{
		ProgressDialog diag = new ProgressDialog(supermarketShoucangInfo_activity.this);
		protected void onPreExecute() {
			diag.setMessage("数据加载中。。。。。");
			diag.show();
		}
		@Override
		protected String doInBackground(String... params) {
			// Same SOAP 1.1 pattern as the search call, but the operation is findGoodsByInfo.
			SoapObject soapObject = new SoapObject(SERVICE_NAMESPACE, "findGoodsByInfo");
			soapObject.addProperty("arg0", params[0]);
			soapObject.addProperty("arg1", params[1]);
			soapObject.addProperty("arg2", params[2]);
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			soapEnvelope.bodyOut = soapObject;  
			soapEnvelope.setOutputSoapObject(soapObject);  
		    SoapPrimitive result; 
		    HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICE_URL);  
		    httpTransportSE.debug = true;  
		    try {
				httpTransportSE.call(SERVICE_NAMESPACE  
				            + "findGoodsByInfo", soapEnvelope); 
				result = (SoapPrimitive)soapEnvelope.getResponse();  
			}  catch (IOException e) {
				e.printStackTrace();
				return "error";
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				return "error";
			} 
		    // A missing response also yields "error".
		    if(result == null){
		    	return "error";
		    }
			return result.toString();
		}
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// "1" and "error" both mean nothing was found; the views keep their layout
				// defaults.
				if(result.equals("1") || result.equals("error")){
					Toast.makeText(supermarketShoucangInfo_activity.this, "商品暂无！！！！", Toast.LENGTH_SHORT).show();
					diag.dismiss();
				}else{
						// Here the reply is a single JSON object, not an array; s is local, so
						// goods keeps the values used by the delete button.
						JSONObject kk = new JSONObject(result);
							SupermarketGoods s = new SupermarketGoods();
							s.setWeburl(kk.getString("weburl"));
							s.setMall_name(kk.getString("mall_name"));
							s.setMallgoodbook_fatory(kk.getString("mallgoodbook_fatory"));
							s.setMallgoodbook_imgurl(kk.getString("mallgoodbook_imgurl"));
							s.setMallgoodbook_name(kk.getString("mallgoodbook_name"));
							s.setMallgoodbook_remark(kk.getString("mallgoodbook_remark"));
							s.setMallgoodbook_spec(kk.getString("mallgoodbook_spec"));
							s.setMallgoods_price_hangs(Double.parseDouble((kk.getString("mallgoods_price_hangs"))));
							s.setMallgoods_price_promotion(Double.parseDouble(kk.getString("mallgoods_price_promotion")));
							s.setMallgoods_price_update(kk.getString("mallgoods_price_update"));
							s.setMallgoodbook_brand(kk.getString("mallgoodbook_brand"));
							s.setMallgoodbook_unit(kk.getString("mallgoodbook_unit"));
						diag.dismiss();
						// pp and jl are looked up here instead of in initView, so they stay null
						// until a reply has been parsed.
						pp=(TextView)findViewById(R.id.pp);
						pp.setText(s.getMallgoodbook_brand());
						jl = (TextView)findViewById(R.id.jl);
						jl.setText(s.getMallgoodbook_unit());
						name.setText(s.getMallgoodbook_name());
						// A promotion price of 0 shows as "无"; 3.5 shows as "3.5".
						if(s.getMallgoods_price_promotion()==0){
							cu.setText("无");
						}else{
							cu.setText(String.valueOf(s.getMallgoods_price_promotion()));
						}
						yuan.setText(String.valueOf(s.getMallgoods_price_hangs()));
						guige.setText(s.getMallgoodbook_spec());
						factory.setText(s.getMallgoodbook_fatory());
						mallname.setText(s.getMall_name());
						weburl=s.getWeburl();
						System.out.println(s.getMallgoodbook_imgurl()+"----"+s.getMallgoodbook_remark());
						// The text "null" marks a missing remark, and then nothing is rendered.
						if(!s.getMallgoodbook_remark().equals("null")){
						    String htmls=s.getMallgoodbook_remark().replaceAll("\"", "'");
						    // Relative upload paths become absolute, e.g. "/UpLoaded/a.jpg"
						    // becomes weburl followed by "/UpLoaded/a.jpg"; replace changes every
						    // occurrence.
						    final String htmlss=htmls.replace("/UpLoaded", weburl+"/UpLoaded");
						    new AsyncTask<Void, Void, Spanned>(){
						    	@Override
						    	protected Spanned doInBackground(Void... params) {
						    		return Html.fromHtml(htmlss,imageGetter,tagHandler);
						    	}
						    	@Override
						    	protected void onPostExecute(Spanned text) {
						    		// The parsed text is applied on the main thread once fromHtml
						    		// and its image downloads have finished.
						    		remark.setText(text);
						    	}
						    }.execute();
						}
						String url=s.getMallgoodbook_imgurl();
						// "null", "1" and an empty string all mean there is no picture to load.
						if((!url.equals("null")) && (!url.equals("1")) && (!url.isEmpty()) && (url!=null)){
							MsyTask m = new MsyTask();
							m.execute(s.getMallgoodbook_imgurl().replaceAll("\"", "'").replace("/UpLoaded", weburl+"/UpLoaded"));
						}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				diag.dismiss();
			}
		}
	}
	
	/**
	 * Downloads one bitmap from the given URL; it yields null on a bad URL, an I/O error or
	 * undecodable data.
	 */
	public class MsyTask extends AsyncTask<String, Void, Bitmap>{

		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap bitmap = null;
			URL u = null;
			try {
				u = new URL(params[0]);
				HttpURLConnection con = (HttpURLConnection)u.openConnection();
				con.setDoInput(true);
				con.connect();
				InputStream cin = con.getInputStream();
				bitmap = BitmapFactory.decodeStream(cin);
				cin.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return bitmap;
		}
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// When the download fails, img keeps the image set by the layout.
			if(result != null){
				img.setImageBitmap(result);
			}
		}
	}
}
