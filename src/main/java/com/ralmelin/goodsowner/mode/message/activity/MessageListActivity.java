/*
 * Shows a paged list of messages of one type, picked by the "msg_type" extra, with
 * pull-to-refresh, load-more and a mark-all-read action. onCreate binds the views, then initViews
 * builds the adapter over the shared messages list and wires the refresh callbacks, then initData
 * reads the type, sets the title and loads page 1. loadMessages appends each fetched page to
 * messages, records lastPage and pageNum for the next load-more, switches between the list and the
 * empty view, and ends the refresh animations. markAllRead asks the server to mark every message
 * of the type read and, on success, reloads from page 1.
 */
package com.ralmelin.goodsowner.mode.message.activity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.OperationDialog;
import com.ralmelin.goodsowner.https.api.MessageApi;
import com.ralmelin.goodsowner.https.htttpUtils.ApiException;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.response.MessageEntity;
import com.ralmelin.goodsowner.https.model.response.ResposeResult;
import com.ralmelin.goodsowner.mode.message.adapter.MessageAdapter;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.util.ArrayList;

public class MessageListActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.mybankcard_tv)
    TextView mybankcardTv;
    @BindView(R.id.no_msg_layout)
    RelativeLayout noMsgLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recycle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter holds this same list, so loads show by appending to it; every reload from page 1
     * clears it first, otherwise page 1 would be appended after the old pages.
     */
    private ArrayList<MessageEntity> messages = new ArrayList<>();

    private MessageAdapter adapter;

    /**
     * Latest request subscription; before a new request replaces it, the old one is moved into
     * disposables so onDestroy can still dispose it.
     */
    private Disposable disposable;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Page number reported by the last response; load-more asks for pageNum + 1, so after page 2
     * arrives the next request is for page 3.
     */
    private int pageNum = 1;
    private int pageIndex = 1;

    /**
     * Copied from each successful response; while true, load-more ends at once without a request.
     */
    private boolean lastPage;

    private String msgType;

    /**
     * Puts the type under "msg_type", the same key initData reads back.
     */
    public static void start(Activity context, String msgType) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra("msg_type", msgType);
        context.startActivity(intent);
    }

    private void loadMessages(int page) {
        // The user id comes from SPUtils with "" as the default when none is stored.
        String user_id = (String) SPUtils.get(this, "user_id", "");
        if (disposable != null) {
            disposables.add(disposable);
        }
        disposable = RxService.createApi(MessageApi.class).listMessages(user_id, msgType, page)
                .compose(RxHelper.<ResposeResult<MessageEntity>>handleResult())
                .subscribe(new Consumer<ResposeResult<MessageEntity>>() {
                    @Override
                    public void accept(ResposeResult<MessageEntity> t) {
                        lastPage = t.isLastPage();
                        // The page comes from the response rather than the page argument, so the
                        // load-more count follows what the server says it returned.
                        pageNum = t.getPageNum();
                        messages.addAll(t.getList());

                        // The check runs after the append, so the empty view shows only when
                        // nothing at all is loaded, not when just this page is empty.
                        if (messages.size() == 0) {
                            noMsgLayout.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            noMsgLayout.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }

                        adapter.notifyDataSetChanged();

                        // Both animations are ended because this method serves both the refresh
                        // gesture and the load-more gesture.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        // On failure, items already loaded stay visible; only ApiException
                        // messages are shown to the user, and any other error is silent.
                        if (messages.size() == 0) {
                            noMsgLayout.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            noMsgLayout.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }
                        if (t instanceof ApiException) {
                            ApiException ex = (ApiException) t;
                            ToastUtil.showShortCenter(MessageListActivity.this, ex.getMessage());
                        }

                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    private void initData() {
        msgType = getIntent().getStringExtra("msg_type");
        // "3" selects the system title and "2" the wallet title; any other value, null included,
        // gets the order title.
        if ("3".equals(msgType)) {
            titleContext.setText(getString(R.string.systerm_msg));
        } else if ("2".equals(msgType)) {
            titleContext.setText(getString(R.string.wallet_msg));
        } else {
            titleContext.setText(getString(R.string.order_msg));
        }
        messages.clear();
        loadMessages(1);

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        // Placeholder title. initData replaces it with the title for msgType.
        titleContext.setText(getString(R.string.systerm_msg));
        String user_id = (String) SPUtils.get(this, "user_id", "");
        // The adapter must exist before initData runs, because the load's success path calls
        // notifyDataSetChanged on it.
        adapter = new MessageAdapter(this, messages, user_id);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycle.setLayoutManager(mLayoutManager);
        // Swallow touches on the list while a refresh is running
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the list ignores scrolls and taps until
                // the refresh leaves the Refreshing state.
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        recycle.setAdapter(adapter);

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (lastPage) {
                    refreshLayout.finishLoadMore();
                    ToastUtil.showShortCenter(MessageListActivity.this, getString(R.string.no_more_data));
                } else {
                    // A failed load leaves pageNum unchanged, so the next load-more retries the
                    // same page.
                    loadMessages(pageNum + 1);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                messages.clear();
                loadMessages(1);
            }
        });
    }

    /**
     * Marks every message of the current msgType read on the server for this user.
     */
    private void markAllRead() {
        String user_id = (String) SPUtils.get(this, "user_id", "");
        if (disposable != null) {
            disposables.add(disposable);
        }
        disposable = RxService.createApi(MessageApi.class).updateMessageStatusByType(user_id, msgType)
                .compose(RxHelper.<BaseResult>handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) {
                        // Only the "0000" code counts as success. The list is cleared and redrawn
                        // before the reload so the old items vanish at once. The server's message
                        // is shown whatever the code.
                        if ("0000".equals(baseResult.code)) {
                            messages.clear();
                            adapter.notifyDataSetChanged();
                            loadMessages(1);
                        }
                        ToastUtil.showShortCenter(MessageListActivity.this, baseResult.msg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {

                    }
                });
    }

    @OnClick({R.id.title_back, R.id.tv_all_read})
    public void onAction(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_all_read:
                // Nothing is sent until the user confirms the dialog; cancel does nothing.
                OperationDialog operationDialog = new OperationDialog(this, getString(R.string.sure_all_read));
                operationDialog.setListener(new OperationDialog.OnOperationListener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void confirm() {
                        markAllRead();
                    }
                });
                operationDialog.show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_message);
        // Binding has to come first: initViews and initData use the bound views, which are null
        // before it.
        ButterKnife.bind(this);

        initViews();
        initData();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the earlier requests gathered in the composite, then the latest one, which was
        // never added to it.
        disposables.dispose();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
