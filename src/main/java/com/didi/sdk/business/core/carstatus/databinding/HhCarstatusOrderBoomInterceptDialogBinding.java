/*
 * Binds the hh_carstatus_order_boom_intercept_dialog layout to typed fields. inflate builds the
 * view tree and hands its root to bind, which looks up five required child views by ID and wraps
 * them together with the ConstraintLayout root. The binding holds no state beyond these final
 * references, all set once in the constructor.
 */
package com.didi.sdk.business.core.carstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.didi.sdk.business.core.carstatus.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.recyclerview.MaxHeightRecyclerView;

/**
 * Every field is non-null once bind returns, because bind throws rather than constructing a
 * binding when any view is absent.
 */
public final class HhCarstatusOrderBoomInterceptDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final KfTextView leftButton;
    @NonNull
    public final KfTextView rightButton;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final KfTextView titleText;
    @NonNull
    public final MaxHeightRecyclerView privilegeList;

    public HhCarstatusOrderBoomInterceptDialogBinding(@NonNull ConstraintLayout rootLayout,
                                                      @NonNull KfTextView leftButton,
                                                      @NonNull KfTextView rightButton,
                                                      @NonNull ImageView closeIcon,
                                                      @NonNull KfTextView titleText,
                                                      @NonNull MaxHeightRecyclerView privilegeList) {
        this.rootLayout = rootLayout;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.privilegeList = privilegeList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HhCarstatusOrderBoomInterceptDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is inflated detached, and its layout attributes have no
        // container to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HhCarstatusOrderBoomInterceptDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent,
                                                                    boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done by the explicit addView
        // below, so a given parent only supplies layout params; attachToParent true therefore
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.hh_carstatus_order_boom_intercept_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HhCarstatusOrderBoomInterceptDialogBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends every failed lookup to the single error path with id still
        // holding the view that was missing; if hh_left_button and hh_right_button are found but
        // iv_close is not, the exception names iv_close and later views are never looked up.
        missingId:
        {
            id = R.id.hh_left_button;
            KfTextView leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton != null) {
                id = R.id.hh_right_button;
                KfTextView rightButton = ViewBindings.findChildViewById(rootView, id);
                if (rightButton != null) {
                    id = R.id.iv_close;
                    ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
                    if (closeIcon != null) {
                        id = R.id.ktv_title;
                        KfTextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = R.id.rv_privilege_list;
                            MaxHeightRecyclerView privilegeList = ViewBindings.findChildViewById(rootView, id);
                            if (privilegeList != null) {
                                // The cast assumes the layout's root element is a
                                // ConstraintLayout; any other root type throws ClassCastException
                                // here.
                                return new HhCarstatusOrderBoomInterceptDialogBinding((ConstraintLayout) rootView,
                                        leftButton, rightButton, closeIcon, titleText, privilegeList);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName returns the full package:type/entry form, so the message identifies the
        // exact missing view.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
