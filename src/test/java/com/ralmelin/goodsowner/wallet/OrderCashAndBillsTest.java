/*
 * Robolectric tests that drive the wallet's per-order withdrawal, bill list and bill detail
 * screens against the backend reached through api and post. Each test first builds account state
 * with backend calls: a certified person, Alipay recharges, and car-hire orders cancelled with a
 * penalty. It then opens the wallet from home and clicks through the screens. Because the screens
 * fill from backend answers, it waits with Screens.idleUntil before asserting on views and on the
 * account record that user(PHONE) returns. List rows are read by forcing a measure and layout of
 * the RecyclerView, so its child views exist without a drawn window.
 */
package com.ralmelin.goodsowner.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.mode.wallet.WallteActivity;
import com.ralmelin.goodsowner.mode.wallet.billdetail.BillListActivity;
import com.ralmelin.goodsowner.mode.wallet.billdetail.DealDetailsActivity;
import com.ralmelin.goodsowner.mode.wallet.billdetail.DealListActivity;
import com.ralmelin.goodsowner.mode.wallet.cash.CarryCashActivity;
import com.ralmelin.goodsowner.mode.wallet.cash.CarryCashScheduleActivity;
import com.ralmelin.goodsowner.mode.wallet.ordercarrycash.OrderCarryCashActivity;
import com.ralmelin.goodsowner.mode.wallet.ordercarrycash.SuccessActivity;
import com.ralmelin.goodsowner.utils.MD5Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Withdrawing per-order funds, and the bills and bill details. */
@RunWith(RobolectricTestRunner.class)
public class OrderCashAndBillsTest extends WalletJobTest {

    /**
     * Every test here uses this one account, so the orders, recharges, bills and orderBalance
     * checked in a test all belong to it.
     */
    private static final String PHONE = "13800001611";

    /** A paid car-hire order (route R3001, per car) that the driver accepted; returns its id. */
    private String acceptedUseCar() throws Exception {
        // Creation returns the new order id under data, and payment and acceptance are then
        // addressed by that id, in that order.
        String id = api("/trade-service/tradeUseCar/addUseCar", json("routeId", "R3001", "useCarType", "1", "weight", "2",
                "productTypeName", "钢材", "loadingAddress", "广州市天河区体育西路1号", "unloadingAddress", "深圳市南山区科技园1号",
                "unloadingTime", "2030-01-01 08:00:00")).get("data").getAsString();
        // The trade password is hashed with MD5Utils.MD5(PWD, "2"), the same way the account setup
        // stored it.
        api("/trade-service/tradeUseCar/goodsPay?id=" + id + "&transactionPassword=" + MD5Utils.MD5(PWD, "2"), null);
        post("/stub/usecar/accept?id=" + id);
        return id;
    }

    /** The driver asks to cancel and the owner refuses: refund (9) and the driver's deposit as penalty income (18). */
    private void penaltyOrder() throws Exception {
        // Each call creates a fresh order, so n calls leave n orders with penalty income; type=1
        // on cancelConfirm is the owner's refusal described above.
        String id = acceptedUseCar();
        post("/stub/usecar/cancel?id=" + id);
        api("/trade-service/tradeUseCar/cancelConfirm?id=" + id + "&type=1", null);
    }

    /**
     * The 100 ms idle lets pending adapter updates run first. The forced 1080 by 5000 pixel
     * measure and layout then make the list create child views for its current data. RecyclerView
     * only creates children that fit the laid-out height.
     */
    private static List<View> rows(RecyclerView list) {
        Screens.idleFor(100);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    /**
     * DealListActivity's list has a different view id from the other lists. The method waits up to
     * 20000 ms for at least n rows, then lays the list out again, so asking for 1 row of a 3-row
     * list returns all 3.
     */
    private static List<View> awaitRows(Activity a, int n) {
        RecyclerView list = a.findViewById(a instanceof DealListActivity ? R.id.recyclerView : R.id.recycle);
        Screens.idleUntil(() -> rows(list).size() >= n, 20000);
        return rows(list);
    }

    /**
     * The 2000 recharge comes before the orders, whose payment the bills test later sees shown as
     * a balance payment.
     */
    private WallteActivity walletWithPenalties(int n) throws Exception {
        Activity home = personLaunched(PHONE);
        alipayRecharge("2000");
        for (int i = 0; i < n; i++) penaltyOrder();
        return openWallet(home);
    }

    /**
     * Two penalty orders make orderBalance positive, and the order-withdrawal screen must list
     * exactly those two orders.
     */
    @Test
    public void personWithdrawsThePenaltyIncomeOfTwoOrders() throws Exception {
        WallteActivity w = walletWithPenalties(2);
        double penalties = user(PHONE).get("orderBalance").getAsDouble();
        assertTrue(penalties > 0);
        OrderCarryCashActivity o = (OrderCarryCashActivity) clickOpens(w.findViewById(R.id.rl_cash));
        List<View> rows = awaitRows(o, 2);
        assertEquals(2, rows.size());
        // Nothing is ticked yet, so next must stop with the not-selected toast instead of opening
        // a screen.
        click(o.findViewById(R.id.tv_next));
        assertEquals(o.getString(R.string.havent_select_publish), toast());
        for (View row : rows) click(row.findViewById(R.id.checkbox));
        CarryCashActivity c = (CarryCashActivity) clickOpens(o.findViewById(R.id.tv_next));
        // The prefilled amount may carry thousands commas, so they are removed before parsing; the
        // 0.001 delta absorbs double rounding.
        assertEquals(penalties, Double.parseDouble(((TextView) c.findViewById(R.id.carrycash_et)).getText().toString().replace(",", "")), 0.001);
        // The card row loads asynchronously and ends with the last four digits of CARD once
        // filled, so next is clicked only after that.
        Screens.idleUntil(() -> ((TextView) c.findViewById(R.id.bank_name)).getText().toString().endsWith("(7890)"), 20000);
        click(c.findViewById(R.id.next));
        // typePassword returns the password dialog itself, so awaitDialog waits for a different
        // dialog, the error one.
        assertTrue(awaitDialog(typePassword("654321")).contains("交易密码错误"));
        // A second click on next reopens the password dialog, this time for the right password.
        click(c.findViewById(R.id.next));
        typePassword(PWD);
        assertEquals(SuccessActivity.class, awaitStarted().getClass());
        assertEquals(0.0, user(PHONE).get("orderBalance").getAsDouble(), 0.001);
    }

    /**
     * Together, one penalty order and two direct withdrawals produce the six bill types checked
     * below.
     */
    @Test
    public void billsListEveryTypeFilterByTypeAndOpenTheirDetails() throws Exception {
        WallteActivity w = walletWithPenalties(1);
        // withdrawals of the balance (2) and of the penalty income (20)
        String id = api("/trade-service/tradeUseCar/getOrderWithDrawList", json("currentPage", "1")).getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        // useCarList is an array of objects, which json() cannot build because it only adds flat
        // string pairs. The amount sent is the whole orderBalance, read back as a string.
        JsonObject car = new JsonObject();
        car.addProperty("useCarId", id);
        com.google.gson.JsonArray cars = new com.google.gson.JsonArray();
        cars.add(car);
        JsonObject body = json("transactionPassword", MD5Utils.MD5(PWD, "2"), "bankCardNo", CARD,
                "orderAmount", user(PHONE).get("orderBalance").getAsString());
        body.add("useCarList", cars);
        api("/member-service/member/restful/orderInsertWithdraw", body);
        api("/member-service/member/restful/goods/exclude/transactionPasswordLogin?mobile=" + PHONE + "&transactionPassword="
                + MD5Utils.MD5(PWD, "2"), null);
        // This plain withdrawal of 10 follows the trade-password login call just above, and it
        // yields the balance-withdrawal bill.
        api("/member-service/member/restful/insertWithdraw", json("bankCardNo", CARD, "withdrawAmount", "10"));

        BillListActivity b = (BillListActivity) clickOpens(w.findViewById(R.id.rl_bill));
        List<View> rows = awaitRows(b, 6);
        // types keeps the row order, so types.indexOf maps a type text back to its row view.
        List<String> types = new ArrayList<>();
        for (View r : rows) types.add(((TextView) r.findViewById(R.id.tv_type)).getText().toString());
        for (String t : new String[]{"账户充值", "发布用车支付", "用车取消退款", "违约金收入", "违约金提现", "余额提现"}) {
            assertTrue(types.toString(), types.contains(t));
        }
        // The balance-withdrawal row opens the withdrawal progress screen, not a deal detail. A
        // non-empty tv2 signals that its data arrived.
        CarryCashScheduleActivity s = (CarryCashScheduleActivity) clickOpens(rows.get(types.indexOf("余额提现")));
        Screens.idleUntil(() -> !((TextView) s.findViewById(R.id.tv2)).getText().toString().isEmpty(), 20000);
        assertEquals(s.getString(R.string.money_carry_cash), ((TextView) s.findViewById(R.id.carry_cash_type)).getText().toString());

        // The recharge, penalty-income and payment rows open DealDetailsActivity. Each wait
        // watches the same field until it shows the channel text or a value starting with YC.
        DealDetailsActivity d = (DealDetailsActivity) clickOpens(rows.get(types.indexOf("账户充值")));
        Screens.idleUntil(() -> "支付宝充值".equals(((TextView) d.findViewById(R.id.dealdetails_surplusmoney_tv)).getText().toString()), 20000);
        DealDetailsActivity income = (DealDetailsActivity) clickOpens(rows.get(types.indexOf("违约金收入")));
        Screens.idleUntil(() -> ((TextView) income.findViewById(R.id.dealdetails_surplusmoney_tv)).getText().toString().startsWith("YC"), 20000);
        DealDetailsActivity pay = (DealDetailsActivity) clickOpens(rows.get(types.indexOf("发布用车支付")));
        Screens.idleUntil(() -> ((TextView) pay.findViewById(R.id.dealdetails_surplusmoney_tv)).getText().toString().startsWith("YC"), 20000);
        assertEquals("余额支付", ((TextView) pay.findViewById(R.id.tv_add_one)).getText().toString());
        DealDetailsActivity cash = (DealDetailsActivity) clickOpens(rows.get(types.indexOf("违约金提现")));
        // rl_details becomes visible only after the detail loads. It then leads to
        // DealListActivity listing the one order withdrawn above.
        Screens.idleUntil(() -> cash.findViewById(R.id.rl_details).getVisibility() == View.VISIBLE, 20000);
        DealListActivity list = (DealListActivity) clickOpens(cash.findViewById(R.id.rl_details));
        assertEquals(1, awaitRows(list, 1).size());

        click(b.findViewById(R.id.choose_type));
        GridView grid = b.findViewById(R.id.gridView);
        // Position 2 is the grid's third type. The final assert shows it filters to the
        // balance-withdrawal type, and confirm_car applies it.
        grid.performItemClick(null, 2, 2);
        click(b.findViewById(R.id.confirm_car));
        Screens.idleUntil(() -> rows(b.findViewById(R.id.recycle)).size() == 1, 20000);
        assertEquals("余额提现", ((TextView) rows(b.findViewById(R.id.recycle)).get(0).findViewById(R.id.tv_type)).getText().toString());
    }

    /** Pulls up for the next page, as the refresh layout's load-more does. */
    private static void loadMore(Activity a) throws Exception {
        // The private mLoadMoreListener field is read by reflection and called directly, which
        // runs the activity's next-page request without a drag gesture. If the listener is unset,
        // the call throws NullPointerException.
        SmartRefreshLayout layout = a.findViewById(R.id.refresh_layout);
        java.lang.reflect.Field f = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        f.setAccessible(true);
        ((OnLoadMoreListener) f.get(layout)).onLoadMore(layout);
    }

    /**
     * Sixteen recharges of 1 to 16 give sixteen bills. The first page holds 15, one load-more adds
     * the 16th, and a second load-more finds nothing and shows the no-more-data toast.
     */
    @Test
    public void billsComeFifteenAPage() throws Exception {
        Activity home = personLaunched(PHONE);
        for (int i = 1; i <= 16; i++) alipayRecharge(String.valueOf(i));
        BillListActivity b = (BillListActivity) clickOpens(openWallet(home).findViewById(R.id.rl_bill));
        assertEquals(15, awaitRows(b, 15).size());
        loadMore(b);
        assertEquals(16, awaitRows(b, 16).size());
        loadMore(b);
        assertEquals(b.getString(R.string.no_more_data), toast());
    }
}
