package com.ralmelin.goodsowner.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.ralmelin.goodsowner.JobTest;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.utils.SPUtils;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * Shared steps of the common-truck and dispatch jobs: the owner that the certification and
 * trade-password jobs leave, trucks and a paid publish order made through the backend as the
 * earlier jobs would, and the taps on this area's screens and dialogs.
 */
abstract class DispatchSteps extends JobTest {
    static final String GOODS = "/member-service/member/restful/goods/";
    static final String GV = "/member-service/goodsVehicle/";
    static final String GRI = "/member-service/goodsResourceInfo/";

    /** The session of the owner while the earlier steps are played, then the app's own. */
    private String token = "";

    /** An enterprise owner, certified by the operator, with a trade password, logged in on this device before. */
    void certifiedOwner(String phone) throws IOException {
        loggedInBefore(phone);
        token = post(GOODS + "exclude/loginApp?mobile=" + phone + "&imei=" + IMEI)
                .getAsJsonObject("data").get("token").getAsString();
        call(GOODS + "enterpriseCertification", "{\"enterpriseName\":\"广州" + phone + "物流有限公司\","
                + "\"enterpriseCreditCode\":\"91440101MA5" + phone.substring(4) + "\",\"openingBank\":\"中国工商银行广州分行\","
                + "\"openingBankAccount\":\"6222020200112233\",\"registeredAddress\":\"广州市天河区体育西路1号\","
                + "\"businessLicenseImage\":\"/oss/a.jpg\",\"openingPermitImage\":\"/oss/b.jpg\","
                + "\"certificationLetterImage\":\"/oss/c.jpg\",\"companyId\":\"1\"}");
        post("/stub/certify/company?mobile=" + phone + "&pass=1");
        call(GOODS + "exclude/insertTransactionPassword?mobile=" + phone
                + "&transactionPassword=e10adc3949ba59abbe56e057f20f883e", null);
    }

    /** Adds trucks to the owner's common trucks, as the add screen does. */
    void trucks(String... plates) throws IOException {
        for (String plate : plates) {
            call(GV + "addGoodsVehicle?vehicleNo=" + URLEncoder.encode(plate, "UTF-8"), null);
        }
    }

    /** Publishes 60 t (pay after delivery, nothing to pay up front) and pays it: status 2. Returns its id. */
    String paidOrder() throws IOException {
        String id = call(GRI + "addGoodsResourceInfo", "{\"ton\":60,\"amount\":100,\"productTypeId\":\"1\","
                + "\"productTypeName\":\"钢材\",\"loadingProvinceId\":\"440000\",\"loadingCityName\":\"广州市\","
                + "\"unloadProvinceId\":\"110000\",\"unloadCityName\":\"北京市\",\"loadingTime\":\"2030-01-02 08:00\","
                + "\"unloadTime\":\"2030-01-05 08:00\",\"autoSignTime\":1,\"payModel\":2}")
                .getAsJsonObject("data").get("id").getAsString();
        call(GRI + "payGoodsResourceInfo?id=" + id + "&payModel=2", null);
        return id;
    }

    /** Launches the app as this owner and waits on home until it has read the owner's statuses. */
    Activity home() {
        Activity home = launch();
        Screens.idleUntil(() -> SPUtils.get(app, "atteatation_status", null) != null, 20000);
        token = (String) SPUtils.get(app, "token", "");
        return home;
    }

    /** Calls the backend in the owner's session and fails unless it answers "0000". */
    JsonObject call(String pathAndQuery, String json) throws IOException {
        JsonObject answer = post(pathAndQuery, token, json);
        assertEquals(answer.toString(), "0000", answer.get("code").getAsString());
        return answer;
    }

    /** Clicks the view and runs the main looper a little. */
    static void tap(View view) {
        view.performClick();
        Screens.idleFor(100);
    }

    static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** The activity that the last tap started, created and resumed; fails when it is not the expected one. */
    static Activity opened(Class<? extends Activity> type) {
        Intent next = Screens.nextStarted();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Screens.start(next);
    }

    /** Waits until the list holds n rows and returns it. */
    static RecyclerView rows(Activity screen, int n) {
        RecyclerView list = screen.findViewById(R.id.recycle);
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == n && list.getChildCount() > 0, 20000);
        return list;
    }

    /** Scrolls the list to the row, as a user does, and returns the row's view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Screens.idleUntil(() -> list.getLayoutManager().findViewByPosition(position) != null, 5000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d;
    }

    static String dialogText() {
        return ((TextView) dialog().findViewById(R.id.content)).getText().toString();
    }

    /** Confirms the OperationDialog on top. */
    static void confirm() {
        tap(dialog().findViewById(R.id.button_confirm));
    }
}
