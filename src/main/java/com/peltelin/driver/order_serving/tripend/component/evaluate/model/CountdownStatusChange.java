/*
 * Immutable: the action is set once in the constructor, and any other string matches neither of
 * the two actions.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

/**
 * EventBus event of the trip-end page: pause ("COUNTDOWN_PAUSE_RELATED") or resume
 * ("COUNTDOWN_RESUME_RELATED") its countdown, e.g. while a dialog or another page is in front.
 */
public class CountdownStatusChange {

    public final String action;

    public CountdownStatusChange(String action) {
        this.action = action;
    }
}
