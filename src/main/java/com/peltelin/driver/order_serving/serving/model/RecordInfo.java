/*
 * NOrderInfo.isRecordable treats a null flag like any value other than 1; the one-argument
 * constructor builds an instance in code.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Whether the trip of an order is recorded: flag 1 records, any other value (or none) does not.
 */
public class RecordInfo implements Serializable {

    @SerializedName("flag")
    public Integer flag;

    public RecordInfo() {
    }

    public RecordInfo(Integer flag) {
        this.flag = flag;
    }
}
