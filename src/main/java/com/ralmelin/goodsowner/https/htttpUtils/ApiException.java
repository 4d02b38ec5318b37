package com.ralmelin.goodsowner.https.htttpUtils;

/**
 * Raised by RxHelper.handleResult when a reply is not "0000" with data. getMessage() is the
 * server's msg, which callers show to the user; the code stays available beside it.
 */
public class ApiException extends RuntimeException {
    private final String code;

    public ApiException(String code, String msg) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
