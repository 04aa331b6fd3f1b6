// Stand-in for the China Telecom payment SDK, whose payment service can't be had here. It answers
// payFailed unless a test has set success or cancel.
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {
	public static final int SUCCESS = 0;
	public static final int CANCEL = 1;
	/** The error code of a failed payment. */
	public static final int FAILED = -1;

	private static int payResult = FAILED;

	/** Only for tests: SUCCESS, CANCEL or FAILED, which pay answers from now on. */
	public static void setPayResult(int result) {
		payResult = result;
	}

	/** Nothing to set up without the payment service. */
	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		if (payResult == SUCCESS) {
			listener.paySuccess(params);
		} else if (payResult == CANCEL) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, payResult);
		}
	}
}
