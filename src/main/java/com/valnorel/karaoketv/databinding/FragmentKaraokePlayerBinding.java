/*
 * Binds the fragment_karaoke_player layout, whose only tracked view is a Media3 PlayerView under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which throws a
 * NullPointerException naming player_view if that view is absent.
 */
package com.valnorel.karaoketv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnorel.karaoketv.R;

public final class FragmentKaraokePlayerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final PlayerView playerView;

  private FragmentKaraokePlayerBinding(ConstraintLayout rootView,
      PlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentKaraokePlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentKaraokePlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is decided separately, so the inflater never adds the root itself. When
    // attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_karaoke_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentKaraokePlayerBinding bind(View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException rather than
      // with the missing-view error.
      return new FragmentKaraokePlayerBinding((ConstraintLayout) rootView, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
