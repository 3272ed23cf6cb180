/*
 * Builds the signed request bodies the SDK sends to its server. Each builder starts from
 * getCommonData, which copies device and app fields from GarmeVikSDKBean and adds the current
 * time. It then adds its own call-specific fields and computes a sign with GarmeVikMD5 over the
 * map and GarmeVikSDKBean.appKey. Finally it puts that sign into the map and serializes the map
 * with GarmeVikMap2String. Several builders also read the current user's account or token from
 * GarmeVikPlatform's mUserInfo, while getAdInfo returns its map unsigned and getBase64 stands
 * apart as a text helper.
 */
package garmevik.jedigames.platform;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class GarmeVikHttpParams {
	/**
	 * Returns a new HashMap on every call, so one builder's extra keys never leak into another's
	 * request. Values are read from the static bean at call time, so a bean field that has not
	 * been assigned yet goes in as null.
	 */
	public static Map<String, Object> getCommonData() {
		Map<String, Object> httpReqData = new HashMap<String, Object>();
		// Unix time in whole seconds: getTime is in milliseconds, so 12345678 ms becomes 12345 and
		// is sent as the string "12345".
		long time = new Date().getTime() / 1000L;
		String mTime = Long.toString(time);
		httpReqData.put("language", GarmeVikSDKBean.language);
		httpReqData.put("package_id", GarmeVikSDKBean.packageId);
		httpReqData.put("game_id", GarmeVikSDKBean.gameID);
		httpReqData.put("android_id", GarmeVikSDKBean.androidID);
		httpReqData.put("time", mTime);
		httpReqData.put("device_type", GarmeVikSDKBean.device_type);
		httpReqData.put("imei", GarmeVikSDKBean.imei);
		httpReqData.put("device_os", GarmeVikSDKBean.device_os);
		httpReqData.put("device_system", GarmeVikSDKBean.device_system);
		httpReqData.put("sdk_version", GarmeVikSDKBean.sdk_version);
		httpReqData.put("device_factory", GarmeVikSDKBean.device_factory);
		httpReqData.put("device_screen", GarmeVikSDKBean.device_screen);
		httpReqData.put("net_work", GarmeVikSDKBean.net_work);
		httpReqData.put("uuid", GarmeVikSDKBean.uuid);
		httpReqData.put("mac", GarmeVikSDKBean.mac);
		httpReqData.put("google_adid", GarmeVikSDKBean.google_adid);
		// Stored as the Integer 1, not as a string like most of the other common values.
		httpReqData.put("api_source", 1);
		return httpReqData;
	}

	public static String firstUp() {
		Map<String, Object> commonParam = getCommonData();
		// The sign is computed before "sign" is put into the map, so the signature never covers
		// itself; every builder below keeps this order of sign, then put, then serialize.
		String sign = GarmeVikMD5.md5(commonParam,GarmeVikSDKBean.appKey);
		commonParam.put("sign", sign);
		return GarmeVikMap2String.mapToString(commonParam);
	}

	public static String guestRegister() {
		Map<String, Object> commonParam = getCommonData();
		// Same body as firstUp: only the common fields plus their sign.
		String sign = GarmeVikMD5.md5(commonParam,GarmeVikSDKBean.appKey);
		commonParam.put("sign", sign);
		return GarmeVikMap2String.mapToString(commonParam);
	}

	public static String phoneCode(int auth_type,String email, String account) {
		Map<String, Object> commonParam = getCommonData();
		// The user token is added only when auth_type is 1; any other type sends no token. The
		// caller's auth_type goes under the key "type".
		if(auth_type==1){
			commonParam.put("token", GarmeVikPlatform.getInstance().mUserInfo.getUserToken());
		}
		commonParam.put("email", email);
		commonParam.put("type",auth_type);
		commonParam.put("account",account);

		String sign = GarmeVikMD5.md5(commonParam, GarmeVikSDKBean.appKey);
		commonParam.put("sign", sign);
		return GarmeVikMap2String.mapToString(commonParam);
	}


	public static String foundPassword(String account, String password,String code) {
		Map<String, Object> commonParam = getCommonData();
		commonParam.put("account", account);
		commonParam.put("password",password);
		commonParam.put("code",code);
		// Here auth_type is fixed to 2 and sent under "auth_type", unlike phoneCode, which sends
		// the caller's value under "type".
		commonParam.put("auth_type",2);
		String sign = GarmeVikMD5.md5(commonParam, GarmeVikSDKBean.appKey);
		commonParam.put("sign", sign);
		return GarmeVikMap2String.mapToString(commonParam);
	}

	public static String realIdCard(String account,String name, String card) {
		Map<String, Object> commonParam = getCommonData();
		commonParam.put("account",account);
		commonParam.put("card", card);
		commonParam.put("name", name);
		// The token comes from the platform's current user, while account, name and card come from
		// the caller.
		commonParam.put("token", GarmeVikPlatform.getInstance().mUserInfo.getUserToken());
		String sign = GarmeVikMD5.md5(commonParam, GarmeVikSDKBean.appKey);
		commonParam.put("sign", sign);
		return GarmeVikMap2String.mapToString(commonParam);
	}
	
	public static String registerAccount(String name, String password,String email) {
		Map<String, Object> commonParam = getCommonData();
		commonParam.put("account", name);
		commonParam.put("password", password);
		commonParam.put("email", email);
		String sign = GarmeVikMD5.md5(commonParam, GarmeVikSDKBean.appKey);
		commonParam.put("sign", sign);
		return GarmeVikMap2String.mapToString(commonParam);
	}

	public static String userLogin(String name, String password) {
		Map<String, Object> commonParam = getCommonData();
		commonParam.put("account", name);
		commonParam.put("password", password);
		String sign = GarmeVikMD5.md5(commonParam, GarmeVikSDKBean.appKey);
		commonParam.put("sign", sign);
		return GarmeVikMap2String.mapToString(commonParam);
	}

 
	public static String bindPhone(String code,String email) {
		Map<String, Object> commonParam = getCommonData();
		// Both account and token come from the current user, so only the email and code are
		// supplied by the caller.
		commonParam.put("account", GarmeVikPlatform.getInstance().mUserInfo.getUserAccount());
		commonParam.put("token", GarmeVikPlatform.getInstance().mUserInfo.getUserToken());
		commonParam.put("email",email);
		commonParam.put("code",code);
		String sign = GarmeVikMD5.md5(commonParam, GarmeVikSDKBean.appKey);
		commonParam.put("sign", sign);
		return GarmeVikMap2String.mapToString(commonParam);
	}


	
	public static String createOrder(HuChipayInfo hcPayinfo) {
		Map<String, Object> commonParam = getCommonData();
		commonParam.put("account", GarmeVikPlatform.getInstance().mUserInfo.getUserAccount());
		commonParam.put("token", GarmeVikPlatform.getInstance().mUserInfo.getUserToken());
		commonParam.put("user_id", hcPayinfo.user_id);
		commonParam.put("goods_id", hcPayinfo.goods_id);
		// goods_name, server_name and role_name are lower-cased before signing, so the signed and
		// the sent values match. A null in any of them throws NullPointerException at this point.
		commonParam.put("goods_name", hcPayinfo.goods_name.toLowerCase());
		commonParam.put("amount", hcPayinfo.amount);
		commonParam.put("game_trade_no", hcPayinfo.game_trade_no);
		commonParam.put("server_id", hcPayinfo.server_id);
		commonParam.put("server_name", hcPayinfo.server_name.toLowerCase());
		commonParam.put("role_id", hcPayinfo.role_id);
		commonParam.put("role_name", hcPayinfo.role_name.toLowerCase());
		commonParam.put("role_level", hcPayinfo.role_level);
		String sign = GarmeVikMD5.md5(commonParam, GarmeVikSDKBean.appKey);
		commonParam.put("sign", sign);
		return GarmeVikMap2String.mapToString(commonParam);
	}

	public static String thirdPartyLogin(String user_id,String third_token){
		Map<String, Object> commonParam = getCommonData();
		commonParam.put("user_id", user_id);
		// The third-party token goes under the same "token" key that other builders use for the
		// SDK user's own token.
		commonParam.put("token", third_token);
		String sign = GarmeVikMD5.md5(commonParam, GarmeVikSDKBean.appKey);
		commonParam.put("sign", sign);
		return GarmeVikMap2String.mapToString(commonParam);
	}
	
	public static String googleCallback(String trade_no,int code,String purchaseData, String dataSignature) {
		Map<String, Object> commonParam = getCommonData();
		commonParam.put("trade_no", trade_no);
		commonParam.put("code", code);
		commonParam.put("purchase_data", purchaseData);
		commonParam.put("data_signature", dataSignature);
		String sign = GarmeVikMD5.md5(commonParam, GarmeVikSDKBean.appKey);
		commonParam.put("sign", sign);
		return GarmeVikMap2String.mapToString(commonParam);
	}

	public static String oneStoreCallback(String purchaseData, String dataSignature) {
		Map<String, Object> commonParam = getCommonData();
		commonParam.put("purchase_data", purchaseData);
		commonParam.put("data_signature", dataSignature);
		String sign = GarmeVikMD5.md5(commonParam, GarmeVikSDKBean.appKey);
		commonParam.put("sign", sign);
		return GarmeVikMap2String.mapToString(commonParam);
	}
	
	public static String getBase64(String str) {
		String result = "";
		if (str != null) {
			try {
				// Encodes the UTF-8 bytes of str as Base64 with NO_WRAP, so the result has no line
				// breaks; for example "ab" becomes "YWI=". Null input skips this and returns the
				// empty string.
				result = new String(Base64.encode(str.getBytes("utf-8"), Base64.NO_WRAP), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	public static Map<String, Object> getAdInfo() {
		// Unlike the other builders, this returns the map itself, without a sign and without
		// serializing it, with the current user's id added.
		Map<String, Object> commonParam = getCommonData();
		commonParam.put("user_id", GarmeVikPlatform.getInstance().mUserInfo.getUserId());
		return commonParam;
	}
	
	// loginType 0: 第三方账号参数; 1: 关联到当前账号
	public static String correlation(int loginType,String id,String token) {
		Map<String, Object> commonParam = getCommonData();
		// Case 0 sends the given id and token as user_id and token. Case 1 sends them as
		// bind_openid and bind_token and fills token and account from the current user. Any other
		// loginType adds nothing, so only the common fields are signed.
		if(loginType==0){
			commonParam.put("token", token);
			commonParam.put("user_id", id);
		}else if(loginType==1){
			commonParam.put("bind_openid", id);
			commonParam.put("bind_token", token);
			commonParam.put("token", GarmeVikPlatform.getInstance().mUserInfo.getUserToken());
			commonParam.put("account", GarmeVikPlatform.getInstance().mUserInfo.getUserAccount());
		}
		
		String sign = GarmeVikMD5.md5(commonParam, GarmeVikSDKBean.appKey);
		commonParam.put("sign", sign);
		return GarmeVikMap2String.mapToString(commonParam);
	}
	
	public static String errorReport(String event) {
		Map<String, Object> commonParam = getCommonData();
		// "event" is always the string "1"; the caller's text goes under "content".
		commonParam.put("event", "1");
		commonParam.put("content", event);
		String sign = GarmeVikMD5.md5(commonParam, GarmeVikSDKBean.appKey);
		commonParam.put("sign", sign);
		return GarmeVikMap2String.mapToString(commonParam);
	}
	
}
