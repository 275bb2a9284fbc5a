/*
 * Shows a title-less menu screen of image buttons from the cailanzi_index layout. Three of the
 * buttons open cailanzi_list1, and each passes a different "farmclass" string in the extras bundle
 * so the list screen knows which kind of market was picked. The view fields are null until
 * InitView runs, so InitView must come before any listener is attached.
 */
package com.example.priceinfo.cailanzi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.example.priceinfo.R;

public class CailanziActivity extends Activity{
	private ImageView fanhui;
	private ImageView pingjia;
	private ImageView nongmaoshichang;
    private ImageView chaoshitejia;
    private ImageView pifashichang;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android rejects window
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cailanzi_index);
		      // Listeners below dereference the fields set here, so calling them earlier would
		      // throw a NullPointerException.
		      InitView();
		      
		      //逐个监听者
				  pingjia.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Each handler builds its own Intent to the same screen and differs only
						// in the farmclass value: i1 sends "1", i3 sends "0" and i4 sends "3".
						Intent intent = new Intent(CailanziActivity.this, cailanzi_list1.class);
						Bundle bundle = new Bundle();
						bundle.putString("farmclass", "1"); 	//farmclass为传递的key值，value为传递的值
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				  
				  nongmaoshichang.setOnClickListener(new View.OnClickListener() {
					
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(CailanziActivity.this, cailanzi_list1.class);
							Bundle bundle = new Bundle(); 
							bundle.putString("farmclass", "0"); 	//farmclass为传递的key值，value为传递的值
							intent.putExtras(bundle);
							startActivity(intent);
						}
					});
					  
				   pifashichang.setOnClickListener(new View.OnClickListener() {
					
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(CailanziActivity.this, cailanzi_list1.class);
							Bundle bundle = new Bundle(); 
							bundle.putString("farmclass", "3"); 	//farmclass为传递的key值，value为传递的值
							intent.putExtras(bundle);
							startActivity(intent);
						}
					});
				  
				   
			      
	}
	
	   /**
	    * The fields are bound by id, and id order does not follow layout order: i2 goes to
	    * chaoshitejia and i3 goes to nongmaoshichang.
	    */
	   public void InitView(){
		   pingjia = (ImageView) findViewById(R.id.i1);
		   
		   nongmaoshichang = (ImageView) findViewById(R.id.i3);
		   
		   chaoshitejia = (ImageView) findViewById(R.id.i2);
		   
		   pifashichang = (ImageView) findViewById(R.id.i4);
		   
	   }
	

}
