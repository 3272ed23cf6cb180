/*
 * At application start, copies manifest meta-data values into static fields of GarmeVikSDKBean. It
 * then maps the device locale to one of six language codes stored there. Last, through reflection,
 * it calls initApplication(Context) on an ad channel class if that class can be loaded. Each
 * meta-data value passes through String.valueOf, so a missing key is stored as the text "null".
 */
package garmevik.jedigames.platform;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Locale;

import overseas.channel.overseasApplication;

public class GarmeVikApplication extends overseasApplication {

	private Locale locale ;

	@Override
	public void onCreate() {
		super.onCreate();

		//获取 application 中渠道下的 metaData
		ApplicationInfo  info = null ;
		try {
			PackageManager  manager = getPackageManager();
			// Without GET_META_DATA, ApplicationInfo.metaData is not filled in.
			info = manager.getApplicationInfo(getPackageName(),PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		GarmeVikSDKBean.payDebug= String.valueOf(info.metaData.get("PAY_DEBUG"));
		GarmeVikSDKBean.is_hide_line_login=  String.valueOf(info.metaData.get("IS_HIDE_LINE"));
		GarmeVikSDKBean.packageId = String.valueOf(info.metaData.get("GARMEVIK_PACKAGE_ID"));
		GarmeVikSDKBean.appKey = String.valueOf(info.metaData.get("GARMEVIK_APPKEY"));
		GarmeVikSDKBean.gameID = String.valueOf(info.metaData.get("GARMEVIK_GAME_ID"));
		GarmeVikSDKBean.is_channel_open = String.valueOf(info.metaData.get("IS_CHANNEL_OPEN"));
		GarmeVikSDKBean.channel_name = String.valueOf(info.metaData.get("CHANNEL_NAME"));
		GarmeVikSDKBean.google_client_id = String.valueOf(info.metaData.get("GOOGLE_CLIENT_ID"));
		GarmeVikSDKBean.line_appid = String.valueOf(info.metaData.get("LINE_APP_ID"));
		GarmeVikSDKBean.oneStore_pay = String.valueOf(info.metaData.get("ONESTORE_PAY_KEY"));

		//读取本地语言
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			locale = LocaleList.getDefault().get(0);
		} else {
			locale = Locale.getDefault();
		}
		// Exact matches are checked first. For example, "ja-JP" fails them and reaches the
		// startsWith("ja") branch, which gives "jp". Anything unmatched, such as "fr-FR", gets
		// "en".
		String language = locale.getLanguage() + "-" + locale.getCountry();
		Log.d("garmevik","language ="+language);
		if (language.equals("zh-TW") || language.equals("zh-HK")) {
			/**
			 * zh-ft:繁体中文
			 * zh-cn 简体中文
			 * vi-VN 越南文
			 * jp 日文
			 * ko-KR 韩文
			 * en 英文
			 */
			GarmeVikSDKBean.language = "zh-ft";
		} else if(language.equals("zh-CN")){
			GarmeVikSDKBean.language = "zh-cn";
		}else if (language.equals("vi-VN")){
			GarmeVikSDKBean.language = "vi-VN";
		}else if (language.startsWith("ja")){
			GarmeVikSDKBean.language = "jp";
		}else if (language.startsWith("ko")){
			GarmeVikSDKBean.language = "ko-KR";
		}else{
			/**
			 * 默认英文
			 */
			GarmeVikSDKBean.language = "en";
		}

		//广告
		try {
			// Any failure, including the class not being present, is caught and printed, so
			// startup goes on without the ad setup.
			Class<?> ad = Class.forName("yd.garmevik.ad.GarmeVikADChannel");
			Object adListener = ad.newInstance();
			Method initApp = ad.getDeclaredMethod("initApplication",Context.class);
			initApp.invoke(adListener,getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
