package com.example.priceinfo;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: brings up the stand-in server, opens the launcher activity under
 * Robolectric and prints what the home screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		StandIn.start();
		// The address is read back from the property that start set.
		System.out.println("WujiaWebservice stand-in at " + System.getProperty("priceinfo.url"));
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.example.priceinfo");
		Activity home = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		System.out.println(home.getTitle() + " (" + home.getClass().getName() + ")");
		for (String tile : StandIn.rows((AdapterView<?>) home.findViewById(R.id.gridview))) {
			System.out.println("  [" + tile + "]");
		}
	}
}
