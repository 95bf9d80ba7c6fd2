/*
 * Extends the common reply envelope with a payload of type T that is stored and returned
 * unchanged.
 */
package com.didi.drivingrecorder.net.http;

/**
 * data返回范本
 */
public class DataResponse<T> extends BaseResponse {

    private T data;
    
    public DataResponse() {
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
