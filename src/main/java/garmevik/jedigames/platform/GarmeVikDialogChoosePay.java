/*
 * Builds the pay chooser from the platform's static route flags. Each route button shows only when
 * its flag offers it, and a tap runs the matching GarmeVikPlatform choose method and then
 * dismisses the dialog. The caller's cancel listener is the only signal when the player backs out
 * without choosing.
 */
package garmevik.jedigames.platform;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * The pay chooser: the goods and the amount, with one button for each route that the order
 * offered. A choice starts that route and closes the chooser.
 */
public class GarmeVikDialogChoosePay extends Dialog {

    /**
     * The host Activity, used for the style, layout and view lookups by name.
     */
    private Activity sInstance;
    private float amount;
    private String goodsName;

    public GarmeVikDialogChoosePay(Activity activity, DialogInterface.OnCancelListener cancelListener, float amount, String goodsName) {
        super(activity, GarmeVikRESFinder.getId(activity, "style", "garmevik_ui_doalog"));
        sInstance = activity;
        this.amount = amount;
        this.goodsName = goodsName;
        setOnCancelListener(cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The amount is shown as Java prints a float, e.g. 5f as "5.0" and 4.99f as "4.99".
        setContentView(GarmeVikRESFinder.getId(sInstance, "layout", "foreign_dialog_choose_pay"));
        ((TextView) findViewById(GarmeVikRESFinder.getId(sInstance, "id", "foreign_goods_name"))).setText(goodsName);
        ((TextView) findViewById(GarmeVikRESFinder.getId(sInstance, "id", "foreign_amount"))).setText(String.valueOf(amount));

        // Numeric flags must equal 1, and the channel flag must be the string "1"; any other
        // value, including null, hides the button.
        route("foreign_pay_google", GarmeVikPlatform.canuseGoogle == 1, new Runnable() {
            @Override
            public void run() {
                GarmeVikPlatform.getInstance().chooseGoogle();
            }
        });
        route("foreign_pay_coin", GarmeVikPlatform.canUsePlatformCoin == 1, new Runnable() {
            @Override
            public void run() {
                GarmeVikPlatform.getInstance().chooseCardPay();
            }
        });
        route("foreign_pay_inner", GarmeVikPlatform.canUsePassion == 1, new Runnable() {
            @Override
            public void run() {
                GarmeVikPlatform.getInstance().chooseInnerPay();
            }
        });
        route("foreign_pay_nl", GarmeVikPlatform.canuseNL == 1, new Runnable() {
            @Override
            public void run() {
                GarmeVikPlatform.getInstance().chooseNLPay();
            }
        });
        route("foreign_pay_channel", "1".equals(GarmeVikSDKBean.is_channel_open), new Runnable() {
            @Override
            public void run() {
                GarmeVikPlatform.getInstance().chooseChannelPay();
            }
        });
    }

    /**
     * The button is always wired, but a GONE button cannot be tapped.
     */
    private void route(String id, boolean offered, final Runnable choose) {
        Button button = (Button) findViewById(GarmeVikRESFinder.getId(sInstance, "id", id));
        button.setVisibility(offered ? View.VISIBLE : View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose.run();
                // Dismissing after the choice does not fire the cancel listener, so a chosen route
                // is not reported as a cancel.
                removeDialog();
            }
        });
    }

    public void showDialog() {
        show();
    }

    public void removeDialog() {
        dismiss();
    }
}
