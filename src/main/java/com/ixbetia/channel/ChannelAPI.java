/*
 * Defines numeric IDs for billing operators and distribution channels, turns them into name
 * strings, and gives a base interface for login, logout, quit and payment. GetChannelOSSName
 * builds on GetChannelName by appending an operator abbreviation to the channel name. Instances
 * hold an Activity and default behaviours: some calls are handed to the Cocos2dxActivity
 * singleton, and the callback hooks do nothing. The static native methods pass login, logout, quit
 * and payment results into native code.
 */
package com.ixbetia.channel;

import android.app.Activity;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ChannelAPI {
	/**
	 * Operator IDs run from 0 to 5, and these are the only values GetChannelOSSName abbreviates;
	 * any other operator ID yields Unknown as the suffix.
	 */
	public static final int OperatorID_Default	= 0;	//默认渠道
	public static final int OperatorID_OnlineSDK	= 1;	//网厅
	public static final int OperatorID_YDJD	= 2;	//移动基地
	public static final int OperatorID_YDMM	= 3;	//移动MM
	public static final int OperatorID_LT	= 4;	//联通
	public static final int OperatorID_DX	= 5;	//电信
		
	//渠道ID
	public static final int ChannelID_Default	= 0;	//默认渠道
	/**
	 * Top-level channel IDs run without gaps from 0 to 36, and each has its own case in
	 * GetChannelName; the values must stay distinct, because duplicate case labels would not
	 * compile.
	 */
	public static final int ChannelID_MoMo	= 1;	//MOMO渠道
	public static final int ChannelID_QiHu360	= 2;	//360渠道
	public static final int ChannelID_PingGuo	= 3;	//苹果渠道
	public static final int ChannelID_XiaoMi	= 4;	//小米
	public static final int ChannelID_Lenovo	= 5;	//联想乐商店
	public static final int ChannelID_YiDongJiDi	= 6;	//移动基地
	public static final int ChannelID_BaiDu	= 7;	//百度
	public static final int ChannelID_Tencent	= 8;	//腾讯应用宝
	public static final int ChannelID_UC	= 9;	//UC
	public static final int ChannelID_Oppo	= 10;	//Oppo
	public static final int ChannelID_Vivo	= 11;	//vivo
	public static final int ChannelID_HuaWei	= 12;	//华为
	public static final int ChannelID_CoolPad	= 13;	//COOLPAD
	public static final int ChannelID_GioNee	= 14;	//金立
	public static final int ChannelID_AnZhi	= 15;	//安智
	public static final int ChannelID_WaDouJia	= 16;	//豌豆夹
	public static final int ChannelID_MuZhiWan	= 17;	//木之玩
	public static final int ChannelID_IQiYi	= 18;	//爱奇艺
	public static final int ChannelID_PPTV	= 19;	//PPTV
	public static final int ChannelID_SouGou	= 20;	//搜狗
	public static final int ChannelID_Sina	= 21;	//新浪
	public static final int ChannelID_YouKu	= 22;	//优酷
	public static final int ChannelID_DianXin	= 23;	//电信爱游戏渠道
	public static final int ChannelID_LenovoMM	= 24;	//联想MM商场渠道
	public static final int ChannelID_GameCenter	= 25;	//爱游戏-游戏中心渠道
	public static final int ChannelID_MeiTu	= 26;	//美图
	public static final int ChannelID_KuGou	= 27;	//酷狗
	public static final int ChannelID_WifiKey	= 28;	//WifiKey
	public static final int ChannelID_MeiZu	= 29;	//魅族
	public static final int ChannelID_WoShop	= 30;	//联通阅读
	public static final int ChannelID_ZhangMeng	= 31;	//掌盟
	public static final int ChannelID_SkyMobi	= 32;	//天幕
	public static final int ChannelID_DangLe	= 33;	//当乐
	public static final int ChannelID_4399	= 34;	//4399小游戏
	public static final int ChannelID_AppHui	= 35;	//应用汇
	public static final int ChannelID_JinRiTouTiao	= 36;	//今日头条
	
	/**
	 * Sub-channel IDs are the parent channel ID times 100 plus a small index, so parent 32 gives
	 * 3201 and 3202; this keeps them clear of the 0 to 36 and 100-plus ranges.
	 */
	public static final int ChannelID_SkyMobi_Market	= 3201;	//天幕-应用市场
	public static final int ChannelID_SkyMobi_Game	= 3202;	//天幕-游戏基地
	
	/**
	 * Same scheme under parent 7, giving 701 to 704.
	 */
	public static final int ChannelID_BaiDu_91	= 701;	//百度-91在线
	public static final int ChannelID_BaiDu_ZhuShou	= 702;	//百度-百度助手
	public static final int ChannelID_BaiDu_DuoKu	= 703;	//百度-多酷
	public static final int ChannelID_BaiDu_TieBa		= 704;	//百度-贴吧
	
	public static final int ChannelID_Tencent_YingYongBao	= 801;	//腾讯-应用宝
	public static final int ChannelID_Tencent_Brower		= 802;	//腾讯-手机浏览器
	
	public static final int ChannelID_Lenovo_LeShangDian	= 501;	//联想-乐商店
	public static final int ChannelID_Lenovo_YouXiZhongXin	= 502;	//联想-游戏中心
	
	/**
	 * Same scheme under parent 20, giving 2001 to 2006.
	 */
	public static final int ChannelID_SouGou_ZhuShou		= 2001;	//搜狗-搜狗助手
	public static final int ChannelID_SouGou_ShuRuFa		= 2002;	//搜狗-搜狗输入法
	public static final int ChannelID_SouGou_Brower			= 2003;	//搜狗-搜狗浏览器
	public static final int ChannelID_SouGou_SouSuo			= 2004;	//搜狗-搜搜应用
	public static final int ChannelID_SouGou_AppMarket		= 2005;	//搜狗-s-app应用市场
	public static final int ChannelID_SouGou_GameLobby		= 2006;	//搜狗-游戏大厅
	
	
	/**
	 * Overseas IDs start at 100, above the top-level range and below the smallest sub-channel ID,
	 * 501.
	 */
	public static final int ChannelID_AbroadDefault	= 100;	//海外默认渠道
	public static final int ChannelID_MPlus	= 101;	//包玩
	
	//获得渠道在OSS上的名称：渠道名_运营商缩写
	public static final String GetChannelOSSName(int operatorId, int channelId)
	{
		// Starts as Unknown, so an operator ID outside 0 to 5 falls through the empty default and
		// still produces a suffix.
		String operatorName = "Unknown";
		switch(operatorId)
		{
		case OperatorID_Default:
			operatorName = "F";
			break;
		case OperatorID_OnlineSDK:
			operatorName = "O";
			break;
		case OperatorID_YDJD:
			operatorName = "YJ";
			break;
		case OperatorID_YDMM:
			operatorName = "YM";
			break;
		case OperatorID_LT:
			operatorName = "L";
			break;
		case OperatorID_DX:
			operatorName = "D";
			break;
		default:
			break;
		}
		
		// Example: operator 4 with channel 0 gives Default_L; operator 9 with channel 37 gives
		// Unknown_Unknown.
		String channelName = GetChannelName(channelId);
		return channelName + "_" + operatorName;
	}
	
	//获得渠道名称
	public static final String GetChannelName(int channelId)
	{
		// Each listed ID returns a fixed literal, and an unlisted ID such as 37 or 3203 returns
		// Unknown through the explicit default case.
		String channelName = "Unknown";
		switch(channelId)
		{
		case ChannelID_Default:
			channelName = "Default";
			break;
		case ChannelID_MoMo:
			channelName = "MoMo";
			break;
		case ChannelID_QiHu360:
			channelName = "QiHu360";
			break;
		case ChannelID_PingGuo:
			channelName = "PingGuo";
			break;
		case ChannelID_XiaoMi:
			channelName = "XiaoMi";
			break;
		case ChannelID_Lenovo:
			channelName = "Lenovo";
			break;
		case ChannelID_YiDongJiDi:
			channelName = "YiDongJiDi";
			break;
		case ChannelID_BaiDu:
			channelName = "BaiDu";
			break;
		case ChannelID_Tencent:
			channelName = "Tencent";
			break;
		case ChannelID_UC:
			channelName = "UC";
			break;
		case ChannelID_Oppo:
			channelName = "Oppo";
			break;
		case ChannelID_Vivo:
			channelName = "Vivo";
			break;
		case ChannelID_HuaWei:
			channelName = "HuaWei";
			break;
		case ChannelID_CoolPad:
			channelName = "CoolPad";
			break;
		case ChannelID_GioNee:
			channelName = "GioNee";
			break;
		case ChannelID_AnZhi:
			channelName = "AnZhi";
			break;
		case ChannelID_WaDouJia:
			channelName = "WaDouJia";
			break;
		case ChannelID_MuZhiWan:
			channelName = "MuZhiWan";
			break;
		case ChannelID_IQiYi:
			channelName = "IQiYi";
			break;
		case ChannelID_PPTV:
			channelName = "PPTV";
			break;
		case ChannelID_SouGou:
			channelName = "SouGou";
			break;
		case ChannelID_Sina:
			channelName = "Sina";
			break;
		case ChannelID_YouKu:
			channelName = "YouKu";
			break;
		case ChannelID_DianXin:
			channelName = "DianXin";
			break;
		case ChannelID_LenovoMM:
			// The returned strings are literals and need not match the constant names, so any code
			// that compares against them must use exactly these spellings.
			channelName = "LeShangDian";
			break;
		case ChannelID_GameCenter:
			channelName = "YouXiZhongXin";
			break;
		case ChannelID_MeiTu:
			channelName = "MeTu";
			break;
		case ChannelID_KuGou:
			channelName = "KuGou";
			break;
		case ChannelID_WifiKey:
			channelName = "WifiKey";
			break;
		case ChannelID_MeiZu:
			channelName = "MeiZu";
			break;
		case ChannelID_WoShop:
			channelName = "WoShangDian";
			break;
		case ChannelID_ZhangMeng:
			channelName = "ZhengMeng";
			break;
		case ChannelID_SkyMobi:
			channelName = "SkyMobi";
			break;
		case ChannelID_DangLe:
			channelName = "DangLe";
			break;	
		case ChannelID_4399:
			channelName = "4399";
			break;	
		case ChannelID_AppHui:
			channelName = "YingYongHui";
			break;	
		case ChannelID_JinRiTouTiao:
			channelName = "JinRiTouTiao";
			break;	
		// Sub-channels get names of their own rather than their parent's, so 3201 does not resolve
		// to the name for 32.
		case ChannelID_SkyMobi_Market:
			channelName = "SkyMobiMarkey";
			break;	
		case ChannelID_SkyMobi_Game:
			channelName = "SkyMobiGame";
			break;
		case ChannelID_BaiDu_91:
			channelName = "BaiDu91";
			break;	
		case ChannelID_BaiDu_ZhuShou:
			channelName = "BaiDuZhuShou";
			break;	
		case ChannelID_BaiDu_DuoKu:
			channelName = "BaiDuDuoKu";
			break;	
		case ChannelID_BaiDu_TieBa:
			channelName = "BaiDuTieBa";
			break;	
		case ChannelID_Tencent_YingYongBao:
			channelName = "TencentYingYongBao";
			break;	
		case ChannelID_Tencent_Brower:
			channelName = "TencentBrower";
			break;	
		case ChannelID_Lenovo_LeShangDian:
			channelName = "LenovoLeShangDian";
			break;	
		case ChannelID_Lenovo_YouXiZhongXin:
			channelName = "LenovoYouXiZhongXin";
			break;	
		case ChannelID_SouGou_ZhuShou:
			channelName = "SouGouZhouShou";
			break;	
		case ChannelID_SouGou_ShuRuFa:
			channelName = "SouGouShuRuFa";
			break;	
		case ChannelID_SouGou_Brower:
			channelName = "SouGouBrower";
			break;	
		case ChannelID_SouGou_SouSuo:
			channelName = "SouGouSouSuo";
			break;	
		case ChannelID_SouGou_AppMarket:
			channelName = "SouGouAppMarket";
			break;	
		case ChannelID_SouGou_GameLobby:
			channelName = "SouGouGameLobby";
			break;	
			
		case ChannelID_AbroadDefault:
			channelName = "AbroadDefault";
			break;
		case ChannelID_MPlus:
			channelName = "MPlus";
			break;
			
		default:
			channelName = "Unknown";
			break;
		}
		
		return channelName;
	}
	
	
	//--------------------------------------通用接口------------------------------------------------------
	protected Activity mActivity = null;
	/**
	 * mActivity stays null until this is called, so subclass code that uses the field must run
	 * after setActivity.
	 */
	public void setActivity(Activity activity) {
		mActivity = activity;
	}
	
	/**
	 * Default login reports success and ignores the tag; subclasses can override it with
	 * channel-specific behaviour.
	 */
	public boolean onLogin(final String tag) {
		return true;
	}
	
	public void onLogout() {
		// Forwards to the Cocos2dxActivity singleton rather than to mActivity, so it works without
		// setActivity but needs that singleton to exist.
		Cocos2dxActivity.getInstance().callLogout();
	}
	
	public void onQuit() {
		
	}
	
	public void onPay(final String productName, final String describe, final int productId, final float price) {
		// Passes all four purchase arguments unchanged to the same singleton.
		Cocos2dxActivity.getInstance().callPay(productName, describe, productId, price);
	}
	
	/**
	 * Empty hooks: the base class does nothing with these results unless a subclass overrides
	 * them.
	 */
	public void callbackLogin(boolean result, String user){}
	public void callbackPay(){}
	public void callbackLogout(boolean result, String message){}
	public void callbackQuit(boolean result, String message){}

	public void callLogin() {
		Cocos2dxActivity.getInstance().callLogin();
	}
	
	public void callMoreGame() {
		Cocos2dxActivity.getInstance().callMoreGame();
	}
	
	/**
	 * Native entry points bound through JNI, so calling one before its native library is loaded
	 * throws UnsatisfiedLinkError. Because they are static, every value the native side needs
	 * comes in as an argument; these arguments match the fields of JavaHelper.LoginInfo, apart
	 * from version.
	 */
	public static native void nativeLoginCallback(boolean result, 
			final String account_uid, 
			final String login_session, 
			int channelId, 
			String xgToken, 
			int mobileType);
	
	public static native void nativeAccountCallback();
	
	public static native void nativeLoginToTokenCallback(boolean result, final String accountInfo);
	
	public static native void nativeLogoutCallback(boolean result, String message);
	
	public static native void nativeQuitCallback(boolean result, String message);
	
	/**
	 * Reports a payment outcome with product ID, type code, order ID and mobileType, the same
	 * fields that JavaHelper.PayInfo carries as results.
	 */
	public static native void nativePayCallback(boolean result, int productId, int type, String orderId, int mobileType);
}
