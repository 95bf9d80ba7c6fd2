/*
 * Builds the top of the passenger card in code as a vertical stack of five child views, shown in
 * the order they are added. Only the recommend-passenger entry starts hidden, and the rest keep
 * their own default visibility. The layout holds no presenter itself: setPresenter hands all five
 * children to PassengerCardTopPresenter in one call.
 */
package com.peltelin.driver.order_serving.serving.component.passengerinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter.PassengerCardTopPresenter;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.RecommendPsgView;
import com.peltelin.driver.order_serving.serving.component.scenecard.view.SceneCardView;
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.view.ArriveStopoverPointView;
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.view.SubPassengerInfoView;
import com.peltelin.driver.order_serving.voiceassistant.view.VoiceAssistantView;

/**
 * The top of the passenger card: the recommend-passenger entry, the scene card, the other
 * passengers of a carpool, the voice assistant and the stopover card, each driven by its
 * presenter in {@link PassengerCardTopPresenter}.
 */
public class PassengerCardTopViewLayout extends LinearLayout {

    private final RecommendPsgView recommendPsgView;
    private final SceneCardView sceneCardView;
    private final SubPassengerInfoView subPassengerInfoView;
    private final VoiceAssistantView voiceAssistantView;
    private final ArriveStopoverPointView arriveStopoverPointView;

    public PassengerCardTopViewLayout(Context context) {
        this(context, null);
    }

    /**
     * Layout inflation calls the (Context, AttributeSet) constructor, so the layout can also be
     * declared in XML; both constructors build the same children.
     */
    public PassengerCardTopViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        recommendPsgView = new RecommendPsgView(context);
        // Hidden from the start, so the entry takes no space until something makes it visible.
        recommendPsgView.setVisibility(GONE);
        addView(recommendPsgView);
        sceneCardView = new SceneCardView(context);
        addView(sceneCardView);
        subPassengerInfoView = new SubPassengerInfoView(context);
        addView(subPassengerInfoView);
        voiceAssistantView = new VoiceAssistantView(context);
        addView(voiceAssistantView);
        arriveStopoverPointView = new ArriveStopoverPointView(context);
        addView(arriveStopoverPointView);
    }

    /** Gives each part of the top its presenter. */
    public void setPresenter(PassengerCardTopPresenter presenter) {
        // The layout keeps no reference to the presenter, so each call hands the same five views
        // to whichever presenter is given.
        presenter.setAllPresenterByView(recommendPsgView, sceneCardView, subPassengerInfoView,
                voiceAssistantView, arriveStopoverPointView);
    }
}
