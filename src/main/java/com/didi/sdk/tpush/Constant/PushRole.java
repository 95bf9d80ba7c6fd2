/*
 * Three int role codes, 0, 1 and 2, named as constants.
 */
package com.didi.sdk.tpush.Constant;

/**
 * 服务支持的角色类型（服务端参数）
 */
public class PushRole {

    public static final int ROLE_ONE = 1;
    public static final int ROLE_TWO = 2;
    public static final int ROLE_ZERO = 0;
}
