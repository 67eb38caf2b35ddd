/*
 * Fills a SplashScreenActivity's prefs and authRepository fields as a Dagger MembersInjector. The
 * Providers are stored when the injector is built, and every injectMembers call fetches a value
 * from each and passes it to the matching static setter.
 */
package com.valnorel.karaoketv.ui.splash;

import com.valnorel.karaoketv.data.repository.AuthRepository;
import com.valnorel.karaoketv.util.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<SharedPrefManager> prefsProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  // Takes prefs first, then the auth repository, the same order create uses; the two Provider
  // types differ, so swapped arguments would not compile.
  public SplashScreenActivity_MembersInjector(Provider<SharedPrefManager> prefsProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.prefsProvider = prefsProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  public static MembersInjector<SplashScreenActivity> create(
      Provider<SharedPrefManager> prefsProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new SplashScreenActivity_MembersInjector(prefsProvider, authRepositoryProvider);
  }

  // Fetches prefs before the auth repository, with one get() per provider on each call.
  @Override
  public void injectMembers(SplashScreenActivity instance) {
    injectPrefs(instance, prefsProvider.get());
    injectAuthRepository(instance, authRepositoryProvider.get());
  }

  // These direct field writes require SplashScreenActivity.prefs and authRepository to be visible
  // within this package.
  public static void injectPrefs(SplashScreenActivity instance, SharedPrefManager prefs) {
    instance.prefs = prefs;
  }

  public static void injectAuthRepository(SplashScreenActivity instance,
      AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }
}
