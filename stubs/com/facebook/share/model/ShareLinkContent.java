/*
 * Stand-in for the Facebook SDK's shared link (see ShareDialog).
 */
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent extends ShareContent {

    private ShareLinkContent(Uri contentUrl) {
        super(contentUrl);
    }

    public static final class Builder {
        private Uri contentUrl;

        /**
         * Keeps only the link; the SDK also takes a hashtag.
         */
        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(contentUrl);
        }
    }
}
