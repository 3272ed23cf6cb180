/*
 * Lets the user sign in with a Facebook or Google account in place of the current one, on a
 * full-screen dialog that can't be cancelled. Each row calls the same GarmeVikPlatform correlation
 * method as the bind dialog, but with 0 and a third-party login URL. When accountStatus and the
 * server code are both 0, the handler fires the logout callback and saves the returned account and
 * password locally. It then refreshes both bind flags in GarmeVikSDKBean, runs loginCallback and
 * doCpLoginCallback, and dismisses. A nonzero code shows its msg, and the back arrow reopens
 * GarmeVikDialogAccountSetting.
 */
package garmevik.jedigames.platform;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class GarmeVikDialogSwitchAccount extends Dialog {
    PercentRelativeLayout prlSwitchFacebook,prlSwitchGoogle;
    ImageView imBack;
    /**
     * Static and shared by every instance, holding the Activity from the latest constructor call.
     */
    static Activity sInstance;
    /**
     * The context must be an Activity for the cast below.
     */
    public GarmeVikDialogSwitchAccount(Context context) {
        super(context, GarmeVikRESFinder.getId(context, "style", "mango_sdk_dialog"));
       sInstance = (Activity) context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GarmeVikRESFinder.getId(sInstance, "layout", "foreign_dialog_switch_account"));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(false);

        imBack= (ImageView) findViewById(GarmeVikRESFinder.getId(sInstance,"id","foreign_back"));
        prlSwitchFacebook= (PercentRelativeLayout) findViewById(GarmeVikRESFinder.getId(sInstance,"id","foreign_switch_facebook"));
        prlSwitchGoogle= (PercentRelativeLayout) findViewById(GarmeVikRESFinder.getId(sInstance,"id","foreign_switch_goolge"));


        // Returns to the account-setting dialog, opening it before this one is dismissed.
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sInstance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new GarmeVikDialogAccountSetting(sInstance).show();
                       dismiss();
                    }
                });
            }
        });
        prlSwitchFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GarmeVikPlatform.getInstance().facebookCorrelation(0, new GarmeVikCorrelationCallback() {
                    @Override
                    public void result(int accountStatus, String originStr) {
                        // Any other accountStatus is dropped without a message, so a failed
                        // sign-in leaves this dialog open and unchanged.
                        if(accountStatus==0){//成功的
                            try {
                                JSONObject jsonObject=new JSONObject(originStr);
                                final int code=jsonObject.getInt("code");
                                final String errmsg=jsonObject.optString("msg");
                                if (code==0){
                                    // The logout callback fires before the new account is parsed;
                                    // if a later getString throws, logout has already been
                                    // reported and only the stack trace is printed.
                                    if (GarmeVikPlatform.getInstance().mLogoutCallback!=null){
                                        GarmeVikPlatform.getInstance().mLogoutCallback.onSuccess();
                                    }

                                    // data is read as text and parsed again; Android's getString
                                    // turns any non-null value into text, so this handles a nested
                                    // object as well as a JSON string.
                                    JSONObject data= new JSONObject(jsonObject.getString("data"));
                                    String account = data.getString("account");
                                    String pwd = data.getString("password");
                                    // Credentials are written with GarmeVikPlatform.sActivity, not
                                    // with this dialog's Activity.
                                    GarmeVikLocalUser.writeLocalUser(GarmeVikPlatform.sActivity,account,pwd);
                                    // Only an exact 1 counts as bound: a missing key gives the
                                    // default -1 and any other number gives false, so both flags
                                    // are always overwritten. Example:
                                    // {"is_bind_google":1,"is_bind_fb":0} sets Google true and
                                    // Facebook false.
                                    if (data.optInt("is_bind_google",-1)==1){
                                        GarmeVikSDKBean.isBindGoogle=true;
                                    }else {
                                        GarmeVikSDKBean.isBindGoogle=false;
                                    }
                                    if (data.optInt("is_bind_fb",-1)==1){
                                        GarmeVikSDKBean.isBindFacebook=true;
                                    }else {
                                        GarmeVikSDKBean.isBindFacebook=false;
                                    }
                                    // loginCallback gets the parsed data first, then
                                    // doCpLoginCallback runs; dismiss follows directly, not
                                    // through runOnUiThread.
                                    GarmeVikPlatform.getInstance().loginCallback(data);
                                    GarmeVikPlatform.getInstance().doCpLoginCallback();

                                    dismiss();

                                }else {
                                    sInstance.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            new GarmeVikDialogMessage(sInstance,errmsg).show();
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                },GarmeVikPlatformConst.URL_THIRD_FACEBOOK_LOGIN);
            }
        });
        prlSwitchGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GarmeVikPlatform.getInstance().googleCorrelation(0, new GarmeVikCorrelationCallback() {
                    @Override
                    public void result(int accountStatus, String originStr) {
                        // Same flow as the Facebook handler above, with the Google login URL and
                        // the same reply fields.
                        if (accountStatus==0){
                            try {
                                JSONObject jsonObject=new JSONObject(originStr);

                                final int code=jsonObject.getInt("code");
                                final String errmsg=jsonObject.optString("msg");
                                if (code==0){
                                    if (GarmeVikPlatform.getInstance().mLogoutCallback!=null){
                                        GarmeVikPlatform.getInstance().mLogoutCallback.onSuccess();
                                    }

                                    JSONObject data= new JSONObject(jsonObject.getString("data"));
                                    String account = data.getString("account");
                                    String pwd = data.getString("password");
                                    GarmeVikLocalUser.writeLocalUser(GarmeVikPlatform.sActivity,account,pwd);
                                    if (data.optInt("is_bind_google",-1)==1){
                                        GarmeVikSDKBean.isBindGoogle=true;
                                    }else {
                                        GarmeVikSDKBean.isBindGoogle=false;
                                    }
                                    if (data.optInt("is_bind_fb",-1)==1){
                                        GarmeVikSDKBean.isBindFacebook=true;
                                    }else {
                                        GarmeVikSDKBean.isBindFacebook=false;
                                    }
                                    GarmeVikPlatform.getInstance().loginCallback(data);
                                    GarmeVikPlatform.getInstance().doCpLoginCallback();

                                    dismiss();
                                }else {
                                    sInstance.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            new GarmeVikDialogMessage(sInstance,errmsg).show();
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                },GarmeVikPlatformConst.URL_THIRD_GOOGLE_LOGIN);
            }
        });
    }
}
