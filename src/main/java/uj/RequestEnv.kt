/*
 * Two read-only values. With no equals or hashCode override, two envs compare by identity;
 * toString() spells out both fields.
 */
package uj

import com.didi.sdk.business.core.orderselector.constants.OperationType
import com.didi.sdk.business.core.orderselector.constants.RequestScene

/**
 * Why one order-selector list request was made: the scene sent to the server and the operation
 * that started it.
 */
class RequestEnv(val scene: RequestScene, val operationType: OperationType) {
    override fun toString(): String = "RequestEnv(scene=$scene, operationType=$operationType)"
}
