/*
 * Switch for the message module, annotated for SPI lookup. getState returns a SwitchState whose
 * evaluate passes its argument straight to the subclass's doEvaluate.
 */
package com.didi.sdk.business.core.msg.api;

/**
 * 消息模块开关
 */
@com.didichuxing.foundation.spi.annotation.Service
public interface MsgSwitch{
    /**
     * 获取开关状态
     *
     * @return 状态，参见{@link SwitchState}
     */
    SwitchState getState();


    /**
     * 开关状态，判断交由子类实现
     */
    abstract class SwitchState{
        public boolean evaluate(boolean lhs){
            return this.doEvaluate(lhs);
        }

        public abstract boolean doEvaluate(boolean rhs);
    }

}
