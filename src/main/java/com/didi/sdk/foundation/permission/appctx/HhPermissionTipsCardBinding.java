/*
 * Binds the hh variant of the permission reasons card to typed fields. inflate builds the view
 * tree from hh_layout_permission_tips_card and passes it to bind. bind looks up the title and
 * content text views and throws a NullPointerException naming the first ID it cannot find. The
 * root view is kept twice, as rootView and as the public layout field.
 */
package com.didi.sdk.foundation.permission.appctx;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.foundation.permission.R;
import com.didi.sdk.tools.widgets.KfTextView;

/**
 * 权限理由说明卡片
 */
public final class HhPermissionTipsCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout layout;

  public final KfTextView contentView;

  public final KfTextView titleView;

  private HhPermissionTipsCardBinding(ConstraintLayout rootView,
                        ConstraintLayout layout, KfTextView contentView,
                        KfTextView titleView) {
    this.rootView = rootView;
    this.layout = layout;
    this.contentView = contentView;
    this.titleView = titleView;
  }

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static HhPermissionTipsCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HhPermissionTipsCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater use its layout params, but the view is always inflated
    // detached; addView below attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.hh_layout_permission_tips_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HhPermissionTipsCardBinding bind(View rootView) {
    int id;
    missingId: {
      // The root itself serves as the layout, so a root that is not a ConstraintLayout fails here
      // with a ClassCastException before any lookup.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.permissionTipsContentView;
      KfTextView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.permissionTipsTitleView;
      KfTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new HhPermissionTipsCardBinding((ConstraintLayout) rootView, layout, contentView, titleView);
    }
    // id still holds the ID being checked when the block was left, so a present content view with
    // a missing title reports permissionTipsTitleView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
