/*
 * Supplies a Retrofit instance by taking an OkHttpClient and a SharedPrefManager from their
 * providers on each get() and passing both to NetworkModule.INSTANCE.provideRetrofit. A null
 * result is turned into an exception instead of being returned.
 */
package com.valnorel.karaoketv.core.di;

import com.valnorel.karaoketv.util.SharedPrefManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SharedPrefManager> prefsProvider;

  public NetworkModule_ProvideRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<SharedPrefManager> prefsProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are resolved in argument order, client first, before the module method runs.
    // A failure in either one stops the call before any Retrofit is built.
    return provideRetrofit(okHttpClientProvider.get(), prefsProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<SharedPrefManager> prefsProvider) {
    return new NetworkModule_ProvideRetrofitFactory(okHttpClientProvider, prefsProvider);
  }

  public static Retrofit provideRetrofit(OkHttpClient okHttpClient, SharedPrefManager prefs) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(okHttpClient, prefs));
  }
}
