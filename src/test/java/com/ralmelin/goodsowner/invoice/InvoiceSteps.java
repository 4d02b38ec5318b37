/*
 * Puts owner accounts into the states that later invoice tests start from, using backend calls:
 * certified company or person, trade password, balance, invoice qualification, a signed and paid
 * publish order, and a finished car hire. It also drives the invoice screens under Robolectric:
 * clicking views, waiting for the next started activity, reading texts, laying out lists and
 * uploading a gallery photo. api sends each call with the app's stored token if there is one, and
 * otherwise with the token that login saved. So company or person must run before any other owner
 * call. Payments on the balance are each preceded by passwordChecked.
 */
package com.ralmelin.goodsowner.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralmelin.goodsowner.JobTest;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.mode.invoicemanage.InvoiceManageActivity;
import com.ralmelin.goodsowner.utils.MD5Utils;
import com.ralmelin.goodsowner.utils.SPUtils;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Shared steps of the invoice jobs: owners in the state that certification, publishing,
 * signing and use-car jobs leave, and the clicks on the invoice screens.
 */
public abstract class InvoiceSteps extends JobTest {

    /**
     * The trade password in plain form; it is always sent hashed through MD5Utils.MD5 with the
     * same second argument.
     */
    static final String PWD = "123456";
    /**
     * Path prefix of the member service; the query-string calls append their action name to it.
     */
    static final String M = "/member-service/member/restful/";

    /** The session of the calls made before the app has one. */
    private String token = "";

    /** A backend call as the owner (session header, JSON body); asserts code 0000 and returns data. */
    JsonObject api(String pathAndQuery, String json) throws IOException {
        // The token the app itself stored wins, so once the app has a session, calls made by the
        // tests run under that session.
        String t = (String) SPUtils.get(app, "token", "");
        // A null body becomes an empty object. The text goes through Gson's parser and back, so
        // the single-quoted literals in this file are sent as standard JSON.
        JsonObject answer = post(pathAndQuery, t.isEmpty() ? token : t,
                new JsonParser().parse(json == null ? "{}" : json).toString());
        // Any code but "0000" fails the test, with the whole answer as the message.
        assertEquals(answer.toString(), "0000", answer.get("code").getAsString());
        return answer;
    }

    /**
     * Returns a primitive data value as its string, and any object or array as JSON text.
     * signedPublishOrder, for example, parses that text again to read the id.
     */
    static String data(JsonObject answer) {
        return answer.get("data").isJsonPrimitive() ? answer.get("data").getAsString() : answer.get("data").toString();
    }

    private void login(String phone) throws IOException {
        loggedInBefore(phone);
        // Saves the login token in the field so the calls that follow have a session before the
        // app has launched.
        token = post(M + "goods/exclude/loginApp?mobile=" + phone + "&imei=" + IMEI).getAsJsonObject("data").get("token").getAsString();
    }

    /** An enterprise certified by the operator with trade password PWD and the balance given. */
    void company(String phone, double balance) throws IOException {
        login(phone);
        api(M + "goods/enterpriseCertification", "{companyId:'1',authenticationType:'2',enterpriseName:'北京测试物流有限公司',"
                + "enterpriseCreditCode:'91110101MA01ABCD1X',openingBank:'中国工商银行北京分行',openingBankAccount:'0200001234567890123',"
                + "registeredAddress:'北京市东城区东长安街1号',registeredTel:'01088886666',businessLicenseImage:'l.jpg',"
                + "openingPermitImage:'p.jpg',certificationLetterImage:'c.jpg',identificationMarkings:'0'}");
        // Approves the certification at once (pass=1); the invoice title screens later show these
        // company details.
        post("/stub/certify/company?mobile=" + phone + "&pass=1");
        api(M + "goods/exclude/insertTransactionPassword?mobile=" + phone + "&transactionPassword=" + MD5Utils.MD5(PWD, "2"), null);
        // A balance of zero skips recharging, as QualificationTest does. A positive one checks the
        // password, creates a recharge trade and then confirms it as paid.
        if (balance > 0) {
            passwordChecked(phone);
            String tradeNo = data(api(M + "Recharge?amount=" + balance, null));
            post("/stub/recharge?tradeNo=" + tradeNo + "&pass=1");
        }
    }

    /** A person certified with trade password PWD. */
    void person(String phone) throws IOException {
        login(phone);
        api(M + "goods/personAuthenticaiton", "{name:'张三',idCard:'110101199003071234',frontIdCardImage:'f.jpg',"
                + "backIdCardImage:'b.jpg',handIdCardImage:'h.jpg',authenticationType:'1',transactionPassword:'" + MD5Utils.MD5(PWD, "2") + "'}");
    }

    /**
     * Is called right before each balance payment in these steps.
     */
    void passwordChecked(String phone) throws IOException {
        api(M + "goods/exclude/transactionPasswordLogin?mobile=" + phone + "&transactionPassword=" + MD5Utils.MD5(PWD, "2"), null);
    }

    /** The invoice qualification as J1 submits it, reviewed by the operator when pass is 1 or 0. */
    void qualification(String phone, String pass) throws IOException {
        api(M + "insertInvoiceQualification", "{companyName:'北京测试物流有限公司',taxpayerIdentificationCode:'91110101MA01ABCD1X',"
                + "phone:'01088886666',address:'北京市东城区东长安街1号',bank:'中国工商银行北京分行',bankAccountNo:'0200001234567890123',"
                + "supplementalConfirmationImg:'q.jpg',businessLicenseImg:'1',openingPermitImg:'1',userType:2}");
        // A null pass leaves the qualification in review; "1" or "0" settles it.
        if (pass != null) post("/stub/invoice-qualification?mobile=" + phone + "&pass=" + pass);
    }

    /** A coal publish order (广州 → 深圳), paid before, with waybills of the given tons signed and paid; its id. */
    String signedPublishOrder(String phone, double... tons) throws IOException {
        // Creates the order with today's loading date (%tF gives year-month-day) and reads its id
        // from the object in data.
        String id = new JsonParser().parse(data(api("/member-service/goodsResourceInfo/addGoodsResourceInfo", "{productTypeId:'1',"
                + "productTypeName:'煤炭',ton:30,amount:100,loadingProvinceId:'440000',loadingProvinceName:'广东省',"
                + "loadingCityId:'440100',loadingCityName:'广州市',loadingAreaId:'440106',loadingAreaName:'天河区',"
                + "loadingAddress:'天河路385号',loadingLat:'23.1322',loadingLng:'113.327',unloadProvinceId:'440000',"
                + "unloadProvinceName:'广东省',unloadCityId:'440300',unloadCityName:'深圳市',unloadAreaId:'440305',"
                + "unloadAreaName:'南山区',unloadAddress:'科技园1号',unloadingLat:'22.54',unloadingLng:'113.95',"
                + "loadingTime:'" + String.format("%tF", new java.util.Date()) + "',unloadTime:'2099-01-01',autoSignTime:0,"
                + "remark:'',paySpareTime:259200000}"))).getAsJsonObject().get("id").getAsString();
        passwordChecked(phone);
        // Pays for the order itself (payModel 1) before any waybill is taken.
        api("/member-service/goodsResourceInfo/payGoodsResourceInfo?id=" + id + "&payModel=1", null);
        for (double t : tons) {
            // Each ton value becomes one waybill on the same vehicle, accepted, loaded and arrived
            // with image paths on the backend host, then signed and paid.
            String w = post("/stub/waybill/accept?goodsResourceId=" + id + "&vehicleId=V2001&volume=" + t)
                    .getAsJsonObject("data").get("id").getAsString();
            post("/stub/waybill/load?id=" + w + "&img=" + BACKEND + "/img/load.jpg");
            post("/stub/waybill/arrive?id=" + w + "&img=" + BACKEND + "/img/unload.jpg");
            passwordChecked(phone);
            // The car amount is tons times the order's price of 100: for 10 tons, signingVolume is
            // 10.0 and carAmount 1000.0.
            api("/trade-service/tradeOrder/payTradeOrder?id=" + w + "&signingVolume=" + t + "&carAmount=" + (t * 100)
                    + "&whetherVoucher=false", null);
        }
        return id;
    }

    /** A per-car order on route R3003 (北京 → 上海) paid, carried and received (status 19); its id. */
    String finishedUseCar() throws IOException {
        // The data of this answer is the new car hire's id as a plain string.
        String id = data(api("/trade-service/tradeUseCar/addUseCar", "{routeId:'R3003',useCarType:'1',serviceType:'',"
                + "productTypeId:'1',productTypeName:'日用品',weight:0,perCar:8000,loadingProvinceId:'110000',"
                + "loadingProvinceName:'北京市',loadingCityId:'110100',loadingCityName:'北京市',loadingAreaId:'110101',"
                + "loadingAreaName:'东城区',loadingAddress:'东华门大街1号',loadingLat:'39.91',loadingLng:'116.40',"
                + "loadingPersonName:'王小明',loadingPersonMobile:'13800000015',unloadingProvinceId:'310000',"
                + "unloadingProvinceName:'上海市',unloadingCityId:'310100',unloadingCityName:'上海市',unloadingAreaId:'310101',"
                + "unloadingAreaName:'黄浦区',unloadingAddress:'南京东路1号',unloadingLat:'31.23',unloadingLng:'121.47',"
                + "unloadingPersonName:'李收货',unloadingPersonMobile:'13800000016',unloadingTime:'2099-01-01'}"));
        // Starts the online payment for the car hire; data holds the payment string.
        String pay = data(api("/member-service/alipay/recharge", "{tradeBizType:'huoOrderU',tradeId:'" + id + "'}"));
        // The regular expression keeps only the out_trade_no value from that percent-encoded
        // string, stopping at the next percent sign, and the notify call marks the trade paid.
        post("/stub/pay/notify?outTradeNo=" + pay.replaceAll(".*out_trade_no%22%3A%22([^%]+)%22.*", "$1"));
        post("/stub/usecar/accept?id=" + id);
        post("/stub/usecar/pickup?id=" + id);
        // Statuses 8 and 19 are set through the owner's own update calls, between the carrier's
        // pickup and arrival steps, so the order ends in status 19.
        api("/trade-service/tradeUseCar/updateUseCar?id=" + id + "&status=8", null);
        post("/stub/usecar/arrive?id=" + id + "&late=0");
        api("/trade-service/tradeUseCar/updateUseCar?id=" + id + "&status=19", null);
        return id;
    }

    /** Launches the app (landing on home) and opens "my invoices" from the drawer. */
    static InvoiceManageActivity openInvoices() {
        // launch lands on the home screen, whose drawer holds the item that opens the invoice
        // manager.
        Activity home = launch();
        return (InvoiceManageActivity) clickOpens(home.findViewById(R.id.slidingmenu_mycar_rl));
    }

    /**
     * Returns only the data object of the backend's account record; LoginSteps.user returns the
     * whole answer.
     */
    static JsonObject user(String phone) throws IOException {
        return post("/stub/user?mobile=" + phone).getAsJsonObject("data");
    }

    /** Clicks and returns the screen of the app that the click starts. */
    static Activity clickOpens(View v) {
        // Waits for the started activity after the click, so the returned screen is already
        // running.
        click(v);
        return awaitStarted();
    }

    static void click(View v) {
        // Idles the main looper before and after the click, so pending layout work is done and the
        // click's handlers have run.
        Screens.idleFor(30);
        v.performClick();
        Screens.idleFor(30);
    }

    static Activity awaitStarted() {
        Intent[] next = new Intent[1];
        // Keeps taking started intents until one names a component, or gives up after 20 s;
        // intents without a component are passed over.
        Screens.idleUntil(() -> {
            next[0] = Screens.nextStarted();
            while (next[0] != null && next[0].getComponent() == null) next[0] = Screens.nextStarted();
            return next[0] != null;
        }, 20000);
        return Screens.start(next[0]);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        // Assumes the view is a TextView; passing the id of any other view fails with a cast
        // error.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void awaitText(Activity a, int id) {
        // Waits up to 20 s for the view to get any text, which the screens fill only after their
        // loads.
        Screens.idleUntil(() -> !text(a, id).isEmpty(), 20000);
    }

    /** Waits for the list to hold n rows and returns their texts. */
    static String rows(Activity a, int listId, int n) {
        RecyclerView list = a.findViewById(listId);
        // Waits until the adapter holds exactly n items, then idles 100 ms so the rows get bound.
        Screens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n, 20000);
        Screens.idleFor(100);
        // a tall list, so that every row is laid out whatever the screen's height
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // After this layout, child i is row i from the top, which row relies on.
        list.layout(0, 0, 1080, 20000);
        // Fails unless every one of the n items became a child view.
        assertEquals(n, list.getChildCount());
        return Screens.texts(list).toString();
    }

    static View row(Activity a, int listId, int position) {
        // Valid only after rows has laid the whole list out, since child indexes count from the
        // first row on screen.
        return ((RecyclerView) a.findViewById(listId)).getChildAt(position);
    }

    /** Texts of the latest dialog shown. */
    static String dialog() {
        // Returns the texts of the newest dialog and fails if there is none or if it is not
        // showing.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertTrue(d.isShowing());
        return Screens.texts(d.getWindow().getDecorView()).toString();
    }

    /** Picks a photo from the gallery on an upload screen (image view imageId) and waits for its upload. */
    void upload(Activity a, int imageId, int nextId) throws IOException {
        click(a.findViewById(imageId));
        ShadowDialog.getLatestDialog().findViewById(R.id.textview_photo_album).performClick();
        // Picking from the album must start an ACTION_PICK intent for a result; its request is
        // reused to answer it.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(app.getCacheDir(), "letter.jpg");
        // Writes a small file in the cache directory, which the upload then reads as the chosen
        // photo.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The next button is enabled once the upload has finished, so waiting for it (up to 20 s)
        // waits for the upload.
        Screens.idleUntil(() -> a.findViewById(nextId).isEnabled(), 20000);
    }
}
