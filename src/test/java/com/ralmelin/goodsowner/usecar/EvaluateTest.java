/*
 * Evaluates the carrier of a finished order from its detail screen, then checks the saved
 * evaluation, its read-only view and the car's rating summary. A second finished order on the same
 * vehicle is first rated through the vehicle service, so the car screen aggregates more than this
 * test's own rating. The other test moves the server clock eight days on and checks that the
 * evaluate screen opens only as a detail view. star() turns a star count into a touch position
 * from the StarView's measured size, so the view must already be laid out.
 */
package com.ralmelin.goodsowner.usecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.mode.ordermanager.SuccessActivity;
import com.ralmelin.goodsowner.usecar.evaluate.CarDetailActivity;
import com.ralmelin.goodsowner.usecar.evaluate.EvaluateActivity;
import com.ralmelin.goodsowner.usecar.usercarmanager.UseCarDetailActivity;
import com.ralmelin.goodsowner.view.StarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Evaluate the carrier of a finished order, then see the car's ratings. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateTest extends UseCarJob {

    @Test
    @Config(qualifiers = "h800dp") // the car screen's facts leave the ratings list no room on the default short screen
    public void evaluateWithStarsAndTagsThenSeeItAndTheCarsRatings() throws Exception {
        owner();
        launch();
        String id = finished();
        String other = finished();
        // Rates the other order's car two stars with the slow-transport tag. With this test's
        // rating and a third row not written here, the car screen expects three ratings.
        ok(call("/vehicle-service/insert", "{useCarId:'" + other + "',carNo:'" + held(other).get("vehicleNo").getAsString()
                + "',starClass:2,evaluate:'',slowTransportation:1}"));

        Activity detail = open(UseCarDetailActivity.class, "use_car_id", id);
        waitText(detail, app.getString(R.string.go_evaluate));
        click(detail, R.id.btn_two);
        Activity evaluate = next(EvaluateActivity.class);
        // Waits for the deadline note that starts with 请在 before using the form.
        Screens.idleUntil(() -> ((TextView) evaluate.findViewById(R.id.tv_title_note)).getText().toString().startsWith("请在"), 20000);
        // Submitting with no stars is refused.
        click(evaluate, R.id.bt_next);
        assertEquals("请选择评分星级", toast());

        // 3.5 steps from the left lands inside the fourth star. The server stores that as
        // starClass 4, and the screen labels it good and hides the bad-reason layout.
        star(evaluate, 3.5f);
        assertEquals(app.getString(R.string.good), ((TextView) evaluate.findViewById(R.id.tv_evaluate_status)).getText().toString());
        assertEquals(View.GONE, evaluate.findViewById(R.id.layout_bad).getVisibility());
        click(evaluate, R.id.rb_attitude);
        click(evaluate, R.id.rb_transport_quickly);
        ((EditText) evaluate.findViewById(R.id.et_evaluate)).setText("准时送达");
        click(evaluate, R.id.bt_next);
        Activity success = next(SuccessActivity.class);
        assertTrue(shows(success.getWindow().getDecorView(), app.getString(R.string.evaluate_success)));
        // Ticked tags are stored as 1 and the unticked cost-performance tag as 0, and the order is
        // marked as appraised.
        JsonObject saved = call("/vehicle-service/getEvaluationByUseCarId?UseCarId=" + id, "{}").getAsJsonObject("data");
        assertEquals(4, saved.get("starClass").getAsInt());
        assertEquals(1, saved.get("goodAttitude").getAsInt());
        assertEquals(1, saved.get("fastTransportation").getAsInt());
        assertEquals(0, saved.get("costPerformance").getAsInt());
        assertEquals(1, held(id).get("ifAppraise").getAsInt());

        click(success, R.id.title_back);
        // Reopened, the detail offers look-evaluation in place of go-evaluate on the same button.
        detail = open(UseCarDetailActivity.class, "use_car_id", id);
        waitText(detail, app.getString(R.string.look_evaluate));
        click(detail, R.id.btn_two);
        Activity seen = next(EvaluateActivity.class);
        waitText(seen, "准时送达");
        View root = seen.getWindow().getDecorView();
        assertTrue(shows(root, app.getString(R.string.evaluate_detail)) && shows(root, "好") && shows(root, "态度好")
                && shows(root, "运输快"));
        // The same EvaluateActivity now opens read-only: the text box is disabled and submit is
        // hidden.
        assertFalse(seen.findViewById(R.id.et_evaluate).isEnabled());
        assertEquals(View.GONE, seen.findViewById(R.id.bt_next).getVisibility());

        // The link is clicked through the detail activity's view, not the evaluate screen.
        click(detail, R.id.tv_look_detail);
        Activity car = next(CarDetailActivity.class);
        RecyclerView list = car.findViewById(R.id.recycle);
        // Row 0 is a summary header and rows 1 to 3 the ratings, so four items. The wait also
        // needs the header total to have loaded.
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == 4 && shows(row(list, 0), "全部(3)"), 20000);
        View head = row(list, 0);
        assertTrue(Screens.texts(head).toString(), shows(head, "3.7分") && shows(head, "态度好(2)") && shows(head, "运输快(1)")
                && shows(head, "运输慢(1)"));
        String rows = "";
        // Joins the three rating rows' texts, so one contains check covers all of them whatever
        // their order.
        for (int i = 1; i < 4; i++) rows += Screens.texts(row(list, i));
        assertTrue(rows, rows.contains("[王**明, 准时送达") && rows.contains("暂无评价") && rows.contains("长途运输很稳，货物完好"));
    }

    @Test
    public void theWindowToEvaluateCloses() throws Exception {
        owner();
        launch();
        String id = finished();
        // Eight days on, the evaluate screen only shows the detail title with the 暂无评价 toast, and
        // the order stays unappraised.
        ok(post("/stub/clock?days=8"));
        Activity detail = open(UseCarDetailActivity.class, "use_car_id", id);
        waitText(detail, app.getString(R.string.go_evaluate));
        click(detail, R.id.btn_two);
        Activity evaluate = next(EvaluateActivity.class);
        Screens.idleUntil(() -> "暂无评价".equals(toast()), 20000);
        assertEquals(app.getString(R.string.evaluate_detail), ((TextView) evaluate.findViewById(R.id.title_context)).getText().toString());
        assertEquals(0, held(id).get("ifAppraise").getAsInt());
    }

    /** An order finished by confirming receipt (status 19). */
    private String finished() throws Exception {
        // Starts at status 18 and sets 19 through the trade service.
        String id = order(18);
        ok(call("/trade-service/tradeUseCar/updateUseCar?id=" + id + "&status=19", "{}"));
        return id;
    }

    /** Touches the stars at the given position (in stars from the left). */
    private static void star(Activity evaluate, float at) {
        StarView star = evaluate.findViewById(R.id.star);
        // A star's size is the height minus vertical padding, and each step adds a gap of 6
        // density units. Example: 24px stars at density 1 give steps of 30, so 3.5 touches at left
        // padding + 105, inside the fourth star.
        float size = star.getHeight() - star.getPaddingTop() - star.getPaddingBottom();
        float x = star.getPaddingLeft() + (size + 6 * evaluate.getResources().getDisplayMetrics().density) * at;
        // Only an ACTION_UP at mid-height is sent, then a short idle lets the change reach the
        // status text.
        star.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, size / 2, 0));
        Screens.idleFor(50);
    }
}
