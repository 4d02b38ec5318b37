/*
 * Shows one bound bank card and offers two actions that each need the transaction password:
 * unbinding the card and rebinding it. Unbinding runs from tv_change through an OperationDialog
 * confirm, a type-1 PayPasswordDialog and verifyPassword to deleteCard, which opens
 * DeleteCardSuccessActivity on success. Rebinding runs from bankcarddetails_bt through a type-8
 * PayPasswordDialog to verifyPasswordForRebind, which hands the card on to BankcardNoActivity.
 * Both verifications send the stored phone and the entered password to the server. The methods
 * share pwdDialog, the latest Disposable and one progress dialog that deleteCard is left to hide.
 */
package com.ralmelin.goodsowner.mode.bankcard.bankinfo;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.CancelDialog;
import com.ralmelin.goodsowner.dialog.OperationDialog;
import com.ralmelin.goodsowner.dialog.PayPasswordDialog;
import com.ralmelin.goodsowner.entity.BankCardEntity;
import com.ralmelin.goodsowner.https.api.BankCardApi;
import com.ralmelin.goodsowner.https.api.UserApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.mode.bankcard.addverify.DeleteCardSuccessActivity;
import com.ralmelin.goodsowner.mode.bankcard.addverify.BankcardNoActivity;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

/**
 * <p>银行卡详情</p>
 * 删除需要支付密码
 */

public class PersonBankCardDetailsActivity extends BaseActivity {

    @BindView(R.id.bankcarddetails_iv)
    ImageView bankcarddetailsIv;
    @BindView(R.id.bankcarddetails_name_tv)
    TextView bankcarddetailsNameTv;
    @BindView(R.id.bankcarddetails_number_tv)
    TextView bankcarddetailsNumberTv;
    @BindView(R.id.bankcarddetails_limit_tv)
    TextView bankcarddetailsLimitTv;
    @BindView(R.id.bankcarddetails_limit_rl)
    RelativeLayout bankcarddetailsLimitRl;
    @BindView(R.id.bankcarddetails_single_tv1)
    TextView bankcarddetailsSingleTv1;
    @BindView(R.id.bankcarddetails_single_tv)
    TextView bankcarddetailsSingleTv;
    @BindView(R.id.bankcarddetails_daily_tv1)
    TextView bankcarddetailsDailyTv1;
    @BindView(R.id.bankcarddetails_daily_tv)
    TextView bankcarddetailsDailyTv;
    @BindView(R.id.bankcarddetails_single_ll)
    LinearLayout bankcarddetailsSingleLl;
    @BindView(R.id.bankcarddetails_bt)
    Button bankcarddetailsBt;
    @BindView(R.id.bankcarddetails_number_tv2)
    TextView bankcarddetailsNumberTv2;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    @BindView(R.id.bank_card_layout)
    LinearLayout bankCardLayout;


    /**
     * This holds whichever dialog was created last: the type-1 dialog from initView, which
     * verifies for deletion, or a type-8 dialog made on each bankcarddetails_bt tap for rebinding.
     * The tv_change confirm makes a fresh type-1 dialog here before showing it.
     */
    private PayPasswordDialog pwdDialog;
    /**
     * Only the latest request is held: deleteCard's subscription replaces the verification's, and
     * onDestroy disposes whichever is current.
     */
    private Disposable disposable;

    /**
     * Read from the intent in loadCardInfo and null if the extra is missing; then unbinding does
     * nothing, and rebinding closes the dialog without opening another screen.
     */
    private BankCardEntity cardEntity;

    /**
     * Recreated on each tv_change tap that passes the card-number check.
     */
    private OperationDialog confirmDialog;
    /**
     * Copied from cardEntity and sent as the only argument of deleteBankCard; stays null when
     * there is no entity.
     */
    private String cardId;

    /**
     * The key "bank_card_info" must match the one loadCardInfo reads.
     */
    public static void start(Context context, BankCardEntity entity) {
        Intent intent = new Intent(context, PersonBankCardDetailsActivity.class);
        intent.putExtra("bank_card_info", entity);
        context.startActivity(intent);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_card_details);
        ButterKnife.bind(this);
        // initView runs first but does not depend on the card; loadCardInfo then fills the card
        // views and cardId.
        initView();
        loadCardInfo();
    }


    /*验证交易密码为了删除绑定银行卡*/
    private void verifyPassword(String password) {
        // On a "0000" result this progress stays up through deleteCard, which hides it; the other
        // outcomes hide it here.
        CustomProgress.show(this);
        // The phone saved under "key_phone" identifies the user; an empty default is sent if none
        // was saved.
        String phone = (String) SPUtils.get(this, "key_phone", "");
        disposable = RxService.createApi(UserApi.class)
                .loginByTransactionPassword(phone, password)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult data) {
                        String result = data.code;
                        // Any code other than "0000" shows the server message and leaves the
                        // password dialog open for another try.
                        if ("0000".equals(result)) {
                            //删除银行卡
                            deleteCard();
                        } else {
                            CustomProgress.hideDialog();
                            ToastUtil.showShortCenter(PersonBankCardDetailsActivity.this, data.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable data) {
                        // An error hides the progress and shows the network message; the password
                        // dialog stays open.
                        CustomProgress.hideDialog();
                        ToastUtil.showShortCenter(PersonBankCardDetailsActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }

    /*验证交易密码为了重新绑定银行卡*/
    private void verifyPasswordForRebind(String password) {
        CustomProgress.show(this);
        String phone = (String) SPUtils.get(this, "key_phone", "");
        disposable = RxService.createApi(UserApi.class)
                .loginByTransactionPassword(phone, password)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult data) {
                        // Unlike verifyPassword, the progress is hidden before the code is
                        // checked, because no second request follows.
                        CustomProgress.hideDialog();
                        String result = data.code;
                        if ("0000".equals(result)) {
                            //重新绑定银行卡
                            if (pwdDialog != null) {
                                pwdDialog.hideKeyboard();
                                pwdDialog.dismiss();
                            }
                            if (cardEntity != null) {
                                // The stored "user_id", or "" if absent, is written into the same
                                // entity this screen holds before it is passed on.
                                cardEntity.setUserId((String) SPUtils.get(PersonBankCardDetailsActivity.this, "user_id", ""));
                                BankcardNoActivity.startWithCardInfo(PersonBankCardDetailsActivity.this, cardEntity);
                            }
                        } else {
                            ToastUtil.showShortCenter(PersonBankCardDetailsActivity.this, data.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable data) {
                        // A failed request hides the progress and keeps the password dialog open
                        // for another try.
                        CustomProgress.hideDialog();
                        ToastUtil.showShortCenter(PersonBankCardDetailsActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }

    private void initView() {

        titleContext.setText(getString(R.string.bank_detail));

        pwdDialog = new PayPasswordDialog(this, 1, "", "");
        pwdDialog.setCallback(new PayPasswordDialog.OnPasswordCompleteListener() {
            @Override
            public void onPasswordComplete(String password) {

                verifyPassword(password);
            }
        });
        // Stored card count with default 0: only exactly 1 hides tv_change, so with 0 or 2 cards
        // the unbind link stays visible.
        int length = (int) SPUtils.get(this, "bank_card_amount", 0);
        boolean b = length == 1;//只有一个银行卡的时候，隐藏掉换绑按钮

        if (b) {
            tvChange.setVisibility(View.GONE);
        }
    }

    private void loadCardInfo() {
        cardEntity = getIntent().getParcelableExtra("bank_card_info");
        if (cardEntity != null) {
            // A null or empty number leaves the name and number views as laid out, but cardId is
            // still taken below.
            if (!TextUtils.isEmpty(cardEntity.getBankCardNo())){
                bankcarddetailsNameTv.setText(cardEntity.getBankName());
                // Shows the last four characters, e.g. "1234567890123456" gives "3456".
                bankcarddetailsNumberTv2.setText(cardEntity.getBankCardNo().substring(cardEntity.getBankCardNo().length()-4));
            }
            cardId = cardEntity.getId();
        }
    }


    /**
     * Called only from verifyPassword's success branch, so it relies on that progress dialog still
     * showing and hides it on every outcome.
     */
    private void deleteCard() {
        disposable = RxService.createApi(BankCardApi.class)
                .deleteBankCard(cardId)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult data) {
                        CustomProgress.hideDialog();

                        String result = data.code;
                        if ("0000".equals(result)) {
                            if (pwdDialog != null) {
                                pwdDialog.hideKeyboard();
                                pwdDialog.dismiss();
                            }

                            // This screen is not finished here and stays below the result page.
                            DeleteCardSuccessActivity.startResultPage(PersonBankCardDetailsActivity.this, false, false);

                        } else if ("0001".equals(result)) {
                            // Code "0001" closes the password dialog before the server message
                            // appears in a CancelDialog; any other code shows that message but
                            // leaves the password dialog open.
                            if (pwdDialog != null) {
                                pwdDialog.hideKeyboard();
                                pwdDialog.dismiss();
                            }
                            CancelDialog cancelDialog = new CancelDialog(null, data.msg,
                                    PersonBankCardDetailsActivity.this, null);
                            cancelDialog.show();

                        } else {
                            CancelDialog cancelDialog = new CancelDialog(null, data.msg,
                                    PersonBankCardDetailsActivity.this, null);
                            cancelDialog.show();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable data) {
                        CustomProgress.hideDialog();
                        // A network or other error shows a fixed deletion-failure message and
                        // keeps the password dialog open.
                        ToastUtil.showShortCenter(PersonBankCardDetailsActivity.this, "删除失败，请稍后重试");
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if no request was ever made; disposing stops a pending callback from reaching the
        // views of a destroyed screen.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @OnClick({R.id.bankcarddetails_bt, R.id.title_back, R.id.tv_change})
    public void setOnClick(View view) {
        // Clicks arrive through the binding's debounced listeners, one case per bound id.
        switch (view.getId()) {
            case R.id.bankcarddetails_bt:
                /*重新绑定银行卡*/
                pwdDialog = new PayPasswordDialog(this, 8, "", "");
                pwdDialog.setCallback(new PayPasswordDialog.OnPasswordCompleteListener() {
                    @Override
                    public void onPasswordComplete(String password) {
                        verifyPasswordForRebind(password);
                    }
                });
                pwdDialog.show();

                break;
            case R.id.title_back:
                // Back only finishes; a pending request is disposed in onDestroy.
                finish();
                break;
            case R.id.tv_change:
                /*解除绑定银行卡*/
                if (cardEntity!=null){
                    if (!TextUtils.isEmpty(cardEntity.getBankCardNo())){//判断银行卡号不空
                        // Unbinding does nothing without a card or card number; the prompt names
                        // the card by its last four characters.
                        confirmDialog = new OperationDialog(getString(R.string.delete_bind),
                                "您确定要解除尾号为"+cardEntity.getBankCardNo().substring(cardEntity.getBankCardNo().length()-4)+"的银行卡?", this, null, null);
                        confirmDialog.setListener(new OperationDialog.OnOperationListener() {
                            // Cancelling the prompt starts nothing.
                            @Override
                            public void cancel() {
                            }
                            @Override
                            public void confirm() {
                                //删除
                                pwdDialog = new PayPasswordDialog(PersonBankCardDetailsActivity.this, 1, "", "");
                                // Routing this dialog's password to verifyPassword ties it to
                                // deletion; deleteCard later dismisses it through pwdDialog.
                                pwdDialog.setCallback(new PayPasswordDialog.OnPasswordCompleteListener() {
                                    @Override
                                    public void onPasswordComplete(String password) {
                                        verifyPassword(password);
                                    }
                                });
                                pwdDialog.show();
                            }
                        });
                        confirmDialog.show();
                    }
                }

                break;
        }
    }

}
