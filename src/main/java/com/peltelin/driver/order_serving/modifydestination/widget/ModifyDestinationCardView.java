/*
 * Builds the card in code as a white horizontal row with 12 dp padding. The row holds the
 * destination text, which takes the spare width, and an orange close text at its right. getView
 * returns the row itself, so the component places this object directly.
 */
package com.peltelin.driver.order_serving.modifydestination.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelin.driver.R;

/**
 * The destination-changed card: the new destination and a button that closes the card.
 */
public class ModifyDestinationCardView extends LinearLayout implements IModifyDestinationCardView {

    private final TextView contentView;
    private final TextView closeView;

    public ModifyDestinationCardView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        // 12 dp is turned into pixels for this screen; at a density of 2.0 this is 24 px, and the
        // cast drops any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        contentView = new TextView(context);
        contentView.setTextColor(Color.parseColor("#333333"));
        // Zero width with weight 1 gives this text all the width the close text leaves, so a long
        // destination wraps instead of pushing the close text off the row.
        addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        closeView = new TextView(context);
        closeView.setText(R.string.hh_serving_card_close);
        closeView.setTextColor(Color.parseColor("#FA6528"));
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void showDestination(String destination) {
        // A null destination is formatted as an empty string.
        contentView.setText(getContext().getString(R.string.hh_serving_destination_modified, destination != null ? destination : ""));
    }

    @Override
    public void setOnCloseListener(OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }
}
