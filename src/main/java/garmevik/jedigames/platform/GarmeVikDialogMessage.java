/*
 * Shows a message dialog that can't be cancelled, and whose only exit is its button. The text
 * given to the constructor is wrapped in a grey font tag and rendered as HTML in onCreate, which
 * runs when show() is called.
 */
package garmevik.jedigames.platform;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;

public class GarmeVikDialogMessage extends Dialog {
    private Button btn;
    AppCompatTextView tvContent_2;
    private String content;
    private Activity sInstance;
    /**
     * The context must be an Activity because it is cast; content is stored until onCreate renders
     * it.
     */
    public GarmeVikDialogMessage(Context context,String content) {
        super(context,GarmeVikRESFinder.getId(context,"style","garmevik_ui_doalog"));
        sInstance=(Activity)context;
        this.content=content;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GarmeVikRESFinder.getId(sInstance,"layout","garmevik_dialog_msg"));
        setCancelable(false);
        tvContent_2=(AppCompatTextView)findViewById(GarmeVikRESFinder.getId(sInstance,"id","garmevik_content_2"));
        btn=(Button)findViewById(GarmeVikRESFinder.getId(sInstance,"id","garmevik_dialog_tips_btn"));

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
        String strHtml = "<font color='#696969'>"
                + "<normal>" + content+"</normal></font>";
        Spanned sp = null;
        // Html.fromHtml(String, int) exists only from API 24 (N); older devices fall back to the
        // one-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            sp = Html.fromHtml(strHtml, Html.FROM_HTML_MODE_COMPACT);
        }
        else
        {
            sp = Html.fromHtml(strHtml);
        }
        tvContent_2.setText(sp);
    }
}
