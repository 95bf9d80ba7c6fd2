/*
 * The source of an animation's bytes, handed out as a Reader by obtain.
 */
package com.zenvinia.bucket.animation.loader;

import com.zenvinia.bucket.animation.io.Reader;

import java.io.IOException;

/**
 * Where an animation's bytes come from; each obtain() gives a fresh reader at the start.
 */
public interface Loader {
    Reader obtain() throws IOException;
}
