/*
 * Hosts the game as a Cocos2dxActivity subclass, registers itself with JavaHelper when created,
 * and can restart its own process. The login, payment, logout, more-games and video methods here
 * have empty bodies, so calling them returns without effect.
 */
package com.ixbetia.channel;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameActivity extends Cocos2dxActivity implements VideoView.OnFinishListener{
	static final String videoName = "piantou.mp4";
	
	public VideoView videoView = null;
	
	@Override  
	protected void onCreate(Bundle savedInstanceState){  
	    super.onCreate(savedInstanceState);   
	    
	    // Must run before JavaHelper.restartGame, which calls back into this instance.
	    JavaHelper.initContext(this);
	    
	    group = (ViewGroup)getWindow().getDecorView();
		
	}  
	public void onResume() {
		super.onResume();
	}
	public void onPause() {
		super.onPause();
	}
	protected void onDestroy() {
		super.onDestroy();
	}
	
	//重新启动游戏：设置1秒后启动的闹钟，然后结束当前进程
	public void RestartGame()
	{  
	    Log.d("cocos2d-x", "doRestart");
	    AlarmManager am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
	    Intent intent = getPackageManager().getLaunchIntentForPackage(getApplicationInfo().packageName);
	    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so repeated
	    // restarts schedule only one launch.
	    PendingIntent pendIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
	    // ELAPSED_REALTIME counts from boot and does not wake the device; the launch fires 1000 ms
	    // later, after killProcess below has ended this process.
	    am.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000, pendIntent);
	    android.os.Process.killProcess(android.os.Process.myPid());
	}

	public void callLogin() {
		

	}
	
	public void callPay(final String productName, final String describe, final int productId, final float price){
		
	}
	
	public void callLogout() {
		

	}
	
	public void callMoreGame() {
		
	}
	
	//播放视频相关
	public ViewGroup group = null;
	public void startVideo(){
		
		return;	
	}
	public void playVideo(){

	}
	@Override
	public void onVideoFinish() {
		
	}
}
