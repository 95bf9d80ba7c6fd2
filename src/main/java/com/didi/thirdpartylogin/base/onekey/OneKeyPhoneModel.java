/*
 * A mutable holder whose public fields are set by the constructor and can be changed later;
 * nothing here checks them for null or format.
 */
package com.didi.thirdpartylogin.base.onekey;

/**
 * What a carrier's one-key login answers: the masked phone of the SIM, the carrier and the token
 * the passport server checks.
 */
public class OneKeyPhoneModel {
    public String maskPhone;
    public String operator;
    public String token;

    public OneKeyPhoneModel(String maskPhone, String operator, String token) {
        this.maskPhone = maskPhone;
        this.operator = operator;
        this.token = token;
    }
}
