/*
 * Binds the order card layout: a FrameLayout root holding a CardView, a header image, a title and
 * the orders RecyclerView. inflate inflates detached and optionally adds the root to the parent,
 * then calls bind. bind finds the four views in a fixed order and builds the holder, or throws
 * naming the first view it could not find.
 */
package com.didi.sdk.business.core.statedetection.databinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

/**
 * 赛博智驾订单卡片：头图、标题和订单列表
 */
public final class HhStateDetectionItemCommonCyborgOrderCardLayoutBinding implements androidx.viewbinding.ViewBinding {

    @java.lang.Override
    public android.view.View getRoot() {
        return getRootView();
    }

    public final androidx.cardview.widget.CardView cardView;

    public final NetImageView ivHeadIcon;

    public final KfTextView tvTitle;

    public final androidx.recyclerview.widget.RecyclerView rvOrders;

    private HhStateDetectionItemCommonCyborgOrderCardLayoutBinding(android.widget.FrameLayout rootView, androidx.cardview.widget.CardView cardView, NetImageView ivHeadIcon, KfTextView tvTitle, androidx.recyclerview.widget.RecyclerView rvOrders) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.ivHeadIcon = ivHeadIcon;
        this.tvTitle = tvTitle;
        this.rvOrders = rvOrders;
    }

    public android.widget.FrameLayout getRootView() {
        return rootView;
    }

    private final android.widget.FrameLayout rootView;

    public static HhStateDetectionItemCommonCyborgOrderCardLayoutBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HhStateDetectionItemCommonCyborgOrderCardLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with no parent drops the root's XML layout params. Passing attachToParent true
        // requires a non-null parent.
        android.view.View root = inflater.inflate(R.layout.hh_state_detection_item_common_cyborg_order_card_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HhStateDetectionItemCommonCyborgOrderCardLayoutBinding bind(android.view.View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id on the first missing
        // view. For example, with the card and image present but tv_title absent, id is tv_title
        // and the message names it.
        missingId: {
            id = R.id.card_view;
            androidx.cardview.widget.CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.iv_head_icon;
            NetImageView ivHeadIcon = rootView.findViewById(id);
            if (ivHeadIcon == null) {
                break missingId;
            }
            id = R.id.tv_title;
            KfTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.rv_orders;
            androidx.recyclerview.widget.RecyclerView rvOrders = rootView.findViewById(id);
            if (rvOrders == null) {
                break missingId;
            }
            // Reached only when all four views exist. The root must be a FrameLayout, or the cast
            // throws.
            return new HhStateDetectionItemCommonCyborgOrderCardLayoutBinding((android.widget.FrameLayout) rootView, cardView, ivHeadIcon, tvTitle, rvOrders);
        }
        // The NullPointerException carries the resource name, not just the number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
