/*
 * Builds the serving screen's bottom bar in code: a vertical white panel holding a horizontal fee
 * row (price type label and fee text) over a full-width coloured slider. The fee row stays hidden
 * until setCostVisibility(true). The price type label inside it hides itself separately whenever
 * its text is null or empty. The slider's text, click listener and enabled state all come from
 * outside through IBottomBarView, and the getters read back what was last set.
 */
package com.peltelin.driver.order_serving.serving.component.bottombar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bottom bar: a fee row (price type and realtime fee, hidden until a fee arrives) above the
 * slider that shows the order's next step.
 */
public class BottomBarView extends LinearLayout implements IBottomBarView {

    /**
     * The fee row; only setCostVisibility changes its visibility, independent of the price type
     * label inside it.
     */
    private final LinearLayout costLayout;
    private final TextView priceTypeView;
    private final TextView costView;
    private final TextView slideView;

    public BottomBarView(Context context, ViewGroup container, String tag) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);

        costLayout = new LinearLayout(context);
        costLayout.setOrientation(HORIZONTAL);
        costLayout.setGravity(Gravity.CENTER_VERTICAL);
        priceTypeView = new TextView(context);
        priceTypeView.setTextColor(Color.parseColor("#333333"));
        costLayout.addView(priceTypeView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        costView = new TextView(context);
        costView.setTextColor(Color.parseColor("#FA6528"));
        costView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LayoutParams costParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        costParams.leftMargin = dp(8);
        costLayout.addView(costView, costParams);
        costLayout.setVisibility(GONE);
        addView(costLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        slideView = new TextView(context);
        slideView.setGravity(Gravity.CENTER);
        slideView.setTextColor(Color.WHITE);
        slideView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        slideView.setBackgroundColor(Color.parseColor("#FA6528"));
        slideView.setPadding(0, dp(14), 0, dp(14));
        LayoutParams slideParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        slideParams.topMargin = dp(8);
        addView(slideView, slideParams);
    }

    private int dp(int value) {
        // Converts dp to pixels for this screen and truncates: at density 1.5, dp(14) gives 21 and
        // dp(12) gives 18.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setSlideFullListener(OnClickListener listener) {
        slideView.setOnClickListener(listener);
    }

    @Override
    public void setPriceTypeText(String text) {
        priceTypeView.setText(text);
        // A null or empty label collapses to GONE, so the fee text moves to the row's start, still
        // after its 8dp margin; any other text makes the label visible again.
        priceTypeView.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    @Override
    public void setCostText(CharSequence text) {
        costView.setText(text);
    }

    @Override
    public void setCostVisibility(boolean visible) {
        costLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setClickable(boolean clickable) {
        // Enables or disables only the slider, not this layout; a disabled slider does not react
        // to taps.
        slideView.setEnabled(clickable);
    }

    @Override
    public void setStatusText(String text) {
        slideView.setText(text);
    }

    @Override
    public CharSequence getSlideText() {
        return slideView.getText();
    }

    public CharSequence getCostText() {
        return costView.getText();
    }

    public View getSlideView() {
        return slideView;
    }
}
