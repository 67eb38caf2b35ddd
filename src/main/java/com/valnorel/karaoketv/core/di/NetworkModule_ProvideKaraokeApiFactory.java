/*
 * Supplies the ApiInterface by passing the Retrofit instance from its provider to
 * NetworkModule.INSTANCE.provideKaraokeApi, so the API is built on whatever Retrofit that provider
 * yields.
 */
package com.valnorel.karaoketv.core.di;

import com.valnorel.karaoketv.data.interfaces.ApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideKaraokeApiFactory implements Factory<ApiInterface> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideKaraokeApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiInterface get() {
    return provideKaraokeApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideKaraokeApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideKaraokeApiFactory(retrofitProvider);
  }

  public static ApiInterface provideKaraokeApi(Retrofit retrofit) {
    // A null from the module method becomes an exception here rather than a null ApiInterface.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideKaraokeApi(retrofit));
  }
}
