/*
 * Builds HomeViewModel instances for Dagger from four providers captured at construction. Each get
 * call pulls one value from every provider, in the order prefs, apiService, queueRepository,
 * webSocketManager. It passes them to newInstance, which calls the HomeViewModel constructor in
 * that same order. create is a static wrapper around the constructor.
 */
package com.valnorel.karaoketv.ui.home;

import com.valnorel.karaoketv.data.repository.QueueRepository;
import com.valnorel.karaoketv.data.service.ApiService;
import com.valnorel.karaoketv.data.service.WebSocketManager;
import com.valnorel.karaoketv.util.SharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<SharedPrefManager> prefsProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<QueueRepository> queueRepositoryProvider;

  private final Provider<WebSocketManager> webSocketManagerProvider;

  public HomeViewModel_Factory(Provider<SharedPrefManager> prefsProvider,
      Provider<ApiService> apiServiceProvider, Provider<QueueRepository> queueRepositoryProvider,
      Provider<WebSocketManager> webSocketManagerProvider) {
    this.prefsProvider = prefsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.queueRepositoryProvider = queueRepositoryProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
  }

  @Override
  public HomeViewModel get() {
    // Nothing is cached, so every get call yields a new HomeViewModel; the providers are read left
    // to right, as Java evaluates arguments.
    return newInstance(prefsProvider.get(), apiServiceProvider.get(), queueRepositoryProvider.get(), webSocketManagerProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<SharedPrefManager> prefsProvider,
      Provider<ApiService> apiServiceProvider, Provider<QueueRepository> queueRepositoryProvider,
      Provider<WebSocketManager> webSocketManagerProvider) {
    return new HomeViewModel_Factory(prefsProvider, apiServiceProvider, queueRepositoryProvider, webSocketManagerProvider);
  }

  // Lets callers build the view model from ready values without providers; the parameter order
  // must match the HomeViewModel constructor.
  public static HomeViewModel newInstance(SharedPrefManager prefs, ApiService apiService,
      QueueRepository queueRepository, WebSocketManager webSocketManager) {
    return new HomeViewModel(prefs, apiService, queueRepository, webSocketManager);
  }
}
