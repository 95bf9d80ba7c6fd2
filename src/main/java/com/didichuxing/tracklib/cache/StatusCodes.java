/*
 * Three integer constants, 1 to 3, shared through an interface.
 */
package com.didichuxing.tracklib.cache;

public interface StatusCodes {
    int VALUE_2 = 2;
    int VALUE_1 = 1;
    int VALUE_3 = 3;
}
