package com.didi.common.map.model.animation;

/**
 * An animation an element delegate can play.
 */
public class Animation {
}
