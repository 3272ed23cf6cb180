/*
 * Stand-in for LINE login, which no registry reached here serves and which needs LINE's app and
 * servers. The login screen answers with the extras "user_id" and "access_token", or "error";
 * no answer at all is a cancel.
 */
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;

public final class LineLoginApi {
    public static final String ACTION_LOGIN = "com.linecorp.linesdk.LOGIN";

    public static Intent getLoginIntent(Context context, String channelId) {
        return new Intent(ACTION_LOGIN).putExtra("channel_id", channelId);
    }

    public static LineLoginResult getLoginResultFromIntent(Intent data) {
        if (data == null) {
            return new LineLoginResult(LineApiResponseCode.CANCEL, null, null, new LineApiError("no answer"));
        }
        String userId = data.getStringExtra("user_id");
        String accessToken = data.getStringExtra("access_token");
        if (userId == null || accessToken == null) {
            return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null, null,
                    new LineApiError(String.valueOf(data.getStringExtra("error"))));
        }
        return new LineLoginResult(LineApiResponseCode.SUCCESS, new LineCredential(new LineAccessToken(accessToken)),
                new LineProfile(userId), null);
    }
}
