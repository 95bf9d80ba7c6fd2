package com.sdk.poibase;

import java.io.Serializable;

/**
 * Request of the pick-up addition query.
 */
public class PickupAdditionParam implements Serializable {
}
