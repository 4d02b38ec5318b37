/*
 * Drives the load and unload address screens through Robolectric against the backend that the
 * JobTest helpers reach, then checks both what the screens show and what the backend holds. Each
 * test first logs in through launchCertified, launchAfter or launchLoggedIn, because seed and call
 * read the session token and user id that the login leaves in SPUtils. AddAddressActivity keeps a
 * static addressDataLoaded flag: startAdd clears it and pickArea waits for it to turn true, so
 * every area pick waits for the screen's area data. ActivityController handles from build let a
 * test bring a list back through reshow after a screen it started has closed.
 */
package com.ralmelin.goodsowner.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralmelin.goodsowner.JobTest;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.mode.publishorder.ChooseAddressActivity;
import com.ralmelin.goodsowner.mode.setting.addressmanage.AddAddressActivity;
import com.ralmelin.goodsowner.mode.setting.addressmanage.AddressListActivity;
import com.ralmelin.goodsowner.mode.setting.addressmanage.LoadAndUnloadAddressActivity;
import com.ralmelin.goodsowner.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Load and unload addresses (list, add, edit, delete, chooser for the order flows). */
@RunWith(RobolectricTestRunner.class)
public class AddressManageTest extends JobTest {

    /**
     * The owner's login number. The add screen prefills it as the contact phone, and lists show it
     * masked.
     */
    private static final String PHONE = "13800000021";
    /**
     * Prefix of the backend's address endpoints. The query form takes type=1 for load addresses
     * and type=2 for unload addresses, matching the address_type extra the screens get.
     */
    private static final String ADDR = "/member-service/memberGoodsAddress/";

    @Test
    public void certifiedOwnerAddsLoadAddressesFromSettings() throws Exception {
        // Navigates from home through settings and address management to the load list, each hop
        // through the intent that the tapped view starts.
        Activity home = launchCertified();
        Activity settings = Screens.start(clickAndNext(home.findViewById(R.id.slidingmenu_myset_rl)));
        Activity manage = Screens.start(clickAndNext(settings.findViewById(R.id.address_manage)));
        assertEquals(LoadAndUnloadAddressActivity.class, manage.getClass());
        // Built through a controller rather than Screens.start, so the same list instance can be
        // reshown after each add screen closes.
        ActivityController<Activity> list = build(clickAndNext(manage.findViewById(R.id.load_address)));
        Activity shown = list.get();
        assertEquals("装货地址", text(shown, R.id.title_context));
        // With no addresses yet, the view with this id is expected to become visible. That is how
        // the empty list is told apart from one still loading.
        Screens.idleUntil(() -> shown.findViewById(R.id.no_bank_card).getVisibility() == View.VISIBLE, 20000);

        // the first address: the contact prefilled from the person certification, default on
        Activity add = Screens.start(clickAndNext(shown.findViewById(R.id.tv_add)));
        assertEquals("新增发货地址", text(add, R.id.title_context));
        assertTrue(((CompoundButton) add.findViewById(R.id.is_default)).isChecked());
        // The contact name arrives asynchronously from the certification, so the test waits for it
        // before checking the phone.
        Screens.idleUntil(() -> "张三".equals(text(add, R.id.contact_name)), 20000);
        assertEquals(PHONE, text(add, R.id.contact_phone));
        pickArea(add, "北京市", "北京市", "东城区");
        type(add, R.id.detail_address, "天安门");
        save(add);
        // The text comes from the inherited toast helper, not Screens.toast.
        assertEquals("添加成功", toast());
        // Rows read through Screens.texts: the list masks the phone's middle four digits and shows
        // the default label only on the default row.
        assertEquals(Arrays.asList("联系人", "张三", "联系电话", "138 **** 0021", "默认", "所在地区", "北京市 北京市 东城区", "详细地址", "天安门", "删除"),
                Screens.texts(rows(reshow(list), 1).get(0)));

        // the second: typed contact, another city, made the default
        Activity add2 = Screens.start(clickAndNext(shown.findViewById(R.id.tv_add)));
        // Unlike the first add, the default switch starts off once an address exists.
        assertFalse(((CompoundButton) add2.findViewById(R.id.is_default)).isChecked());
        Screens.idleUntil(() -> "张三".equals(text(add2, R.id.contact_name)), 20000);
        type(add2, R.id.contact_name, "李四");
        type(add2, R.id.contact_phone, "13900000002");
        pickArea(add2, "广东省", "深圳市", "南山区");
        type(add2, R.id.detail_address, "科技园");
        add2.findViewById(R.id.is_default).performClick();
        save(add2);
        // The newly added default address is expected as row 0, ahead of the older one.
        List<View> rows = rows(reshow(list), 2);
        assertEquals(Arrays.asList("联系人", "李四", "联系电话", "139 **** 0002", "默认", "所在地区", "广东省 深圳市 南山区", "详细地址", "科技园", "删除"),
                Screens.texts(rows.get(0)));
        // Making the second address the default must take the default label off the first.
        assertFalse(Screens.texts(rows.get(1)).contains("默认"));

        // The backend's own list is checked as well, to prove that the screen sent the geocoded
        // ids and coordinates and not just texts.
        JsonArray held = call(ADDR + "selectAllMemberGoodsAddress?type=1", null).getAsJsonArray("data");
        assertEquals(2, held.size());
        JsonObject second = held.get(0).getAsJsonObject();
        assertEquals("13900000002", second.get("mobile").getAsString());
        // City id 440300 and area id 440305 are the codes that the picked city and county resolve
        // to. In seed, every area starting with 44 is also given city 440300.
        assertEquals("440300", second.get("cityId").getAsString());
        assertEquals("440305", second.get("areaId").getAsString());
        // A defaultFlag of 2 marks the default and 1 a plain address, matching the flags that seed
        // uses.
        assertEquals(2, second.get("defaultFlag").getAsInt());
        // The latitude must come from geocoding the picked place; a coordinate that was never set
        // would fail this range check.
        assertTrue(second.get("lat").getAsDouble() > 22 && second.get("lat").getAsDouble() < 23);
        assertEquals(1, held.get(1).getAsJsonObject().get("defaultFlag").getAsInt());
    }

    @Test
    public void unloadAddressesAreEditedAndDeletedBySwipe() throws Exception {
        launchCertified();
        // Seeded directly through the backend as the default (flag 2), so the list shows it with
        // the default label.
        seed("2", "王五", "13700000003", "310101", "黄浦区", "人民广场", 2);
        String other = seed("2", "赵六", "13700000004", "310104", "徐汇区", "徐家汇", 1);
        // Started directly rather than from settings, since the navigation is covered by the first
        // test.
        Activity manage = Screens.start(new Intent(app, LoadAndUnloadAddressActivity.class));
        ActivityController<Activity> list = build(clickAndNext(manage.findViewById(R.id.unload_address)));
        assertEquals("卸货地址", text(list.get(), R.id.title_context));
        assertEquals("新增卸货地址", text(list.get(), R.id.tv_add));
        // Row order follows the list's own ordering; row 1 is expected to be the non-default
        // address seeded second.
        List<View> rows = rows(list.get(), 2);

        // edit the second row through its pencil
        Activity edit = Screens.start(clickAndNext(rows.get(1).findViewById(R.id.edit_address)));
        // The edit screen shows the stored number grouped as 3-4-4 with spaces, unlike the masked
        // list text.
        assertEquals("137 0000 0004", text(edit, R.id.contact_phone));
        assertEquals("徐家汇", text(edit, R.id.detail_address));
        // The default switch is shown here because the edited address is not the default; the last
        // block checks the opposite case.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.layout_default).getVisibility());
        type(edit, R.id.detail_address, "陆家嘴");
        save(edit);
        assertEquals("修改成功", toast());
        // The row is found by the id that seed returned, not by position, so the backend's
        // ordering does not matter.
        JsonObject edited = find(call(ADDR + "selectAllMemberGoodsAddress?type=2", null).getAsJsonArray("data"), other);
        assertEquals("陆家嘴", edited.get("address").getAsString());
        assertEquals("310104", edited.get("areaId").getAsString());
        // Seed stored lat 30.0, so a value near 31.24 shows that saving geocoded the edited place
        // again.
        assertEquals(31.24, edited.get("lat").getAsDouble(), 0.01);

        // delete the default row: confirm, the server moves the default to the one left
        reshow(list);
        // Waits until the reloaded row shows the new detail, so the rows taken next hold fresh
        // data.
        Screens.idleUntil(() -> Screens.texts(rows(list.get(), 2).get(1)).contains("陆家嘴"), 20000);
        rows = rows(list.get(), 2);
        // Row 0 is the default address; it is deleted through its swipe menu item, which needs no
        // swipe gesture to be clicked.
        deleteMenu(rows.get(0)).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除该地址吗？", text(confirm.findViewById(R.id.content)));
        confirm.findViewById(R.id.button_confirm).performClick();
        Screens.idleUntil(() -> "删除成功".equals(toast()), 20000);
        // After the delete the one remaining row shows no default label until the list is
        // reloaded. The backend has already moved the default, as the next lines check.
        assertFalse(Screens.texts(rows(list.get(), 1).get(0)).contains("默认"));
        JsonArray held = call(ADDR + "selectAllMemberGoodsAddress?type=2", null).getAsJsonArray("data");
        assertEquals(1, held.size());
        // The backend promoted the remaining address to default (flag 2) on its own.
        assertEquals(2, find(held, other).get("defaultFlag").getAsInt());

        // shown again, it is the default, which can't be unset while editing
        reshow(list);
        // Only after a reload does the row pick up the default that the backend moved.
        Screens.idleUntil(() -> Screens.texts(rows(list.get(), 1).get(0)).contains("默认"), 20000);
        Activity editDefault = Screens.start(clickAndNext(rows(list.get(), 1).get(0).findViewById(R.id.edit_address)));
        // A default address can't be unset from its edit screen, so the switch's layout is hidden.
        assertEquals(View.GONE, editDefault.findViewById(R.id.layout_default).getVisibility());
    }

    @Test
    public void listChoosesAnAddressForTheOrderFlows() throws Exception {
        launchCertified();
        // The default load address; the publish screen is expected to prefill it as its start.
        seed("1", "张三", PHONE, "110101", "东城区", "天安门", 2);
        seed("1", "李四", "13900000002", "440305", "南山区", "科技园", 1);
        // publish flow: the tapped row is posted back to ChooseAddressActivity
        ActivityController<ChooseAddressActivity> choose = Robolectric.buildActivity(ChooseAddressActivity.class,
                new Intent(app, ChooseAddressActivity.class)).setup();
        Activity publish = choose.get();
        // The publish screen fetches the default address asynchronously and shows province, city
        // and county joined by spaces.
        Screens.idleUntil(() -> "北京市 北京市 东城区".equals(text(publish, R.id.tv_start)), 20000);
        Activity list = Screens.start(clickAndNext(publish.findViewById(R.id.layout_load_address)));
        // Row 1 is the non-default address in another city; tapping it posts it back and closes
        // the list.
        tap(rows(list, 2).get(1));
        assertTrue(list.isFinishing());
        assertEquals("广东省 深圳市 南山区", text(publish, R.id.tv_start));
        assertEquals("科技园", text(publish, R.id.tv_start_city));
        // The publish flow must not leave the choose-mode flag behind in SPUtils.
        assertNull(SPUtils.get(app, "is_choose_address", null));
        choose.pause().stop().destroy();

        // car-hire flow: only rows in the route's city are taken
        SPUtils.put(app, "is_choose_address", true);
        // Choose mode with a route city code: rows outside city 440300 are refused with a dialog.
        Intent byCode = new Intent(app, AddressListActivity.class).putExtra("address_type", "1")
                .putExtra("address_code", "440300");
        Activity hire = Screens.start(byCode);
        List<View> rows = rows(hire, 2);
        // Row 0 holds the city 110100 address from seed, so it is refused and the list stays open.
        tap(rows.get(0));
        assertEquals("该地址不在线路所在城市，请重新选择", text(ShadowDialog.getLatestDialog().findViewById(R.id.content)));
        assertFalse(hire.isFinishing());
        // Row 1 holds the city 440300 address and is accepted, so the list finishes.
        tap(rows.get(1));
        assertTrue(hire.isFinishing());

        // outside choose mode a tap does nothing
        Activity manage = Screens.start(new Intent(app, AddressListActivity.class).putExtra("address_type", "1"));
        // Started without address_code; the tap must leave the list open.
        tap(rows(manage, 2).get(1));
        assertFalse(manage.isFinishing());
    }

    @Test
    public void companyLoadAddressIsPrefilledFromTheCompanyCertification() throws Exception {
        // Logs in after a company certification instead of a person one. The add screen then takes
        // its contact from the enterprise name and the registered phone.
        launchAfter("enterpriseCertification", "{\"companyId\":\"1\",\"authenticationType\":\"2\","
                + "\"enterpriseName\":\"北京顺达物流有限公司\",\"enterpriseCreditCode\":\"91110105MA01ABCD1X\","
                + "\"openingBank\":\"中国工商银行\",\"openingBankAccount\":\"6222020200112233\","
                + "\"registeredAddress\":\"北京市朝阳区建国路88号\",\"registeredTel\":\"01088886666\","
                + "\"businessLicenseImage\":\"u1\",\"openingPermitImage\":\"u2\",\"certificationLetterImage\":\"u3\"}");
        Activity add = startAdd("1");
        Screens.idleUntil(() -> "北京顺达物流有限公司".equals(text(add, R.id.contact_name)), 20000);
        // The registered phone is used as given, without the mobile-number grouping.
        assertEquals("01088886666", text(add, R.id.contact_phone));
    }

    @Test
    public void saveNeedsCompleteInputAndAPlaceFound() throws Exception {
        launchCertified();
        Activity add = startAdd("2");
        assertEquals("新增收货地址", text(add, R.id.title_context));
        View save = add.findViewById(R.id.save);
        type(add, R.id.contact_name, "王五");
        type(add, R.id.contact_phone, "13700000003");
        type(add, R.id.detail_address, "文三路");
        // The three text fields are filled, but with no area picked, save stays disabled.
        assertFalse("no area chosen", save.isEnabled());
        pickArea(add, "浙江省", "杭州市", "西湖区");
        assertTrue(save.isEnabled());
        // Each pair names a field id and a bad value: a one-character name, phone numbers of 9 and
        // 16 digits, and a one-character detail. Each value alone must disable save.
        String[][] mistakes = {{"contact_name", "王"}, {"contact_phone", "137000000"},
                {"contact_phone", "1370000000312345"}, {"detail_address", "路"}};
        for (String[] mistake : mistakes) {
            // Resolves the field name to its id at run time, so one loop covers all fields. The
            // good value is restored after each mistake, so every check sees only one bad field.
            int id = add.getResources().getIdentifier(mistake[0], "id", add.getPackageName());
            String good = text(add, id);
            type(add, id, mistake[1]);
            assertFalse(mistake[0] + " " + mistake[1], save.isEnabled());
            type(add, id, good);
            assertTrue(save.isEnabled());
        }
        // no place in 杭州市 nor 文三路: refused before anything is sent
        save.performClick();
        // The place lookup fails for this city and detail, so save is refused on the screen and
        // nothing reaches the backend, as the next lines check.
        Screens.idleUntil(() -> "未找到该地址，请重新选择".equals(toast()), 20000);
        assertFalse(add.isFinishing());
        assertEquals(0, call(ADDR + "selectAllMemberGoodsAddress?type=2", null).getAsJsonArray("data").size());
    }

    @Test
    public void pickerWaitsForAreaDataAndLeavingAsksFirst() throws Exception {
        launchCertified();
        Activity add = startAdd("2");
        // the area data not parsed yet
        Field loaded = AddAddressActivity.class.getDeclaredField("addressDataLoaded");
        loaded.setAccessible(true);
        loaded.setBoolean(null, false);
        add.findViewById(R.id.layout_address).performClick();
        // Read straight from ShadowToast, since this message is expected as a plain toast rather
        // than the centred one.
        assertEquals("地址数据加载中，请稍等...", ShadowToast.getTextOfLatestToast());

        // Back and the title's back view both ask before leaving. Cancel keeps the screen, confirm
        // finishes it.
        add.onBackPressed();
        Dialog leave = ShadowDialog.getLatestDialog();
        assertEquals("返回后已填写的信息将不会保存，确定返回吗？", text(leave.findViewById(R.id.content)));
        leave.findViewById(R.id.button_cancel).performClick();
        assertFalse(add.isFinishing());
        add.findViewById(R.id.title_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        assertTrue(add.isFinishing());
    }

    @Test
    public void contactPickerFillsTheContactAndRefusingContactsClosesTheScreen() throws Exception {
        launchCertified();
        // Registers the provider below under the contacts authority, so the picked contact Uri
        // resolves to its cursor.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        Activity add = startAdd("2");
        add.findViewById(R.id.contacts).performClick();
        // Tapping the contacts button must start a pick for a result; its intent is answered with
        // a contact Uri.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The data Uri's path is not read by the provider, whose query returns the same one row
        // for any Uri.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/7")));
        // The provider's number has a dash and a space; the screen is expected to strip them to
        // plain digits.
        assertEquals("钱七", text(add, R.id.contact_name));
        assertEquals("13600000007", text(add, R.id.contact_phone));

        // Takes back the permission that launchAfter granted, so the new add screen must ask for
        // it.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        Activity refused = Screens.start(new Intent(app, AddAddressActivity.class).putExtra("address_type", "2"));
        Screens.idleFor(100);
        // The denial is delivered with the request code the screen used, so the screen treats it
        // as the answer to its own request.
        int code = shadowOf(refused).getLastRequestedPermission().requestCode;
        refused.onRequestPermissionsResult(code, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED});
        Screens.idleFor(100);
        // Refusing contacts access is expected to close the add screen.
        assertTrue(refused.isFinishing());
    }

    @Test
    public void addressManageNeedsACertifiedOwner() throws Exception {
        // Logged in without any certification, so address management must refuse.
        Activity home = launchLoggedIn(PHONE);
        Activity settings = Screens.start(clickAndNext(home.findViewById(R.id.slidingmenu_myset_rl)));
        settings.findViewById(R.id.address_manage).performClick();
        Screens.idleFor(100);
        assertEquals("您还未认证，认证后才能进行此操作", text(ShadowDialog.getLatestDialog().findViewById(R.id.content)));
        // Nothing may be started when the owner is not certified.
        assertNull(Screens.nextStarted());
    }

    // ---- helpers ----

    /** Fake contacts app data: one phone contact. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Columns named as the contacts data table's display name and data1, the first data
            // column, which for phones holds the number.
            MatrixCursor cursor = new MatrixCursor(new String[]{"display_name", "data1"});
            // The number has a dash and a space on purpose, to exercise the screen's clean-up of
            // picked numbers.
            cursor.addRow(new Object[]{"钱七", "136-0000 0007"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** An earlier login of a person-certified owner with a trade password; lands on home. */
    private Activity launchCertified() throws IOException {
        // The certified name here is what the add screen later prefills as the contact.
        return launchAfter("personAuthenticaiton", "{\"name\":\"张三\",\"idCard\":\"11010519491231002X\","
                + "\"frontIdCardImage\":\"u1\",\"backIdCardImage\":\"u2\",\"handIdCardImage\":\"u3\","
                + "\"transactionPassword\":\"e14fcd72fc01736928c70c08a0328de5\"}");
    }

    /** An earlier login after the owner sent the certification; lands on home. */
    private Activity launchAfter(String certification, String json) throws IOException {
        // Readies an earlier login on the device, then logs in on the backend directly to get a
        // token and user id for sending the certification.
        loggedInBefore(PHONE);
        JsonObject login = post("/member-service/member/restful/goods/exclude/loginApp?mobile=" + PHONE
                + "&imei=" + IMEI).getAsJsonObject("data");
        send("/member-service/member/restful/goods/" + certification, json,
                login.get("token").getAsString(), login.get("userId").getAsString());
        // Granted up front so that add screens do not stop to ask for contacts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        return launch();
    }

    /** Adds an address for the logged-in owner as the app would; returns its id. */
    private String seed(String type, String name, String mobile, String area, String areaName, String detail,
                        int defaultFlag) throws IOException {
        // Province and city ids follow from the six-digit area id: for 310104, province 310000 and
        // city 310100. Areas starting with 44 take city 440300, for 440305 as well.
        String province = area.substring(0, 2) + "0000";
        String city = area.startsWith("44") ? "440300" : area.substring(0, 4) + "00";
        // Only Beijing (11) and Shanghai (31) prefixes get their own names; any other area is
        // named Guangdong and Shenzhen.
        String[] names = area.startsWith("11") ? new String[]{"北京市", "北京市"}
                : area.startsWith("31") ? new String[]{"上海市", "上海市"} : new String[]{"广东省", "深圳市"};
        JsonObject a = new JsonObject();
        a.addProperty("type", type);
        a.addProperty("name", name);
        a.addProperty("mobile", mobile);
        a.addProperty("provinceId", province);
        a.addProperty("provinceName", names[0]);
        a.addProperty("cityId", city);
        a.addProperty("cityName", names[1]);
        a.addProperty("areaId", area);
        a.addProperty("areaName", areaName);
        a.addProperty("address", detail);
        // Coordinates are fixed; the edit test relies on lat 30.0 being replaced when the address
        // is saved again.
        a.addProperty("lat", "30.0");
        a.addProperty("lng", "120.0");
        a.addProperty("defaultFlag", defaultFlag);
        // The backend answers an add with the new address id in data.
        return call(ADDR + "addMemberGoodsAddress", a.toString()).get("data").getAsString();
    }

    /** Calls the backend in the logged-in app's session. */
    private JsonObject call(String path, String json) throws IOException {
        // Uses the token and user id that the app stored in SPUtils at login, defaulting to empty
        // strings when none are stored.
        return send(path, json, (String) SPUtils.get(app, "token", ""), (String) SPUtils.get(app, "user_id", ""));
    }

    private static JsonObject send(String path, String json, String token, String userId) throws IOException {
        JsonObject answer = post(path, token, userId, json);
        // The whole answer is the assertion message, so a failing code shows the backend's reply.
        assertEquals(answer.toString(), "0000", answer.get("code").getAsString());
        return answer;
    }

    /**
     * Looks an address up by id in a list answer; throws when it is absent, so a missing row fails
     * the test.
     */
    private static JsonObject find(JsonArray addresses, String id) {
        for (int i = 0; i < addresses.size(); i++) {
            if (id.equals(addresses.get(i).getAsJsonObject().get("id").getAsString())) {
                return addresses.get(i).getAsJsonObject();
            }
        }
        throw new AssertionError("no address " + id);
    }

    /** AddAddressActivity as AddressListActivity's add button opens it, with its area data loaded flag cleared. */
    private Activity startAdd(String type) throws Exception {
        // Cleared before start so that pickArea waits for this screen to load the area data again.
        Field loaded = AddAddressActivity.class.getDeclaredField("addressDataLoaded");
        loaded.setAccessible(true);
        loaded.setBoolean(null, false);
        return Screens.start(new Intent(app, AddAddressActivity.class).putExtra("address_type", type)
                .putExtra("default_address", false));
    }

    /**
     * Clicks, lets the main looper run for 50 ms, and returns the intent the click started,
     * failing if there is none.
     */
    private static Intent clickAndNext(View view) {
        view.performClick();
        // Starts that come from posted work need the looper idled before they are recorded.
        Screens.idleFor(50);
        Intent next = Screens.nextStarted();
        assertNotNull("nothing started", next);
        return next;
    }

    /**
     * Like Screens.start, but returns the controller so the test can drive the activity's
     * lifecycle later.
     */
    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> build(Intent intent) throws ClassNotFoundException {
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Comes back to the screen after the one it started has closed. */
    private static Activity reshow(ActivityController<Activity> controller) {
        // Pause, stop, restart, start and resume replay an activity coming back to the front, so a
        // list can reload after an add or edit screen has finished.
        return controller.pause().stop().restart().start().resume().get();
    }

    /** The list's rows, once it shows count of them. */
    private static List<View> rows(Activity list, int count) {
        // Rows appear only after layout, so each poll measures and lays the list out at 1080 by
        // 1920 before counting.
        RecyclerView recycler = list.findViewById(R.id.recycle);
        Screens.idleUntil(() -> {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 1080, 1920);
            // Both counts must match: the adapter has the data, and layout has bound a child view
            // for each item.
            return recycler.getAdapter().getItemCount() == count && recycler.getChildCount() == count;
        }, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(recycler.getChildAt(i));
        }
        return rows;
    }

    /** Taps a row's content (the swipe menu wraps it). */
    private static void tap(View row) {
        ((View) row.findViewById(R.id.name).getParent()).performClick();
    }

    /** The swipe menu's 删除 item of a row. */
    private static View deleteMenu(View row) {
        for (View view : views(row)) {
            // Searches the row's whole tree, the swipe menu included, for the item labelled with
            // the delete text.
            if (view instanceof TextView && "删除".contentEquals(((TextView) view).getText())) {
                // Returns the label's parent, which is clicked as the menu item.
                return (View) view.getParent();
            }
        }
        throw new AssertionError("no delete menu");
    }

    /** Picks province, city and county on the area picker and waits for its geocoding. */
    private static void pickArea(Activity add, String province, String city, String county) throws Exception {
        // Waits for the static flag, which the screen sets once its area data has loaded. Until
        // then a tap on the area layout shows only a loading toast.
        Field loaded = AddAddressActivity.class.getDeclaredField("addressDataLoaded");
        loaded.setAccessible(true);
        Screens.idleUntil(() -> {
            try {
                return loaded.getBoolean(null);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }, 20000);
        add.findViewById(R.id.layout_address).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        Button confirm = null;
        // The wheels are collected in layout order and taken as province, city and county. The
        // confirm button is matched by its label.
        for (View view : views(picker.getWindow().getDecorView())) {
            if (view instanceof NumberPicker) {
                wheels.add((NumberPicker) view);
            } else if (view instanceof Button && "确定".contentEquals(((Button) view).getText())) {
                confirm = (Button) view;
            }
        }
        String[] names = {province, city, county};
        for (int i = 0; i < 3; i++) {
            // Each wheel is moved to the index of the wanted name among its displayed values,
            // without scrolling.
            wheels.get(i).setValue(Arrays.asList(wheels.get(i).getDisplayedValues()).indexOf(names[i]));
        }
        confirm.performClick();
        assertEquals(province, text(add, R.id.tv_province));
        assertEquals(city, text(add, R.id.tv_city));
        assertEquals(county, text(add, R.id.tv_county));
        // Leaves time for the geocoding that follows the pick.
        Screens.idleFor(200);
    }

    /**
     * Requires save to be enabled, clicks it, and waits up to 20 s for the screen to finish, which
     * it does only when the save succeeds.
     */
    private static void save(Activity add) {
        View save = add.findViewById(R.id.save);
        assertTrue(save.isEnabled());
        save.performClick();
        Screens.idleUntil(add::isFinishing, 20000);
    }

    /**
     * Returns the root and all its descendants, depth first, each parent before its children.
     */
    private static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Setting the text fires the field's text watchers, so checks that run on input, such as
     * whether save is enabled, run too.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /**
     * Casts to TextView, so a view of any other type fails with a ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
