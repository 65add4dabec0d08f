/*
 * Shows tracks in a RecyclerView and appends one loading row while loadingMore is set. Each track
 * row shows the name and artwork, a download marker for downloadable tracks, and an indicator that
 * fades from the background color to the main color for the row equal to currentTrack. The adapter
 * also acts as every row's click listener. A row tap sends the tapped track and the whole list to
 * MusicService, while an option tap is forwarded to the OnTrackOptionClickListener. Lists can be
 * replaced, appended to or cleared, and an empty view shows when a replacement list is empty.
 */
package com.renvovik.stream.feature.tracklists;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.renvovik.stream.R;
import com.renvovik.stream.feature.player.MusicService;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TrackRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnTrackHolderClickListener{

    private ArrayList<Track> tracks = new ArrayList<>();
    /**
     * Track marked as playing, matched by id through Track.equals. It is set by
     * updateQueuePosition and cleared by clearTracks.
     */
    private Track currentTrack;
    private View emptyView;
    /**
     * View-type codes; LOADING is used only for the extra row at index tracks.size().
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private OnTrackOptionClickListener onTrackOptionClickListener;
    private boolean loadingMore;
    /**
     * Start and end colors of the indicator fade, read once from resources in init.
     */
    private int colorFrom, colorTo;
    private Context context;
    /**
     * When true, every row except the last shows a divider; when false, no row does.
     */
    private boolean enableDivider = true;

    public TrackRecyclerAdapter(Context context, OnTrackOptionClickListener onTrackOptionClickListener) {
        this.loadingMore = false;
        init(context, onTrackOptionClickListener);
    }

    public TrackRecyclerAdapter(Context context, OnTrackOptionClickListener onTrackOptionClickListener, boolean enableDivider){
        this.loadingMore = false;
        this.enableDivider = enableDivider;
        init(context, onTrackOptionClickListener);
    }

    /**
     * Shared by both constructors; the context is kept for starting MusicService on row taps.
     */
    private void init(Context context, OnTrackOptionClickListener onTrackOptionClickListener){
        this.onTrackOptionClickListener = onTrackOptionClickListener;
        colorFrom = context.getResources().getColor(R.color.white_background);
        colorTo = context.getResources().getColor(R.color.mainColor);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder vh;
        switch (viewType) {
            case ITEM:
                View trackView = inflater.inflate(R.layout.track_layout, parent, false);
                vh = new TrackViewHolder(trackView, this);
                break;
            case LOADING:
                View loadingView = inflater.inflate(R.layout.listitem_loadingmore, parent, false);
                vh = new LoadingViewHolder(loadingView);
                break;
            default:
                // Only the two codes from getItemViewType are expected, so any other code is an
                // error.
                throw new IllegalStateException();
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows have nothing to bind; only ITEM rows are filled.
        if (holder.getItemViewType() == ITEM) {
        Track track = tracks.get(position);
        TrackViewHolder trackViewHolder = (TrackViewHolder) holder;

        trackViewHolder.getTvTrackName().setText(track.getTrackName());
        // A null flag counts as not downloadable, and visibility is only set when it actually
        // changes.
        if (track.isDownloadable() != null && track.isDownloadable()){
            if (trackViewHolder.getbDownloadable().getVisibility() != View.VISIBLE) trackViewHolder.getbDownloadable().setVisibility(View.VISIBLE);
        } else {
            if (trackViewHolder.getbDownloadable().getVisibility() != View.GONE) trackViewHolder.getbDownloadable().setVisibility(View.GONE);
        }

        if (currentTrack != null && currentTrack.equals(track)){
            // The fade starts only while the indicator is still transparent, so rebinding the
            // current row does not restart it. The background must be a ColorDrawable for this
            // cast.
            if (((ColorDrawable) trackViewHolder.getIsPlaying().getBackground()).getColor() == Color.TRANSPARENT){
                animateView(trackViewHolder.getIsPlaying());
            }
        } else {
            // Recycled holders may still carry an earlier highlight, so any other row stops the
            // fade and resets to transparent.
            trackViewHolder.getIsPlaying().clearAnimation();
            trackViewHolder.getIsPlaying().setBackgroundColor(Color.TRANSPARENT);
        }
        // With 3 tracks, rows 0 and 1 show a divider and row 2 does not.
        trackViewHolder.getDivider().setVisibility(position != tracks.size()-1 && enableDivider ? View.VISIBLE : View.GONE);
        Picasso.with(trackViewHolder.getImageTrack().getContext())
                .load(track.artworkUrl)
                .into(trackViewHolder.getImageTrack());
        }
    }

    @Override
    public int getItemCount() {
        // One extra row while loading, so 10 tracks give 11 items.
        return tracks.size() + (loadingMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the index just past the last track can be LOADING, and only while loadingMore is
        // true.
        return position == tracks.size() ? loadingMore ? LOADING : ITEM : ITEM;
    }

    public void setTracks(ArrayList<Track> tracks) {
        // The empty view is judged from the incoming list before it replaces the old one; the list
        // is kept by reference.
        setEmptyViewVisibility(tracks.size());
        this.tracks = tracks;
        notifyDataSetChanged();
    }

    public void clearTracks(){
        // This empties the same list object that was given to setTracks, and the RecyclerView is
        // not notified here.
        tracks.clear();
        currentTrack = null;
    }

    public ArrayList<Track> getTracks() {
        return tracks;
    }

    public void updateQueuePosition(Track currentTrack){
        // Only records the track; rows reflect it on their next bind.
        this.currentTrack = currentTrack;
    }

    /**
     * Fades the view's background from colorFrom to colorTo over 1000 ms.
     */
    public synchronized void animateView(final View view) {
        final Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the final frame the exact target color is set instead of an interpolated one.
                if (interpolatedTime == 1.0f) {
                    view.setBackgroundColor(colorTo);
                    return;
                } else view.setBackgroundColor(interpolateColor(colorFrom, colorTo, interpolatedTime));
            }

            @Override
            public boolean willChangeBounds() {
                return false;
            }
        };
        animation.setDuration(1000);
        view.startAnimation(animation);
    }

    /**
     * Hue, saturation and value are interpolated separately; at 0.5, hues 0 and 120 give 60.
     */
    private int interpolateColor(int colorFrom, int colorTo, float value) {
        float[] from = new float[3];
        float[] to = new float[3];
        //Filling HSV [0...360][0...1][0...1] values
        Color.colorToHSV(colorFrom, from);
        Color.colorToHSV(colorTo, to);
        // The results overwrite to[] in place, and each channel reads to[i] before writing it.
        for (int i = 0; i < 3; i++) to[i] = interpolate(from[i], to[i], value);
        return Color.HSVToColor(to);
    }

    private float interpolate(float start, float end, float fraction) {
        // Linear blend: 0.2 to 1.0 at fraction 0.25 gives 0.2 + 0.8 × 0.25 = 0.4.
        return start + (end - start) * fraction;
    }

    @Override
    public void onViewHolderClick(int position) {
        // The service receives the tapped track plus the full held list as its queue.
        Track track = tracks.get(position);
        Intent intent = new Intent(context,MusicService.class);
        intent.setAction("com.renvovik.stream.action.LOAD_TRACK");
        // The cast selects the Parcelable putExtra overload, because Track is also Serializable.
        intent.putExtra("track", (Parcelable) track);
        intent.putParcelableArrayListExtra("broadCastQueue", tracks);
        context.startService(intent);
    }

    @Override
    public void onOptionClick(int position) {
        // The position is resolved to a Track before the option listener is called.
        onTrackOptionClickListener.onTrackOptionClick(tracks.get(position));
    }

    public void setEmptyView(View v) {
        emptyView = v;
    }

    public void setEmptyViewVisibility(int trackCount){
        // The empty view is shown only for zero tracks.
        if (emptyView != null) emptyView.setVisibility(trackCount == 0 ? View.VISIBLE : View.GONE);
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        // A full refresh adds or removes the loading row.
        notifyDataSetChanged();
    }

    public void addTracks(ArrayList<Track> tracks) {
        // Appends to the held list, which is the same object the caller passed to setTracks.
        this.tracks.addAll(tracks);
        notifyDataSetChanged();
    }
}
