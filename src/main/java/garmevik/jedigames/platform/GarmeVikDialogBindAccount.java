/*
 * Shows a full-screen dialog that can't be cancelled, with one row each for Facebook and Google,
 * painted as bound or unbound from the static flags in GarmeVikSDKBean when the dialog is created.
 * Tapping an enabled row calls a GarmeVikPlatform correlation method with 1 and that provider's
 * correlation URL. A server code of 0 sets the flag, reports the result through
 * bindResultCallback2CP and repaints the row as bound; any other code opens a
 * GarmeVikDialogMessage with the server's msg. The four update helpers change views only inside
 * runOnUiThread, so the server callbacks can call them. The back arrow returns to
 * GarmeVikDialogAccountSetting.
 */
package garmevik.jedigames.platform;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class GarmeVikDialogBindAccount extends Dialog {

    AppCompatTextView fbTextview,googleTextview;
    /**
     * Static, so every instance shares the Activity from the latest constructor call; it supplies
     * resource lookups, runOnUiThread and the parent for follow-up dialogs.
     */
    static Activity sInstance;
    ImageView imFB,imGoogle,imBack;
    PercentRelativeLayout prlBindFacebook,prlBindGoogle;
    /**
     * Also static: each onCreate replaces these with the newest dialog's views, and the update
     * helpers recolor whichever views were stored last.
     */
    static  TextView fbContent,googleContent;

    /**
     * The context must be an Activity or the cast throws ClassCastException; the dialog style is
     * looked up by name at construction.
     */
    public GarmeVikDialogBindAccount(@NonNull Context context) {
        super(context, GarmeVikRESFinder.getId(context, "style", "mango_sdk_dialog"));
        this.sInstance = (Activity) context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GarmeVikRESFinder.getId(sInstance, "layout", "foreign_dialog_bind_account"));
        // Stretches the window to fill the screen; with setCancelable(false) below, back presses
        // and outside taps don't close it, so imBack is the way out.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(false);

        // Views are found by resource name through GarmeVikRESFinder, so each string here must
        // match an id name in the inflated layout.
        fbTextview= (AppCompatTextView) findViewById(GarmeVikRESFinder.getId(sInstance, "id", "foreign_isbind_facebook"));
        googleTextview= (AppCompatTextView) findViewById(GarmeVikRESFinder.getId(sInstance, "id", "foreign_isbind_google"));

        imFB= (ImageView) findViewById(GarmeVikRESFinder.getId(sInstance,"id","foreign_facebook"));
        imGoogle= (ImageView) findViewById(GarmeVikRESFinder.getId(sInstance,"id","foreign_google"));

        imBack= (ImageView) findViewById(GarmeVikRESFinder.getId(sInstance,"id","foreign_back"));

        prlBindFacebook= (PercentRelativeLayout) findViewById(GarmeVikRESFinder.getId(sInstance,"id","foreign_bind_facebook"));
        prlBindGoogle= (PercentRelativeLayout) findViewById(GarmeVikRESFinder.getId(sInstance,"id","foreign_bind_goolge"));

        fbContent= (TextView) findViewById(GarmeVikRESFinder.getId(sInstance,"id","foreign_fb_content"));
        googleContent= (TextView) findViewById(GarmeVikRESFinder.getId(sInstance,"id","foreign_google_content"));


        // Bound rows are painted grey and left disabled, so their click listener doesn't fire and
        // the account isn't linked a second time.
        if (GarmeVikSDKBean.isBindFacebook){
            updateFbPrlBind();
        }else {
            // The unbind helper disables the row; when onCreate runs on the UI thread,
            // runOnUiThread executes that helper at once, so the setEnabled(true) that follows
            // re-enables it and must stay after the call.
            updateFbPrlUnBind();
            prlBindFacebook.setEnabled(true);
        }

        if (GarmeVikSDKBean.isBindGoogle){
            updateGooglePrlBind();
        }else {
            updateGooglePrlUnBind();
            prlBindGoogle.setEnabled(true);
        }

        // Opens the account-setting dialog and then dismisses this one, both inside a
        // runOnUiThread block.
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
        prlBindFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 1 and the correlation URL; GarmeVikDialogSwitchAccount calls this same
                // method with 0 and a login URL. The callback receives the raw response text in
                // originStr.
                GarmeVikPlatform.getInstance().facebookCorrelation(1, new GarmeVikCorrelationCallback() {
                    @Override
                    public void result(int accountStatus, String originStr) {
                        // accountStatus is not checked here; only the server code decides. A reply
                        // without msg still counts; if code is missing, the exception is only
                        // logged and the user sees nothing.
                        try {
                            JSONObject jsonObject=new JSONObject(originStr);
                            final int code=jsonObject.getInt("code");
                            final String content=jsonObject.optString("msg");
                            // Example: a reply of {"code":0,"msg":"ok"} sets the flag, passes 0
                            // and "ok" to bindResultCallback2CP and repaints the row;
                            // {"code":2,"msg":"x"} only opens a message dialog showing x.
                            if (code==0){
                               // The static flag is set before repainting, so any bind dialog
                               // created later also paints this row as bound.
                               GarmeVikSDKBean.isBindFacebook=true;
                                GarmeVikPlatform.getInstance().bindResultCallback2CP(code,content);
                                updateFbPrlBind();
                            }else {
                                // Posted to the UI thread because the callback's thread isn't
                                // known here; code and content are final so this inner class can
                                // read them.
                                sInstance.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        new GarmeVikDialogMessage(sInstance,content).show();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                },GarmeVikPlatformConst.URL_FACEBOOK_CORRELATION);
            }
        });
        prlBindGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GarmeVikPlatform.getInstance().googleCorrelation(1, new GarmeVikCorrelationCallback() {
                    @Override
                    public void result(int accountStatus, String originStr) {
                        // Mirrors the Facebook handler, with isBindGoogle and the Google update
                        // helper in place of the Facebook ones.
                        try {
                            JSONObject jsonObject=new JSONObject(originStr);
                            final int code=jsonObject.getInt("code");
                            final String content=jsonObject.optString("msg");
                            if (code==0){
                                GarmeVikSDKBean.isBindGoogle=true;
                                GarmeVikPlatform.getInstance().bindResultCallback2CP(code,content);
                                updateGooglePrlBind();
                            }else {
                                sInstance.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        new GarmeVikDialogMessage(sInstance,content).show();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                },GarmeVikPlatformConst.URL_GOOGLE_CORRELATION);
            }
        });
    }

    /**
     * Wraps its work in runOnUiThread, so it can be called both from onCreate and from the server
     * callback.
     */
    private void updateFbPrlBind(){

        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ColorStateList colorStateList=sInstance.getResources().getColorStateList(GarmeVikRESFinder.getId(sInstance,"color","foreign_unclick_content"));

                fbTextview.setText(GarmeVikRESFinder.getId(sInstance,"string","foreign_is_bind"));
                fbTextview.setVisibility(View.VISIBLE);
                fbTextview.setTextColor(colorStateList);

                imFB.setBackgroundResource(GarmeVikRESFinder.getId(sInstance,"drawable","foreign_facebook_bind"));

                GradientDrawable drawable=new GradientDrawable();
                // A new drawable is built on each call; the 100-pixel corner radius rounds the
                // row's ends.
                drawable.setCornerRadius(100f);
                drawable.setColor(Color.parseColor("#B9B9B9"));
                prlBindFacebook.setBackgroundDrawable(drawable);

                // Once disabled, the row ignores taps; only the setEnabled(true) in onCreate turns
                // it back on.
                prlBindFacebook.setEnabled(false);

                fbContent.setTextColor(colorStateList);
            }
        });

    }

    /**
     * Hides the label, switches to the unbind icon and sets a colored fill; it also disables the
     * row, so a caller that wants the row clickable must enable it afterwards, as onCreate does.
     */
    private void updateFbPrlUnBind(){
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ColorStateList colorStateList=sInstance.getResources().getColorStateList(GarmeVikRESFinder.getId(sInstance,"color","jd_white"));

                // The label is cleared and made INVISIBLE rather than GONE, so it keeps its space
                // and the row layout doesn't shift between states.
                fbTextview.setText("");
                fbTextview.setVisibility(View.INVISIBLE);
                fbTextview.setTextColor(colorStateList);

                imFB.setBackgroundResource(GarmeVikRESFinder.getId(sInstance,"drawable","foreign_facebook_unbind"));

                GradientDrawable drawable=new GradientDrawable();
                drawable.setCornerRadius(100f);
                drawable.setColor(Color.parseColor("#3B5999"));
                prlBindFacebook.setBackgroundDrawable(drawable);

                prlBindFacebook.setEnabled(false);

                fbContent.setTextColor(colorStateList);
            }
        });
    }

    /**
     * Google counterpart of updateFbPrlUnBind; it also leaves the row disabled for the caller to
     * re-enable.
     */
    private void updateGooglePrlUnBind(){
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ColorStateList colorStateList=sInstance.getResources().getColorStateList(GarmeVikRESFinder.getId(sInstance,"color","jd_white"));

                googleTextview.setText("");
                googleTextview.setVisibility(View.INVISIBLE);
                googleTextview.setTextColor(colorStateList);

                imGoogle.setBackgroundResource(GarmeVikRESFinder.getId(sInstance,"drawable","foreign_google_unbind"));

                GradientDrawable drawable=new GradientDrawable();
                drawable.setCornerRadius(100f);
                drawable.setColor(Color.parseColor("#DD5044"));
                prlBindGoogle.setBackgroundDrawable(drawable);

                prlBindGoogle.setEnabled(false);
                googleContent.setTextColor(colorStateList);
            }
        });
    }

    /**
     * Google counterpart of updateFbPrlBind, using the same grey fill and the shared
     * foreign_is_bind label.
     */
    private void updateGooglePrlBind(){
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ColorStateList colorStateList=sInstance.getResources().getColorStateList(GarmeVikRESFinder.getId(sInstance,"color","foreign_unclick_content"));

                // setText(int) treats the value as a string resource id and shows that resource's
                // text.
                googleTextview.setText(GarmeVikRESFinder.getId(sInstance,"string","foreign_is_bind"));
                googleTextview.setVisibility(View.VISIBLE);
                googleTextview.setTextColor(colorStateList);

                imGoogle.setBackgroundResource(GarmeVikRESFinder.getId(sInstance,"drawable","foreign_google_bind"));

                GradientDrawable drawable=new GradientDrawable();
                drawable.setCornerRadius(100f);
                drawable.setColor(Color.parseColor("#B9B9B9"));
                prlBindGoogle.setBackgroundDrawable(drawable);

                prlBindGoogle.setEnabled(false);
                googleContent.setTextColor(colorStateList);
            }
        });
    }
}
