/*
 * Supplies a WebSocketManager by fetching a SharedPrefManager from its provider on each get() and
 * passing it to AppModule.INSTANCE.provideWebSocketManager.
 */
package com.valnorel.karaoketv.core.di;

import com.valnorel.karaoketv.data.service.WebSocketManager;
import com.valnorel.karaoketv.util.SharedPrefManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideWebSocketManagerFactory implements Factory<WebSocketManager> {
  private final Provider<SharedPrefManager> prefsProvider;

  public AppModule_ProvideWebSocketManagerFactory(Provider<SharedPrefManager> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public WebSocketManager get() {
    return provideWebSocketManager(prefsProvider.get());
  }

  public static AppModule_ProvideWebSocketManagerFactory create(
      Provider<SharedPrefManager> prefsProvider) {
    return new AppModule_ProvideWebSocketManagerFactory(prefsProvider);
  }

  public static WebSocketManager provideWebSocketManager(SharedPrefManager prefs) {
    // checkNotNullFromProvides throws if the module method returns null, so this path never hands
    // a null manager to its consumers.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWebSocketManager(prefs));
  }
}
