/*
 * Package-private callback receiving trace text messages and integer trace types.
 */
package com.didi.vdr.trace;

interface TraceCallback {

    void onTraceMessage(String text);

    void onTraceType(int type);
}
