/*
 * Holds the values the presenter pushes to the bottom bar view, as public mutable fields with no
 * logic of their own.
 */
package com.peltelin.driver.order_serving.serving.component.bottombar.model;

public class BottomBarModel {
    public String priceTypeText;
    public boolean costVisible;
    public CharSequence costText;
    public String statusText;

    public String extraText;
    public String hintText;
    public String title;

    public int badgeCount;

    public boolean clickable;

}
