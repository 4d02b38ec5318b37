/*
 * Drives the goods owner's request to cancel an accepted car-hire order under Robolectric, with
 * UseCarJob supplying the logged-in owner, orders at a chosen status, backend calls and screen
 * helpers. Each test makes an order with order(n) and opens the reason screen through ask, which
 * waits for the live order screen's title, clicks its cancel button and checks the reason screen's
 * title. It then types a reason, adds photos and submits. The first test follows the request until
 * the driver refuses; the second covers the submit button's enabling, the three-photo list and a
 * refused submit followed by a retry.
 */
package com.ralmelin.goodsowner.usecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralmelin.goodsowner.ImageActivity;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.usecar.cancelorder.carowner.CancelDetailActivity;
import com.ralmelin.goodsowner.usecar.cancelorder.carowner.GoodsApplyCancelActivity;
import com.ralmelin.goodsowner.usecar.usercarmanager.UseCarDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The goods owner asks to cancel an accepted car-hire order, then follows the request. */
@RunWith(RobolectricTestRunner.class)
public class OwnerCancelTest extends UseCarJob {

    @Test
    public void askWithReasonAndTwoPhotosThenSeeTheDriversRefusal() throws Exception {
        owner();
        launch();
        String id = order(5);
        // The title passed in must be the one the live order screen shows for an accepted order
        // (status 5); ask waits for it before clicking, so an order in the wrong state fails here.
        Activity ask = ask(id, app.getString(R.string.agree_receive_wait_pick));
        ((EditText) ask.findViewById(R.id.cancel_reason)).setText("货物临时改期");
        addPhoto(ask, "a.jpg");
        addPhoto(ask, "b.jpg");
        click(ask, R.id.bt_next);
        Activity detail = next(UseCarDetailActivity.class);
        assertEquals("取消成功", toast());
        JsonObject held = held(id);
        // After the request the backend holds status 14, the typed reason in cancelText, and both
        // uploaded photos joined by commas in cancelImg, which is why splitting on "," gives two
        // entries.
        assertEquals(14, status(held));
        assertEquals("货物临时改期", held.get("cancelText").getAsString());
        String[] imgs = held.get("cancelImg").getAsString().split(",");
        assertEquals(2, imgs.length);

        waitText(detail, app.getString(R.string.order_canceling));
        click(detail, R.id.btn_next);
        Activity asked = next(CancelDetailActivity.class);
        waitText(asked, "已申请取消，等待司机确认");
        assertTrue(shows(asked.getWindow().getDecorView(), "货物临时改期"));
        // Waits until tv_manager_time contains a colon, meaning a formatted time has been filled
        // in, before checking the photo tiles: with two photos the second tile is visible and the
        // third stays gone.
        Screens.idleUntil(() -> ((TextView) asked.findViewById(R.id.tv_manager_time)).getText().toString().contains(":"), 20000);
        assertEquals(View.VISIBLE, asked.findViewById(R.id.cancel_img2).getVisibility());
        assertEquals(View.GONE, asked.findViewById(R.id.cancel_img3).getVisibility());
        click(asked, R.id.cancel_img2);
        android.content.Intent image = Screens.nextStarted();
        assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
        // The second tile opens ImageActivity with the second URL of cancelImg, so the tiles keep
        // the upload order.
        assertEquals(imgs[1], image.getStringExtra("img_url"));

        // The driver answers with agree=0; the detail screen is opened again so it reloads the
        // order with its new state.
        ok(post("/stub/usecar/answer?id=" + id + "&agree=0"));
        detail = open(UseCarDetailActivity.class, "use_car_id", id);
        waitText(detail, app.getString(R.string.order_canceld));
        click(detail, R.id.btn_next);
        Activity cancel = next(CancelDetailActivity.class);
        // The expected text embeds the deposit as formatMoney renders the amount the backend
        // holds, so the check does not depend on a fixed figure.
        String deposit = com.ralmelin.goodsowner.utils.CommonUtils.formatMoney(held(id).get("depositAmount").getAsDouble());
        waitText(cancel, "司机不同意取消，押金" + deposit + "元已赔付给司机");
        assertEquals(16, status(held(id)));
    }

    @Test
    public void reasonRequiredAtMostThreePhotosAndRefusedWhenTheDriverMovedOn() throws Exception {
        owner();
        launch();
        String id = order(7);
        // Setting status 9 directly makes the live order screen show the waitting_pick_again title
        // that ask waits for.
        ok(call("/trade-service/tradeUseCar/updateUseCar?id=" + id + "&status=9", "{}"));
        Activity ask = ask(id, app.getString(R.string.waitting_pick_again));
        EditText reason = ask.findViewById(R.id.cancel_reason);
        View next = ask.findViewById(R.id.bt_next);
        // bt_next follows the reason field: disabled while it is empty, enabled once it has text,
        // disabled again when cleared.
        assertFalse(next.isEnabled());
        reason.setText("改期");
        assertTrue(next.isEnabled());
        reason.setText("");
        assertFalse(next.isEnabled());

        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) addPhoto(ask, name);
        RecyclerView list = ask.findViewById(R.id.recyclerView);
        // After three photos the list holds exactly three rows, each of view type 1, so no further
        // row follows the photos.
        assertEquals(3, list.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) assertEquals(1, list.getAdapter().getItemViewType(i));

        // The pickup moves the order to status 7, so the submit below is refused with a toast, the
        // screen stays open and the held status stays 7.
        ok(post("/stub/usecar/pickup?id=" + id));
        reason.setText("改期");
        click(next);
        Screens.idleUntil(() -> "当前状态不能取消".equals(toast()), 20000);
        assertFalse(ask.isFinishing());
        assertEquals(7, status(held(id)));

        // cancellable again: the retry sends the three photos once, not the refused try's as well
        ok(call("/trade-service/tradeUseCar/updateUseCar?id=" + id + "&status=9", "{}"));
        // The reason typed before the refused try is still in the field, so this click submits
        // again without retyping.
        click(next);
        next(UseCarDetailActivity.class);
        assertEquals(3, held(id).get("cancelImg").getAsString().split(",").length);
    }

    /** GoodsApplyCancelActivity as the live order's cancel button opens it. */
    private Activity ask(String id, String title) {
        Activity live = following(id, title);
        // btn_one is the live order's cancel button; next then checks that
        // GoodsApplyCancelActivity was the screen started.
        click(live, R.id.btn_one);
        Activity ask = next(GoodsApplyCancelActivity.class);
        assertEquals(app.getString(R.string.cancel_reason), ((TextView) ask.findViewById(R.id.title_context)).getText().toString());
        return ask;
    }
}
