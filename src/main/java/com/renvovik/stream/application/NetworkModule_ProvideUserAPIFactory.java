/*
 * Turns NetworkModule.provideUserAPI into a Factory<UserAPI>, pulling a Retrofit from
 * retrofitProvider each time get() is called.
 */
package com.renvovik.stream.application;

import com.renvovik.stream.feature.user.UserAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideUserAPIFactory
    implements Factory<UserAPI> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideUserAPIFactory(
	  NetworkModule module, Provider<Retrofit> retrofitProvider) {
	// Checked only when Java assertions are enabled; without them, a null module or provider is
	// stored and causes a NullPointerException on get().
	assert module != null;
	this.module = module;
	assert retrofitProvider != null;
	this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserAPI get() {
	// Throws NullPointerException with this message if the module returns null.
	return Preconditions.checkNotNull(
		module.provideUserAPI(retrofitProvider.get()),
		"Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserAPI> create(
	  NetworkModule module, Provider<Retrofit> retrofitProvider) {
	return new NetworkModule_ProvideUserAPIFactory(module, retrofitProvider);
  }
}
