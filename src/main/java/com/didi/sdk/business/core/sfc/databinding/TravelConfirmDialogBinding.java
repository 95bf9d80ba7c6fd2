/*
 * Holds typed references to the travel_confirm_dialog layout: a LinearLayout root with a title
 * block, a seat heading, two lists for cars and seats, and a bottom block with the confirm button.
 * bind finds the direct views itself. It hands the two blocks to SfcLayoutDialogTitleBinding.bind
 * and SfcLayoutDialogBottomBinding.bind, which find their own children. A holder exists only once
 * every view across all three bindings has been found.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.didi.sdk.business.core.sfc.R;

/**
 * View binding of layout travel_confirm_dialog (written by hand, as the build has no view binding step).
 */
public final class TravelConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SfcLayoutDialogTitleBinding titleLayout;

  @NonNull
  public final TextView seatTitle;

  @NonNull
  public final RecyclerView carRecyclerView;

  @NonNull
  public final RecyclerView seatRecyclerView;

  @NonNull
  public final SfcLayoutDialogBottomBinding bottomLayout;

  private TravelConfirmDialogBinding(@NonNull LinearLayout rootView, @NonNull SfcLayoutDialogTitleBinding titleLayout, @NonNull TextView seatTitle, @NonNull RecyclerView carRecyclerView, @NonNull RecyclerView seatRecyclerView, @NonNull SfcLayoutDialogBottomBinding bottomLayout) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.seatTitle = seatTitle;
    this.carRecyclerView = carRecyclerView;
    this.seatRecyclerView = seatRecyclerView;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is off so inflate returns this layout's root; addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.travel_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up by id; a layout that lacks one of them throws NullPointerException naming it.
   */
  @NonNull
  public static TravelConfirmDialogBinding bind(@NonNull View rootView) {
    // The title block is bound first, so a view missing inside it throws before seat_title is
    // looked up. The view under title_layout must be a LinearLayout containing title_text and
    // divider.
    SfcLayoutDialogTitleBinding titleLayout = SfcLayoutDialogTitleBinding.bind(require(rootView, R.id.title_layout, "title_layout"));
    TextView seatTitle = require(rootView, R.id.seat_title, "seat_title");
    // Both lists are fetched only as RecyclerView; this holder sets no adapter or layout manager
    // on them.
    RecyclerView carRecyclerView = require(rootView, R.id.car_recycler_view, "car_recycler_view");
    RecyclerView seatRecyclerView = require(rootView, R.id.seat_recycler_view, "seat_recycler_view");
    // SfcLayoutDialogBottomBinding.bind casts the view under bottom_layout, so it must be a
    // FrameLayout holding confirm_button.
    SfcLayoutDialogBottomBinding bottomLayout = SfcLayoutDialogBottomBinding.bind(require(rootView, R.id.bottom_layout, "bottom_layout"));
    return new TravelConfirmDialogBinding((LinearLayout) rootView, titleLayout, seatTitle, carRecyclerView, seatRecyclerView, bottomLayout);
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
