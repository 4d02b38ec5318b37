package com.ralmelin.goodsowner.usecar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralmelin.goodsowner.JobTest;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.utils.MD5Utils;
import com.ralmelin.goodsowner.utils.SPUtils;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** Shared steps of the car-hire job tests: a certified owner, orders in a given state, screen helpers. */
abstract class UseCarJob extends JobTest {

    static final String PHONE = "13800000015";
    static final String PASSWORD = MD5Utils.MD5("123456", "2");

    private String token;

    /**
     * A person-certified owner with a trade password and a load address in 北京 and an unload
     * address in 上海, who logged in before on this device.
     */
    protected void owner() throws IOException {
        loggedInBefore(PHONE);
        post("/member-service/member/restful/exclude/send?mobile="
                + com.ralmelin.goodsowner.utils.Base64RalmelinUtils.encrypt(PHONE, "<PHONE_ENCRYPT_KEY>"));
        String code = post("/stub/sms?mobile=" + PHONE).getAsJsonObject("data").get("code").getAsString();
        token = post("/member-service/member/restful/goods/exclude/userLoginApp?mobile=" + PHONE + "&imei=" + IMEI
                + "&code=" + code).getAsJsonObject("data").get("token").getAsString();
        ok(call("/member-service/member/restful/goods/personAuthenticaiton", "{name:'王小明',idCard:'110101199001011234',"
                + "frontIdCardImage:'f.jpg',backIdCardImage:'b.jpg',handIdCardImage:'h.jpg',transactionPassword:'" + PASSWORD + "'}"));
        ok(call("/member-service/memberGoodsAddress/addMemberGoodsAddress", "{type:'1',name:'王小明',mobile:'13800000015',"
                + "provinceId:'110000',provinceName:'北京市',cityId:'110100',cityName:'北京市',areaId:'110101',areaName:'东城区',"
                + "address:'东华门大街1号',lat:'39.91',lng:'116.40'}"));
        ok(call("/member-service/memberGoodsAddress/addMemberGoodsAddress", "{type:'2',name:'李收货',mobile:'13800000016',"
                + "provinceId:'310000',provinceName:'上海市',cityId:'310100',cityName:'上海市',areaId:'310101',areaName:'黄浦区',"
                + "address:'南京东路1号',lat:'31.23',lng:'121.47'}"));
    }

    /** Money in the owner's wallet, through an Alipay recharge and its notification. */
    protected void balance(double amount) throws IOException {
        JsonObject r = call("/member-service/alipay/recharge", "{tradeBizType:'balance',amount:" + amount + "}");
        ok(r);
        String no = r.get("data").getAsString().replaceAll(".*out_trade_no%22%3A%22([^%]+)%22.*", "$1");
        ok(post("/stub/pay/notify?outTradeNo=" + no));
    }

    /** A per-car order on route R3003 (北京 → 上海), as SubmitUseActivity sends it; its id. */
    protected String order() throws IOException {
        JsonObject r = call("/trade-service/tradeUseCar/addUseCar", "{routeId:'R3003',useCarType:'1',serviceType:'',"
                + "productTypeId:'1',productTypeName:'日用品',weight:0,perCar:8000,loadingProvinceId:'110000',"
                + "loadingProvinceName:'北京市',loadingCityId:'110100',loadingCityName:'北京市',loadingAreaId:'110101',"
                + "loadingAreaName:'东城区',loadingAddress:'东华门大街1号',loadingLat:'39.91',loadingLng:'116.40',"
                + "loadingPersonName:'王小明',loadingPersonMobile:'13800000015',unloadingProvinceId:'310000',"
                + "unloadingProvinceName:'上海市',unloadingCityId:'310100',unloadingCityName:'上海市',unloadingAreaId:'310101',"
                + "unloadingAreaName:'黄浦区',unloadingAddress:'南京东路1号',unloadingLat:'31.23',unloadingLng:'121.47',"
                + "unloadingPersonName:'李收货',unloadingPersonMobile:'13800000016',unloadingTime:'2099-01-01'}");
        ok(r);
        return r.get("data").getAsString();
    }

    /** An order taken to the given stage: paid (3), accepted (5), picked up (7), transporting (8), arrived (18). */
    protected String order(int status) throws IOException {
        String id = order();
        if (status >= 3) {
            JsonObject r = call("/member-service/alipay/recharge", "{tradeBizType:'huoOrderU',tradeId:'" + id + "'}");
            String no = r.get("data").getAsString().replaceAll(".*out_trade_no%22%3A%22([^%]+)%22.*", "$1");
            ok(post("/stub/pay/notify?outTradeNo=" + no));
        }
        if (status >= 5) ok(post("/stub/usecar/accept?id=" + id));
        if (status >= 7) ok(post("/stub/usecar/pickup?id=" + id));
        if (status >= 8) ok(call("/trade-service/tradeUseCar/updateUseCar?id=" + id + "&status=8", "{}"));
        if (status >= 18) ok(post("/stub/usecar/arrive?id=" + id + "&late=0"));
        return id;
    }

    /** The order as the backend holds it. */
    protected JsonObject held(String id) throws IOException {
        JsonObject r = call("/trade-service/tradeUseCar/getUseCarById?id=" + id, "{}");
        ok(r);
        return r.getAsJsonObject("data");
    }

    protected static int status(JsonObject order) {
        return order.get("status").getAsInt();
    }

    /** POSTs a JSON body to the backend in the owner's session (the app's token once it has one). */
    protected JsonObject call(String pathAndQuery, String json) throws IOException {
        String session = (String) SPUtils.get(app, "token", "");
        return post(pathAndQuery, session.isEmpty() ? token : session, new JsonParser().parse(json).toString());
    }

    protected static void ok(JsonObject answer) {
        assertEquals(answer.toString(), "0000", answer.get("code").getAsString());
    }

    /** Starts the next activity a screen started, checking its class. */
    protected static Activity next(Class<? extends Activity> type) {
        Intent intent = null;
        long end = System.currentTimeMillis() + 20000;
        while (intent == null || intent.getComponent() == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no " + type.getSimpleName() + " started");
            Screens.idleFor(20);
            intent = Screens.nextStarted();
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Screens.start(intent);
    }

    /** Clicks the view and lets the main looper run. */
    protected static void click(View view) {
        view.performClick();
        Screens.idleFor(50);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Waits until the screen shows the text. */
    protected static void waitText(Activity activity, String text) {
        Screens.idleUntil(() -> Screens.texts(activity.getWindow().getDecorView()).contains(text), 20000);
    }

    protected static boolean shows(View root, String text) {
        return Screens.texts(root).contains(text);
    }

    /** The visible view below root that shows exactly this text. */
    protected static View withText(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView
                && text.equals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = withText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Starts a screen with the intent its caller builds. */
    protected Activity open(Class<? extends Activity> type, String... extras) {
        Intent intent = new Intent(app, type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Screens.start(intent);
    }

    /** The list's row at the position, scrolled into view. */
    protected static View row(android.support.v7.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        Screens.idleFor(50);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** UserCarActivity as the order list opens it, once it shows the title. */
    protected Activity following(String id, String title) {
        com.ralmelin.goodsowner.utils.SPUtils.put(app, "return_type", 11);
        Activity live = open(com.ralmelin.goodsowner.usecar.usercarmanager.UserCarActivity.class, "use_car_id", id);
        Screens.idleUntil(() -> title.equals(((TextView) live.findViewById(com.ralmelin.goodsowner.R.id.tv_title))
                .getText().toString()), 20000);
        return live;
    }

    /** Adds a photo on a reason-and-photos screen: its add tile, the album, a small JPEG picked. */
    protected void addPhoto(Activity a, String name) throws IOException {
        android.support.v7.widget.RecyclerView list = a.findViewById(com.ralmelin.goodsowner.R.id.recyclerView);
        click(row(list, list.getAdapter().getItemCount() - 1).findViewById(com.ralmelin.goodsowner.R.id.img_add));
        click(dialog().findViewById(com.ralmelin.goodsowner.R.id.textview_photo_album));
        Intent pick = org.robolectric.Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        java.io.File photo = new java.io.File(app.getCacheDir(), name);
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3,
                (byte) 0xFF, (byte) 0xD9});
        org.robolectric.Shadows.shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(photo)));
        Screens.idleFor(50);
    }

    /** The latest dialog's window root. */
    protected static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : d.getWindow().getDecorView();
    }
}
