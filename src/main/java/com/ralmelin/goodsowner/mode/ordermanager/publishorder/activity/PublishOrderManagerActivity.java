/*
 * A tabbed list screen. initView builds PublishOrderPagerAdapter on the support fragment manager,
 * attaches it to the ViewPager and links the SlidingTabLayout to that pager. Every resume removes
 * the stored "return_type" preference that ReceiveSuccessActivity reads. Both the title back area
 * and the back key open HomeActivity.
 */
package com.ralmelin.goodsowner.mode.ordermanager.publishorder.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.mode.home.HomeActivity;
import com.ralmelin.goodsowner.mode.ordermanager.publishorder.adapter.PublishOrderPagerAdapter;
import com.ralmelin.goodsowner.utils.SPUtils;

/**
 * 我的发单界面
 */
public class PublishOrderManagerActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.mainPager)
    ViewPager mainPager;
    @BindView(R.id.tl_3)
    SlidingTabLayout tl3;

    private PublishOrderPagerAdapter pagerAdapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PublishOrderManagerActivity.class));
    }


    public void initView() {
        titleContext.setText(getString(R.string.my_publish_order));
        pagerAdapter = new PublishOrderPagerAdapter(getSupportFragmentManager(), this);
        mainPager.setAdapter(pagerAdapter);
        // The tab strip is built from the pager, so the adapter must already be set.
        tl3.setViewPager(mainPager);
    }


    @Override
    public void onBackPressed() {
        // super finishes this screen first, then the home screen is started from it.
        super.onBackPressed();
        HomeActivity.start(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myordermanager);
        ButterKnife.bind(this);
        initView();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter and pager references are dropped only after super.onDestroy has run.
        pagerAdapter = null;
        mainPager = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once removed, a later ReceiveSuccessActivity exit finds no value and reads 0, which
        // leads home.
        SPUtils.remove(this,"return_type");
    }

    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // The click path finishes explicitly, whereas the back-key path relies on
                // super.onBackPressed.
                HomeActivity.start(this);
                finish();
                break;
            default:
                break;
        }
    }
}
