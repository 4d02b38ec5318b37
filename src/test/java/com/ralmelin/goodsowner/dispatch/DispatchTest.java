/*
 * Tests dispatching a paid publish order to common trucks on SendOrdersActivity. Owners, trucks
 * and the paid order are created through the backend by DispatchSteps. The tests then tick trucks,
 * choose the order on ChooseOrderActivity and confirm. The first test checks the resulting
 * waybills on the trade service, the second checks the prompts when an order is missing, and the
 * third checks the certification gate reached through the common-truck menu sheet.
 */
package com.ralmelin.goodsowner.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.mode.certifycompany.AttestationActivity;
import com.ralmelin.goodsowner.mode.sendorders.ChooseOrderActivity;
import com.ralmelin.goodsowner.mode.sendorders.CommonTruckActivity;
import com.ralmelin.goodsowner.mode.sendorders.SendOrdersActivity;
import com.ralmelin.goodsowner.mode.sendorders.SendOrdersSuccessActivity;
import com.ralmelin.goodsowner.utils.SPUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Dispatch a published order to chosen common trucks that have a driver. */
@RunWith(RobolectricTestRunner.class)
public class DispatchTest extends DispatchSteps {

    @Test
    public void dispatchesAPaidOrderToTwoTrucksAndTheirWaybillsFollow() throws Exception {
        certifiedOwner("13800001411");
        // Of these three trucks, the list shows 粤A·99999 without a checkbox, which the test reads
        // as having no driver.
        trucks("粤A12345", "粤B23456", "粤A99999");
        String order = paidOrder();
        Activity send = sendOrders();
        RecyclerView list = rows(send, 3);
        // Rows may come in any order, so each row is matched by its plate text rather than its
        // position.
        for (int i = 0; i < 3; i++) {
            View row = row(list, i);
            String plate = ((TextView) row.findViewById(R.id.car_no)).getText().toString();
            if ("粤A·99999".equals(plate)) {
                assertNull("a truck without driver cannot be ticked", row.findViewById(R.id.checkbox));
            } else {
                tap(row.findViewById(R.id.checkbox));
            }
        }
        // Only the two ticked trucks are counted.
        assertEquals("2", text(send, R.id.choose_number));

        // layout_head opens the order chooser.
        tap(send, R.id.layout_head);
        Activity choose = opened(ChooseOrderActivity.class);
        View orderRow = row(rows(choose, 1), 0);
        // "钢材/60吨" is the product name and tonnage that paidOrder publishes.
        assertTrue(Screens.texts(orderRow).contains("钢材/60吨"));
        // Tapping the order closes the chooser and marks the send screen as having an order.
        tap(orderRow.findViewById(R.id.order_layout));
        assertTrue(choose.isFinishing());
        assertEquals("已选择", text(send, R.id.head_note));

        tap(send, R.id.tv_next);
        assertEquals("确定派单吗？", dialogText());
        confirm();
        // After confirming, the send screen finishes and opens the success screen, which reports
        // the number of trucks.
        Screens.idleUntil(send::isFinishing, 20000);
        Activity done = opened(SendOrdersSuccessActivity.class);
        assertEquals("已成功派单给2辆车", text(done, R.id.number_success));

        // Reads the order's waybills from the trade service in the owner's session, passing the
        // filter values as strings.
        JsonArray waybills = call("/trade-service/tradeOrder/selectOrderByIdAndStatusAndDateLimit",
                "{\"goodsResourceId\":\"" + order + "\",\"status\":\"10\",\"currentPage\":\"1\",\"pageSize\":\"10\"}")
                .getAsJsonObject("data").getAsJsonArray("list");
        Set<String> plates = new HashSet<>();
        for (JsonElement w : waybills) {
            plates.add(w.getAsJsonObject().get("vehicleNo").getAsString());
        }
        // Compared as a set because the waybill order is not fixed. The stored plates carry no
        // dot.
        assertEquals(new HashSet<>(Arrays.asList("粤A12345", "粤B23456")), plates);

        // The success screen's next opens a fresh send screen.
        tap(done, R.id.tv_next);
        opened(SendOrdersActivity.class);
    }

    @Test
    public void dispatchNeedsATruckWithADriverAndAnOrder() throws Exception {
        certifiedOwner("13800001412");
        trucks("粤A12345", "粤A99999");
        Activity send = sendOrders();
        rows(send, 2);
        // With trucks listed but nothing chosen, next only shows a toast.
        tap(send, R.id.tv_next);
        assertEquals("请先选择订单", toast());

        // select-all ticks both but counts only the truck with a driver
        tap(send, R.id.checkbox);
        assertEquals("1", text(send, R.id.choose_number));
        // Confirming with a truck but no order shows a different toast, and the screen stays open.
        tap(send, R.id.tv_next);
        confirm();
        assertEquals("请选择发布单", toast());
        assertFalse(send.isFinishing());
    }

    @Test
    public void uncertifiedOwnerIsSentToCertifyInsteadOfChoosingAnOrder() throws Exception {
        loggedInBefore("13800001413");
        Activity home = home();
        tap(home, R.id.slidingmenu_mycertification_rl);
        Activity trucks = opened(CommonTruckActivity.class);
        // item2 on the shared menu sheet opens the send screen.
        CommonTruckTest.menu(trucks, R.id.item2);
        Activity send = opened(SendOrdersActivity.class);
        tap(send, R.id.layout_head);
        assertEquals("您还未认证，认证后才能进行此操作", dialogText());
        confirm();
        opened(AttestationActivity.class);
        // This gate leaves return_type at 7, where the common-truck add gate leaves 6.
        assertEquals(7, SPUtils.get(app, "return_type", 0));
    }

    /** Home → "dispatch" tile. */
    private Activity sendOrders() {
        // home() waits until the app has stored the certification status before the dispatch tile
        // is tapped.
        Activity home = home();
        tap(home, R.id.layout_three);
        return opened(SendOrdersActivity.class);
    }
}
