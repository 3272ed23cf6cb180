/*
 * Wraps Google Play billing, OneStore, a channel SDK, guest and account login, third-party account
 * binding and Facebook sharing behind one shared instance. `init` must run first: it stores the
 * host activity in a static field, sets up billing, sharing and OneStore, reads the advertising id
 * off the main thread, and requests permissions before collecting device data. After 3 s it posts
 * a first-launch activation. `doPay` creates a server order whose reply picks OneStore, a
 * payment-choice dialog or Google billing. Google purchases are consumed, reported to the server
 * and saved for resending if reporting fails. The host must forward `onActivityResult` and
 * `onResume`, which route sign-in, billing and share results back into this code.
 */
package garmevik.jedigames.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import overseas.channel.overseasCallback;
import overseas.channel.overseas_2;

public class GarmeVikPlatform {
    /**
     * Host activity set by init; every request, dialog, toast and intent in this code goes through
     * it.
     */
    public static Activity sActivity;
    /**
     * Cleared by doCpLoginCallback after the first successful login.
     */
    static boolean isFirstLogin = true;
    static boolean isInited;
    /**
     * Gate for doPay; set true by doCpLoginCallback, false by doLogout and by the first init.
     */
    static boolean isLogined;
    /**
     * Index of the next stored failed trade to resend; counts down from the last array element and
     * stops below zero.
     */
    static int loseNum;
    /**
     * Failed-trade records parsed from the "trade" preference by searchLoseTrade and walked by
     * callbackToServer.
     */
    static JSONArray loseTradeJsonArray;
    /**
     * Purchase state, original JSON and signature of the last purchase consumed by mCommonCoast,
     * copied into a record by recordLoseTrade if reporting it fails.
     */
    static String originalJson;
    static String signature;
    static int purchaseState;
    /**
     * Trade number of the record callbackToServer is resending, read again when the server reply
     * arrives to delete that record.
     */
    static String tradeNum;
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static GarmeVikPlatform sInstance;
    /**
     * Payment URLs taken from the latest order reply when can_switch is 1 and opened in the web
     * view by chooseNLPay, chooseCardPay and chooseInnerPay.
     */
    private static String NLpayurl;
    private static String platformcoinUrl;
    private static String switchPayUrl;
    /**
     * Caller-supplied binding type, kept until the Google or Facebook sign-in result comes back
     * and then sent by thirdCorrelation.
     */
    private static int googleType;
    private static int fbType;
    /**
     * Goods id of the payment in progress, compared with the saved sku in mGotInventoryListener.
     */
    private static String currentSku;
    private static boolean isRefuse;
    /**
     * Kept so removeDialog can close the payment-choice dialog later.
     */
    private static GarmeVikDialogChoosePay payDialog;
    /**
     * Kept so onActivityResult can forward Facebook login results to the open login dialog.
     */
    private static GarmeVikActivityLogin loginDialog;
    private static boolean isNeed2Authorize;
    /**
     * Set only on the granted path, so the delayed task after a denial does not collect device
     * data a second time.
     */
    private static boolean isPermissionCallbackDone;
    /**
     * Set true on both the granted and the denied path; onResume reports authorization only once
     * this is true.
     */
    private static boolean isAllGranted;
    /**
     * Makes authorize(true) fire once, whether from the grant callback or from onResume.
     */
    private static boolean isCallBackPermission;
    private static GarmeVikActivityPre loginPreDialog;
    public GarmeVikLogoutCallback mLogoutCallback;
    /**
     * Payment-channel switches from the order reply when can_switch is 1; 1 means the channel may
     * be offered.
     */
    public static int canUsePlatformCoin;
    public static int canuseGoogle;
    public static int canUsePassion;
    public static int canuseNL;
    public static int canuseOneStore;
    public static GarmeVikBindCallback bindCallback2CP;
    private static GarmeVikAuthorizeCallback authorizeCallback;

    private GarmeVikShareCallback shareCallback;
    private GarmeVikFBShareUtil fbShareUtil;
    /**
     * Request code for the Google sign-in intent; onActivityResult routes it to
     * handleSignInResult.
     */
    private static final int GOOGLE_LOGIN_TOKEN = 9007;
    /**
     * Request code for the LINE login intent; onActivityResult routes it to lineBindResult.
     */
    private static final int LINE_REQUEST_CODE_1 = 9009;
    private GarmeVikCorrelationCallback thirdCallback;
    private String thirdUrl;
    /**
     * Facebook callback manager used only by the share helper; binding uses manager_fb instead.
     */
    private CallbackManager callbackManager;
    private String mAppId;
    private String mAppKey;
    private String product_id;
    private float payAmount;
    /**
     * Copied from the pay info so chooseChannelPay can build the channel SDK bundle after the
     * order exists.
     */
    private float channelAmount;
    private String channelGoodsName;
    private int channelExchangeRate;
    /**
     * Permission list requested by getPermissions when init is told to ask for authorization.
     */
    private List<String> mPermissions = new ArrayList<>();


    /**
     * google支付 ***************************************StartgoogleCoast**********************************************
     */
    private IabHelper mHelper;
    // 支付
    private GarmeVikPayCallback mPayCallback;
    // 登录
    private GarmeVikCallback mLoginCallback;


    // 订单信息(用于回调时保存订单号)
    GarmeVikOrderInfo mOrderInfo;
    // 支付完成的回调
    private GarmeVikPayCallback mpayCallback;
    // 用户信息(用于回调)
    GarmeVikUserInfo mUserInfo;

    /**
     * True once billing setup succeeds; googlePay does nothing while it is false, and chooseGoogle
     * reruns setup instead.
     */
    private boolean iap_is_ok = false;
    /**
     * Preferences file "GarmeVik_SDK_ACTIVATION", whose "is_activation" value decides whether
     * firstUpPost contacts the server.
     */
    private SharedPreferences sharedPreferences;
    private String isActivation;
    /**
     * Request code for the purchase flow; onActivityResult hands only this code to the billing
     * helper.
     */
    static final int RC_REQUEST = 10011;
    /**
     * Text of any exception from the advertising-id lookup, sent to the error URL after the next
     * login.
     */
    private String errorMsg;
    /**
     * Both handlers bind to the looper of the thread that creates the instance.
     */
    private Handler handler = new Handler();
    private Handler errorHandler = new Handler();


    /**
     * Clears unconsumed purchases before a new purchase starts. If the sku saved by saveOrderInfo
     * is still owned, that item is consumed first. Otherwise, if the current sku is owned, it is
     * consumed. Either consume ends in mConsumeFinishedListener, which then launches the new
     * purchase. Example: saved "A", buying "B", inventory holds A: A is consumed, reported, then
     * B's purchase flow opens. With nothing owned, googlePay runs directly.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {
            // have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;
            Log.d("xcc", "result =" + result.isFailure());
            // A failed inventory query ends the payment here without calling the game's pay
            // callback.
            if (result.isFailure()) {
                return;
            }
            String s = readSku();
            Purchase gasPurchase = inventory.getPurchase(s);
            Purchase purchase = inventory.getPurchase(currentSku);

            Log.d("xcc", "gasPurchase =" + gasPurchase);
            if (gasPurchase != null) {
                try {
                    Log.d("xcc", "查询到上次sku未消费的商品 =" + readSku());
                    mHelper.consumeAsync(inventory.getPurchase(readSku()),
                            mConsumeFinishedListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                }
            }//判断是否存在相同sku且未消费的商品
            else if (purchase != null && (!s.equals(currentSku))) {
                try {
                    Log.d("xcc", "查询到相同sku存在未消费的商品 =" + purchase);
                    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                }
            }else {
                googlePay();
            }
        }
    };


    /**
     * 支付完成的回调监听
     */
    private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d("XCC", "购买result =" + result);
            Log.d("XCC", "购买result =" + result.getMessage());
            Log.d("XCC", "购买result =" + result.getResponse());

            if (mHelper == null) return;

            if (result.isFailure()) {

                GarmeVikPlatform.getInstance().doCpPayCallback(1, "充值失败");

                return;
            }

            try {
                mHelper.consumeAsync(purchase, mCommonCoast);
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Finishes a fresh purchase. The purchase details are kept in static fields first, so
     * recordLoseTrade can save them. After a successful consume it records the trade and sku, then
     * posts the purchase to the Google callback URL. A server code of 0 deletes the stored trade
     * number and reports success to the game. Any other code, or a network error, goes to
     * recordLoseTrade, which saves the record and reports failure. A failed consume ends with no
     * callback.
     */
    IabHelper.OnConsumeFinishedListener mCommonCoast = new IabHelper.OnConsumeFinishedListener() {

        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d("XCC", "正常充值的消费");
            if (mHelper == null) return;

            purchaseState = purchase.getPurchaseState();
            originalJson = purchase.getOriginalJson();
            signature =purchase.getSignature();

            if (result.isSuccess()) {
                // The saved sku is checked first by mGotInventoryListener on the next payment.
                saveOrderInfo(mOrderInfo.getTrade_no(), purchase.getSku());

                GarmeVikHttpRequest.doPost(
                        GarmeVikPlatform.sActivity,
                        GarmeVikPlatformConst.URL_GOOGLE_CALLBACK,
                        GarmeVikHttpParams.googleCallback(mOrderInfo.getTrade_no(), purchase.getPurchaseState(), purchase.getOriginalJson(), purchase.getSignature())
                        ,
                        new GarmeVikRequestCallback() {

                            @Override
                            public void onSuccess(String info) {
                                Log.d("XCC", "充值成功");
                                try {

                                    int code = new JSONObject(info).getInt("code");
                                    if (code == 0) {
                                        // Removes this trade number from the stored records so it
                                        // is not resent later.
                                        GarmeVikSharedPreferencesUtils.delTradeNo(sActivity, mOrderInfo.getTrade_no());
                                        GarmeVikPlatform.getInstance().doCpPayCallback(0, "充值成功");
                                    } else {
                                        recordLoseTrade();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            public void onError(String errorMsg) {
                                Log.d("XCC", "充值失败");

                                recordLoseTrade();

                            }
                        }
                );

            }
        }
    };
    /**
     * Finishes a leftover purchase found by the inventory query. The trade number is read back
     * from the developer payload that googlePay attached, so the report matches the original
     * order. The server reply is ignored. After a successful consume, the saved order info is
     * cleared and the purchase for the current sku is launched. A failed consume launches nothing.
     */
    private IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {

        public void onConsumeFinished(Purchase purchase, IabResult result) {

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            Log.d("XCC", "有库存的消费回调 =" + result.getMessage());
            if (result.isSuccess()) {
                saveOrderInfo("", "");
                GarmeVikHttpRequest.doPost(
                        sActivity,
                        GarmeVikPlatformConst.URL_GOOGLE_CALLBACK,
                        GarmeVikHttpParams.googleCallback(purchase.getDeveloperPayload(), purchase.getPurchaseState(), purchase.getOriginalJson(), purchase.getSignature())
                        ,
                        new GarmeVikRequestCallback() {
                            @Override
                            public void onSuccess(String raw) {
                            }

                            @Override
                            public void onError(String errorMsg) {
                                Log.d("XCC", "充值失败");
                            }
                        }
                );
                // 购买后
                googlePay();
            }
        }
    };

    /*************************End googleCoast********************************************************************/


    CallbackManager manager_fb = CallbackManager.Factory.create();

    /**
     * Every call site in this code goes through this accessor, so they all share one instance.
     */
    public static GarmeVikPlatform getInstance() {
        if (sInstance == null) {
            sInstance = new GarmeVikPlatform();
        }
        return sInstance;
    }

    // 1.init
    public void init(final Activity activity, boolean isNeed2Authorize, List<String> permissions, GarmeVikAuthorizeCallback authorizeCallback) {
        // Activity, permission settings and the authorize callback are replaced on every call; the
        // setup below runs only on the first call.
        sActivity = activity;

        GarmeVikPlatform.isNeed2Authorize = isNeed2Authorize;
        Log.d("garmevik", "isNeed2Authorize =" + GarmeVikPlatform.isNeed2Authorize);
        mPermissions = permissions;
        GarmeVikPlatform.authorizeCallback = authorizeCallback;

        if (!isInited) {
            isLogined = false;
            // Whether a stored local account exists; guestLogin uses it to choose auto login over
            // guest registration.
            mHaveAccount = GarmeVikLocalUser.readLocalUser(sActivity);
            // The app id and key are fixed to "0" and returned unchanged by getAppId and
            // getAppKey.
            mAppId = "0";
            mAppKey = "0";

            overseas_2.getInstance().init(sActivity);

            //Init google play
            ApplicationInfo appInfo = null;
            try {
                appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The manifest meta-data value PUBLIC_KEY is passed to the billing helper as its key.
            String key = String.valueOf(appInfo.metaData.get("PUBLIC_KEY"));
            // 初始化google支付
            mHelper = new IabHelper(sActivity, key);
            mHelper.enableDebugLogging(true);
            // Setup is asynchronous, so iap_is_ok flips only after success; a payment before then
            // makes chooseGoogle run setup again.
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) {
                    Log.d("XCC", "Setup finished.");
                    Log.d("XCC", "result.isSuccess =" + result.isSuccess());
                    Log.d("XCC", "result.isFailure =" + result.isFailure());

                    if (!result.isSuccess()) {
                        return;
                    }
                    iap_is_ok = true;
                }
            });

            callbackManager = CallbackManager.Factory.create();


            // Maps the Facebook share outcome to 0 for success and 1 for cancel or error. It
            // reports to the callback last passed to fbShare.
            fbShareUtil = new GarmeVikFBShareUtil(GarmeVikPlatform.sActivity, callbackManager, new FacebookCallback() {
                @Override
                public void onSuccess(Object o) {
                    shareCallback.callback(0);
                }

                @Override
                public void onCancel() {
                    shareCallback.callback(1);
                }

                @Override
                public void onError(FacebookException e) {
                    shareCallback.callback(1);
                }
            });
            // 初始化ONESTORE通道
            GarmeVikOneStorePay.getInstance().initOneStore(sActivity);
            //Init  ad_id
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        GarmeVikSDKBean.google_adid = AdvertisingIdClient.getAdvertisingIdInfo(sActivity).getId();

                        Log.d("XCC", "adId = " + GarmeVikSDKBean.google_adid);
                    } catch (IOException e) {
                        errorMsg = e.toString();
                        e.printStackTrace();
                    } catch (GooglePlayServicesNotAvailableException e) {
                        errorMsg = e.toString();
                        e.printStackTrace();
                    } catch (GooglePlayServicesRepairableException e) {
                        errorMsg = e.toString();
                        e.printStackTrace();
                    }
                }
            }).start();
            // Marked before the permission step, so a later init call skips all setup even while a
            // permission dialog is open.
            isInited = true;

            //6.0以上申请权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && sActivity.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (isNeed2Authorize) {
                    getPermissions();
                } else {
                    GarmeVikPlatform.isAllGranted = true;
                    //当用户已经同意授权是，build后做的动作
                    afterGetPermissions();
                }
            } else {
                GarmeVikPlatform.isAllGranted = true;
                //当用户已经同意授权是，build后做的动作
                afterGetPermissions();
            }

        }
    }

    private void afterGetPermissions() {
        // Fills the shared request bean with device details used by later requests. IMEI falls
        // back from the first slot to the second slot, then to MEID, whenever the previous value
        // is null or empty. device_num copies whichever IMEI value results.
        GarmeVikSDKBean.mac = GarmeVikUtil.getLocalMacAddress(sActivity);
        GarmeVikSDKBean.ip = GarmeVikUtil.getPhoneIp();
        GarmeVikSDKBean.serial = GarmeVikUtil.getSerialNumber();
        GarmeVikSDKBean.androidID = GarmeVikUtil.getAndroidID(sActivity);
        GarmeVikSDKBean.imei = GarmeVikGetImeiUtil.getImei1(sActivity);
        if (GarmeVikSDKBean.imei == null || GarmeVikSDKBean.imei.isEmpty()) {
            GarmeVikSDKBean.imei = GarmeVikGetImeiUtil.getImei2(sActivity);
        }
        if (GarmeVikSDKBean.imei == null || GarmeVikSDKBean.imei.isEmpty()) {
            GarmeVikSDKBean.imei = GarmeVikGetImeiUtil.getMeid(sActivity);
        }
        GarmeVikSDKBean.uuid = GarmeVikUtil.getUniquePsuedoID();
        GarmeVikSDKBean.device_num = GarmeVikSDKBean.imei;
        GarmeVikSDKBean.device_os = GarmeVikUtil.getSystemModel();
        GarmeVikSDKBean.device_system = GarmeVikUtil.getSystemVersion();
        GarmeVikSDKBean.device_factory = GarmeVikUtil.getDeviceBrand();
        GarmeVikSDKBean.device_screen = GarmeVikUtil.getScreenSize(sActivity);
        GarmeVikSDKBean.net_work = GarmeVikUtil.isWifiOrMobile(sActivity);
        // The activation post is delayed 3000 ms and runs on the instance handler.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                GarmeVikPlatform.this.firstUpPost();
            }
        }, 3000);
    }

    /**
     * 登录的监听器
     *
     * @param loginCallback
     */
    public void setLoginCallbackListener(GarmeVikCallback loginCallback) {
        this.mLoginCallback = loginCallback;
    }

    public void setLogoutCallbackListener(GarmeVikLogoutCallback logoutCallback) {
        this.mLogoutCallback = logoutCallback;
    }


    public void fbShare(Uri url, String type, GarmeVikShareCallback shareCallback) {

        this.shareCallback = shareCallback;
        fbShareUtil.showShare(url, type);
    }

    // 3.set is Debug
    public static void setDebug(boolean debug) {
        GarmeVikPlatformLogger.setDebug(debug);
    }

    // 4.login
    public void doLogin() {
        // Loads the activation preferences before the login dialog opens.
        sharedPreferences = sActivity.getSharedPreferences("GarmeVik_SDK_ACTIVATION", Context.MODE_PRIVATE);
        sActivity.runOnUiThread(new Runnable() {
            public
            @Override
            void run() {
                Log.d("XCC", "loginDialog");
                // A new login dialog is built on each call on the UI thread and stored for
                // onActivityResult.
                loginDialog = new GarmeVikActivityLogin(sActivity);
                loginDialog.show();
            }
        });

    }

    public void showBindOrSwitch() {
        sActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Opens the account-setting dialog on the UI thread.
                new GarmeVikDialogAccountSetting(sActivity).show();
            }
        });
    }

    // 5.exit
    public void doExit(final GarmeVikExitCallback callback) {
        // The channel SDK decides the exit. Success passes its bundle's code and msg to the game;
        // failure passes code 1.
        overseas_2.getInstance().doExit(sActivity, new overseasCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                callback.onExit(bundle.getInt("code"), bundle.getString("msg"));
            }

            @Override
            public void onFail(Bundle bundle) {
                callback.onExit(1, "退出失败");
            }
        });
    }

    /**
     * Set by init from the stored local user, and by loginCallback and guest registration.
     */
    boolean mHaveAccount;

    // 6.pay
    public void doPay(final HuChipayInfo payInfo, GarmeVikPayCallback paycallback) {
        // mpayCallback is handed to OneStore, while mPayCallback, set below after the checks, is
        // the one doCpPayCallback uses.
        mpayCallback = paycallback;
        if (sActivity == null) {
            GarmeVikPlatformHelper.showToast(sActivity, "Init fail");
            return;
        }
        // Payment needs a completed login, so doCpLoginCallback must have run first.
        if (!isLogined) {
            GarmeVikPlatformHelper.showToast(sActivity, "please login first");
            return;
        }
        payAmount = payInfo.amount;
        channelAmount = payInfo.amount;
        channelExchangeRate = payInfo.exchange_rate;
        channelGoodsName = payInfo.goods_name;

        mPayCallback = paycallback;
        // Both hold the goods id: product_id is what googlePay buys, currentSku is what the
        // inventory check compares.
        currentSku = payInfo.goods_id;
        product_id = payInfo.goods_id;

        // 再一次查找是否有补单
        searchLoseTrade();

        // The order reply picks the route. canuse_one_store of 1 sends the payment to OneStore.
        // Otherwise can_switch of 1 stores the channel flags and URLs and shows the choice dialog.
        // Any other value goes straight to Google billing. A non-zero code picks no route.
        GarmeVikHttpRequest.doPost(sActivity, GarmeVikPlatformConst.URL_CREATE_ORDER, GarmeVikHttpParams.createOrder(payInfo),
                new GarmeVikRequestCallback() {
                    @Override
                    public void onSuccess(final String info) throws JSONException {
                        // Gives this callback thread a message looper; the matching loop call at
                        // the end keeps it processing messages until the looper quits.
                        Looper.prepare();
                        GarmeVikPlatformLogger.doLogger(info);
                        JSONObject result = new JSONObject(info);
                        int code = result.getInt("code");
                        GarmeVikPlatformLogger.doLogger("创建订单响应的code ："+code);
                        if (code == 0) {
                            JSONObject data = new JSONObject(result.getString("data"));
                            // The order's trade number is used later by the Google flow, the
                            // channel payment and recordLoseTrade.
                            mOrderInfo = new GarmeVikOrderInfo(data);
                            canuseOneStore = data.getInt("canuse_one_store");

                            if (canuseOneStore == 1) {
                                GarmeVikOneStorePay.getInstance().doOneStorePay(payInfo, mOrderInfo.getTrade_no(), mpayCallback);
                            } else {
                                int can_switch = data.getInt("can_switch");
                                if (can_switch == 1) {
                                    switchPayUrl = data.getString("switch_pay_url");
                                    canUsePlatformCoin = data.getInt("canuse_platform_coin");
                                    canuseGoogle = data.getInt("canuse_google");
                                    canUsePassion = data.getInt("canuse_payssion");
                                    canuseNL = data.getInt("canuse_nl_checkout");
                                    platformcoinUrl = data.getString("platform_coin_url");
                                    NLpayurl = data.getString("nl_checkout_url");
                                    GarmeVikSDKBean.charge_type_gate = data.getInt("charge_type_gate");
                                    sActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The choice dialog gets the amount and goods name
                                            // from the same pay info used to create the order.
                                            payDialog = new GarmeVikDialogChoosePay(sActivity, null, payInfo.amount, payInfo.goods_name);
                                            payDialog.showDialog();
                                        }
                                    });
                                } else {
                                    chooseGoogle();
                                }
                            }
                        }
                        Looper.loop();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        GarmeVikPlatformHelper.showToast(sActivity, "faile ：" + errorMsg);
                    }
                });

    }

    /**
     * Runs on the UI thread. With billing ready, it queries inventory, and mGotInventoryListener
     * then consumes leftovers or launches the purchase. Otherwise it reruns setup and calls itself
     * again only if setup succeeds. A failed setup ends with no callback.
     */
    public void chooseGoogle() {

        Log.d("XCC", "doPay_iap_is_ok =" + iap_is_ok);
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (iap_is_ok) {
                    // 1.consume to many commodity before that;
                    // 2.query to many commondity have payed;
                    try {
                        Log.d("XCC", "queryInventoryAsync");
                        mHelper.queryInventoryAsync(mGotInventoryListener);
                    } catch (IabHelper.IabAsyncInProgressException e) {
                        e.printStackTrace();
                    }
                } else {
                    mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                        public void onIabSetupFinished(IabResult result) {
                            Log.d("XCC", "Setup finished.");
                            Log.d("XCC", "result.isSuccess =" + result.isSuccess());
                            Log.d("XCC", "result.isFailure =" + result.isFailure());

                            if (!result.isSuccess()) {
                                return;
                            }
                            iap_is_ok = true;

                            chooseGoogle();
                        }
                    });
                }
            }
        });
    }

    /**
     * 自有支付
     */
    public void chooseInnerPay() {


        // Opens the in-app web view on switchPayUrl from the latest order reply; the URL is only
        // set when can_switch was 1.
        Intent intent = new Intent(sActivity, GarmeVikWebView.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", switchPayUrl);
        intent.putExtras(bundle);
        sActivity.startActivity(intent);
    }

    /**
     * NL支付
     */
    public void chooseNLPay() {
        // Opens the web view on NLpayurl, stored from the latest order reply.
        Intent intent = new Intent(sActivity, GarmeVikWebView.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", NLpayurl);
        intent.putExtras(bundle);
        sActivity.startActivity(intent);
    }

    /**
     * 平台币支付
     */
    public void chooseCardPay() {
        // Opens the web view on platformcoinUrl, stored from the latest order reply.
        Intent intent = new Intent(sActivity, GarmeVikWebView.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", platformcoinUrl);
        intent.putExtras(bundle);
        sActivity.startActivity(intent);
    }
    /**
     * Needs mOrderInfo from a successful doPay, because the bundle carries its trade number as
     * orderId. A channel failure becomes code 1 with the channel's msg and code joined. Example:
     * msg "x" and code 5 give "x,errorCode=5".
     */
    public void chooseChannelPay() {
                Bundle bundle = new Bundle();
                bundle.putInt("exchange_rate", channelExchangeRate);
                bundle.putString("orderId", mOrderInfo.getTrade_no());
                bundle.putString("goods_name", channelGoodsName);
                bundle.putFloat("amount", channelAmount);
        overseas_2.getInstance().doPay(sActivity, bundle, new overseasCallback() {
            @Override
            public void onSuccess(Bundle info) {
                doCpPayCallback(0, "充值成功");
            }

            @Override
            public void onFail(Bundle info) {
                doCpPayCallback(1, info.getString("msg") + ",errorCode=" + info.getInt("code"));
            }
        });
    }

    /**
     * Results reach the game on the UI thread; with no pay callback registered, they are dropped.
     */
    void doCpPayCallback(final int code, final String data) {
        if (mPayCallback != null) {
            sActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPayCallback.callback(code, data);
                }
            });
        }
    }

    // 7.logout
    public void doLogout() {
        // Clears only local login state; no server request is made and mLogoutCallback is not
        // invoked here.
        isLogined = false;
        mUserInfo = null;
    }

    // 8.game id
    public String getAppId() {
        return mAppId;
    }

    // 9.game key
    public String getAppKey() {
        return mAppKey;
    }

    // get channel
    public String getChannel() {
        return GarmeVikPlatformHelper.getChannel(sActivity);
    }

    // 10. implement cp's logincallback
    void doCpLoginCallback() {
        // Login state is set before the game callback, so doPay works from inside that callback.
        isFirstLogin = false;
        isLogined = true;

        // An earlier advertising-id error is sent with the user id as prefix. Example: user "42"
        // with error "E" sends "42:E".
        if (!TextUtils.isEmpty(errorMsg)) {
            errorHandler.post(new Runnable() {
                public void run() {
                    reportError(mUserInfo.getUserId() + ":" + errorMsg);
                }
            });
        }
        // notify the game
        if (mLoginCallback != null) {
            sActivity.runOnUiThread(new Runnable() {
                public void run() {
                    // Passes code 0, the user info built by loginCallback, and the advertising
                    // info to the game.
                    mLoginCallback.callback(0, mUserInfo, GarmeVikHttpParams.getAdInfo());
                }
            });
        }
        // Each login also resends any stored failed trades.
        searchLoseTrade();
    }

    // deal login result
    void loginCallback(JSONObject data) {
        // Must run before doCpLoginCallback, which reads mUserInfo.
        mHaveAccount = true;
        mUserInfo = new GarmeVikUserInfo(data);
    }

    public void onDestroy() {
    }

    public void onResume() {

        // 在callback了之后不再回调
        if (isAllGranted) {
            // Delivers authorize(true) once after permissions are settled. This covers the paths
            // where init or a denial set isAllGranted without calling the authorize callback.
            if (!isCallBackPermission) {
                isCallBackPermission = true;
                authorizeCallback.authorize(true);
            }
        }
    }

    public void onPause() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Sends results to each consumer that expects them. OneStore and the share helper get
        // every result. Billing gets only RC_REQUEST, Google sign-in gets its request code, and
        // LINE binding gets its request code. The dialogs and the Facebook bind manager get a
        // result only while their flag is set.
        Log.d("garmevik", "platform_result = (" + requestCode + ")(" + resultCode + ")(" + data + ")");
        GarmeVikOneStorePay.getInstance().onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_REQUEST) {
            mHelper.handleActivityResult(requestCode, resultCode, data);
        }
        // google 登陆的回调
        if (requestCode == GOOGLE_LOGIN_TOKEN) {

            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            handleSignInResult(task);
        }

        // Clearing the flag first means one pending Facebook login result is forwarded once to the
        // login dialog.
        if (loginDialog != null && GarmeVikSDKBean.loginFacebook) {
            GarmeVikSDKBean.loginFacebook = false;
            loginDialog.onActivityResult(requestCode, resultCode, data);
        }
        Log.d("garmevik", "login_dialog = null");

        if (loginPreDialog != null && GarmeVikSDKBean.loginPreFacebook) {

            GarmeVikSDKBean.loginPreFacebook = false;
            loginPreDialog.onActivityResult(requestCode, resultCode, data);
        }
        // bindFacebook is set by facebookCorrelation, so only a binding attempt reaches
        // manager_fb.
        if (GarmeVikSDKBean.bindFacebook) {
            GarmeVikSDKBean.bindFacebook = false;
            manager_fb.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == GarmeVikPlatform.LINE_REQUEST_CODE_1) {
            lineBindResult(data);
        }

        fbShareUtil.onActivityResult(requestCode, resultCode, data);

    }

    private void firstUpPost() {

        Log.d("garmevik", "firstUpPost");
        sharedPreferences = sActivity.getSharedPreferences("GarmeVik_SDK_ACTIVATION", Context.MODE_PRIVATE);
        // A missing "is_activation" value reads as "-1".
        isActivation = sharedPreferences.getString("is_activation", "-1");
        Log.d("garmevik", "isActivation=" + isActivation);
        // isFirstOpen is "0" only when activation was already stored as "1"; every other value
        // counts as a first open.
        GarmeVikSDKBean.isFirstOpen = isActivation.equals("1") ? "0" : "1";
        // Posts only for "0" or "-1". A server code of 0 stores "1", so later launches skip the
        // post and report isFirstOpen "0".
        if (isActivation.equals("0") || isActivation.equals("-1")) {
            GarmeVikHttpRequest.doPost(
                    sActivity,
                    GarmeVikPlatformConst.URL_FIRST_UP,
                    GarmeVikHttpParams.firstUp()
                    ,
                    new GarmeVikRequestCallback() {
                        @Override
                        public void onSuccess(String info) throws JSONException {
                            JSONObject jsonObject = new JSONObject(info);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                sharedPreferences.edit().putString("is_activation", "1").commit();
                            }

                        }

                        @Override
                        public void onError(String errorMsg) {
                        }
                    }
            );

        }
    }

    /**
     * Launches the purchase for product_id with RC_REQUEST and the order's trade number as
     * developer payload. Without billing set up, it returns silently with no callback.
     */
    private void googlePay() {
        Log.d("XCC", "mHelper =" + mHelper);
        if (mHelper == null) return;
        if (iap_is_ok) {
            try {
                Log.d("XCC", "inner_pay");
                mHelper.launchPurchaseFlow(sActivity, product_id, RC_REQUEST, mPurchaseFinishedListener, mOrderInfo.getTrade_no());
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
        }
    }

    private void recordLoseTrade() {

        // Appends one failed-trade record to the JSON array kept under the "trade" preference. The
        // record holds the trade number, purchase state, purchase data and signature. Both
        // branches build the same record; they differ only in whether the array starts from the
        // stored text or empty. The game always receives a failure afterwards, even if saving
        // throws.
        String tempData = (String) GarmeVikSharedPreferencesUtils.getParam(sActivity, "trade", "");
        JSONArray jsonArray = null;
        try {
            if (tempData != null && tempData != "") {


                jsonArray = new JSONArray(tempData);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("tradeNo", mOrderInfo.getTrade_no());
                jsonObject.put("code", purchaseState);
                jsonObject.put("purchaseData", originalJson);
                jsonObject.put("dataSignature", signature);

                jsonArray.put(jsonObject);
                GarmeVikSharedPreferencesUtils.setParam(sActivity, "trade", jsonArray.toString());
            } else {
                jsonArray = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("tradeNo", mOrderInfo.getTrade_no());
                jsonObject.put("code", purchaseState);
                jsonObject.put("purchaseData", originalJson);
                jsonObject.put("dataSignature", signature);

                jsonArray.put(jsonObject);
                GarmeVikSharedPreferencesUtils.setParam(sActivity, "trade", jsonArray.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getInstance().doCpPayCallback(1, "充值失败");
    }

    private void searchLoseTrade() {
        // Starts resending stored trades from the last record. Example: three stored records give
        // loseNum 2, then 1, then 0, stopping at -1.
        String tempData = (String) GarmeVikSharedPreferencesUtils.getParam(sActivity, "trade", "");
        Log.d("XCC", "tradeInf=" + tempData);
        if (tempData != null && tempData != "") {
            try {
                loseTradeJsonArray = new JSONArray(tempData);
                loseNum = loseTradeJsonArray.length() - 1;
                callbackToServer(loseNum, loseTradeJsonArray);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resends one stored record and recurses from its reply through the static loseNum, not the
     * parameter. A server code of 0 deletes the record, reports success to the game and moves on.
     * A network error reports failure and moves on. Any other code stops the chain there. A record
     * that fails to parse is skipped, and the chain also stops there.
     */
    private void callbackToServer(final int loseNum, final JSONArray loseTradeJsonArray) {


        if (loseNum >= 0) {
            try {
                JSONObject jsonObject = loseTradeJsonArray.getJSONObject(loseNum);
                tradeNum = jsonObject.getString("tradeNo");
                int loseCode = jsonObject.getInt("code");
                String losePurchaseData = jsonObject.getString("purchaseData");
                String loseDataSignature = jsonObject.getString("dataSignature");
                Log.d("XCC", "补单");
                GarmeVikHttpRequest.doPost(
                        sActivity,
                        GarmeVikPlatformConst.URL_GOOGLE_CALLBACK,
                        GarmeVikHttpParams.googleCallback(tradeNum, loseCode, losePurchaseData, loseDataSignature)
                        ,
                        new GarmeVikRequestCallback() {
                            @Override
                            public void onSuccess(String info) throws JSONException {
                                int code = new JSONObject(info).getInt("code");
                                if (code == 0) {
                                    // 删除当次的值交易成功的tradeNo并且给cp回调
                                    GarmeVikSharedPreferencesUtils.delTradeNo(sActivity, tradeNum);

                                    GarmeVikPlatform.getInstance().doCpPayCallback(0, "充值成功");
                                    callbackToServer(--GarmeVikPlatform.loseNum, GarmeVikPlatform.loseTradeJsonArray);
                                }

                            }

                            public void onError(String errorMsg) {
                                Log.d("XCC", "充值失败");
                                GarmeVikPlatform.getInstance().doCpPayCallback(1, "充值失败");

                                callbackToServer(--GarmeVikPlatform.loseNum, GarmeVikPlatform.loseTradeJsonArray);
                            }
                        }
                );
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }





    private void saveOrderInfo(String order, String sku) {

        // Writes the trade number and sku into the "orederInfo" preferences; commit writes
        // synchronously before returning.
        SharedPreferences.Editor edit = sActivity.getSharedPreferences("orederInfo", Context.MODE_PRIVATE).edit();
        edit.putString("orderNo", order);
        edit.putString("sku", sku);
        edit.commit();

    }

    private String readSku() {
        // Returns an empty string when no sku was saved or it was cleared.
        SharedPreferences orderInfo = sActivity.getSharedPreferences("orederInfo", Context.MODE_PRIVATE);
        Log.d("XCC", "sku =" + orderInfo.getString("sku", ""));
        return orderInfo.getString("sku", "");
    }

    public void removeDialog() {
        // Does nothing if no payment-choice dialog was shown since startup.
        if (payDialog != null) {
            payDialog.removeDialog();
        }
    }




    private void getPermissions() {
        // A grant collects device data, marks both permission flags and reports authorize(true)
        // directly. A denial marks isAllGranted and, after 2000 ms, collects device data unless
        // the grant path already ran. Authorization is then reported from onResume.
        XXPermissions.with(sActivity).permission(mPermissions).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                Log.d("garmevik", "hasPermission");
                GarmeVikPlatform.isAllGranted = true;
                //当用户已经同意授权时，build后做的动作
                afterGetPermissions();
                isPermissionCallbackDone = true;
                isCallBackPermission = true;
                authorizeCallback.authorize(true);

            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                GarmeVikPlatform.isAllGranted = true;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("garmevik", "noPermission-a =" + isPermissionCallbackDone);
                        if (!isPermissionCallbackDone) {
                            Log.d("garmevik", "noPermission");
                            afterGetPermissions();
                        }

                    }
                }, 2000);


            }
        });
    }

    public void doGuestLogin() {

        // An agreement_show preference of false, the default, shows the agreement dialog instead
        // of logging in.
        Boolean agreement = (Boolean) GarmeVikSharedPreferencesUtils.getParam(sActivity, "agreement_show",  false);
        if (!agreement) {
            sActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new GarmeVikDialogAgreement(sActivity).show();
                }
            });
        }else{
            GarmeVikPlatform.getInstance().guestLogin();
        }


    }

    private void autoLogin() {
        // Logs in with the stored account and password. If is_show_login_win is 1, it logs out and
        // shows the login dialog instead. Otherwise the bind flags can only be raised here, then
        // login completes through loginCallback and doCpLoginCallback. A non-zero code or a
        // network error only reaches the logger.
        GarmeVikHttpRequest.doPost(
                sActivity,
                GarmeVikPlatformConst.URL_LOGIN,
                GarmeVikHttpParams.userLogin(GarmeVikLocalUser.sLastLoginAccount, GarmeVikLocalUser.sLastLoginPwd)
                ,
                new GarmeVikRequestCallback() {
                    @Override
                    public void onSuccess(String info) throws JSONException {
                        GarmeVikPlatformLogger.doLogger(info);
                        JSONObject result = new JSONObject(info);
                        int code = result.getInt("code");
                        if (code == 0) {
                            JSONObject data = new JSONObject(result.getString("data"));
                            int is_sw = data.getInt("is_show_login_win");
                            if (is_sw == 1) {
                                doLogout();
                                doLogin();
                            } else {
                                int gmb = data.getInt("is_bind_google");
                                if (gmb == 1)
                                    GarmeVikSDKBean.isBindGoogle = true;
                                int fbb = data.getInt("is_bind_fb");
                                if (fbb == 1)
                                    GarmeVikSDKBean.isBindFacebook = true;
                                GarmeVikPlatform.getInstance().loginCallback(data);
                                GarmeVikPlatform.getInstance().doCpLoginCallback();
                            }

                        }

                    }

                    public void onError(String errorMsg) {
                        GarmeVikPlatformLogger.doLogger(errorMsg);
                    }
                }
        );
    }

    /**
     * mHaveAccount comes from the stored user at init, a previous login or a new guest's stored
     * credentials, so the next call takes autoLogin.
     */
    public void guestLogin() {
        if (mHaveAccount) {
            autoLogin();
        } else {
            // Registers a guest and stores the returned account and password locally. The next
            // steps match autoLogin, except the bind flags are set both ways. A non-zero code
            // shows the server's msg as a toast.
            GarmeVikHttpRequest.doPost(
                    sActivity,
                    GarmeVikPlatformConst.URL_GUEST_REGISTER,
                    GarmeVikHttpParams.guestRegister()
                    ,
                    new GarmeVikRequestCallback() {
                        @Override
                        public void onSuccess(String info) {
                            try {
                                GarmeVikPlatformLogger.doLogger(info);
                                JSONObject result = new JSONObject(info);
                                int code = result.getInt("code");
                                GarmeVikPlatformLogger.doLogger("游客登录获取到的cod =" + code);
                                if (code == 0) {
                                    JSONObject data = new JSONObject(result.getString("data"));
                                    String userId = data.getString("account");
                                    String session = data.getString("password");
                                    GarmeVikLocalUser.writeLocalUser(sActivity, userId, session);
                                    mHaveAccount = true;
                                    int is_sw = data.getInt("is_show_login_win");
                                    if (is_sw == 1) {
                                        GarmeVikPlatform.getInstance().doLogout();
                                        GarmeVikPlatform.getInstance().doLogin();
                                    } else {
                                        int gmb = data.getInt("is_bind_google");
                                        if (gmb == 1) {
                                            GarmeVikSDKBean.isBindGoogle = true;
                                        } else {
                                            GarmeVikSDKBean.isBindGoogle = false;
                                        }
                                        int fbb = data.getInt("is_bind_fb");
                                        if (fbb == 1) {
                                            GarmeVikSDKBean.isBindFacebook = true;
                                        } else {
                                            GarmeVikSDKBean.isBindFacebook = false;
                                        }
                                        GarmeVikPlatform.getInstance().loginCallback(data);
                                        GarmeVikPlatform.getInstance().doCpLoginCallback();
                                    }

                                } else {
                                    String msg = result.getString("msg");
                                    GarmeVikPlatformHelper.showToast(sActivity, msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        public void onError(String errorMsg) {
                            GarmeVikPlatformLogger.doLogger(errorMsg);
                        }
                    }
            );
        }
    }

    public void googleCorrelation(int type, final GarmeVikCorrelationCallback thirdCallback, String url) {
        // The callback, URL and type are kept in fields because the result arrives later through
        // onActivityResult.
        this.thirdCallback = thirdCallback;
        this.thirdUrl = url;
        googleType = type;

        // Asks for the email and an ID token for the configured client id; the token is sent to
        // the server by thirdCorrelation.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(GarmeVikSDKBean.google_client_id)
                .build();

        //然后再获取GoogleSignInClient

        mGoogleSignInClient = GoogleSignIn.getClient(sActivity, gso);
        //通过GoogleSignInClient获取用户
        mGoogleSignInClient.signOut();
        // Signing out first clears the cached account before the sign-in intent starts; the result
        // comes back with GOOGLE_LOGIN_TOKEN.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        sActivity.startActivityForResult(signInIntent, GarmeVikPlatform.GOOGLE_LOGIN_TOKEN);

    }


    /**
     * Created by each googleCorrelation call.
     */
    private GoogleSignInClient mGoogleSignInClient;

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled; that case is
            // only logged and the binding callback is not called.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            if (account != null) {
                Log.i("XCC", "用户名是:" + account.getDisplayName());
                Log.i("XCC", "用户email是:" + account.getEmail());
                Log.i("XCC", "用户头像是:" + account.getPhotoUrl());
                Log.i("XCC", "用户Id是:" + account.getId());
                String uid = account.getId();
                String token = account.getIdToken();
                // Uses the type stored by googleCorrelation, together with the account id and ID
                // token.
                thirdCorrelation(googleType, uid, token);
            }
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.w("XCC", "handleSignInResult:error", e);
        }
    }

    private void thirdCorrelation(int type, String uid, String token) {

        // Posts to the URL from the latest correlation call and reports the raw reply with code 0,
        // whatever the server returned. Errors are only logged. A later correlation call replaces
        // the stored callback and URL.
        GarmeVikHttpRequest.doPost(
                sActivity,
                thirdUrl,
                GarmeVikHttpParams.correlation(type, uid, token),
                new GarmeVikRequestCallback() {
                    @Override
                    public void onSuccess(String info) throws JSONException {
                        GarmeVikPlatformLogger.doLogger(info);
                        Log.d("XCC", "correlation_login =" + info.toString());
                        thirdCallback.result(0, info);
                    }

                    public void onError(String errorMsg) {

                        GarmeVikPlatformLogger.doLogger(errorMsg);
                    }
                }
        );

    }

    public void facebookCorrelation(int type, GarmeVikCorrelationCallback thirdCallback, String url) {

        this.thirdCallback = thirdCallback;
        fbType = type;
        this.thirdUrl = url;
        // Makes onActivityResult route the Facebook result to manager_fb.
        GarmeVikSDKBean.bindFacebook = true;
        // Logs out of Facebook first, then registers a result callback on manager_fb on every
        // call. Success sends the access token's user id and token with the stored type; cancel
        // and error do nothing.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().registerCallback(manager_fb,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        String id = loginResult.getAccessToken().getUserId();
                        String token = loginResult.getAccessToken().getToken();

                        thirdCorrelation(fbType, id, token);

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException error) {

                    }
                });
        // Asks only for public_profile.
        LoginManager.getInstance().logInWithReadPermissions(sActivity, Arrays.asList("public_profile"));
    }

    public void lineCorrelation() {

        try {
            // Sets the flag that makes onActivityResult forward results to the login dialog, then
            // starts LINE login with the LINE request code.
            GarmeVikSDKBean.loginFacebook = true;
            Intent loginIntent = LineLoginApi.getLoginIntent(
                    sActivity, GarmeVikSDKBean.line_appid);
            sActivity.startActivityForResult(loginIntent, GarmeVikPlatform.LINE_REQUEST_CODE_1);
        } catch (Exception e) {
            Log.e("ERROR", e.toString());
        }
    }


    /**
     * line的绑定账号返回的结果
     *
     * @param data
     */
    private void lineBindResult(Intent data) {
        // Success sends the LINE user id and access token for binding. A cancel or any other
        // response is only logged.
        LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);

        switch (result.getResponseCode()) {
            case SUCCESS:
                String accessToken = result.getLineCredential().
                        getAccessToken().getAccessToken();
                String userId = result.getLineProfile().getUserId();
                    Log.e("XCC", "userId =" + userId);
                // The binding type is fixed at 1 here, while the Google and Facebook paths pass
                // the caller's type.
                thirdCorrelation(1, userId, accessToken);
                break;

            case CANCEL:
                Log.e("ERROR", "LINE Login Canceled by user!!");
                break;

            default:
                Log.e("ERROR", "Login FAILED!");
                Log.e("ERROR", result.getErrorData().toString());
        }

    }

    private void reportError(String errorMsg) {

        // Sends the text to the error URL; the reply and any error are only logged.
        GarmeVikHttpRequest.doPost(
                sActivity,
                GarmeVikPlatformConst.URL_ERROR,
                GarmeVikHttpParams.errorReport(errorMsg),
                new GarmeVikRequestCallback() {
                    @Override
                    public void onSuccess(String info) throws JSONException {
                        Log.e("error_report", "info =" + info);
                    }

                    public void onError(String errorMsg) throws JSONException {
                        Log.e("error_report", "errorMsg =" + errorMsg);
                    }
                }
        );
    }

    public void setBindCallback(GarmeVikBindCallback bindCallback) {
        bindCallback2CP = bindCallback;
    }

    public void bindResultCallback2CP(int code, String msg) {
        // setBindCallback must be called first, since the stored callback is used directly.
        bindCallback2CP.result(code, msg);
    }

    public void doCollectData(GarmeVikGameData mGameData) {

    }
}
