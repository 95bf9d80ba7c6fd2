/*
 * Callback through which a caller asks for one possibly null RpcPoi to be removed.
 */
package com.sdk.address.address.bottom

import com.sdk.poibase.model.RpcPoi

interface IRemoveItemCallback {

    fun removeItem(address: RpcPoi?)
}
