package com.unionpay.tsmservice.mi.request;

/**
 * Parameters of the TSM service call that takes them (see TsmServiceApi); the values are in the
 * Bundle of {@link RequestParams}.
 */
public class GetEncryptDataRequestParams extends RequestParams {
}
