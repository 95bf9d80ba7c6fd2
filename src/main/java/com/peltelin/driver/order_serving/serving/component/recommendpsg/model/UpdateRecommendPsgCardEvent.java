/*
 * Carries two final values set once in the constructor: whether the slot was dismissed, and its
 * priority.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.model;

/**
 * Event (EventBus) that a card slot of the serving screen was dismissed or shown.
 */
public class UpdateRecommendPsgCardEvent {

    public final boolean isDismiss;
    public final int priority;

    public UpdateRecommendPsgCardEvent(boolean isDismiss, int priority) {
        this.isDismiss = isDismiss;
        this.priority = priority;
    }
}
