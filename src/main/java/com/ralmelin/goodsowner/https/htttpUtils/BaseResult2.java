/*
 * Reply envelope with code and msg only, and no data field.
 */
package com.ralmelin.goodsowner.https.htttpUtils;

public class BaseResult2 {
    public String   code;
    public String msg;
}
