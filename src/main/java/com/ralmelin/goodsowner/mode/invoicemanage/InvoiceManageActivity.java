/*
 * Invoice home screen with three entries (qualification, new invoice, history), each reached only
 * after login and other checks. onResume reads login state, real-name status, account type and
 * invoice qualification status from SPUtils, then applyQualifyStatus sets the status text and
 * rewires the qualification and invoice click listeners to match. Each click runs checkLogin, then
 * in some cases checkAttestation and CheckUtil.checkPwd, and stops at the first that returns
 * false. checkAttestation records pendingAction and the dialog text in fields, and the dialog's
 * confirm button later calls navigateByStatus, which reads that pendingAction.
 */
package com.ralmelin.goodsowner.mode.invoicemanage;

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
import com.ralmelin.goodsowner.mode.certifycompany.AttentionStatusActivity;
import com.ralmelin.goodsowner.mode.certifycompany.AttestationActivity;
import com.ralmelin.goodsowner.mode.home.HomeActivity;
import com.ralmelin.goodsowner.mode.invoicemanage.history.InvoiceHistoryActivity;
import com.ralmelin.goodsowner.mode.invoicemanage.openinvoice.InvoiceOrderActivity;
import com.ralmelin.goodsowner.mode.invoicemanage.qualification.ChangeInvoiceQualifyActivity;
import com.ralmelin.goodsowner.mode.invoicemanage.qualification.InvoiceQualifyInfoActivity;
import com.ralmelin.goodsowner.mode.invoicemanage.qualification.QualifyStatusActivity;
import com.ralmelin.goodsowner.mode.login.LoginActivity;
import com.ralmelin.goodsowner.utils.CheckUtil;
import com.ralmelin.goodsowner.utils.SPUtils;

/**
 * 类描述：开发票首页
 */
public class InvoiceManageActivity extends BaseActivity {

    /**
     * These views are filled by ButterKnife.bind in onCreate and must be bound before initView or
     * onResume touch them.
     */
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;

    @BindView(R.id.first_row)
    TextView firstRow;
    @BindView(R.id.layout_history)
    RelativeLayout layoutHistory;

    @BindView(R.id.layout_get_invoice)
    RelativeLayout layoutGetInvoice;
    @BindView(R.id.second_row)
    TextView secondRow;
    @BindView(R.id.layout_qualification)
    RelativeLayout layoutQualification;
    @BindView(R.id.verify_status)
    TextView verifyStatus;

    //登录状态
    private boolean loggedIn;
    /**
     * Real-name status; "2" and "4" let checkAttestation pass, every other value shows a dialog.
     */
    private String attestationStatus;

    //认证提示框确认后的跳转
    private int pendingAction = -1;
    /**
     * Account type; "1" sends the not-yet-added qualification entry to
     * ChangeInvoiceQualifyActivity. Read in initView and again on every onResume.
     */
    private String attestationType;
    /**
     * Set by checkAttestation only for statuses "0", "1", "3", "5" and "6"; any other failing
     * status keeps whatever the previous call left, and so does pendingAction.
     */
    private String dialogMessage;
    private String dialogButtonText;


    /**
     * Starts this screen from the given activity without extras.
     */
    public static void start(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, InvoiceManageActivity.class);
        fromActivity.startActivity(intent);
    }

    /**
     * Leaving this screen by back or by the title bar always opens HomeActivity as well.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        HomeActivity.start(this);
        finish();
    }

    /**
     * 根据资质状态显示状态文字并设置点击事件
     */
    private void applyQualifyStatus(String qualifyStatus) {
        // A String switch throws NullPointerException on null, so qualifyStatus must be non-null.
        // A value other than "0" to "3" leaves the status text and both listeners as they were.
        switch (qualifyStatus) {
            // Only this case also checks real-name status before both entries; the other cases let
            // a logged-in user open the qualification status page without it.
            case "0":
                //未添加
                verifyStatus.setText(getString(R.string.havent_add));
                layoutQualification.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!checkLogin()) return;
                        if(!checkAttestation())return;
                        if (!CheckUtil.checkPwd(InvoiceManageActivity.this,
                                getString(R.string.set_pwd_do_this),
                                5)) return;

                        // The null-safe comparison sends a null or any non-"1" type to
                        // InvoiceQualifyInfoActivity.
                        if ("1".equals(attestationType)) {
                            //个人账户跳变更
                            ChangeInvoiceQualifyActivity.start(InvoiceManageActivity.this, null);
                        } else {
                            InvoiceQualifyInfoActivity.start(InvoiceManageActivity.this);
                        }
                    }
                });
                layoutGetInvoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!checkLogin()) return;
                        if(!checkAttestation())return;
                        if (!CheckUtil.checkPwd(InvoiceManageActivity.this,
                                getString(R.string.set_pwd_do_this),
                                5)) return;

                        InvoiceOrderActivity.start(InvoiceManageActivity.this);

                    }
                });
                break;
            // Cases "1", "2" and "3" differ only in the text and in the number passed to
            // QualifyStatusActivity: 3, 1 and 2 in that order. Their invoice entry skips
            // checkAttestation but still asks for the password.
            case "1":
                //审核中
                verifyStatus.setText(getString(R.string.auditing));
                layoutQualification.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!checkLogin()) return;
                        QualifyStatusActivity.start(InvoiceManageActivity.this, 3);
                    }
                });
                layoutGetInvoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!checkLogin()) return;

                        if (!CheckUtil.checkPwd(InvoiceManageActivity.this,
                                getString(R.string.set_pwd_do_this),
                                5)) return;

                        InvoiceOrderActivity.start(InvoiceManageActivity.this);

                    }
                });
                break;
            case "2":
                //审核成功
                verifyStatus.setText(getString(R.string.audit_success));
                layoutQualification.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!checkLogin()) return;
                        QualifyStatusActivity.start(InvoiceManageActivity.this, 1);
                    }
                });
                layoutGetInvoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!checkLogin()) return;

                        if (!CheckUtil.checkPwd(InvoiceManageActivity.this,
                                getString(R.string.set_pwd_do_this),
                                5)) return;

                        InvoiceOrderActivity.start(InvoiceManageActivity.this);

                    }
                });
                break;
            case "3":
                //审核失败
                verifyStatus.setText(getString(R.string.audit_error));
                layoutQualification.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!checkLogin()) return;
                        QualifyStatusActivity.start(InvoiceManageActivity.this, 2);
                    }
                });
                layoutGetInvoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!checkLogin()) return;

                        if (!CheckUtil.checkPwd(InvoiceManageActivity.this,
                                getString(R.string.set_pwd_do_this),
                                5)) return;

                        InvoiceOrderActivity.start(InvoiceManageActivity.this);

                    }
                });
                break;
        }
    }

    /**
     * Sets the title and back button and reads a first attestationType; onResume reads it again
     * before any click can use it.
     */
    private void initView() {
        titleContext.setText(getString(R.string.invoice_manage));
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.start(InvoiceManageActivity.this);
                finish();
            }
        });
        //个人账户
        attestationType = (String) SPUtils.get(InvoiceManageActivity.this,
                "attestation_type", "1");


    }

    /**
     * The layout must be set before ButterKnife.bind, and binding must come before initView uses
     * the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_manage);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * State is re-read on every resume, so coming back from the login or attestation screens
     * refreshes the text and listeners without restarting the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Clears the "return_type" value that navigateByStatus stores as 5 before leaving for an
        // attestation screen.
        SPUtils.remove(InvoiceManageActivity.this, "return_type");
        loggedIn = (boolean) SPUtils.get(this, "is_login", false);
        attestationStatus = (String) SPUtils.get(this, "atteatation_status", "0");
        attestationType = (String) SPUtils.get(this, "attestation_type", "1");

        String qualifyStatus = (String) SPUtils.get(this, "qualify_status", "0");
        applyQualifyStatus(qualifyStatus);

        // The history entry needs login, real-name status "2" or "4", and the password check, in
        // that order.
        layoutHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkLogin()) return;
                if(!checkAttestation())return;
                if (!CheckUtil.checkPwd(InvoiceManageActivity.this,
                        getString(R.string.set_pwd_do_this),
                        5)) return;

                InvoiceHistoryActivity.start(InvoiceManageActivity.this);

            }
        });
    }

    /**
     * 未登录的跳转登录
     *
     * @return true代表已登录，继续流程；false代表未登录，并已处理
     */
    private boolean checkLogin() {
        // Uses loggedIn as read in the last onResume; a false result means a dialog offering login
        // is already showing, so callers just return.
        if (!loggedIn) {
            OperationDialog operationDialog = new OperationDialog(
                    null, getString(R.string.havent_login), this, getString(R.string.go_login), null);
            operationDialog.setListener(new OperationDialog.OnOperationListener() {
                @Override
                public void confirm() {
                    //1、登录注册
                    LoginActivity.start(InvoiceManageActivity.this, null);
                }

                @Override
                public void cancel() {

                }
            });
            operationDialog.show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断是否进行实名认证
     */
    private boolean checkAttestation() {

        // Re-read at click time rather than trusting the onResume value, and stored back into the
        // field.
        attestationStatus = (String) SPUtils.get(this, "atteatation_status", "0");
        // For example, status "1" skips this branch, sets the in-review message and pendingAction
        // 1, and returns false once the dialog is shown.
        if ("2".equals(attestationStatus) || "4".equals(attestationStatus)) {
            return true;
        } else {
            switch (attestationStatus) {
                case "0":
                    //弹框提示：您还未进行实名认证或审核失败，不能执行此操作
                    dialogMessage = getString(R.string.cant_do_this_before_verify);
                    dialogButtonText = getString(R.string.go_attention);
                    pendingAction = 0;
                    break;
                case "1":
                    //弹框提示您的实名认证正在审核中，审核通过后才可进行此操作
                    dialogMessage = getString(R.string.after_verify_can_do);
                    dialogButtonText = getString(R.string.look_attention);
                    pendingAction = 1;
                    break;
                case "3":
                    //您的实名认证审核失败，请重新认证或联系客服后再执行此操作
                    dialogMessage = getString(R.string.error_verify_cant_do);
                    dialogButtonText = getString(R.string.look_attention);
                    pendingAction = 3;
                    break;
                case "5":
                    dialogMessage = getString(R.string.after_verify_can_do);
                    dialogButtonText =  getString(R.string.look_attention);
                    pendingAction = 5;
                    break;
                case "6":
                    //您的实名认证审核失败，请重新认证或联系客服后再执行此操作
                    dialogMessage = getString(R.string.error_verify_cant_do);
                    dialogButtonText =  getString(R.string.look_attention);
                    pendingAction = 6;
                    break;
            }
            // Built after the switch so it shows the message chosen there; only confirm acts,
            // through navigateByStatus.
            OperationDialog explainDialog = new OperationDialog(
                    null, dialogMessage, this, dialogButtonText, null);
            explainDialog.setListener(new OperationDialog.OnOperationListener() {
                @Override
                public void confirm() {
                    navigateByStatus();
                }

                @Override
                public void cancel() {

                }
            });
            explainDialog.show();
            return false;
        }
    }

    /**
     * Maps pendingAction to the next screen: 0 opens AttestationActivity, 1 and 5 open
     * AttentionStatusActivity with 3, and 3 and 6 open it with 2. Each route first stores
     * "return_type" 5, and the initial -1 does nothing.
     */
    private void navigateByStatus() {
        switch (pendingAction) {
            case 0:
                //未认证，跳转至认证页
                SPUtils.put(this, "return_type", 5);
                startActivity(new Intent(this, AttestationActivity.class));
                break;
            case 1:
            case 5:
                //跳转至实名认证审核中
                SPUtils.put(this, "return_type", 5);
                AttentionStatusActivity.start(this, 3);
                break;
            case 3:
            case 6:
                SPUtils.put(this, "return_type", 5);
                AttentionStatusActivity.start(this, 2);
                break;
        }
    }
}
