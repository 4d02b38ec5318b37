/*
 * Lists the signed-in user's bank cards and starts the add-card flow. onCreate binds views and
 * builds the list with an adapter over the shared bankCards list. It then reads the user id from
 * SPUtils and requests the cards, and onResume and pull-to-refresh request them again with that
 * id. Each result replaces the shared list in place, stores the count, and shows or hides the
 * empty view. Adding a card is offered only while the list is empty, and it passes a transaction
 * password check before BankcardNoActivity opens. Every request is added to disposables, which
 * onDestroy disposes of.
 */
package com.ralmelin.goodsowner.mode.bankcard;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.CancelDialog;
import com.ralmelin.goodsowner.dialog.PayPasswordDialog;
import com.ralmelin.goodsowner.entity.BankCardEntity;
import com.ralmelin.goodsowner.https.api.BankCardApi;
import com.ralmelin.goodsowner.https.api.UserApi;
import com.ralmelin.goodsowner.https.htttpUtils.ApiException;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.mode.bankcard.addverify.BankcardNoActivity;
import com.ralmelin.goodsowner.mode.wallet.WallteActivity;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyBankCardActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.no_bank_card)
    RelativeLayout noBankCard;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    /**
     * Kept so that a successful password check can hide the dialog's keyboard and dismiss it.
     */
    private PayPasswordDialog cardDialog;
    /**
     * The adapter holds this same list object, so the list is only cleared and refilled, never
     * replaced.
     */
    private List<BankCardEntity> bankCards = new ArrayList<>();
    private BankCardAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Set in onCreate, which runs before onResume, so the first onResume already has the stored
     * id.
     */
    private String userId;
    /**
     * Holds only the most recent request; the composite below is what gets disposed of.
     */
    private Disposable disposable;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mybankcard);
        ButterKnife.bind(this);
        initView();
        loadUserAndCards();
        setupRefresh();
    }

    @Override
    protected void onDestroy() {
        // super runs first; disposing of all pending requests then keeps their callbacks from
        // touching this screen's views after it is destroyed.
        super.onDestroy();
        // disposables holds every request started by this screen.
        disposables.dispose();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first start and again each time the screen returns to the
        // foreground, reloading the list with the stored user id.
        loadBankCards( userId);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        titleContext.setText(getString(R.string.bank_detail));
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // Returning true consumes the touch before the RecyclerView handles it, which is how
        // scrolling is blocked while a refresh runs.
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 刷新时禁止滑动
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        adapter = new BankCardAdapter( this, bankCards);
        recycle.setAdapter(adapter);
    }

    private void loadUserAndCards() {
        // Read from SPUtils storage; the given default is used when no id was saved.
        userId = (String) SPUtils.get(this, "user_id", "");
        loadBankCards(userId);
    }

    private void loadBankCards(String userId) {
        // The reply passes through RxHelper.handleResult, so the first consumer receives the card
        // list and failures reach the second consumer.
        disposable = RxService.createApi(BankCardApi.class).listBankCards( userId)
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<List<BankCardEntity>>() {
                    @Override
                    public void accept(List<BankCardEntity> data) {
                        // clear then addAll keeps the adapter's list object. For example, a reply
                        // of one card after an empty list makes the size 1, hides the empty view
                        // and stores 1 under bank_card_amount.
                        bankCards.clear();
                        bankCards.addAll(data);
                        SPUtils.put( MyBankCardActivity.this, "bank_card_amount", bankCards.size());
                        // The adapter is notified in both cases. An empty result also shows the
                        // empty-state view.
                        if (bankCards == null || bankCards.size() == 0) {
                            noBankCard.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        } else {
                            noBankCard.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        }
                        // Called in both callbacks so the refresh spinner stops whether the
                        // request worked or failed; the null check covers an unbound view.
                        if (refreshLayout != null) refreshLayout.finishRefresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Only an ApiException empties the list and shows the empty view; any
                        // other error keeps the cards already shown.
                        if (e instanceof ApiException) {
                            bankCards.clear();
                            adapter.notifyDataSetChanged();
                            noBankCard.setVisibility(View.VISIBLE);
                        }
                        if (refreshLayout != null) refreshLayout.finishRefresh();
                    }
                });
        disposables.add(disposable);
    }


    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadBankCards(userId);
            }
        });
    }


    @OnClick({R.id.title_back, R.id.tv_add})
    public void onViewClicked(View view) {
        // Both ids arrive here through the click listeners of the generated binding.
        switch (view.getId()) {
            case R.id.title_back:
                // Opens the wallet screen and then finishes this one, so it leaves the back stack.
                startActivity(new Intent(this, WallteActivity.class));
                finish();
                break;
            case R.id.tv_add:
                // 只允许绑定一张银行卡
                if (bankCards.size() > 0) {


                    new CancelDialog(this, getString(R.string.only_one_bank_card))
                            .show();
                } else {
                    // The callback passes the entered password to submitBankCard; the dialog stays
                    // open until that check succeeds.
                    cardDialog = new PayPasswordDialog(this, 0, "", "");
                    cardDialog.setCallback(new PayPasswordDialog.OnPasswordCompleteListener() {
                        @Override
                        public void onPasswordComplete(String password) {
                            submitBankCard(password);
                        }
                    });
                    cardDialog.show();
                }
                break;
        }
    }

    // 校验交易密码，通过后进入添加银行卡页面
    private void submitBankCard(String password) {
        // The progress shown here is hidden in both callbacks.
        CustomProgress.show(this);
        // The phone number saved under key_phone is sent with the password to the
        // transaction-password login.
        String phone = (String) SPUtils.get(this, "key_phone", "");
        disposable = RxService.createApi(UserApi.class).loginByTransactionPassword(phone, password)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult data) {
                        CustomProgress.hideDialog();
                        // Only a code of 0000 counts as success here; any other code keeps the
                        // dialog open and toasts the server's msg.
                        if ("0000".equals(data.code)) {
                            if (cardDialog != null) {
                                cardDialog.hideKeyboard();
                                cardDialog.dismiss();
                            }
                            // An empty BankCardEntity is passed, so the add-card flow starts with
                            // no card data.
                            BankcardNoActivity.startWithCardInfo(MyBankCardActivity.this, new BankCardEntity());
                        } else {
                            ToastUtil.showShortCenter(MyBankCardActivity.this, data.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Errors hide the progress and show the message; the password dialog stays open.
                        CustomProgress.hideDialog();
                        ToastUtil.showShortCenter(MyBankCardActivity.this, getString(R.string.network_unvaliable));
                    }
                });
        disposables.add(disposable);
    }
}
