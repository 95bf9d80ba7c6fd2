// Stands in for React Native's (react-android 0.74, not served by any registry here) com.facebook.debug.debugoverlay.model.DebugOverlayTag.
package com.facebook.debug.debugoverlay.model;

public class DebugOverlayTag {
    public final String name;

    public DebugOverlayTag(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
