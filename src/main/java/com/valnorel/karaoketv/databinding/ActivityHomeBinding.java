/*
 * Binds the activity_home layout to typed fields. inflate builds the view tree, and bind looks up
 * the divider and the three fragment containers by id and wraps them together with the root. If
 * the layout lacks any of these ids, bind throws a NullPointerException naming the first absent
 * id, so callers get either a complete binding or none.
 */
package com.valnorel.karaoketv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnorel.karaoketv.R;

public final class ActivityHomeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View divider;

  public final FragmentContainerView mainFragmentContainer;

  public final FragmentContainerView queueItems;

  public final FragmentContainerView searchBarFragment;

  private ActivityHomeBinding(ConstraintLayout rootView, View divider,
      FragmentContainerView mainFragmentContainer,
      FragmentContainerView queueItems,
      FragmentContainerView searchBarFragment) {
    this.rootView = rootView;
    this.divider = divider;
    this.mainFragmentContainer = mainFragmentContainer;
    this.queueItems = queueItems;
    this.searchBarFragment = searchBarFragment;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityHomeBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  public static ActivityHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the root is added only by the addView below.
    // The parent, when given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityHomeBinding bind(View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.main_fragment_container;
      FragmentContainerView mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      id = R.id.queue_items;
      FragmentContainerView queueItems = ViewBindings.findChildViewById(rootView, id);
      if (queueItems == null) {
        break missingId;
      }

      id = R.id.search_bar_fragment;
      FragmentContainerView searchBarFragment = ViewBindings.findChildViewById(rootView, id);
      if (searchBarFragment == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityHomeBinding((ConstraintLayout) rootView, divider, mainFragmentContainer,
          queueItems, searchBarFragment);
    }
    // id still holds the value set just before the failed lookup. For example, it is queue_items
    // when divider and main_fragment_container were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
