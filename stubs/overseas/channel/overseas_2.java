/*
 * Stand-in for the overseas channel layer, which no registry serves. It has no exit screen, so
 * doExit answers code 2 and the game closes itself. Its pay is a store: it answers unpaid unless a
 * test's own call to setPaid says paid.
 */
package overseas.channel;

import android.app.Activity;
import android.os.Bundle;

public class overseas_2 {
    private static overseas_2 sInstance;
    private static boolean paid;
    private Activity activity;

    public static overseas_2 getInstance() {
        if (sInstance == null) {
            sInstance = new overseas_2();
        }
        return sInstance;
    }

    /**
     * For tests only: whether the next channel payments are paid.
     */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    private static Bundle answer(int code, String msg) {
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        bundle.putString("msg", msg);
        return bundle;
    }

    public void doExit(Activity activity, overseasCallback callback) {
        if (this.activity == null) {
            callback.onFail(answer(1, "channel not initialised"));
        } else {
            callback.onSuccess(answer(2, "no channel exit screen, the game exits itself"));
        }
    }

    public void doPay(Activity activity, Bundle info, overseasCallback callback) {
        if (this.activity == null) {
            callback.onFail(answer(1, "channel not initialised"));
        } else if (!paid) {
            callback.onFail(answer(3, "not paid: " + info.getString("goods_name") + " " + info.getFloat("amount")));
        } else {
            Bundle bundle = answer(0, "paid");
            bundle.putString("orderId", info.getString("orderId"));
            callback.onSuccess(bundle);
        }
    }
}
