/*
 * Binds the fragment_score layout, exposing a progress bar and two text views for a score message
 * and a score number beside the ConstraintLayout root. inflate creates the tree, and bind resolves
 * progress_bar, tv_score_message and tv_score_number in that order. The first id not found stops
 * binding with a NullPointerException naming it, so no partial binding is ever returned.
 */
package com.valnorel.karaoketv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnorel.karaoketv.R;

public final class FragmentScoreBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ProgressBar progressBar;

  public final TextView tvScoreMessage;

  public final TextView tvScoreNumber;

  private FragmentScoreBinding(ConstraintLayout rootView,
      ProgressBar progressBar, TextView tvScoreMessage,
      TextView tvScoreNumber) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvScoreMessage = tvScoreMessage;
    this.tvScoreNumber = tvScoreNumber;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentScoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentScoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater take the root's layout params from the
    // parent while leaving the actual add to the check below.
    View root = inflater.inflate(R.layout.fragment_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentScoreBinding bind(View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_score_message;
      TextView tvScoreMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreMessage == null) {
        break missingId;
      }

      // This is reached only after the first two views were found. If tv_score_number alone is
      // missing, id keeps its value and the error names it.
      id = R.id.tv_score_number;
      TextView tvScoreNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreNumber == null) {
        break missingId;
      }

      return new FragmentScoreBinding((ConstraintLayout) rootView, progressBar, tvScoreMessage,
          tvScoreNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
