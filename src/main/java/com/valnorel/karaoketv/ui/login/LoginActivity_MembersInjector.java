/*
 * Fills a LoginActivity's authRepository and prefs fields as a Dagger MembersInjector. The two
 * Providers are kept when the injector is built, and each injectMembers call takes one value from
 * each and assigns it through the matching static setter.
 */
package com.valnorel.karaoketv.ui.login;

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
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SharedPrefManager> prefsProvider;

  // The providers are only stored here; nothing is fetched until injectMembers runs.
  public LoginActivity_MembersInjector(Provider<AuthRepository> authRepositoryProvider,
      Provider<SharedPrefManager> prefsProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SharedPrefManager> prefsProvider) {
    return new LoginActivity_MembersInjector(authRepositoryProvider, prefsProvider);
  }

  // Calls get() once on each provider per call, auth repository first, then prefs.
  @Override
  public void injectMembers(LoginActivity instance) {
    injectAuthRepository(instance, authRepositoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  // Writes the field directly, so LoginActivity.authRepository cannot be private; injectPrefs
  // needs the same access for prefs.
  public static void injectAuthRepository(LoginActivity instance,
      AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectPrefs(LoginActivity instance, SharedPrefManager prefs) {
    instance.prefs = prefs;
  }
}
