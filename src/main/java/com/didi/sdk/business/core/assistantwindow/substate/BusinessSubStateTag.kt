/*
 * Declares a source-only marker annotation for int parameters, fields and functions, whose
 * companion holds the sub-state codes for a pickup order nearing destruction: a fallback,
 * about-to-grab and grabbing.
 */
package com.didi.sdk.business.core.assistantwindow.substate

/**
 * Desc: 接驾中等待销毁的bid子状态
 */
@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class BusinessSubStateTag {

    companion object SubStateConstants {

        /**
         * 兜底值, 没有子状态
         */
        const val NONE = -1
        /**
         * 有接驾中的订单正在接近销毁, 即将进入抢单阶段
         */
        const val ORDER_BOOM_COMING = 0
        /**
         * 有接驾中的订单正在接近销毁, 进入抢单阶段, 抢单中...
         */
        const val ORDER_BOOMING = 1

    }

}
