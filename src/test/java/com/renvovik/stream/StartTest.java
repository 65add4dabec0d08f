/*
 * Checks with Robolectric how the app starts and how its main screen behaves. It covers the
 * launcher path, which passes through the intro to the main screen, and the help path, which pages
 * through the intro. It also covers the order in which the main screen handles back, the options
 * menu, and when the rate prompt appears. Each test starts activities from intents, then checks
 * views, the next intent the app started, or the latest dialog.
 */
package com.renvovik.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;

import com.renvovik.stream.feature.intro.IntroActivity;
import com.renvovik.stream.feature.mainscreen.MainActivity;

import hotchemi.android.rate.AppRate;

import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class StartTest extends AppTest {

    @Test
    public void launcherSkipsTheIntroToTheMainScreen() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        // The component is resolved from the package manager rather than named, so the test
        // exercises whichever activity the manifest declares as the launcher.
        launcher.setComponent(app().getPackageManager().resolveActivity(launcher, 0).getComponentInfo().getComponentName());
        Activity intro = start(launcher);

        // Without FROM_HELP the intro finishes at once and builds no pager, so the launch forwards
        // straight on.
        assertTrue(intro instanceof IntroActivity);
        assertTrue(intro.isFinishing());
        assertNull(intro.findViewById(R.id.pager));
        MainActivity main = start(nextActivity());
        assertNotNull(main.findViewById(R.id.pager));
    }

    @Test
    public void helpPagesFollowThePageAndTheLastOneOpensTheMainScreen() {
        // FROM_HELP set to true keeps the intro open on its pages instead of forwarding.
        IntroActivity intro = start(new Intent(app(), IntroActivity.class).putExtra(IntroActivity.FROM_HELP, true));
        ViewPager pager = intro.findViewById(R.id.pager);
        assertEquals(5, pager.getAdapter().getCount());

        pager.setCurrentItem(2);
        // idle() lets the page-change callbacks run before the title, subtitle and bullet colors
        // are read.
        idle();
        assertEquals("Swipe", intro.title.getText().toString());
        assertEquals("Swipe to access playlists and queue", intro.subTitle.getText().toString());
        // At page index 2, bullet3 is expected in plColor and bullet2 in mainColor, so the current
        // page's bullet is the one that changes color.
        assertEquals(app().getResources().getColor(R.color.mainColor), color(intro, R.id.bullet2));
        assertEquals(app().getResources().getColor(R.color.plColor), color(intro, R.id.bullet3));

        pager.setCurrentItem(4);
        idle();
        assertEquals("Warning", intro.title.getText().toString());
        // Reaching the last page (index 4) starts nothing by itself; only the bStart click opens
        // the main screen.
        assertNull(nextActivity());
        click(intro.findViewById(R.id.bStart));
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    /**
     * Casts the view's background to ColorDrawable, so a bullet whose background is not a plain
     * color throws ClassCastException here.
     */
    private static int color(Activity activity, int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void mainScreenHasItsPagesPlayerAndBackOrder() {
        MainActivity main = launchHome();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        assertEquals("HOME", pager.getAdapter().getPageTitle(0));
        assertEquals("SEARCH", pager.getAdapter().getPageTitle(1));
        assertTrue(main.findViewById(R.id.pager_title_strip).isShown());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvListEmptyQueue).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvBottomEmptyQueue).getVisibility());

        // An open bottom sheet closes first.
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(main.findViewById(R.id.bottomSheet));
        // The one-second runs let the sheet finish settling both before and after back is pressed.
        sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        run(Duration.ofSeconds(1));
        main.onBackPressed();
        run(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());

        // Then an open playlist goes back to the grids.
        tapCell((AdapterView<?>) main.findViewById(R.id.gridViewAuto), 0);
        // Tapping the first cell of gridViewAuto opens a playlist; the wait lasts until the
        // selected view is shown.
        waitFor(() -> main.findViewById(R.id.selectedView).isShown());
        main.onBackPressed();
        assertTrue(main.findViewById(R.id.homeView).isShown());

        // Then the search page goes back to the home page, and only then the app closes.
        pager.setCurrentItem(1);
        // From the search page, back goes to page 0 and the activity stays open; only a second
        // back finishes it.
        main.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void optionsMenuRatesDoesNothingForAdsAndExits() {
        MainActivity main = launch();
        // A PopupMenu is used only to get a Menu object, which onCreateOptionsMenu then fills as
        // it would the action bar's menu.
        Menu menu = new PopupMenu(main, main.findViewById(R.id.pager)).getMenu();
        main.onCreateOptionsMenu(menu);

        assertTrue(main.onOptionsItemSelected(menu.findItem(R.id.bRate)));
        Intent market = nextActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The rate item opens the Play Store details page for the app's own package id.
        assertEquals("market://details?id=com.renvovik.stream", market.getDataString());

        assertTrue(main.onOptionsItemSelected(menu.findItem(R.id.bRemoveAds)));
        // Remove-ads reports the item as handled, yet it starts no activity and keeps the screen
        // open.
        assertNull(nextActivity());
        assertFalse(main.isFinishing());

        // The exit item runs inside assertExits, and afterwards the main activity is expected to
        // be finishing.
        assertExits(() -> main.onOptionsItemSelected(menu.findItem(R.id.bExit)));
        assertTrue(main.isFinishing());
    }

    @Test
    public void ratePromptAsksFromTheSecondLaunchADayAfterInstall() {
        // AppRate keeps one instance for the process; this test's app gets a fresh one.
        ReflectionHelpers.setStaticField(AppRate.class, "singleton", null);
        launch();
        // The first launch shows no rate dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Installed two days ago, as AppRate's own clock tells.
        app().getSharedPreferences("android_rate_pref_file", 0).edit()
                .putLong("android_rate_install_date", new Date().getTime() - Duration.ofDays(2).toMillis()).commit();
        // commit() writes synchronously, so this second launch reads an install date two days
        // back. With a second launch and more than a day gone, the prompt shows.
        launch();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
