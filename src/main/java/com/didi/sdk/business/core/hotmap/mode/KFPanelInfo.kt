/*
 * Holds the hot-map panel's mixed list. Each entry pairs an int type with untyped data that
 * readers cast according to that type.
 */
package com.didi.sdk.business.core.hotmap.mode

/**
 * The hot-map panel's list: each entry is a title (data: the header image url) or a reward
 * recommendation card (data: a RewardRecommend).
 */
class KFPanelInfo(val items: List<IMultiItemType> = emptyList()) {

    interface IMultiItemType {
        val itemType: Int
        val data: Any?
    }

    class Item(override val itemType: Int, override val data: Any?) : IMultiItemType

    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_REWARD_RECOMMEND = 1
    }
}
