/*
 * A process-wide singleton: initOneStore binds it to an Activity and creates the PurchaseClient,
 * and it must run before doOneStorePay. The purchase flow returns through the host's
 * onActivityResult, which is forwarded here. A successful purchase's original JSON and signature
 * are then posted to the server, and the outcomes reach the pay callback on the UI thread.
 */
package garmevik.jedigames.platform;

import android.app.Activity;
import android.content.Intent;

import com.onestore.iap.api.PurchaseClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ONE store billing: buys the goods with the trade number as its payload, and reports the
 * purchase to the server. The callback gets 0 when the server accepts it, else 1 and the message.
 */
public class GarmeVikOneStorePay {

    private static final int RC_ONESTORE = 10012;
    private static GarmeVikOneStorePay sInstance;
    private Activity activity;
    private PurchaseClient purchaseClient;

    public static GarmeVikOneStorePay getInstance() {
        if (sInstance == null) {
            sInstance = new GarmeVikOneStorePay();
        }
        return sInstance;
    }

    public void initOneStore(Activity activity) {
        this.activity = activity;
        purchaseClient = new PurchaseClient(activity, GarmeVikSDKBean.oneStore_pay);
    }

    public void doOneStorePay(HuChipayInfo payInfo, String tradeNo, final GarmeVikPayCallback callback) {
        purchaseClient.launchPurchaseFlowAsync(activity, RC_ONESTORE, payInfo.goods_id, tradeNo, new PurchaseClient.PurchaseFlowListener() {
            @Override
            public void onSuccess(PurchaseClient.PurchaseData purchaseData) {
                GarmeVikHttpRequest.doPost(activity, GarmeVikPlatformConst.URL_ONESTORE_CALLBACK,
                        GarmeVikHttpParams.oneStoreCallback(purchaseData.getOriginalJson(), purchaseData.getSignature()),
                        new GarmeVikRequestCallback() {
                            @Override
                            public void onSuccess(String info) throws JSONException {
                                // A reply whose code is not 0 maps to 1 with the server's msg, or
                                // an empty string when msg is absent. A reply without an integer
                                // code throws; doPost then only logs it, so the pay callback gets
                                // no answer.
                                JSONObject result = new JSONObject(info);
                                answer(callback, result.getInt("code") == 0 ? 0 : 1, result.optString("msg"));
                            }

                            @Override
                            public void onError(String errorMsg) {
                                answer(callback, 1, errorMsg);
                            }
                        });
            }

            @Override
            public void onError(String message) {
                // A failed flow reports 1 with ONE store's message, and nothing is sent to the
                // server.
                answer(callback, 1, message);
            }
        });
    }

    /**
     * Delivers on the UI thread, as the platform's pay callbacks are.
     */
    private void answer(final GarmeVikPayCallback callback, final int code, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.callback(code, msg);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host forwards its activity results here, and the client picks out the purchase
        // flow's answer.
        purchaseClient.handlePurchaseData(requestCode, resultCode, data);
    }
}
