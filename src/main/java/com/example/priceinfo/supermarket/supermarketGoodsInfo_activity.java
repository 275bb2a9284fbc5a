/*
 * Shows the details of one supermarket item, passed in as a serialized SupermarketGoods under the
 * extra "goods", and lets the user save it through DBHelper. onCreate fills the text views from
 * that object, then starts two background loads: the remark HTML goes through fromHtml, with
 * imageGetter downloading inline images and tagHandler colouring mytag text, and MsyTask fetches
 * the main picture. Both loads rewrite relative "/UpLoaded" paths by putting the item's weburl in
 * front, so weburl is set before either starts.
 */
package com.example.priceinfo.supermarket;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import org.xml.sax.XMLReader;

import util.DBHelper;

public class supermarketGoodsInfo_activity extends Activity {
	/**
	 * Views are looked up in two places: initView assigns img, cu, yuan, guige, factory, remark,
	 * mallname and shoucang, while name, pp and jl are found later in onCreate.
	 */
	private TextView name,pp,jl,cu,yuan,guige,factory,remark,mallname;
	private ImageView img,shoucang;
	private SupermarketGoods goods;
	private Html.TagHandler tagHandler;
	private Html.ImageGetter imageGetter;
	/**
	 * Base address taken from the item and put in front of every "/UpLoaded" path in the remark
	 * and the picture URL.
	 */
	private String weburl;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.supermarket_saomiao);
		// Colours the text inside <mytag> green
		tagHandler=new Html.TagHandler() {  
      	  
            // Output position where the current mytag opened; it is set on the opening tag and
            // read on the closing one.
            int contentIndex = 0;  
              
            @Override  
            public void handleTag(boolean opening, String tag, Editable output,  
                    XMLReader xmlReader) {  
                  
                if ("mytag".equals(tag)) {  
                    if (opening) {  
                        contentIndex = output.length();  
                          
                        try {  
                            final String color = (String) xmlReader  
                                    .getProperty("color");  
                        } catch (Exception e) {  
                            e.printStackTrace();  
                        }  
                    } else {  
                        // The text between the opening and closing tag runs from contentIndex to
                        // the current end. For example, if the tag opened at 10 and the output is
                        // now 15 long, characters 10 to 14 are replaced by a green copy of
                        // themselves.
                        int len = output.length();  
                        String tempStr = output.subSequence(contentIndex, len).toString();  
                        SpannableString spanStr = new SpannableString(tempStr);  
                          
                        spanStr.setSpan(new ForegroundColorSpan(Color.GREEN),  
                                0, tempStr.length(),  
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);  
                        output.replace(contentIndex, len, spanStr);  
                          
                    }  
                }  
            }  
        };  
        imageGetter=new Html.ImageGetter() {
			
			@Override
			public Drawable getDrawable(String source) {
				Drawable d=null;
				try{
					// Each image source is fetched synchronously with a fresh client, which is
					// shut down after the stream is read; this blocks the calling thread, which is
					// why fromHtml runs inside an AsyncTask below.
					DefaultHttpClient client=new DefaultHttpClient();
					InputStream is=client.execute(new HttpGet(source)).getEntity().getContent();
					Bitmap bm=BitmapFactory.decodeStream(is);
					is.close();
					client.getConnectionManager().shutdown();
					d=new BitmapDrawable(bm);
					// Every image is drawn in a fixed 400 by 400 box whatever its decoded size;
					// any failure is printed and null is returned.
					d.setBounds(0,0, 400, 400);
				}catch(Exception e){
					e.printStackTrace();
				}
				return d;
			}
		};
        // Network access on this thread is only logged, not fatal
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();  
        StrictMode.setThreadPolicy(policy);   
        StrictMode.VmPolicy.Builder vmBuilder = new StrictMode.VmPolicy.Builder();  
        vmBuilder.detectLeakedSqlLiteObjects();  
        vmBuilder.detectLeakedClosableObjects();  
        vmBuilder.penaltyLog();  
        // With penaltyDeath, a leaked SQLite or closable object detected in this process ends it
        // after the log entry.
        vmBuilder.penaltyDeath();  
        StrictMode.setVmPolicy(vmBuilder.build());  
		Intent intent=getIntent();
		Bundle b=intent.getExtras();
		// The new instance is replaced at once by the deserialized extra, so the extra "goods"
		// must be present; without it goods is null and the next call throws.
		goods=new SupermarketGoods();
		goods=(SupermarketGoods) b.getSerializable("goods");
		System.out.println(goods.getMall_iccode()+"--->"+goods.getMallgoodbook_barcode()+"--->"+goods.getMallgoods_price_update());
		// initView runs before the listener and text setup below, because they use shoucang, cu,
		// yuan and the other views it assigns.
		initView();
		shoucang.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DBHelper helper=new DBHelper(supermarketGoodsInfo_activity.this);
				// Check on shop code, barcode and price-update time decides whether saving goes
				// ahead; when it returns false, only a toast is shown and nothing is written.
				if(helper.Check(goods.getMall_iccode(), goods.getMallgoodbook_barcode(), goods.getMallgoods_price_update())){
					DBHelper helpers=new DBHelper(supermarketGoodsInfo_activity.this);
					// When Checks on shop code and barcode alone returns true, delShoucang is
					// called for that pair before shoucang stores the current goods; otherwise
					// shoucang is called directly.
					if(helpers.Checks(goods.getMall_iccode(), goods.getMallgoodbook_barcode())){
						DBHelper helperss=new DBHelper(supermarketGoodsInfo_activity.this);
						helperss.delShoucang(goods.getMall_iccode(), goods.getMallgoodbook_barcode());
						DBHelper helpersss=new DBHelper(supermarketGoodsInfo_activity.this);
						helpersss.shoucang(goods);
						Toast.makeText(supermarketGoodsInfo_activity.this, "收藏成功！", Toast.LENGTH_SHORT).show();
					}else{
						DBHelper helperssss=new DBHelper(supermarketGoodsInfo_activity.this);
						helperssss.shoucang(goods);
						Toast.makeText(supermarketGoodsInfo_activity.this, "收藏成功！！", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(supermarketGoodsInfo_activity.this, "该商品已经被收藏！！", Toast.LENGTH_SHORT).show();
				}
			}
		});
		name=(TextView) findViewById(R.id.name);
		pp=(TextView) findViewById(R.id.pp);
		jl=(TextView) findViewById(R.id.jl);
		// The literal text "NULL" is treated as absent and leaves the view's existing text in
		// place.
		if(!goods.getMallgoodbook_brand().equals("NULL")){
			pp.setText(goods.getMallgoodbook_brand());
		}
		if(!goods.getMallgoodbook_unit().equals("NULL")){
			jl.setText(goods.getMallgoodbook_unit());
		}
		name.setText(goods.getMallgoodbook_name());
		// A promotion price of exactly 0 is shown as the word for none instead of the number.
		if(goods.getMallgoods_price_promotion()==0){
			cu.setText("无");
		}else{
			cu.setText(String.valueOf(goods.getMallgoods_price_promotion()));
		}
		yuan.setText(String.valueOf(goods.getMallgoods_price_hangs()));
		guige.setText(goods.getMallgoodbook_spec());
		factory.setText(goods.getMallgoodbook_fatory());
		mallname.setText(goods.getMall_name());
		weburl=goods.getWeburl();
		// Lowercase "null" marks a missing remark. Double quotes become single quotes, then each
		// "/UpLoaded" gets weburl in front, so for weburl W, src="/UpLoaded/a.jpg" becomes
		// src='W/UpLoaded/a.jpg'.
		if(!goods.getMallgoodbook_remark().equals("null")){
			String htmls=goods.getMallgoodbook_remark().replaceAll("\"", "'");
			final String htmlss=htmls.replace("/UpLoaded", weburl+"/UpLoaded");
			// All remark images are downloaded inside fromHtml, on a worker thread, before the
			// text is set.
			new AsyncTask<Void, Void, Spanned>(){
				@Override
				protected Spanned doInBackground(Void... params) {
					return Html.fromHtml(htmlss, imageGetter, tagHandler);
				}
				@Override
				protected void onPostExecute(Spanned text) {
					remark.setText(text);
				}
			}.execute();
		}
		String url=goods.getMallgoodbook_imgurl();
		// No picture is loaded when the URL is "null", "1" or empty; otherwise it gets the same
		// quote and "/UpLoaded" rewrite as the remark before MsyTask downloads it.
		if(url.equals("null")||url.equals("1")||url.isEmpty()||url==null){
			
		}else{
			MsyTask m=new MsyTask();
			m.execute(goods.getMallgoodbook_imgurl().replaceAll("\"", "'").replace("/UpLoaded", weburl+"/UpLoaded"));
		}
		
		
	}
	public void initView(){
		img=(ImageView) findViewById(R.id.img);
		cu=(TextView) findViewById(R.id.cu);
		yuan=(TextView) findViewById(R.id.yuan);
		guige=(TextView) findViewById(R.id.guige);
		factory=(TextView) findViewById(R.id.factory);
		remark=(TextView) findViewById(R.id.remark);
		mallname=(TextView) findViewById(R.id.mallname);
		shoucang=(ImageView) findViewById(R.id.shoucang);
	}
	/**
	 * Downloads one bitmap from params[0] off the UI thread; on a bad URL or an I/O error it
	 * returns null, and onPostExecute leaves the image view unchanged.
	 */
	public class MsyTask extends AsyncTask<String, Void, Bitmap>{

		@Override
		protected Bitmap doInBackground(String... params) {
			URL u;
			Bitmap bitmap=null;
				try {
					u = new URL(params[0]);
					HttpURLConnection con;
					con = (HttpURLConnection) u.openConnection();
					con.setDoInput(true);
					con.connect();
					InputStream inputStream = con.getInputStream();
					bitmap = BitmapFactory.decodeStream(inputStream);
					inputStream.close();
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			
			
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			if(result!=null){
				img.setImageBitmap(result);
			}
		}
		
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==Activity.RESULT_OK){
			// The extra "result" is cast to Spanned; this handler acts on any RESULT_OK, whatever
			// the request code.
			Spanned scanResult=(Spanned) data.getExtras().getSerializable("result");
			remark.setText(scanResult);
		}
	}

}
