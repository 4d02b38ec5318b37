/*
 * Books a truck through SearchActivity and SubmitUseActivity. The route list loads from the
 * owner's current place; a row's expand and book-one buttons open the submit form, and fill drives
 * the address chooser, goods-type grid and date dialog before submit. After submitting, the first
 * test reads the order back from GoodsUseCarList and checks its route, amount and the id handed to
 * the pay screen. The second covers a swap with no endpoints, a load address outside the route's
 * cities, and a weight under one tonne that blocks the order; the third starts the form with a
 * route whose unloadTime is empty.
 */
package com.ralmelin.goodsowner.usecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.Screens;
import com.ralmelin.goodsowner.mode.home.MainActivity;
import com.ralmelin.goodsowner.mode.publishorder.ChooseGoodsTypeActivity;
import com.ralmelin.goodsowner.mode.setting.addressmanage.AddressListActivity;
import com.ralmelin.goodsowner.entity.RouteEntity;
import com.ralmelin.goodsowner.usecar.searchcar.PayTansportFeeActivity;
import com.ralmelin.goodsowner.usecar.searchcar.SearchActivity;
import com.ralmelin.goodsowner.usecar.searchcar.SubmitUseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search routes from the current place, book a truck on one and submit the order. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndBookTest extends UseCarJob {

    @Test
    public void searchFromHereBookPerCarAndSubmit() throws Exception {
        owner();
        Activity home = launch();
        assertEquals(MainActivity.class, home.getClass());
        click(home, R.id.layout_two);
        Activity search = next(SearchActivity.class);
        RecyclerView routes = search.findViewById(R.id.recycle);
        // Routes load asynchronously, so the test waits for the first row before reading it.
        Screens.idleUntil(() -> routes.getChildCount() > 0, 20000);
        assertTrue(shows(search.findViewById(android.R.id.content), "东城区"));
        assertTrue(shows(routes, "京A34567"));

        View row = routes.getChildAt(0);
        assertEquals("1210", ((TextView) row.findViewById(R.id.tv_kilo)).getText().toString());
        // The row is expanded before tv_book_one is clicked.
        click(row, R.id.iv_expand);
        click(row, R.id.tv_book_one);
        Activity submit = next(SubmitUseActivity.class);
        fill(submit, true);
        click(submit, R.id.submit);
        Activity pay = next(PayTansportFeeActivity.class);

        JsonObject list = call("/trade-service/tradeUseCar/GoodsUseCarList", "{type:0,currentPage:1,pageSize:20}");
        // Reads the first entry of page one of the type-0 list, the order just submitted.
        JsonObject order = list.getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(1, status(order));
        assertEquals("R3003", order.get("routeId").getAsString());
        // payAmount equals the route's per-car price of 8000, and the pay screen shows it as
        // 8000.00.
        assertEquals(8000.0, order.get("payAmount").getAsDouble(), 0.001);
        assertEquals(order.get("id").getAsString(), pay.getIntent().getStringExtra("use_car_id"));
        assertTrue(shows(pay.findViewById(android.R.id.content), "8000.00"));
    }

    @Test
    public void searchNeedsAStartAndTheOrderItsQuantityAndAddressesInTheRouteCities() throws Exception {
        owner();
        // Adds a second load address in 上海 besides the 北京 one from owner(), so the chooser below
        // lists two.
        ok(call("/member-service/memberGoodsAddress/addMemberGoodsAddress", "{type:'1',name:'王小明',mobile:'13800000015',"
                + "provinceId:'310000',provinceName:'上海市',cityId:'310100',cityName:'上海市',areaId:'310101',areaName:'黄浦区',"
                + "address:'外滩1号',lat:'31.24',lng:'121.49',defaultFlag:2}"));
        launch();
        Activity search = Screens.start(new android.content.Intent(app, SearchActivity.class));
        RecyclerView routes = search.findViewById(R.id.recycle);
        Screens.idleUntil(() -> routes.getChildCount() > 0, 20000);
        click(search, R.id.iv_exchange);
        // Swapping with no start and end only toasts.
        assertEquals("出发地和目的地不能为空", toast());

        View row = routes.getChildAt(0);
        assertEquals("1210", ((TextView) row.findViewById(R.id.tv_kilo)).getText().toString());
        click(row, R.id.iv_expand);
        click(row, R.id.tv_book_one);
        Activity submit = next(SubmitUseActivity.class);
        click(submit, R.id.layout_start);
        Activity addresses = next(AddressListActivity.class);
        RecyclerView list = addresses.findViewById(R.id.recycle);
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == 2, 20000);
        // The row at position 0 is refused with a dialog and the chooser stays open; the row at
        // position 1 is accepted.
        choose(list, 0);
        assertNotNull(withText(dialog(), "该地址不在线路所在城市，请重新选择"));
        assertFalse(addresses.isFinishing());
        choose(list, 1);

        // false skips the load address, which was already chosen above.
        fill(submit, false);
        click(submit, R.id.layout_price);
        click(dialog().findViewById(R.id.layout_one));
        click(dialog().findViewById(R.id.bt_confirm));
        // After the price option in layout_one is confirmed, submit is not clickable until et_t
        // has a weight; 0.5 makes it clickable but submit then shows the one-tonne minimum dialog,
        // and the order list stays empty.
        assertFalse(submit.findViewById(R.id.submit).isClickable());
        ((EditText) submit.findViewById(R.id.et_t)).setText("0.5");
        click(submit, R.id.submit);
        assertEquals("货物重量不能少于1吨", ((android.widget.TextView) dialog().findViewById(R.id.content)).getText().toString());
        assertEquals(0, call("/trade-service/tradeUseCar/GoodsUseCarList", "{type:0,currentPage:1,pageSize:20}")
                .getAsJsonObject("data").getAsJsonArray("list").size());
    }

    @Test
    public void aRouteWithNoUnloadDayStillTakesAnArrivalDay() throws Exception {
        owner();
        launch();
        // The route has an empty unloadTime; confirming the date dialog still sets tv_time to the
        // route's loadTime.
        RouteEntity route = new Gson().fromJson("{id:'R3003',loadTime:'2030-01-01',unloadTime:'',perCar:8000,serviceType:1}", RouteEntity.class);
        Activity submit = Screens.start(new android.content.Intent(app, SubmitUseActivity.class).putExtra("route_entity", route));
        click(submit, R.id.layout_time);
        click(withText(dialog(), "确定"));
        assertEquals("2030-01-01", ((TextView) submit.findViewById(R.id.tv_time)).getText().toString());
    }

    /**
     * Clicks a view inside a list row by id; click(Activity, int) from UseCarJob searches a whole
     * screen instead.
     */
    private static void click(View row, int id) {
        click(row.findViewById(id));
    }

    /** Load and unload address from the chooser, goods type and load day. */
    private void fill(Activity submit, boolean withStart) {
        // withStart is false when the test has already picked the load address itself.
        if (withStart) {
            click(submit, R.id.layout_start);
            chooseFirst(next(AddressListActivity.class));
        }
        click(submit, R.id.layout_end);
        chooseFirst(next(AddressListActivity.class));
        click(submit, R.id.layout_goods_type);
        Activity types = next(ChooseGoodsTypeActivity.class);
        GridView grid = types.findViewById(R.id.gridView);
        Screens.idleUntil(() -> grid.getChildCount() > 0, 20000);
        // Picks the first goods type in the grid, then tv_next confirms it and returns to the
        // form.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        click(types, R.id.tv_next);
        click(submit, R.id.layout_time);
        click(withText(dialog(), "确定"));
        // Gives the date dialog's result 100 ms to reach the form before the caller submits.
        Screens.idleFor(100);
    }

    private static void chooseFirst(Activity addresses) {
        RecyclerView list = addresses.findViewById(R.id.recycle);
        Screens.idleUntil(() -> list.getChildCount() > 0, 20000);
        choose(list, 0);
        // The chooser finishes only after an accepted pick, so this assertion confirms the address
        // was taken.
        assertTrue(addresses.isFinishing());
    }

    private static void choose(RecyclerView list, int position) {
        // The click goes to the first child of the row's swipe_content container, found in the row
        // that row() has scrolled into view and laid out.
        click(((android.view.ViewGroup) row(list, position).findViewById(com.yanzhenjie.recyclerview.R.id.swipe_content)).getChildAt(0));
    }
}
