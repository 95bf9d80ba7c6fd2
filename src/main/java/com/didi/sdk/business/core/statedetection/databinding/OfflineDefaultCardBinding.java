/*
 * Binds the default offline card layout to typed fields for its start button, content text and
 * title text. The one-argument inflate delegates with no parent. The three-argument inflate loads
 * the layout detached, optionally adds the view to the parent, and passes the root to bind. bind
 * resolves each view by ID and throws if any is missing.
 */
package com.didi.sdk.business.core.statedetection.databinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.KfTextView;

/**
 * 默认离线卡片
 */
public final class OfflineDefaultCardBinding implements androidx.viewbinding.ViewBinding {

    @java.lang.Override
    public android.view.View getRoot() {
        return getRootView();
    }

    public final KfTextView contentText;

    public final KfTextView startOffButton;

    public final KfTextView titleText;

    private OfflineDefaultCardBinding(android.widget.RelativeLayout rootView, KfTextView startOffButton, KfTextView contentText, KfTextView titleText) {
        this.rootView = rootView;
        this.startOffButton = startOffButton;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    public android.widget.RelativeLayout getRootView() {
        return rootView;
    }

    private final android.widget.RelativeLayout rootView;

    public static OfflineDefaultCardBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach set to false makes the inflater return the card root, not the parent;
     * a true attachToParent with a null parent would fail at addView.
     */
    public static OfflineDefaultCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.hh_state_detection_item_offline_default_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OfflineDefaultCardBinding bind(android.view.View rootView) {
        int id;
        // Lookups run in the order start button, content, title, and id holds the current one, so
        // if several are absent only the first is reported.
        missingId: {
            id = R.id.bt_start_off;
            KfTextView startOffButton = rootView.findViewById(id);
            if (startOffButton == null) {
                break missingId;
            }
            id = R.id.content_tv;
            KfTextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }
            id = R.id.title_tv;
            KfTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }
            // A root that is not a RelativeLayout makes this cast throw ClassCastException instead
            // of the missing-view error.
            return new OfflineDefaultCardBinding((android.widget.RelativeLayout) rootView, startOffButton, contentText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
