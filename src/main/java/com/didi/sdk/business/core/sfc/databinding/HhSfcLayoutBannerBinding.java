/*
 * Holds a typed reference to the banner view of the hh_sfc_layout_banner layout, whose root is a
 * FrameLayout. Either inflate overload ends in bind, which finds the banner by id and wraps it
 * together with the root.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.didi.sdk.business.core.sfc.R;
import com.didi.sdk.business.view.banner.HhBannerView;

/**
 * View binding of layout hh_sfc_layout_banner (written by hand, as the build has no view binding step).
 */
public final class HhSfcLayoutBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HhBannerView banner;

  private HhSfcLayoutBannerBinding(@NonNull FrameLayout rootView, @NonNull HhBannerView banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhSfcLayoutBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhSfcLayoutBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is left off so inflate returns the layout root itself; attaching afterwards through
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.hh_sfc_layout_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up by id; a layout that lacks one of them throws NullPointerException naming it.
   */
  @NonNull
  public static HhSfcLayoutBannerBinding bind(@NonNull View rootView) {
    HhBannerView banner = require(rootView, R.id.banner, "banner");
    return new HhSfcLayoutBannerBinding((FrameLayout) rootView, banner);
  }

  /**
   * The cast to T is unchecked. Because of erasure the real type check happens at the caller's
   * assignment, so a view of the wrong class under an id throws ClassCastException in bind, not
   * here.
   */
  @SuppressWarnings("unchecked")
  private static <T extends View> T require(View rootView, int id, String name) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return (T) view;
  }
}
