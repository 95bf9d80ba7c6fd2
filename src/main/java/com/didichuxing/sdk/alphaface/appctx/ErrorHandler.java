/*
 * A single callback that receives each reported Throwable.
 */
package com.didichuxing.sdk.alphaface.appctx;

/**
 * Takes the errors the SDK reports through AlphaFace.reportError.
 */
public interface ErrorHandler {
    void handle(Throwable throwable);
}
