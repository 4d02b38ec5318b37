/*
 * Builds two invoices through backend calls and then checks how the invoice screens show them: the
 * history list, each invoice's detail, its title screen and its receiver screen. twoInvoices
 * leaves one invoice issued (a special invoice on two waybills of a publish order) and one still
 * being issued (an ordinary invoice on a car hire). The tests look rows up by their status text,
 * not by position. They reach paging by calling the list's load-more listener directly. The second
 * test checks that two load-more calls made back to back append the second page only once.
 */
package com.ralmelin.goodsowner.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.mode.invoicemanage.history.HistoryDetailActivity;
import com.ralmelin.goodsowner.mode.invoicemanage.history.InvoiceHeadActivity;
import com.ralmelin.goodsowner.mode.invoicemanage.history.InvoiceHistoryActivity;
import com.ralmelin.goodsowner.mode.invoicemanage.history.InvoiceReceiveInfoActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The invoice history, an invoice's detail, its title and its receiver. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceHistoryTest extends InvoiceSteps {

    private static final String PHONE = "13700000173";
    /**
     * A JSON fragment without braces, spliced into both invoice requests so both share one
     * receiver. The receive screen later shows its name, and its province, city and area names
     * joined with spaces.
     */
    private static final String RECEIVER = "consigneeName:'李四',consigneeMobile:'13912345678',provinceId:'110000',"
            + "provinceName:'北京市',cityId:'110100',cityName:'北京市',areaId:'110101',areaName:'东城区',address:'东长安街1号'";

    /** A special invoice on a publish order's two waybills (issued by the operator) and an ordinary one on a car hire (being issued). */
    private void twoInvoices() throws Exception {
        // A balance of 10000 lets the ordinary invoice's fee be paid from the balance further
        // down; qualification "1" has the operator approve it, which the invoice requests here
        // rely on.
        company(PHONE, 10000);
        qualification(PHONE, "1");
        String publish = signedPublishOrder(PHONE, 10, 20);
        String car = finishedUseCar();
        // Lists the publish order's waybills that are in status 30 and open for invoicing; with
        // tons 10 and 20 there are two of them, and their ids are joined with a comma as orderIds
        // expects.
        JsonArray ws = api("/trade-service/tradeOrder/selectOrderByResourceIdStatusInvoice",
                "{goodsResourceId:'" + publish + "',status:'30',applyInvoice:'1'}").getAsJsonArray("data");
        String ids = ws.get(0).getAsJsonObject().get("id").getAsString() + "," + ws.get(1).getAsJsonObject().get("id").getAsString();
        api("/member-service/member/restful", "{invoiceType:'1'," + RECEIVER + ",listDtos:[{goodsResourceId:'" + publish + "',orderIds:'" + ids + "'}]}");
        // Asking for the ordinary invoice on the car hire answers with a fee to pay, whose tradeNo
        // and payAmount feed the balancePay call below.
        JsonObject fee = api("/member-service/member/restful", "{invoiceType:'2',companyName:'北京测试物流有限公司',taxpayerIdentificationCode:'91110101MA01ABCD1X',"
                + RECEIVER + ",useCarList:[{useCarId:'" + car + "'}]}").getAsJsonObject("data");
        passwordChecked(PHONE);
        api(M + "balancePay?tradeNo=" + fee.get("tradeNo").getAsString() + "&payAmount=" + fee.get("payAmount").getAsDouble()
                + "&passWord=" + com.ralmelin.goodsowner.utils.MD5Utils.MD5(PWD, "2"), null);
        // Only history rows of orderType 1 are marked issued, so the publish-order invoice becomes
        // "已开票" (issued) and the car-hire one stays "开票中" (being issued).
        JsonArray list = api(M + "appgetInvoiceHistory", "{page:'1',pageSize:'20'}").getAsJsonObject("data").getAsJsonArray("list");
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsJsonObject().get("orderType").getAsInt() == 1) {
                post("/stub/invoice?id=" + list.get(i).getAsJsonObject().get("id").getAsString());
            }
        }
    }

    /**
     * Returns the index of the first laid-out row whose texts contain the given text. The loop has
     * no upper bound, so callers pass a text that rows() has already shown to be on screen.
     */
    private static int rowWith(Activity a, String text) {
        for (int i = 0; ; i++) {
            if (Screens.texts(row(a, R.id.recycle, i)).contains(text)) return i;
        }
    }

    @Test
    public void historyShowsBothInvoicesWithTheirDetailTitleAndReceiver() throws Exception {
        twoInvoices();
        InvoiceHistoryActivity history = (InvoiceHistoryActivity) clickOpens(openInvoices().findViewById(R.id.layout_history));
        // Waits for exactly two rows; the joined texts are the assertion message, so a failure
        // shows what the list held.
        String shown = rows(history, R.id.recycle, 2);
        assertTrue(shown, shown.contains("增值税专用发票") && shown.contains("普通发票") && shown.contains("已开票") && shown.contains("开票中"));

        // the special invoice: its two waybills, its title and where it goes
        HistoryDetailActivity detail = (HistoryDetailActivity) clickOpens(row(history, R.id.recycle, rowWith(history, "已开票")).findViewById(R.id.layout));
        String waybills = rows(detail, R.id.recycle, 2);
        // The waybill rows show the publish order's loading city and area from signedPublishOrder
        // and the product name followed by a slash.
        assertTrue(waybills, waybills.contains("广州市 天河区") && waybills.contains("煤炭/"));
        InvoiceHeadActivity head = (InvoiceHeadActivity) clickOpens(detail.findViewById(R.id.layout_head));
        // The title screen shows the company details entered during certification and
        // qualification in InvoiceSteps.
        assertEquals("北京测试物流有限公司", text(head, R.id.company_name));
        assertEquals("91110101MA01ABCD1X", text(head, R.id.taxes_no));
        assertEquals("北京市东城区东长安街1号", text(head, R.id.register_address));
        assertEquals("中国工商银行北京分行", text(head, R.id.open_bank));
        InvoiceReceiveInfoActivity receive = (InvoiceReceiveInfoActivity) clickOpens(detail.findViewById(R.id.layout_info));
        assertEquals("李四", text(receive, R.id.receive_people));
        assertEquals("北京市 北京市 东城区", text(receive, R.id.in_place));

        // the car hire's invoice: the order itself, and an ordinary title for a unit
        HistoryDetailActivity car = (HistoryDetailActivity) clickOpens(row(history, R.id.recycle, rowWith(history, "开票中")).findViewById(R.id.layout));
        // The car-hire detail fills its goods line after a load, so the test waits up to 20 s for
        // it to begin with the product name before checking the use-car layout.
        Screens.idleUntil(() -> text(car, R.id.goods_info).startsWith("日用品/"), 20000);
        assertEquals(View.VISIBLE, car.findViewById(R.id.layout_use_car).getVisibility());
        assertEquals("北京市 东城区", text(car, R.id.tv_start));
        InvoiceHeadActivity unit = (InvoiceHeadActivity) clickOpens(car.findViewById(R.id.layout_head));
        assertEquals("91110101MA01ABCD1X", text(unit, R.id.et_invoice_code));

        // one page holds them all
        SmartRefreshLayout layout = history.findViewById(R.id.refresh_layout);
        // SmartRefreshLayout keeps its load-more listener in a private field; reading it by
        // reflection lets the test start a page load without a scroll gesture.
        Field f = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        f.setAccessible(true);
        ((OnLoadMoreListener) f.get(layout)).onLoadMore(layout);
        // With page size 20 and two invoices, the second page is empty and the screen reports that
        // there is no more data.
        assertEquals(history.getString(R.string.no_more_data), toast());
    }

    @Test
    public void aSecondLoadMoreWhileThePageIsOnItsWayAddsNoRowTwice() throws Exception {
        company(PHONE, 10000);
        qualification(PHONE, "1");
        // Twenty-one waybills of one ton each, one more than the 20 rows the detail list shows on
        // its first page, so exactly one row belongs to page two.
        String publish = signedPublishOrder(PHONE, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1);
        JsonArray ws = api("/trade-service/tradeOrder/selectOrderByResourceIdStatusInvoice",
                "{goodsResourceId:'" + publish + "',status:'30',applyInvoice:'1'}").getAsJsonArray("data");
        StringBuilder ids = new StringBuilder();
        // Joins all the waybill ids, with a comma between them and none in front of the first.
        for (int i = 0; i < ws.size(); i++) ids.append(i == 0 ? "" : ",").append(ws.get(i).getAsJsonObject().get("id").getAsString());
        api("/member-service/member/restful", "{invoiceType:'1'," + RECEIVER + ",listDtos:[{goodsResourceId:'" + publish + "',orderIds:'" + ids + "'}]}");
        InvoiceHistoryActivity history = (InvoiceHistoryActivity) clickOpens(openInvoices().findViewById(R.id.layout_history));
        rows(history, R.id.recycle, 1);
        HistoryDetailActivity detail = (HistoryDetailActivity) clickOpens(row(history, R.id.recycle, 0).findViewById(R.id.layout));
        // The first page holds 20 of the 21 waybills.
        rows(detail, R.id.recycle, 20);
        SmartRefreshLayout layout = detail.findViewById(R.id.refresh_layout);
        // The two onLoadMore calls below run with no idling between them, so the second starts
        // while the first page request is still on its way.
        Field f = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        f.setAccessible(true);
        ((OnLoadMoreListener) f.get(layout)).onLoadMore(layout);
        ((OnLoadMoreListener) f.get(layout)).onLoadMore(layout);
        RecyclerView list = detail.findViewById(R.id.recycle);
        // Waits until page two has arrived, then idles 300 ms more so that any late second append
        // would land before the count is checked.
        Screens.idleUntil(() -> list.getAdapter().getItemCount() > 20, 20000);
        Screens.idleFor(300);
        // 20 from the first page plus 1 from the second: a repeated append would give 22.
        assertEquals(21, list.getAdapter().getItemCount());
    }
}
