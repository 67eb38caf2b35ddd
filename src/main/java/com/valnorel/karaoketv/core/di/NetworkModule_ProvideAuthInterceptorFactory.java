/*
 * Supplies an AuthInterceptor built by NetworkModule.INSTANCE.provideAuthInterceptor from a
 * SharedPrefManager, which is taken from its provider at each get().
 */
package com.valnorel.karaoketv.core.di;

import com.valnorel.karaoketv.data.network.AuthInterceptor;
import com.valnorel.karaoketv.util.SharedPrefManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideAuthInterceptorFactory implements Factory<AuthInterceptor> {
  private final Provider<SharedPrefManager> prefsProvider;

  public NetworkModule_ProvideAuthInterceptorFactory(Provider<SharedPrefManager> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AuthInterceptor get() {
    return provideAuthInterceptor(prefsProvider.get());
  }

  /**
   * create wraps a provider for use in a Dagger graph, while provideAuthInterceptor below skips
   * the provider and takes a ready SharedPrefManager.
   */
  public static NetworkModule_ProvideAuthInterceptorFactory create(
      Provider<SharedPrefManager> prefsProvider) {
    return new NetworkModule_ProvideAuthInterceptorFactory(prefsProvider);
  }

  public static AuthInterceptor provideAuthInterceptor(SharedPrefManager prefs) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthInterceptor(prefs));
  }
}
