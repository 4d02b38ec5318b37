/*
 * Withdraws wallet money to a bank account in one of two modes, chosen by what the launching
 * intent carries. A plain withdrawal takes a typed amount checked against a balance passed as
 * "money"; an order withdrawal uses the fixed amount from a parcelled "params" object. After
 * binding views, initView picks the mode and reads the user id and attestation type from SPUtils,
 * then loads either the personal bank cards or the company account, whose details later fill each
 * request's bank fields. The next button opens a PayPasswordDialog: plain mode then runs
 * loginByTransactionPassword followed by insertWithdraw, while order mode calls
 * insertOrderWithdraw directly. Every request overwrites one shared disposable field, so onDestroy
 * disposes only the latest subscription.
 */
package com.ralmelin.goodsowner.mode.wallet.cash;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.base.BaseApplication;
import com.ralmelin.goodsowner.dialog.BankSelectDialog;
import com.ralmelin.goodsowner.dialog.CallDialog;
import com.ralmelin.goodsowner.dialog.CancelDialog;
import com.ralmelin.goodsowner.dialog.PayPasswordDialog;
import com.ralmelin.goodsowner.entity.BankCardEntity;
import com.ralmelin.goodsowner.https.api.AuthApi;
import com.ralmelin.goodsowner.https.api.BankCardApi;
import com.ralmelin.goodsowner.https.api.UserApi;
import com.ralmelin.goodsowner.https.api.WalletApi;
import com.ralmelin.goodsowner.https.htttpUtils.ApiException;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.CarryCashParams;
import com.ralmelin.goodsowner.https.model.request.OrderCarryCashParams;
import com.ralmelin.goodsowner.https.model.response.CompanyInfoResult;
import com.ralmelin.goodsowner.mode.wallet.ordercarrycash.SuccessActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.ListenerUtil;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.StringUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.util.List;

public class CarryCashActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.receiving_bank_card)
    TextView receivingBankCard;
    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.receiving_time)
    TextView receivingTime;
    @BindView(R.id.arrow_right)
    ImageView arrowRight;
    @BindView(R.id.carrycash_tv)
    TextView carrycashTv;
    @BindView(R.id.carrycash_et)
    EditText carrycashEt;
    @BindView(R.id.carrycash_balance_tv)
    TextView carrycashBalanceTv;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.next)
    Button next;
    @BindView(R.id.bank_logo)
    ImageView bankLogo;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.layout_two)
    FrameLayout layoutTwo;
    /**
     * Created on the first invalid-amount click and reused for later ones.
     */
    private CancelDialog errorDialog;
    private PayPasswordDialog payPasswordDialog;
    private Disposable disposable;
    /**
     * Set only by setBankCard; both submit methods read it for bank fields only when
     * attestationType is "1", and skip those fields while it is still null.
     */
    private BankCardEntity selectedBankCard;
    private BankSelectDialog bankCardSelectDialog;// 银行卡选择弹窗
    private String attestationType;// 认证类型：1-个人认证 2-企业认证
    /**
     * Only plain mode assigns it from the intent; in order mode it stays 0.
     */
    private double balance;// 余额
    private String userId;
    /**
     * Null means plain mode and non-null means order mode; initView and the next-button handler
     * both branch on it.
     */
    private OrderCarryCashParams orderParams;
    private List<BankCardEntity> bankCardList;// 银行卡信息
    /**
     * Assigned by the next-button handler before the password dialog opens, capped at balance, and
     * read later by submitCarryCash.
     */
    private double withdrawAmount;
    /**
     * Filled only for company attestation, once loadCompanyInfo gets a "0000" reply.
     */
    private CompanyInfoResult companyInfo;

    /**
     * Plain mode; initView reads the balance back from "money", defaulting to 0.
     */
    public static void startWithBalance(Activity activity, double balance) {
        Intent intent = new Intent(activity, CarryCashActivity.class);
        intent.putExtra("money", balance);
        activity.startActivity(intent);
    }

    /**
     * Order mode: the non-null "params" extra makes initView lock the amount to the order amount
     * and routes the next button to submitOrderCarryCash.
     */
    public static void startWithOrder(Activity activity, OrderCarryCashParams orderCarryCashParams) {
        Intent intent = new Intent(activity, CarryCashActivity.class);
        intent.putExtra("params", orderCarryCashParams);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_carry_cash);
        // Binding must come before initView and initListeners, because both dereference the bound
        // views at once.
        ButterKnife.bind(this);
        initView();
        initListeners();
    }

    /**
     * Keeps the whole list for the selection dialog and preselects the first card. With a null or
     * empty list no card is selected and bankName keeps its layout text. Only ApiException
     * failures show a toast; other errors are silently dropped.
     */
    private void loadBankCards(String userId) {
        disposable = RxService.createApi(BankCardApi.class)
                .listBankCards(userId).compose(RxHelper.<List<BankCardEntity>>handleResult())
                .subscribe(new Consumer<List<BankCardEntity>>() {
                    @Override
                    public void accept(List<BankCardEntity> bankCards) {
                        bankCardList = bankCards;
                        if (bankCards != null) {
                            if (bankCards.size() > 0) {
                                BankCardEntity bankCardEntity = bankCards.get(0);
                                setBankCard(bankCardEntity);
                            }
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(CarryCashActivity.this, ((ApiException) throwable).getMessage());
                        }
                    }
                });
    }

    /**
     * The dialog's code is sent as the transaction password together with the stored phone and the
     * bank fields. The button stays disabled until a reply or an error arrives.
     */
    private void submitOrderCarryCash(String password) {
        next.setEnabled(false);
        orderParams.setUserId(userId);
        orderParams.setUserType(2);


        orderParams.setUserMobile((String) SPUtils.get(this, "key_phone", ""));
        if ("1".equals(attestationType)) {
            if (selectedBankCard != null) {
                orderParams.setBankCardNo(selectedBankCard.getBankCardNo());
                orderParams.setBankCardReservedPhone(selectedBankCard.getPhone());
                orderParams.setBankName(selectedBankCard.getBankName());
            }
        } else if ("2".equals(attestationType)) {
            if (companyInfo != null) {
                orderParams.setBankCardNo(companyInfo.getOpeningBankAccount());
                orderParams.setBankCardReservedPhone(companyInfo.getUserMobile());
                orderParams.setBankName(companyInfo.getOpeningBank());
            }
        }


        orderParams.setTransactionPassword(password);
        disposable = RxService.createApi(WalletApi.class).insertOrderWithdraw(orderParams)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) {
                        next.setEnabled(true);
                        // "0000" dismisses the dialog and opens SuccessActivity without finishing
                        // this screen; "8888" shows the message in a CallDialog; any other code
                        // shows it in a CancelDialog.
                        if ("0000".equals(baseResult.code)) {
                            if (payPasswordDialog != null) {
                                payPasswordDialog.hideKeyboard();// 隐藏键盘
                                payPasswordDialog.dismiss();
                            }
                            SuccessActivity.start(CarryCashActivity.this);
                        } else if ("8888".equals(baseResult.code)) {
                            new CallDialog(CarryCashActivity.this, baseResult.msg).show();
                        } else {
                            new CancelDialog(CarryCashActivity.this, baseResult.msg).show();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        next.setEnabled(true);
                        ToastUtil.showShortCenter(CarryCashActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }

    /**
     * First step of a plain withdrawal. The dialog's code and the stored phone go to
     * loginByTransactionPassword. On "0000" the button stays disabled and the progress stays
     * visible, because submitCarryCash clears both when it finishes.
     */
    private void verifySmsAndWithdraw(String verificationCode) {
        next.setEnabled(false);
        CustomProgress.show(this);
        final String phone = (String) SPUtils.get(CarryCashActivity.this, "key_phone", "");
        disposable = RxService.createApi(UserApi.class)
                .loginByTransactionPassword(phone, verificationCode)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) {
                        if ("0000".equals(baseResult.code)) {
                            // 校验成功，进行提现
                            submitCarryCash(phone);
                        } else {
                            next.setEnabled(true);
                            CustomProgress.hideDialog();
                            ToastUtil.showShortCenter(CarryCashActivity.this, baseResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Transport errors only restore the button and progress; no message is
                        // shown.
                        next.setEnabled(true);
                        CustomProgress.hideDialog();
                    }
                });
    }

    /**
     * Second step of a plain withdrawal, called only after verification succeeds. Unlike the order
     * request, userType is the string "2" and the amount comes from withdrawAmount rather than the
     * params object.
     */
    private void submitCarryCash(String phone) {
        CarryCashParams params = new CarryCashParams();
        params.setUserId(userId);
        params.setUserType("2");
        params.setUserMobile(phone);
        if ("1".equals(attestationType)) {
            if (selectedBankCard != null) {
                params.setBankCardNo(selectedBankCard.getBankCardNo());
                params.setBankCardReservedPhone(selectedBankCard.getPhone());
                params.setBankName(selectedBankCard.getBankName());
            }
        } else if ("2".equals(attestationType)) {
            if (companyInfo != null) {
                params.setBankCardNo(companyInfo.getOpeningBankAccount());
                params.setBankCardReservedPhone(companyInfo.getRegisteredTel());
                params.setBankName(companyInfo.getOpeningBank());
            }
        }
        params.setWithdrawAmount(withdrawAmount);
        disposable = RxService.createApi(WalletApi.class).insertWithdraw(params)
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String withdrawScheduleId) {
                        next.setEnabled(true);
                        CustomProgress.hideDialog();
                        // Clears the application's cached user info after a successful withdrawal.
                        BaseApplication.getInstance().setUserInfo(null);
                        if (payPasswordDialog != null) {
                            payPasswordDialog.hideKeyboard();// 隐藏键盘
                            payPasswordDialog.dismiss();
                        }
                        CarryCashScheduleActivity.launch(CarryCashActivity.this, withdrawScheduleId);// 提现进度查询界面
                        CarryCashActivity.this.finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        next.setEnabled(true);
                        CustomProgress.hideDialog();
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(CarryCashActivity.this, ((ApiException) throwable).getMessage());
                        }
                    }
                });
    }

    /**
     * Sets up the screen for the chosen mode, then loads bank details based on the attestation
     * type from SPUtils.
     */
    private void initView() {
        ListenerUtil.moneyListenter(next, carrycashEt);
        orderParams = getIntent().getParcelableExtra("params");
        if (orderParams == null) {
            //普通提现
            showKeyBoardDelayed(carrycashEt, this);
            titleContext.setText(getString(R.string.money_carry_cash));
            balance = getIntent().getDoubleExtra("money", 0);
            // If the "money" extra is missing, the balance defaults to 0, and the next button then
            // always stops at the not-enough-money dialog.
            carrycashBalanceTv.setText(getString(R.string.can_cash_money, CommonUtils.formatMoney2("" + balance)));
        } else {
            //点单提现
            titleContext.setText(getString(R.string.dedit_carry_cash));
            ListenerUtil.moneyListenter(next, carrycashEt);
            layoutTwo.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            // The order amount is written through the text watcher like any input, but the field
            // is then disabled so it cannot be edited.
            carrycashEt.setText(CommonUtils.formatMoney2(orderParams.getOrderAmount()));
            carrycashEt.setEnabled(false);// 点单提现不可修改金额
        }

        // An attestation type other than "1" or "2" loads nothing, so requests go out without bank
        // fields.
        userId = (String) SPUtils.get(this, "user_id", "");
        attestationType = (String) SPUtils.get(this, "attestation_type", "");
        if ("1".equals(attestationType)) {
            loadBankCards(userId);
            bankName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBankCardDialog();
                }
            });
        } else if ("2".equals(attestationType)) {
            // Company accounts have a single fixed account, so no selection listener is attached
            // to bankName.
            bankLogo.setImageResource(R.mipmap.company_bank_logo);
            arrowRight.setVisibility(View.INVISIBLE);// 企业认证不可切换账号
            loadCompanyInfo();
        }

    }

    /**
     * Replies other than "0000" are ignored silently, leaving companyInfo null and bankName
     * unchanged; only transport errors show a toast.
     */
    private void loadCompanyInfo() {
        final String userId = (String) SPUtils.get(this, "user_id", "");
        disposable = RxService.createApi(AuthApi.class)
                .getEnterpriseInfoByUserId(userId)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<CompanyInfoResult>>() {
                    @Override
                    public void accept(BaseResult<CompanyInfoResult> result) {
                        if ("0000".equals(result.code)) {
                            companyInfo = result.data;
                            setCompanyBankInfo(companyInfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtil.showShortCenter(CarryCashActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }


    /**
     * 银行卡切换
     */
    private void showBankCardDialog() {
        // bankCardList stays null until loadBankCards returns, so an early tap shows the no-card
        // toast.
        if (bankCardList != null && bankCardList.size() > 0) {
            bankCardSelectDialog = new BankSelectDialog(this, bankCardClickListener, bankCardList);
            bankCardSelectDialog.show();
        } else {
            ToastUtil.showShortCenter(this, getString(R.string.no_bank_card));
        }
    }

    /**
     * 切换银行卡的监听器
     */
    private View.OnClickListener bankCardClickListener = new View.OnClickListener() {
        // Dismisses the selection dialog, which exists only after showBankCardDialog has created
        // it.
        @Override
        public void onClick(View view) {
            view.getId();

            bankCardSelectDialog.dismiss();
        }
    };

    private void initListeners() {
        // 返回
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CarryCashActivity.this.finish();
            }
        });

        // 全部提现的点击
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the text runs the watcher below, which refreshes the balance hint for
                // the new amount.
                carrycashEt.setText(CommonUtils.formatMoney2(balance + ""));
            }
        });

        /**
         * 下一步的点击
         */
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plain-mode checks run in this order: no balance, then an amount of zero or less
                // (unparseable text counts as 0 through the convertToDouble default), then an
                // amount above the balance.
                if (orderParams == null) {// 普通提现
                    hideKeyboard();
                    if (balance <= 0) {
                        new CancelDialog(null, getString(R.string.no_enough_money_cash), CarryCashActivity.this, null).show();
                        return;
                    }
                    if (StringUtils.convertToDouble(carrycashEt.getText().toString(), 0) <= 0) {
                        if (errorDialog == null) {
                            errorDialog = new CancelDialog(null, getString(R.string.enter_money_error), CarryCashActivity.this, null);
                        }
                        errorDialog.show();
                        return;
                    }

                    // For example, with a balance of 100 and an input of 150, withdrawAmount
                    // becomes 100 and the dialog shows "100.0", the plain string form of the
                    // double.
                    if (StringUtils.convertToDouble(carrycashEt.getText().toString(), 0) > balance) {
                        // 输入的提现金额超过余额，则提现的金额按钱包余额为准
                        withdrawAmount = balance;
                        payPasswordDialog = new PayPasswordDialog(CarryCashActivity.this, 9,
                                balance + "", bankName.getText().toString());
                        payPasswordDialog.setCallback(new PayPasswordDialog.OnPasswordCompleteListener() {
                            @Override
                            public void onPasswordComplete(String verificationCode) {
                                verifySmsAndWithdraw(verificationCode);
                            }
                        });
                        payPasswordDialog.show();
                    } else {
                        // This branch is reached only when the text parsed to a value between 0
                        // and the balance.
                        withdrawAmount = Double.valueOf(carrycashEt.getText().toString());
                        payPasswordDialog = new PayPasswordDialog(CarryCashActivity.this, 9,
                                carrycashEt.getText().toString(), bankName.getText().toString());
                        payPasswordDialog.setCallback(new PayPasswordDialog.OnPasswordCompleteListener() {
                            @Override
                            public void onPasswordComplete(String verificationCode) {
                                verifySmsAndWithdraw(verificationCode);
                            }
                        });
                        payPasswordDialog.show();
                    }
                } else {// 点单提现
                    payPasswordDialog = new PayPasswordDialog(CarryCashActivity.this, 4,
                            carrycashEt.getText().toString(), bankName.getText().toString());
                    payPasswordDialog.setCallback(new PayPasswordDialog.OnPasswordCompleteListener() {
                        @Override
                        public void onPasswordComplete(String verificationCode) {
                            submitOrderCarryCash(verificationCode);

                        }
                    });
                    payPasswordDialog.show();
                }

            }
        });

        // 提现金额输入框信息监听
        carrycashEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // An empty field restores the normal hint, a lone "." is cleared, and input with more
            // than two decimals is cut back. Anything else is compared with the balance to choose
            // between the normal grey hint and the red over-limit message.
            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                if (TextUtils.isEmpty(text)) {
                    carrycashBalanceTv.setText(getString(R.string.can_cash_money, CommonUtils.formatMoney2(balance + "")));
                    carrycashBalanceTv.setTextColor(getResources().getColor(R.color.color_999999));
                    tvAll.setVisibility(View.VISIBLE);
                } else {
                    if (text.length() == 1 && text.equals(".")) {
                        carrycashEt.setText("");
                        return;
                    }

                    if (text.contains(".")) {
                        // For example, "12.345" gives the tail ".345" of length 4, which is over
                        // 3, so the text becomes "12.34". The caret moves to the end, and the
                        // method returns because setText has already re-run this watcher on the
                        // new text.
                        if (text.substring(text.indexOf(".")).length() > 3) {
                            String subStr = text.substring(0, text.indexOf(".") + 3);
                            carrycashEt.setText(subStr);
                            carrycashEt.setSelection(carrycashEt.getText().length());
                            return;
                        }
                    }
                    // In order mode the balance is 0, so any positive order amount takes the
                    // over-limit branch.
                    if (Double.valueOf(text) > balance) {// 提现金额超过余额
                        carrycashBalanceTv.setText(getString(R.string.enter_too_much_money));
                        carrycashBalanceTv.setTextColor(getResources().getColor(R.color.color_FE3824));
                        tvAll.setVisibility(View.INVISIBLE);
                    } else {// 正常
                        carrycashBalanceTv.setText(getString(R.string.can_cash_money, CommonUtils.formatMoney2(balance + "")));
                        carrycashBalanceTv.setTextColor(getResources().getColor(R.color.color_999999));
                        tvAll.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }


    /**
     * 设置当前选中的银行卡信息
     */
    public void setBankCard(BankCardEntity bankCard) {
        // The label is the bank name plus the last four digits, so "6222000011112222" shows as
        // "(2222)" after the name. A null card is ignored.
        if (bankCard != null) {
            selectedBankCard = bankCard;
            if (bankCard.getBankCardNo() != null) {
                this.bankName.setText(bankCard.getBankName() + "(" + bankCard.getBankCardNo().substring(bankCard.getBankCardNo().length() - 4) + ")");
            } else {
                this.bankName.setText(bankCard.getBankName());
            }
        }
    }

    // 企业公户(账号后四位)
    public void setCompanyBankInfo(CompanyInfoResult companyInfoResult) {
        // Shows a fixed company-account label plus the last four characters of the account number,
        // or the label alone when the number is null.
        if (companyInfoResult != null) {
            if (companyInfoResult.getOpeningBankAccount() != null) {
                bankName.setText("企业公户(" + companyInfoResult.getOpeningBankAccount().substring(companyInfoResult.getOpeningBankAccount().length() - 4) + ")");
            } else {
                bankName.setText("企业公户");
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the subscription that was stored last is disposed; earlier requests had already
        // overwritten their references in this field.
        if (null != disposable) {
            disposable.dispose();
        }
    }
}
