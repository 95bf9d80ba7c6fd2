/*
 * Opens the file at path for BytesLoader; a missing file throws FileNotFoundException, an
 * IOException, so obtain fails and tries again on the next call.
 */
package com.zenvinia.bucket.animation.loader;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads an animation from a file path.
 */
public class FileLoader extends BytesLoader {
    private final String path;

    public FileLoader(String path) {
        this.path = path;
    }

    @Override
    protected InputStream open() throws IOException {
        return new FileInputStream(path);
    }
}
