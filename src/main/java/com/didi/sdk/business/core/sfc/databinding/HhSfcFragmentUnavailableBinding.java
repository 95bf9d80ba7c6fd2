/*
 * Holds typed references to the views of the hh_sfc_fragment_unavailable layout: a FrameLayout
 * root with a LinearLayout content area and an empty-state block. Both inflate overloads end in
 * bind, which looks each view up once and builds the holder, so callers read fields instead of
 * calling findViewById again. The empty-state block is wrapped in its own
 * HhSfcLayoutEmptyViewBinding, and that binding's bind does the lookups inside it.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.didi.sdk.business.core.sfc.R;

/**
 * View binding of layout hh_sfc_fragment_unavailable (written by hand, as the build has no view binding step).
 */
public final class HhSfcFragmentUnavailableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final HhSfcLayoutEmptyViewBinding emptyView;

  private HhSfcFragmentUnavailableBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentView, @NonNull HhSfcLayoutEmptyViewBinding emptyView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhSfcFragmentUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhSfcFragmentUnavailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach off still gives the root layout params from the parent, and it makes
    // inflate return the layout root itself rather than the parent. The later addView does the
    // attaching, so an attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.hh_sfc_fragment_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up by id; a layout that lacks one of them throws NullPointerException naming it.
   */
  @NonNull
  public static HhSfcFragmentUnavailableBinding bind(@NonNull View rootView) {
    LinearLayout contentView = require(rootView, R.id.content_view, "content_view");
    HhSfcLayoutEmptyViewBinding emptyView = HhSfcLayoutEmptyViewBinding.bind(require(rootView, R.id.empty_view, "empty_view"));
    return new HhSfcFragmentUnavailableBinding((FrameLayout) rootView, contentView, emptyView);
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
