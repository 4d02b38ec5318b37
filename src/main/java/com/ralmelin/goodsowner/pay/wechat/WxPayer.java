/*
 * Runs a WeChat payment. pay saves the jump type, checks that WeChat is installed, shows a
 * progress dialog and asks the backend through PayApi for the signed payment fields. On success it
 * saves the amount in SPUtils, and sendWxPayReq copies those fields into a PayReq and sends it
 * through the IWXAPI registered in the constructor. The progress dialog is hidden after sending or
 * on a backend error. The outcome of the payment itself is not handled in this class.
 */
package com.ralmelin.goodsowner.pay.wechat;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.app.Activity;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseApplication;
import com.ralmelin.goodsowner.dialog.CancelDialog;
import com.ralmelin.goodsowner.entity.WxpayInfoVo;
import com.ralmelin.goodsowner.https.api.PayApi;
import com.ralmelin.goodsowner.https.htttpUtils.ApiException;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.PayParamas;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPayer {
    private IWXAPI api;
    private Activity activity;
    private String appId;
    private Disposable disposable;

    public WxPayer(Activity activity) {
        this.activity = activity;
        // The API object is created and registered with appId once per payer; sendWxPayReq puts
        // the same appId into each request.
        api = WXAPIFactory.createWXAPI(activity, null);
        //注册微信
        appId = "YOUR_WECHAT_APP_ID";
        api.registerApp(appId);
    }

    private void sendWxPayReq(final WxpayInfoVo wxpayBean) {
        // The backend call has already delivered its result, so its subscription is released
        // before the request is sent.
        if (disposable != null) {
            disposable.dispose();
        }
        final PayReq request = new PayReq();
        request.appId = appId;

        request.partnerId = wxpayBean.getPartnerid();
        request.prepayId = wxpayBean.getPrepayid();
        request.packageValue = wxpayBean.getPackagevalue();
        request.nonceStr = wxpayBean.getNoncestr();
        request.timeStamp = wxpayBean.getTimestamp();
        request.sign = wxpayBean.getSign();
        // A false return means the request was not handed to WeChat and leads to the error toast
        // below.
        final boolean sent = api.sendReq(request);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //关闭加载中的动画
                CustomProgress.hideDialog();
                if (!sent) {
                    ToastUtil.showShortCenter(activity, activity.getString(R.string.call_wechat_error));
                }
            }
        });


    }

    public void pay(final String amount, final String theCarId, String orderNo, String remark,
                    final int payJumpType) {
        // Saved before the install check, so pay_type is updated even when the method returns
        // early.
        SPUtils.put(activity, "pay_type", payJumpType);
        if (!isWxInstalled()) {
            new CancelDialog(activity, activity.getString(R.string.havent_install_wechat)).show();
            return;
        }
        //加载
        CustomProgress.show(activity, activity.getString(R.string.data_loading), true);
        String user_id = (String) SPUtils.get(BaseApplication.getInstance(), "user_id", "");
        String phone = (String) SPUtils.get(BaseApplication.getInstance(), "key_phone", "");
        disposable = RxService.createApi(PayApi.class)
                .payByWechat(new PayParamas(amount, remark, theCarId, appId, "1", user_id, phone, "2"))
                .compose(RxHelper.<WxpayInfoVo>handleResult4())
                .subscribe(new Consumer<WxpayInfoVo>() {
                    @Override
                    public void accept(WxpayInfoVo result) {
                        // The amount is saved only after the backend has answered, just before
                        // WeChat is called.
                        SPUtils.put(activity, "recharge_amount", amount);
                        sendWxPayReq(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable e) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomProgress.hideDialog();
                                // ApiException shows its message. Any other error shows a general
                                // failure toast.
                                if (e instanceof ApiException) {
                                    new CancelDialog(activity, ((ApiException) e).getMessage()).show();
                                } else {
                                    ToastUtil.showShortCenter(activity, activity.getString(R.string.network_unvaliable));
                                }
                            }
                        });

                    }
                });
    }

    public boolean isWxInstalled() {
        // pay uses this to show a dialog instead of calling the backend when WeChat is missing.
        return api.isWXAppInstalled();
    }
}
