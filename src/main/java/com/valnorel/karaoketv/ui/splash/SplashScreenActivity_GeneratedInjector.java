/*
 * Declares the one method through which a SplashScreenActivity receives its dependencies.
 */
package com.valnorel.karaoketv.ui.splash;

public interface SplashScreenActivity_GeneratedInjector {
  void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity);
}
