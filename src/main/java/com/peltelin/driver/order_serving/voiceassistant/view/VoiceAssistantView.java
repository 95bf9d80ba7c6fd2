/*
 * Builds the assistant entry in code as a single coloured TextView inside a horizontal row, and
 * hands every user action to VoiceAssistantPresenter. The presenter arrives through setPresenter
 * and steers the view back through setShowType and showResult, so the view keeps no recognition
 * state of its own.
 */
package com.peltelin.driver.order_serving.voiceassistant.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.voiceassistant.presenter.VoiceAssistantPresenter;

/**
 * The voice assistant's entry on the passenger card: a button that starts listening, and the
 * assistant's state or what it understood.
 */
public class VoiceAssistantView extends LinearLayout {

    private final TextView stateView;
    private VoiceAssistantPresenter presenter;

    public VoiceAssistantView(Context context) {
        this(context, null);
    }

    public VoiceAssistantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        stateView = new TextView(context);
        stateView.setTextColor(Color.parseColor("#1586F0"));
        addView(stateView);
        // The whole row is clickable, not just the text. Taps made before setPresenter are
        // dropped.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.onAssistantClick();
                }
            }
        });
        // Starts hidden, so nothing shows until the presenter picks a normal show type.
        setShowType(VoiceAssistantShowType.SHOW_TYPE_ABNORMAL);
    }

    public void setPresenter(VoiceAssistantPresenter presenter) {
        this.presenter = presenter;
    }

    /** One of {@link VoiceAssistantShowType}: not available (hidden), ready, listening. */
    public void setShowType(int showType) {
        // Any value other than the two normal types hides the row as GONE, which takes no layout
        // space.
        switch (showType) {
            case VoiceAssistantShowType.SHOW_TYPE_NORMAL_DEFAULT:
                setVisibility(VISIBLE);
                stateView.setText(R.string.hh_serving_voice_assistant_default);
                break;
            case VoiceAssistantShowType.SHOW_TYPE_NORMAL_LISTEN:
                setVisibility(VISIBLE);
                stateView.setText(R.string.hh_serving_voice_assistant_listen);
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }

    /** What the assistant understood. */
    public void showResult(String result) {
        // Overwrites the state text, which stays until the next setShowType.
        stateView.setText(result);
    }
}
