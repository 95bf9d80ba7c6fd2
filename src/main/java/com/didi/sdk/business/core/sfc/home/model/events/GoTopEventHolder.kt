package com.didi.sdk.business.core.sfc.home.model.events

/**
 * 回到顶部事件
 *
 */
class GoTopEventHolder
