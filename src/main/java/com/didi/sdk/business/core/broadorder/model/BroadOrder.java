/*
 * Adds nothing to BaseBroadOrder. It is the concrete type that the pull and card answers name, so
 * Gson builds it for their data.
 */
package com.didi.sdk.business.core.broadorder.model;

/**
 * The broadcast order that the pull, the grab card and the serial-order view pass around.
 */
public class BroadOrder extends BaseBroadOrder {

    public BroadOrder() {
    }

    public BroadOrder(String oid) {
        super(oid);
    }
}
