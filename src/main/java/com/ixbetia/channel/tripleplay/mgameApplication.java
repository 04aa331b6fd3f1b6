/*
 * Loads the native library megjb and initializes the Utils billing SDK with an empty result
 * listener when the process starts, before any activity runs.
 */
package com.ixbetia.channel.tripleplay;

import android.app.Application;
import android.util.Log;

import com.unicom.dcLoader.Utils;

public class mgameApplication extends Application {
	@Override
	public void onCreate() {
		try {
			System.loadLibrary("megjb");
		} catch (Exception e) {
			Log.w("alarm", e.getMessage());
		}
		Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener() {
			@Override
			public void PayResult(String code, int flag, int flag1,
					String error) {

			}
		});
	}
}
