/*
 * Wraps one ShareDialog bound to the host Activity, with the caller's FacebookCallback registered
 * through the given CallbackManager. The host must forward its activity results to
 * onActivityResult, because the manager reports a share's outcome only once it sees them.
 */
package garmevik.jedigames.platform;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

/**
 * Shares a picture or a link through Facebook's share dialog.
 */
public class GarmeVikFBShareUtil {

    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    public GarmeVikFBShareUtil(Activity activity, CallbackManager callbackManager, FacebookCallback callback) {
        this.callbackManager = callbackManager;
        shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, callback);
    }

    /**
     * The picture at the uri when type is "img", else the link.
     */
    public void showShare(Uri uri, String type) {
        // Any other type, null included, shares the uri as a link.
        if ("img".equals(type)) {
            SharePhoto photo = new SharePhoto.Builder().setImageUrl(uri).build();
            shareDialog.show(new SharePhotoContent.Builder().addPhoto(photo).build());
        } else {
            shareDialog.show(new ShareLinkContent.Builder().setContentUrl(uri).build());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The manager routes the result to the registered share callback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
