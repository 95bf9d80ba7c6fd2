/*
 * Nests the drop-off card as two CardContent lines, each a text with ranges to colour or make
 * bold; only contentattribute starts non-null.
 */
package com.sdk.poibase.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Extra display data of a POI: the distance text and the drop-off card.
 */
public class RpcPoiExtendInfo implements Serializable {
    public String distance;
    public DropOffCardInfo dropOffCardInfo;

    /** The two lines of the drop-off card. */
    public static class DropOffCardInfo implements Serializable {
        public CardContent cardTop;
        public CardContent cardBottom;
    }

    /** A line of text with its colour and the coloured / styled ranges inside it. */
    public static class CardContent implements Serializable {
        public String content;
        public String contentColor;
        /**
         * Starts as an empty list, so a card built in code can be iterated without a null check.
         */
        public ArrayList<ContentAttribute> contentattribute = new ArrayList<>();
    }

    /** Range [location, location + length) drawn in color; font_type 0 normal, else bold. */
    public static class ContentAttribute implements Serializable {
        public String color;
        /**
         * For example, location 2 and length 3 cover characters 2, 3 and 4 of content.
         */
        public int location;
        public int length;
        public int font_type;
    }
}
