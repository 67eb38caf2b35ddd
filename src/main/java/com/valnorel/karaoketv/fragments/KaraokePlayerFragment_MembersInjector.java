/*
 * Sets a KaraokePlayerFragment's prefs field from a Dagger provider. The provider is stored by
 * create or the constructor, and each injectMembers call fetches one SharedPrefManager and writes
 * it through injectPrefs.
 */
package com.valnorel.karaoketv.fragments;

import com.valnorel.karaoketv.util.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KaraokePlayerFragment_MembersInjector implements MembersInjector<KaraokePlayerFragment> {
  private final Provider<SharedPrefManager> prefsProvider;

  public KaraokePlayerFragment_MembersInjector(Provider<SharedPrefManager> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<KaraokePlayerFragment> create(
      Provider<SharedPrefManager> prefsProvider) {
    return new KaraokePlayerFragment_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(KaraokePlayerFragment instance) {
    // The provider is queried on every call and not cached here, so any sharing of the value comes
    // from how the provider was bound.
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectPrefs(KaraokePlayerFragment instance, SharedPrefManager prefs) {
    instance.prefs = prefs;
  }
}
