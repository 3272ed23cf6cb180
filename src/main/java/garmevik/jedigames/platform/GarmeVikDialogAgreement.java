/*
 * Full-screen, non-cancelable first-use dialog. Its accept button starts a guest login through the
 * GarmeVikPlatform singleton and closes the dialog, while two text links open the agreement and
 * privacy activities. Creating it records "agreement_show" = true in shared preferences. It also
 * holds two helpers that store the first and last index of a substring in int fields, and two
 * ClickableSpan classes that open the same two activities.
 */
package garmevik.jedigames.platform;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

public class GarmeVikDialogAgreement extends Dialog {

    /**
     * The field is static, so the last Activity passed to any instance is the one every instance
     * and span uses to start activities.
     */
    static Activity sInstance;
    AppCompatTextView foreignPrivacy,foreignRule;
    Button btnAccept;

    public GarmeVikDialogAgreement(Context context) {
        super(context, GarmeVikRESFinder.getId(context, "style", "garmevik_ui_doalog"));
        sInstance = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GarmeVikRESFinder.getId(sInstance,"layout","foreign_dialog_agreement"));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);  //设置弹出框的大小
        setCancelable(false);
        // This is written in onCreate, when the dialog is first shown, not when the user accepts.
        GarmeVikSharedPreferencesUtils.setParam(sInstance,"agreement_show",true);

        btnAccept = (Button)findViewById(GarmeVikRESFinder.getId(sInstance,"id","foreign_btn_agree"));
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guest login starts before the dismiss. Accept is the only control in this dialog
                // that dismisses it.
                GarmeVikPlatform.getInstance().guestLogin();
                GarmeVikDialogAgreement.this.dismiss();
            }
        });

        foreignRule = (AppCompatTextView) findViewById(GarmeVikRESFinder.getId(sInstance,"id","foreign_rule"));
        foreignPrivacy = (AppCompatTextView) findViewById(GarmeVikRESFinder.getId(sInstance,"id","foreign_privacy"));
        foreignRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(sInstance, GarmeVikActivityAgreement.class);
                sInstance.startActivity(intent);
            }
        });

        foreignPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(sInstance, GarmeVikActivityPrivacy.class);
                sInstance.startActivity(intent);
            }
        });

    }

    /**
     * Filled by the search helpers: *_position1 holds the first match index and *_position2 the
     * last.
     */
    int left_position1,left_position2,right_position1,right_position2;

    /**
     * 查找字符串出现的位置
     * @param searchText  待查找的文本内容
     * @param findText  被查找的文本内容
     */
    private void searchAllIndex_1( String searchText,String findText) {
        // Example: searching "abab" for "b" gives left_position1 = 1 and left_position2 = 3. With
        // no match, left_position1 is -1 and left_position2 keeps its old value.
        int index = searchText.indexOf(findText);
        left_position1 = index;
        while (index != -1) {
            left_position2 = index;
            Log.d("xcc", findText + "的位置" + index + "\t");
            // Moving on by one instead of by the match length counts overlapping matches, e.g.
            // "aa" in "aaa" is found at 0 and 1.
            index++;
            index = searchText.indexOf(findText, index);
        }
    }

    /**
     * 查找字符串出现的位置
     * @param searchText  待查找的文本内容
     * @param findText  被查找的文本内容
     */
    private void searchAllIndex_2( String searchText,String findText) {
        // Same search as searchAllIndex_1, storing into the right_position fields.
        int index = searchText.indexOf(findText);
        right_position1 = index;
        while (index != -1) {
            right_position2 = index;
            Log.d("xcc", findText + "的位置" + index + "\t");
            index++;
            index = searchText.indexOf(findText, index);
        }
    }

    private class ruleClickListener extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            // The Intent is built from GarmeVikActivityLogin.sInstance but started through this
            // class's static sInstance.
            Intent intent = new Intent(GarmeVikActivityLogin.sInstance, GarmeVikActivityAgreement.class);
            sInstance.startActivity(intent);
        }
    }
    private class privacyClickListener extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            // Same as the rule span, but opening the privacy activity.
            Intent intent = new Intent(GarmeVikActivityLogin.sInstance, GarmeVikActivityPrivacy.class);
            sInstance.startActivity(intent);
        }
    }
}
