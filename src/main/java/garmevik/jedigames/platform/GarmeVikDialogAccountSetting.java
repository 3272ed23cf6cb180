/*
 * Full-screen, non-cancelable account settings dialog that keeps its Activity context for resource
 * lookups and for launching screens. Its two account rows open the bind-account or switch-account
 * dialog and close this one. Two text links start the agreement and privacy activities, and a
 * label shows the current user id from the GarmeVikPlatform singleton. Back presses and outside
 * taps do nothing, so only the close icon or an account row dismisses it.
 */
package garmevik.jedigames.platform;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

public class GarmeVikDialogAccountSetting extends Dialog {

    private AppCompatTextView autoForeignRule;
    private AppCompatTextView autoForeignPrivacy;
    private Activity sInstance;
    private AppCompatTextView accountId;
    private PercentRelativeLayout prlSwitchAccount,prlBindAccount;

    public GarmeVikDialogAccountSetting(Context context) {
        // The context must be an Activity, or the cast throws ClassCastException; the dialog theme
        // is looked up by name at runtime.
        super(context, GarmeVikRESFinder.getId(context, "style", "mango_sdk_dialog"));
        sInstance = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GarmeVikRESFinder.getId(sInstance,"layout","foreign_dialog_account_setting"));
        // Makes the window fill the screen instead of wrapping the layout's content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // With this off, the back key and outside touches cannot close the dialog.
        setCancelable(false);

        ImageView foreignClose = (ImageView) findViewById(GarmeVikRESFinder.getId(sInstance,"id","foreign_close"));
        foreignClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GarmeVikDialogAccountSetting.this.dismiss();
            }
        });

        prlBindAccount = (PercentRelativeLayout)findViewById(GarmeVikRESFinder.getId(sInstance,"id","foreign_bind_account"));
        prlSwitchAccount = (PercentRelativeLayout)findViewById(GarmeVikRESFinder.getId(sInstance,"id","foreign_switch_account"));

        prlBindAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click handler already runs on the UI thread, so runOnUiThread runs this at
                // once: it shows the bind dialog, then dismisses this one.
                final GarmeVikDialogBindAccount bindAccount = new GarmeVikDialogBindAccount(sInstance);
                sInstance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bindAccount.show();
                        GarmeVikDialogAccountSetting.this.dismiss();
                    }
                });

            }
        });

        prlSwitchAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the bind row, opening the switch-account dialog instead.
                final GarmeVikDialogSwitchAccount switchAccount = new GarmeVikDialogSwitchAccount(sInstance);
                sInstance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switchAccount.show();
                        GarmeVikDialogAccountSetting.this.dismiss();
                    }
                });
            }
        });

        autoForeignRule = (AppCompatTextView) findViewById(GarmeVikRESFinder.getId(sInstance,"id","foreign_rule"));
        autoForeignPrivacy = (AppCompatTextView) findViewById(GarmeVikRESFinder.getId(sInstance,"id","foreign_privacy"));
        autoForeignRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The links start activities without dismissing the dialog, so it is still open
                // when the user comes back.
                Intent intent = new Intent(sInstance, GarmeVikActivityAgreement.class);
                sInstance.startActivity(intent);
            }
        });

        autoForeignPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(sInstance, GarmeVikActivityPrivacy.class);
                sInstance.startActivity(intent);
            }
        });

        accountId = ((AppCompatTextView)findViewById(GarmeVikRESFinder.getId(sInstance,"id","foreign_account_id")));
        Log.d("xcc","user_id ="+GarmeVikPlatform.getInstance().mUserInfo.getUserId());
        // The label is the localized "foreign_account_id" text followed directly by the user id.
        // mUserInfo must therefore be set before this dialog is shown.
        accountId.setText(GarmeVikResourcesManager.getString(sInstance,"foreign_account_id")+GarmeVikPlatform.getInstance().mUserInfo.getUserId());
    }
}
