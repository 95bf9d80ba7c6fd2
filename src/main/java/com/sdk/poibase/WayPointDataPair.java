/*
 * Serializable record for one way point: its RpcPoi and RpcCity, address type, a passed flag, an
 * edit flag and a source string.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;

import java.io.Serializable;

/**
 * 经停地信息实体
 * <p>
 * sourceType 用于标记数据来源
 */
@SuppressWarnings("WeakerAccess")
public class WayPointDataPair implements Serializable {
    private static final long serialVersionUID = 44383079964702234L;

    /**
     * Candidate values for sourceType, which itself starts as an empty string.
     */
    public static String SOURCE_SUG = "sug";
    public static String SOURCE_REC = "rec";

    public boolean isHasPass = false;
    // POI 是否可以编辑
    public boolean isEnableEdit = true;
    public String sourceType = "";
    /**
     * 经停地类型
     */
    public int addressType;
    public RpcPoi rpcPoi;
    public RpcCity rpcCity;

    public WayPointDataPair() {
    }

    /**
     * Leaves sourceType empty, isEnableEdit true and rpcCity null.
     */
    public WayPointDataPair(int addressType, boolean isHasPass, RpcPoi rpcPoi) {
        this.addressType = addressType;
        this.isHasPass = isHasPass;
        this.rpcPoi = rpcPoi;
    }

    @Override
    public String toString() {
        // Only addressType and the poi appear; the pass, edit, source and city fields are left
        // out.
        return "WayPointDataPair{" + "addressType=" + addressType + ", mRpcPoi=" + (rpcPoi == null ? "null" : rpcPoi) + '}';
    }
}
