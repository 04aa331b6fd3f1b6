// Stand-in for the China Unicom payment SDK, whose payment service can't be had here. It answers
// unpaid (flag 2) unless a test has set another flag.
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {
	public interface UnipayPayResultListener {
		/** flag: 1 paid, 2 failed, 3 cancelled. */
		void PayResult(String paycode, int flag, int flag2, String error);
	}

	private static final Utils instance = new Utils();
	private int payFlag = 2;

	public static Utils getInstances() {
		return instance;
	}

	/** Only for tests: the flag that pay answers from now on. */
	public void setPayFlag(int flag) {
		payFlag = flag;
	}

	/** Nothing to set up without the payment service. */
	public void initSDK(Context context, UnipayPayResultListener listener) {
	}

	public void pay(Context context, String paycode, UnipayPayResultListener listener) {
		listener.PayResult(paycode, payFlag, 0, payFlag == 1 ? "" : "not paid");
	}
}
