/*
 * Requests the user and that user's tracks for one id at the same time, waits for both, and hands
 * the user plus the converted Track list to the view on the main thread, or calls onError once if
 * either request fails. Every request is held in one CompositeSubscription, which destroy ends.
 */
package com.renvovik.stream.feature.user;

import android.util.Pair;

import com.renvovik.stream.feature.search.TrackModel;
import com.renvovik.stream.feature.search.UserModel;
import com.renvovik.stream.util.Utils;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Fetches a user and that user's tracks together, and reports both, or one error, to the view.
 */
public class UserPresenter implements UserContract.Presenter {

    private UserAPI userAPI;
    private UserTrackAPI userTrackAPI;
    private UserContract.View view;
    /**
     * Once unsubscribed, an RxJava CompositeSubscription also unsubscribes anything added later,
     * so loadUser after destroy delivers nothing.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public UserPresenter(UserAPI userAPI, UserTrackAPI userTrackAPI, UserContract.View view) {
        this.userAPI = userAPI;
        this.userTrackAPI = userTrackAPI;
        this.view = view;
    }

    @Override
    public void loadUser(String userId) {
        // zip emits only when both Singles succeed; the first error from either ends the pair and
        // goes to the error action instead. Work starts on a new thread and results arrive on the
        // main thread, where the view may be touched.
        compositeSubscription.add(Single.zip(userAPI.getUser(userId), userTrackAPI.getUserTracks(userId),
                new Func2<UserModel, ArrayList<TrackModel>, Pair<UserModel, ArrayList<TrackModel>>>() {
                    @Override
                    public Pair<UserModel, ArrayList<TrackModel>> call(UserModel user, ArrayList<TrackModel> tracks) {
                        return new Pair<>(user, tracks);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<UserModel, ArrayList<TrackModel>>>() {
                    @Override
                    public void call(Pair<UserModel, ArrayList<TrackModel>> pair) {
                        view.showUser(pair.first, Utils.getTracksFromTrackModels(pair.second));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onError();
                    }
                }));
    }

    @Override
    public void destroy() {
        compositeSubscription.unsubscribe();
    }
}
