/*
 * Walks the whole publish flow on the screens, from the home tile through address, goods, extras
 * and summary to the pay screen, then checks the order the backend stored. chooseAddress()
 * prepares an owner with no balance and waits until the default addresses show. The second test
 * checks the guards along the way: the order of dates, a zero amount, and the message for zero
 * goods or price.
 */
package com.ralmelin.goodsowner.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.mode.publishorder.ChooseAddressActivity;
import com.ralmelin.goodsowner.mode.publishorder.ConfirmPayActivity;
import com.ralmelin.goodsowner.mode.publishorder.GoodsInfoActivity;
import com.ralmelin.goodsowner.mode.publishorder.InsuranceActivity;
import com.ralmelin.goodsowner.mode.publishorder.InsuranceAndOilPercentActivity;
import com.ralmelin.goodsowner.mode.publishorder.OrderPayDetailActivity;
import com.ralmelin.goodsowner.mode.publishorder.SubmitOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Publish a goods order from home, through every publish screen, to the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class PublishOrderTest extends PublishJobTest {

    private static final String PHONE = "13900000001";

    /** Home → ChooseAddress with the default addresses and both dates picked. */
    private Activity chooseAddress() throws Exception {
        // A zero balance is enough, since this flow stops at the pay screen without paying.
        companyOwner(PHONE, 0);
        Activity home = launch();
        click(home, R.id.layout_one);
        Activity choose = next();
        assertEquals(ChooseAddressActivity.class, choose.getClass());
        // Waits until both default addresses have loaded from the backend.
        Screens.idleUntil(() -> texts(choose).contains("深圳市") && texts(choose).contains("天河路385号"), 20000);
        return choose;
    }

    @Test
    public void publishesAnOrderThroughEveryScreen() throws Exception {
        Activity choose = chooseAddress();
        assertTrue(texts(choose).contains("广东省 广州市 天河区|天河路385号"));
        click(choose, R.id.layout_load_time);
        // Loading one day ahead and unloading three days ahead is a valid range.
        pickDay(1);
        click(choose, R.id.layout_unload_time);
        pickDay(3);
        click(choose, R.id.bt_next);
        Activity goods = next();
        assertEquals(GoodsInfoActivity.class, goods.getClass());

        click(goods, R.id.layout_goods_type);
        Activity types = next();
        GridView grid = types.findViewById(R.id.gridView);
        Screens.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 2, 20000);
        // The item at position 1 is picked; the summary and the stored order later show it as 钢材.
        grid.performItemClick(null, 1, 1);
        click(types, R.id.tv_next);
        // Confirming a type closes the type screen and returns to goods info.
        assertTrue(types.isFinishing());
        type(goods, R.id.goods_amount, "10");
        type(goods, R.id.goods_price, "50.555");
        // The price field keeps two decimals, so 50.555 becomes 50.55; then 50 is typed for the
        // order itself.
        assertEquals("50.55", ((android.widget.TextView) goods.findViewById(R.id.goods_price)).getText().toString());
        type(goods, R.id.goods_price, "50");
        click(goods, R.id.bt_next);
        Activity extra = next();
        assertEquals(InsuranceAndOilPercentActivity.class, extra.getClass());

        click(extra, R.id.layout_insurance);
        Activity left = next();
        // A dialog shown on this screen is confirmed before a type is chosen; leaving with back
        // must not carry that choice into the order.
        button(dialog().getWindow().getDecorView(), "确定").performClick();
        click(left, R.id.layout_choose_bank);
        chooseRow(0);
        click(left, R.id.title_back);
        assertFalse("a type left unsaved stays out of the order", texts(extra).contains("货运综合险"));
        click(extra, R.id.layout_insurance);
        Activity ins = next();
        assertEquals(InsuranceActivity.class, ins.getClass());
        button(dialog().getWindow().getDecorView(), "确定").performClick();
        click(ins, R.id.layout_choose_bank);
        chooseRow(0);
        // With 20000 entered here, the extras screen later shows a premium of 6.00.
        type(ins, R.id.oil_percent, "20000");
        // Save stays disabled until the policy box is ticked.
        assertFalse(ins.findViewById(R.id.save).isEnabled());
        click(ins, R.id.cb_policy);
        assertTrue(ins.findViewById(R.id.save).isEnabled());
        click(ins, R.id.save);
        assertTrue(texts(extra).contains("货运综合险（保费￥6.00）"));
        click(extra, R.id.layout_oil_percent);
        // Row 4 of the oil list gives the 20% stored as oilConsume 0.2; row 2 of the auto-sign
        // list gives the 3 days checked below.
        chooseRow(4);
        click(extra, R.id.layout_auto);
        chooseRow(2);
        type(extra, R.id.et_publish_note, "小心轻放");
        assertTrue(texts(extra).contains("20%"));
        click(extra, R.id.bt_next);
        Activity submit = next();
        assertEquals(SubmitOrderActivity.class, submit.getClass());
        String shown = texts(submit);
        // 551.00 is freight 10 × 50 = 500, plus 45 tax, plus the 6.00 premium.
        assertTrue(shown, shown.contains("钢材") && shown.contains("到货3天后自动签收") && shown.contains("551.00"));

        click(submit, R.id.detail_money);
        Activity detail = next();
        assertEquals(OrderPayDetailActivity.class, detail.getClass());
        assertTrue(texts(detail), texts(detail).contains("45.00"));
        click(submit, R.id.submit);
        Activity pay = next();
        assertEquals(ConfirmPayActivity.class, pay.getClass());
        assertTrue(texts(pay), texts(pay).contains("551.00"));

        // The order the submit created is read back as the first unpaid (status 1) row.
        JsonObject held = call("/member-service/goodsResourceInfo/selectAllGoodsResourceInfoByUserId",
                "{\"status\":\"1\",\"currentPage\":1,\"pageSize\":20}").getAsJsonObject("data").getAsJsonArray("list")
                .get(0).getAsJsonObject();
        assertEquals("钢材", held.get("productTypeName").getAsString());
        assertEquals(551.0, held.get("payAmount").getAsDouble(), 0.001);
        assertEquals(3, held.get("autoSignTime").getAsInt());
        assertEquals(0.2, held.get("oilConsume").getAsDouble(), 0.001);
        assertEquals("小心轻放", held.get("remark").getAsString());
        // The receipt company comes from the default unloading address set in companyOwner.
        assertEquals("深圳收货公司", held.get("receiptCompany").getAsString());
    }

    @Test
    public void datesAndAmountsAreChecked() throws Exception {
        Activity choose = chooseAddress();
        // Next stays disabled until both dates are picked.
        assertFalse(choose.findViewById(R.id.bt_next).isEnabled());
        click(choose, R.id.layout_load_time);
        pickDay(3);
        click(choose, R.id.layout_unload_time);
        pickDay(3);
        // Unloading on the same day as loading is rejected; the end date must be later than the
        // start.
        assertEquals(choose.getString(R.string.arrive_time_should_after_start_time), toast());
        assertFalse(choose.findViewById(R.id.bt_next).isEnabled());
        click(choose, R.id.layout_unload_time);
        pickDay(4);
        click(choose, R.id.bt_next);
        Activity goods = next();
        click(goods, R.id.layout_goods_type);
        Activity types = next();
        GridView grid = types.findViewById(R.id.gridView);
        Screens.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 20000);
        grid.performItemClick(null, 0, 0);
        click(types, R.id.tv_next);
        type(goods, R.id.goods_amount, "0");
        // With amount 0 and no price yet, Next stays disabled.
        assertFalse(goods.findViewById(R.id.bt_next).isEnabled());
        type(goods, R.id.goods_price, "50");
        click(goods, R.id.bt_next);
        // Once a price is typed Next can be tapped, but with amount 0 it shows this message and
        // starts nothing.
        assertEquals(goods.getString(R.string.goods_and_price_more_than_zero), toast());
        assertEquals(null, Screens.nextStarted());
    }
}
