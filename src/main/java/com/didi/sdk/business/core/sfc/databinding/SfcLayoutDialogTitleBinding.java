/*
 * Holds typed references to the title text and divider of the hh_sfc_layout_dialog_title layout,
 * whose root is a LinearLayout. TravelConfirmDialogBinding binds the view under its title_layout
 * id through this class, so that view has to be a LinearLayout holding both ids. Standalone use
 * goes through inflate, which ends in the same bind.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.didi.sdk.business.core.sfc.R;

/**
 * View binding of layout hh_sfc_layout_dialog_title (written by hand, as the build has no view binding step).
 */
public final class SfcLayoutDialogTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  private SfcLayoutDialogTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull View divider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SfcLayoutDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SfcLayoutDialogTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is off during inflate so the result is this root, with layout params from the parent.
    // An attachToParent of true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.hh_sfc_layout_dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up by id; a layout that lacks one of them throws NullPointerException naming it.
   */
  @NonNull
  public static SfcLayoutDialogTitleBinding bind(@NonNull View rootView) {
    TextView titleText = require(rootView, R.id.title_text, "title_text");
    // divider is kept as a plain View, so any view type under that id is accepted.
    View divider = require(rootView, R.id.divider, "divider");
    return new SfcLayoutDialogTitleBinding((LinearLayout) rootView, titleText, divider);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T require(View rootView, int id, String name) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return (T) view;
  }
}
