/*
 * The contract for streamed models: readFrom must consume the fields in the same order that
 * writeTo writes them.
 */
package com.didi.hawiinav.common.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * A model that reads itself from, and writes itself to, a data stream.
 */
public interface StreamSerializable {
    void readFrom(DataInputStream in) throws Exception;

    void writeTo(DataOutputStream out) throws Exception;
}
