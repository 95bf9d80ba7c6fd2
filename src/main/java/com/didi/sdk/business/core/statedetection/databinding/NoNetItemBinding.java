/*
 * Binds the no-network reminder item layout to typed fields. inflate loads the layout without
 * attaching it, adds it to a parent only on request, and then hands the root to bind. bind looks
 * up the setting button, content text and title text by ID and fails if any of them is absent. The
 * binding keeps the root and the three views so the caller can fill them in and wire them up.
 */
package com.didi.sdk.business.core.statedetection.databinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.KfTextView;

/**
 * 无网络提醒
 */
public final class NoNetItemBinding implements androidx.viewbinding.ViewBinding {

    @java.lang.Override
    public android.view.View getRoot() {
        return getRootView();
    }

    public final KfTextView contentText;

    public final KfTextView settingButton;

    public final KfTextView titleText;

    private NoNetItemBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, KfTextView settingButton, KfTextView contentText, KfTextView titleText) {
        this.rootView = rootView;
        this.settingButton = settingButton;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRootView() {
        return rootView;
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public static NoNetItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attach set to false, so the inflater returns the layout
     * root itself rather than the parent; attaching is then done by hand. When attachToParent is
     * true, parent must not be null.
     */
    public static NoNetItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.hh_state_detection_item_no_net_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NoNetItemBinding bind(android.view.View rootView) {
        int id;
        // Each lookup stores its ID in id before checking it, so breaking out of this block leaves
        // id at the first missing view, which the message below names.
        missingId: {
            id = R.id.bt_setting;
            KfTextView settingButton = rootView.findViewById(id);
            if (settingButton == null) {
                break missingId;
            }
            id = R.id.tx_content;
            KfTextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }
            id = R.id.tx_title;
            KfTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, otherwise this cast throws.
            return new NoNetItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, settingButton, contentText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
