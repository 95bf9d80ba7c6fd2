/*
 * Pairs a numeric mode code with a mode name on a map element that declares stream read and write
 * support.
 */
package com.didi.hawiinav.model.appctx;

import com.didi.hawiinav.common.io.StreamSerializable;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class GuideLink extends MapElement implements StreamSerializable {

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;

    /**
     * Starts at 0, which matches none of the four MODE constants.
     */
    public int modeCode = 0;
    public String modeName;

    public GuideLink() {
    }

    @Override
    public void readFrom(DataInputStream in) throws Exception {

    }

    @Override
    public void writeTo(DataOutputStream out) throws Exception {

    }
}
