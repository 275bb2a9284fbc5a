/*
 * Shows a price list of products for the planting type passed in the starting intent. The user can
 * narrow the list with a row of seven tabs or with a category list sent by the server, and tapping
 * a product opens cailanzi_list2. onCreate checks connectivity and then starts two SOAP tasks: one
 * fills the category list, the other fills the main list for tab code "1". Each tab click
 * re-highlights the tabs using the tag field and fetches again with its own code, and the field
 * results keeps the raw text of the latest product reply. A category click sends no request; it
 * filters that stored text by proclass and rebuilds the main list.
 */
package com.example.priceinfo.cailanzi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adapter.fenlei_adapter;
import com.example.adapter.list1_adapter;
import com.example.entity.fenlei;
import com.example.entity.prolist1;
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

/**
 * Tab backgrounds and category text colours are set directly in code, and the fields tag and
 * selectedPosition record what to reset on the next click.
 */
@SuppressLint("ResourceAsColor")
public class cailanzi_list1 extends Activity implements View.OnClickListener{
	/**
	 * Both tasks post to this endpoint, and SERVICE_NAMESPACE serves both as the element namespace
	 * and as the prefix of the SOAP action.
	 */
	private static final String SERVICE_URL = Url.getWebsiteUrl()
			+ "/WujiaWebservice/PriceInfoServicePort?wsdl";
	private static final String SERVICE_NAMESPACE = "http://Service/";
	private TextView qb,xt,ts,ny,dp,fc,dy,title,time;
	private ListView fenlei,listview;
	/**
	 * Index of the highlighted tab, matching the cases in onClick: 0 qb, 1 ts, 2 dy, 3 xt, 4 fc, 5
	 * ny, 6 dp. It starts at 0, so the qb tab counts as selected on entry.
	 */
	private int tag=0;
	private String farmclass;//接收种植类型参数
	private List<prolist1> proList=new ArrayList<prolist1>();	//存放商品
	/**
	 * Written by FindAllProTask.doInBackground and read by the category click handler, which
	 * filters it without a new request. The initial text is not a JSON array, so a category click
	 * before any product reply makes the JSONArray constructor throw, and the handler only prints
	 * the stack trace.
	 */
	private String results="sssssssss";//存放服务器返回的json字符串
	private TextView danwei;
	private String TAG="cailanzi_list1";
	/**
	 * -1 means no category has been clicked yet. Otherwise it is the adapter position of the last
	 * highlighted category row.
	 */
	private int selectedPosition=-1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws when the
		// feature is requested.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cailanzi_list1);
		Intent intent=getIntent();//接收传送的参数
		// The starting intent must carry extras containing farmclass. FindAllProTask later passes
		// this value to Integer.parseInt, so it has to be a decimal integer string.
		farmclass=intent.getExtras().getString("farmclass");//传递过来的种植种类
		
		initView();//控件初始化
		NetWork n=new NetWork();
		// The tasks start only when NetWork reports a connection. Otherwise both dialog buttons
		// finish this activity, one of them after opening the wireless settings screen.
		if (n.checkInternet(this)) {
			FindAllFenleiTask f=new FindAllFenleiTask();
			f.execute();
			FindAllProTask fp=new FindAllProTask();
			fp.execute(farmclass,"1");
		}else{
			AlertDialog.Builder d = new AlertDialog.Builder(this);
			d.setTitle("网络未连接");
			d.setMessage("请选择");
			d.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					
					finish();
					
				}
			});
			d.setNegativeButton("设置网络", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					//跳转到网络设置界面
					Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
					startActivity(intent);
					finish();
					
				}
			});
			d.show();
		}
	}
	/**
	 * Registers this activity as the click listener of the seven tabs only; the two lists get
	 * their item listeners once their data arrives.
	 */
	public void initView(){
		qb=(TextView)findViewById(R.id.qb);
		qb.setOnClickListener(this);
		ts=(TextView)findViewById(R.id.ts);
		ts.setOnClickListener(this);
		ny=(TextView)findViewById(R.id.ny);
		ny.setOnClickListener(this);
		xt=(TextView)findViewById(R.id.xt);
		xt.setOnClickListener(this);
		dp=(TextView)findViewById(R.id.dp);
		dp.setOnClickListener(this);
		fc=(TextView)findViewById(R.id.fc);
		fc.setOnClickListener(this);
		dy=(TextView)findViewById(R.id.dy);
		dy.setOnClickListener(this);
		fenlei=(ListView)findViewById(R.id.fenlei);
		listview=(ListView)findViewById(R.id.listview);
		title=(TextView)findViewById(R.id.title);
		time=(TextView)findViewById(R.id.time);
		danwei=(TextView)findViewById(R.id.danwei);
	}
	/**
	 * Each tab case paints itself #1C86EE, paints the tab recorded in tag back to white, stores
	 * its own index in tag and starts a new FindAllProTask with its code. For example, with tag 3
	 * (xt), a tap on fc whitens xt, sets tag to 4 and requests code "004". Re-tapping the current
	 * tab skips the reset but still fetches again.
	 */
	@Override
	@SuppressLint("ResourceAsColor")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qb://点击全部按钮
			qb.setBackgroundColor(Color.parseColor("#1C86EE"));
			// The case for the clicked tab's own index does nothing, so that tab keeps the colour
			// just set.
			switch (tag) {
			case 0:
				break;
			case 1:
				ts.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 2:
				dy.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 3:
				xt.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 4:
				fc.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 5:
				ny.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 6:
				dp.setBackgroundColor(Color.parseColor("#ffffff"));
				break;

			default:
				break;
			}
			tag=0;
			FindAllProTask fp=new FindAllProTask();
			// The all tab asks for code "1", the same code onCreate uses for the first load.
			fp.execute(farmclass,"1");
			break;
		case R.id.ts:
			ts.setBackgroundColor(Color.parseColor("#1C86EE"));
			switch (tag) {
			case 0:
				qb.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 1:
				break;
			case 2:
				dy.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 3:
				xt.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 4:
				fc.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 5:
				ny.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 6:
				dp.setBackgroundColor(Color.parseColor("#ffffff"));
				break;

			default:
				break;
			}
			
			tag=1;
			FindAllProTask fps=new FindAllProTask();
			fps.execute(farmclass,"001");
			break;
		case R.id.dy:
			dy.setBackgroundColor(Color.parseColor("#1C86EE"));
			switch (tag) {
			case 0:
				qb.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 1:
				ts.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 2:
				break;
			case 3:
				xt.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 4:
				fc.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 5:
				ny.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 6:
				dp.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			default:
				break;
			}
			tag=2;
			FindAllProTask fpss=new FindAllProTask();
			fpss.execute(farmclass,"002");
			break;
		case R.id.xt:
			xt.setBackgroundColor(Color.parseColor("#1C86EE"));
			switch (tag) {
			case 0:
				qb.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 1:
				ts.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 2:
				dy.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 3:
				break;
			case 4:
				fc.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 5:
				ny.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 6:
				dp.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			default:
				break;
			}
			tag=3;
			FindAllProTask fpsss=new FindAllProTask();
			fpsss.execute(farmclass,"003");
			break;
		case R.id.fc:
			fc.setBackgroundColor(Color.parseColor("#1C86EE"));
			switch (tag) {
			case 0:
				qb.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 1:
				ts.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 2:
				dy.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 3:
				xt.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 4:
				break;
			case 5:
				ny.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 6:
				dp.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			default:
				break;
			}
			tag=4;
			FindAllProTask fpssss=new FindAllProTask();
			fpssss.execute(farmclass,"004");
			break;
		case R.id.ny:
			ny.setBackgroundColor(Color.parseColor("#1C86EE"));
			switch (tag) {
			case 0:
				qb.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 1:
				ts.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 2:
				dy.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 3:
				xt.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 4:
				fc.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 5:
				break;
			case 6:
				dp.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			default:
				break;
			}
			
			tag=5;
			FindAllProTask fpsssss=new FindAllProTask();
			fpsssss.execute(farmclass,"005");
			break;
		case R.id.dp:
			dp.setBackgroundColor(Color.parseColor("#1C86EE"));
			// This switch has no case 6, so a repeat tap on dp falls to default and leaves dp
			// highlighted.
			switch (tag) {
			case 0:
				qb.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 1:
				ts.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 2:
				dy.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 3:
				xt.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 4:
				fc.setBackgroundColor(Color.parseColor("#ffffff"));
				break;
			case 5:
				ny.setBackgroundColor(Color.parseColor("#ffffff"));
				break;

			default:
				break;
			}
			
			tag=6;
			FindAllProTask fpssssss=new FindAllProTask();
			fpssssss.execute(farmclass,"006");
			break;
		default:
			break;
		}
		
	}
	/*
	 * 下面这个方法是获取服务器的商品种类数据，核心方法：findAllFenlei
	 */
	class FindAllFenleiTask extends AsyncTask<String, Void, String>{//获取服务器的商品种类数据

		/**
		 * Each task instance has its own dialog, and every branch of onPostExecute dismisses it.
		 */
		ProgressDialog diag = new ProgressDialog(cailanzi_list1.this);

		@Override
		protected void onPreExecute() {
			diag.setTitle("提示");
			diag.setMessage("Loading.....");
			diag.show();
		
		}

		/**
		 * Sends findAllFenlei with no parameters and returns the reply text. It returns "error"
		 * when the call throws or the reply is null.
		 */
		@Override
		protected String doInBackground(String... arg0) {
			SoapObject soapObject = new SoapObject(SERVICE_NAMESPACE,"findAllFenlei");
			SoapSerializationEnvelope soapEnvelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
			soapEnvelope.bodyOut = soapObject;
			soapEnvelope.setOutputSoapObject(soapObject);
			HttpTransportSE httpTransportSE=new HttpTransportSE(SERVICE_URL);
    		httpTransportSE.debug = true;
    		String s;
    		try {
    			httpTransportSE.call(SERVICE_NAMESPACE+"findAllFenlei", soapEnvelope);
    			SoapPrimitive detail=(SoapPrimitive) soapEnvelope.getResponse();//强制转为soapPrimitive类型
    			s= detail!=null?detail.toString():"error";//对象不为空时取其字符串，否则为error
    		} catch (IOException e) {
    			e.printStackTrace();
    			s="error";
    		} catch (XmlPullParserException e) {
    			e.printStackTrace();
    			s="error";
    		}
    		return s;
		}

		@Override
		protected void onPostExecute(final String result) {
			// A reply of "1" is handled as no data, as the toast says. Any other reply except
			// "error" is parsed as a JSON array of objects with id and name.
			if (result.equals("1")) {
				//数据返回为空
				Toast.makeText(cailanzi_list1.this, "数据暂无！！！", Toast.LENGTH_SHORT).show();
				diag.dismiss();
			}else if(result.equals("error")){
				//读取数据出错
				Toast.makeText(cailanzi_list1.this, "获取数据失败！！！！", Toast.LENGTH_SHORT).show();
				diag.dismiss();
			}
			else {
				try {
					JSONArray jsonArray ;
						jsonArray = new JSONArray(result);
					List<fenlei> plist=new ArrayList<fenlei>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonobject = new JSONObject();
						jsonobject=jsonArray.getJSONObject(i);
						fenlei pro=new fenlei();
						pro.setId(jsonobject.getString("id"));
						pro.setName(jsonobject.getString("name"));
						plist.add(pro);		
					}
					// A fixed entry named 全部 with id 1163 is always appended last. So plist is
					// never empty, its last index is the all row, and the click handler relies on
					// both that position and that name.
					fenlei pro=new fenlei();
					pro.setId("1163");
					pro.setName("全部");
					plist.add(pro);
					fenlei_adapter fenlei_ad=new fenlei_adapter(cailanzi_list1.this, plist);
					fenlei.setAdapter(fenlei_ad);
					fenlei.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								final int arg2, long arg3) {
							// This restores the previously selected row to blue, unless that row
							// is the trailing "全部" entry. Only a row on screen is recoloured; an
							// off-screen row gets its colour from the adapter when shown again.
							View last=arg0.getChildAt(selectedPosition-arg0.getFirstVisiblePosition());
							if(last!=null&&selectedPosition!=plist.size()-1)

							{

								((TextView)last.findViewById(R.id.fenlei)).setTextColor(Color.BLUE);

							}
							// The trailing all row is restored to red instead of blue. While
							// selectedPosition is still -1, the index passed to getChildAt is
							// negative and returns null, so neither branch runs on the first
							// click.
							if(last!=null&&selectedPosition==plist.size()-1){
								((TextView)last.findViewById(R.id.fenlei)).setTextColor(Color.RED);
							}
							// arg2 is an adapter position, the same measure as
							// getFirstVisiblePosition, which is why the subtraction above turns it
							// into a child index.
							selectedPosition=arg2;

							TextView tx=(TextView)arg1.findViewById(R.id.fenlei);

							tx.setTextColor(getResources().getColor(R.color.juhong));
							
							//按点击的种类筛选已获取的服务器数据
							final List<prolist1> plists;
							// A stored reply of "1" means the last product request had no data. In
							// that case the main list is left as it is.
							if (results.equals("1")) {
									diag.dismiss();
									Toast.makeText(cailanzi_list1.this, "数据暂无", Toast.LENGTH_SHORT).show();
							}else {
								try {
									JSONArray jsonArray = new JSONArray(results);
									plists=new ArrayList<prolist1>();
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jsonobject = new JSONObject();
										jsonobject=jsonArray.getJSONObject(i);
										prolist1 pros=new prolist1();
										// A row is kept when its proclass equals the clicked
										// category id, or for every row when the clicked name is
										// 全部. For example, clicking a category with id "12" keeps
										// only rows whose proclass is "12". The date field is not
										// copied here, unlike in the full load.
										if (plist.get(arg2).getId().equals(jsonobject.getString("proclass"))||plist.get(arg2).getName().equals("全部")){
											pros.setHigh(Double.parseDouble(jsonobject.getString("high")));
											pros.setLow(Double.parseDouble(jsonobject.getString("low")));
											pros.setPingjun(Double.parseDouble(jsonobject.getString("pingjun")));
											pros.setProname(jsonobject.getString("proname"));
											pros.setPronum(jsonobject.getString("pronum"));
											plists.add(pros);
										}
																		
									}
									if(plists.size()>0){
									list1_adapter adapter=new list1_adapter(cailanzi_list1.this, plists);
									listview.setAdapter(adapter);
									// This listener replaces the one set by FindAllProTask, so row
									// taps index into the filtered plists. plists is final because
									// the listener reads it after this handler returns.
									listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

										@Override
										public void onItemClick(AdapterView<?> arg0, View arg1,
												int arg2, long arg3) {
											Intent intent=new Intent(cailanzi_list1.this,cailanzi_list2.class);
											Bundle bundle=new Bundle();
											bundle.putDouble("high",plists.get(arg2).getHigh());
											bundle.putDouble("low",plists.get(arg2).getLow());
											bundle.putDouble("pingjun",plists.get(arg2).getPingjun());
											bundle.putString("name",plists.get(arg2).getProname());
											bundle.putString("pronum",plists.get(arg2).getPronum());
											bundle.putString("farmclass",farmclass);
											intent.putExtras(bundle);
											startActivity(intent);
											
										}
									});
									
									}else{
										//筛选结果为空
										list1_adapter adapter=new list1_adapter(cailanzi_list1.this, null);
										// Uses the same null-list adapter that the product task
										// installs for a "1" reply, which empties the main list.
										listview.setAdapter(adapter);
										Toast.makeText(cailanzi_list1.this, "暂无数据！！！！", Toast.LENGTH_SHORT).show();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								
								
							}
					

				
						}
						
					});
					
					diag.dismiss();
				} catch (JSONException e) {
					e.printStackTrace();
					diag.dismiss();
				
			}
			}

		}
		
	}
	/*
	 * 该方法是获取对应界面被选择的商品种类的信息
	 * 核心方法是：findAllProduceByFarmclass
	 */
	class FindAllProTask extends AsyncTask<String, Void, String> {
		ProgressDialog diag = new ProgressDialog(cailanzi_list1.this);
		@Override
		protected void onPreExecute() {
			diag.setTitle("提示");
			diag.setMessage("正在获取数据.....");
			diag.show();

		}

		/**
		 * Expects two parameters: the planting type, sent as an int under arg0, and the tab code,
		 * sent as a string under arg1.
		 */
		@Override
		protected String doInBackground(String... arg0) {
			SoapObject soapObject = new SoapObject(SERVICE_NAMESPACE, "findAllProduceByFarmclass");
			SoapSerializationEnvelope soapEnvelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
			// Integer.parseInt throws NumberFormatException for a non-numeric farmclass, and that
			// exception is not among those caught below.
			soapObject.addProperty("arg0",Integer.parseInt(arg0[0]));
			soapObject.addProperty("arg1",arg0[1]);
			soapEnvelope.bodyOut = soapObject;
			soapEnvelope.setOutputSoapObject(soapObject);
			HttpTransportSE httpTransportSE=new HttpTransportSE(SERVICE_URL);
    		httpTransportSE.debug = true;
    		SoapPrimitive detail;
    		try {
    			httpTransportSE.call(SERVICE_NAMESPACE+"findAllProduceByFarmclass", soapEnvelope);
    			detail=(SoapPrimitive) soapEnvelope.getResponse();//强制转为soapPrimitive类型
    			} catch (IOException e) {
    			e.printStackTrace();
    			// On an exception the method returns before assigning results, so the category
    			// filter keeps working on the previous reply.
    			return "error";
    		} catch (XmlPullParserException e) {
    			e.printStackTrace();
    			return "error";
    		}
    		// Only this path updates results. It runs on the background thread, and the value is
    		// read later on the UI thread. A null response stores "error", which later makes the
    		// category filter's JSON parse fail.
    		results=detail!=null?detail.toString():"error";
    		return results;
		}

		@Override
		protected void onPostExecute(final String result) {
			// For "1" the main list gets an empty adapter. For an empty JSON array further below,
			// the previous adapter stays in place and only a toast is shown.
			if (result.equals("1")) {
				
				diag.dismiss();
				list1_adapter adapter=new list1_adapter(cailanzi_list1.this, null);
				listview.setAdapter(adapter);
				Toast.makeText(cailanzi_list1.this, "数据暂无", Toast.LENGTH_SHORT).show();
			}else if(result.equals("error")){
				//读取数据出错
				Toast.makeText(cailanzi_list1.this, "获取数据失败！！！！", Toast.LENGTH_SHORT).show();
				diag.dismiss();
			}else {
				try {
					JSONArray jsonArray ;
						jsonArray = new JSONArray(result);
					List<prolist1> plist=new ArrayList<prolist1>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonobject = new JSONObject();
						jsonobject=jsonArray.getJSONObject(i);
						prolist1 pro=new prolist1();
						pro.setHigh(Double.parseDouble(jsonobject.getString("high")));
						pro.setLow(Double.parseDouble(jsonobject.getString("low")));
						pro.setPingjun(Double.parseDouble(jsonobject.getString("pingjun")));
						pro.setProname(jsonobject.getString("proname"));
						pro.setPronum(jsonobject.getString("pronum"));
						pro.setDate(jsonobject.getString("date"));
						plist.add(pro);		
					}
					if(plist.size()>0){
						// The date of the first parsed row is shown as the date of the whole list.
						time.setText(plist.get(0).getDate());
					list1_adapter adapter=new list1_adapter(cailanzi_list1.this, plist);
					listview.setAdapter(adapter);
					// A row tap passes that row's high, low, pingjun, proname and pronum values,
					// plus farmclass, to cailanzi_list2. plist is captured here, so positions
					// match this load until a category click installs another listener.
					listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							Intent intent=new Intent(cailanzi_list1.this,cailanzi_list2.class);
							Bundle bundle=new Bundle();
							bundle.putDouble("high",plist.get(arg2).getHigh());
							bundle.putDouble("low",plist.get(arg2).getLow());
							bundle.putDouble("pingjun",plist.get(arg2).getPingjun());
							bundle.putString("name",plist.get(arg2).getProname());
							bundle.putString("farmclass",farmclass);
							bundle.putString("pronum",plist.get(arg2).getPronum());
							intent.putExtras(bundle);
							startActivity(intent);
							
						}
					});
					diag.dismiss();
			
					}else{
						diag.dismiss();
						Toast.makeText(cailanzi_list1.this, "暂无数据！！！！", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					diag.dismiss();
				}
				
			}
			
			
			
		}

	}
	

}
