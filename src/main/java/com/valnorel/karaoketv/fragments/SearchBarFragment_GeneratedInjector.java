/*
 * Declares the hook that injects dependencies into a SearchBarFragment.
 */
package com.valnorel.karaoketv.fragments;

public interface SearchBarFragment_GeneratedInjector {
  void injectSearchBarFragment(SearchBarFragment searchBarFragment);
}
