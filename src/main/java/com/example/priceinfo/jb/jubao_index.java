/*
 * Reads four text fields and, on each click of the add button, sends their contents as arg0 to
 * arg3 of a SOAP addJubao call on JubaoServicePort, in the order title, name, tel, msg. The
 * background task returns the reply text or "error". onPostExecute first dismisses the progress
 * dialog. It then treats only "1" as success, showing a toast and finishing the Activity. Any
 * other reply, including "error", shows a failure toast and leaves the form open.
 */
package com.example.priceinfo.jb;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.priceinfo.R;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import util.Url;

public class jubao_index extends Activity {
	private EditText title;
	private EditText name;
	private EditText tel;
	private EditText msg;
	private Button add;
	// 命名空间
	private static final String SERVICE_NAMESPACE = "http://Service/";

	// 服务地址
	private static final String SERVICE_URL = Url.getWebsiteUrl()
			+ "/WujiaWebservice/JubaoServicePort?wsdl";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jubao_index);

		title = (EditText) findViewById(R.id.title);
		name = (EditText) findViewById(R.id.name);
		tel = (EditText) findViewById(R.id.tel);
		msg = (EditText) findViewById(R.id.msg);
		add = (Button) findViewById(R.id.add);
		// Each click builds a new task because an AsyncTask instance can be executed only once;
		// repeated clicks send separate requests.
		add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addJubao a = new addJubao();
				// Field text is read on the UI thread at click time, and empty fields are sent as
				// empty strings without any check.
				a.execute(title.getText().toString(), name.getText().toString(),
						tel.getText().toString(), msg.getText().toString());

			}
		});

	}

	class addJubao extends AsyncTask<String, Void, String> {
		ProgressDialog diag = new ProgressDialog(jubao_index.this);

		@Override
		protected void onPreExecute() {
			diag.setTitle("提示");
			diag.setMessage("正在上传举报信息.....");
			diag.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// 设置请求的方法名
			SoapObject soapObject = new SoapObject(SERVICE_NAMESPACE,
					"addJubao");
			// 设置参数
			soapObject.addProperty("arg0", params[0]);
			soapObject.addProperty("arg1", params[1]);
			soapObject.addProperty("arg2", params[2]);
			soapObject.addProperty("arg3", params[3]);
			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.bodyOut = soapObject;
			soapEnvelope.setOutputSoapObject(soapObject);
			HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICE_URL);
			httpTransportSE.debug = true;
			// 使用call方法调用Service接口
			try {
				httpTransportSE
						.call(SERVICE_NAMESPACE + "addJubao", soapEnvelope);
				SoapPrimitive detail = (SoapPrimitive) soapEnvelope
						.getResponse();

				// A null reply and both caught exceptions map to "error", which the success test
				// below treats like any other non-"1" reply.
				if (detail == null) {
					return "error";
				} else {
					return detail.toString();
				}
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
			// Dismissed before branching so the dialog closes whether the submission succeeded or
			// not.
			diag.dismiss();
			if(result.equals("1")){
				Toast.makeText(jubao_index.this, "举报成功，我们会尽快处理", Toast.LENGTH_SHORT).show();
				// Closing the Activity only on "1" keeps the typed fields available after a
				// failure.
				jubao_index.this.finish();
			}else{
				Toast.makeText(jubao_index.this, "举报失败，请重新填写相关信息", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
