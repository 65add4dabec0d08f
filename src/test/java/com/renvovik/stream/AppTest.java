package com.renvovik.stream;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.renvovik.stream.feature.mainscreen.MainActivity;
import com.renvovik.stream.feature.player.AudioPlayerState;
import com.renvovik.stream.feature.player.MusicService;
import com.renvovik.stream.feature.search.SearchMusicFragment;
import com.renvovik.stream.util.RxBus;

import fanburst.FanBurstServer;

import java.io.IOException;
import java.net.URI;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Runs the app as Android would, under Robolectric, against the API stand-in of stubs/: activities
 * are built from the intents the app starts, and MusicService gets the intents the app sends it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static FanBurstServer api;

    private final List<ActivityController<?>> activities = new ArrayList<>();
    private ServiceController<MusicService> service;
    private int startId;
    private Subscription states;

    /** The last state MusicService published. */
    protected AudioPlayerState state;

    @BeforeClass
    public static void startApi() throws IOException {
        api = new FanBurstServer();
        System.setProperty("fanburst.api", api.url());
    }

    @AfterClass
    public static void stopApi() {
        api.stop();
    }

    /** The API goes away, so every call fails until apiBack(). */
    protected static void apiDown() {
        api.stop();
    }

    protected static void apiBack() throws IOException {
        api = new FanBurstServer(URI.create(api.url()).getPort());
    }

    @Before
    public void setUpApp() {
        // The device plays every stream: three minutes long, prepared at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        states = RxBus.getInstance().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof AudioPlayerState) {
                    state = (AudioPlayerState) event;
                }
            }
        });
    }

    @After
    public void tearDownApp() {
        idle();
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).pause().stop().destroy();
        }
        if (service != null) {
            service.destroy();
        }
        states.unsubscribe();
        idle();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Builds and shows the activity that the intent names. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            activities.add(controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> controller : activities) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError("not started here: " + activity);
    }

    /** Hands a running activity a new intent, as Android does to one on top. */
    protected void deliver(Activity activity, Intent intent) {
        controller(activity).newIntent(intent);
        idle();
    }

    /** Leaves and destroys a running activity. */
    protected void destroy(Activity activity) {
        ActivityController<?> controller = controller(activity);
        activities.remove(controller);
        controller.pause().stop().destroy();
        idle();
    }

    /** The activity the app started last, or null. */
    protected static Intent nextActivity() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Starts the launcher activity of the manifest and follows it to the main screen. */
    protected MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        launcher.setComponent(app().getPackageManager().resolveActivity(launcher, 0).getComponentInfo().getComponentName());
        start(launcher);
        return start(nextActivity());
    }

    /** Launches the app and waits for the home page's trending playlists. */
    protected MainActivity launchHome() {
        MainActivity main = launch();
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gridViewAuto);
        waitFor(() -> grid.getCount() > 0);
        return main;
    }

    /** Hands MusicService every intent the app sent it, in order, and returns the service. */
    protected MusicService serve() {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            if (service == null) {
                service = Robolectric.buildService(MusicService.class, intent).create();
            }
            service.get().onStartCommand(intent, 0, ++startId);
            idle();
        }
        return service == null ? null : service.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock run, so animations, delays and playback move on. */
    protected static void run(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Waits, a few seconds at most, for answers from the API to reach the main thread. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    protected static void click(View view) {
        assertTrue("not shown: " + view, view.isShown());
        view.performClick();
        idle();
    }

    protected static void click(Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a row of a list, waiting for it to be laid out. */
    protected static void tapRow(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Taps the option button of a list row. */
    protected static void tapOption(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.bOption));
    }

    protected static void tapCell(AdapterView<?> grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, 0);
        idle();
    }

    /** Scrolls a list down to its end. */
    protected static void scrollToEnd(RecyclerView list) {
        idle();
        list.scrollBy(0, 100000);
        idle();
    }

    /** Searches from the SEARCH page and waits for the results list to hold found rows. */
    protected static RecyclerView search(MainActivity main, String text, int found) {
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        idle();
        View page = fragment(main, SearchMusicFragment.class).getView();
        ((EditText) page.findViewById(R.id.etSearch)).setText(text);
        click(page.findViewById(R.id.bSearch));
        RecyclerView results = (RecyclerView) page.findViewById(R.id.recyclerView);
        waitFor(() -> results.getAdapter().getItemCount() == found);
        return results;
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Runs the action and checks that it ends the process, which is trapped here. */
    protected static void assertExits(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitTrapped();
            }
        });
        try {
            action.run();
            fail("the app did not exit");
        } catch (RuntimeException e) {
            Throwable cause = e;
            while (cause != null && !(cause instanceof ExitTrapped)) {
                cause = cause.getCause();
            }
            if (cause == null) {
                throw e;
            }
        } finally {
            System.setSecurityManager(previous);
        }
    }

    private static class ExitTrapped extends SecurityException {
    }
}
