/*
 * View binding for the floating window layout. It inflates or wraps a RelativeLayout root, then
 * looks up the logo, background, icon, message and title views once and exposes them as final
 * fields. Both inflate overloads end in bind, which returns a binding with every field non-null or
 * throws when a required view is missing.
 */
package com.didi.sdk.business.core.assistantwindow.twohundredfortyninejqmaw;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.assistantwindow.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class FloatWindowBinding implements ViewBinding {
    private final RelativeLayout rootLayout;

    public final NetImageView logoView;

    public final AppCompatImageView bgView;

    public final AppCompatImageView iconView;

    public final KfTextView messageView;

    public final KfTextView titleView;

    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    public View getRoot() {
        return this.getRootLayout();
    }

    private FloatWindowBinding(RelativeLayout rootLayout, NetImageView logoView, AppCompatImageView bgView, AppCompatImageView iconView, KfTextView messageView, KfTextView titleView) {
        this.rootLayout = rootLayout;
        this.logoView = logoView;
        this.bgView = bgView;
        this.iconView = iconView;
        this.messageView = messageView;
        this.titleView = titleView;
    }

    public static FloatWindowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so layout params are resolved against parent, then adds the
        // view only when asked; attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.hh_assistant_window_layout_float_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * With no parent the layout_* attributes on the root are not applied, and the view is left
     * detached.
     */
    public static FloatWindowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static FloatWindowBinding bind(View rootView) {
        // id always holds the id being looked up, so when a lookup returns null it still names
        // that view; lookups stop at the first missing one.
        int id = R.id.assistant_logo_view;
        NetImageView logoView = (NetImageView) rootView.findViewById(id);
        if (logoView != null) {
            id = R.id.iv_bg;
            AppCompatImageView bgView = (AppCompatImageView) rootView.findViewById(id);
            if (bgView != null) {
                id = R.id.iv_icon;
                AppCompatImageView iconView = (AppCompatImageView) rootView.findViewById(id);
                if (iconView != null) {
                    id = R.id.tv_msg;
                    KfTextView messageView = (KfTextView) rootView.findViewById(id);
                    if (messageView != null) {
                        id = R.id.tv_title;
                        KfTextView titleView = (KfTextView) rootView.findViewById(id);
                        if (titleView != null) {
                            // The root is cast to RelativeLayout, so binding a root of another
                            // type throws ClassCastException.
                            return new FloatWindowBinding((RelativeLayout) rootView, logoView, bgView, iconView, messageView, titleView);
                        }
                    }
                }
            }
        }

        // Only reached after a null lookup; the resource name of the failing id is put in the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
