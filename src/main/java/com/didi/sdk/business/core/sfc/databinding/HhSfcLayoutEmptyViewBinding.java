/*
 * Holds typed references to the icon, title and subtitle of the hh_sfc_layout_empty_view layout,
 * whose root is a LinearLayout. Besides its own inflate path, it is also bound from outside.
 * HhSfcFragmentUnavailableBinding passes in the view it finds under empty_view, so that view must
 * be a LinearLayout that contains all three ids.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.didi.sdk.business.core.sfc.R;

/**
 * View binding of layout hh_sfc_layout_empty_view (written by hand, as the build has no view binding step).
 */
public final class HhSfcLayoutEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private HhSfcLayoutEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhSfcLayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhSfcLayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays off during inflate so the returned view is this layout's root, not the parent.
    View root = inflater.inflate(R.layout.hh_sfc_layout_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up by id; a layout that lacks one of them throws NullPointerException naming it.
   */
  @NonNull
  public static HhSfcLayoutEmptyViewBinding bind(@NonNull View rootView) {
    // The fields are named icon, title and subtitle but are found by the empty_-prefixed ids.
    // findViewById searches the root and its whole subtree.
    ImageView icon = require(rootView, R.id.empty_icon, "empty_icon");
    TextView title = require(rootView, R.id.empty_title, "empty_title");
    TextView subtitle = require(rootView, R.id.empty_subtitle, "empty_subtitle");
    // When the view comes from another binding, rootView is the view found under empty_view, so
    // the cast needs that view to be a LinearLayout.
    return new HhSfcLayoutEmptyViewBinding((LinearLayout) rootView, icon, title, subtitle);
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
