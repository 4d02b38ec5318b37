/*
 * Robolectric tests of applying for an invoice on finished publish orders and car-hire orders,
 * then paying its fee. Each test seeds an account and orders, opens the order list through
 * openOrders, ticks rows and fills the confirm screen with the invoice kind and the receiver. It
 * then pays from the wallet, goes through Alipay by way of PayTask's static resultStatus, or
 * reaches success with no payment screen. Results are checked on the backend: invoices reads the
 * invoice history, and the pay stub's pending list and notify call drive the payment callback.
 */
package com.ralmelin.goodsowner.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.mode.invoicemanage.openinvoice.ConfirmInvoiceActivity;
import com.ralmelin.goodsowner.mode.invoicemanage.openinvoice.InvoiceOrderActivity;
import com.ralmelin.goodsowner.mode.invoicemanage.openinvoice.InvoiceSonOrderActivity;
import com.ralmelin.goodsowner.mode.invoicemanage.openinvoice.OpenSuccessActivity;
import com.ralmelin.goodsowner.mode.invoicemanage.openinvoice.PayInvoiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Apply for an invoice on publish and car-hire items and pay its fee. */
@RunWith(RobolectricTestRunner.class)
public class ApplyInvoiceTest extends InvoiceSteps {

    /**
     * The account each test seeds and logs in as.
     */
    private static final String PHONE = "13700000172";

    /**
     * Opens the order list from the get-invoice entry on the invoice screen.
     */
    private static InvoiceOrderActivity openOrders() {
        return (InvoiceOrderActivity) clickOpens(openInvoices().findViewById(R.id.layout_get_invoice));
    }

    /** Receiver, phone, the first region of the picker and the address; Next is then enabled. */
    private static void receiver(Activity confirm) throws Exception {
        type(confirm, R.id.receive_people, "李");
        type(confirm, R.id.contac_phone, "13912345678");
        type(confirm, R.id.detail_address, "东长安街1号");
        // addressLoaded is a static field of the confirm screen, hence getBoolean(null); the wait
        // of up to 20000 ms lets the region picker have data before it opens.
        Field loaded = ConfirmInvoiceActivity.class.getDeclaredField("addressLoaded");
        loaded.setAccessible(true);
        Screens.idleUntil(() -> {
            try {
                return loaded.getBoolean(null);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }, 20000);
        click(confirm.findViewById(R.id.in_place));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> views = views(picker.getWindow().getDecorView());
        // Setting every NumberPicker to 0 picks the first entry at each level, and the button
        // labelled 确定 in the same dialog then applies that choice.
        for (View v : views) {
            if (v instanceof NumberPicker) ((NumberPicker) v).setValue(0);
        }
        for (View v : views) {
            if (v instanceof Button && "确定".contentEquals(((Button) v).getText())) v.performClick();
        }
        assertFalse(text(confirm, R.id.in_place).isEmpty());
        // A one-character receiver keeps Next off, and retyping a two-character name turns it on.
        // The receiver ends as 李四, which the first test later finds as consigneeName.
        assertFalse("receiver needs 2 characters", confirm.findViewById(R.id.tv_next).isEnabled());
        type(confirm, R.id.receive_people, "李四");
        assertTrue(confirm.findViewById(R.id.tv_next).isEnabled());
    }

    /**
     * Flattens a view tree depth first, parent before children, so a dialog can be searched for
     * views that have no ids.
     */
    private static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    private JsonArray invoices() throws Exception {
        // First page of the invoice history, up to 20 entries, as the data.list array.
        return api(M + "appgetInvoiceHistory", "{page:'1',pageSize:'20'}").getAsJsonObject("data").getAsJsonArray("list");
    }

    @Test
    public void specialInvoiceOnAPublishAndACarHireOrderPaidFromTheWallet() throws Exception {
        company(PHONE, 10000);
        qualification(PHONE, "1");
        signedPublishOrder(PHONE, 10, 20);
        finishedUseCar();
        InvoiceOrderActivity orders = openOrders();
        String shown = rows(orders, R.id.recycle, 2);
        assertTrue(shown, shown.contains("广州市 天河区") && shown.contains("北京市 东城区"));
        click(row(orders, R.id.recycle, 0).findViewById(R.id.layout));
        click(row(orders, R.id.recycle, 1).findViewById(R.id.layout));
        assertEquals("2", text(orders, R.id.order_number));
        ConfirmInvoiceActivity confirm = (ConfirmInvoiceActivity) clickOpens(orders.findViewById(R.id.tv_next));
        awaitText(confirm, R.id.company_name);
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.layout_two).getVisibility());
        click(confirm.findViewById(R.id.rb_one));
        receiver(confirm);
        PayInvoiceActivity pay = (PayInvoiceActivity) clickOpens(confirm.findViewById(R.id.tv_next));
        awaitText(pay, R.id.tv_wallet_pay);
        assertEquals(View.GONE, pay.findViewById(R.id.tv_wallet_note).getVisibility());
        click(pay.findViewById(R.id.bt_next));
        EditText pwd = ShadowDialog.getLatestDialog().findViewById(R.id.paypop_password_et);
        // Setting the text is enough to submit; the dialog pays once the password is complete,
        // with no button press.
        pwd.setText(PWD);
        assertEquals(OpenSuccessActivity.class, awaitStarted().getClass());
        assertNoPasswordInUrls();
        JsonArray held = invoices();
        assertEquals(2, held.size());
        // Both held invoices carry status 1, type 1 and the receiver filled in by receiver().
        for (int i = 0; i < 2; i++) {
            assertEquals(1, held.get(i).getAsJsonObject().get("status").getAsInt());
            assertEquals(1, held.get(i).getAsJsonObject().get("invoiceType").getAsInt());
            assertEquals("李四", held.get(i).getAsJsonObject().get("consigneeName").getAsString());
        }
    }

    @Test
    public void ordinaryUnitInvoiceOnOneWaybillPicksThePublishOrdersByTheFilter() throws Exception {
        company(PHONE, 10000);
        String publish = signedPublishOrder(PHONE, 10, 20);
        finishedUseCar();
        InvoiceOrderActivity orders = openOrders();
        rows(orders, R.id.recycle, 2);
        click(orders.findViewById(R.id.tv_next));
        assertEquals(orders.getString(R.string.havent_select_publish), toast());
        // all ticked, then one row unticked: only the other row goes on
        click(orders.findViewById(R.id.checkbox2));
        click(row(orders, R.id.recycle, 0).findViewById(R.id.layout));
        click(orders.findViewById(R.id.tv_next));
        // Only the started Intent is read, so the test stays on the order list; the ticked item
        // may sit in either extra, hence the sum.
        Intent picked = Screens.nextStarted();
        assertEquals(1, picked.getParcelableArrayListExtra("list").size() + picked.getParcelableArrayListExtra("list_use_car").size());
        click(orders.findViewById(R.id.bill_type));
        click(orders.findViewById(R.id.rb_publish_car));
        click(orders.findViewById(R.id.query));
        // Gives the filtered reload 300 ms before the single remaining row is read.
        Screens.idleFor(300);
        assertTrue(rows(orders, R.id.recycle, 1).contains("广州市 天河区"));
        InvoiceSonOrderActivity son = (InvoiceSonOrderActivity) clickOpens(row(orders, R.id.recycle, 0).findViewById(R.id.iv_right));
        rows(son, R.id.recycle, 2);
        click(row(son, R.id.recycle, 0).findViewById(R.id.layout));
        assertEquals("1", text(son, R.id.order_number));
        ConfirmInvoiceActivity confirm = (ConfirmInvoiceActivity) clickOpens(son.findViewById(R.id.tv_next));
        assertEquals(confirm.getString(R.string.go_attention), text(confirm, R.id.btn_attention));
        click(confirm.findViewById(R.id.rb_two));
        click(confirm.findViewById(R.id.rb_unit));
        type(confirm, R.id.et_invoice_head, "北京测试物流有限公司");
        type(confirm, R.id.et_invoice_code, "91110101MA01ABCD1");
        receiver(confirm);
        click(confirm.findViewById(R.id.tv_next));
        // A 17-character tax code is refused by length; the same code with one more character is
        // accepted.
        assertEquals("公司税号不符合规则(长度18位)", toast());
        type(confirm, R.id.et_invoice_code, "91110101MA01ABCD1X");
        assertEquals(OpenSuccessActivity.class, clickOpens(confirm.findViewById(R.id.tv_next)).getClass());
        JsonArray held = invoices();
        assertEquals(1, held.size());
        assertEquals(2, held.get(0).getAsJsonObject().get("invoiceType").getAsInt());
        assertEquals(1, held.get(0).getAsJsonObject().get("orderNum").getAsInt());
        assertEquals("91110101MA01ABCD1X", held.get(0).getAsJsonObject().get("taxpayerIdentificationCode").getAsString());
        // The publish resource's trade order must now be found with applyInvoice set, so the
        // waybill was marked as invoiced.
        assertEquals(1, api("/trade-service/tradeOrder/selectOrderByResourceIdStatusInvoice",
                "{goodsResourceId:'" + publish + "',status:'30',applyInvoice:'1'}").getAsJsonArray("data").size());
    }

    @Test
    public void aShortWalletLeavesAlipayWhichPaysOnlyWhenTheChannelSaysSo() throws Exception {
        person(PHONE);
        finishedUseCar();
        InvoiceOrderActivity orders = openOrders();
        rows(orders, R.id.recycle, 1);
        click(orders.findViewById(R.id.checkbox));
        ConfirmInvoiceActivity confirm = (ConfirmInvoiceActivity) clickOpens(orders.findViewById(R.id.tv_next));
        click(confirm.findViewById(R.id.rb_two));
        click(confirm.findViewById(R.id.rb_person));
        type(confirm, R.id.et_invoice_head, "张三");
        receiver(confirm);
        PayInvoiceActivity pay = (PayInvoiceActivity) clickOpens(confirm.findViewById(R.id.tv_next));
        Screens.idleUntil(() -> pay.findViewById(R.id.tv_wallet_note).getVisibility() == View.VISIBLE, 20000);
        assertFalse(pay.findViewById(R.id.bt_next).isClickable());

        click(pay.findViewById(R.id.layout_wechat));
        click(pay.findViewById(R.id.bt_next));
        assertTrue(dialog().contains(pay.getString(R.string.havent_install_wechat)));
        ShadowDialog.getLatestDialog().dismiss();

        click(pay.findViewById(R.id.layout_ali));
        click(pay.findViewById(R.id.bt_next));
        // With the status left at 6001 the app shows the cancel toast and stays on the pay screen.
        Screens.idleUntil(() -> "用户中途取消".equals(toast()), 20000);
        assertFalse(pay.isFinishing());
        // The status is static and shared across tests, so the finally block puts 6001 back even
        // when the assertion fails.
        PayTask.resultStatus = "9000";
        try {
            click(pay.findViewById(R.id.bt_next));
            assertEquals(OpenSuccessActivity.class, awaitStarted().getClass());
        } finally {
            PayTask.resultStatus = "6001";
        }
        // Reaching the success screen creates no invoice; one appears only after the payment is
        // notified.
        assertEquals(0, invoices().size());
        JsonArray pending = post("/stub/pay/pending").getAsJsonArray("data");
        // Each Alipay attempt left a pending payment, so there are two, and the second is the one
        // that succeeded.
        assertEquals(2, pending.size());
        String no = pending.get(1).getAsJsonObject().get("outTradeNo").getAsString();
        assertEquals("huoOrderF", pending.get(1).getAsJsonObject().get("bizType").getAsString());
        // Notifying that trade number makes the backend record the invoice, with status 1 and the
        // receiver's phone.
        post("/stub/pay/notify?outTradeNo=" + no);
        JsonArray held = invoices();
        assertEquals(1, held.size());
        assertEquals(1, held.get(0).getAsJsonObject().get("status").getAsInt());
        assertNotNull(held.get(0).getAsJsonObject().get("consigneeMobile"));
    }
}
