/*
 * Binds the fragment_queue_items layout, a FrameLayout root holding one RecyclerView. bind looks
 * up recycler_view_musics beneath the root and throws a NullPointerException carrying its resource
 * name if it is absent. Otherwise it returns a binding whose getRoot gives the FrameLayout.
 */
package com.valnorel.karaoketv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnorel.karaoketv.R;

public final class FragmentQueueItemsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView recyclerViewMusics;

  private FragmentQueueItemsBinding(FrameLayout rootView,
      RecyclerView recyclerViewMusics) {
    this.rootView = rootView;
    this.recyclerViewMusics = recyclerViewMusics;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentQueueItemsBinding inflate(LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attaching, leaving the caller to
    // place the root.
    return inflate(inflater, null, false);
  }

  public static FragmentQueueItemsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_queue_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentQueueItemsBinding bind(View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.recycler_view_musics;
      RecyclerView recyclerViewMusics = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMusics == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout. The RecyclerView must be a descendant, because the
      // root itself is not searched.
      return new FragmentQueueItemsBinding((FrameLayout) rootView, recyclerViewMusics);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
