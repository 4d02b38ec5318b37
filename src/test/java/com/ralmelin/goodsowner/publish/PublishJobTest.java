/*
 * Base class for the publish-order tests. It builds backend state through HTTP calls and stub
 * endpoints, and offers helpers that drive Robolectric screens and dialogs and wait on them.
 * companyOwner() logs in and stores the token and preferences, and the tests call it before
 * launch(). call() then sends each request with whichever token is stored. publishOrder(),
 * payPublish() and waybill() put orders and waybills in the states the screens list. The view
 * helpers poll through Screens for up to 20 seconds at a time.
 */
package com.ralmelin.goodsowner.publish;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralmelin.goodsowner.JobTest;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.utils.Base64RalmelinUtils;
import com.ralmelin.goodsowner.utils.MD5Utils;
import com.ralmelin.goodsowner.utils.SPUtils;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Calendar;

/**
 * Shared steps of the publish-order jobs: a certified enterprise owner with a trade
 * password, default addresses and money, publish orders and waybills made through the backend as
 * earlier steps would leave them, and the dialogs' controls.
 */
abstract class PublishJobTest extends JobTest {

    /**
     * Plain trade password; MD5Utils.MD5(PWD, "2") hashes it when it is set and checked, and the
     * pay dialog takes it typed as is.
     */
    static final String PWD = "123456";

    /** The backend answer of a call made with the session the app holds (or the test's own before launch). */
    static JsonObject call(String pathAndQuery, String jsonBody) throws IOException {
        // The token is read from the application's preferences on every call, so a request runs
        // with whatever session is stored at that moment; a null body is sent as an empty JSON
        // object.
        return post(pathAndQuery, (String) SPUtils.get(com.ralmelin.goodsowner.base.BaseApplication.getInstance(), "token", ""),
                jsonBody == null ? "{}" : jsonBody);
    }

    static String data(JsonObject answer) {
        // Any answer whose code is not "0000" fails the test, with the whole answer as the
        // message.
        assertTrue(answer.toString(), "0000".equals(answer.get("code").getAsString()));
        // A primitive data field comes back as its string (an id or a trade number); an object
        // comes back as JSON text, which publishOrder parses again.
        return answer.get("data").isJsonPrimitive() ? answer.get("data").getAsString() : answer.get("data").toString();
    }

    /**
     * An enterprise owner logged in on this device before: certified by the operator, trade
     * password PWD, default loading (广州) and unloading (深圳) addresses, and the balance given
     * (an offline recharge the operator confirmed).
     */
    void companyOwner(String phone, double balance) throws IOException {
        // Requests an SMS code, which the stub then hands out so the login can use it.
        post("/member-service/member/restful/exclude/send?mobile=" + Base64RalmelinUtils.encrypt(phone, "<PHONE_ENCRYPT_KEY>"));
        String code = post("/stub/sms?mobile=" + phone).getAsJsonObject("data").get("code").getAsString();
        JsonObject login = post("/member-service/member/restful/goods/exclude/userLoginApp?mobile=" + phone + "&imei=" + IMEI + "&code=" + code);
        // Storing the token here makes the following call() requests run as this owner.
        SPUtils.put(app, "token", login.getAsJsonObject("data").get("token").getAsString());
        // phone.substring(7) is the last four digits of an eleven-digit number, e.g. 0004 for
        // 13900000004, which keeps the enterprise name and credit code distinct per test phone.
        data(call("/member-service/member/restful/goods/enterpriseCertification", "{\"enterpriseName\":\"广州货主贸易有限公司" + phone.substring(7)
                + "\",\"enterpriseCreditCode\":\"91440101MA5ABC" + phone.substring(7) + "\",\"registeredTel\":\"02088886666\","
                + "\"registeredAddress\":\"广州市天河区天河路100号\",\"openingBank\":\"中国工商银行广州分行\",\"openingBankAccount\":\"6222020200012345678\","
                + "\"businessLicenseImage\":\"u1\",\"openingPermitImage\":\"u2\",\"certificationLetterImage\":\"u3\",\"companyId\":\"1\"}"));
        // The stub approves the certification in the operator's place.
        data(post("/stub/certify/company?mobile=" + phone + "&pass=1"));
        // The trade password is set here because the recharge below is preceded by a trade
        // password check.
        data(call("/member-service/member/restful/goods/exclude/insertTransactionPassword?mobile=" + phone
                + "&transactionPassword=" + MD5Utils.MD5(PWD, "2"), null));
        // The type 1 address is the loading one; the type 2 address is the unloading one and also
        // carries the receipt company that PublishOrderTest finds on the stored order.
        data(call("/member-service/memberGoodsAddress/addMemberGoodsAddress", "{\"type\":\"1\",\"name\":\"张装货\",\"mobile\":\"13711112222\","
                + "\"provinceId\":\"440000\",\"provinceName\":\"广东省\",\"cityId\":\"440100\",\"cityName\":\"广州市\",\"areaId\":\"440106\","
                + "\"areaName\":\"天河区\",\"address\":\"天河路385号\",\"lat\":\"23.1322\",\"lng\":\"113.327\"}"));
        data(call("/member-service/memberGoodsAddress/addMemberGoodsAddress", "{\"type\":\"2\",\"name\":\"李卸货\",\"mobile\":\"13733334444\","
                + "\"provinceId\":\"440000\",\"provinceName\":\"广东省\",\"cityId\":\"440300\",\"cityName\":\"深圳市\",\"areaId\":\"440305\","
                + "\"areaName\":\"南山区\",\"address\":\"科技园1号\",\"lat\":\"22.54\",\"lng\":\"113.95\",\"receiptCompany\":\"深圳收货公司\"}"));
        // A zero balance skips the recharge; otherwise the trade password is checked first, then
        // the stub confirms the recharge by the trade number the request returned.
        if (balance > 0) {
            tradePasswordChecked(phone);
            String tradeNo = data(call("/member-service/member/restful/Recharge?amount=" + balance, null));
            data(post("/stub/recharge?tradeNo=" + tradeNo + "&pass=1"));
        }
        // Written only after every backend step above succeeded, since any failed step stops the
        // method through data().
        SPUtils.put(app, "first_login", false);
        SPUtils.put(app, "phone_imei", IMEI);
        SPUtils.put(app, "key_phone", phone);
    }

    static void tradePasswordChecked(String phone) throws IOException {
        data(call("/member-service/member/restful/goods/exclude/transactionPasswordLogin?mobile=" + phone
                + "&transactionPassword=" + MD5Utils.MD5(PWD, "2"), null));
    }

    /** A publish order as SubmitOrderActivity sends it (coal, 广州 → 深圳); returns its id. */
    static String publishOrder(double ton, double price, String remark) throws IOException {
        Calendar day = Calendar.getInstance();
        // %tF formats the date as yyyy-MM-dd; loading is today and unloading two days later, which
        // the date filter tests rely on.
        String load = String.format("%tF", day);
        day.add(Calendar.DAY_OF_MONTH, 2);
        // data() returns the created order as JSON text, so it is parsed again to read the id.
        return new JsonParser().parse(data(call("/member-service/goodsResourceInfo/addGoodsResourceInfo", "{\"productTypeId\":\"1\","
                + "\"productTypeName\":\"煤炭\",\"ton\":" + ton + ",\"amount\":" + price + ",\"loadingProvinceId\":\"440000\","
                + "\"loadingProvinceName\":\"广东省\",\"loadingCityId\":\"440100\",\"loadingCityName\":\"广州市\",\"loadingAreaId\":\"440106\","
                + "\"loadingAreaName\":\"天河区\",\"loadingAddress\":\"天河路385号\",\"loadingLat\":\"23.1322\",\"loadingLng\":\"113.327\","
                + "\"unloadProvinceId\":\"440000\",\"unloadProvinceName\":\"广东省\",\"unloadCityId\":\"440300\",\"unloadCityName\":\"深圳市\","
                + "\"unloadAreaId\":\"440305\",\"unloadAreaName\":\"南山区\",\"unloadAddress\":\"科技园1号\",\"unloadingLat\":\"22.54\","
                + "\"unloadingLng\":\"113.95\",\"loadingTime\":\"" + load + "\",\"unloadTime\":\"" + String.format("%tF", day)
                + "\",\"autoSignTime\":0,\"remark\":\"" + remark + "\",\"paySpareTime\":259200000}")))
                .getAsJsonObject().get("id").getAsString();
    }

    /** Pays a publish order before (model 1) as ConfirmPayActivity does. */
    static void payPublish(String phone, String id) throws IOException {
        tradePasswordChecked(phone);
        // Checks the trade password first, then pays with payModel=1.
        data(call("/member-service/goodsResourceInfo/payGoodsResourceInfo?id=" + id + "&payModel=1", null));
    }

    /** A driver of vehicle V2001 takes tons of the order, loads and (when arrive) unloads; returns the waybill id. */
    static String waybill(String publishId, double tons, boolean arrive) throws IOException {
        // The stub takes the given volume for vehicle V2001 and returns the waybill id; loading is
        // posted every time, arrival only when arrive is true.
        String id = post("/stub/waybill/accept?goodsResourceId=" + publishId + "&vehicleId=V2001&volume=" + tons)
                .getAsJsonObject("data").get("id").getAsString();
        data(post("/stub/waybill/load?id=" + id + "&img=" + BACKEND + "/img/load.jpg"));
        if (arrive) {
            data(post("/stub/waybill/arrive?id=" + id + "&img=" + BACKEND + "/img/unload.jpg"));
        }
        return id;
    }

    /** The publish order as the backend holds it. */
    static JsonObject publishOrderHeld(String id) throws IOException {
        return call("/member-service/goodsResourceInfo/exclude/selectResourceInfoById?id=" + id, null).getAsJsonObject("data");
    }

    static String texts(Activity a) {
        // Texts are joined with |, which lets a test match two neighbouring texts as one string.
        return String.join("|", Screens.texts(a.getWindow().getDecorView()));
    }

    static String texts(Dialog d) {
        return String.join("|", Screens.texts(d.getWindow().getDecorView()));
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Each click is followed by a 50 ms idle so posted work and started activities settle
        // before the next step.
        Screens.idleFor(50);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Follows the next activity a screen started (waiting for the backend's answer first). */
    static Activity next() {
        // A one-element array lets the lambda keep the intent it polled, since captured locals
        // must be effectively final.
        final android.content.Intent[] started = new android.content.Intent[1];
        Screens.idleUntil(() -> (started[0] = Screens.nextStarted()) != null, 20000);
        // If no intent appears in time, started[0] stays null when passed to Screens.start.
        return Screens.start(started[0]);
    }

    /** The list of the pager's page, once it shows rows rows. */
    static View page(Activity manager, int index, int rows) {
        ((ViewPager) manager.findViewById(R.id.mainPager)).setCurrentItem(index);
        // The pager is switched first and given 100 ms; the visible page is searched for
        // afterwards.
        Screens.idleFor(100);
        final View[] root = new View[1];
        Screens.idleUntil(() -> {
            for (Fragment f : ((FragmentActivity) manager).getSupportFragmentManager().getFragments()) {
                // Only a fragment that is visible, has a view, is resumed and sits on the
                // requested index counts, because the pager also keeps neighbouring pages alive.
                if (f.getUserVisibleHint() && f.getView() != null && f.isResumed()
                        && ((ViewPager) manager.findViewById(R.id.mainPager)).getCurrentItem() == index) {
                    RecyclerView list = f.getView().findViewById(R.id.recycle);
                    // The row count must match exactly; when rows is above zero, at least one
                    // child must also be laid out so that openRow has a row to click.
                    if (list.getAdapter() != null && list.getAdapter().getItemCount() == rows && (rows == 0 || list.getChildCount() > 0)) {
                        root[0] = f.getView();
                    }
                }
            }
            return root[0] != null;
        }, 20000);
        // Null if no page matched in time.
        return root[0];
    }

    static Intent openRow(View page) {
        ((RecyclerView) page.findViewById(R.id.recycle)).getChildAt(0).findViewById(R.id.order_layout).performClick();
        Screens.idleFor(50);
        // The intent is returned without starting its activity; callers follow it with
        // Screens.start when they need the screen.
        return Screens.nextStarted();
    }

    /** Waits until a dialog holding the view id is showing, and returns it. */
    static Dialog dialogWith(int id) {
        // dialog() is queried again on each poll because a newer dialog replaces the latest one.
        Screens.idleUntil(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(id) != null, 20000);
        return dialog();
    }

    static Dialog dialog() {
        // Robolectric's most recent dialog, which may already be closed, hence the isShowing check
        // in dialogWith.
        return ShadowDialog.getLatestDialog();
    }

    /** Picks the day that lies days ahead of today in the open date picker and confirms. */
    static void pickDay(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        View root = dialog().getWindow().getDecorView();
        // Calendar.MONTH is zero-based, as DatePicker.updateDate also expects, so the value is
        // passed unchanged.
        find(root, DatePicker.class).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // The confirm button is found by its text.
        button(root, "确定").performClick();
        Screens.idleFor(50);
    }

    /** Taps the row of the list in the open bottom dialog. */
    static void chooseRow(int position) {
        ListView list = find(dialog().getWindow().getDecorView(), ListView.class);
        // The row view is built from the adapter rather than taken from the list's children; the
        // position is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Screens.idleFor(50);
    }

    static View button(View root, String text) {
        // Depth-first in view order: the first TextView (buttons included) whose text equals the
        // given one is returned, or null when none matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = button(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type) {
        // The same search by class: the root itself when it matches, otherwise the first match
        // among its descendants, or null.
        if (type.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }
}
