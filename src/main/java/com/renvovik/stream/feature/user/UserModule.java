/*
 * Carries two objects the caller already owns, the screen's view and its track-option listener,
 * into the user subcomponent and builds the other screen objects from them. The presenter and the
 * adapter get these same instances through the bindings below, not from the fields directly.
 */
package com.renvovik.stream.feature.user;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.renvovik.stream.application.CustomScope;
import com.renvovik.stream.feature.tracklists.OnTrackOptionClickListener;
import com.renvovik.stream.feature.tracklists.TrackRecyclerAdapter;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the activity as the View and option listener, plus the presenter, layout manager and
 * track adapter, all in CustomScope.
 */
@Module
public class UserModule {

    private UserContract.View view;
    private OnTrackOptionClickListener onTrackOptionClickListener;

    public UserModule(UserContract.View view, OnTrackOptionClickListener onTrackOptionClickListener) {
        this.view = view;
        this.onTrackOptionClickListener = onTrackOptionClickListener;
    }

    @CustomScope
    @Provides
    public UserContract.View provideView() {
        return view;
    }

    @CustomScope
    @Provides
    public UserContract.Presenter providePresenter(UserPresenter userPresenter) {
        return userPresenter;
    }

    @CustomScope
    @Provides
    public LinearLayoutManager provideLinearLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @CustomScope
    @Provides
    public OnTrackOptionClickListener provideOnTrackOptionClickListener() {
        return onTrackOptionClickListener;
    }

    /**
     * The listener argument comes from provideOnTrackOptionClickListener, so every row reports to
     * the listener given to the constructor.
     */
    @CustomScope
    @Provides
    public TrackRecyclerAdapter provideTrackAdapter(Context context, OnTrackOptionClickListener onTrackOptionClickListener) {
        return new TrackRecyclerAdapter(context, onTrackOptionClickListener);
    }
}
