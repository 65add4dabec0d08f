/*
 * Starts the app through the launcher activity its manifest declares, with a local
 * FanBurstServer's address published in the fanburst.api system property. Robolectric builds that
 * first activity, and the intent it starts is then built as the main screen. The run waits until
 * the trending grid has cells, then prints the screen's class, each pager page title and both
 * playlist grids. The server is stopped in finally, so an exception at any step still shuts it
 * down.
 */
package com.renvovik.stream;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import fanburst.FanBurstServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Start example: launches the app as Android would, from the launcher activity of its manifest,
 * against the API stand-in of stubs/ on this machine, follows the hand-off to the main screen and
 * prints what that screen shows. Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        FanBurstServer api = new FanBurstServer();
        // Set before any activity is built, so anything that reads fanburst.api during setup
        // already sees the local server's URL.
        System.setProperty("fanburst.api", api.url());
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Restricting the MAIN/LAUNCHER query to this package makes resolveActivity return
            // this app's manifest entry rather than another launcher.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
            Activity intro = Robolectric.buildActivity(
                    Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
            // Robolectric records started activities instead of launching them, so the intro's
            // hand-off is taken from its shadow; if it started nothing, next is null and the next
            // line throws.
            Intent next = shadowOf(intro).getNextStartedActivity();
            Activity main = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            GridView trending = main.findViewById(R.id.gridViewAuto);
            // Polls at most 100 times, 50 ms apart (about 5 s): each sleep gives real time for the
            // response, and each idle runs what was posted to the main looper; if the grid stays
            // empty, the output just lists no trending playlists.
            for (int i = 0; i < 100 && trending.getChildCount() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            ViewPager pager = main.findViewById(R.id.pager);
            System.out.println("Screen: " + main.getClass().getSimpleName());
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                System.out.println("Page " + i + ": " + pager.getAdapter().getPageTitle(i));
            }
            System.out.println("Trending playlists:");
            print(trending);
            System.out.println("User playlists:");
            print(main.findViewById(R.id.gridViewUser));
        } finally {
            api.stop();
        }
    }

    /** Prints each cell's name, or the "new playlist" label where that cell shows it. */
    private static void print(GridView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            View newPlaylist = cell.findViewById(R.id.tvNewPlaylist);
            // The null check covers cells without a tvNewPlaylist view; the label is used only
            // while it is VISIBLE, otherwise the playlist name is printed.
            int textId = newPlaylist != null && newPlaylist.getVisibility() == View.VISIBLE
                    ? R.id.tvNewPlaylist : R.id.tvPlaylistName;
            System.out.println("  " + ((TextView) cell.findViewById(textId)).getText());
        }
    }
}
