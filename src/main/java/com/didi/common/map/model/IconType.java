package com.didi.common.map.model;

/**
 * Map element parameter type of the vendor-neutral map API; the delegates take it as given.
 */
public class IconType {
}
