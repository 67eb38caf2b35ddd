/*
 * Declares the one method through which a LoginActivity receives its dependencies.
 */
package com.valnorel.karaoketv.ui.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
