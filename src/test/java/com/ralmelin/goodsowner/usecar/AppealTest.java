/*
 * Drives the goods owner's appeal flow through the real activities under Robolectric. Setup, order
 * creation, stub calls and screen helpers come from UseCarJob. The first test files an appeal with
 * a reason and two photos, checks what the server holds, then closes the appeal through a stub and
 * follows it on the detail screens. The second test checks that a late order's appeal button stays
 * disabled until a reason is typed, and that a submit made after the order was signed for is
 * refused in place.
 */
package com.ralmelin.goodsowner.usecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.usecar.appeal.AppealDetailActivity;
import com.ralmelin.goodsowner.usecar.appeal.AppealSubmitActivity;
import com.ralmelin.goodsowner.usecar.appeal.GoodsAppealActivity;
import com.ralmelin.goodsowner.usecar.usercarmanager.UseCarDetailActivity;
import com.ralmelin.goodsowner.usecar.usercarmanager.UserCarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Appeal an arrived car-hire order and follow the appeal until the operator closes it. */
@RunWith(RobolectricTestRunner.class)
public class AppealTest extends UseCarJob {

    @Test
    public void appealWithTwoPhotosAndFollowItToItsOutcome() throws Exception {
        owner();
        launch();
        String id = order(18);
        // Built through a controller rather than open(), because the test later drives pause and
        // resume itself to make this screen reload after the appeal.
        ActivityController<UserCarActivity> live = Robolectric.buildActivity(UserCarActivity.class,
                new Intent(app, UserCarActivity.class).putExtra("use_car_id", id)).setup();
        Activity appeal = appeal(live.get(), app.getString(R.string.driver_arrive_wait_receive));
        ((EditText) appeal.findViewById(R.id.cancel_reason)).setText("货物有破损");
        addPhoto(appeal, "a.jpg");
        addPhoto(appeal, "b.jpg");
        click(appeal, R.id.bt_next);
        Activity submitted = next(AppealSubmitActivity.class);
        assertEquals("申诉提交成功", toast());
        // held reads the order as the server stores it. A fresh appeal leaves status 20, and
        // cancelImg holds the photos as one comma-separated string, so two photos split into 2
        // parts.
        JsonObject held = held(id);
        assertEquals(20, status(held));
        assertEquals("货物有破损", held.get("cancelText").getAsString());
        assertEquals(2, held.get("cancelImg").getAsString().split(",").length);
        assertTrue(shows(submitted.getWindow().getDecorView(), app.getString(R.string.submit_success)));
        click(submitted, R.id.tv_next);
        // 完成 brings back the single-task live-order screen under it, which reloads on resume.
        Intent back = Screens.nextStarted();
        assertEquals(UserCarActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        // Robolectric does not return to the existing activity on its own. Pausing and resuming
        // the controller replays that return and triggers the reload on resume.
        live.pause().resume();
        waitText(live.get(), app.getString(R.string.order_appealing));
        click(live.get(), R.id.btn_one);
        Activity detail = next(AppealDetailActivity.class);
        waitText(detail, "货物有破损");
        assertTrue(shows(detail.getWindow().getDecorView(), "您的申诉正在处理中"));
        // Two photos fill the second image slot and leave the third hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cancel_img2).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.cancel_img3).getVisibility());

        // The stub closes the appeal with result 23, which the last assertion reads back as the
        // order's status. The detail screen is then opened fresh to see the closed state.
        ok(post("/stub/usecar/appeal?id=" + id + "&result=23"));
        Activity closed = open(UseCarDetailActivity.class, "use_car_id", id);
        waitText(closed, app.getString(R.string.order_appeal_finishe));
        click(closed, R.id.route_detail);
        detail = next(AppealDetailActivity.class);
        waitText(detail, "您的申诉已处理完成");
        assertEquals(23, status(held(id)));
    }

    @Test
    public void lateOrderNeedsAReasonAndAClosedOrderIsRefused() throws Exception {
        owner();
        launch();
        String id = order(8);
        ok(post("/stub/usecar/arrive?id=" + id + "&late=1"));
        String title = app.getString(R.string.driver_overtime_wait_receive);
        // The appeal button is reached from the live screen once it shows the overtime title.
        Activity appeal = appeal(following(id, title), title);
        EditText reason = appeal.findViewById(R.id.cancel_reason);
        View next = appeal.findViewById(R.id.bt_next);
        // The next button is enabled only once a reason is typed.
        assertFalse(next.isEnabled());
        reason.setText("少货");
        assertTrue(next.isEnabled());

        // Signing for the late order through the trade service before submitting leaves it at
        // status 32, so the submit that follows must be refused.
        ok(call("/trade-service/tradeUseCar/signForArrivedOverTime?id=" + id + "&type=1", "{}"));
        click(next);
        // The refusal arrives as a toast after the request returns, so the test polls for it up to
        // a 20000 limit. The form must stay open and the status unchanged.
        Screens.idleUntil(() -> "当前状态不能申诉".equals(toast()), 20000);
        assertFalse(appeal.isFinishing());
        assertEquals(32, status(held(id)));
    }

    /** GoodsAppealActivity as the live order's "appeal" button opens it, once the order shows the title. */
    private Activity appeal(Activity live, String title) {
        waitText(live, title);
        click(live, R.id.btn_one);
        Activity appeal = next(GoodsAppealActivity.class);
        // Checking the title makes a wrong screen fail here rather than at a later view lookup.
        assertEquals(app.getString(R.string.appeal_right), ((TextView) appeal.findViewById(R.id.title_context)).getText().toString());
        return appeal;
    }
}
