/*
 * Holds typed references to the views of the hh_sfc_fragment_unsigned layout: a scrolling area, an
 * agreement block with its image, text and check icon, and the sign text. Both inflate overloads
 * end in bind, which looks up all six views under the root and fails on the first one that is
 * missing, so a holder is only built when every view is present. The view fields are final and
 * public, while the root stays private behind getRoot.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.didi.sdk.business.core.sfc.R;
import com.didi.sdk.tools.widgets.NetImageView;

/**
 * View binding of layout hh_sfc_fragment_unsigned (written by hand, as the build has no view binding step).
 */
public final class HhSfcFragmentUnsignedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FrameLayout agreementView;

  @NonNull
  public final NetImageView nivImg;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvSign;

  private HhSfcFragmentUnsignedBinding(@NonNull FrameLayout rootView, @NonNull ScrollView scrollView, @NonNull FrameLayout agreementView, @NonNull NetImageView nivImg, @NonNull TextView tvAgreement, @NonNull ImageView ivCheck, @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.agreementView = agreementView;
    this.nivImg = nivImg;
    this.tvAgreement = tvAgreement;
    this.ivCheck = ivCheck;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhSfcFragmentUnsignedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhSfcFragmentUnsignedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is off during inflate so the call returns this layout's root and not the parent.
    // addView then attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hh_sfc_fragment_unsigned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up by id; a layout that lacks one of them throws NullPointerException naming it.
   */
  @NonNull
  public static HhSfcFragmentUnsignedBinding bind(@NonNull View rootView) {
    // Lookups run in field order, so when several ids are missing the exception names the first of
    // them: scroll_view before agreement_view, and so on.
    ScrollView scrollView = require(rootView, R.id.scroll_view, "scroll_view");
    FrameLayout agreementView = require(rootView, R.id.agreement_view, "agreement_view");
    NetImageView nivImg = require(rootView, R.id.niv_img, "niv_img");
    TextView tvAgreement = require(rootView, R.id.tv_agreement, "tv_agreement");
    ImageView ivCheck = require(rootView, R.id.iv_check, "iv_check");
    TextView tvSign = require(rootView, R.id.tv_sign, "tv_sign");
    // The cast needs the layout root to be a FrameLayout; any other root type throws
    // ClassCastException here, after all the lookups have succeeded.
    return new HhSfcFragmentUnsignedBinding((FrameLayout) rootView, scrollView, agreementView, nivImg, tvAgreement, ivCheck, tvSign);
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
