/*
 * Declares the hook that injects dependencies into a HomeActivity.
 */
package com.valnorel.karaoketv.ui.home;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
