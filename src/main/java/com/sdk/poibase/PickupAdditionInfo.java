package com.sdk.poibase;

import java.io.Serializable;

/**
 * Answer of the pick-up addition query.
 */
public class PickupAdditionInfo implements Serializable {
}
