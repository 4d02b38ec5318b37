/*
 * Lets the user choose between two order kinds and, on Next, gates publishing behind a chain of
 * stored account checks. Tapping a card shows its check mark, hides the other one, records
 * orderType and enables Next. On Next, checkAttestationStatus reads the login, verification-status
 * and payment-password flags through SPUtils. When a check fails, it stores a dialog message, a
 * button text and a pendingAction code, and the dialog's confirm calls performPendingAction to
 * open the matching screen. Before every one of those screens except login, "return_type" is set
 * to 9, and onResume removes it again.
 */
package com.ralmelin.goodsowner.mode.publishorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.OperationDialog;
import com.ralmelin.goodsowner.mode.certifycompany.AttentionStatusActivity;
import com.ralmelin.goodsowner.mode.certifycompany.AttestationActivity;
import com.ralmelin.goodsowner.mode.login.LoginActivity;
import com.ralmelin.goodsowner.mode.setting.accountandsafe.SetPwdActivity;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

public class PublicOrderTypeActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.iv_personal)
    ImageView ivPersonal;
    @BindView(R.id.rl_personal)
    RelativeLayout rlPersonal;
    @BindView(R.id.iv_company)
    ImageView ivCompany;
    @BindView(R.id.rl_company)
    RelativeLayout rlCompany;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private Disposable disposable;
    /**
     * 0 means nothing chosen yet; the two cards set 1 and 2, and Next stays disabled until one of
     * them is tapped.
     */
    int orderType = 0;
    private String attestationStatus;
    private String attestationType;
    private String dialogMessage, dialogButtonText;
    /**
     * Code written by checkAttestationStatus and read by performPendingAction; -1 matches no case,
     * so confirming before any check does nothing.
     */
    private int pendingAction = -1;

    /**
     * No extras are passed, so each visit starts with no card chosen and Next disabled.
     */
    public static void start(Activity ctx) {
        ctx.startActivity(new Intent(ctx, PublicOrderTypeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_type);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        titleContext.setText(getString(R.string.publish_order));
        tvNext.setEnabled(false);
        // Read here and again in onResume, so a type changed on another screen is picked up on
        // return.
        attestationType = (String) SPUtils.get(this, "attestation_type", "0");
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

        // Clears the flag that performPendingAction writes before opening another screen, so it
        // does not linger once this screen is visible again.
        SPUtils.remove(this, "return_type");
        attestationType = (String) SPUtils.get(this, "attestation_type", "0");
    }

    @OnClick({R.id.title_back, R.id.rl_personal, R.id.rl_company, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.rl_personal:
                ivPersonal.setVisibility(View.VISIBLE);
                ivCompany.setVisibility(View.GONE);
                orderType = 1;
                tvNext.setEnabled(true);
                tvNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
                break;
            case R.id.rl_company:
                ivCompany.setVisibility(View.VISIBLE);
                ivPersonal.setVisibility(View.GONE);
                orderType = 2;
                tvNext.setEnabled(true);
                tvNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
                break;
            case R.id.tv_next:
                // Order matters: checkAttestationStatus fills dialogMessage, dialogButtonText and
                // pendingAction, which the else branch and the dialog's confirm then read.
                if (checkAttestationStatus()) {
                    if (orderType == 1) {
                        // The stored attestation type is compared with "1"; on a match the
                        // personal route is refused with a toast and the address screen is not
                        // opened.
                        if ("1".endsWith(attestationType)) {   //暂不支持个人大额订单
                            ToastUtil.showShortCenter(this, getString(R.string.person_no_big_business));
                            return;
                        }

                        ChooseAddressActivity.start(this);
                    } else if (orderType == 2) {
                        // The second order kind passes every check but only shows a toast; no
                        // screen is opened.
                        ToastUtil.showShortCenter(this, getString(R.string.no_this_business));
                    }
                } else {   //未满足发单条件，弹框提示
                    // The dialog shows the text left by checkAttestationStatus; cancel does
                    // nothing, so pendingAction stays set until the next Next tap overwrites it.
                    OperationDialog dialog = new OperationDialog(null, dialogMessage, this, dialogButtonText, null);
                    dialog.setListener(new OperationDialog.OnOperationListener() {
                        @Override
                        public void confirm() {
                            performPendingAction();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    dialog.show();

                }

                break;
        }
    }

    /**
     * Returns true only when the user is logged in, the status is none of "0", "1", "3", "5" or
     * "6", and "have_pwd" is true. Each false return also sets the dialog text and pendingAction.
     * Example: logged in with status "2" and no password gives false with pendingAction 7; status
     * "3" gives pendingAction 3 without the password being looked at.
     */
    private boolean checkAttestationStatus() {
        boolean isLogin = (boolean) SPUtils.get(this, "is_login", false);
        if (!isLogin) {   //没有登录，去登录页
            pendingAction = 0;

            dialogMessage = getString(R.string.havent_login);
            dialogButtonText = getString(R.string.go_login);
            return false;
        }

        // A missing value defaults to "0" and so takes the unverified branch.
        attestationStatus = (String) SPUtils.get(this, "atteatation_status", "0");
        switch (attestationStatus) {
            case "0":  //未认证，去认证
                dialogMessage = getString(R.string.cant_do_this_before_verify);
                dialogButtonText = getString(R.string.go_attention);
                pendingAction = 2;
                return false;
            case "1":  //审批中，去关注页
                dialogMessage = getString(R.string.after_verify_can_do);
                dialogButtonText = getString(R.string.look_attention);
                pendingAction = 1;
                return false;
            case "3":   //审批驳回，去关注页
                dialogMessage = getString(R.string.error_verify_cant_do);
                dialogButtonText = getString(R.string.look_attention);
                pendingAction = 3;
                return false;
            case "5":  //审批中,变更 去关注页
                dialogMessage = getString(R.string.after_verify_can_do);
                dialogButtonText = getString(R.string.look_attention);
                pendingAction = 5;
                return false;
            case "6":  //审批驳回,变更 去关注页
                dialogMessage = getString(R.string.error_verify_cant_do);
                dialogButtonText = getString(R.string.look_attention);
                pendingAction = 6;
                return false;
            default:
                // Reached for any status not listed above, such as "2" or "4"; a missing
                // "have_pwd" counts as not set.
                if (!(boolean) SPUtils.get(this, "have_pwd", false)) {   //没有设置支付密码
                    dialogMessage = getString(R.string.set_pwd_publish_order);
                    dialogButtonText = getString(R.string.go_setting);
                    pendingAction = 7;
                    return false;
                }
                return true;
        }
    }

    /**
     * Maps each pendingAction code to a screen: 0 to login, 1 and 5 to the status screen with
     * argument 3, 2 to verification, 3 and 6 to the status screen with argument 2, and 7 to
     * password setup. Any other code matches no case and has no effect.
     */
    private void performPendingAction() {
        switch (pendingAction) {
            case 0:    //再登录
                LoginActivity.start(this, null);
                break;
            case 1:
            case 5:  //审批中     去关注页
                SPUtils.put(PublicOrderTypeActivity.this, "return_type", 9);
                AttentionStatusActivity.start(PublicOrderTypeActivity.this, 3);
                break;
            case 2:   //未认证  去认证
                SPUtils.put(PublicOrderTypeActivity.this, "return_type", 9);
                startActivity(new Intent(this, AttestationActivity.class));
                break;
            case 3:   //审批失败
            case 6:   //变更审批失败
                SPUtils.put(PublicOrderTypeActivity.this, "return_type", 9);
                AttentionStatusActivity.start(PublicOrderTypeActivity.this, 2);   //挑选关注页中的审核未通过
                break;
            case 7:  //设置支付密码
                SPUtils.put(PublicOrderTypeActivity.this, "return_type", 9);
                // An empty string is used when no phone is stored, and it is passed on together
                // with mode "2".
                String phone = (String) SPUtils.get(this, "key_phone", "");
                SetPwdActivity.start(this, phone, "2");

        }
    }
}
