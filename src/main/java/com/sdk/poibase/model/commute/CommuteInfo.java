/*
 * Serializable holder of the commute settings inside CommuteResult, with public fields and no
 * checks on the time strings.
 */
package com.sdk.poibase.model.commute;

import java.io.Serializable;

/**
 * The commute settings: times (HH:mm) to work and home, and the reminder switch (1 on).
 */
public class CommuteInfo implements Serializable {
    public String toWorkTime;
    public String toHomeTime;
    public int isTripMessageTipsOpen;
}
