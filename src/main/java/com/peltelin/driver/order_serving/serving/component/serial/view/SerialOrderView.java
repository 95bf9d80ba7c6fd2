/*
 * Builds the serial-order card in code: a white, padded column with a title, a grey subtitle and a
 * close text. It gets its presenter through setPresenter and calls back into it only from the
 * close button. That button goes through the presenter's hide, so the page's controller hears of
 * the close too.
 */
package com.peltelin.driver.order_serving.serving.component.serial.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.component.serial.presenter.SerialOrderPresenter;

/**
 * The serial-order card: the offered order's title and subtitle, and a button that closes it.
 */
public class SerialOrderView extends LinearLayout implements ISerialOrderView {

    private final TextView titleView;
    private final TextView subtitleView;
    private SerialOrderPresenter presenter;

    public SerialOrderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Converts 12 dp to pixels for the screen density, e.g. 36 px at density 3, with the
        // fraction dropped by the cast.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        addView(titleView);
        subtitleView = new TextView(context);
        subtitleView.setTextColor(Color.parseColor("#999999"));
        addView(subtitleView);
        TextView closeView = new TextView(context);
        closeView.setText(R.string.hh_serving_card_close);
        closeView.setTextColor(Color.parseColor("#FA6528"));
        addView(closeView);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is null before setPresenter and after onDestroy, and a click then
                // does nothing.
                if (presenter != null) {
                    presenter.hide();
                }
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPresenter(SerialOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showOrder(BroadOrder broadOrder) {
        // Showing and refreshing fill the same two lines; making the card appear is left to the
        // presenter's VisibleController.
        refreshOrder(broadOrder);
    }

    @Override
    public void refreshOrder(BroadOrder broadOrder) {
        // A null order clears both lines.
        titleView.setText(broadOrder != null ? broadOrder.mTitle : null);
        subtitleView.setText(broadOrder != null ? broadOrder.mSubtitle : null);
    }

    @Override
    public void hideView() {
        titleView.setText(null);
        subtitleView.setText(null);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
        // Dropping the presenter here keeps a later click from calling into a destroyed presenter.
        presenter = null;
    }
}
