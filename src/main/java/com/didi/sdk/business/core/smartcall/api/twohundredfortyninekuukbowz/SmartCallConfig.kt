/*
 * Carries the three optional SmartCall hooks. A config can come from the constructor, from
 * Builder's chained setters, or from the companion build block.
 */
package com.didi.sdk.business.core.smartcall.api.twohundredfortyninekuukbowz

class SmartCallConfig(
    val mUploadCallStatus: IUploadCallStatus?, // 获取是否来电中
    val mCreateSmartCallView: ICreateSmartCallView?, // 提供来电提醒
    val mOpenNotification: IOpenNotification? // 打开通知权限
) {

    /**
     * Each setter stores one hook and returns the same builder for chaining, and any hook left
     * unset stays null.
     */
    class Builder {
        private var mUploadCallStatus: IUploadCallStatus? = null
        private var mCreateSmartCallView: ICreateSmartCallView? = null
        private var mOpenNotification: IOpenNotification? = null

        fun createSmartCallView(smartView: ICreateSmartCallView): Builder {
            mCreateSmartCallView = smartView
            return this
        }

        fun uploadCallStatus(callStatus: IUploadCallStatus): Builder {
            mUploadCallStatus = callStatus
            return this
        }

        fun openNotification(openNotification: IOpenNotification): Builder {
            mOpenNotification = openNotification
            return this
        }

        /**
         * Does not check that a view was set, so SmartCall.initialize is where a missing view is
         * rejected.
         */
        fun build(): SmartCallConfig {
            return SmartCallConfig(
                mUploadCallStatus,
                mCreateSmartCallView,
                mOpenNotification
            )
        }
    }

    companion object {
        /**
         * apply runs the block with a new Builder as receiver. For example, build {
         * createSmartCallView(v) } gives a config with only the view set.
         */
        fun build(block: Builder.() -> Unit): SmartCallConfig {
            return Builder().apply(block).build()
        }
    }

}
