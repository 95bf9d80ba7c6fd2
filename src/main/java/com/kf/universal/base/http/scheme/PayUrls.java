/*
 * Holds the base hosts and path prefixes of the payment HTTP endpoints as string constants.
 */
package com.kf.universal.base.http.scheme;

public class PayUrls {

    public static final String PAY_HOST = "https://pay.payservice.example";
    public static final String COMMON_HOST = "https://common.payservice.example";

    /**
     * The first two paths end with a slash and the last does not, which matters when a suffix is
     * concatenated onto them.
     */
    public static final String DIDIPAY_PATH = "/gulfstream/pay/v1/didipay/";
    public static final String CLIENT_PATH = "/gulfstream/pay/v1/client/";
    public static final String WEB_WALLET_PATH = "/web_wallet/passenger/pay";

}
