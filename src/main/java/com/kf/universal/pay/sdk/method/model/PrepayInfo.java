package com.kf.universal.pay.sdk.method.model;

import java.io.Serializable;

/** What the server's prepay answer gives a pay method to pay with. */
public class PrepayInfo implements Serializable {
}
