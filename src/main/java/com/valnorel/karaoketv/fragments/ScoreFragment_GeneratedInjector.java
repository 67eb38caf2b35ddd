/*
 * Declares the hook that injects dependencies into a ScoreFragment.
 */
package com.valnorel.karaoketv.fragments;

public interface ScoreFragment_GeneratedInjector {
  void injectScoreFragment(ScoreFragment scoreFragment);
}
