/*
 * Asks the ConnectivityManager for the active network; with none the answer is null and so false,
 * and a network not yet connected also gives false.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWork {
	/**
	 * True when the device has a connected network.
	 */
	public boolean checkInternet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
