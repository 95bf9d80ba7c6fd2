/*
 * A closed list of vendors; EMPTY_MAP is served by the no-drawing EmptyMap adapter.
 */
package com.didi.common.map;

/**
 * The map vendors a {@link MapFactory} can stand for.
 */
public enum MapVendor {
    DIDI,
    DMAP_ONLY,
    EMPTY_MAP,
    GOOGLE,
    TENCENT
}
