/*
 * Stand-in for Firebase Dynamic Links, which no registry here serves: only the members the app
 * calls. A built link is https://DOMAIN/?link=DEEP_LINK, and reading an intent whose data is such
 * a link gives the deep link back.
 */
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;

public class FirebaseDynamicLinks {

    static final String LINK = "link";

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    /** Hands the listeners the deep link that the intent's data carries, or null when none. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        String link = data == null ? null : data.getQueryParameter(LINK);
        return new Task<>(link == null ? null : new PendingDynamicLinkData(Uri.parse(link)));
    }
}
