/*
 * Runs an Alipay payment for an amount. It asks the backend through PayApi for an order string,
 * hands that string to the Alipay SDK, and then acts on the status code the SDK returns. On status
 * 9000 it opens the screen chosen by the jump type and closes the calling activity; on the other
 * listed codes it only shows a toast. The jump type is written to SPUtils before the request and
 * read back in the success branch, and the subscription is kept in a field so that branch can
 * dispose it.
 */
package com.ralmelin.goodsowner.pay.alipay;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.ralmelin.goodsowner.base.BaseApplication;
import com.ralmelin.goodsowner.https.api.PayApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.PayParamas;
import com.ralmelin.goodsowner.mode.invoicemanage.openinvoice.OpenSuccessActivity;
import com.ralmelin.goodsowner.pay.SuccessPayAcitvity;
import com.ralmelin.goodsowner.usecar.usercarmanager.UserCarActivity;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.util.Map;

public class AlipayPayer {
    /**
     * The activity launches the SDK, hosts the toasts and is finished after a successful payment.
     */
    private Activity activity;
    private Disposable disposable;

    public AlipayPayer(Activity activity) {
        this.activity = activity;
    }

    public void pay(final String amount, final String theCarId, String orderNo, String
            payFor, final int payJumpType) {
        // Stored under pay_type and read back after the payment; the stored value, not the
        // parameter, picks the next screen.
        SPUtils.put(activity, "pay_type", payJumpType);
        String user_id = (String) SPUtils.get(BaseApplication.getInstance(), "user_id", "");
        String phone = (String) SPUtils.get(BaseApplication.getInstance(), "key_phone", "");
        // PayParamas gets the order number in this position, where WxPayer passes the app id; the
        // result's data field is the string later given to payV2.
        disposable = RxService.createApi(PayApi.class)
                .rechargeByAlipay(new PayParamas(amount, payFor,theCarId, orderNo, "2", user_id, phone, "2"))
                .compose(RxHelper.<BaseResult<String>>handleResult3())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> result) {
                        PayTask alipay = new PayTask(activity);
                        // payV2 blocks until the Alipay flow ends and returns its result as a map,
                        // which PayResult wraps so the status can be read.
                        Map<String, String> resultMap = alipay.payV2(result.data, true);
                        final PayResult payResult = new PayResult(resultMap);
                        final String resultStatus = payResult.getResultStatus();

                        // Toasts and navigation are posted to the main thread with runOnUiThread,
                        // whichever thread delivers the backend result.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.equals(resultStatus, "9000")) {
                                    // Defaults to 0 when nothing is stored. Any value other than
                                    // 1, 2 or 3 opens no screen, but the activity is still
                                    // finished. For example, a stored 2 opens UserCarActivity with
                                    // theCarId and 0.
                                    int payJumpType = (int) SPUtils.get(activity, "pay_type", 0);
                                    switch (payJumpType) {
                                        case 1:
                                            SuccessPayAcitvity.start(activity, amount);
                                            break;
                                        case 2:
                                            UserCarActivity.startWithId(activity, theCarId, 0);
                                            break;
                                        case 3:
                                            OpenSuccessActivity.start(activity);
                                            break;
                                    }
                                    if (activity != null) {
                                        activity.finish();
                                    }
                                    // Releases the backend subscription once the payment has
                                    // succeeded.
                                    if (disposable != null) {
                                        disposable.dispose();
                                    }
                                } else {
                                    // 判断resultStatus 为非“9000”则代表可能支付失败
                                    if (TextUtils.equals(resultStatus, "8000")) {
                                        ToastUtil.showShortCenter(activity, "支付结果确认中");

                                    } else if (TextUtils.equals(resultStatus, "4000")) {
                                        ToastUtil.showShortCenter(activity, "订单支付失败");
                                    } else if (TextUtils.equals(resultStatus, "6002")) {
                                        ToastUtil.showShortCenter(activity, "网络连接出错");
                                    } else if (TextUtils.equals(resultStatus, "6001")) {
                                        ToastUtil.showShortCenter(activity, "用户中途取消");
                                    }
                                }

                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed backend call shows the same network error toast as status 6002
                        // and leaves the activity open.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShortCenter(activity, "网络连接出错");
                            }
                        });
                    }
                });


    }
}
