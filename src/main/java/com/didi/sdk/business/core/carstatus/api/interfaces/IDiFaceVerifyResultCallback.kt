package com.didi.sdk.business.core.carstatus.api.interfaces

/**
 * Gets a single boolean result, so a failed verification and any other unsuccessful outcome both
 * arrive as false.
 */
interface IDiFaceVerifyResultCallback {
    /**
     * 人脸验证的返回结果
     * @param success true人脸验证成功，false人脸验证失败
     */
    fun onResult(success: Boolean)
}
