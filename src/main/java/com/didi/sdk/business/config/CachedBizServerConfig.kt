package com.didi.sdk.business.config

/**
 * 服务端配置：[BizServerConfig] 的各取值读的都是本地缓存的最近一次下发的配置。
 */
class CachedBizServerConfig(cache: BizServerConfigCache) : BizServerConfig(cache)
