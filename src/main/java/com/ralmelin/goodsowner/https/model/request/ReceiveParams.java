/*
 * Groups an id, a signing volume and a goods resource id, all Strings, fixed by the constructor
 * with no way to change them later.
 */
package com.ralmelin.goodsowner.https.model.request;

public class ReceiveParams {
    private String id;
    private String signingVolume;
    private String goodsResourceId;

    public ReceiveParams(String id,String signingVolume,String goodsResourceId){
        this.id = id;
        this.signingVolume = signingVolume;
        this.goodsResourceId = goodsResourceId;
    }
}
