/*
 * Stand-in for the nav engine road-label info (com.didi.navi.core.model.RouteLabelInfo), which is not available here. show: a measurement label replaces the road name; text: that label's text.
 */
package com.didi.navi.core.model;

public class RouteLabelInfo {
    public boolean show;
    public String text;
}
