package com.didi.map.navi.listener;

/**
 * Listener of the navigation state.
 */
public interface StateListener {
}
