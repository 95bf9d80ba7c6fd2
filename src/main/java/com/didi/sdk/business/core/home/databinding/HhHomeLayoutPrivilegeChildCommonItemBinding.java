/*
 * Holds the three text views of one privilege row of the order-boom list, looked up once by id.
 * Instances come only from bind, reached directly or through either inflate overload. bind insists
 * that all three views exist and that the root is a LinearLayout.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;

/**
 * Binding of hh_home_layout_privilege_child_common_item: a privilege's name, its description and
 * its price.
 */
public final class HhHomeLayoutPrivilegeChildCommonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hhTvSubtitle;

  @NonNull
  public final TextView hhTvTitle;

  @NonNull
  public final TextView hhTvPrice;

  private HhHomeLayoutPrivilegeChildCommonItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hhTvSubtitle, @NonNull TextView hhTvTitle, @NonNull TextView hhTvPrice) {
    this.rootView = rootView;
    this.hhTvSubtitle = hhTvSubtitle;
    this.hhTvTitle = hhTvTitle;
    this.hhTvPrice = hhTvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhHomeLayoutPrivilegeChildCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhHomeLayoutPrivilegeChildCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. With attachToParent true the row
    // is added afterwards, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.hh_home_layout_privilege_child_common_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhHomeLayoutPrivilegeChildCommonItemBinding bind(@NonNull View rootView) {
    TextView hhTvSubtitle = rootView.findViewById(R.id.hh_tv_subtitle);
    TextView hhTvTitle = rootView.findViewById(R.id.hh_tv_title);
    TextView hhTvPrice = rootView.findViewById(R.id.hh_tv_price);
    // Any absent view throws before construction, so the public fields are never null once bind
    // returns.
    if (hhTvSubtitle == null || hhTvTitle == null || hhTvPrice == null) {
      throw new NullPointerException("Missing required view in hh_home_layout_privilege_child_common_item");
    }
    // A root that is not a LinearLayout fails here with a ClassCastException.
    return new HhHomeLayoutPrivilegeChildCommonItemBinding((LinearLayout) rootView, hhTvSubtitle,
        hhTvTitle, hhTvPrice);
  }
}
