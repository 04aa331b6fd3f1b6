// Stand-in for the Tencent XG push SDK's registration, whose push servers can't be had here: the
// first registration issues a token, a random UUID, which XGPushConfig keeps.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class XGPushManager {
	public static void registerPush(Context context) {
		SharedPreferences preferences = XGPushConfig.preferences(context);
		if (!preferences.contains(XGPushConfig.TOKEN)) {
			preferences.edit().putString(XGPushConfig.TOKEN, UUID.randomUUID().toString()).apply();
		}
		if (XGPushConfig.debug) {
			Log.d("XGPush", "registered, token " + XGPushConfig.getToken(context));
		}
	}
}
