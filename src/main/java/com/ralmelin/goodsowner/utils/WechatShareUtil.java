package com.ralmelin.goodsowner.utils;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;

/**
 * 微信好友分享（极光分享 JShare，微信平台在 BaseApplication 中配置）
 */
public class WechatShareUtil {

    /**
     * 把 shareParams（类型、标题、文字、链接、缩略图由调用方填好）分享给微信好友。The listener is
     * null (JShare allows it), so success, cancel or failure (WeChat not installed, for example)
     * is not reported back to the screen.
     */
    public static void shareWechat(ShareParams shareParams) {
        JShareInterface.share(Wechat.Name, shareParams, null);
    }
}
