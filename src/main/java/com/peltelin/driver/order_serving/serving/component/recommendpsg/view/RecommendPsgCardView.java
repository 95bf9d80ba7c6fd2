/*
 * Builds the recommend-passenger card in code, with title, content and close button stacked in
 * that order. showCard writes the bean's texts. The close button forwards taps to the presenter
 * given through setPresenter, and the presenter then asks the page to hide the card.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgPopupViewBean;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgCardPresenter;

/**
 * The recommend-passenger card: the recommendation's title and content, and a close button.
 */
public class RecommendPsgCardView extends LinearLayout implements IRecommendPsgCardView {

    private final TextView titleView;
    private final TextView contentView;
    private final TextView closeView;
    /**
     * Null until setPresenter, which RecommendPsgCardComponent calls when binding.
     */
    private RecommendPsgCardPresenter presenter;

    public RecommendPsgCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // 12dp converted to pixels and truncated, so 18 at density 1.5.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        addView(titleView);
        contentView = new TextView(context);
        contentView.setTextColor(Color.parseColor("#666666"));
        addView(contentView);
        closeView = new TextView(context);
        closeView.setTextColor(Color.parseColor("#FA6528"));
        addView(closeView);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a presenter is set are ignored; the card never hides itself, only
                // the presenter's controller does.
                if (presenter != null) {
                    presenter.closeCard();
                }
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void showCard(Context context, RecommendPsgPopupViewBean info) {
        titleView.setText(info.title);
        contentView.setText(info.content);
        // A close text from the server wins when non-empty, and null or empty falls back to the
        // app's default close string. The bean's fields are read unchecked, so info must not be
        // null.
        closeView.setText(!TextUtils.isEmpty(info.closeText) ? info.closeText : getContext().getString(R.string.hh_serving_card_close));
    }

    @Override
    public void setPresenter(RecommendPsgCardPresenter presenter) {
        this.presenter = presenter;
    }
}
