package com.didi.sdk.business.core.sfc.home.model.events

/**
 * 刷新部分卡片
 */
class RefreshOrderAreaEventHolder
