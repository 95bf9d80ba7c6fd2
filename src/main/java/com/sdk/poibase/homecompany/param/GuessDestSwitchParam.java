package com.sdk.poibase.homecompany.param;

import java.io.Serializable;

/**
 * Request of the guess-destination switch query.
 */
public class GuessDestSwitchParam implements Serializable {
}
