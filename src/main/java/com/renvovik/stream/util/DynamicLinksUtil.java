/*
 * Builds Firebase dynamic links around a track share URL that carries the track id as a query
 * parameter, and shares a link URI as plain text through an ACTION_SEND intent. The URI is
 * percent-decoded before it goes into the shared text.
 */
package com.renvovik.stream.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class DynamicLinksUtil {
    /**
     * TRACK_ID and PATH match the query name and path that createLink writes into the link.
     */
    public static final String TRACK_ID = "track_id";
    public static final String PATH = "/trackshare";
    private static final String LINK_DOMAIN = "YOUR_LINK_DOMAIN.app.goo.gl/";

    public static DynamicLink createLink(String trackId) {
        return FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse("https://share.example" + "/trackshare?track_id=" + trackId))
                .setDynamicLinkDomain(LINK_DOMAIN)
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build())
                .buildDynamicLink();
    }

    /**
     * Any failure, including no app able to handle ACTION_SEND, is logged and told to the user.
     */
    public static void shareUrl(Context context, Uri uri) {
        try {
            // Decoding turns escapes such as %3D back into '=', so the shared text shows a
            // readable URL.
            String url = decodeUri(uri);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String shareBody = "Listen to this great track free on dBstream" + "\n\n";
            shareBody = shareBody + url;
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            context.startActivity(shareIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Share Error", Toast.LENGTH_SHORT).show();
        }
    }

    private static String decodeUri(Uri src) throws UnsupportedEncodingException {
        // The checked exception cannot actually occur here, because every Java platform must
        // support UTF-8.
        return URLDecoder.decode(src.toString(), "UTF-8");
    }
}
