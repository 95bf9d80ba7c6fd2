/*
 * Binds the around-city item layout: a FrameLayout root holding a city_name TextView. inflate
 * creates the views and passes them to bind, which finds the TextView by id and stores both in an
 * immutable binding. Because the constructor is private, every binding comes from bind.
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
 * View binding of layout hh_sfc_layout_around_city_item_view (written by hand, as the build has no view binding step).
 */
public final class HhSfcLayoutAroundCityItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cityName;

  private HhSfcLayoutAroundCityItemViewBinding(@NonNull FrameLayout rootView, @NonNull TextView cityName) {
    this.rootView = rootView;
    this.cityName = cityName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhSfcLayoutAroundCityItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhSfcLayoutAroundCityItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against the parent so the root gets matching layout params, but the inflater never
    // attaches it. Attaching happens separately, only when requested.
    View root = inflater.inflate(R.layout.hh_sfc_layout_around_city_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up by id; a layout that lacks one of them throws NullPointerException naming it.
   */
  @NonNull
  public static HhSfcLayoutAroundCityItemViewBinding bind(@NonNull View rootView) {
    TextView cityName = require(rootView, R.id.city_name, "city_name");
    // The root must be a FrameLayout. Any other root type throws ClassCastException here.
    return new HhSfcLayoutAroundCityItemViewBinding((FrameLayout) rootView, cityName);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T require(View rootView, int id, String name) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    // Unchecked cast: a view of another type under the id only fails where the result is assigned
    // to a TextView.
    return (T) view;
  }
}
