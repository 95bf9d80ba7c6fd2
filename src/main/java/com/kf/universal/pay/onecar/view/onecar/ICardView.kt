/*
 * Card view updated from nullable goods info; its listeners receive clicks with a nullable goods
 * id and a selection int.
 */
package com.kf.universal.pay.onecar.view.onecar

import com.kf.universal.pay.sdk.method.model.GoodsInfo

interface ICardView {

    fun update(info: GoodsInfo?)

    interface CardListener {
        fun onClick(goodsId: String?, selected: Int)
    }

    fun addListener(listener: CardListener)
}
