/*
 * Pairs a client value and a type value, both Strings fixed by the constructor.
 */
package com.ralmelin.goodsowner.https.model.request;

public class UpdateParams {
    private String client;
    private String type;

    public UpdateParams(String client,String type) {
        this.client = client;
        this.type = type;
    }
}
