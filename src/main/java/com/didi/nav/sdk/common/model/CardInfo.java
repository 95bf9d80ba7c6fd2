package com.didi.nav.sdk.common.model;

/**
 * Card shown on the navigation view.
 */
public class CardInfo {

    /**
     * The content of one card.
     */
    public static class Content {
    }
}
