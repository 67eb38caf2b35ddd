/*
 * Wraps the root of the search-bar layout together with its two buttons, edit text and text view,
 * so callers reach them as typed fields. Either inflate overload loads the layout, adds it to a
 * parent only on request, and hands the root to bind. bind looks up each child by id and builds an
 * instance only when all four are found; otherwise it throws with the resource name of the first
 * id it could not find.
 */
package com.valnorel.karaoketv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnorel.karaoketv.R;

public final class FragmentSearchBarBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnPlayMusic;

  public final Button btnStopMusic;

  public final EditText musicId;

  public final TextView musicName;

  private FragmentSearchBarBinding(LinearLayout rootView, Button btnPlayMusic,
      Button btnStopMusic, EditText musicId, TextView musicName) {
    this.rootView = rootView;
    this.btnPlayMusic = btnPlayMusic;
    this.btnStopMusic = btnStopMusic;
    this.musicId = musicId;
    this.musicName = musicName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent layout params are applied and nothing is attached.
   */
  public static FragmentSearchBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSearchBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it afterwards, so a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSearchBarBinding bind(View rootView) {
    // Any missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_play_music;
      Button btnPlayMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayMusic == null) {
        break missingId;
      }

      id = R.id.btn_stop_music;
      Button btnStopMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnStopMusic == null) {
        break missingId;
      }

      id = R.id.music_id;
      EditText musicId = ViewBindings.findChildViewById(rootView, id);
      if (musicId == null) {
        break missingId;
      }

      id = R.id.music_name;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the layout's root must be a LinearLayout or
      // this cast throws ClassCastException.
      return new FragmentSearchBarBinding((LinearLayout) rootView, btnPlayMusic, btnStopMusic,
          musicId, musicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
