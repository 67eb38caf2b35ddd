/*
 * Registers HomeViewModel with Hilt under its fully qualified class name. BindsModule puts the
 * instance into a ViewModel map keyed by that string, and KeyModule adds the same string to a key
 * set.
 */
package com.valnorel.karaoketv.ui.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.valnorel.karaoketv.ui.home.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey above so the set entry and the map entry name the same view
      // model.
      return "com.valnorel.karaoketv.ui.home.HomeViewModel";
    }
  }
}
