/*
 * Defines the integer codes for kinds of home list items, plus an ItemData contract that pairs one
 * code with an untyped payload. The ItemViewType annotation is backed by IntDef, so lint can check
 * that only the listed codes are assigned to the type property. The codes are distinct but neither
 * contiguous nor ordered.
 */
package com.didi.sdk.business.core.home.api

import androidx.annotation.IntDef

class HomeItemViewType {
      interface ItemData {
            /**
             * Annotating the getter makes lint check each implementation's returned value against
             * the IntDef set.
             */
            @get:ItemViewType
            val type: Int
            val data: Any?
      }

      /**
       * Codes 3 and 16 are declared below but not listed here, so lint does not accept them for
       * type.
       */
      @IntDef(
          ItemViewType.TYPE_LOC,
          ItemViewType.TYPE_MESSAGE_CARD_WEAK,
          ItemViewType.TYPE_HOME_GROWTH_SYSTEM,
          ItemViewType.TYPE_PLATFORM_RULES,
          ItemViewType.TYPE_REWARD_LIST_HEADER,
          ItemViewType.TYPE_MSG_CARD_WITH_PICTURE,
          ItemViewType.JIN_GANG_WEI,
          ItemViewType.TYPE_HOME_CARD,
          ItemViewType.TYPE_MSG_CARD_NORMAL,
          ItemViewType.TYPE_REWARD_BANNER_CARD,
          ItemViewType.TYPE_REWARD_WEB_CONTAINER_CARD
      )
      @Retention(AnnotationRetention.RUNTIME)
      annotation class ItemViewType {
            companion object {
                  const val TYPE_LOC = 0

                  const val TYPE_MSG_CARD_SERVE_NOTICE = 3        //司乘之间的提醒
                  const val TYPE_MESSAGE_CARD_WEAK = 5
                  const val TYPE_HOME_GROWTH_SYSTEM = 6         //等级、超进度
                  const val TYPE_MSG_CARD_WITH_PICTURE = 7         //车电、赚了么

                  const val JIN_GANG_WEI = 14                    //金刚位
                  const val TYPE_HOME_CARD = 12
                  const val TYPE_PLATFORM_RULES = 10              //平台规则提醒
                  const val TYPE_REWARD_LIST_HEADER = 11          //看看能接些什么订单

                  const val TYPE_HEADER = 16

                  const val TYPE_MSG_CARD_NORMAL = 20
                  const val TYPE_REWARD_BANNER_CARD = 21
                  const val TYPE_REWARD_WEB_CONTAINER_CARD = 22
            }
      }
}
