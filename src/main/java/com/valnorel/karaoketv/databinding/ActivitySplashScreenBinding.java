/*
 * Binds the activity_splash_screen layout, exposing its logo image, progress bar and loading text
 * as fields next to the ConstraintLayout root. bind resolves the three ids in order and throws a
 * NullPointerException naming the first one that is missing, so a returned binding never holds a
 * null view.
 */
package com.valnorel.karaoketv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnorel.karaoketv.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivLogo;

  public final ProgressBar progressBar;

  public final TextView tvLoading;

  private ActivitySplashScreenBinding(ConstraintLayout rootView, ImageView ivLogo,
      ProgressBar progressBar, TextView tvLoading) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.progressBar = progressBar;
    this.tvLoading = tvLoading;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySplashScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySplashScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params during inflation. Attaching happens
    // separately below, and only when asked for.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySplashScreenBinding bind(View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Ids are checked in the order iv_logo, progressBar, tv_loading. If only tv_loading is
      // absent, the first two lookups succeed and the error names tv_loading.
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      return new ActivitySplashScreenBinding((ConstraintLayout) rootView, ivLogo, progressBar,
          tvLoading);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
