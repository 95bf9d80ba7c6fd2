package com.didi.nav.sdk.common;

/**
 * A navigation view bound to its listener/presenter type T.
 */
public interface BaseView<T> {
}
