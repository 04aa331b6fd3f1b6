/*
 * Keeps a static reference to the game activity so static callers can restart it, defines plain
 * holders for login and payment data, and produces random eight-digit strings.
 */
package com.ixbetia.channel;

import android.content.Context;

import java.util.Random;

public class JavaHelper {
	
	private static Context s_context=null;
	private static GameActivity m_game;
	
	public static void initContext(Context context){
		s_context=context;
		// Throws ClassCastException unless the context is a GameActivity.
		m_game = (GameActivity)s_context;
	}
	
	public static class LoginInfo{
		public boolean login_result = false;
		public String account_uid = "";
		public String login_session = "";
		public int channelId = 0;
		public String xgToken = "";
		public String version = "";
		public int mobileType = 0;	
	}
	
	public static class PayInfo{
		
		public int productId = 0;
		public float price = 0.0f;
		
		public String productName = "";
		public String describe = "";
		
		public boolean result = false;
		public int type = 0;
		public String orderId = "";
		public int mobileType = 0;
	 
	}

	public static void restartGame(){
		m_game.RestartGame();
	}
	
	//返回一个8位的随机数字字符串
	public static String getRandom(){
		
		Random rand = new Random(System.currentTimeMillis());

		// nextInt gives 0 to 99999998 and the modulo gives 0 to 89999999, so the result is
		// 10000000 to 99999999; for example, 95000000 gives 15000000. Calls within the same
		// millisecond return the same value.
		return "" + (rand.nextInt(99999999)%90000000 + 10000000);
	}
}
