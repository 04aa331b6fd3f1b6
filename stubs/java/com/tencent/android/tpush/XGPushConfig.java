// Stand-in for the Tencent XG push SDK's settings, whose push servers can't be had here: the token
// that XGPushManager.registerPush issued, kept in the app's SharedPreferences.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

public class XGPushConfig {
	static final String TOKEN = "token";
	static boolean debug = false;

	/** With debug on, registration logs the token. */
	public static void enableDebug(Context context, boolean enable) {
		debug = enable;
	}

	/** The token of the last registration, or "" before the first. */
	public static String getToken(Context context) {
		return preferences(context).getString(TOKEN, "");
	}

	static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("xgpush", Context.MODE_PRIVATE);
	}
}
