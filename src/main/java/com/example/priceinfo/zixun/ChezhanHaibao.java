/*
 * Shows the posters of one topic as a cycling image banner. onCreate passes the "code" extra to
 * GetHaibao, which calls findAllHaibao in the background. Back on the UI thread, it turns the JSON
 * reply into Haibao entries and image URLs for ImageCycleView. The banner listener opens PicDes
 * with the tapped image's full URL and loads each image through ImageLoader.
 */
package com.example.priceinfo.zixun;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.entity.Haibao;
import com.example.priceinfo.R;
import com.nostra13.universalimageloader.core.ImageLoader;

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

public class ChezhanHaibao extends Activity {
	private ArrayList<String> mImageUrl = null;
	private ImageCycleView mAdView;
	private ImageCycleView.ImageCycleViewListener mAdCycleViewListener;
	private ListView listView;

	private String SERVICE_NAMESPACE = "http://Service/";
	private String SERVICE_URL = Url.getWebsiteUrl()
			+ "/WujiaWebservice/HaibaoWebservicePort?wsdl";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_ad_cycle);
		Intent i = getIntent();
		// Requires a "code" extra, as set by ChaoshiHaibao and HaibaoBiaoti; if the Bundle is
		// null, the next line throws.
		Bundle b = i.getExtras();
		GetHaibao g = new GetHaibao();
		g.execute(b.getString("code"));

	}

	public class GetHaibao extends AsyncTask<String, Void, String> {
		ProgressDialog diag = new ProgressDialog(ChezhanHaibao.this);

		protected void onPreExecute() {
			diag.setMessage("Loading.....");
			diag.show();
		}

		protected String doInBackground(String... param) {
			SoapObject soapObject = new SoapObject(SERVICE_NAMESPACE,
					"findAllHaibao");
			// The code is the single argument, arg0, of findAllHaibao.
			soapObject.addProperty("arg0", param[0]);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.bodyOut = soapObject;
			soapEnvelope.setOutputSoapObject(soapObject);

			HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICE_URL);
			httpTransportSE.debug = true;
			Object response = null;
			try {
				httpTransportSE.call(SERVICE_NAMESPACE + "findAllHaibao",
						soapEnvelope);
				response = (SoapPrimitive) soapEnvelope.getResponse();
			} catch (IOException e) {
				e.printStackTrace();
				return "error";
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				return "error";
			}

			// Any IO or XML failure, or a null reply, becomes "error", which the JSON parse below
			// rejects with the failure toast.
			return response == null ? "error" : response.toString();
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			diag.dismiss();
			// "1" is the service's no-data answer; it shows a toast instead of the banner.
			if (result.equals("1")) {
				Toast.makeText(ChezhanHaibao.this, "没有数据", Toast.LENGTH_SHORT)
						.show();
			} else {
				JSONArray json;
				try {
					json = new JSONArray(result);
					// Final so the click listener can capture it; its order matches mImageUrl, so
					// a banner position picks the same entry.
					final List<Haibao> h = new ArrayList<Haibao>();
					for (int i = 0; i < json.length(); i++) {
						JSONObject j = json.getJSONObject(i);
						Haibao hb = new Haibao();
						hb.setPlacard_code(j.getString("Placard_code"));
						// Placardlist_id arrives as a string; non-numeric text throws
						// NumberFormatException, which the JSONException handler does not catch.
						hb.setPlacardlist_id(
								Integer.parseInt(j.getString("Placardlist_id")));
						hb.setPlacardlist_title(j.getString("Placardlist_title"));
						hb.setPlacardlist_url(j.getString("Placardlist_url"));
						hb.setWz(j.getString("wz"));
						h.add(hb);
					}
					mImageUrl = new ArrayList<String>();
					for (int i = 0; i < h.size(); i++) {
						// Each image URL is the prefix wz joined directly to the relative path,
						// e.g. wz "A/" and path "b.jpg" give "A/b.jpg".
						mImageUrl.add(h.get(i).getWz()
								+ h.get(i).getPlacardlist_url());
					}
					mAdView = (ImageCycleView) findViewById(R.id.ad_view);
					mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

						@Override
						public void onImageClick(int position, View imageView) {
							Intent i = new Intent(ChezhanHaibao.this,
									PicDes.class);
							Bundle b = new Bundle();
							// Rebuilds the same URL the banner uses, so PicDes shows the tapped
							// image.
							b.putString("url", h.get(position).getWz()
									+ h.get(position).getPlacardlist_url());
							i.putExtras(b);
							startActivity(i);
						}

						@Override
						public void displayImage(String imageURL,
								ImageView imageView) {
							// ImageLoader must be initialised before the banner asks for its first
							// image.
							ImageLoader.getInstance().displayImage(imageURL,
									imageView);
						}
					};
					// The banner receives the URLs and listener only after both are built; a JSON
					// error leaves the banner empty.
					mAdView.setImageResources(mImageUrl, mAdCycleViewListener);
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(ChezhanHaibao.this, "获取数据失败", Toast.LENGTH_SHORT)
							.show();
				}
			}
		}
	}

}
