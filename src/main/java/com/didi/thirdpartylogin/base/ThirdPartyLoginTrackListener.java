package com.didi.thirdpartylogin.base;

import java.util.Map;

/**
 * trackAsync calls onTrack and then onEvent off the caller's thread; onErrorEvent is called only
 * from the deprecated reportEvent.
 */
public interface ThirdPartyLoginTrackListener {
    /**
     * 新的统计，增加类型字段
     *
     * @param login 当前预取号对应登录类
     * @param eventName 事件名称
     * @param eventType 事件类型
     * @param params 事件参数
     */
    void onTrack(AbsThirdPartyLoginBase login, String eventName, String eventType, Map<String, Object> params);

    /**
     * 旧的统计
     *
     * @param eventName 事件名称
     * @param login 当前预取号对应登录类
     */
    void onErrorEvent(String eventName, AbsThirdPartyLoginBase login);

    /**
     * 旧的统计
     *
     * @param eventName 事件名称
     * @param login 当前预取号对应登录类
     */
    void onEvent(final AbsThirdPartyLoginBase login, final String eventName, final Map<String, Object> params);
}
