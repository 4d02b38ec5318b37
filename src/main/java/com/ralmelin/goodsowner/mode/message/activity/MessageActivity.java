package com.ralmelin.goodsowner.mode.message.activity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.https.api.MessageApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.response.MessageCount;
import com.ralmelin.goodsowner.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 消息中心：订单、钱包、系统三类消息，各显示未读数和最新消息时间，点击进入该类消息列表。
 * The counts are reloaded on every onResume, so they drop after reading a list.
 */
public class MessageActivity extends BaseActivity {

    private TextView orderCount;
    private TextView walletCount;
    private TextView systemCount;
    private TextView orderTime;
    private TextView walletTime;
    private TextView systemTime;

    private Disposable disposable;
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        ((TextView) findViewById(R.id.title_context)).setText(getString(R.string.message_center));
        orderCount = (TextView) findViewById(R.id.tv_order_count);
        walletCount = (TextView) findViewById(R.id.tv_wallet_count);
        systemCount = (TextView) findViewById(R.id.tv_system_count);
        orderTime = (TextView) findViewById(R.id.tv_order_time);
        walletTime = (TextView) findViewById(R.id.tv_wallet_time);
        systemTime = (TextView) findViewById(R.id.tv_system_time);

        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Message types as MessageApi.listMessages takes them: "1" order, "2" wallet, "3" system.
        findViewById(R.id.layout_order_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageListActivity.start(MessageActivity.this, "1");
            }
        });
        findViewById(R.id.layout_wallet_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageListActivity.start(MessageActivity.this, "2");
            }
        });
        findViewById(R.id.layout_system_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageListActivity.start(MessageActivity.this, "3");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMessageCount();
    }

    private void loadMessageCount() {
        String userId = (String) SPUtils.get(this, "user_id", "");
        disposable = RxService.createApi(MessageApi.class).getUnreadMessageCount(userId)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<MessageCount>>() {
                    @Override
                    public void accept(BaseResult<MessageCount> result) {
                        if ("0000".equals(result.code) && result.data != null) {
                            MessageCount count = result.data;
                            // A type missing from the answer counts as no messages.
                            showType(orderCount, orderTime,
                                    count.getFirstType() == null ? 0 : count.getFirstType().getUnReadCount(),
                                    count.getFirstType() == null ? 0 : count.getFirstType().getCreateTime());
                            showType(walletCount, walletTime,
                                    count.getSecondType() == null ? 0 : count.getSecondType().getUnReadCount(),
                                    count.getSecondType() == null ? 0 : count.getSecondType().getCreateTime());
                            showType(systemCount, systemTime,
                                    count.getThirdType() == null ? 0 : count.getThirdType().getUnReadCount(),
                                    count.getThirdType() == null ? 0 : count.getThirdType().getCreateTime());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // The rows keep what they showed before.
                    }
                });
    }

    /**
     * The count badge is hidden at 0. A createTime of 0 leaves the time empty.
     */
    private void showType(TextView countView, TextView timeView, int unread, long createTime) {
        if (unread > 0) {
            countView.setVisibility(View.VISIBLE);
            countView.setText(String.valueOf(unread));
        } else {
            countView.setVisibility(View.GONE);
        }
        timeView.setText(createTime > 0 ? timeFormat.format(new Date(createTime)) : "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
