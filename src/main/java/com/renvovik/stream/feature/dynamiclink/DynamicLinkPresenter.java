/*
 * Fetches one track by id and hands it to the view. The request runs on a new thread and its
 * result is delivered on the Android main thread, where success converts the TrackModel to a Track
 * and any error calls view.onError. Subscriptions collect in a CompositeSubscription that destroy
 * cancels.
 */
package com.renvovik.stream.feature.dynamiclink;

import com.renvovik.stream.feature.search.TrackModel;
import com.renvovik.stream.util.Utils;

import javax.inject.Inject;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DynamicLinkPresenter implements DynamicLinkContract.Presenter {

    private DynamicLinkContract.View view;
    private GetTrackAPI getTrackAPI;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public DynamicLinkPresenter(GetTrackAPI getTrackAPI, DynamicLinkContract.View view) {
        this.getTrackAPI = getTrackAPI;
        this.view = view;
    }

    @Override
    public void loadTrack(String trackId) {
        compositeSubscription.add(getTrackAPI.getTrack(trackId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<TrackModel>() {
                    @Override
                    public void onSuccess(TrackModel trackModel) {
                        view.playTrack(Utils.getTrackFromTrackModel(trackModel));
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.onError();
                    }
                }));
    }

    @Override
    public void destroy() {
        // After this the composite stays unsubscribed, so any later loadTrack is cancelled as soon
        // as it is added.
        compositeSubscription.unsubscribe();
    }
}
