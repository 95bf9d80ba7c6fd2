/*
 * Each getter fetches the manager again, so a manager that is set or replaced later is picked up.
 * Without a manager, isLogin is false and every user field is null.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * Login and user data of the app's passport manager, fetched on every call: logged out and no user
 * data while the app has none.
 */
class BizPassportManagerDelegate(
    private val _acquirePassportManager: () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager?
) {
    fun isLogin(): Boolean = _acquirePassportManager()?.isLogin ?: false

    fun getUserId(): String? = _acquirePassportManager()?.userId

    fun getUserPhone(): String? = _acquirePassportManager()?.userPhone

    fun getUserToken(): String? = _acquirePassportManager()?.userToken

    fun getUserBusinessId(): String? = _acquirePassportManager()?.userBusinessId

    /**
     * Uses the manager's default, null, unless the app supplies a name.
     */
    fun getUserName(): String? = _acquirePassportManager()?.userName
}
