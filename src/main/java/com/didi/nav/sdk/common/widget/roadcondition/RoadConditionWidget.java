package com.didi.nav.sdk.common.widget.roadcondition;

/**
 * The road-condition widget of the navigation panel.
 */
public interface RoadConditionWidget {
}
