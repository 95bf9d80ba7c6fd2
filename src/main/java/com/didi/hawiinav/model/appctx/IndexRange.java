/*
 * Holds a start and end index, both zero by default.
 */
package com.didi.hawiinav.model.appctx;

public class IndexRange {

    public int startIndex = 0;
    public int endIndex = 0;

}
