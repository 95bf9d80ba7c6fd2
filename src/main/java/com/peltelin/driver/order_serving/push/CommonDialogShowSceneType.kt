/*
 * Source-only annotation that groups the scene codes CommonDialogDmcMsgReceiver matches on
 * data.scene.
 */
package com.peltelin.driver.order_serving.push

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 展示公共弹框的场景
 */
@Retention(AnnotationRetention.SOURCE)
annotation class CommonDialogShowSceneType {
    companion object {
        /**
         * 接驾中
         */
        const val SCENE_TYPE_PICK_UP = 1
    }
}
