/*
 * Fills a ScoreFragment's apiService and prefs fields from two Dagger providers held since
 * construction. injectMembers pulls one value from each provider and assigns it through the
 * matching static setter, and either setter can also be called alone to set a single field.
 */
package com.valnorel.karaoketv.fragments;

import com.valnorel.karaoketv.data.service.ApiService;
import com.valnorel.karaoketv.util.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScoreFragment_MembersInjector implements MembersInjector<ScoreFragment> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPrefManager> prefsProvider;

  public ScoreFragment_MembersInjector(Provider<ApiService> apiServiceProvider,
      Provider<SharedPrefManager> prefsProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<ScoreFragment> create(Provider<ApiService> apiServiceProvider,
      Provider<SharedPrefManager> prefsProvider) {
    return new ScoreFragment_MembersInjector(apiServiceProvider, prefsProvider);
  }

  @Override
  public void injectMembers(ScoreFragment instance) {
    // apiService is assigned first, then prefs; each provider is asked anew on every injection
    // rather than cached here.
    injectApiService(instance, apiServiceProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectApiService(ScoreFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectPrefs(ScoreFragment instance, SharedPrefManager prefs) {
    instance.prefs = prefs;
  }
}
