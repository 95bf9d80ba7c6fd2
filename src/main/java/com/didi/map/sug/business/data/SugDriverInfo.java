/*
 * A mutable holder with public fields and no checks. Unset strings stay null and unset ints stay
 * 0, so an unset bizType or productId looks the same as a real 0.
 */
package com.didi.map.sug.business.data;

/**
 * The driver and app data the sug requests carry. cityListHost, when set, replaces the configured
 * host of the city list request.
 */
public class SugDriverInfo {
    public String cityListHost;
    public String token;
    public String driverId;
    public String driverPhoneNum;
    public String ticket;
    public String cityName;
    public int bizType;
    public int roadDestDist;
    public String accKey;
    public int productId;
    public String accessKeyId;
    public String companyId;
    public String appMarketChannel;
    public String caseId;
    public int textCursorColor;
}
