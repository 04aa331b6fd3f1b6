/*
 * Reports whether the device has a network that is connected right now. It asks the platform's
 * connectivity service, which it looks up once when constructed.
 */
package com.ixbetia.channel.tripleplay;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkManager {
	private ConnectivityManager connectivityManager;

	public NetworkManager(Context context) {
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	//当前是否有已连接的网络
	public boolean isNetworkConnected() {
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// Having no active network counts as not connected.
		return info != null && info.isConnected();
	}
}
