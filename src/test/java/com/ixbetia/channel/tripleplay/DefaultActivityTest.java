/*
 * Runs DefaultActivity under Robolectric on a chosen carrier and checks start-up, carrier lookup,
 * login, payment per carrier, logout, the back key and restart. Each test builds an activity with
 * start(). It then judges the result mostly by log lines: the game's under "cocos2d-x", the
 * analytics under their own tags, and the China Mobile billing answer under "LQT". The billing,
 * payment and sign-in classes keep their answers in static fields. Tests set these answers, and
 * resetStandIns puts them back after each test. System.exit is trapped by exitStatus so the test
 * JVM keeps running.
 */
package com.ixbetia.channel.tripleplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.ixbetia.channel.JavaHelper;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.unicom.dcLoader.Utils;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DefaultActivityTest {
	/**
	 * The device ID that login reports as the account whenever no signed-in user ID is used.
	 */
	private static final String DEVICE_ID = "860000000000001";
	/**
	 * Carrier codes handed to the SIM, which getOperatorByMnc turns into 0, 1 and 2 as
	 * carrierByMnc checks.
	 */
	private static final String CHINA_MOBILE = "46000";
	private static final String UNICOM = "46001";
	private static final String TELECOM = "46003";

	/**
	 * Static answers outlive a test, so each one is put back to the value its class starts with.
	 * Without this, a paid or signed-in answer would leak into the next test.
	 */
	@After
	public void resetStandIns() {
		GameInterface.setLoginResult(GameInterface.RESULT_NOT_SIGNED_IN, "");
		GameInterface.setPaid(false);
		Utils.getInstances().setPayFlag(2);
		EgamePay.setPayResult(EgamePay.FAILED);
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the app as Android does, with a SIM ready on the given carrier, or none if null. */
	private static DefaultActivity start(String operator) {
		// The SIM is set before the activity is built because creating it reads the carrier. A
		// null operator means no SIM, which start(null) turns into operator code 0.
		TelephonyManager telephony = app().getSystemService(TelephonyManager.class);
		shadowOf(telephony).setSimState(operator == null ? TelephonyManager.SIM_STATE_ABSENT : TelephonyManager.SIM_STATE_READY);
		shadowOf(telephony).setSimOperator(operator);
		// setup() takes the activity through create, start and resume.
		DefaultActivity activity = Robolectric.buildActivity(DefaultActivity.class).setup().get();
		// The device ID is set only after setup, so tests rely on it only for calls made later,
		// such as login.
		shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId(DEVICE_ID);
		return activity;
	}

	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		// ShadowLog keeps every entry since its last clear, so these are all messages for the tag,
		// oldest first.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** What the game got, as its native library reports it. */
	private static List<String> game() {
		return logs("cocos2d-x");
	}

	private static String last(List<String> messages) {
		// Gives null when nothing has been logged.
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	/**
	 * Extends SecurityException so it can leave System.exit out of checkExit while carrying the
	 * status.
	 */
	private static class Exit extends SecurityException {
		final int status;

		Exit(int status) {
			this.status = status;
		}
	}

	/** Runs the job with System.exit trapped, and gives the exit status. */
	private static int exitStatus(Runnable job) {
		SecurityManager before = System.getSecurityManager();
		// Allowing every other permission lets the job run and lets the finally block put the old
		// manager back. Only checkExit throws.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new Exit(status);
			}
		});
		try {
			job.run();
		} catch (Exit exit) {
			return exit.status;
		} finally {
			System.setSecurityManager(before);
		}
		// Reached only when the job returned without calling System.exit.
		throw new AssertionError("the process did not exit");
	}

	@Test
	public void startReadsTheCarrierAndNamesTheChannel() {
		DefaultActivity activity = start(UNICOM);
		assertTrue(activity.getApplication() instanceof mgameApplication);
		assertSame(activity, Cocos2dxActivity.getInstance());
		assertEquals(1, activity.operatorCode);
		// A Unicom SIM gives the channel name MuZhiWan_L. With no SIM the name becomes
		// MuZhiWan_YJ.
		assertTrue(logs("DCAgent").contains("initConfig appId=YOUR_DATAEYE_APP_ID channel=MuZhiWan_L"));

		// Clears the first start's log lines so the second start is judged on its own.
		ShadowLog.clear();
		activity = start(null);
		assertEquals(0, activity.operatorCode);
		assertTrue(logs("TalkingDataGA").contains("init appId=YOUR_TALKINGDATA_APP_ID channel=MuZhiWan_YJ"));
	}

	@Test
	public void carrierByMnc() {
		// Any code not matched, including an empty or malformed one, gives 0, the same as the
		// China Mobile codes.
		for (String mnc : new String[] { "46000", "46002", "46007", "46020", "", "46x" }) {
			assertEquals(mnc, 0, DefaultActivity.getOperatorByMnc(mnc));
		}
		for (String mnc : new String[] { "46001", "46006" }) {
			assertEquals(mnc, 1, DefaultActivity.getOperatorByMnc(mnc));
		}
		for (String mnc : new String[] { "46003", "46005", "46011" }) {
			assertEquals(mnc, 2, DefaultActivity.getOperatorByMnc(mnc));
		}
	}

	@Test
	public void login() {
		// Registering first makes a token exist, and login must report that exact token.
		XGPushManager.registerPush(app());
		String token = XGPushConfig.getToken(app());
		// Only the account and mobileType change. For example, start(UNICOM) with no sign-in gives
		// account=860000000000001 and mobileType=4.
		String expected = "login true account=%s session= channel=17 token=" + token + " mobileType=%d";

		// The default answer is not signed in, so the account falls back to DEVICE_ID.
		start(CHINA_MOBILE).chapi.callLogin();
		assertEquals(String.format(expected, DEVICE_ID, 2), last(game()));

		GameInterface.setLoginResult(GameInterface.RESULT_SUCCESS, "cm-user");
		start(CHINA_MOBILE).chapi.callLogin();
		assertEquals(String.format(expected, "cm-user", 2), last(game()));

		DefaultActivity activity = start(CHINA_MOBILE);
		// The sign-in answer set above still holds until @After. Even so, with no network the
		// account goes back to the device ID.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		activity.chapi.callLogin();
		assertEquals(String.format(expected, DEVICE_ID, 2), last(game()));

		start(UNICOM).chapi.callLogin();
		assertEquals(String.format(expected, DEVICE_ID, 4), last(game()));
		start(TELECOM).chapi.callLogin();
		assertEquals(String.format(expected, DEVICE_ID, 5), last(game()));
	}

	/** Waits for the China Mobile billing thread to log its answer. */
	private static void awaitBillingAnswer(int answersBefore) throws InterruptedException {
		// The billing answer comes from another thread, so this polls every 10 ms for up to 5 s.
		// It stops once a new "LQT" entry appears.
		long deadline = System.currentTimeMillis() + 5000;
		while (ShadowLog.getLogsForTag("LQT").size() == answersBefore) {
			assertTrue("no billing answer", System.currentTimeMillis() < deadline);
			Thread.sleep(10);
		}
	}

	@Test
	public void payChinaMobile() throws InterruptedException {
		DefaultActivity activity = start(CHINA_MOBILE);
		int answers = ShadowLog.getLogsForTag("LQT").size();
		activity.chapi.onPay("gold", "100 gold", 2, 6f);
		awaitBillingAnswer(answers);
		// An unpaid answer is logged but sends the game nothing.
		assertTrue(game().isEmpty());

		GameInterface.setPaid(true);
		answers = ShadowLog.getLogsForTag("LQT").size();
		activity.chapi.onPay("gold", "100 gold", 2, 6f);
		awaitBillingAnswer(answers);
		// The order ID is eight digits, and the product ID is passed through unchanged.
		assertTrue(last(game()), last(game()).matches("pay true productId=2 type=0 orderId=\\d{8} mobileType=2"));
	}

	private static void assertDialog(String message) {
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(message, shadowOf(dialog).getMessage());
		// Dismissed after the check so no dialog stays open for the next payment.
		dialog.dismiss();
	}

	@Test
	public void payUnicom() {
		DefaultActivity activity = start(UNICOM);
		// Only flag 1 (paid) reaches the game. Flags 2 and 3 only show their dialogs, which is why
		// the game has exactly one line at the end.
		Utils.getInstances().setPayFlag(1);
		activity.chapi.onPay("gold", "100 gold", 3, 8f);
		assertTrue(last(game()), last(game()).matches("pay true productId=3 type=0 orderId=\\d{8} mobileType=4"));
		assertDialog("购买成功");

		Utils.getInstances().setPayFlag(2);
		activity.chapi.onPay("gold", "100 gold", 3, 8f);
		assertDialog("购买失败");
		Utils.getInstances().setPayFlag(3);
		activity.chapi.onPay("gold", "100 gold", 3, 8f);
		assertDialog("取消购买");
		assertEquals(1, game().size());
	}

	@Test
	public void payTelecom() {
		DefaultActivity activity = start(TELECOM);
		EgamePay.setPayResult(EgamePay.SUCCESS);
		activity.chapi.onPay("gold", "100 gold", 4, 10f);
		// Telecom results reach the game and the toasts only once the main looper runs its queued
		// work, so it is idled before each check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(last(game()), last(game()).matches("pay true productId=4 type=0 orderId=\\d{8} mobileType=5"));

		EgamePay.setPayResult(EgamePay.FAILED);
		activity.chapi.onPay("gold", "100 gold", 4, 10f);
		shadowOf(Looper.getMainLooper()).idle();
		// The failure toast ends with the error code from payFailed.
		assertEquals("支付失败：" + EgamePay.FAILED, ShadowToast.getTextOfLatestToast());
		EgamePay.setPayResult(EgamePay.CANCEL);
		activity.chapi.onPay("gold", "100 gold", 4, 10f);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
		assertEquals(1, game().size());
	}

	@Test
	public void logoutFinishesAndExits() {
		final DefaultActivity activity = start(CHINA_MOBILE);
		// Logout must finish the activity and exit with status 0.
		assertEquals(0, exitStatus(new Runnable() {
			public void run() {
				activity.chapi.onLogout();
			}
		}));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backKeyTwiceExits() {
		final DefaultActivity activity = start(CHINA_MOBILE);
		final KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press only shows a toast. The second exits with status 0 and finishes the
		// activity.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出游戏", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertEquals(0, exitStatus(new Runnable() {
			public void run() {
				activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
			}
		}));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void restartSchedulesTheLauncherAndKillsTheProcess() {
		start(CHINA_MOBILE);
		// Restarting sets an ELAPSED_REALTIME alarm one second ahead that starts DefaultActivity,
		// then kills the process.
		JavaHelper.restartGame();
		AlarmManager alarms = app().getSystemService(AlarmManager.class);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.getType());
		// The test clock does not move between the call and this check, so the trigger equals now
		// plus 1000 ms.
		assertEquals(SystemClock.elapsedRealtime() + 1000, alarm.getTriggerAtMs());
		assertEquals(DefaultActivity.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		// ShadowProcess only records the kill, so the test JVM keeps running.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
