/*
 * Three environments; their ordinal() values are 0, 1 and 2 in the order declared.
 */
package com.didi.unifylogin.base.net;

/**
 * The passport server environment, given by the host's LoginNetModeListener.
 */
public enum LoginEnvironment {
    DEBUG,
    PRE_RELEASE,
    RELEASE
}
