// Stands in for React Native's (react-android 0.74, not served by any registry here) com.facebook.react.interfaces.fabric.ReactSurface: the type of a surface.
package com.facebook.react.interfaces.fabric;

/**
 * Declares none of React Native's surface methods.
 */
public interface ReactSurface {
}
