/*
 * A result screen shown after goods are received that reuses the shared success layout with its
 * own texts. Every exit (the title back area, the next button and the system back key) goes
 * through navigateBack. navigateBack reads the stored "return_type" preference, opens the screen
 * that value selects and then finishes this one. PublishOrderManagerActivity removes that
 * preference each time it resumes.
 */
package com.ralmelin.goodsowner.mode.ordermanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.event.ReceiveSuccessEvent;
import com.ralmelin.goodsowner.mode.home.HomeActivity;
import com.ralmelin.goodsowner.mode.home.WaitReceiveActivity;
import com.ralmelin.goodsowner.mode.message.activity.MessageListActivity;
import com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity.OrderManagerActivity;
import com.ralmelin.goodsowner.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 接收成功结果页，返回时根据 return_type 跳转
 */
public class ReceiveSuccessActivity extends BaseActivity {


    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.third_title)
    TextView thirdTitle;

    /**
     * The pending-activity call runs before the new screen is started. The caller stays open
     * unless that call finishes it.
     */
    public static void start(Activity activity) {
        BaseActivity.finishPendingActivities();
        activity.startActivity(new Intent(activity, ReceiveSuccessActivity.class));
    }

    private void initView() {
        titleContext.setText(getString(R.string.receive_success));
        secondTitle.setText(getString(R.string.receive_success));
        // The third line is made visible here instead of relying on the layout's visibility,
        // because SuccessActivity hides the same view for some types.
        thirdTitle.setVisibility(View.VISIBLE);
        thirdTitle.setText(getString(R.string.order_finished));
    }

    private void bindListeners() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateBack();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateBack();
            }
        });
    }

    private void navigateBack() {
        // A missing preference yields 0, which sends the user home. The cast assumes the stored
        // value is an Integer.
        int returnType = (Integer) SPUtils.get(this, "return_type", 0);
        if (returnType != 0) {
            // For example, 14 opens WaitReceiveActivity, 11 opens OrderManagerActivity and 10
            // opens MessageListActivity. Any other nonzero value opens nothing, so the user lands
            // on whatever screen is beneath this one.
            switch (returnType) {
                case 14:
                    WaitReceiveActivity.start(this);
                    break;
                case 11:
                    startActivity(new Intent(this, OrderManagerActivity.class));
                    // The event is posted after the start request, on the default bus, and reaches
                    // only subscribers registered at that moment.
                    EventBus.getDefault().post(new ReceiveSuccessEvent());
                    break;
                case 10:
                    startActivity(new Intent(this, MessageListActivity.class));
                    break;
                default:
                    break;
            }

        } else {
            HomeActivity.start(this);
        }
        // Runs on every branch, including unknown values, so this screen never stays in the back
        // stack after navigating.
        finish();
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same route as the buttons and does not call super.
        navigateBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bind must run before bindListeners and initView, which both use the bound views. The
        // shared layout's texts are overwritten in initView.
        super.onCreate(savedInstanceState);
        // The same layout is used by SuccessActivity.
        setContentView(R.layout.activity_delete_card_success);
        ButterKnife.bind(this);
        bindListeners();
        initView();
    }
}
