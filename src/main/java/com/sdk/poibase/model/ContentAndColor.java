/*
 * Plain serializable holder with public fields; nothing here checks the colour strings, so a
 * malformed one fails only where it is parsed.
 */
package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * A text chip with its colours as the server sends them (#RRGGBB / #AARRGGBB strings).
 */
public class ContentAndColor implements Serializable {
    public String content;
    public String contentColor;
    public String backgroundColor;
    public String borderColor;
    public String underLineColor;
}
