package com.didi.common.map.model.animation;

/**
 * Listener an element delegate takes when it starts an animation.
 */
public interface AnimationListener {
}
