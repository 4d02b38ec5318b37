/*
 * Stand-in for JShare (cn.jiguang.share), a share service that is not served here. It keeps what
 * the app asked in static fields. Written from the app's calls: only the members the app uses.
 */
package cn.jiguang.share.android.api;

import android.graphics.Bitmap;

/**
 * What to share: a type (3 = a web page), title, text, link and picture. The stand-in keeps the
 * type and link.
 */
public class ShareParams {

    private int shareType;
    private String url;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setTitle(String title) {
    }

    public void setText(String text) {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageData(Bitmap imageData) {
    }
}
