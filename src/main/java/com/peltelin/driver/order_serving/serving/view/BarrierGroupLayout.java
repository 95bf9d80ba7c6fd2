/*
 * Vertical LinearLayout whose cards are addressed by child index. refresh hides all of them, then
 * show, hide and isVisible act on one card. An index with no child, such as 5 with three children,
 * is ignored by show and hide and reads as not visible.
 */
package com.peltelin.driver.order_serving.serving.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The stack of cards over the serving screen's bottom bar: the children are shown and hidden by
 * their index, one above the other.
 */
public class BarrierGroupLayout extends LinearLayout {

    public BarrierGroupLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Hides every card; the page then shows the ones it wants. */
    public void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.GONE);
        }
        // The children just became GONE, so the layout is redone without their space.
        requestLayout();
    }

    public void show(int index) {
        View child = getChildAt(index);
        if (child != null) {
            child.setVisibility(View.VISIBLE);
        }
    }

    public void hide(int index) {
        View child = getChildAt(index);
        if (child != null) {
            child.setVisibility(View.GONE);
        }
    }

    public boolean isVisible(int index) {
        View child = getChildAt(index);
        return child != null && child.getVisibility() == View.VISIBLE;
    }
}
