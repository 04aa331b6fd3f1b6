// Stand-in for the Cocos2d-x engine's activity: it loads the game's native library and hands the
// engine's requests to the channel methods that the game's activity overrides. No renderer.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

import com.ixbetia.channel.ChannelAPI;

public abstract class Cocos2dxActivity extends Activity {
	private static Cocos2dxActivity sInstance = null;

	public static Cocos2dxActivity getInstance() {
		return sInstance;
	}

	/** The channel API that the engine calls for login, pay and logout; without an engine, nothing keeps it. */
	public static void setChannelAPI(ChannelAPI channelAPI) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.loadLibrary("cocos2dcpp");
		sInstance = this;
	}

	public abstract void callLogin();

	public abstract void callPay(String productName, String describe, int productId, float price);

	public abstract void callLogout();

	public abstract void callMoreGame();
}
