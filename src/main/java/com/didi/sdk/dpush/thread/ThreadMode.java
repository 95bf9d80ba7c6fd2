/*
 * Three constants with no fields or behaviour; each receiver picks one and dispatch compares
 * against it.
 */
package com.didi.sdk.dpush.thread;

/**
 * Thread a push receiver is called on: the main thread, the one background thread of the receive
 * queue, or a pooled thread per message.
 */
public enum ThreadMode {
    MAIN,
    BACKGROUND,
    ASYNC
}
