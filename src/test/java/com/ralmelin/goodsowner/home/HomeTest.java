/*
 * Tests the home dashboard (MainActivity) when logged out, freshly logged in, as a certified
 * company with orders, and as a certified person, and checks where each drawer row leads. Backend
 * state comes from HomeSteps. Launcher badge counts are read from Robolectric's recorded
 * broadcasts after a fake launcher is registered. Order lists inside the pagers are reached by
 * each page fragment's FragmentPagerAdapter tag, and their rows are bound straight from the
 * adapter, so rows off screen can be read too.
 */
package com.ralmelin.goodsowner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.mode.certifycompany.AttestationActivity;
import com.ralmelin.goodsowner.mode.home.MainActivity;
import com.ralmelin.goodsowner.mode.publishorder.ConfirmPayActivity;
import com.ralmelin.goodsowner.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

/** The home dashboard. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends HomeSteps {

    @Test
    public void loggedOutHomeSendsEveryActionToLogin() {
        // first_enter is left unset, so the status tap still goes to the privacy policy. Once it
        // is set false, the next action gets the login dialog instead.
        SPUtils.put(app, "first_login", false);
        Activity home = launch();
        assertEquals(MainActivity.class, home.getClass());
        assertEquals(app.getString(R.string.unlogin_cannot_operate_order), text(home, R.id.tv_status_notice));
        assertEquals(app.getString(R.string.click_login), text(home, R.id.tv_status));
        // The unread dot is INVISIBLE, not GONE, when logged out.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.new_message).getVisibility());
        // a fresh install passes the privacy policy on its way to login
        click(home, R.id.layout_status);
        assertEquals("PrivacyPolicyActivity", started());
        SPUtils.put(app, "first_enter", false);
        click(home, R.id.layout_one);
        assertTrue(texts(dialog()).contains(app.getString(R.string.havent_login)));
        click(dialog().findViewById(R.id.button_confirm));
        assertEquals("LoginActivity", started());
    }

    @Test
    public void newAccountSeesBannersUnreadDotAndIsAskedToCertify() throws Exception {
        // Registered before launch, so that a home app answering the badge intent exists when the
        // app posts its count.
        launcherShowingBadges();
        Activity home = launchLoggedIn(PHONE);
        // Polls until the status text shows the owner is not yet certified.
        until(() -> app.getString(R.string.goods_owner_havent_attention).equals(text(home, R.id.tv_status_notice)));
        assertEquals(app.getString(R.string.click_attention), text(home, R.id.tv_status));
        // the welcome message is unread: the dot, and the count on the launcher icon
        until(() -> home.findViewById(R.id.new_message).getVisibility() == View.VISIBLE);
        Intent badge = null;
        // Keeps the last broadcast that has a badge_count: each one with the extra replaces badge,
        // and any other keeps the previous value.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            badge = i.hasExtra("badge_count") ? i : badge;
        }
        assertEquals(1, badge.getIntExtra("badge_count", 0));
        // the seed's three banners, each with its indicator
        until(() -> ((ViewPager) home.findViewById(R.id.view_pager)).getAdapter() != null);
        // Three banners show indicator_three and hide indicator_four, so indicators follow the
        // banner count.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.indicator_three).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.indicator_four).getVisibility());

        // The status row opens certification directly, while layout_two is gated behind a dialog.
        click(home, R.id.layout_status);
        next(AttestationActivity.class);
        click(home, R.id.layout_two);
        assertTrue(texts(dialog()).contains(app.getString(R.string.cant_do_this_before_verify)));
        click(dialog().findViewById(R.id.button_confirm));
        assertEquals("AttestationActivity", started());
        // The default of -1 makes sure the 0 was actually written on this path.
        assertEquals(0, (int) (Integer) SPUtils.get(app, "return_type", -1));
    }

    @Test
    public void certifiedCompanySeesItsLatestOrdersInTheirTabs() throws Exception {
        String token = companyCertified(PHONE, true);
        String paid = publish(token, "已付货源");
        // One order is paid, then a second is left unpaid, and a car-hire order is added, each in
        // the company's session.
        call(token, "/member-service/goodsResourceInfo/payGoodsResourceInfo?id=" + paid + "&payModel=2", null);
        String unpaid = publish(token, "待付货源");
        call(token, "/trade-service/tradeUseCar/addUseCar", "{\"routeId\":\"R3001\",\"useCarType\":\"1\","
                + "\"productTypeName\":\"家具\",\"loadingAddress\":\"天河路1号\",\"unloadingAddress\":\"南山路2号\","
                + "\"loadingAreaName\":\"天河区\",\"unloadingAreaName\":\"南山区\",\"unloadingTime\":\"2030-01-01\"}");

        MainActivity home = (MainActivity) launch();
        // Once certified, the order panel shows and the status row is GONE.
        until(() -> home.findViewById(R.id.layout_order).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.layout_status).getVisibility());
        // publish orders: in transport on the first tab, waiting for payment on the third
        until(() -> rows(home, R.id.view_pager_order, 0).contains("已付货源"));
        until(() -> rows(home, R.id.view_pager_order, 2).contains("待付货源"));
        // Only the unpaid order is on page 2.
        assertEquals(1, list(home, R.id.view_pager_order, 2).getAdapter().getItemCount());
        click(home, R.id.layout_wait_pay);
        assertEquals(2, ((ViewPager) home.findViewById(R.id.view_pager_order)).getCurrentItem());
        // Clicking the bound row's layout opens ConfirmPayActivity with the unpaid order's id.
        click(row(home, R.id.view_pager_order, 2, 0).findViewById(R.id.layout));
        assertEquals(unpaid, next(ConfirmPayActivity.class).getIntent().getStringExtra("publish_order_id"));

        // the car-hire tab keeps the page and shows the unpaid car-hire order
        GridView grid = home.findViewById(R.id.gridView);
        // Grid item 1 switches to the car-hire tab, whose pager opens on the same page index, 2.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_pager_use).getVisibility());
        assertEquals(2, ((ViewPager) home.findViewById(R.id.view_pager_use)).getCurrentItem());
        until(() -> rows(home, R.id.view_pager_use, 2).contains("家具"));
        click(row(home, R.id.view_pager_use, 2, 0).findViewById(R.id.layout));
        assertEquals("UserCarActivity", started());
    }

    @Test
    public void personAccountCannotPublishOrScan() throws Exception {
        personCertified(PHONE);
        Activity home = launch();
        until(() -> home.findViewById(R.id.layout_order).getVisibility() == View.VISIBLE);
        // A person gets a refusal dialog for publishing and another for scanning, but search at
        // layout_two opens normally.
        click(home, R.id.layout_one);
        assertTrue(texts(dialog()).contains(app.getString(R.string.person_cant_publish)));
        dialog().dismiss();
        click(home, R.id.layout_scan);
        assertTrue(texts(dialog()).contains(app.getString(R.string.person_cant_login_pc)));
        click(home, R.id.layout_two);
        assertEquals("SearchActivity", started());
    }

    @Test
    public void drawerLeadsToEachArea() throws Exception {
        Activity home = launchLoggedIn(PHONE);
        // The drawer rows in order. started() gives each screen's short class name, so areas is
        // compared as one string.
        int[] rows = {R.id.avatar, R.id.slidingmenu_myorder_rl, R.id.slidingmenu_mycertification_rl,
                R.id.slidingmenu_mywallet_rl, R.id.slidingmenu_mycar_rl, R.id.slidingmenu_use_car,
                R.id.slidingmenu_myset_rl, R.id.title_right_iv};
        List<String> areas = new ArrayList<>();
        for (int id : rows) {
            click(home, id);
            areas.add(started());
        }
        assertEquals("[PersonInfoActivity, PublishOrderManagerActivity, CommonTruckActivity, WallteActivity, "
                + "InvoiceManageActivity, UseCarManagerActivity, SettingActivity, MessageActivity]", areas.toString());
    }

    /** A home screen app that takes badge counts, as many launchers do. */
    private void launcherShowingBadges() {
        // A fake launcher that resolves both the HOME intent and the badge intent.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.launcher";
        launcher.activityInfo.name = "com.example.launcher.Home";
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), launcher);
        pm.addResolveInfoForIntent(new Intent("android.intent.action.BADGE_COUNT_UPDATE"), launcher);
    }

    private static String publish(String token, String remark) throws Exception {
        // Publishes a 10 t order with remark as its marker text for finding it in the lists, and
        // returns the new id.
        return call(token, "/member-service/goodsResourceInfo/addGoodsResourceInfo", "{\"ton\":10,\"amount\":100,"
                + "\"productTypeName\":\"钢材\",\"loadingProvinceId\":\"440000\",\"loadingAreaName\":\"天河区\","
                + "\"unloadProvinceId\":\"440000\",\"unloadAreaName\":\"南山区\",\"loadingTime\":\"2030-01-01 08:00:00\","
                + "\"unloadTime\":\"2030-01-02 08:00:00\",\"autoSignTime\":1,\"remark\":\"" + remark + "\"}")
                .getAsJsonObject("data").get("id").getAsString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(MainActivity home, int pagerId, int page) {
        // "android:switcher:<pagerId>:<page>" is the tag FragmentPagerAdapter gives its fragments.
        // The result is null until that fragment and its view exist.
        Fragment f = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + page);
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.recyclerView);
    }

    /** The row the adapter binds at position, as the list would show it. */
    private static View row(MainActivity home, int pagerId, int page, int position) {
        RecyclerView list = list(home, pagerId, page);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates and binds a holder from the adapter outside the layout, so any position can be
        // read without scrolling.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String rows(MainActivity home, int pagerId, int page) {
        RecyclerView list = list(home, pagerId, page);
        // Returns "" while the page or its adapter is not ready, which keeps until() polling.
        if (list == null || list.getAdapter() == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Joins the texts of every bound row so that a remark can be searched for with
            // contains.
            out.append(com.ralmelin.goodsowner.Screens.texts(row(home, pagerId, page, i)));
        }
        return out.toString();
    }
}
