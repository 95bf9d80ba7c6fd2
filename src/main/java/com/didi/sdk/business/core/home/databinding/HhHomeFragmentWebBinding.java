/*
 * Holds direct references to the views of the web-tab fragment layout, so callers skip repeated
 * lookups. Both inflate overloads go through bind, which finds the header and the container by id
 * and fails at once if either is absent.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;

/**
 * Binding of hh_home_fragment_web: the header under the title bar and the container of the web page.
 */
public final class HhHomeFragmentWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View header;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Only bind creates instances, and only after every view is found.
   */
  private HhHomeFragmentWebBinding(@NonNull LinearLayout rootView, @NonNull View header,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.header = header;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhHomeFragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhHomeFragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply layout params. The view is
    // added separately below, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.hh_home_fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhHomeFragmentWebBinding bind(@NonNull View rootView) {
    View header = rootView.findViewById(R.id.header);
    FrameLayout flContainer = rootView.findViewById(R.id.fl_container);
    if (header == null || flContainer == null) {
      throw new NullPointerException("Missing required view in hh_home_fragment_web");
    }
    // The layout's root must be a LinearLayout, since this cast throws otherwise.
    return new HhHomeFragmentWebBinding((LinearLayout) rootView, header, flContainer);
  }
}
