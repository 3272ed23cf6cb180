/*
 * Runs the SDK's login dialog over a host Activity. Each button does one of three things: it posts
 * the form fields to the server through GarmeVikHttpRequest, it hands off to the platform's guest,
 * Facebook or Google flow, or it starts LINE's login activity, whose answer comes back through
 * onActivityResult. Server and third-party replies meet in onReply, which stores the account, sets
 * the bind flags and reports the login to the platform before closing. The static sInstance holds
 * the host Activity, which every resource lookup, activity start and UI-thread hop uses.
 */
package garmevik.jedigames.platform;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login dialog: account and password, a new account, guest, Facebook, Google and LINE.
 */
public class GarmeVikActivityLogin extends Dialog {

    /**
     * Each new dialog sets this, so the latest one wins. LINE's answer arrives at this Activity,
     * which has to pass it to onActivityResult here.
     */
    public static Activity sInstance;
    private static final int LINE_LOGIN_REQUEST = 9010;
    private EditText etAccount, etPassword, etEmail;

    /**
     * The context must be an Activity.
     */
    public GarmeVikActivityLogin(Context context) {
        super(context, GarmeVikRESFinder.getId(context, "style", "mango_sdk_dialog"));
        // A context that is not an Activity throws ClassCastException here.
        sInstance = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GarmeVikRESFinder.getId(sInstance, "layout", "foreign_dialog_login"));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Back cannot close the dialog; only a successful login or the guest button dismisses it.
        setCancelable(false);

        etAccount = (EditText) findViewById(GarmeVikRESFinder.getId(sInstance, "id", "foreign_account"));
        etPassword = (EditText) findViewById(GarmeVikRESFinder.getId(sInstance, "id", "foreign_password"));
        etEmail = (EditText) findViewById(GarmeVikRESFinder.getId(sInstance, "id", "foreign_email"));

        button("foreign_login").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are trimmed, but an empty field is still posted and is left for the
                // server to judge.
                post(GarmeVikPlatformConst.URL_LOGIN, GarmeVikHttpParams.userLogin(text(etAccount), text(etPassword)));
            }
        });
        button("foreign_register").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post(GarmeVikPlatformConst.URL_REGISTER_ACCOUNT, GarmeVikHttpParams.registerAccount(text(etAccount), text(etPassword), text(etEmail)));
            }
        });
        button("foreign_guest").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GarmeVikPlatform.getInstance().doGuestLogin();
                dismiss();
            }
        });
        // The Facebook and Google buttons share this callback. Status 0 passes the server's raw
        // reply to onReply; any other status is dropped here.
        final GarmeVikCorrelationCallback thirdCallback = new GarmeVikCorrelationCallback() {
            @Override
            public void result(int accountStatus, String originStr) {
                if (accountStatus == 0) {
                    onReply(originStr);
                }
            }
        };
        button("foreign_facebook_login").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GarmeVikPlatform.getInstance().facebookCorrelation(0, thirdCallback, GarmeVikPlatformConst.URL_FACE_BOOK_LOGIN);
            }
        });
        button("foreign_google_login").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GarmeVikPlatform.getInstance().googleCorrelation(0, thirdCallback, GarmeVikPlatformConst.URL_GOOGLE_LOGIN);
            }
        });
        Button line = button("foreign_line_login");
        // The button is hidden only when the flag is exactly "1"; a null flag keeps it visible.
        line.setVisibility("1".equals(GarmeVikSDKBean.is_hide_line_login) ? View.GONE : View.VISIBLE);
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The platform hands the next result to this dialog while loginFacebook is set.
                GarmeVikSDKBean.loginFacebook = true;
                sInstance.startActivityForResult(LineLoginApi.getLoginIntent(sInstance, GarmeVikSDKBean.line_appid), LINE_LOGIN_REQUEST);
            }
        });
    }

    private Button button(String id) {
        return (Button) findViewById(GarmeVikRESFinder.getId(sInstance, "id", id));
    }

    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * The LINE login screen's answer.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes belong to other flows and are left alone.
        if (requestCode != LINE_LOGIN_REQUEST) {
            return;
        }
        LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
        if (result.getResponseCode() == LineApiResponseCode.SUCCESS) {
            // Posts LINE's user id and access token, and the server's reply goes through onReply
            // like a password login.
            post(GarmeVikPlatformConst.URL_LINE_LOGIN, GarmeVikHttpParams.thirdPartyLogin(result.getLineProfile().getUserId(),
                    result.getLineCredential().getAccessToken().getAccessToken()));
        } else {
            Log.e("garmevik", "LINE login " + result.getResponseCode() + " " + result.getErrorData());
        }
    }

    /**
     * The request callbacks run on the request's worker thread; showMessage hops to the UI thread
     * itself.
     */
    private void post(String url, String params) {
        GarmeVikHttpRequest.doPost(sInstance, url, params, new GarmeVikRequestCallback() {
            @Override
            public void onSuccess(String info) {
                onReply(info);
            }

            @Override
            public void onError(String errorMsg) {
                showMessage(errorMsg);
            }
        });
    }

    /**
     * A login reply from the server: code 0 logs the player in and closes the dialog; any other
     * code shows its msg, and the dialog stays open.
     */
    private void onReply(String info) {
        GarmeVikPlatformLogger.doLogger(info);
        try {
            JSONObject result = new JSONObject(info);
            if (result.getInt("code") != 0) {
                showMessage(result.getString("msg"));
                return;
            }
            // data is read as text and parsed again, so it may be a nested object or a JSON
            // string.
            JSONObject data = new JSONObject(result.getString("data"));
            GarmeVikLocalUser.writeLocalUser(GarmeVikPlatform.sActivity, data.getString("account"), data.getString("password"));
            // A missing flag reads as -1, so only an explicit 1 sets a bind flag; for example,
            // is_bind_fb of 0 or absent gives false.
            GarmeVikSDKBean.isBindGoogle = data.optInt("is_bind_google", -1) == 1;
            GarmeVikSDKBean.isBindFacebook = data.optInt("is_bind_fb", -1) == 1;
            // The account is saved before the platform hears of the login, and the dialog closes
            // last.
            GarmeVikPlatform.getInstance().loginCallback(data);
            GarmeVikPlatform.getInstance().doCpLoginCallback();
            dismiss();
        } catch (JSONException e) {
            // A reply without code, msg or the data fields shows the parser's message instead.
            showMessage(e.toString());
        }
    }

    private void showMessage(final String msg) {
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new GarmeVikDialogMessage(sInstance, msg).show();
            }
        });
    }
}
