/*
 * When the record config loads, it stores the order's record info and then initialises the audio
 * record service. The service gets a config built from the application and the loaded record
 * config.
 */
package com.peltelin.driver.app.third.audiorecorder

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService as AS_GIF
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didichuxing.security.safecollector.ProcessNameUtil

class LoadRecordConfigCallbackImpl(private val application: Application) : AudioRecorderInitHelper.LoadRecordConfigCallback {

    override fun onSucceed(recordConfig: AudioRecorderInitHelper.BizAudioRecordConfig) {
        // Runs before init, so the order id and file are stored before the service is set up.
        AudioRecorderInitHelper.BizAudioRecordBizManagers.saveRecordInfo(recordConfig.orderId, recordConfig.recordFile)
        AS_GIF.getInstance().init(recordConfig, object : AudioRecordServiceConfig {
            // Built once per successful load, and every getBizManagers call returns this same
            // object.
            private val recordBizManagers = AudioRecorderInitHelper.BizAudioRecordBizManagers(recordConfig)
            override fun getAppContext(): Context = application
            // Debuggable here means running in the main process, not a build flag.
            override fun isDebuggable() = ProcessNameUtil.isMainProcess(application)
            override fun getTopActivity(): FragmentActivity? = AppContextProvider.getInstance().topActivity
            override fun getBizManagers(): AudioRecordServiceConfig.AudioRecordBizManagers = recordBizManagers
        })
    }

}
