/*
 * Mutable serializable data. UniversalPayCardView shows its title and sub-title and writes
 * selected in place on each tap.
 */
package com.kf.universal.pay.sdk.method.model;

import java.io.Serializable;

/**
 * A goods card offered in the cashier (save card, member card, discount package): its id, text, and
 * whether the user has chosen it (1) or not (0).
 */
public class GoodsInfo implements Serializable {
    public String goodsId;
    public String title;
    public String subTitle;
    public int selected;
}
