/*
 * Follows shared track links built by DynamicLinksUtil as VIEW intents resolved through the
 * manifest: MainActivity receives them and hands off to DynamicLinkActivity with the track id. The
 * tests cover a link delivered to a main screen that is already running, a link whose track plays
 * as a one-track queue, and an unknown id that shows an error toast and finishes.
 */
package com.renvovik.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.renvovik.stream.feature.dynamiclink.DynamicLinkActivity;
import com.renvovik.stream.feature.mainscreen.MainActivity;
import com.renvovik.stream.util.DynamicLinksUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LinkTest extends AppTest {

    /** Opens a shared track link as Android would: the activity that takes it, then its hand-off. */
    private Activity open(String trackId) {
        assertTrue(start(link(trackId)) instanceof MainActivity);
        Intent next = nextActivity();
        assertEquals(DynamicLinkActivity.class.getName(), next.getComponent().getClassName());
        return start(next);
    }

    private static Intent link(String trackId) {
        Intent view = new Intent(Intent.ACTION_VIEW, DynamicLinksUtil.createLink(trackId).getUri());
        // Pinning the resolved component lets start() build exactly the activity Android would
        // route this link to.
        view.setComponent(app().getPackageManager().resolveActivity(view, 0).getComponentInfo().getComponentName());
        return view;
    }

    @Test
    public void aLinkGivenToTheRunningMainScreenIsFollowed() {
        MainActivity main = launch();
        // Nothing was started by the launch itself, so the intent read after deliver() comes from
        // the link.
        assertNull(nextActivity());
        deliver(main, link("t5"));
        Intent next = nextActivity();
        assertEquals(DynamicLinkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t5", next.getStringExtra("trackId"));
    }

    @Test
    public void sharedLinkPlaysItsTrack() {
        Activity link = open("t5");
        // The link activity finishes once it has handed the track on; serve() then runs before the
        // playback state is read.
        waitFor(link::isFinishing);
        serve();
        assertEquals("t5", state.getCurrentTrack().getTrackId());
        assertEquals(1, state.getTrackQueue().size());
    }

    @Test
    public void linkToAnUnknownTrackSaysSo() {
        Activity link = open("t999");
        waitFor(() -> "Error loading track".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(link.isFinishing());
    }
}
