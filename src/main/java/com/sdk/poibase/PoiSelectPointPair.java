/*
 * Pairs an RpcPoi with its address type, source marker and RpcCity as a serializable, cloneable
 * value. The validity check and copies work on the wrapped poi reference.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;

import java.io.Serializable;

/**
 * 包装起始点Poi信息，包括起始点地址类型
 */
@SuppressWarnings("WeakerAccess")
public class PoiSelectPointPair implements Serializable, Cloneable {
    private static final long serialVersionUID = -8924097149589702118L;

    public int addressType;
    public RpcPoi rpcPoi;
    /**
     * rpcPoi 的来源
     */
    public int sourceType = 0x0;
    public RpcCity rpcCity;

    public PoiSelectPointPair() {
    }

    public PoiSelectPointPair(RpcPoi rpcPoi) {
        this.rpcPoi = rpcPoi;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copyPair, so this clone never throws to the caller.
        return copyPair();
    }

    // 检查 RpcPoi 是否有效
    public boolean isRpcPoiValid() {
        // A null poi counts as invalid; otherwise RpcPoi's own isValid decides.
        if (rpcPoi != null && rpcPoi.isValid()) {
            return true;
        }
        return false;
    }

    public PoiSelectPointPair copyPair() {
        PoiSelectPointPair newPair = null;
        try {
            // Object.clone makes a shallow copy: the new pair shares the same RpcPoi and RpcCity
            // objects, so changing fields on them affects both pairs. The class implements
            // Cloneable, so this call does not throw.
            newPair = (PoiSelectPointPair) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return newPair;
    }

    @Override
    public String toString() {
        return "PoiSelectPointPair{" + "addressType=" + addressType + ", rpcPoi=" + rpcPoi
                + ", sourceType=" + sourceType + ", rpcCity=" + rpcCity + '}';
    }

}
