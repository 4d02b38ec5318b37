/*
 * Generic envelope that Gson fills from each JSON reply: code and msg as strings, and data typed
 * as T.
 */
package com.ralmelin.goodsowner.https.htttpUtils;

/**
 * Desc 接口定义的返回结果包装类，若有其他的返回参数请在次添加
 */

public class BaseResult<T> {

    public T data;
    public String   code;
    public String msg;

    public static final String RESULT_OK = "0000";//返回码-正确标识
    public static final String RESULT_AUTO_LOGIN = "2000";//返回码-自动登录标识
    public static final String RESULT_DRIVER = "4444";//登录个人到货主APP

}
