/*
 * Thin wrappers over NetUtil's GET and POST that return the raw response bytes. They return null
 * when NetUtil gives back no response, and any exception is passed on to the caller.
 */
package com.didi.map.navi;

import com.didi.hawaii.net.NetUtil;

public class NetHelper {

    public static byte[] getBytes(String url) throws Exception {
        NetUtil.NetResponse response = NetUtil.doGet(url);
        return (null == response) ? null : response.bytResponse;
    }

    public static byte[] postBytes(String url, byte[] data) throws Exception {
        NetUtil.NetResponse response = NetUtil.doPost(url, data);
        return (null == response) ? null : response.bytResponse;
    }

}
