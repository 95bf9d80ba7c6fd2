/*
 * Receives push messages of one DMC type, parses their JSON payload into a dialog model and hands
 * it to BannerDialogManager.show. A message with null data or null JSON is dropped without
 * logging. A parse failure gives null, which is still passed to show.
 */
package com.didi.sdk.business.core.home.dmcdialog

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.notify.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.business.core.home.component.widgets.banner.BannerDialogManager
import com.didi.sdk.business.core.home.model.HomeCenterDialogModel
import com.didi.sdk.business.core.home.model.HomeCenterDialogMsg
import com.google.gson.Gson

class HomeCenterDialogDmcMsgReceiver : DmcDiPushListener<HomeCenterDialogMsg> {

    override fun onReceived(dmcMsg: DmcMsg<HomeCenterDialogMsg>) {
        dmcMsg.data?.let { data ->
            data.getMsgJson()?.let { msgJson ->
                AppLogger.getInstance().info(
                    "HomeDmcDialogManager -> ",
                    "homeCenterDialog dmc msgType = ${getTargetMsgTypes()[0]}, msgJson = $msgJson")

                BannerDialogManager.show(parseFromDmcJson(msgJson))
            }
        }
    }

    private fun parseFromDmcJson(msgJson: String): HomeCenterDialogModel? {
        return try {
            // Any Throwable from Gson, including malformed JSON, is turned into a null result.
            Gson().fromJson(msgJson, HomeCenterDialogModel::class.java)
        } catch (ex: Throwable) {
            null
        }
    }

    /**
     * onReceived logs element 0 of this array, so the array must stay non-empty.
     */
    override fun getTargetMsgTypes(): IntArray {
        return intArrayOf(991003)
    }

}
