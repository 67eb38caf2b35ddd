/*
 * Binds the activity_login layout to typed fields for the login button, the user and password
 * inputs with their wrapping layouts, and a QR code image. inflate creates the tree and hands it
 * to bind. bind looks up six ids in a fixed order and either returns a full binding or throws for
 * the first id it cannot find.
 */
package com.valnorel.karaoketv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valnorel.karaoketv.R;

public final class ActivityLoginBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnLogin;

  public final TextInputEditText etPassword;

  public final TextInputEditText etUser;

  public final ImageView imgQrCode;

  public final TextInputLayout tilPassword;

  public final TextInputLayout tilUser;

  private ActivityLoginBinding(RelativeLayout rootView, Button btnLogin,
      TextInputEditText etPassword, TextInputEditText etUser,
      ImageView imgQrCode, TextInputLayout tilPassword,
      TextInputLayout tilUser) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etPassword = etPassword;
    this.etUser = etUser;
    this.imgQrCode = imgQrCode;
    this.tilPassword = tilPassword;
    this.tilUser = tilUser;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Setting attachToParent with a null parent fails at addView, which is why the one-argument
    // overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoginBinding bind(View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing, the order alone
      // decides which id the error names. With etUser and tilUser both absent, the message names
      // etUser.
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etUser;
      TextInputEditText etUser = ViewBindings.findChildViewById(rootView, id);
      if (etUser == null) {
        break missingId;
      }

      id = R.id.imgQrCode;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      // findChildViewById searches only rootView's descendants, so each id must sit below the
      // root, not on the root itself.
      id = R.id.tilUser;
      TextInputLayout tilUser = ViewBindings.findChildViewById(rootView, id);
      if (tilUser == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivityLoginBinding((RelativeLayout) rootView, btnLogin, etPassword, etUser,
          imgQrCode, tilPassword, tilUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
