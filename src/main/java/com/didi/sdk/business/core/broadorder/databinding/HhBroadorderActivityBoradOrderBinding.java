/*
 * Wraps the broad order activity layout, whose root is a single FrameLayout. inflate builds the
 * tree from the layout resource and passes the root to bind, which wraps it without looking up any
 * children. As a result rootView and broadOrderLayout always refer to the same FrameLayout
 * instance.
 */
package com.didi.sdk.business.core.broadorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.broadorder.R;

public final class HhBroadorderActivityBoradOrderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout broadOrderLayout;

  public HhBroadorderActivityBoradOrderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout broadOrderLayout) {
    this.rootView = rootView;
    this.broadOrderLayout = broadOrderLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhBroadorderActivityBoradOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhBroadorderActivityBoradOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and the view is added in a separate step; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.hh_broadorder_activity_borad_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhBroadorderActivityBoradOrderBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException naming rootView, before
    // the cast below runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's only bound view is its root, so no id search is needed; a root that is not a
    // FrameLayout fails this cast with ClassCastException.
    FrameLayout broadOrderLayout = (FrameLayout) rootView;

    return new HhBroadorderActivityBoradOrderBinding((FrameLayout) rootView, broadOrderLayout);
  }
}
