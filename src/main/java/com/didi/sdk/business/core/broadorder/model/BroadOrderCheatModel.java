/*
 * A plain Serializable holder with public fields and no logic. Whoever fills it sets each value
 * directly, and unset values stay 0.
 */
package com.didi.sdk.business.core.broadorder.model;

import java.io.Serializable;

/**
 * How the grab button was touched (position, pressure, time), kept with a strive for the
 * anti-cheat check. dStriveOrder/index does not send it.
 */
public class BroadOrderCheatModel implements Serializable {

    public float x;

    public float y;

    public float pressure;

    public long downTime;

    public long upTime;
}
