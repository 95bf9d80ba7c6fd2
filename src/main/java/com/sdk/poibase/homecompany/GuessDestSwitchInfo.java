package com.sdk.poibase.homecompany;

import java.io.Serializable;

/**
 * Answer of the guess-destination switch query.
 */
public class GuessDestSwitchInfo implements Serializable {
}
