package com.didi.nav.sdk.common.widget.roadcondition;

/**
 * The road-condition bar of the navigation view.
 */
public interface RoadConditionView {
}
