/*
 * Screen that shows use-car management as tabs. onCreate sets the layout, binds the views and
 * calls initView. initView sets the title and connects a ViewPager, backed by UseCarPagerAdapter,
 * to a SlidingTabLayout. Leaving through the title back view or the system back key both start
 * HomeActivity before this activity finishes.
 */
package com.ralmelin.goodsowner.usecar.usercarmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.mode.home.HomeActivity;
import com.ralmelin.goodsowner.usecar.usercarmanager.adapter.UseCarPagerAdapter;

public class UseCarManagerActivity extends BaseActivity{

 @BindView(R.id.title_back)
 RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.look)
    LinearLayout look;
    @BindView(R.id.tl_3)
    SlidingTabLayout tl3;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.mainPager)
    ViewPager mainPager;

    private UseCarPagerAdapter pagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_car_manager);
        // Binding must follow setContentView, since views are looked up in the content view, and
        // must precede initView, which uses them.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Static entry point; the Intent carries no extras, so the screen takes no arguments.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UseCarManagerActivity.class);
        context.startActivity(intent);
    }

    public void initView() {
        titleContext.setText(getString(R.string.use_car_manager));

        pagerAdapter =
                new UseCarPagerAdapter(getSupportFragmentManager(), this);
        mainPager.setAdapter(pagerAdapter);

        // The tab strip reads its tabs from the pager's adapter, so it is connected only after
        // setAdapter.
        tl3.setViewPager(mainPager);
    }

    @OnClick({R.id.title_back})
    public void onClick(View v) {
        // Only title_back is listed in @OnClick, so the switch needs just this one case.
        switch (v.getId()) {
            case R.id.title_back:
                // HomeActivity is started before finish, so leaving this screen always leads to
                // the home screen rather than just closing it.
                HomeActivity.start(this);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same route as the title back button; super.onBackPressed then finishes this activity.
        HomeActivity.start(this);
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mainPager = null;
        pagerAdapter = null;
    }
}
