/*
 * Binds the short-time listening status item layout to its content and title text views. inflate
 * loads the layout without attaching it, adds it to the parent only on request, and passes the
 * root to bind. bind finds both views by ID and throws NullPointerException naming the first one
 * not found.
 */
package com.didi.sdk.business.core.statedetection.databinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.KfTextView;

/**
 * 司机听单状态短时条目
 */
public final class ShortTimeListenItemBinding implements androidx.viewbinding.ViewBinding {

    @java.lang.Override
    public android.view.View getRoot() {
        return getRootView();
    }

    public final KfTextView contentText;

    public final KfTextView titleText;

    private ShortTimeListenItemBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, KfTextView contentText, KfTextView titleText) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRootView() {
        return rootView;
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public static ShortTimeListenItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater keeps the returned view as the item root; parent must be
     * non-null when attachToParent is true.
     */
    public static ShortTimeListenItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.hh_state_detection_item_driver_listen_status_short_time_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShortTimeListenItemBinding bind(android.view.View rootView) {
        int id;
        // Content is looked up before title, so if both IDs are missing the error reports the
        // content ID.
        missingId: {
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
            return new ShortTimeListenItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, contentText, titleText);
        }
        // Resolves the numeric ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
