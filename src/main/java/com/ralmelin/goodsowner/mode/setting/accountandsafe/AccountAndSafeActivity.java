/*
 * Shows the account-and-safety screen and sends the user on to the verification, phone-change and
 * trade-password screens. Each onResume clears the stored "return_type", reads the stored phone,
 * asks the server for the verification status and rebinds the click handlers, so the screen is
 * refreshed whenever the user comes back. The real-name row is wired only from the server reply in
 * showVerifyStatus. The change-phone and find-trade-password rows instead check locally stored
 * values through checkAttestation. checkAttestation fills dialogMessage, dialogButtonText and
 * verifyStateCode, which showAlertDialog then reads, so checkAttestation has to run first.
 */
package com.ralmelin.goodsowner.mode.setting.accountandsafe;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.OperationDialog;
import com.ralmelin.goodsowner.https.api.UserApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.mode.certifycompany.AttentionStatusActivity;
import com.ralmelin.goodsowner.mode.certifycompany.AttestationActivity;
import com.ralmelin.goodsowner.mode.login.LoginActivity;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.TextUtil;
import com.ralmelin.goodsowner.utils.ToastUtil;

public class AccountAndSafeActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.verify_status)
    TextView verifyStatus;
    @BindView(R.id.real_name)
    RelativeLayout realName;
    @BindView(R.id.phone_no)
    TextView phoneNo;
    @BindView(R.id.change_phone)
    RelativeLayout changePhone;
    @BindView(R.id.find_trade_pwd)
    RelativeLayout findTradePwd;
    //认证状态
    private String atteatationStatus;
    private String phone;
    private Disposable disposable;
    /**
     * Dialog text, button label and route code left by the last checkAttestation call that
     * returned false; showAlertDialog and its confirm handler read them. verifyStateCode starts at
     * -1, which matches no case in confirm, so a confirm at that point does nothing.
     */
    private String dialogMessage;
    private String dialogButtonText;
    private int verifyStateCode = -1;

    /**
     * Launches the screen with no extras; the screen takes everything it needs from stored values
     * and the server.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AccountAndSafeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_and_safe);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SPUtils.remove(this, "return_type");
        initView();
        showPhoneNo();
        bindClickListeners();
    }

    /**
     * Asks the server for the verification status of the given phone, which is an empty string
     * when none is stored. A "0000" code passes result.data to showVerifyStatus. Any other code
     * toasts the server's message, and any throwable reaching the error consumer toasts the
     * network_unvaliable string. The subscription is kept in disposable so onDestroy can end it.
     */
    private void requestVerifyStatus(String phone) {
        disposable = RxService.createApi(UserApi.class)
                .checkAuthentication(phone)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> result) {
                        if ("0000".equals(result.code)) {
                            showVerifyStatus(result.data);
                        } else {
                            ToastUtil.showShortCenter(AccountAndSafeActivity.this, result.msg);
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtil.showShortCenter(AccountAndSafeActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }

    /**
     * Picks the label from the status: "1" and "5" give attentioning, "2" and "4" give
     * have_verified, "3" and "6" give attention_error, and "0" or any unlisted value gives
     * havent_verify. For example "7" shows havent_verify, but its click takes the last branch
     * below and opens AttentionStatusActivity with 2.
     */
    private void showVerifyStatus(String status) {
        switch (status) {
            case "0":
            default:
                verifyStatus.setText(getString(R.string.havent_verify));
                break;
            case "1":
            case "5":
                verifyStatus.setText(getString(R.string.attentioning));
                break;
            case "2":
            case "4":
                verifyStatus.setText(getString(R.string.have_verified));
                break;
            case "3":
            case "6":
                verifyStatus.setText(getString(R.string.attention_error));
                break;
        }

        // This class sets no click handler on the row until a "0000" reply arrives, and each later
        // reply replaces it. Verified opens AttentionStatusActivity with 1, the attentioning group
        // opens it with 3, "0" opens AttestationActivity, and everything else opens it with 2.
        // Only the "0" branch leaves "return_type" unset.
        realName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("2".equals(status) || "4".equals(status)) {
                    SPUtils.put(AccountAndSafeActivity.this, "return_type", 3);
                    AttentionStatusActivity.start(AccountAndSafeActivity.this, 1);
                } else if ("0".equals(status)) {
                    startActivity(new Intent(AccountAndSafeActivity.this, AttestationActivity.class));
                } else if ("5".equals(status) || "1".equals(status)) {
                    SPUtils.put(AccountAndSafeActivity.this, "return_type", 3);
                    AttentionStatusActivity.start(AccountAndSafeActivity.this, 3);
                } else {
                    SPUtils.put(AccountAndSafeActivity.this, "return_type", 3);
                    AttentionStatusActivity.start(AccountAndSafeActivity.this, 2);
                }

            }
        });

    }

    /**
     * 读取手机号并查询认证状态
     */
    private void initView() {
        // Stays an empty string when no phone is stored, and is passed to the request as it is.
        phone = (String) SPUtils.get(this, "key_phone", "");
        requestVerifyStatus(phone);
    }

    /**
     * 检查认证状态
     *
     * @return 返回boolean值
     */
    private boolean checkAttestation() {
        // Reads the locally stored status, not the server reply shown on screen. The default "0"
        // makes a missing value count as not verified.
        atteatationStatus = (String) SPUtils.get(AccountAndSafeActivity.this, "atteatation_status", "0");
        boolean atteatationFlag = false;
        // Each blocking branch sets the message, the button text and the route code together,
        // because showAlertDialog uses all three.
        switch (atteatationStatus) {
            case "0":
                atteatationFlag = false;
                dialogMessage = getString(R.string.cant_do_this_before_verify);
                dialogButtonText = getString(R.string.go_attention);
                verifyStateCode = 2;
                break;
            case "1":
                atteatationFlag = false;
                dialogMessage = getString(R.string.after_verify_can_do);
                dialogButtonText = getString(R.string.look_attention);
                verifyStateCode = 1;
                break;
            case "5":
                atteatationFlag = false;
                dialogMessage = getString(R.string.after_verify_can_do);
                dialogButtonText = getString(R.string.look_attention);
                verifyStateCode = 5;
                break;
            case "3":
                atteatationFlag = false;
                dialogMessage = getString(R.string.error_verify_cant_do);
                dialogButtonText = getString(R.string.look_attention);
                verifyStateCode = 3;
                break;
            case "6":
                atteatationFlag = false;
                dialogMessage = getString(R.string.error_verify_cant_do);
                dialogButtonText = getString(R.string.look_attention);
                verifyStateCode = 6;

                break;
            // Covers "2", "4" and any unlisted value; the action goes ahead only when "have_pwd"
            // is stored as true. Example: status "2" with have_pwd false returns false with code
            // 7, so the dialog offers the set-password route.
            default:
                boolean haveTradePwd = (boolean) SPUtils.get(this, "have_pwd", false);
                if (!haveTradePwd) {
                    atteatationFlag = false;
                    dialogMessage = getString(R.string.set_pwd_note);
                    dialogButtonText = getString(R.string.go_setting);
                    verifyStateCode = 7;
                } else {
                    atteatationFlag = true;
                }
                break;
        }
        return atteatationFlag;
    }

    /**
     * Both gated rows call checkAttestation at click time, so they see the stored values as they
     * are at that moment.
     */
    private void bindClickListeners() {
        findTradePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean atteatationFlag = checkAttestation();
                if (atteatationFlag) {
                    String userPhone = (String) SPUtils.get(AccountAndSafeActivity.this, "key_phone", "");
                    // Before opening the recovery screen it stores "is_find_pwd" true and
                    // "change_pwd_type" 3, and it passes along the stored phone.
                    SPUtils.put(AccountAndSafeActivity.this, "is_find_pwd", true);
                    SPUtils.put(AccountAndSafeActivity.this, "change_pwd_type", 3);
                    ForgetTradePwdActivity.start(AccountAndSafeActivity.this, userPhone);
                } else {
                    showAlertDialog();
                }

            }
        });

        changePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean atteatationFlag = checkAttestation();
                if (atteatationFlag) {
                    ChangePhoneNowActivity.start(AccountAndSafeActivity.this);
                } else {
                    showAlertDialog();
                }
            }
        });

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * Builds the dialog from the fields that checkAttestation has just set; cancel does nothing.
     */
    private void showAlertDialog() {
        OperationDialog operationDialog = new OperationDialog
                (null,
                        dialogMessage,
                        AccountAndSafeActivity.this,
                        dialogButtonText, null);
        operationDialog.setListener(new OperationDialog.OnOperationListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {
                // Routes by code: 1 and 5 open AttentionStatusActivity with 3, 3 and 6 open it
                // with 2, 2 opens AttestationActivity, and 7 opens SetPwdActivity with the stored
                // phone and "2". Each of these stores "return_type" 3 first, while case 0 opens
                // LoginActivity without it.
                switch (verifyStateCode) {
                    case 0:
                        LoginActivity.start(AccountAndSafeActivity.this, null);
                        break;
                    case 1:
                    case 5:
                        SPUtils.put(AccountAndSafeActivity.this, "return_type", 3);
                        AttentionStatusActivity.start(AccountAndSafeActivity.this, 3);
                        break;
                    case 3:
                    case 6:
                        SPUtils.put(AccountAndSafeActivity.this, "return_type", 3);
                        AttentionStatusActivity.start(AccountAndSafeActivity.this, 2);
                        break;
                    case 2:
                        SPUtils.put(AccountAndSafeActivity.this, "return_type", 3);
                        startActivity(new Intent(AccountAndSafeActivity.this, AttestationActivity.class));
                        break;
                    case 7:
                        SPUtils.put(AccountAndSafeActivity.this, "return_type", 3);
                        SetPwdActivity.start(AccountAndSafeActivity.this,
                                (String) SPUtils.get(AccountAndSafeActivity.this, "key_phone", ""),
                                "2");
                        break;
                }
            }
        });
        operationDialog.show();
    }

    private void showPhoneNo() {
        // Sets the title and shows the phone as returned by TextUtil.encryptPhone.
        titleContext.setText(getString(R.string.account_and_safe));
        // phone was set by initView earlier in onResume and is empty when no phone is stored.
        phoneNo.setText(TextUtil.encryptPhone(phone));
    }
}
