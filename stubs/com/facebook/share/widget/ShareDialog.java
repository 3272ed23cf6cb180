/*
 * Stand-in for the Facebook SDK's share dialog (see CallbackManagerImpl). The share screen gets
 * the link or the pictures, and answers with the extra "post_id".
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.CallbackManagerImpl;
import com.facebook.FacebookCallback;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.util.ArrayList;

public class ShareDialog {
    public static final String ACTION_SHARE = "com.facebook.SHARE";
    public static final int REQUEST_CODE = 64207;
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * The callback gets the post id as a String, while Facebook's dialog hands a Sharer.Result.
     */
    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<String> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                CallbackManagerImpl.deliver(callback, resultCode, data == null ? null : data.getStringExtra("post_id"));
            }
        });
    }

    public void show(ShareContent content) {
        Intent intent = new Intent(ACTION_SHARE);
        intent.putExtra("link", content.getContentUrl());
        if (content instanceof SharePhotoContent) {
            ArrayList<Uri> photos = new ArrayList<>();
            for (SharePhoto photo : ((SharePhotoContent) content).getPhotos()) {
                photos.add(photo.getImageUrl());
            }
            intent.putParcelableArrayListExtra("photos", photos);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
