/*
 * Declares one method, implemented by SingletonC below, that injects a KaraokeApplication.
 */
package com.valnorel.karaoketv;

public interface KaraokeApplication_GeneratedInjector {
  void injectKaraokeApplication(KaraokeApplication karaokeApplication);
}
