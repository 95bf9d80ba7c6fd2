package com.didi.nav.sdk.common.model;

/**
 * Info of one route segment.
 */
public class SegmentInfo {
}
