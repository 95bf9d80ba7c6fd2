/*
 * Two backgrounds a page reports through getBgStyle; pages start as NORMAL.
 */
package com.didi.unifylogin.base.view;

/**
 * Background of a login page.
 */
public enum FragmentBgStyle {
    NORMAL,
    TRANSPARENT
}
