/*
 * Supplies the screen's view and binds the Presenter interface to DynamicLinkPresenter, both under
 * CustomScope so each component reuses one instance.
 */
package com.renvovik.stream.feature.dynamiclink;

import com.renvovik.stream.application.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class DynamicLinkModule {

    /**
     * The activity passed in, handed back by provideView.
     */
    private DynamicLinkContract.View view;

    public DynamicLinkModule(DynamicLinkContract.View view){
        this.view = view;
    }


    @CustomScope
    @Provides
    public DynamicLinkContract.Presenter providePresenter(DynamicLinkPresenter dynamicLinkPresenter){
        return dynamicLinkPresenter;
    }

    @CustomScope
    @Provides
    public DynamicLinkContract.View provideView() {
        return view;
    }
}
