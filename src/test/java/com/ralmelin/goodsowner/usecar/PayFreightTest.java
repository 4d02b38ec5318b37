/*
 * Pays a car-hire order's freight on PayTansportFeeActivity, which payScreen opens with the order
 * id and an amount of 8000.0, the same as the perCar of UseCarJob.order(). One test funds the
 * wallet above that amount and pays, first with a wrong trade password and then the right one. The
 * other funds it below, checks the recharge link, and tries Alipay and WeChat, after which the
 * order is still at status 1.
 */
package com.ralmelin.goodsowner.usecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.mode.wallet.recharge.RechargeActivity;
import com.ralmelin.goodsowner.usecar.searchcar.PayTansportFeeActivity;
import com.ralmelin.goodsowner.usecar.usercarmanager.UserCarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pay a car-hire order's freight from the wallet; Alipay and WeChat as far as they go here. */
@RunWith(RobolectricTestRunner.class)
public class PayFreightTest extends UseCarJob {

    @Test
    public void walletPaysWithTradePasswordAndOpensTheOrder() throws Exception {
        owner();
        balance(9000);
        launch();
        String id = order();
        Activity pay = payScreen(id);
        waitText(pay, "8000.00");
        // With 9000 in the wallet and 8000 due, the low-balance note stays gone.
        Screens.idleUntil(() -> pay.findViewById(R.id.tv_wallet_note).getVisibility() == View.GONE, 20000);
        click(pay, R.id.bt_next);
        ((EditText) dialog().findViewById(R.id.paypop_password_et)).setText("654321");
        // The wrong password leaves the order unpaid at status 1.
        Screens.idleUntil(() -> withText(dialog(), "交易密码错误") != null, 20000);
        assertEquals(1, status(held(id)));

        click(pay, R.id.bt_next);
        ((EditText) dialog().findViewById(R.id.paypop_password_et)).setText("123456");
        Activity order = next(UserCarActivity.class);
        assertEquals(id, order.getIntent().getStringExtra("use_car_id"));
        // Status 3 is paid; 9000 minus 8000 leaves the 1000 the balance call returns.
        assertEquals(3, status(held(id)));
        assertNoPasswordInUrls();
        assertEquals(1000.0, call("/member-service/member/restful/getUserBalance", "{}").get("data").getAsDouble(), 0.001);
    }

    @Test
    public void lowBalanceOffersRechargeAndOtherChannelsLeaveTheOrderUnpaid() throws Exception {
        owner();
        balance(100);
        launch();
        String id = order();
        Activity pay = payScreen(id);
        View note = pay.findViewById(R.id.tv_wallet_note);
        // With only 100 against 8000 the note shows and bt_next is not clickable, so the wallet
        // path stops here.
        Screens.idleUntil(() -> note.getVisibility() == View.VISIBLE, 20000);
        assertFalse(pay.findViewById(R.id.bt_next).isClickable());
        click(note);
        assertEquals(RechargeActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        click(pay, R.id.layout_ali);
        click(pay, R.id.bt_next);
        // Alipay ends with a cancelled-by-user toast and WeChat with a dialog saying the client is
        // not installed; neither changes the order's status.
        Screens.idleUntil(() -> "用户中途取消".equals(toast()), 20000);
        click(pay, R.id.layout_wechat);
        click(pay, R.id.bt_next);
        Screens.idleUntil(() -> withText(dialog(), "您还未安装微信客户端") != null, 20000);
        assertEquals(1, status(held(id)));
    }

    private Activity payScreen(String id) {
        Intent intent = new Intent(app, PayTansportFeeActivity.class).putExtra("use_car_id", id).putExtra("money", 8000.0);
        return Screens.start(intent);
    }
}
