package com.didi.unifylogin.base.net;

/**
 *    查询环境接口，留给外部实现
 *
 */
public interface LoginNetModeListener {
        /**
         * 获取环境值
         */
        LoginEnvironment getEnvironment();
}
