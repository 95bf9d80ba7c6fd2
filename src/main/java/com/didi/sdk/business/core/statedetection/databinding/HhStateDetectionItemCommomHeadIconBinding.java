/*
 * Wraps the inflated header-image row, a FrameLayout root holding one NetImageView, and hands both
 * out. inflate builds the view, and bind looks the image up, failing early when the layout lacks
 * it.
 */
package com.didi.sdk.business.core.statedetection.databinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.NetImageView;

/**
 * 头图条目
 */
public final class HhStateDetectionItemCommomHeadIconBinding implements androidx.viewbinding.ViewBinding {

    @java.lang.Override
    public android.view.View getRoot() {
        return getRootView();
    }

    public final NetImageView ivHeadIcon;

    private HhStateDetectionItemCommomHeadIconBinding(android.widget.FrameLayout rootView, NetImageView ivHeadIcon) {
        this.rootView = rootView;
        this.ivHeadIcon = ivHeadIcon;
    }

    public android.widget.FrameLayout getRootView() {
        return rootView;
    }

    private final android.widget.FrameLayout rootView;

    public static HhStateDetectionItemCommomHeadIconBinding inflate(android.view.LayoutInflater inflater) {
        // With no parent, the root's XML layout params are dropped.
        return inflate(inflater, null, false);
    }

    public static HhStateDetectionItemCommomHeadIconBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent's layout params apply; attaching is done by hand.
        // Passing attachToParent true requires a non-null parent.
        android.view.View root = inflater.inflate(R.layout.hh_state_detection_item_commom_head_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HhStateDetectionItemCommomHeadIconBinding bind(android.view.View rootView) {
        int id = R.id.iv_head_icon;
        NetImageView ivHeadIcon = rootView.findViewById(id);
        if (ivHeadIcon == null) {
            // getResourceName gives the missing id's full name for the exception text.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a FrameLayout, or this cast throws.
        return new HhStateDetectionItemCommomHeadIconBinding((android.widget.FrameLayout) rootView, ivHeadIcon);
    }
}
