/*
 * Lets the user choose personal or company verification and then opens the matching entry flow.
 * onCreate requests the phone and camera permissions, binds the views and disables the next
 * button. One click handler covers all four clickable views: the two choices set selectedType and
 * enable next, next starts the chosen flow, and back closes the screen.
 */
package com.ralmelin.goodsowner.mode.certifycompany;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.Manifest;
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
import com.ralmelin.goodsowner.mode.certifyperson.AddCertifyInfoActivity;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class AttestationActivity extends BaseActivity {


    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.iv_personal)
    ImageView ivPersonal;
    @BindView(R.id.rl_personal)
    RelativeLayout rlPersonal;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.iv_company)
    ImageView ivCompany;
    @BindView(R.id.rl_company)
    RelativeLayout rlCompany;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv3)
    TextView tv3;

    private Disposable disposable;
    /**
     * 0 means nothing chosen yet, 1 personal, 2 company; only the row clicks change it.
     */
    int selectedType = 0;

    public static void start(Activity context) {
        Intent intent = new Intent(context, AttestationActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attestation);

        // Runs before ButterKnife.bind, because it touches no views.
        requestPermissions();

        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void requestPermissions() {

        // requestEach reports each permission separately; the subscription is kept so onDestroy
        // can dispose it.
        disposable = new RxPermissions(this)
                .requestEach(Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            // 权限已授予
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 权限被拒绝，但未勾选“不再询问”
                        } else {
                            // 权限被拒绝，并勾选了“不再询问”
                        }
                    }
                });
    }

    public void initView() {
        titleContext.setText("实名认证");
        // Stays disabled until a row is chosen, so next cannot start a flow while selectedType is
        // 0.
        tvNext.setEnabled(false);
    }


    @OnClick({R.id.rl_personal, R.id.rl_company, R.id.tv_next, R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_personal:
                selectedType = 1;
                ivPersonal.setVisibility(View.VISIBLE);
                ivCompany.setVisibility(View.GONE);
                tvNext.setEnabled(true);
                tvNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
                break;
            case R.id.rl_company:
                ivCompany.setVisibility(View.VISIBLE);
                ivPersonal.setVisibility(View.GONE);
                selectedType = 2;
                tvNext.setEnabled(true);
                tvNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
                break;
            case R.id.tv_next:
                addPendingActivity(AttestationActivity.this);
                // Only the personal path writes "first_attention" = "0"; the company path writes
                // nothing.
                if (selectedType == 1) {
                    SPUtils.put(this,"first_attention","0");
                    AddCertifyInfoActivity.launch(AttestationActivity.this);
                } else if (selectedType == 2) {
                    // The company path starts CompanyNameActivity with a plain intent that carries
                    // no extras.
                    startActivity(new Intent(AttestationActivity.this, CompanyNameActivity.class));
                }

                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

}
