/*
 * Read-only: only the implementing class decides when the order changes.
 */
package com.didi.sdk.business.core.broadorder.model;

/**
 * The broadcast order being handled now (pulled, shown or strived), null when there is none.
 */
public interface IBroadOrderCache {

    BroadOrder getOrder();
}
