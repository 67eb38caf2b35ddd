/*
 * Injects the apiService field of a SearchBarFragment. The provider given to create or the
 * constructor is kept, and each injectMembers call takes one value from it and stores it via
 * injectApiService.
 */
package com.valnorel.karaoketv.fragments;

import com.valnorel.karaoketv.data.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchBarFragment_MembersInjector implements MembersInjector<SearchBarFragment> {
  private final Provider<ApiService> apiServiceProvider;

  public SearchBarFragment_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<SearchBarFragment> create(
      Provider<ApiService> apiServiceProvider) {
    return new SearchBarFragment_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(SearchBarFragment instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  // Static, so callers can assign the field from a ready value without a provider; it writes the
  // field with no null check.
  public static void injectApiService(SearchBarFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
