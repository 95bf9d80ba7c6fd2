package com.didi.map.navi.listener;

/**
 * Listener of the guidance.
 */
public interface GuideListener {
}
