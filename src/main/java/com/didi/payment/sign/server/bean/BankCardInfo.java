/*
 * The deserializer fills the public fields; toString prints all four, so logging it writes cardNo
 * exactly as received.
 */
package com.didi.payment.sign.server.bean;

import java.io.Serializable;

/** The sign server's answer on the user's bank card: errNo 0 on success, the card's bank and tail number. */
public class BankCardInfo implements Serializable {
    public int errNo;
    public String errMsg;
    public String bankName;
    public String cardNo;

    @Override
    public String toString() {
        return "BankCardInfo{errNo=" + errNo + ", errMsg=" + errMsg + ", bankName=" + bankName + ", cardNo=" + cardNo + "}";
    }
}
