/*
 * Defines error codes as Int constants in a source-retained marker annotation, and convertToMsg
 * maps each code to a fixed Chinese message string for display.
 */
package com.didi.sdk.business.core.modesettings.api.appctx

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class ModeRefreshError {
    companion object {
        const val NO_LOCATION = 1
        const val HTTP_ERROR = 2
        const val BIZ_ERROR  = 3

        @ModeRefreshError
        fun convertToMsg(@ModeRefreshError errno:Int):String{
            // Any code outside 1 to 3, such as 0 or a negative value, falls to the generic
            // message, so a new code needs its own branch here.
            val msg =  when(errno){
                NO_LOCATION -> "未获取到定位信息"
                HTTP_ERROR -> "网络请求异常"
                BIZ_ERROR -> "业务接口异常"
                else -> "其他异常"
            }
            return msg
        }
    }
}
