/*
 * Builds the arrived-at-stopover card in code as one row: the address text takes the width left
 * over and the close text sits at the right end. It starts hidden; the presenter fills it with
 * refreshCardView and shows or hides it with showView, and isShowing reads the visibility back.
 */
package com.peltelin.driver.order_serving.serving.component.stopoverpoint.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.ArriveStopoverPointPresenter;

/**
 * The arrived-at-stopover card: the stopover's address and a button that closes the card.
 */
public class ArriveStopoverPointView extends LinearLayout implements IArriveStopoverPointView {

    private final TextView addressView;
    private ArriveStopoverPointPresenter presenter;

    public ArriveStopoverPointView(Context context) {
        this(context, null);
    }

    public ArriveStopoverPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addressView = new TextView(context);
        addressView.setTextColor(Color.parseColor("#333333"));
        // Width 0 with weight 1 makes the address fill whatever the close text leaves, so a long
        // address does not push the button off the row.
        addView(addressView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView closeView = new TextView(context);
        closeView.setText(R.string.hh_serving_card_close);
        closeView.setTextColor(Color.parseColor("#FA6528"));
        addView(closeView);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.onCardClosed();
                } else {
                    // Without a presenter the card still closes itself, so the button always has
                    // an effect.
                    showView(false);
                }
            }
        });
        setVisibility(GONE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPresenter(ArriveStopoverPointPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void refreshCardView(String address) {
        // A null address is formatted as an empty string, so the word null never appears in the
        // text.
        addressView.setText(getContext().getString(R.string.hh_serving_arrive_stopover, address != null ? address : ""));
    }

    @Override
    public void showView(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }
}
