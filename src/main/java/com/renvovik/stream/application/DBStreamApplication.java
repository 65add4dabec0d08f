package com.renvovik.stream.application;

import android.app.Application;

/**
 * The app's Application. It builds the root graph once, in onCreate, before any screen or the
 * service asks for it.
 */
public class DBStreamApplication extends Application {

  private ApplicationComponent diComponent;

  @Override
  public void onCreate() {
    super.onCreate();
    diComponent = DaggerApplicationComponent.builder()
        .androidModule(new AndroidModule(this))
        .build();
  }

  public ApplicationComponent getDiComponent() {
    return diComponent;
  }
}
