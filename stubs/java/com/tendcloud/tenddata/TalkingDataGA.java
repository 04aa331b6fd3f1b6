// Stand-in for the TalkingData game analytics SDK, whose servers can't be had here: each call is
// recorded through android.util.Log under "TalkingDataGA", with its values.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TalkingDataGA {
	private static final String TAG = "TalkingDataGA";

	public static void init(Context context, String appId, String channel) {
		Log.i(TAG, "init appId=" + appId + " channel=" + channel);
	}

	public static void setVerboseLogDisabled() {
		Log.i(TAG, "setVerboseLogDisabled");
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause " + context.getClass().getName());
	}

	public static void onKill() {
		Log.i(TAG, "onKill");
	}
}
