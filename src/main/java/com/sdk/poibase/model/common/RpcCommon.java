/*
 * Server answer that carries the common address list beside the errno and errmsg from
 * HttpResultBase.
 */
package com.sdk.poibase.model.common;

import com.sdk.poibase.model.HttpResultBase;

import java.util.ArrayList;

/**
 * The user's common addresses (home type 3, company type 4) and the backup-sync switch (1 on).
 */
public class RpcCommon extends HttpResultBase {
    public int homeCompanySwitch;
    public ArrayList<RpcCommonPoi> commonAddresses;
}
