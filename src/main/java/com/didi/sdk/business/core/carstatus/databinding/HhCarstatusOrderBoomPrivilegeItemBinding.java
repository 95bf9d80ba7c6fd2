/*
 * Binds the hh_carstatus_order_boom_privilege_item layout. inflate creates the view tree and bind
 * resolves its tag flow list and two text views by ID, returning a binding whose fields are fixed
 * for its lifetime. A missing view makes bind throw instead of returning a partial binding.
 */
package com.didi.sdk.business.core.carstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.didi.sdk.business.core.carstatus.R;
import com.didi.sdk.tools.widgets.tag.TagFlowLayout;

public final class HhCarstatusOrderBoomPrivilegeItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TagFlowLayout tagList;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView titleText;

    public HhCarstatusOrderBoomPrivilegeItemBinding(@NonNull ConstraintLayout rootLayout,
                                                    @NonNull TagFlowLayout tagList,
                                                    @NonNull TextView contentText,
                                                    @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.tagList = tagList;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HhCarstatusOrderBoomPrivilegeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the item is inflated detached and with no parent layout params applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HhCarstatusOrderBoomPrivilegeItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent,
                                                                   boolean attachToParent) {
        // attachToParent is honored through addView, not the inflater, so a true flag with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.hh_carstatus_order_boom_privilege_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HhCarstatusOrderBoomPrivilegeItemBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so on failure it names the first absent view in the
        // order tfl_list, tv_content, tv_title; if tv_content is missing, tv_title is never looked
        // up and the message cites tv_content.
        missingId:
        {
            id = R.id.tfl_list;
            TagFlowLayout tagList = ViewBindings.findChildViewById(rootView, id);
            if (tagList != null) {
                id = R.id.tv_content;
                TextView contentText = ViewBindings.findChildViewById(rootView, id);
                if (contentText != null) {
                    id = R.id.tv_title;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        // Requires the layout root to be a ConstraintLayout, otherwise the cast
                        // throws.
                        return new HhCarstatusOrderBoomPrivilegeItemBinding((ConstraintLayout) rootView, tagList, contentText, titleText);
                    }
                }
            }
            break missingId;
        }
        // Reached only through break missingId; the message carries the resource name of the
        // missing view.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
