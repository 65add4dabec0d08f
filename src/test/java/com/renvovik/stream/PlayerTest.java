/*
 * Drives playback through the UI and through intents sent straight to MusicService, then checks
 * the shared state, the bottom player's icons and times, toasts, the notification and system
 * hooks. Most tests begin with play(), which searches "night" and taps a row so that result list
 * becomes the queue; the rest build a queue with send(). ShadowMediaPlayer supplies durations,
 * preparation delays and errors, and run() advances virtual time. Every press() and send() calls
 * serve() before state is read; broadcasts are followed by idle().
 */
package com.renvovik.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renvovik.stream.feature.mainscreen.MainActivity;
import com.renvovik.stream.feature.player.MusicService;
import com.renvovik.stream.feature.tracklists.Track;
import com.renvovik.stream.feature.tracklists.TrackRecyclerAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class PlayerTest extends AppTest {

    /**
     * main, results and tracks are set by play(); tests that skip play() must set main themselves
     * before using control() or text().
     */
    private MainActivity main;
    private RecyclerView results;
    private ArrayList<Track> tracks;

    /** Launches the app, searches "night" and taps the result at position. */
    private MusicService play(int position) {
        main = launch();
        results = search(main, "night", 20);
        tracks = ((TrackRecyclerAdapter) results.getAdapter()).getTracks();
        tapRow(results, position);
        // The returned service is what the notification tests read the foreground notification
        // from.
        return serve();
    }

    /** A control of the bottom player (the track pages hold a bPause of their own). */
    private View control(int id) {
        // Looking the id up from the activity could return a track page's button, so the search
        // starts at bottomSection.
        return main.findViewById(R.id.bottomSection).findViewById(id);
    }

    private void press(int id) {
        click(control(id));
        serve();
    }

    private int icon(int id) {
        // Icons are compared by the resource id the drawable was created from, e.g. ic_media_play
        // after a pause.
        return shadowOf(((ImageButton) control(id)).getDrawable()).getCreatedFromResId();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void send(String action, Track track, Track... queue) {
        Intent intent = new Intent(app(), MusicService.class).setAction(action);
        // A null track leaves out the TRACK extra and an empty queue leaves out BROADCAST_QUEUE,
        // so send(ACTION_CLEAR_QUEUE, null) carries only the action.
        if (track != null) {
            intent.putExtra(MusicService.TRACK, (Parcelable) track);
        }
        if (queue.length > 0) {
            intent.putParcelableArrayListExtra(MusicService.BROADCAST_QUEUE, new ArrayList<>(Arrays.asList(queue)));
        }
        app().startService(intent);
        serve();
    }

    @Test
    public void tappedRowPlaysWithItsListAsQueueAndIsHighlighted() {
        play(2);
        assertEquals(tracks.get(2), state.getCurrentTrack());
        assertEquals(tracks, state.getTrackQueue());
        assertTrue(state.isPlaying());
        assertTrue(state.getCurrentTrack().getTrackUrl().endsWith("/stream?client_id=YOUR_FANBURST_CLIENT_ID"));
        // The row highlight is checked only after 1.5 s of virtual time: row 2 takes mainColor and
        // its neighbour stays transparent.
        run(Duration.ofMillis(1500));
        assertEquals(app().getResources().getColor(R.color.mainColor), rowColor(2));
        assertEquals(Color.TRANSPARENT, rowColor(1));
    }

    private int rowColor(int position) {
        View row = results.findViewHolderForAdapterPosition(position).itemView;
        // The cast assumes the isPlaying view's background is a plain ColorDrawable.
        return ((ColorDrawable) row.findViewById(R.id.isPlaying).getBackground()).getColor();
    }

    /** Lets the pager's own scrolling run to its end. */
    private static void settle(ViewPager pager) {
        // 50 steps of 20 ms give one second of virtual time; each step calls computeScroll itself,
        // since the pager's scroller only advances when that is called.
        for (int i = 0; i < 50; i++) {
            run(Duration.ofMillis(20));
            pager.computeScroll();
        }
    }

    @Test
    public void playerControlsDriveTheService() {
        play(2);
        press(R.id.bPause);
        assertFalse(state.isPlaying());
        assertEquals(R.drawable.ic_media_play, icon(R.id.bPause));
        // A pause gives the audio focus back.
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        // A pause must abandon focus with the same listener that requested it.
        assertEquals(shadowOf(audio).getLastAudioFocusRequest().listener, shadowOf(audio).getLastAbandonedAudioFocusListener());
        press(R.id.bPause);
        assertTrue(state.isPlaying());
        assertEquals(R.drawable.ic_media_pause, icon(R.id.bPause));

        // Two seconds of playback move the elapsed time off 0:00, while the total shows 3:00, i.e.
        // 180000 ms.
        run(Duration.ofSeconds(2));
        assertNotEquals("0:00", text(R.id.tvTime0));
        assertEquals("3:00", text(R.id.tvTime1));
        SeekBar seekBar = (SeekBar) main.findViewById(R.id.sbProgress);
        // Progress is in milliseconds, so 60000 is 1:00; the seek is applied on
        // onStopTrackingTouch, and 150 ms later the time reads 1:0x.
        seekBar.setProgress(60000);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        serve();
        run(Duration.ofMillis(150));
        assertTrue(text(R.id.tvTime0).startsWith("1:0"));

        // Back before the next track has played a second goes back through the history.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 60000));
        press(R.id.bNext);
        assertEquals(tracks.get(3), state.getCurrentTrack());
        press(R.id.bBack);
        assertEquals(tracks.get(2), state.getCurrentTrack());

        press(R.id.bRepeat);
        assertTrue(state.isRepeat());
        assertEquals(R.drawable.ic_repeat_on, icon(R.id.bRepeat));
        press(R.id.bShuffle);
        assertEquals("Shuffled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swipingTheTrackPagerLoadsThatTrack() {
        play(2);
        ViewPager pager = (ViewPager) main.findViewById(R.id.pagerTrack);
        assertEquals(2, pager.getCurrentItem());
        settle(pager);
        pager.beginFakeDrag();
        // Six leftward drags of 10% of the width (60% of a page), 16 ms apart, carry the pager
        // past halfway, so on release it moves on to item 3.
        for (int i = 0; i < 6; i++) {
            run(Duration.ofMillis(16));
            pager.fakeDragBy(-pager.getWidth() * 0.1f);
        }
        pager.endFakeDrag();
        settle(pager);
        serve();
        assertEquals(tracks.get(3), state.getCurrentTrack());
    }

    @Test
    public void aDragThatSnapsBackLoadsNothing() {
        play(0);
        ViewPager pager = (ViewPager) main.findViewById(R.id.pagerTrack);
        settle(pager);
        pager.beginFakeDrag();
        run(Duration.ofMillis(16));
        // A 2% drag is too short to change page, so the pager snaps back to item 0 and no service
        // intent is left waiting.
        pager.fakeDragBy(-pager.getWidth() * 0.02f);
        pager.endFakeDrag();
        settle(pager);
        assertEquals(0, pager.getCurrentItem());
        assertNull(shadowOf(app()).peekNextStartedService());
    }

    @Test
    public void queueActionsAreFollowedByTheQueueList() {
        main = launch();
        serve();
        RecyclerView queue = (RecyclerView) main.findViewById(R.id.rvQueue);
        Track a = HomeTest.track("t1", "A");
        Track b = HomeTest.track("t2", "B");
        Track c = HomeTest.track("t3", "C");

        send(MusicService.ACTION_ADD_TO_QUEUE, a);
        assertEquals(1, queue.getAdapter().getItemCount());
        assertFalse(main.findViewById(R.id.tvListEmptyQueue).isShown());
        // With a null track and a queue extra, ADD_TO_QUEUE takes the whole list: a, b and c give
        // three rows, the earlier a not counted twice.
        send(MusicService.ACTION_ADD_TO_QUEUE, null, a, b, c);
        assertEquals(3, queue.getAdapter().getItemCount());
        send(MusicService.ACTION_REMOVE_FROM_QUEUE, b);
        assertEquals(Arrays.asList(a, c), state.getTrackQueue());
        // UPDATE_QUEUE replaces the queue instead of adding to it: [a, c] becomes [b], one row.
        send(MusicService.ACTION_UPDATE_QUEUE, null, b);
        assertEquals(1, queue.getAdapter().getItemCount());
        send(MusicService.ACTION_CLEAR_QUEUE, null);
        assertEquals(0, queue.getAdapter().getItemCount());
        assertTrue(main.findViewById(R.id.tvListEmptyQueue).isShown());
    }

    @Test
    public void queueAndControlRules() {
        main = launch();
        Track a = HomeTest.track("t1", "A");
        Track b = HomeTest.track("t2", "B");
        Track c = HomeTest.track("t3", "C");
        // Loads c as the current track with the queue [a, b, c], so c is last and the skip below
        // wraps.
        send(MusicService.ACTION_LOAD_TRACK, c, a, b, c);

        send(MusicService.ACTION_ADD_TO_QUEUE, a);
        // Adding a track already queued only toasts; the queue stays at three.
        assertEquals("Already added", ShadowToast.getTextOfLatestToast());
        assertEquals(3, state.getTrackQueue().size());

        // Next wraps from the last track to the first.
        send(MusicService.ACTION_SKIP, null);
        assertEquals(a, state.getCurrentTrack());

        // Past the first second, previous restarts the same track.
        run(Duration.ofSeconds(6));
        // The "m:ss" strings compare correctly as text while minutes stay single-digit, e.g.
        // "0:05" >= "0:05" and "0:02" < "0:03".
        assertTrue(text(R.id.tvTime0).compareTo("0:05") >= 0);
        send(MusicService.ACTION_REWIND, null);
        run(Duration.ofMillis(150));
        assertEquals(a, state.getCurrentTrack());
        assertTrue(text(R.id.tvTime0).compareTo("0:03") < 0);

        // At the end, a track repeats only with repeat on.
        send(MusicService.ACTION_TOGGLE_REPEAT, null);
        // 181 s runs just past the end of a 3:00 track; with repeat on, a starts again.
        run(Duration.ofSeconds(181));
        assertEquals(a, state.getCurrentTrack());
        send(MusicService.ACTION_TOGGLE_REPEAT, null);
        run(Duration.ofSeconds(181));
        serve();
        assertEquals(b, state.getCurrentTrack());

        send(MusicService.ACTION_TOGGLE_SHUFFLE, null);
        // Shuffle keeps the same three tracks; their order is not checked.
        assertEquals(3, state.getTrackQueue().size());
        assertTrue(state.getTrackQueue().containsAll(Arrays.asList(a, b, c)));

        // Removing the current track stops it; play then starts the queue's head.
        send(MusicService.ACTION_REMOVE_FROM_QUEUE, b);
        assertNull(state.getCurrentTrack());
        send(MusicService.ACTION_PLAY_PAUSE, null);
        assertEquals(state.getTrackQueue().get(0), state.getCurrentTrack());

        // Clearing the queue stops the playing track, its headphone watch too.
        send(MusicService.ACTION_CLEAR_QUEUE, null);
        // After clearing, no receiver for AUDIO_BECOMING_NOISY is left registered.
        assertTrue(shadowOf(app()).getReceiversForIntent(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY)).isEmpty());
        send(MusicService.ACTION_PLAY_PAUSE, null);
        assertEquals("Queue Empty", ShadowToast.getTextOfLatestToast());
        assertFalse(state.isPlaying());
    }

    @Test
    public void timerShowsHoursOnlyWhenThereAreAny() {
        // 65000 ms is 1:05; 3725000 ms is 1 h 2 min 5 s, shown as 1:2:05, so minutes are not
        // padded when hours are shown.
        assertEquals("1:05", MusicService.milliSecondsToTimer(65000));
        assertEquals("1:2:05", MusicService.milliSecondsToTimer(3725000));
    }

    @Test
    public void notificationControlsPlaybackAndCloseKillsTheApp() throws Exception {
        MusicService service = play(2);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(tracks.get(2).getTrackName(), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(4, notification.actions.length);
        // Expected action order, so index 1 is play/pause and index 3 is kill.
        String[] actions = {MusicService.ACTION_REWIND, MusicService.ACTION_PLAY_PAUSE,
                MusicService.ACTION_SKIP, MusicService.ACTION_KILL};
        for (int i = 0; i < 4; i++) {
            assertEquals(actions[i], shadowOf(notification.actions[i].actionIntent).getSavedIntent().getAction());
        }

        notification.actions[1].actionIntent.send();
        serve();
        assertFalse(state.isPlaying());
        notification.actions[3].actionIntent.send();
        // The kill action is expected to end the process, so the serve() that handles it runs
        // inside assertExits, and the kill flag is checked afterwards.
        assertExits(this::serve);
        assertTrue(state.isKill());
    }

    @Test
    public void mediaButtonsHeadphonesCallsAndFocusLossPause() {
        MusicService service = play(2);
        Intent button = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
        app().sendBroadcast(button);
        idle();
        assertEquals(tracks.get(3), state.getCurrentTrack());
        assertTrue(state.isPlaying());

        app().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        idle();
        assertFalse(state.isPlaying());

        // Each press resumes playback, so each following interruption (ringing call, then focus
        // loss) starts from playing.
        press(R.id.bPause);
        TelephonyManager telephony = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        idle();
        assertFalse(state.isPlaying());

        press(R.id.bPause);
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        // Robolectric delivers no focus changes, so the requested listener is called directly with
        // AUDIOFOCUS_LOSS.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        idle();
        assertFalse(state.isPlaying());
    }

    @Test
    public void streamErrorSkipsToTheNextTrack() {
        // The provider runs only when a source is prepared, after play() has set tracks; only
        // track 2's URL gets an error scheduled 1000 ms into playback.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(180000, 0);
            if (source.equals(DataSource.toDataSource(tracks.get(2).getTrackUrl()))) {
                info.scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, -1004);
            }
            return info;
        });
        play(2);
        // 1.5 s passes the 1000 ms error offset, so the error has fired and the service has moved
        // to track 3.
        run(Duration.ofMillis(1500));
        serve();
        assertEquals("Network Error", ShadowToast.getTextOfLatestToast());
        assertEquals(tracks.get(3), state.getCurrentTrack());
    }
}
