/*
 * Abstract, so only subclasses are built, and they supply readFrom and writeTo. directionArrow
 * starts empty rather than null, while key starts null.
 */
package com.didi.hawiinav.model.appctx;

import com.didi.hawiinav.common.io.StreamSerializable;

/**
 * Common part of a guidance item: the turn direction code and its arrow.
 */
public abstract class GuideBase extends MapElement implements StreamSerializable {
    public int directionCode;
    public String directionArrow = "";

    public GuideBase() {
    }
}
