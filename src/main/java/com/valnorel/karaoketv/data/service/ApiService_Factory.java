/*
 * Builds ApiService instances by constructor injection. Each get() resolves an ApiInterface and a
 * SharedPrefManager from their providers and calls the ApiService constructor through newInstance.
 */
package com.valnorel.karaoketv.data.service;

import com.valnorel.karaoketv.data.interfaces.ApiInterface;
import com.valnorel.karaoketv.util.SharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiService_Factory implements Factory<ApiService> {
  private final Provider<ApiInterface> apiProvider;

  private final Provider<SharedPrefManager> prefsProvider;

  public ApiService_Factory(Provider<ApiInterface> apiProvider,
      Provider<SharedPrefManager> prefsProvider) {
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ApiService get() {
    return newInstance(apiProvider.get(), prefsProvider.get());
  }

  public static ApiService_Factory create(Provider<ApiInterface> apiProvider,
      Provider<SharedPrefManager> prefsProvider) {
    return new ApiService_Factory(apiProvider, prefsProvider);
  }

  public static ApiService newInstance(ApiInterface api, SharedPrefManager prefs) {
    // Unlike the module-backed factories, no null check follows, because a constructor call cannot
    // return null.
    return new ApiService(api, prefs);
  }
}
