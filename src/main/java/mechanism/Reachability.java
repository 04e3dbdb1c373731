/*
 * Reports whether the device has a connected active network, logging the answer at debug level
 * under the Reachability tag.
 */
package mechanism;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class Reachability {

	public static final String TAG = "Reachability";
	
	public static Boolean isNetworkAvailible(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkStatus = connectivity.getActiveNetworkInfo();
		boolean connected = false;
		// No active network yields null here and counts as offline.
		if(networkStatus != null && networkStatus.isConnected()) {
			connected = true;
		}
		
		Log.d(TAG, "isNetworkAvailable: "+ connected);
		return connected;
	}

}
