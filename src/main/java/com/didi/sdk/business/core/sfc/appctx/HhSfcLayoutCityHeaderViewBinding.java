/*
 * Binds the city header layout: a FrameLayout root holding a title TextView. Both inflate methods
 * end in bind, which looks up the TextView once and keeps it together with the root. The private
 * constructor means bind is the only way to get a binding.
 */
package com.didi.sdk.business.core.sfc.appctx;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.didi.sdk.business.core.sfc.R;

/**
 * View binding of layout hh_sfc_layout_city_header_view (written by hand, as the build has no view binding step).
 */
public final class HhSfcLayoutCityHeaderViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView title;

  private HhSfcLayoutCityHeaderViewBinding(@NonNull FrameLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhSfcLayoutCityHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the views without a parent, so the root's layout params are left unset.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhSfcLayoutCityHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent gives the root layout params from it. attachToParent is applied
    // afterwards, never by the inflater.
    View root = inflater.inflate(R.layout.hh_sfc_layout_city_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up by id; a layout that lacks one of them throws NullPointerException naming it.
   */
  @NonNull
  public static HhSfcLayoutCityHeaderViewBinding bind(@NonNull View rootView) {
    TextView title = require(rootView, R.id.title, "title");
    // Throws ClassCastException if the root of the layout is not a FrameLayout.
    return new HhSfcLayoutCityHeaderViewBinding((FrameLayout) rootView, title);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T require(View rootView, int id, String name) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    // The cast is unchecked, so a wrong view type under the id surfaces only where the caller
    // stores it as a TextView.
    return (T) view;
  }
}
