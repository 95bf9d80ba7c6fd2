package com.didi.map.navi.listener;

/**
 * Listener of the navigation camera.
 */
public interface CameraListener {
}
