/*
 * Supplies an AuthRepository by taking an ApiService, a SharedPrefManager and a Context from their
 * providers and passing them to AppModule.INSTANCE.provideAuthRepository. The static create wraps
 * providers into a factory for a Dagger graph, while provideAuthRepository takes ready values
 * directly. Both paths go through the same null check, so a null result from the module method
 * becomes an exception.
 */
package com.valnorel.karaoketv.core.di;

import android.content.Context;

import com.valnorel.karaoketv.data.repository.AuthRepository;
import com.valnorel.karaoketv.data.service.ApiService;
import com.valnorel.karaoketv.util.SharedPrefManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SharedPrefManager> prefsProvider;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAuthRepositoryFactory(Provider<ApiService> apiServiceProvider,
      Provider<SharedPrefManager> prefsProvider, Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.prefsProvider = prefsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthRepository get() {
    // Nothing is cached here: each get() resolves all three providers again and calls the module
    // method again.
    return provideAuthRepository(apiServiceProvider.get(), prefsProvider.get(), contextProvider.get());
  }

  public static AppModule_ProvideAuthRepositoryFactory create(
      Provider<ApiService> apiServiceProvider, Provider<SharedPrefManager> prefsProvider,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideAuthRepositoryFactory(apiServiceProvider, prefsProvider, contextProvider);
  }

  public static AuthRepository provideAuthRepository(ApiService apiService,
      SharedPrefManager prefs, Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAuthRepository(apiService, prefs, context));
  }
}
