package com.ralmelin.goodsowner.https.htttpUtils;

/**
 * Raised by RxHelper.handleResult when a reply is not "0000" with data. getMessage() is the
 * server's msg, which callers show to the user.
 */
public class ApiException extends RuntimeException {

    public ApiException(String code, String msg) {
        super(msg);
    }
}
