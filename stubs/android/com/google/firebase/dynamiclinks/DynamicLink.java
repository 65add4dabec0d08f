/*
 * Stand-in for Firebase Dynamic Links (see FirebaseDynamicLinks): a built link on the given domain
 * that carries the deep link as its "link" query parameter.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class DynamicLink {

    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static class Builder {
        private Uri link;
        private String domain;

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDynamicLinkDomain(String domain) {
            this.domain = domain;
            return this;
        }

        /**
         * This stub ignores its argument, whereas Firebase adds the Android parameters, such as
         * the package name, to the built link.
         */
        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            return this;
        }

        public DynamicLink buildDynamicLink() {
            return new DynamicLink(new Uri.Builder()
                    .scheme("https")
                    .encodedAuthority(domain.replace("/", ""))
                    .path("/")
                    .appendQueryParameter(FirebaseDynamicLinks.LINK, link.toString())
                    .build());
        }
    }

    public static class AndroidParameters {

        public static class Builder {
            public AndroidParameters build() {
                return new AndroidParameters();
            }
        }
    }
}
