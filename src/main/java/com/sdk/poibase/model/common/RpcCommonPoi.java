/*
 * Serializable element of RpcCommon.commonAddresses, with public fields and no behaviour.
 */
package com.sdk.poibase.model.common;

import java.io.Serializable;

/**
 * One common address: its type (3 home, 4 company) and name.
 */
public class RpcCommonPoi implements Serializable {
    public int type;
    public String displayName;
}
