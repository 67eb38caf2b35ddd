/*
 * Declares the hook that fills a KaraokePlayerFragment's injected fields.
 */
package com.valnorel.karaoketv.fragments;

public interface KaraokePlayerFragment_GeneratedInjector {
  void injectKaraokePlayerFragment(KaraokePlayerFragment karaokePlayerFragment);
}
