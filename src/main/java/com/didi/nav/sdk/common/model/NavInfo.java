package com.didi.nav.sdk.common.model;

/**
 * Navigation progress info.
 */
public class NavInfo {
}
