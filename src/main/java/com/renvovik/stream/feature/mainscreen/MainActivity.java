/*
 * Runs the main screen: a fragment pager, a swipeable pager of queued tracks, a queue list and
 * playback controls in a bottom sheet. The controls never change playback state here; each one
 * sends an action intent to MusicService through startService. The service's resulting state comes
 * back as RxBus events, which updateView routes into updatePlayer and the progress views. onCreate
 * binds views before initialize uses them, and the RxBus subscription and two download receivers
 * it sets up are released in onDestroy. The class also handles dynamic links from the launch or
 * new intent, a rate prompt, and a storage-permission result that downloads the track stored by
 * setTrackToDownloadOnPermissionGrant.
 */
package com.renvovik.stream.feature.mainscreen;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.renvovik.stream.R;
import com.renvovik.stream.application.DBStreamApplication;
import com.renvovik.stream.feature.dialogs.DialogOptionType;
import com.renvovik.stream.feature.dialogs.OnDialogActionListener;
import com.renvovik.stream.feature.dialogs.TrackOptionDialog;
import com.renvovik.stream.feature.dynamiclink.DynamicLinkActivity;
import com.renvovik.stream.feature.player.AudioPlayerProgressState;
import com.renvovik.stream.feature.player.AudioPlayerState;
import com.renvovik.stream.feature.player.MusicService;
import com.renvovik.stream.feature.tracklists.OnTrackOptionClickListener;
import com.renvovik.stream.feature.tracklists.Track;
import com.renvovik.stream.feature.tracklists.TrackAdapter;
import com.renvovik.stream.feature.tracklists.TrackRecyclerAdapter;
import com.renvovik.stream.feature.trending.TrendingFragment;
import com.renvovik.stream.util.AudioUtils;
import com.renvovik.stream.util.RxBus;
import com.renvovik.stream.util.TrackDownloader;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.util.ArrayList;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Receives queue-row option clicks (as the listener handed to TrackRecyclerAdapter in initQueue)
 * and dialog actions (as the listener handed to TrackOptionDialog in onTrackOptionClick).
 */
public class MainActivity extends AppCompatActivity implements OnTrackOptionClickListener, OnDialogActionListener{

    public static final String PREFS = "PREFS";
    public static final String OPEN_COUNT = "open_count2";
    public static final String DOWNLOAD_COUNT = "download_count";

    private PagerAdapter fragmentAdapter;

    public TrendingFragment trendingFragment;

    /**
     * Page indices of mViewPager tested by onBackPressed; back on the search page returns to the
     * home page.
     */
    public static final int VIEWPAGER_HOMEFRAGMENT_POSITION = 0;
    public static final int VIEWPAGER_SEARCH_POSITION = 1;
    /**
     * Delay in milliseconds before showControlsAfterTimer expands the bottom sheet: 5000 ms is 5
     * seconds.
     */
    public static final int COLLAPSE_CONTROLS_DURATION_MS = 5000;

    /**
     * Assigned by ButterKnife.bind in onCreate through MainActivity_ViewBinding, which writes
     * these fields directly, so they stay non-private and are null until bind runs.
     */
    @BindView(R.id.rvQueue) RecyclerView rvQueue;
    @BindView(R.id.llPLayer) LinearLayout llPlayer;
    @BindView(R.id.bPause) ImageButton bPause;
    @BindView(R.id.bNext) ImageButton bNext;
    @BindView(R.id.bBack) ImageButton bBack;
    @BindView(R.id.tvTime0) TextView tvTime0;
    @BindView(R.id.tvTime1) TextView tvTime1;
    @BindView(R.id.sbProgress) SeekBar sbProgress;
    @BindView(R.id.bRepeat) ImageButton bRepeat;
    @BindView(R.id.bShuffle) ImageButton bShuffle;
    @BindView(R.id.bottomPlayer) View bottomPlayer;
    @BindView(R.id.bottomSection) View bottomSection;
    @BindView(R.id.bottomSheet) View bottomSheet;
    @BindView(R.id.tvListEmptyQueue) View tvListEmptyQueue;
    @BindView(R.id.pager) ViewPager mViewPager;
    @BindView(R.id.pagerTrack) ViewPager pagerTrack;
    @BindView(R.id.pager_title_strip) PagerTabStrip pagerTabStrip;
    @BindView(R.id.llTopComponent) TopLayout llTopComponent;

    /**
     * Kept as fields so onDestroy can unregister the same instances that
     * registerBroadCastReceivers registered.
     */
    private BroadcastReceiver downloadBroadcastReceiver;
    private BroadcastReceiver downloadNotificationPress;

    /**
     * RxBus subscription from subscribeForMediaEvents; onDestroy unsubscribes it so service events
     * stop reaching this activity's views.
     */
    private Subscription audioStateDisposable;

    /**
     * Last track reported by the service, or null; updatePlayer uses it to decide when the
     * one-time controls hint fires.
     */
    private Track currentTrack;

    private BottomSheetBehavior<View> bottomSheetBehavior;

    /**
     * Feeds rvQueue; updatePlayer sets its tracks and position, and updateView calls
     * notifyDataSetChanged afterwards.
     */
    private TrackRecyclerAdapter trackQueueAdapter;
    /**
     * Backs the swipeable pagerTrack; its list is compared against the service queue in
     * updatePlayer and read when a swipe sends LOAD_TRACK.
     */
    private TrackAdapter trackFragmentAdapter;
    /**
     * One-shot flag, cleared the first time a non-null track arrives, so the delayed sheet
     * expansion and toast run at most once per activity instance.
     */
    private boolean showControlsAfterTimer = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((DBStreamApplication) getApplication()).getDiComponent().inject(this);
        // requestWindowFeature has to come before setContentView, which Android enforces by
        // throwing; ButterKnife.bind then needs the inflated layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main2);
        // Pan the window rather than resize it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ButterKnife.bind(this);
        // Hardware volume keys adjust the music stream while this activity is in front, even
        // between tracks.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // initialize runs before subscribeForMediaEvents so both adapters exist when the first
        // AudioPlayerState arrives, since updateView dereferences them.
        initialize();
        registerBroadCastReceivers();
        initRateApp();
        checkForAppLinks();
        subscribeForMediaEvents();
        initLeadBolt();
    }


    private void initLeadBolt() {
        // initialize startapp sdk
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
    }

    private void subscribeForMediaEvents() {
        // RxBus delivers plain Objects; only the two player state types are handled and anything
        // else is ignored.
        audioStateDisposable = RxBus.getInstance().subscribe(new Action1<Object>() {
            @Override public void call(Object o) {
                if(o instanceof AudioPlayerState){
                    updateView((AudioPlayerState) o);
                }
                if(o instanceof AudioPlayerProgressState){
                    updateView((AudioPlayerProgressState) o);
                }
            }
        });
    }

    private void updateView(AudioPlayerProgressState audioPlayerProgressState) {
        long duration = audioPlayerProgressState.getDuration();
        long progress = audioPlayerProgressState.getProgress();
        // While the user holds the thumb, the bar is left alone so incoming progress does not pull
        // it back; the time labels still update. Example: duration 215000 and progress 60000 set
        // max 215000 and position 60000, so bar units are milliseconds, which onStopTrackingTouch
        // relies on.
        if(!sbProgress.isPressed()) {
            // The int casts keep values up to Integer.MAX_VALUE milliseconds, about 24.8 days,
            // unchanged.
            sbProgress.setMax((int)duration);
            sbProgress.setProgress((int)progress);
        }
        tvTime0.setText(""+MusicService.milliSecondsToTimer(progress));
        tvTime1.setText(""+MusicService.milliSecondsToTimer(duration));
    }

    private void updateView(AudioPlayerState audioPlayerState) {
        // Pushes the full service state into the pager, icons and queue; updatePlayer sets the
        // queue adapter's data without notifying, so the notify below is what redraws rvQueue.
        updatePlayer(
                    audioPlayerState.getTrackQueue(),
                audioPlayerState.getCurrentTrack(),
                audioPlayerState.isPreparing(),
                audioPlayerState.isPlaying(),
                audioPlayerState.isRepeat(),
                audioPlayerState.isShuffle()
            );

            trackQueueAdapter.setTracks(audioPlayerState.getTrackQueue());
            trackQueueAdapter.updateQueuePosition(audioPlayerState.getCurrentTrack());
            trackQueueAdapter.notifyDataSetChanged();

            // A kill flag in the state ends the whole process, not just this activity.
            if(audioPlayerState.isKill()) {
                System.exit(0);
            }
    }

    private void initRateApp() {
        // The rate prompt appears only once both conditions hold, at least 1 day since install and
        // at least 2 launches; monitor counts this launch before the check below. The button
        // listener only logs the pressed button index.
        AppRate.with(this)
                .setInstallDays(1)
                .setLaunchTimes(2)
                .setOnClickButtonListener(new OnClickButtonListener() {
                    @Override
                    public void onClickButton(int which) {
                        Log.d(MainActivity.class.getName(), Integer.toString(which));
                    }
                })
                .monitor();

        AppRate.showRateDialogIfMeetsConditions(this);
    }

    private void registerBroadCastReceivers() {
        // Both receivers are registered on this activity's context, so they act only while it is
        // alive; a completed download shows a toast and a tap on the download notification opens
        // the system downloads screen.
        downloadBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    Toast.makeText(MainActivity.this,"Track Downloaded to STORAGE/dBStream/", Toast.LENGTH_SHORT).show();
                }
            }
        };
        downloadNotificationPress = new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                if(intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)){
                    Intent intentViewDownloads = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                    startActivity(intentViewDownloads);
                }
            }
        };

        // Each filter matches a single DownloadManager action, so the action checks inside
        // onReceive repeat what the filter already ensures.
        this.registerReceiver(downloadBroadcastReceiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        this.registerReceiver(downloadNotificationPress,new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED));
    }

    /**
     * Order matters for later callers: bottomSheetBehavior must exist before onBackPressed or
     * showControlsAfterTimer, and both track adapters before any player state is applied.
     */
    public void initialize() {
        initControls();
        initSlidingLayout();
        initViewPager();
        initTrackPager();
        initQueue();
    }

    private void initTrackPager() {
        trackFragmentAdapter = new TrackAdapter(this);
        trackFragmentAdapter.setEmptyView(findViewById(R.id.tvBottomEmptyQueue));
        pagerTrack.setAdapter(trackFragmentAdapter);
        // Trace: a drag from page 2 to 3 goes DRAGGING then SETTLING (userScrollChange true),
        // onPageSelected(3) arms updateOnSettle, and IDLE then sends one LOAD_TRACK for track 3.
        pagerTrack.addOnPageChangeListener(new OnPageChangeListener() {
            // Previous scroll state. A load is armed only by a page selected after a DRAGGING to
            // SETTLING step. A programmatic setCurrentItem from updatePlayer never enters
            // DRAGGING, so following the service does not send a load back to it.
            int prev = -1;
            // True from a drag's release until the pager is idle again.
            boolean userScrollChange;
            // Index of the last selected page, read when the armed load fires.
            int pageSelected = -1;

            // Armed by a user-selected page and cleared once the load intent is sent, so one swipe
            // sends one load.
            boolean updateOnSettle = false;
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override public void onPageSelected(int position) {
               pageSelected = position;
               // a page that the released drag selects is loaded once the pager is idle; a drag
               // that snaps back selects none
               if (userScrollChange) {
                   updateOnSettle = true;
               }
            }

            @Override public void onPageScrollStateChanged(int state) {
                // the user released a drag and the pager is settling
                if (prev == ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_SETTLING) {
                    userScrollChange = true;
                } else if (prev == ViewPager.SCROLL_STATE_SETTLING && state == ViewPager.SCROLL_STATE_IDLE) {
                    // Cleared before the IDLE branch below; updateOnSettle, not this flag, carries
                    // the pending load into it.
                    userScrollChange = false;
                }

                prev = state;
                if(state == ViewPager.SCROLL_STATE_IDLE) {
                    if(updateOnSettle) {
                        Log.i("DEBUG","SCROLL NEW TRACK LOAD");
                        Intent intent = new Intent(MainActivity.this, MusicService.class);
                        intent.setAction("com.renvovik.stream.action.LOAD_TRACK");
                        // The selected track and the pager's full list travel together, so the
                        // service receives the exact list that the page index refers to.
                        intent.putExtra("track", (Parcelable) trackFragmentAdapter.getTracks().get(pageSelected));
                        intent.putParcelableArrayListExtra("broadCastQueue", trackFragmentAdapter.getTracks());
                        startService(intent);
                        updateOnSettle = false;
                    }
                }
            }
        });
    }
    private void initViewPager() {
        // PagerAdapter is a class of this package, not the support library one; it also exposes
        // the home fragment that onBackPressed queries.
        fragmentAdapter = new PagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(fragmentAdapter);
        mViewPager.setOffscreenPageLimit(1); //load in the page next to the current, and keep that attached
        pagerTabStrip.setTabIndicatorColor(getResources().getColor(R.color.dark_orange));
    }

    private void initSlidingLayout() {
        // BottomSheetBehavior.from throws IllegalArgumentException unless bottomSheet's layout
        // params carry a BottomSheetBehavior, as a child of a CoordinatorLayout does.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
    }

    private void initControls() {
        // Only the release sends a seek, so one drag yields one UPDATE_PROGRESS carrying the bar
        // position in milliseconds, the unit updateView set through setMax.
        sbProgress.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override public void onStopTrackingTouch(SeekBar seekBar) {
                Intent intent = new Intent(MainActivity.this, MusicService.class);
                intent.setAction("com.renvovik.stream.action.UPDATE_PROGRESS");
                intent.putExtra("broadCastProgress", seekBar.getProgress());
                startService(intent);
            }
        });

        // Each control only sends an action intent to MusicService; icons change when the service
        // publishes the resulting AudioPlayerState, not here.
        bPause.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, MusicService.class);
                intent.setAction("com.renvovik.stream.action.PLAY_PAUSE");
                startService(intent);
            }
        });

        bNext.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, MusicService.class);
                intent.setAction("com.renvovik.stream.action.SKIP");
                startService(intent);
            }
        });

        bBack.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, MusicService.class);
                intent.setAction("com.renvovik.stream.action.REWIND");
                startService(intent);
            }
        });

        bRepeat.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, MusicService.class);
                intent.setAction("com.renvovik.stream.action.TOGGLE_REPEAT");
                startService(intent);
            }
        });

        bShuffle.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, MusicService.class);
                intent.setAction("com.renvovik.stream.action.TOGGLE_SHUFFLE");
                startService(intent);
            }
        });
    }

    private void initQueue() {
        // The activity serves as both context and option-click listener for queue rows.
        trackQueueAdapter = new TrackRecyclerAdapter(this,this,false);
        trackQueueAdapter.setEmptyView(tvListEmptyQueue);
        rvQueue.setLayoutManager(new LinearLayoutManager(this));
        rvQueue.setAdapter(trackQueueAdapter);
    }

    /**
     * Applies one service state to the UI; updateView calls it for each AudioPlayerState.
     */
    public void updatePlayer(ArrayList<Track> queue, Track track, boolean isPreparing, boolean isPlaying, boolean repeat, boolean shuffle) {
        currentTrack = track;
        // ArrayList.equals compares element by element, so the pager is rebuilt only when queue
        // contents or order change; the shallow clone keeps later edits to the service's list
        // object from changing the pager's list without a notify.
        if(!queue.equals(trackFragmentAdapter.getTracks())) {
            trackFragmentAdapter.setTracks((ArrayList<Track>) queue.clone());
            trackFragmentAdapter.notifyDataSetChanged();
        }
        if(track == null) {
            pagerTrack.setCurrentItem(-1);
        } else {
            // indexOf matches with Track.equals; a track absent from the queue yields -1, the same
            // index the null branch passes.
            pagerTrack.setCurrentItem(queue.indexOf(track));
        }
        ImageButton bPauseFragment = null;
        // The adapter's current page view may be null before any page exists, so its pause button
        // and spinner are touched only when it is present.
        View currentLayout = trackFragmentAdapter.getCurrentLayout();
        if(currentLayout != null) {
            bPauseFragment = (ImageButton) currentLayout.findViewById(R.id.bPause);
            // The click listener is set again on every state update, replacing the previous one.
            currentLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    collapseIfExpanded();
                }
            });
        }
        // The sheet's pause button and the current page's pause button both mirror isPlaying.
        if(isPlaying) {
            bPause.setImageResource(R.drawable.ic_media_pause);
            if(bPauseFragment != null) {
                bPauseFragment.setImageResource(R.drawable.ic_media_pause);
            }
        } else {
            bPause.setImageResource(R.drawable.ic_media_play);
            if(bPauseFragment != null) {
                bPauseFragment.setImageResource(R.drawable.ic_media_play);
            }
        }
        if(currentLayout != null) {
            // The page's spinner shows only while the service reports that it is preparing the
            // track.
            currentLayout.findViewById(R.id.pbLoadingTrack).setVisibility(isPreparing ? View.VISIBLE : View.GONE);
        }
        if(shuffle) {
            bShuffle.setImageResource(R.drawable.ic_shuffle_on);
        } else {
            bShuffle.setImageResource(R.drawable.ic_shuffle_off);
        }
        if(repeat) {
            bRepeat.setImageResource(R.drawable.ic_repeat_on);
        } else {
            bRepeat.setImageResource(R.drawable.ic_repeat_off);
        }
        // The first non-null track schedules the controls hint; the flag is cleared first so later
        // states do not queue more timers.
        if(currentTrack != null && showControlsAfterTimer) {
            showControlsAfterTimer = false;
            showControlsAfterTimer();
        }

        // Queue adapter data is set here without a notify; the caller redraws it.
        trackQueueAdapter.setTracks(queue);
        trackQueueAdapter.updateQueuePosition(track);
    }

    private void collapseIfExpanded() {
    }

    private void showControlsAfterTimer() {
        // Expands the bottom sheet after COLLAPSE_CONTROLS_DURATION_MS and tells the user how to
        // reach the controls; the Runnable runs on the looper of the thread that creates this
        // Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                Toast.makeText(MainActivity.this, "Swipe bottom bar up for controls", Toast.LENGTH_LONG).show();
            }
        }, COLLAPSE_CONTROLS_DURATION_MS);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        // Returns true for the three handled items, including bRemoveAds, whose case takes no
        // action, and false for any other id.
        boolean isClicked = true;

        switch (item.getItemId()){
            case R.id.bExit : {
                // finish followed by System.exit ends the process, stopping anything else running
                // in it.
                finish();
                System.exit(0);
                break;
            }
            case R.id.bRate : {
                Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("market://details?id=com.renvovik.stream"));
                startActivity(goToMarket);
                break;
            }

            case R.id.bRemoveAds : {
                break;
            }
            default: {
                isClicked = false;
            }
        }
        return isClicked;
    }
    
    /**
     * Returns false when there is no active network and true while one is connected or connecting;
     * getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override protected void onResume() {
        super.onResume();
        // Any exception from requestMediaInfo is printed and swallowed, so resuming never fails on
        // it.
        try {
            AudioUtils.requestMediaInfo(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops RxBus from calling updateView on the views of a destroyed activity.
        if(audioStateDisposable != null && !audioStateDisposable.isUnsubscribed()) {
            audioStateDisposable.unsubscribe();
        }
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the null checks cover a destroy that happens before registration.
        if(downloadBroadcastReceiver != null) {
            unregisterReceiver(downloadBroadcastReceiver);
        }

        if(downloadNotificationPress != null) {
            unregisterReceiver(downloadNotificationPress);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is consumed in priority order: collapse an open sheet, leave a playlist on the home
        // page, go from search to home, otherwise default handling.
        if(bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            if (fragmentAdapter.getHomefragment() != null && mViewPager.getCurrentItem() == VIEWPAGER_HOMEFRAGMENT_POSITION && fragmentAdapter.getHomefragment().isBrowsingPlayList()) {
                fragmentAdapter.getHomefragment().browsePlayLists();
            } else if (mViewPager.getCurrentItem() == VIEWPAGER_SEARCH_POSITION) {
                mViewPager.setCurrentItem(VIEWPAGER_HOMEFRAGMENT_POSITION);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Request code 88 pairs with setTrackToDownloadOnPermissionGrant: the track must be
            // stored before the request so that a grant downloads it.
            case 88: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadTrack(trackToDownload);
                } else {
                    Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Holds the track across the permission dialog; it is read only on a grant for request 88.
     */
    private Track trackToDownload;
    public void downloadTrack(Track track) {
        TrackDownloader.downloadTrack(getApplicationContext(),track);
    }
    public void setTrackToDownloadOnPermissionGrant(Track track) {
        this.trackToDownload = track;
    }

    /**
     * Static starter for callers that hold only a Context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context,MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onTrackOptionClick(Track track) {
        // The dialog is built with the QUEUE option type and this activity as both its context and
        // its action listener.
        TrackOptionDialog dialog = new TrackOptionDialog(this,this, DialogOptionType.QUEUE,track);

    }

    @Override
    public void onDelete(Track track) {

    }

    @Override
    public void onDeletePlaylist() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces what getIntent returns, so checkForAppLinks reads the new intent
        // instead of the one that first launched the activity.
        setIntent(intent);
        checkForAppLinks();
    }

    public void checkForAppLinks(){
        // The success listener is bound to this activity, so the Tasks API drops it when the
        // activity stops. Only the /trackshare path is handled: a link with track_id=42 starts
        // DynamicLinkActivity with "42", and other paths do nothing.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        Uri deepLink = null;
                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.getLink();

                            switch (deepLink.getPath()) {
                                case "/trackshare" : {
                                    String trackId = deepLink.getQueryParameter("track_id");
                                    DynamicLinkActivity.startActivity(MainActivity.this,trackId);
                                }
                            }
                        }
                    }
                });
    }
}
