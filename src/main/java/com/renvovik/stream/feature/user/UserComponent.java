package com.renvovik.stream.feature.user;

import com.renvovik.stream.application.CustomScope;

import dagger.Subcomponent;

/**
 * Created from the application component through plus(new UserModule(activity, listener)).
 */
@CustomScope
@Subcomponent(modules = UserModule.class)
public interface UserComponent {
    void inject(UserActivity activity);
}
