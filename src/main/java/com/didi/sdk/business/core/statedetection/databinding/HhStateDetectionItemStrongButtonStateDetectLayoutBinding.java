/*
 * Binds the strong card: a LinearLayout root with a title, message, description and button, all
 * KfTextViews. bind looks them up in that order and either builds the holder or throws for the
 * first one missing. inflate inflates detached and adds the root to the parent only when asked.
 */
package com.didi.sdk.business.core.statedetection.databinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.KfTextView;

/**
 * 强提醒卡片：标题、内容、说明和一个按钮
 */
public final class HhStateDetectionItemStrongButtonStateDetectLayoutBinding implements androidx.viewbinding.ViewBinding {

    @java.lang.Override
    public android.view.View getRoot() {
        return getRootView();
    }

    /**
     * Field names differ from the ids: tx_title gives titleText, tx_content gives messageText,
     * tx_desc gives descText, and bt_button gives button.
     */
    public final KfTextView titleText;

    public final KfTextView messageText;

    public final KfTextView descText;

    public final KfTextView button;

    private HhStateDetectionItemStrongButtonStateDetectLayoutBinding(android.widget.LinearLayout rootView, KfTextView titleText, KfTextView messageText, KfTextView descText, KfTextView button) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.descText = descText;
        this.button = button;
    }

    public android.widget.LinearLayout getRootView() {
        return rootView;
    }

    private final android.widget.LinearLayout rootView;

    public static HhStateDetectionItemStrongButtonStateDetectLayoutBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HhStateDetectionItemStrongButtonStateDetectLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the parent's layout params still apply. Passing
        // true with a null parent throws on addView.
        android.view.View root = inflater.inflate(R.layout.hh_state_detection_item_strong_button_state_detect_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HhStateDetectionItemStrongButtonStateDetectLayoutBinding bind(android.view.View rootView) {
        int id;
        // id is set before every lookup, so after a break it names the first missing view. If only
        // bt_button is absent, the three text views are found first and the message names
        // bt_button.
        missingId: {
            id = R.id.tx_title;
            KfTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.tx_content;
            KfTextView messageText = rootView.findViewById(id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.tx_desc;
            KfTextView descText = rootView.findViewById(id);
            if (descText == null) {
                break missingId;
            }
            id = R.id.bt_button;
            KfTextView button = rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws.
            return new HhStateDetectionItemStrongButtonStateDetectLayoutBinding((android.widget.LinearLayout) rootView, titleText, messageText, descText, button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
