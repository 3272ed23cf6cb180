/*
 * Hosts the Unity player as the activity's full-screen view and connects it to the GarmeVik
 * platform SDK and Adjust analytics. onCreate must run first: it builds mUnityPlayer, which every
 * lifecycle and input override uses, and registers the login, logout and bind listeners with the
 * platform. Public capitalized methods start SDK actions such as login, payment, sharing and
 * binding, mostly by posting them to the UI thread. The SDK callbacks build a JSONObject with at
 * least a "code" field and pass it to CallBackResults, which forwards "EVENT#json" to the Unity
 * object SdkHelper. Lifecycle events are relayed in turn to UnityPlayer, the platform and Adjust.
 */
package com.quasano.and.crazytandy;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.unity3d.player.UnityPlayer;
import com.dortavia.notchtools.NotchTools;

import garmevik.jedigames.platform.GarmeVikAuthorizeCallback;
import garmevik.jedigames.platform.GarmeVikBindCallback;
import garmevik.jedigames.platform.GarmeVikCallback;
import garmevik.jedigames.platform.GarmeVikExitCallback;
import garmevik.jedigames.platform.GarmeVikLogoutCallback;
import garmevik.jedigames.platform.GarmeVikPayCallback;
import garmevik.jedigames.platform.GarmeVikPlatform;
import garmevik.jedigames.platform.GarmeVikSDKBean;
import garmevik.jedigames.platform.GarmeVikShareCallback;
import garmevik.jedigames.platform.GarmeVikUserInfo;
import garmevik.jedigames.platform.HuChipayInfo;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
    //定义unity  通过unitplayer加载游戏接口
    protected UnityPlayer mUnityPlayer;

    /**
     * The tag is this class's package name, com.quasano.and.crazytandy.
     */
    private static final String TAG = MainActivity.class.getPackage().getName();

    /**
     * Seven permissions passed as a list to the platform's init in onCreate; the grant outcome is
     * reported to authorizeCallback.
     */
    private static final String[] needPerms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.GET_TASKS, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET};

    /**
     * Order matters here: the title feature is requested before super, and the Unity view is
     * attached before the platform and Adjust are set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 隐藏标题栏，需在super.onCreate之前调用
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Gives the window an RGBX_8888 surface format before the Unity view is attached.
        getWindow().setFormat(PixelFormat.RGBX_8888);

        // Reuses an existing player if the field is already set, so a second onCreate on the same
        // instance does not build another one.
        if (mUnityPlayer==null){
            mUnityPlayer = new UnityPlayer(this);
        }
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // The listeners are registered right after init, so login, logout and bind results can
        // reach Unity through CallBackResults.
        GarmeVikPlatform.getInstance().init(this, true, Arrays.asList(needPerms), authorizeCallback);
        GarmeVikPlatform.getInstance().setLoginCallbackListener(garmeVikCallback);
        GarmeVikPlatform.getInstance().setLogoutCallbackListener(garmeVikLogoutCallback);
        GarmeVikPlatform.getInstance().setBindCallback(garmeVikBindCallback);

        //Adjust集成
        String appToken = "YOUR_ADJUST_APP_TOKEN";    // Adjust 控制台看到的应用token，不同的游戏不同。
        // Production environment with error-only logging.
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(this, appToken, environment);
        config.setLogLevel(LogLevel.ERROR);
        Adjust.onCreate(config);
    }

    //获取反馈事件通知unity，SdkHelper是Unity中挂载脚本的对象名，_SdkHelperCallback是接收消息的方法名。
    public void CallBackResults(String result, JSONObject obj) {
        // A null payload sends nothing to Unity, not even the event name.
        if (obj == null)
            return;
        // Example: result "LOGOUT_FAIL" with {"code":1} gives the message LOGOUT_FAIL#{"code":1};
        // the event name is the text before the first '#'.
        String data = obj.toString();
        Log.d(TAG, "HuichiSDKCallback:" + result + " " + data);

        //将事件分为两部分为了区分Unity里面回调的编写：
        UnityPlayer.UnitySendMessage("SdkHelper", "_SdkHelperCallback", result + '#' + data);
    }
    //授权回调
    private GarmeVikAuthorizeCallback authorizeCallback = new GarmeVikAuthorizeCallback() {
        // Only logs the permission result; nothing is sent to Unity.
        @Override
        public void authorize(boolean result) {
            Log.d(TAG, "authorize result =" + result);
        }
    };

    /**
     * Login listener: code 0 sends LOGIN_SUCCESS with the user fields, and any other code sends
     * LOGIN_FAIL carrying only the code.
     */
    private GarmeVikCallback garmeVikCallback = new GarmeVikCallback() {
        @Override
        public void callback(int code, GarmeVikUserInfo userInfo, Map<String, Object> map) {
            JSONObject result = new JSONObject();
            try {
                result.put("code", code);
                if (code == 0) {
                    //登陆成功
                    result.put("user_id", userInfo.getUserId());
                    result.put("token", userInfo.getUserToken());
                    result.put("nickname", userInfo.getUserNickName());
                    result.put("headurl", userInfo.getHeadurl());
                    result.put("time", userInfo.getTime());
                    result.put("sign", userInfo.getSign());
                    result.put("is_bind_fb", userInfo.getIsBindFB());
                    result.put("is_bind_google", userInfo.getIsBindGoogle());

                    //补充字段。
                    if (map != null) {
                        Set<String> keySet = map.keySet();
                        Iterator<String> iterator = keySet.iterator();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            // Map entries only fill keys that are absent or JSON null; org.json
                            // drops a key that is put with a null value. Example: if
                            // getUserToken() was null, "token" is missing, so map
                            // {"token":"abc","vip":2} adds both keys, while a non-null user token
                            // stays untouched.
                            if (!result.has(key) || result.isNull(key)) {
                                result.put(key, map.get(key));
                            }
                        }
                    }
                    //回调游戏
                    CallBackResults("LOGIN_SUCCESS", result);

                } else {
                    //登陆失败
                    CallBackResults("LOGIN_FAIL", result);
                }


            } catch (JSONException e) {
                // A JSONException stops the method before CallBackResults, so Unity then gets no
                // login event at all.
                Log.e(TAG, "", e);
            }
        }
    };

    /**
     * Logout listener with fixed codes: 0 with LOGOUT_SUCCESS, 1 with LOGOUT_FAIL.
     */
    private GarmeVikLogoutCallback garmeVikLogoutCallback = new GarmeVikLogoutCallback() {
        @Override
        public void onSuccess() {
            Log.d(TAG, "HuichiSDK Logout()");

            JSONObject result = new JSONObject();
            try {
                result.put("code", 0);
                //回调游戏
                CallBackResults("LOGOUT_SUCCESS", result);
            } catch (JSONException e) {
                Log.e(TAG, "", e);
            }
        }

        @Override
        public void onFail() {
            JSONObject result = new JSONObject();
            try {
                result.put("code", 1);
                //回调游戏
                CallBackResults("LOGOUT_FAIL", result);
            } catch (JSONException e) {
                Log.e(TAG, "", e);
            }
        }
    };

    /**
     * Sends the SDK code and message unchanged; code 0 means BIND_SUCCESS, any other value
     * BIND_FAIL.
     */
    private GarmeVikBindCallback garmeVikBindCallback = new GarmeVikBindCallback() {
        @Override
        public void result(int code, String msg) {
            JSONObject result = new JSONObject();
            try {
                result.put("code", code);
                result.put("msg", msg);
                if (code == 0)
                    CallBackResults("BIND_SUCCESS", result);
                else
                    CallBackResults("BIND_FAIL", result);
            } catch (JSONException e) {
                Log.e(TAG, "", e);
            }

        }
    };



    /**
     * Reads the static fields of GarmeVikSDKBean by name. "thirdChannelID", "packageName" and
     * unknown keys give "", and "thirdChannelFlag" maps to channel_name. The three Facebook flags
     * go through String.valueOf. A null key throws NullPointerException, because a switch on a
     * null String does.
     */
    public String GetSdkParam(String key) {
        switch (key) {
            case "imei":
                return GarmeVikSDKBean.imei;
            case "device_num":
                return GarmeVikSDKBean.device_num;
            case "device_os":
                return GarmeVikSDKBean.device_os;
            case "device_system":
                return GarmeVikSDKBean.device_system;
            case "device_factory":
                return GarmeVikSDKBean.device_factory;
            case "device_screen":
                return GarmeVikSDKBean.device_screen;
            case "net_work":
                return GarmeVikSDKBean.net_work;
            case "ip":
                return GarmeVikSDKBean.ip;
            case "gameID":
                return GarmeVikSDKBean.gameID;
            case "thirdChannelID":
                return "";
            case "thirdChannelFlag":
                return GarmeVikSDKBean.channel_name;
            case "packageId":
                return GarmeVikSDKBean.packageId;
            case "packageName":
                return "";
            case "language":
                return GarmeVikSDKBean.language;
            case "isFirstOpen":
                return GarmeVikSDKBean.isFirstOpen;
            case "bindFacebook":
                return String.valueOf(GarmeVikSDKBean.bindFacebook);
            case "loginFacebook":
                return String.valueOf(GarmeVikSDKBean.loginFacebook);
            case "loginPreFacebook":
                return String.valueOf(GarmeVikSDKBean.loginPreFacebook);
            default:
                return "";
        }
    }

    //调用登陆
    public void Login() {
        // The SDK call is posted to the UI thread, so this returns at once; the outcome arrives
        // later through a callback, not as a return value.
        Log.d(TAG, "HuichiSDK Login()");
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                GarmeVikPlatform.getInstance().doLogin();
            }
        });
    }

    //调用游客登陆
    public void GuestLogin(){
        // Posted to the UI thread like Login; only the platform method differs.
        Log.d(TAG,"HuichiSDK GuestLogin()");
        runOnUiThread(new Runnable() {
            @Override
            public void run(){
                GarmeVikPlatform.getInstance().doGuestLogin();
            }
        });
    }

    public void Logout() {
        // Posted to the UI thread; this only asks the platform to log out and does not wait for
        // its result.
        Log.d(TAG, "HuichiSDK Logout()");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GarmeVikPlatform.getInstance().doLogout();
            }
        });
    }

    public void ExitApp() {
        Log.d(TAG, "HuichiSDK ExitApp()");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Exit outcome mapping: 0 gives EXIT_SUCCESS, 2 gives EXIT_SELF and anything else
                // gives EXIT_FAIL. Unlike the login listener, the event is sent even when building
                // the JSON failed.
                GarmeVikPlatform.getInstance().doExit(new GarmeVikExitCallback() {
                    @Override
                    public void onExit(int code, String msg) {
                        JSONObject result = new JSONObject();
                        try {
                            result.put("code", code);
                            result.put("msg", msg);
                        } catch (
                                JSONException e) {
                            Log.e(TAG, "", e);
                        }
                        if (code == 0) {
                            //判断是否退出游戏，游戏做相应的操作
                            CallBackResults("EXIT_SUCCESS", result);
                        } else if (code == 2) {
                            CallBackResults("EXIT_SELF", result);
                        } else {
                            CallBackResults("EXIT_FAIL", result);
                        }
                    }
                });
            }
        });
    }

    //退出游戏
    public void QuitApp() {
        Log.d(TAG, "HuichiSDK QuitApp()");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Ends the whole process, not just the activity, so all Unity and SDK state in
                // memory is lost.
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
    }

    public void Pay(String user_id, String goods_name, String goods_id, String amount, String game_trade_no,
                    String server_id, String server_name, String role_id, String role_name, int role_level,
                    boolean is_first_charge, int exchange_rate) {
        // Unlike Login, doPay runs on the calling thread.
        Log.d(TAG, "HuichiSDK Pay()");
        // final so the pay callback can read amount for the Adjust revenue event.
        final HuChipayInfo mpayInfo = new HuChipayInfo();
        mpayInfo.user_id = user_id;
        mpayInfo.goods_id = goods_id;
        mpayInfo.goods_name = goods_name;
        // A non-numeric amount throws NumberFormatException here, before doPay. Example: "4.99"
        // becomes 4.99f.
        mpayInfo.amount = Float.parseFloat(amount);
        mpayInfo.game_trade_no = game_trade_no;

        mpayInfo.server_id = server_id;
        mpayInfo.server_name = server_name;
        mpayInfo.role_id = role_id;
        mpayInfo.role_name = role_name;
        mpayInfo.role_level = role_level;

        mpayInfo.is_first_charge = is_first_charge;
        mpayInfo.exchange_rate = exchange_rate;

        GarmeVikPlatform.getInstance().doPay(mpayInfo, new GarmeVikPayCallback() {
            @Override
            public void callback(int code, String answer) {
                JSONObject result = new JSONObject();
                try {
                    result.put("code", code);
                    result.put("msg", answer);
                } catch (
                        JSONException e) {
                    Log.e(TAG, "", e);
                }
                // On success the Adjust revenue event is sent before Unity is told. The amount is
                // always reported in USD, whatever currency the goods are priced in.
                if (code == 0) {
                    //Adjust集成 发送充值事件
                    Log.d(TAG, "发送adjust充值事件:$" + mpayInfo.amount);
                    AdjustTrackPayEvent("YOUR_ADJUST_PAY_EVENT_TOKEN",mpayInfo.amount,"USD");

                    CallBackResults("PAY_SUCCESS", result);
                } else {
                    CallBackResults("PAY_FAIL", result);
                }
            }
        });
    }

    public void Authorize(String userID, final boolean enabled) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
            }
        });
    }


    public void ApkReinstallActive(String url) {

        // url is a file path; if no file exists there, nothing happens and the app keeps running.
        File localFile = new File(url);
        if (!localFile.exists()) {
            return;
        }

        Intent localIntent = new Intent("android.intent.action.VIEW");
        // Android 7 and later refuse a file URI in an intent: the installer reads the file through
        // the provider's content URI, which the read grant opens to it.
        Uri apk = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", localFile)
                : Uri.parse("file://" + localFile.toString());
        // The authority must match a FileProvider declared in the manifest, or getUriForFile
        // throws IllegalArgumentException.
        localIntent.setDataAndType(apk,
                "application/vnd.android.package-archive");
        // NEW_TASK lets the installer run in its own task, since this process ends right after;
        // the read grant lets it open the content URI.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(localIntent);
        // 退出前先结束当前Activity
        finish();

        // 结束正在运行的该应用的进程
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    //判断软件是否已经安装，并打印正在运行的进程
    public boolean IsInstalled(String packageName) {
        // Scans every installed application linearly with no extra flags and stops at the first
        // package-name match.
        PackageManager manager = getPackageManager();
        List<ApplicationInfo> pkgApps = manager.getInstalledApplications(0);  //获取已安装应用程序的信息
        boolean isInstall = false;
        for (ApplicationInfo app : pkgApps) {
            if (packageName.equals(app.packageName)) {
                isInstall = true;
                break;
            }
        }
        // Also logs the name of each running process at error level; this does not affect the
        // return value.
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (int i = 0; i < appProcesses.size(); i++) {
            ActivityManager.RunningAppProcessInfo appProcess = appProcesses.get(i);
            Log.e(TAG, appProcess.processName);
        }
        return isInstall;
    }

    //读取AndroidManifest.xml文件中的信息
    public String ReadMetaDataFromApplication(String value) {
        // Returns the manifest meta-data string stored under the key value. Bundle.getString gives
        // null when the key is missing or not a string. "" is returned only when the package
        // lookup throws.
        try {
            // 通过pm得到本应用的ApplicationInfo
            PackageManager packageManager = getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(
                    getPackageName(),
                    // 把meta-data一起拿出来
                    PackageManager.GET_META_DATA);
            // 从得到的Bundle对象中获取key值
            String dataValue = info.metaData.getString(value);
            Log.d(TAG, "readMetaDataFromApplication" + value + dataValue);
            return dataValue;

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();

        }
        return "";
    }

    public void CallPhone(String number) {
        // The number argument is used as the whole data URI, and ACTION_CALL dials it directly.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse(number));
        startActivity(intent);
    }

    public void OpenQQ(String QQ) {
        // Each IsInstalled call scans the full package list again. A toast is shown only when
        // neither package is found.
        if (IsInstalled("com.tencent.qqlite") || IsInstalled("com.tencent.mobileqq")) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(QQ));
                // Any exception from startActivity is swallowed, so the user gets no message in
                // that case.
                startActivity(i);
            } catch (Exception e) {
            }
        } else {
            Toast.makeText(MainActivity.this, "打开QQ失败!", Toast.LENGTH_SHORT).show();
        }
    }

    protected void onStart() {
        super.onStart();
        // Resumes the player on start and also tells it the window has focus, without waiting for
        // a real focus event.
        mUnityPlayer.resume();
        onWindowFocusChanged(true);
    }

    protected void onRestart() {
        super.onRestart();
    }

    protected void onResume() {
        super.onResume();
        // Player, platform and Adjust are all resumed; onPause reverses these in the same order.
        mUnityPlayer.resume();
        GarmeVikPlatform.getInstance().onResume();
        //Adjust集成
        Adjust.onResume();
    }

    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
        GarmeVikPlatform.getInstance().onPause();
        //Adjust集成
        Adjust.onPause();
    }

    protected void onStop() {
        super.onStop();
        // Stops the player, a step beyond the pause already done in onPause.
        mUnityPlayer.stop();
    }

    protected void onDestroy() {
        // The player quits before super.onDestroy; the platform is notified last.
        mUnityPlayer.quit();
        super.onDestroy();
        GarmeVikPlatform.getInstance().onDestroy();
    }

    // onNewIntent()
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    // onActivityResult()
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to the platform after super, unfiltered.
        GarmeVikPlatform.getInstance().onActivityResult(requestCode,resultCode,data);
    }

    // onLowMemory() called by the system on Unity activity
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    // onTrimMemory( in Android 4.0+ ) called by the system on Unity activity
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Of all trim levels, only TRIM_MEMORY_RUNNING_CRITICAL reaches the player; onLowMemory
        // always does.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    // This ensures the layout will be correct on configuration changes
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    // Notify Unity of the focus change on Unity activity
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer on Unity activity
    public boolean dispatchKeyEvent(KeyEvent event) {

        // ACTION_MULTIPLE events go straight to the player. Other key events take the normal path
        // and reach the player through onKeyDown and onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returns the player's result, so a key the player does not consume is reported as
        // unhandled.
        return mUnityPlayer.injectEvent(event);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    /*API12*/
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    //将facebook分享内容 传递给java层执行
    public void FaceBookShare(String uri, String content) {
        // The uri string is parsed as-is; doShare runs on the calling thread, and code 0 means
        // SHARE_SUCCESS.
        Uri filePath = Uri.parse(uri);
        GarmeVikPlatform.getInstance().fbShare(filePath, content, new GarmeVikShareCallback() {
            @Override
            public void callback(int code) {
                JSONObject result = new JSONObject();
                try {
                    result.put("code", code);
                } catch (JSONException e) {
                    Log.e(TAG, "", e);
                }

                if (code == 0) {
                    CallBackResults("SHARE_SUCCESS", result);
                } else {
                    CallBackResults("SHARE_FAIL", result);
                }
            }
        });
    }

    //调用fb绑定
    public void FaceBookBind(){
        Log.d(TAG,"FaceBookBind()");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // FaceBookBind, GoogleBind and AccountSetting all open the same bind-or-switch
                // screen; only their log text differs.
                GarmeVikPlatform.getInstance().showBindOrSwitch();
            }
        });
    }
    //调用Google绑定
    public void GoogleBind(){
        Log.d(TAG,"GoogleBind()");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GarmeVikPlatform.getInstance().showBindOrSwitch();
            }
        });
    }
    //调用绑定
    public void AccountSetting(){
        Log.d(TAG,"AccountSetting()");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GarmeVikPlatform.getInstance().showBindOrSwitch();
            }
        });
    }

    public String NotchScreen() {
        boolean isNotch = false;
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;

        // Returns "notch#left#top#right#bottom". With no notch the insets stay 0, e.g.
        // "false#0#0#0#0". A notch device with safe area (0,80,1080,2340) gives
        // "true#0#80#1080#2340".
        isNotch = NotchTools.getFullScreenTools().isNotchEnable(this);
        if (isNotch){
            Rect safeArea = NotchTools.getFullScreenTools().getSafeArea(this);
            left = safeArea.left;
            top = safeArea.top;
            right = safeArea.right;
            bottom = safeArea.bottom;
        }
        String result = isNotch + "#" + left + "#" + top + "#" + right + "#" + bottom;
        Log.d(TAG, result);
        return result;
    }

    /*统计代码    --  adjust集成*/
    //adjust 普通事件 不带收益部分
    public void AdjustTrackNormalEvent(String eventTokenText){
        // Plain event with no revenue, identified only by its token.
        AdjustEvent event = new AdjustEvent(eventTokenText);
        Adjust.trackEvent(event);
    }
    //adjust 充值后使Adjust后台统计事件
    public void AdjustTrackPayEvent(String eventTokenText , float price , String currencyText){
        // Revenue event; Pay calls this with the paid amount and "USD".
        AdjustEvent event = new AdjustEvent(eventTokenText);
        event.setRevenue(price, currencyText);
        Adjust.trackEvent(event);
    }
    public void SubmitRoleCreate(String roleNameText,int roleId,String roleBalance,String roleLevel,int zoneId,String zoneName,String roleSociaty,int roleVip,int time,String playerId){
    }
    public void SubmitRoleLevel(String roleNameText,int roleId,String roleBalance,String roleLevel,int zoneId,String zoneName,String roleSociaty,int roleVip,int time,String exp,int setTime,int roleFormerLevel,String playerId){
    }
    public void SubmitRoleLogin(String roleNameText,int roleId,String roleBalance,String roleLevel,int zoneId,String zoneName,String roleSociaty,int roleVip,int time,String playerId,String ssqqdage){
    }
    public void SubmitRoleLogout(String roleNameText,int roleId,String roleBalance,String roleLevel,int zoneId,String zoneName,String roleSociaty,int roleVip,int time,String playerId,String ssqqdage){
    }
    public void SubmitRoleYuanbao(String roleNameText,int roleId,String roleBalance,String roleLevel,int zoneId,String zoneName,String roleSociaty,int roleVip,int time,String playerId,int isFirstReChange,int rate,int xiaohao,String e,String f){
    }
}
