/*
 * Holds the SmartCall hooks in one process-wide object. initialize copies all three hooks from a
 * SmartCallConfig, and the getters return whatever was last stored, which is null until initialize
 * has run.
 */
package com.didi.sdk.business.core.smartcall.api.twohundredfortyninekuukbowz

object SmartCall {

    private var mCreateSmartCallView: ICreateSmartCallView? = null
    private var mUploadCallStatus: IUploadCallStatus? = null
    private var mOpenNotification: IOpenNotification? = null

    /**
     * Returns the object itself, so Java callers can reach it as SmartCall.getInstance().
     */
    @JvmStatic
    fun getInstance(): SmartCall {
        return this
    }

    fun initialize(config: SmartCallConfig) {
        // A config without a view throws before any field is assigned, so hooks from an earlier
        // call stay in place.
        if (config.mCreateSmartCallView == null) {
            throw IllegalArgumentException("[来电提醒]: 请提供View！")
        }
        mCreateSmartCallView = config.mCreateSmartCallView
        mUploadCallStatus = config.mUploadCallStatus
        mOpenNotification = config.mOpenNotification
    }

    fun getCallStatus(): IUploadCallStatus? {
        return mUploadCallStatus
    }

    fun getSmartView(): ICreateSmartCallView? {
        return mCreateSmartCallView
    }

    fun getOpenNotification(): IOpenNotification? {
        return mOpenNotification
    }
}
