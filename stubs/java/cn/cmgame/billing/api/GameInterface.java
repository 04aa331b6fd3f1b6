// Stand-in for the China Mobile game billing SDK, whose sign-in and billing services can't be had
// here. It answers not signed in and unpaid unless a test has set otherwise.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class GameInterface {
	public interface ILoginCallback {
		void onResult(int resultCode, String userId, Object obj);
	}

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	/** Result codes: 1 signed in or paid, 2 failed, anything else not signed in or cancelled. */
	public static final int RESULT_SUCCESS = 1;
	public static final int RESULT_FAILED = 2;
	public static final int RESULT_NOT_SIGNED_IN = 0;

	private static int loginResultCode = RESULT_NOT_SIGNED_IN;
	private static String loginUserId = "";
	private static boolean paid = false;

	/** Only for tests: the sign-in answer that initializeApp gives from now on. */
	public static void setLoginResult(int resultCode, String userId) {
		loginResultCode = resultCode;
		loginUserId = userId;
	}

	/** Only for tests: whether doBilling answers paid from now on. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void initializeApp(Activity activity, String gameName, String provider,
			String serviceTel, String welcome, ILoginCallback callback) {
		callback.onResult(loginResultCode, loginUserId, null);
	}

	/** A paid answer hands the billing status as a string, an unpaid one hands none. */
	public static void doBilling(Context context, boolean repeated, boolean useSms,
			String billingIndex, String cpParam, IPayCallback callback) {
		if (paid) {
			callback.onResult(RESULT_SUCCESS, billingIndex, String.valueOf(RESULT_SUCCESS));
		} else {
			callback.onResult(RESULT_FAILED, billingIndex, null);
		}
	}

	/** Asks the player to confirm leaving the game. */
	public static void exit(Activity activity, final GameExitCallback callback) {
		new AlertDialog.Builder(activity)
				.setMessage("Exit?")
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				})
				.show();
	}
}
