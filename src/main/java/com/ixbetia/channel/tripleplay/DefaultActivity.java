/*
 * Hosts the game as a channel activity that reads the SIM operator at creation and routes login
 * and purchases through one of three billing paths chosen by operatorCode (0, 1 or 2). onCreate
 * sets operatorCode before initSDK, which builds the shared loginInfo and payInfo, starts
 * analytics, crash and push reporting, and fills the PayPoint table. callLogin and callPay branch
 * on that same operatorCode. Each successful path ends in nativeLogin or nativePay, which pass the
 * gathered fields to ChannelAPI's native callbacks. The static sInstance lets the static handlers
 * and listeners reach the live activity's fields.
 */
package com.ixbetia.channel.tripleplay;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.dataeye.DCAgent;
import com.ixbetia.channel.ChannelAPI;
import com.ixbetia.channel.GameActivity;
import com.ixbetia.channel.JavaHelper;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unicom.dcLoader.Utils;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class DefaultActivity extends GameActivity implements
		GameInterface.ILoginCallback{

	private JavaHelper.LoginInfo loginInfo;
	private JavaHelper.PayInfo payInfo;
	/**
	 * Maps the game's product index, written as a decimal string, to the billing code for the
	 * detected operator. It is filled by initSDK, so callPay relies on onCreate having run first.
	 */
	Map<String, String> PayPoint = null;

	ChannelAPI chapi = null;

	private NetworkManager netWork = null;

	/**
	 * Handler running on UI Thread
	 */
	private static Handler jniHandler = new Handler() {
		// Ignores every message; callLogin posts an empty one here after it starts login.
		@Override
		public void handleMessage(Message msg) {
		}
	};

	/**
	 * 点信点相关的回调方法
	 */
	private static Handler jniDXHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.obj must be the map built by callPay for operator 2, holding the billing code
			// under toolsAlias.
			HashMap<String, String> payParams = (HashMap<String, String>) msg.obj;
			// Only paySuccess updates payInfo and notifies native code; failure and cancel just
			// show a toast, so native code hears nothing in those cases.
			EgamePay.pay(DefaultActivity.getInstance(), payParams,
					new EgamePayListener() {
						@Override
						public void paySuccess(Map<String, String> params) {
							Log.i("LQT", "SDK支付成功");
							// The other payInfo fields were already set by callPay before it sent
							// the message.
							getInstance().payInfo.result = true;
							getInstance().payInfo.mobileType = ChannelAPI.OperatorID_DX;
							getInstance().nativePay(getInstance().payInfo);
						}

						@Override
						public void payFailed(Map<String, String> params,
								int errorInt) {
							Log.i("LQT", "SDK支付失败");
							Toast.makeText(getInstance(), "支付失败：" + errorInt,
									Toast.LENGTH_SHORT).show();
						}

						@Override
						public void payCancel(Map<String, String> params) {
							Log.i("LQT", "SDK支付取消");
							Toast.makeText(getInstance(), "支付已取消",
									Toast.LENGTH_SHORT).show();
						}
					});

		}
	};

	private static DefaultActivity sInstance = null;
	/**
	 * Returns the instance registered in onCreate; a call made before onCreate builds a bare
	 * instance whose fields initSDK has not filled.
	 */
	public static DefaultActivity getInstance() {
		if (sInstance == null) {
			sInstance = new DefaultActivity();
		}
		return sInstance;
	}
	public DefaultActivity() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化方法
		chapi = new ChannelAPI();
		chapi.setActivity(this);
		// Registered before initSDK so that static callbacks resolve to this activity.
		sInstance = this;
		Cocos2dxActivity.setChannelAPI(chapi);
		mStaticAppcontext = getApplicationContext();
		// Must come before initSDK, which reads operatorCode to pick the mobileType and the pay
		// points.
		operatorCode = getOperatorByMnc(getOperator(mStaticAppcontext));
		initSDK();
	}
	public static Context mStaticAppcontext;// 静态上下文

	public static boolean getSimState(Context ctx) {

		TelephonyManager telephonyManager = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;

	}// 获取sim卡状态

	public static String getOperator(Context ctx) {
		if (!getSimState(ctx))// 如果sim卡状态未ready
		{
			// A SIM that is not ready yields an empty string, which getOperatorByMnc turns into 0.
			return "";
		}

		String type = "";
		TelephonyManager telephonyManager = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		// getSimOperator gives the MCC and MNC as one string of digits, for example "46001".
		String operator = telephonyManager.getSimOperator();
		if (operator != null) {
			type = operator;
		}
		return type;
	}// 根据卡商来判断是哪个运营商运营的。

	/**
	 * 获取运营商
	 * 
	 * @param mnc
	 * @return 0：移动；1:联通；2：电信（点信点）
	 */
	public static int getOperatorByMnc(String mnc) {
		if (TextUtils.isEmpty(mnc)) {
			return 0;
		}
		int operator = 0;
		try {
			// A non-numeric value leaves operator at 0, so it falls to the default branch: "abc"
			// gives 0. "46001" parses to 46001 and gives 1, and an unlisted code such as 46009
			// also gives 0.
			operator = Integer.parseInt(mnc);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		switch (operator) {

		case 46000: // 中国移动
		case 46002: // 中国移动
		case 46007: // 中国移动
		case 46020: // 中国移动铁通
			return 0;

		case 46001: // 中国联通
		case 46006: // 中国联通4g
			return 1;

		case 46003: // 中国电信
		case 46005: // 中国电信
		case 46011: // 中国电信4g
			return 2;

		default:
			return 0;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		DCAgent.onResume(this);
		TalkingDataGA.onResume(this);
	}

	@Override
	public void onPause() {
		// The analytics pauses are reported before super.onPause, mirroring onResume, which
		// reports them after super.onResume.
		DCAgent.onPause(this);
		TalkingDataGA.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		DCAgent.onKillProcessOrExit();
		TalkingDataGA.onKill();
		super.onDestroy();
	}

	public void initSDK() {
		// 数据收集
		loginInfo = new JavaHelper.LoginInfo();
		payInfo = new JavaHelper.PayInfo();
		sInstance = this;

		netWork = new NetworkManager(this);
		// 数据收集
		if (operatorCode == 0) {
			// Any operatorCode other than 0 or 1 takes the third operator ID here.
			loginInfo.mobileType = ChannelAPI.OperatorID_YDJD;
		} else if (operatorCode == 1) {
			loginInfo.mobileType = ChannelAPI.OperatorID_LT;
		} else {
			loginInfo.mobileType = ChannelAPI.OperatorID_DX;
		}

		loginInfo.channelId = ChannelAPI.ChannelID_MuZhiWan;
		// The channel name depends on both IDs and tags the analytics and TalkingData reports
		// below.
		String channelName = ChannelAPI.GetChannelOSSName(loginInfo.mobileType,
				loginInfo.channelId);
		// *这里需要更换appid
		DCAgent.setDebugMode(false);
		DCAgent.setReportMode(1);
		// 初始化配置、获取SDK实例
		DCAgent.initConfig(this, "YOUR_DATAEYE_APP_ID", channelName);

		TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID", channelName);
		TalkingDataGA.setVerboseLogDisabled();

		// bugly
		CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);

		// 信鸽
		// 开启logcat输出，方便debug，发布时请关闭
		XGPushConfig.enableDebug(this, false);
		// The push token is stored in loginInfo so that nativeLogin hands it to native code.
		loginInfo.xgToken = XGPushConfig.getToken(this);

		XGPushManager.registerPush(this);

		// 初始化六趣点的付费点
		PayPoint = new HashMap<String, String>();
		// Operators 0 and 1 share one table; for example, index 1 bills "005". Operator 2 uses
		// tool aliases for indices 1 to 4 only, so index 5 or 6 gives a null code there.
		if (operatorCode == 0) {
			PayPoint.put("2", "002");
			PayPoint.put("3", "003");
			PayPoint.put("4", "004");
			PayPoint.put("1", "005");
			PayPoint.put("5", "006");
			PayPoint.put("6", "007");

		} else if (operatorCode == 1) {
			// 初始化沃支付
			PayPoint.put("2", "002");
			PayPoint.put("3", "003");
			PayPoint.put("4", "004");
			PayPoint.put("1", "005");
			PayPoint.put("5", "006");
			PayPoint.put("6", "007");
		} else if (operatorCode == 2) {
			// 初始化点信点
			EgamePay.init(this);
			PayPoint.put("1", "TOOL5");
			PayPoint.put("2", "TOOL2");
			PayPoint.put("3", "TOOL3");
			PayPoint.put("4", "TOOL4");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isConsume = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Handles a double press of back. A press with no earlier press in the last 2000 ms
			// shows a toast and stamps mkeyTime. A second press, for example 1500 ms later,
			// finishes and ends the process. Back always returns false.
			if (System.currentTimeMillis() - mkeyTime > 2000) {
				mkeyTime = System.currentTimeMillis();
				Toast.makeText(this, "再按一次退出游戏", Toast.LENGTH_LONG).show();
			} else {
				finish();
				System.exit(0);
			}
		} else {
			// Keys other than back go to the superclass.
			isConsume = super.onKeyDown(keyCode, event);
		}
		return isConsume;
	}

	private long mkeyTime = 0;

	public int operatorCode = 0;
	public boolean isNoPhoneCard = false;

	/**
	 * Reports a successful login with the device ID as the account uid, without an SDK login.
	 * Operators 1 and 2 use it, and operator 0 falls back to it.
	 */
	public void loginSDK() {
		TelephonyManager tm = (TelephonyManager) DefaultActivity.this.getSystemService(Context.TELEPHONY_SERVICE);
		loginInfo.login_result = true;
		loginInfo.account_uid = tm.getDeviceId();
		nativeLogin(loginInfo);
	}

	@Override
	public void onResult(int resultCode, String userId, Object obj) {
		Log.i("LQT", "sdk\u9427\u8bf2\u7d8d\u9365\u70b6\u769f\u951b\ufffd" + resultCode + "userId:" + userId);
		// Result codes other than 1 and 2 fall back to loginSDK. Codes 1 and 2 use userId, or the
		// device ID when userId is empty.
		if (resultCode != 2 && resultCode != 1) {
			loginSDK();
		} else {
			Log.i("LQT", "sdk\u9427\u8bf2\u7d8d\u93b4\u612c\u59db");
			loginInfo.login_result = true;
			if (userId.isEmpty()) {
				TelephonyManager tm = (TelephonyManager) DefaultActivity.this
						.getSystemService(Context.TELEPHONY_SERVICE);
				loginInfo.account_uid = tm.getDeviceId();
			} else {
				loginInfo.account_uid = userId;
			}
			nativeLogin(loginInfo);
		}
	}

	@Override
	public void callLogin() {
		// 登录回调
		Log.i("LQT", "\u95ab\u6c31\u7161SDK\u9359\u6223\u6363\u9427\u8bf2\u7d8d");
		// Operator 0 needs a network. GameInterface.initializeApp runs on the UI thread and
		// reports back through onResult, because this activity is passed as its ILoginCallback.
		if (operatorCode == 0) {
			if (netWork.isNetworkConnected()) {
				getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GameInterface.initializeApp(DefaultActivity
								.getInstance(), null, null, null, null,
								DefaultActivity.getInstance());
					}
				});
			} else {
				// With no network, this flag makes callPay return at once for operator 0.
				isNoPhoneCard = true;
				loginSDK();
			}
		} else if (operatorCode == 1) {
			loginSDK();
		} else if (operatorCode == 2) {
			loginSDK();
		}

		// 主线程回调，主要是解决android下创建渲染线程和主线程可能产生的同步问题。
		Message msg = Message.obtain();
		jniHandler.sendMessage(msg);
	}

	public void exitYd() {
		// Only confirming the exit dialog ends the process; cancelling leaves the game running.
		GameInterface.exit(this, new GameInterface.GameExitCallback() {
			public void onConfirmExit() {
				finish();
				System.exit(0);
			}

			public void onCancelExit() {
			}
		});

	}

	// 回调方法
	@Override
	public void callLogout() {
		// Only the ChannelID_YiDongJiDi channel goes through the exit dialog; every other channel
		// ends at once.
		if (loginInfo.channelId == ChannelAPI.ChannelID_YiDongJiDi) {
			exitYd();
		} else {
			finish();
			System.exit(0);
		}
	}

	@Override
	public void callMoreGame() {

	}

	// 六趣SDK需要描述信息
	@Override
	public void callPay(String productName, String productDesc,
			int productIndex, float price) {

		if (operatorCode == 0) {
			if (isNoPhoneCard) {
				return;
			}
			// The code is null when productIndex has no entry in PayPoint.
			final String point = PayPoint.get(String.valueOf(productIndex));
			payInfo.productId = productIndex;
			payInfo.orderId = JavaHelper.getRandom();
			// doBilling runs on a new thread that prepares its own Looper so the SDK has a message
			// queue. Looper.loop then blocks that thread until the looper quits.
			new Thread(new Runnable() {
				@Override
				public void run() {
					Looper.prepare();
					GameInterface.doBilling(getInstance(), true, true, point,
							null, new GameInterface.IPayCallback() {
								public void onResult(int resultCode, String billingIndex,
										Object obj) {
									switch (resultCode) {
									case 1:
										// For result 1, an obj of "10" returns without reporting.
										// Any other result-1 value marks payInfo successful and
										// calls nativePay.
										if ("10".equals(obj.toString())) {
											Log.i("LQT", "\u942d\ue15d\u4fca\u7481\u00a4\u5782\u74d2\u546e\u6902");
											return;
										}
										Log.i("LQT", "\u7490\ue15d\u62f1\u95ac\u64b3\u53ff\u93b4\u612c\u59db");
										getInstance().payInfo.result = true;
										getInstance().payInfo.type = 0;
										getInstance().payInfo.mobileType = ChannelAPI.OperatorID_YDJD;
										nativePay(getInstance().payInfo);
										break;
									case 2:
										Log.i("LQT", "\u7490\ue15d\u62f1\u95ac\u64b3\u53ff\u6fb6\u8fab\u89e6");
										break;
									default:
										Log.i("LQT", "\u7490\ue15d\u62f1\u95ac\u64b3\u53ff\u9359\u6828\u79f7");
										break;
									}
								}
							});
					Looper.loop();
				}
			}).start();

		} else if (operatorCode == 1) {
			// Operator 1 refills every payInfo field and resets result to false. The Utils pay
			// call runs on the UI thread and reports through paylistener.
			payInfo.productName = productName;
			payInfo.describe = productDesc;
			payInfo.productId = productIndex;
			payInfo.price = price;
			payInfo.result = false;
			payInfo.type = 0;
			payInfo.orderId = JavaHelper.getRandom();
			final String point = PayPoint.get(String.valueOf(productIndex));
			getInstance().runOnUiThread(new Runnable() {
				public void run() {
					Utils.getInstances().pay(getInstance(), point, new paylistener());
				}
			});

		} else if (operatorCode == 2) {
			payInfo.productName = productName;
			payInfo.describe = productDesc;
			payInfo.productId = productIndex;
			payInfo.price = price;
			payInfo.result = false;
			payInfo.type = 0;
			payInfo.orderId = JavaHelper.getRandom();
			final String point = PayPoint.get(String.valueOf(productIndex));
			HashMap<String, String> payParams = new HashMap<String, String>();
			payParams.put("toolsAlias", point);
			// Operator 2 hands the parameters to jniDXHandler, which calls EgamePay.pay on that
			// handler's thread.
			Message msg = Message.obtain();
			msg.obj = payParams;
			jniDXHandler.sendMessage(msg);
		}

	}

	public static class paylistener implements
			Utils.UnipayPayResultListener {
		// flag：1 成功，2 失败，3 取消
		@Override
		public void PayResult(String paycode, int flag,
				int flag2, String error) {
			// Only flag 1 changes payInfo and reaches nativePay; flags outside 1 to 3 do nothing.
			switch (flag) {
			case 1:
				getInstance().payInfo.result = true;
				getInstance().payInfo.mobileType = ChannelAPI.OperatorID_LT;
				getInstance().nativePay(getInstance().payInfo);
				showProgressDialog("购买成功");
				break;
			case 2:
				showProgressDialog("购买失败");
				break;
			case 3:
				showProgressDialog("取消购买");
				break;
			}

		}
	}

	private static ProgressDialog mProgressDialog; // 进度圈

	/**
	 * 显示加载中的进度圈
	 * 
	 */
	private static void showProgressDialog(String message) {
		// One dialog is shared by all calls. Once it exists, its message changes only when it is
		// not already showing.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(getInstance());
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage(message);
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.setMessage(message);
			mProgressDialog.show();
		}
		// 延时关闭
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(2000);
					if (mProgressDialog != null) {
						mProgressDialog.dismiss();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private void nativeLogin(JavaHelper.LoginInfo loginInfo) {
		// Forwards the collected login fields to the native side in the order nativeLoginCallback
		// takes them.
		ChannelAPI.nativeLoginCallback(loginInfo.login_result,
				loginInfo.account_uid, loginInfo.login_session,
				loginInfo.channelId, loginInfo.xgToken, loginInfo.mobileType);
	}

	private void nativePay(JavaHelper.PayInfo payInfo) {
		// Passes result, productId, type, orderId and mobileType to native code; productName,
		// describe and price stay on the Java side.
		ChannelAPI.nativePayCallback(payInfo.result, payInfo.productId, payInfo.type,
				payInfo.orderId, payInfo.mobileType);
	}

	private void nativeAccount() {
	}

}
