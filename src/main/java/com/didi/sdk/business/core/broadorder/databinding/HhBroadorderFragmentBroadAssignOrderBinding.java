/*
 * Binds the broad assign order fragment layout to typed fields. inflate turns the layout resource
 * into a view tree, optionally adds it to a parent, and then hands the root to bind. bind looks up
 * thirteen required children by id in a fixed order and builds the holder through the constructor,
 * which only stores references. If any child is absent, bind stops at the first gap and throws
 * with that id's resource name, so any binding it returns has every field set.
 */
package com.didi.sdk.business.core.broadorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.didi.sdk.business.core.broadorder.R;
import com.didi.sdk.business.core.broadorder.view.view.BroadOrderButton;
import com.didi.sdk.business.core.broadorder.view.view.BroadOrderGrabButton;
import com.didi.sdk.business.core.broadorder.view.view.OrderCardInfoView;
import com.didi.sdk.tools.widgets.AutoFitNetImageView;
import com.didi.sdk.tools.widgets.NetImageView;
import com.didi.sdk.tools.widgets.RoundImageView;

/**
 * Each field is final, so a binding stays tied to the view tree it was built from; a new tree
 * needs a new bind call.
 */
public final class HhBroadorderFragmentBroadAssignOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BroadOrderButton btnContinue;

  @NonNull
  public final BroadOrderButton btnRefuse;

  @NonNull
  public final RoundImageView broadOrderCardBg;

  @NonNull
  public final NetImageView broadOrderTopBigTag;

  @NonNull
  public final BroadOrderGrabButton btnBroadOrderGrab;

  @NonNull
  public final FrameLayout broadOrderShowOrderMap;

  @NonNull
  public final FrameLayout broadorderCardAnimalBg;

  @NonNull
  public final FrameLayout broadorderCardLayout;

  @NonNull
  public final LottieAnimationView broadorderCardLottieView;

  @NonNull
  public final Space marginSpacer;

  @NonNull
  public final AutoFitNetImageView nivTopCategory;

  @NonNull
  public final AutoFitNetImageView nivTopCategory1;

  @NonNull
  public final OrderCardInfoView viewBroadOrderCard;

  /**
   * Parameters arrive in id-lookup order, not field order. Several share a type: three
   * FrameLayouts, two BroadOrderButtons and two AutoFitNetImageViews. Swapping two of them in the
   * call inside bind would still compile, but would wire the wrong view to a field.
   */
  public HhBroadorderFragmentBroadAssignOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView broadOrderCardBg, @NonNull FrameLayout broadOrderShowOrderMap,
      @NonNull NetImageView broadOrderTopBigTag, @NonNull FrameLayout broadorderCardAnimalBg,
      @NonNull FrameLayout broadorderCardLayout,
      @NonNull LottieAnimationView broadorderCardLottieView,
      @NonNull BroadOrderGrabButton btnBroadOrderGrab, @NonNull BroadOrderButton btnContinue,
      @NonNull BroadOrderButton btnRefuse, @NonNull Space marginSpacer,
      @NonNull AutoFitNetImageView nivTopCategory, @NonNull AutoFitNetImageView nivTopCategory1,
      @NonNull OrderCardInfoView viewBroadOrderCard) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnRefuse = btnRefuse;
    this.broadOrderCardBg = broadOrderCardBg;
    this.broadOrderTopBigTag = broadOrderTopBigTag;
    this.btnBroadOrderGrab = btnBroadOrderGrab;
    this.broadOrderShowOrderMap = broadOrderShowOrderMap;
    this.broadorderCardAnimalBg = broadorderCardAnimalBg;
    this.broadorderCardLayout = broadorderCardLayout;
    this.broadorderCardLottieView = broadorderCardLottieView;
    this.marginSpacer = marginSpacer;
    this.nivTopCategory = nivTopCategory;
    this.nivTopCategory1 = nivTopCategory1;
    this.viewBroadOrderCard = viewBroadOrderCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhBroadorderFragmentBroadAssignOrderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflater ignores the root's layout params until the view is later
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhBroadorderFragmentBroadAssignOrderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while leaving
    // the adding to the next step; when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.hh_broadorder_fragment_broad_assign_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated tree; rootView must be this layout's ConstraintLayout root, or the
   * cast in the final return fails with ClassCastException.
   */
  @NonNull
  public static HhBroadorderFragmentBroadAssignOrderBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name
    int id;
    // The labeled block is the single exit for every failed lookup: each break skips the return
    // and falls through to the error code below, with id still holding the view that was not
    // found.
    missingId: {
      id = R.id.broad_order_card_bg;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id; the result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException instead of taking the null branch.
      RoundImageView broadOrderCardBg = ViewBindings.findChildViewById(rootView, id);
      if (broadOrderCardBg == null) {
        break missingId;
      }

      id = R.id.broad_order_show_order_map;
      FrameLayout broadOrderShowOrderMap = ViewBindings.findChildViewById(rootView, id);
      if (broadOrderShowOrderMap == null) {
        break missingId;
      }

      id = R.id.broad_order_top_big_tag;
      NetImageView broadOrderTopBigTag = ViewBindings.findChildViewById(rootView, id);
      if (broadOrderTopBigTag == null) {
        break missingId;
      }

      id = R.id.broadorder_card_animal_bg;
      FrameLayout broadorderCardAnimalBg = ViewBindings.findChildViewById(rootView, id);
      if (broadorderCardAnimalBg == null) {
        break missingId;
      }

      id = R.id.broadorder_card_layout;
      FrameLayout broadorderCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (broadorderCardLayout == null) {
        break missingId;
      }

      id = R.id.broadorder_card_lottie_view;
      LottieAnimationView broadorderCardLottieView = ViewBindings.findChildViewById(rootView, id);
      if (broadorderCardLottieView == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the id names; if both btn_continue and btn_refuse
      // were missing, only btn_continue would be reported, because the first break ends the block.
      id = R.id.btn_broad_order_grab;
      BroadOrderGrabButton btnBroadOrderGrab = ViewBindings.findChildViewById(rootView, id);
      if (btnBroadOrderGrab == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      BroadOrderButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      BroadOrderButton btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      // The spacer is required like the visible views, so a layout variant without it fails to
      // bind.
      id = R.id.marginSpacer;
      Space marginSpacer = ViewBindings.findChildViewById(rootView, id);
      if (marginSpacer == null) {
        break missingId;
      }

      id = R.id.niv_top_category;
      AutoFitNetImageView nivTopCategory = ViewBindings.findChildViewById(rootView, id);
      if (nivTopCategory == null) {
        break missingId;
      }

      // The two top category views are separate ids of the same type and are checked one after the
      // other, so each can fail on its own.
      id = R.id.niv_top_category1;
      AutoFitNetImageView nivTopCategory1 = ViewBindings.findChildViewById(rootView, id);
      if (nivTopCategory1 == null) {
        break missingId;
      }

      id = R.id.view_broad_order_card;
      OrderCardInfoView viewBroadOrderCard = ViewBindings.findChildViewById(rootView, id);
      if (viewBroadOrderCard == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the argument order must match the
      // constructor's parameter list exactly.
      return new HhBroadorderFragmentBroadAssignOrderBinding((ConstraintLayout) rootView,
          broadOrderCardBg, broadOrderShowOrderMap, broadOrderTopBigTag, broadorderCardAnimalBg,
          broadorderCardLayout, broadorderCardLottieView, btnBroadOrderGrab, btnContinue,
          btnRefuse, marginSpacer, nivTopCategory, nivTopCategory1, viewBroadOrderCard);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
