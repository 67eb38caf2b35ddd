/*
 * Declares the hook that injects dependencies into a QueueItemsFragment.
 */
package com.valnorel.karaoketv.fragments;

public interface QueueItemsFragment_GeneratedInjector {
  void injectQueueItemsFragment(QueueItemsFragment queueItemsFragment);
}
