/*
 * Gives typed access to the three text views of one queue-row layout under its ConstraintLayout
 * root. The inflate overloads load the layout, attach it to a parent only when asked, and pass the
 * root to bind. bind finds each view by id in order and returns an instance only when all three
 * exist; otherwise it throws, naming the first id not found.
 */
package com.valnorel.karaoketv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnorel.karaoketv.R;

public final class ItemQueueSongBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView artistMusic;

  public final TextView nameUser;

  public final TextView titleMusic;

  private ItemQueueSongBinding(ConstraintLayout rootView, TextView artistMusic,
      TextView nameUser, TextView titleMusic) {
    this.rootView = rootView;
    this.artistMusic = artistMusic;
    this.nameUser = nameUser;
    this.titleMusic = titleMusic;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemQueueSongBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemQueueSongBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_queue_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemQueueSongBinding bind(View rootView) {
    // Any missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.artist_music;
      TextView artistMusic = ViewBindings.findChildViewById(rootView, id);
      if (artistMusic == null) {
        break missingId;
      }

      id = R.id.name_user;
      TextView nameUser = ViewBindings.findChildViewById(rootView, id);
      if (nameUser == null) {
        break missingId;
      }

      id = R.id.title_music;
      TextView titleMusic = ViewBindings.findChildViewById(rootView, id);
      if (titleMusic == null) {
        break missingId;
      }

      // All three lookups succeeded to get here; the root must be a ConstraintLayout or the cast
      // throws.
      return new ItemQueueSongBinding((ConstraintLayout) rootView, artistMusic, nameUser,
          titleMusic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
