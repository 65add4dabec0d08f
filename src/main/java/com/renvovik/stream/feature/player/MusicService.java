/*
 * Plays audio in the background with a single MediaPlayer. Action intents reach it through
 * onStartCommand, media-button key events through remoteControlReceiver, and phone-ringing,
 * audio-focus and headphone-unplug events through their listeners; all of these paths share the
 * queue, the current track and a stack of already-loaded tracks. loadTrack prepares a stream
 * asynchronously, and when the device is online onPrepared then starts playback, posts the media
 * notification and begins a 100 ms progress loop. Each state change is published on the RxBus as
 * an AudioPlayerState, and positions are published as AudioPlayerProgressState. onCreate must run
 * before any command, because it builds the player, the Wi-Fi lock and the system managers that
 * other methods use without null checks.
 */
package com.renvovik.stream.feature.player;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.renvovik.stream.R;
import com.renvovik.stream.application.DBStreamApplication;
import com.renvovik.stream.feature.mainscreen.MainActivity;
import com.renvovik.stream.feature.tracklists.Track;
import com.renvovik.stream.util.RxBus;

import java.util.ArrayList;
import java.util.Random;
import java.util.Stack;

public class MusicService extends Service implements
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener {

    public static final String TAG = MusicService.class.getSimpleName();

    private LocalBroadcastManager localBroadcastManager;

    /**
     * Created in onCreate and set to null only by relaxResources; most methods call it without a
     * null check, so they must not run after the service is destroyed.
     */
    private MediaPlayer mp = null;
    private ArrayList<Track> trackQueue = new ArrayList<>();
    private Track currentTrack;
    /**
     * Each successful loadTrack pushes its track here, including the one now playing, so the top
     * of the stack is the current track; backTrack pops twice to reach the previous one.
     */
    private Stack<Track> playedQueue = new Stack<Track>();
    private AudioManager audioManager;
    private NotificationManager notificationManager;
    private static final int NOTIFICATION_ID = 4;
    /**
     * Registered in startPlayBack and unregistered in stopPlayBack and relaxResources, so it is
     * active only while a track plays.
     */
    private NoisyAudioStreamReceiver myNoisyAudioStreamReceiver = new NoisyAudioStreamReceiver();
    private IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    private Notification notification = null;
    private final Random rand = new Random();
    private boolean shuffle = false;
    private boolean repeat = false;
    private boolean kill = false;
    private WifiManager.WifiLock wifiLock;
    Handler handler = new Handler();
    /**
     * Last value passed to broadCastMediaInfo. It is true only from loadTrack's broadcast until
     * the next broadcast, and ACTION_REQUEST_MEDIA_INFO sends it again unchanged.
     */
    private boolean isPreparing = false;
    /**
     * Reposts itself every 100 ms. Once startPlayBack posts it, it keeps publishing position and
     * length until stopPlayBack or relaxResources removes its callbacks, and it reads mp on each
     * run.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            long progress = mp.getCurrentPosition();
            long duration = mp.getDuration();
            broadCastProgress(progress, duration);
            handler.postDelayed(this, 100);
        }
    };


    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            // Only a ringing call pauses playback; this listener does nothing when a call is
            // answered or ends, and does not resume.
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                if (mp.isPlaying()) {
                    playPause();
                }

            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only a permanent focus loss is handled; transient loss and ducking fall through and
            // leave playback as it is.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (mp.isPlaying()) {
                        stopPlayBack();
                    }
                    // Broadcasts even when nothing was playing, so listeners see isPreparing
                    // cleared.
                    broadCastMediaInfo(false);
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        ((DBStreamApplication) getApplication()).getDiComponent().inject(this);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        WifiManager wms = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The Wi-Fi lock keeps the radio up for streaming. setUpAsForeground acquires it, and
        // stopPlayBack and relaxResources release it.
        wifiLock = wms.createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        if (mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        // Registered once here; relaxResources unregisters it without a guard, which relies on
        // this registration.
        registerReceiver(remoteControlReceiver, new IntentFilter(Intent.ACTION_MEDIA_BUTTON));
        // Creating the player here means mp already exists when the first command reaches
        // onStartCommand.
        createMediaPlayerIfNeeded();
    }

    /**
     * Makes this service the prepared, completion and error listener, so the callbacks below drive
     * playback. An existing player is left untouched.
     */
    void createMediaPlayerIfNeeded() {
        if (mp == null) {
            mp = new MediaPlayer();
            mp.setOnPreparedListener(this);
            mp.setOnCompletionListener(this);
            mp.setOnErrorListener(this);
        }
    }

    /**
     * Action strings that onStartCommand accepts. The notification buttons send PLAY_PAUSE,
     * REWIND, SKIP and KILL through getPendingIntent.
     */
    public static final String ACTION_REQUEST_MEDIA_INFO = "com.renvovik.stream.action.REQUEST_MEDIA_INFO";
    public static final String ACTION_PLAY_PAUSE = "com.renvovik.stream.action.PLAY_PAUSE";
    public static final String ACTION_SKIP = "com.renvovik.stream.action.SKIP";
    public static final String ACTION_REWIND = "com.renvovik.stream.action.REWIND";
    public static final String ACTION_LOAD_TRACK = "com.renvovik.stream.action.LOAD_TRACK";
    public static final String ACTION_UPDATE_PROGRESS = "com.renvovik.stream.action.UPDATE_PROGRESS";
    public static final String ACTION_SHUFFLE = "com.renvovik.stream.action.SHUFFLE";
    public static final String ACTION_TOGGLE_REPEAT = "com.renvovik.stream.action.TOGGLE_REPEAT";
    public static final String ACTION_TOGGLE_SHUFFLE = "com.renvovik.stream.action.TOGGLE_SHUFFLE";
    public static final String ACTION_UPDATE_QUEUE = "com.renvovik.stream.action.UPDATE_QUEUE";
    public static final String ACTION_ADD_TO_QUEUE = "com.renvovik.stream.action.ADD_TO_QUEUE";
    public static final String ACTION_REMOVE_FROM_QUEUE = "com.renvovik.stream.action.REMOVE_FROM_QUEUE";
    public static final String ACTION_CLEAR_QUEUE = "com.renvovik.stream.action.CLEAR_QUEUE";
    public static final String ACTION_KILL = "com.renvovik.stream.action.KILL";

    /**
     * Dispatches on the intent's action, and an unknown action does nothing. START_NOT_STICKY
     * keeps the system from restarting the service with a null intent, which intent.getAction()
     * here could not handle.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if (action.equals(ACTION_SKIP)) {
            nextTrack();
        } else if (action.equals(ACTION_PLAY_PAUSE)) {
            playPause();
        } else if (action.equals(ACTION_REWIND)) {
            backTrack();
        } else if (action.equals(ACTION_LOAD_TRACK)) {
            prepareLoadTrack(intent);
        } else if (action.equals(ACTION_REQUEST_MEDIA_INFO)) {
            broadCastMediaInfo(isPreparing);
        } else if (action.equals(ACTION_UPDATE_PROGRESS)) {
            updateProgress(intent);
        } else if (action.equals(ACTION_TOGGLE_REPEAT)) {
            toggleRepeat();
        } else if (action.equals(ACTION_TOGGLE_SHUFFLE)) {
            toggleShuffle();
        } else if (action.equals(ACTION_UPDATE_QUEUE)) {
            updateQueue(intent);
        } else if (action.equals(ACTION_ADD_TO_QUEUE)) {
            addToQueue(intent);
        } else if (action.equals(ACTION_REMOVE_FROM_QUEUE)) {
            removeFromQueue(intent);
        } else if (action.equals(ACTION_CLEAR_QUEUE)) {
            clearQueue();
        } else if (action.equals(ACTION_SHUFFLE)) {
            shuffleQueue();
        } else if (action.equals(ACTION_KILL)) {
            kill();
        }

        return START_NOT_STICKY;
    }

    /**
     * kill is set before the broadcast so listeners receive kill=true. stopSelf does not destroy
     * the service at once, so mp still exists when the broadcast reads mp.isPlaying().
     */
    private void kill() {
        kill = true;
        stopSelf();
        broadCastMediaInfo(false);
    }

    private void clearQueue() {
        // A playing track is stopped first, so its locks, receiver and progress loop go with it.
        if (mp.isPlaying()) {
            stopPlayBack();
        }
        trackQueue.clear();
        currentTrack = null;
        // reset returns the player to idle and drops its data source; with currentTrack null, the
        // next playPause loads the head of the new queue.
        mp.reset();
        broadCastMediaInfo(false);
    }

    /**
     * A single TRACK extra takes priority over a BROADCAST_QUEUE list. Duplicates by Track.equals
     * are skipped, with a toast only in the single-track case. Tracks are appended and the current
     * track is not changed.
     */
    private void addToQueue(Intent intent) {
        Track track = intent.getExtras().getParcelable(TRACK);
        ArrayList<Track> tracks = intent.getExtras().getParcelableArrayList(BROADCAST_QUEUE);
        if (track != null) {
            if (trackQueue.contains(track)) {
                Toast.makeText(getApplicationContext(), "Already added", Toast.LENGTH_SHORT).show();
            } else {
                trackQueue.add(track);
            }
        } else if (tracks != null) {
            for (Track item : tracks) {
                if (!trackQueue.contains(item)) trackQueue.add(item);
            }
        }
        broadCastMediaInfo(false);
    }

    private void removeFromQueue(Intent intent) {
        Track track = intent.getExtras().getParcelable(TRACK);
        trackQueue.remove(track);
        // Removing the current track resets the player and clears currentTrack, so a later
        // playPause starts from the head of the queue.
        if (currentTrack != null && currentTrack.equals(track)) {
            mp.reset();
            currentTrack = null;

        }
        broadCastMediaInfo(false);
    }

    /**
     * Replaces the queue with the intent's list, and the current track keeps playing. If that
     * track is not in the new list, nextTrack finds it at index -1, increments to 0 and plays the
     * new head.
     */
    private void updateQueue(Intent intent) {
        trackQueue = intent.getParcelableArrayListExtra(BROADCAST_QUEUE);
        broadCastMediaInfo(false);
    }

    /**
     * Seeks to the millisecond position in BROADCAST_PROGRESS; a missing extra seeks to 0.
     */
    private void updateProgress(Intent intent) {
        int progress = intent.getIntExtra(BROADCAST_PROGRESS, 0);
        mp.seekTo(progress);
    }

    /**
     * Reorders the queue once and leaves the shuffle flag unchanged, so nextTrack keeps stepping
     * in order through the new order.
     */
    private void toggleShuffle() {
        shuffleQueue();
    }

    /**
     * onCompletion reads this flag: with repeat on, a finished track restarts from 0 instead of
     * advancing.
     */
    private void toggleRepeat() {
        repeat = !repeat;
        broadCastMediaInfo(false);
    }

    /**
     * Replaces the whole queue before loading TRACK, so the chosen track's position in that list
     * decides what nextTrack plays after it.
     */
    private void prepareLoadTrack(Intent intent) {
        Track track = intent.getExtras().getParcelable(TRACK);
        trackQueue = intent.getParcelableArrayListExtra(BROADCAST_QUEUE);
        loadTrack(track);
    }

    /**
     * reset comes before setDataSource because MediaPlayer accepts a data source only when idle.
     * prepareAsync returns at once and onPrepared starts the sound later; the broadcast with true
     * marks that gap as preparing. A null track throws at getTrackName and is caught, so
     * currentTrack keeps its old value.
     */
    public void loadTrack(Track track) {

        try {
            Log.i("MYLES", "loadtrack: " + track.getTrackName());
            currentTrack = track;
            mp.reset();
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.setDataSource(track.getTrackUrl());
            mp.prepareAsync();
            // Pushed only after setDataSource and prepareAsync succeed, so a track that failed to
            // load stays out of the back history.
            playedQueue.add(track);
            broadCastMediaInfo(true);
        } catch (Exception e) {
            e.printStackTrace();
            // The track that failed to load is shown as current and stopped.
            broadCastMediaInfo(false);
        }

    }

    /**
     * Handles three cases. An empty queue shows a toast. With no current track it loads the head
     * of the queue, and playback then starts in onPrepared. Otherwise it toggles pause, and the
     * catch covers states where start is not allowed, such as while preparing.
     */
    public void playPause() {
        if (mp == null) {
            return;
        }
        if (trackQueue.size() == 0) {
            Toast.makeText(getApplicationContext(), "Queue Empty", Toast.LENGTH_SHORT).show();
        } else if (currentTrack == null && trackQueue.size() > 0) {
            loadTrack(trackQueue.get(0));
        } else {
            try {
                if (mp.isPlaying()) {
                    stopPlayBack();
                } else {
                    startPlayBack();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            broadCastMediaInfo(false);
        }
    }

    public void startPlayBack() {
        // Starts only if the track has already progressed or the device is online; otherwise it
        // returns without starting anything or broadcasting.
        if (mp.getCurrentPosition() > 0 || MainActivity.isOnline(this)) {
            mp.start();
            // Called after start so the notification reads mp.isPlaying() as true and shows the
            // pause icon.
            setUpAsForeground(currentTrack, true);
            registerReceiver(myNoisyAudioStreamReceiver, intentFilter);
            handler.postDelayed(mUpdateTimeTask, 100);
            // Request audio focus for playback
            audioManager.requestAudioFocus(onAudioFocusChangeListener,
                    // Use the music stream.
                    AudioManager.STREAM_MUSIC,
                    // Request permanent focus.
                    AudioManager.AUDIOFOCUS_GAIN);

        }
    }

    /**
     * Mirrors startPlayBack by pausing and undoing each thing start set up. unregisterReceiver
     * throws if the receiver is not registered, for example when pausing twice, hence the catch.
     */
    public void stopPlayBack() {
        mp.pause();
        setUpAsForeground(currentTrack, false);
        try {
            unregisterReceiver(myNoisyAudioStreamReceiver);
        } catch (Exception e) {
            System.out.println("no receiver attached");
        }
        // Released after setUpAsForeground, which acquires the lock whenever it is not held; in
        // the reverse order the lock would stay held while paused.
        if (wifiLock.isHeld()) wifiLock.release();
        handler.removeCallbacks(mUpdateTimeTask);
        // Other players may take the sound back; startPlayBack asks for the focus again.
        audioManager.abandonAudioFocus(onAudioFocusChangeListener);
    }


    /**
     * After the first second (1000 ms) it restarts the current track. Within that second it goes
     * back: with history [A, B] and B at 500 ms, it pops B, then pops A and reloads it, and
     * loadTrack pushes A again, leaving [A]. With fewer than two entries it does nothing.
     */
    public void backTrack() {
        try {
            if (mp.getCurrentPosition() > 1000) {
                mp.seekTo(0);
            } else if (playedQueue.size() >= 2) {
                // Drops the notification until the reloaded track starts and rebuilds it.
                stopForeground(true);
                playedQueue.pop();
                loadTrack(playedQueue.pop());
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks an empty queue first, then connectivity, so an offline skip only shows a toast and
     * leaves the current track unchanged.
     */
    public void nextTrack() {
        try {
            if (trackQueue.size() == 0) {
                Toast.makeText(getApplicationContext(), "Queue Empty", Toast.LENGTH_SHORT).show();
            } else if (!MainActivity.isOnline(this)) {
                Toast.makeText(getApplicationContext(), "Connection Error", Toast.LENGTH_SHORT).show();
            } else if (shuffle) {
                loadTrack(trackQueue.get((rand.nextInt(trackQueue.size() - 1))));
            } else {
                // Steps forward and wraps around. With 3 tracks and the current at index 2,
                // trackPosition becomes 3, equals positionMax and resets to 0.
                int trackPosition = trackQueue.indexOf(currentTrack);
                int positionMax = trackQueue.size();
                trackPosition++;
                if (trackPosition == positionMax) {
                    trackPosition = 0;
                }
                loadTrack(trackQueue.get(trackPosition));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Repeat restarts in place without touching the notification or the played history. Otherwise
     * nextTrack wraps from the last track to the first, so playback loops through the queue while
     * online.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (repeat) {
            mp.seekTo(0);
            mp.start();
        } else {
            nextTrack();
        }
    }

    /**
     * Runs after loadTrack's prepareAsync. startPlayBack may still decline when offline at
     * position 0, and the broadcast then reports not playing.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        startPlayBack();
        Log.i("MYLES", "onPrepaired");
        broadCastMediaInfo(false);

    }

    /**
     * Hours appear only when non-zero, minutes are not zero-padded and seconds always have two
     * digits. For example, 3,725,000 ms gives 1 hour with 125,000 ms left, which is 2 minutes and
     * 5 seconds, so the result is "1:2:05"; 65,000 ms gives "1:05".
     */
    public static String milliSecondsToTimer(long milliseconds) {

        String finalTimerString = "";
        String secondsString = "";
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        if (hours > 0) {
            finalTimerString = hours + ":";
        }
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        finalTimerString = finalTimerString + minutes + ":" + secondsString;

        return finalTimerString;
    }

    /**
     * Rebuilds the media notification and enters the foreground with it on every call. When not
     * playing, it leaves the foreground at once but keeps the notification, which
     * setOngoing(false) lets the user dismiss. track must be non-null for getTrackName.
     */
    public void setUpAsForeground(Track track, boolean playing) {
        if (!wifiLock.isHeld()) {
            wifiLock.acquire();
        }
        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent pi = PendingIntent.getActivity(this, 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        PendingIntent playPauseIntent = getPendingIntent(ACTION_PLAY_PAUSE);
        PendingIntent previousIntent = getPendingIntent(ACTION_REWIND);
        PendingIntent nextIntent = getPendingIntent(ACTION_SKIP);
        PendingIntent intentToKill = getPendingIntent(ACTION_KILL);
        // The icon comes from mp.isPlaying(), not from the playing argument, so callers update the
        // notification only after start or pause.
        int playPauseIcon = mp.isPlaying() ? R.drawable.notification_pause : R.drawable.notification_play;
        // Actions are added in the order previous, play/pause, next, close, so indices 0, 1 and 2
        // show the first three in the compact view.
        NotificationCompat.MediaStyle mediaStyle = new NotificationCompat.MediaStyle()
                .setShowActionsInCompactView(0, 1, 2);
        Drawable d = getResources().getDrawable(
                R.drawable.ic_launcher);
        // The cast requires ic_launcher to resolve to a bitmap drawable.
        Bitmap bitmap = ((BitmapDrawable) d).getBitmap(); // This gets the Bitmap from the Drawable.

        notification = new NotificationCompat.Builder(this)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setLargeIcon(bitmap)
                .setContentTitle(track.getTrackName())
                .setOngoing(playing)
                .setContentIntent(pi)
                .setStyle(mediaStyle)
                .setTicker("")
                .addAction(new android.support.v4.app.NotificationCompat.Action(R.drawable.notification_prev, "",
                        previousIntent))
                .addAction(new android.support.v4.app.NotificationCompat.Action(playPauseIcon, "",
                        playPauseIntent))
                .addAction(new android.support.v4.app.NotificationCompat.Action(R.drawable.notification_next, "",
                        nextIntent))
                .addAction(new android.support.v4.app.NotificationCompat.Action(R.drawable.notification_close, "",
                        intentToKill))
                .build();
        startForeground(NOTIFICATION_ID, notification);
        if (!playing) {
            stopForeground(false);
        }
    }

    /**
     * Inflates the custom notification layout and returns it without filling any of its views.
     */
    private RemoteViews getComplexNotificationView() {
        RemoteViews notificationView = new RemoteViews(this.getPackageName(),
                R.layout.activity_custom_notification);


        return notificationView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        relaxResources(true);
    }

    /**
     * Undoes what onCreate and startPlayBack set up. After a call with true, mp is null.
     */
    public void relaxResources(boolean releaseMediaPlayer) {
        stopForeground(true);
        if (releaseMediaPlayer && mp != null) {
            mp.reset();
            mp.release();
            mp = null;
        }
        if (wifiLock.isHeld()) {
            wifiLock.release();
        }
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        handler.removeCallbacks(mUpdateTimeTask);
        // Not guarded, because onCreate always registers this receiver.
        unregisterReceiver(remoteControlReceiver);
        // The headphone receiver is registered only while a track plays.
        try {
            unregisterReceiver(myNoisyAudioStreamReceiver);
        } catch (Exception e) {
            System.out.println("no receiver attached");
        }
        audioManager.abandonAudioFocus(onAudioFocusChangeListener);
        // Sets kill without broadcasting.
        kill = true;
    }

    /**
     * Acts on key-down only, so one button press triggers one action rather than one for down and
     * one for up.
     */
    BroadcastReceiver remoteControlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        playPause();
                        break;

                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        nextTrack();
                        break;

                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        backTrack();
                        break;
                }
            }
        }
    };

    /**
     * Request code 0 is shared, yet each action still gets its own PendingIntent, because intents
     * with different actions are not equal under Intent.filterEquals.
     */
    private PendingIntent getPendingIntent(String action) {
        Intent actionIntent = new Intent(getApplicationContext(), MusicService.class);
        actionIntent.setAction(action);
        return PendingIntent.getService(this, 0, actionIntent, 0);
    }


    /**
     * Only the extra code is examined. IO and timeout errors pause, report, and skip to the next
     * track when online, while other codes do nothing. Returning true marks the error handled, so
     * MediaPlayer does not also call onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        switch (extra) {
            case MediaPlayer.MEDIA_ERROR_IO:
                Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show();
                stopPlayBack();
                broadCastMediaInfo(false);
                if (isOnline()) {
                    nextTrack();
                }
                break;

            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show();
                stopPlayBack();
                broadCastMediaInfo(false);
                if (isOnline()) {
                    nextTrack();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private boolean isOnline() {
        return MainActivity.isOnline(this);
    }

    /**
     * Receives the system broadcast sent when audio is about to move to the speaker, such as on
     * headphone unplug, and pauses through playPause so the new state is broadcast.
     */
    private class NoisyAudioStreamReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                if (mp.isPlaying()) {
                    playPause();
                }
            }
        }
    }

    public void broadCastProgress(long progress, long duration) {
        // The constructor takes duration before progress, the reverse of this method's parameters.
        AudioPlayerProgressState audioPlayerProgressState=new AudioPlayerProgressState(duration,progress);
        RxBus.getInstance().onNext(audioPlayerProgressState);
    }

    /**
     * Stores the flag so ACTION_REQUEST_MEDIA_INFO can repeat it. The published state holds the
     * live trackQueue list, so receivers see later in-place changes such as add or clear.
     */
    public void broadCastMediaInfo(boolean isPreparing) {
        this.isPreparing = isPreparing;
        AudioPlayerState mAudioPlayerState=new AudioPlayerState(currentTrack,trackQueue,isPreparing,mp.isPlaying(),repeat,shuffle,kill);
        RxBus.getInstance().onNext(mAudioPlayerState);
    }

    /**
     * copyList is the same object as trackQueue, so the loop empties the old list while moving its
     * tracks into a new list in random order. Each pass removes one element, so the loop ends
     * after size passes. An empty queue gets no toast or broadcast.
     */
    public void shuffleQueue() {
        if (trackQueue.size() > 0) {
            Random rand = new Random();
            ArrayList<Track> copyList = trackQueue;
            ArrayList<Track> shuffledList = new ArrayList<Track>();
            while (copyList.size() > 0) {
                int x = rand.nextInt(copyList.size());
                Track track = copyList.remove(x);
                shuffledList.add(track);
            }
            trackQueue = shuffledList;
            Toast.makeText(this, "Shuffled", Toast.LENGTH_SHORT).show();
            broadCastMediaInfo(false);
        }
    }

    /**
     * Extra keys; command intents above read TRACK, BROADCAST_QUEUE and BROADCAST_PROGRESS.
     */
    public static final String BROADCAST_PROGRESS = "broadCastProgress";
    public static final String BROADCAST_DURATION = "broadCastDuration";
    public static final String BROADCAST_MEDIA_INFO = "broadCastMediaInfo";
    public static final String BROADCAST_IS_PLAYING = "isPlaying";
    public static final String BROADCAST_IS_PREPARING = "isPreparing";
    public static final String BROADCAST_SHUFFLE = "shuffle";
    public static final String BROADCAST_REPEAT = "repeat";
    public static final String BROADCAST_QUEUE = "broadCastQueue";
    public static final String BROADCAST_KILL = "kill";
    public static final String BROADCAST_PROGRESS_CHANGE = "broadCastProgressChange";
    public static final String TRACK = "track";
}
