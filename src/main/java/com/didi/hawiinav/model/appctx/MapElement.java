/*
 * The copy constructor copies only key, sharing the same String; the no-argument constructor
 * leaves key null.
 */
package com.didi.hawiinav.model.appctx;

/**
 * Base of the guidance map elements; key identifies the element.
 */
public class MapElement {
    public String key;

    public MapElement() {
    }

    public MapElement(MapElement other) {
        this.key = other.key;
    }
}
