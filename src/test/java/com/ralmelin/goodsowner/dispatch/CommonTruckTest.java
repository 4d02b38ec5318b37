/*
 * Drives the common-truck screens end to end under Robolectric, after DispatchSteps has put each
 * owner in a certified or uncertified state through the backend. Each test starts on home, opens
 * the truck list from the drawer, and picks actions from the title-bar menu sheet. The add and
 * delete screens are then walked and checked through views, toasts, dialogs and, at the end, the
 * backend's own record. The private helpers chain together: commonTrucks opens the list, menu
 * chooses an option, addTruck fills the add screen and waits for it to close, and pickProvince
 * scrolls the province grid before tapping. menu is package-visible because DispatchTest reuses
 * it.
 */
package com.ralmelin.goodsowner.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.dialog.CancelDialog;
import com.ralmelin.goodsowner.dialog.ProvinceSelectDialog;
import com.ralmelin.goodsowner.mode.certifycompany.AttestationActivity;
import com.ralmelin.goodsowner.mode.sendorders.AddCarNoActivity;
import com.ralmelin.goodsowner.mode.sendorders.CommonTruckActivity;
import com.ralmelin.goodsowner.mode.sendorders.DeleteCarActivity;
import com.ralmelin.goodsowner.utils.SPUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Manage common trucks (list, add by plate, delete), behind the certification gate. */
@RunWith(RobolectricTestRunner.class)
public class CommonTruckTest extends DispatchSteps {

    @Test
    public void addsTwoTrucksByPlateAndDeletesOne() throws Exception {
        certifiedOwner("13800001401");
        Activity trucks = commonTrucks();
        // Waits up to 20 s for myoilcard_rl to show. It is visible while the owner has no trucks,
        // and the test later expects it GONE once two trucks exist.
        Screens.idleUntil(() -> trucks.findViewById(R.id.myoilcard_rl).getVisibility() == View.VISIBLE, 20000);

        // The letter is typed in lower case, yet the row later reads "粤A·12345". The list
        // therefore shows it upper-cased and joins letter and digits with a middle dot.
        addTruck(trucks, "粤", "a", "12345");
        // Only the first add waits for its toast. The second add is confirmed by the list reaching
        // two rows.
        waitToast("添加成功");
        addTruck(trucks, "京", "A", "34567");
        RecyclerView list = rows(trucks, 2);
        // The test does not fix the row order, so gd is the position of the 粤 truck: 0 if row 0
        // starts with 粤, otherwise 1. 1 - gd is then the 京 truck.
        int gd = carNo(row(list, 0)).startsWith("粤") ? 0 : 1;
        // Screens.texts gives labels and values in view order. The type, load and box size are
        // never sent by the test, so they come from the list data.
        assertEquals(Arrays.asList("车牌号", "粤A·12345", "车型", "厢式货车", "载重", "18000kg", "车厢尺寸（长*宽*高）", "9600*2300*2500"),
                Screens.texts(row(list, gd)));
        assertEquals("京A·34567", carNo(row(list, 1 - gd)));
        assertEquals(View.GONE, trucks.findViewById(R.id.myoilcard_rl).getVisibility());

        // R.id.item on the sheet leads to DeleteCarActivity.
        menu(trucks, R.id.item);
        Activity delete = opened(DeleteCarActivity.class);
        View first = row(rows(delete, 2), gd);
        // With nothing ticked, next only shows a toast and opens no dialog.
        tap(delete, R.id.tv_next);
        assertEquals("请先选择订单", toast());
        // The checkbox comes from the row fetched before, so it ticks the 粤 truck; choose_number
        // then counts 1.
        tap(first.findViewById(R.id.checkbox));
        assertEquals("1", text(delete, R.id.choose_number));
        tap(delete, R.id.tv_next);
        assertEquals("确定删除选中的车辆吗？", dialogText());
        // After confirming, the delete screen toasts the count and finishes itself.
        confirm();
        waitToast("已删除1辆车");
        assertTrue(delete.isFinishing());

        // Back on the list, it has reloaded down to the one remaining truck.
        assertEquals("京A·34567", carNo(row(rows(trucks, 1), 0)));
        // Checks the backend as well as the screen; call fails unless the answer code is "0000".
        // The stored plate has no dot, so the dot is display only.
        JsonArray held = call(GV + "selectGoodsVehicle", null).getAsJsonArray("data");
        assertEquals(1, held.size());
        assertEquals("京A34567", held.get(0).getAsJsonObject().get("vehicleNo").getAsString());
    }

    @Test
    public void nextWaitsForAWholePlateAndTheServerRefusalShowsInADialog() throws Exception {
        certifiedOwner("13800001402");
        // The same plate is added through the backend first, so adding it again in the app must be
        // refused.
        trucks("粤A12345");
        Activity trucks = commonTrucks();
        menu(trucks, R.id.add_car);
        Activity add = opened(AddCarNoActivity.class);
        View next = add.findViewById(R.id.bt_next);
        EditText letter = add.findViewById(R.id.car_no);
        EditText rest = add.findViewById(R.id.car_no_two);
        // next starts disabled while the plate is empty.
        assertFalse(next.isEnabled());

        // a letter before the province is dropped and the province picker opens
        letter.setText("A");
        assertEquals("", letter.getText().toString());
        assertTrue(dialog() instanceof ProvinceSelectDialog);
        pickProvince(dialog(), "粤");
        assertEquals("粤", text(add, R.id.province));

        // the first character typed into the last box moves into the letter box
        rest.setText("A");
        assertEquals("A", letter.getText().toString());
        assertEquals("", rest.getText().toString());
        // Four characters after the letter keep next disabled. Five enable it, so the check needs
        // the whole plate.
        rest.setText("1234");
        assertFalse(next.isEnabled());
        rest.setText("12345");
        assertTrue(next.isEnabled());

        tap(next);
        // The server's refusal arrives as a CancelDialog. The add screen stays open rather than
        // finishing as it does on success.
        Screens.idleUntil(() -> dialog() instanceof CancelDialog, 20000);
        assertEquals("该车辆已在常用车辆中", dialogText());
        assertFalse(add.isFinishing());
    }

    @Test
    public void uncertifiedOwnerIsSentToCertifyInsteadOfAddingATruck() throws Exception {
        // Only a prior login, with no certification, so the gate applies.
        loggedInBefore("13800001403");
        Activity trucks = commonTrucks();
        assertEquals("去认证", text(trucks, R.id.content_do));
        menu(trucks, R.id.add_car);
        assertEquals("您还未认证，认证后才能进行此操作", dialogText());
        confirm();
        opened(AttestationActivity.class);
        // This path leaves return_type at 6. The dispatch path in DispatchTest leaves 7.
        assertEquals(6, SPUtils.get(app, "return_type", 0));
    }

    private static String carNo(View row) {
        return ((TextView) row.findViewById(R.id.car_no)).getText().toString();
    }

    /** Home → drawer "my common trucks". */
    private Activity commonTrucks() {
        Activity home = home();
        tap(home, R.id.slidingmenu_mycertification_rl);
        return opened(CommonTruckActivity.class);
    }

    /** The title-bar menu: marks the option and confirms it. */
    static void menu(Activity trucks, int option) {
        // look opens a dialog sheet in which tapping an option only marks it. The sure button
        // applies the choice, so both taps are needed.
        tap(trucks, R.id.look);
        Dialog sheet = dialog();
        tap(sheet.findViewById(option));
        tap(sheet.findViewById(R.id.selectcarpopupwindow_sure_btn));
    }

    private static void addTruck(Activity trucks, String province, String letter, String rest) {
        menu(trucks, R.id.add_car);
        Activity add = opened(AddCarNoActivity.class);
        // province_view opens the ProvinceSelectDialog that pickProvince works on.
        tap(add, R.id.province_view);
        pickProvince(dialog(), province);
        ((EditText) add.findViewById(R.id.car_no)).setText(letter);
        ((EditText) add.findViewById(R.id.car_no_two)).setText(rest);
        tap(add, R.id.bt_next);
        // Waits up to 20 s for the add screen to finish, which it does after a successful add.
        Screens.idleUntil(add::isFinishing, 20000);
    }

    /** Scrolls the province grid to the province, as a user does, and taps it. */
    private static void pickProvince(Dialog picker, String province) {
        GridView grid = picker.findViewById(R.id.gridView);
        int at = 0;
        // Finds the province's adapter position by a linear search over the grid's items.
        while (!province.equals(grid.getAdapter().getItem(at))) {
            at++;
        }
        // GridView only has child views for visible positions. It is therefore scrolled half its
        // height at a time, idling 50 ms each step, until the position is on screen.
        while (grid.getLastVisiblePosition() < at) {
            grid.scrollListBy(grid.getHeight() / 2);
            Screens.idleFor(50);
        }
        // The child index is the position minus the first visible position; for example, position
        // 20 with first visible 12 is child 8.
        tap(grid.getChildAt(at - grid.getFirstVisiblePosition()).findViewById(R.id.carcard));
    }
}
