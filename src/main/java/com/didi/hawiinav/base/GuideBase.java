/*
 * An empty class with no fields, so its instances carry no state.
 */
package com.didi.hawiinav.base;

/**
 * Common base of the guidance option models.
 */
public class GuideBase {
    public GuideBase() {
    }
}
