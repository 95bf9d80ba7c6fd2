/*
 * A minimal view of a fix: only accuracy and speed are read through it.
 */
package com.didichuxing.tracklib;

/**
 * A location fix as the tracker sees it: accuracy in metres and speed in metres per second.
 */
public interface ILocation {
    float getAccuracy();

    float getSpeed();
}
