/*
 * Holds the api name for querying the logged-in user's authentication state, plus its result codes
 * for unauthenticated, minor, adult and failed.
 */
package com.lanvelor.fnsdk.demo;

public class SpecialApiBDGame {
    //查询登录用户认证状态接口
    public static final String API_QUERY_LOGIN_USER_AUTHENTICATE_STATE = "queryLoginUserAuthenticateState";

    /*************查询玩家防沉迷信息返回值定义****************/
    // 未认证
    public static final int CODE_QUERY_USER_AUTHENTICATE_STATE_SUCCEED_AND_UNAUTHERIZED = 10001;
    // 已认证且为未成年人
    public static final int CODE_QUERY_USER_AUTHENTICATE_STATE_SUCCEED_AND_MINOR = 10002;
    // 已认证且为成年人
    public static final int CODE_QUERY_USER_AUTHENTICATE_STATE_SUCCEED_AND_ADULT = 10003;
    // 失败
    public static final int CODE_QUERY_USER_AUTHENTICATE_STATE_FAILED = 10000;
}
