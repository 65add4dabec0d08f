package com.renvovik.stream.feature.user;

import com.renvovik.stream.feature.search.UserModel;
import com.renvovik.stream.feature.tracklists.Track;

import java.util.ArrayList;

/**
 * Pairs the user screen with its presenter. destroy must be called when the view goes away.
 */
public class UserContract {

    public interface View {

        void showUser(UserModel user, ArrayList<Track> tracks);

        void onError();
    }

    public interface Presenter {

        void loadUser(String userId);

        void destroy();
    }

}
