/*
 * Shows the invoice qualification audit state for the logged-in user and lets the user change or
 * delete an approved record. loadStatus fetches the record for the stored user_id, hides all
 * status sections on a "0000" reply and hands the entity to showStatus. showStatus reveals the
 * section for status 1, 2 or 3, wires its buttons and mirrors the status into the qualify_status
 * preference. The record loads once from onCreate, again on every later resume and on
 * pull-to-refresh, and deletion goes through a confirmation dialog before deleteQualify runs. Back
 * navigation reopens InvoiceManageActivity unless the is_message_click preference is true, and
 * onDestroy clears that preference.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.qualification;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.OperationDialog;
import com.ralmelin.goodsowner.entity.InvoiceQualifyEntity;
import com.ralmelin.goodsowner.https.api.InvoiceApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.mode.invoicemanage.InvoiceManageActivity;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.TextUtil;
import com.ralmelin.goodsowner.utils.ToastUtil;

/**
 * 审核状态查看界面
 */
public class QualifyStatusActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_next)
    Button tvNext;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv_idcard_no)
    TextView tvIdcardNo;
    @BindView(R.id.create_time_certifing)
    TextView createTimeCertifing;
    @BindView(R.id.layout_certifing)
    LinearLayout layoutCertifing;
    @BindView(R.id.audit_time)
    TextView auditTime;
    @BindView(R.id.deny_reason)
    TextView denyReason;
    @BindView(R.id.create_time_error)
    TextView createTimeError;
    @BindView(R.id.layout_certify_failure)
    LinearLayout layoutCertifyFailure;
    @BindView(R.id.tv_change)
    Button tvChange;
    @BindView(R.id.tv_delete)
    Button tvDelete;
    @BindView(R.id.layout_success)
    LinearLayout layoutSuccess;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    /**
     * Status passed by the caller; it only picks the icon shown before the server reply arrives.
     */
    private int invoiceStatus;
    /**
     * Read from preferences in initView; it is an empty string when no user_id is stored, and that
     * empty value is still sent to the server.
     */
    private String userId;
    /**
     * "1" labels the role as a person; any other value, including the empty default, labels it as
     * a company.
     */
    private String attestationType;
    /**
     * Holds the latest request only; every request is also added to disposables.
     */
    private Disposable disposable;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set false by the first onResume so the load already started in onCreate is not repeated;
     * later resumes reload.
     */
    private boolean firstResume = true;

    /**
     * The status is read back in initView under the same key. If the extra is absent, it is
     * read as 0.
     */
    public static void start(Activity context, int invoiceStatus) {
        Intent starter = new Intent(context, QualifyStatusActivity.class);
        starter.putExtra("invoice_status", invoiceStatus);
        context.startActivity(starter);
    }

    /**
     * Called only after loadStatus has hidden every section, so an unknown status leaves the
     * screen with none of them visible.
     */
    private void showStatus(final InvoiceQualifyEntity data) {
        tvName.setText(TextUtil.encryptCompanyName(data.getCompanyName()));
        tvIdcardNo.setText(TextUtil.encryptIdCard(data.getTaxpayerIdentificationCode()));
        // 待审核
        switch (data.getStatus()) {
            // Each case stores the status as a string under qualify_status, e.g. status 2 stores
            // "2"; a successful delete later overwrites it with "0".
            case 1:
                SPUtils.put(QualifyStatusActivity.this, "qualify_status", "1");
                iv2.setImageResource(R.mipmap.clock);
                layoutCertifing.setVisibility(View.VISIBLE);
                createTimeCertifing.setText(data.getApplyTime());
                break;
            case 2:
                SPUtils.put(QualifyStatusActivity.this, "qualify_status", "2");
                // 通过
                iv2.setImageResource(R.mipmap.certify_success);
                layoutSuccess.setVisibility(View.VISIBLE);
                // setOnClickListener replaces any earlier listener, so repeated loads do not stack
                // handlers, and each click uses the data of the latest reply.
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDelete(data.getId());
                    }
                });
                tvChange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChangeInvoiceQualifyActivity.start(QualifyStatusActivity.this, data);
                    }
                });
                break;
            case 3:
                // 未通过
                SPUtils.put(QualifyStatusActivity.this, "qualify_status", "3");
                iv2.setImageResource(R.mipmap.certify_error);
                layoutCertifyFailure.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.VISIBLE);
                denyReason.setText(data.getDenialReason());
                createTimeError.setText(data.getApplyTime());
                auditTime.setText(data.getManagerTime());
                tvNext.setVisibility(View.VISIBLE);
                tvNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChangeInvoiceQualifyActivity.start(QualifyStatusActivity.this, data);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Each request is also kept in disposables, so onDestroy disposes every pending request.
     */
    private void loadStatus(String id) {
        disposable = RxService.createApi(InvoiceApi.class)
                .getInvoiceQualification(id)
                .compose(RxHelper.<BaseResult<InvoiceQualifyEntity>>handleResult2())
                .subscribe(new Consumer<BaseResult<InvoiceQualifyEntity>>() {
                    @Override
                    public void accept(BaseResult<InvoiceQualifyEntity> invoiceQualifyEntityBaseResult) {
                        if (layoutRefresh != null) {
                            layoutRefresh.finishRefresh();
                        }
                        // Other codes leave the previously shown section untouched; the refresh
                        // indicator has already been stopped above either way.
                        if ("0000".equals(invoiceQualifyEntityBaseResult.code)) {
                            layoutCertifing.setVisibility(View.GONE);
                            tvNext.setVisibility(View.GONE);
                            layoutCertifyFailure.setVisibility(View.GONE);
                            layoutSuccess.setVisibility(View.GONE);
                            InvoiceQualifyEntity data = invoiceQualifyEntityBaseResult.data;
                            showStatus(data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Failures only stop the refresh indicator; nothing is shown and the current
                    // sections stay as they were.
                    @Override
                    public void accept(Throwable throwable) {
                        if (layoutRefresh != null) {
                            layoutRefresh.finishRefresh();
                        }
                    }
                });
        disposables.add(disposable);
    }

    private void deleteQualify(String id) {
        disposable = RxService.createApi(InvoiceApi.class)
                .deleteInvoiceQualify(id).compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        // The server message is shown for every reply, successful or not.
                        ToastUtil.showShortCenter(QualifyStatusActivity.this, result.msg);
                        // On success the stored status is reset and the manage screen is opened;
                        // this activity itself is not finished here.
                        if ("0000".equals(result.code)) {
                            SPUtils.put(QualifyStatusActivity.this, "qualify_status", "0");
                            InvoiceManageActivity.start(QualifyStatusActivity.this);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors from the delete request are swallowed without feedback.
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
        disposables.add(disposable);

    }

    /**
     * The request is sent only from confirm; cancel does nothing.
     */
    private void confirmDelete(final String id) {
        OperationDialog dialog = new OperationDialog(getString(R.string.delete_qulify),
                getString(R.string.sure_delete_qualify), this, null, null);
        dialog.setListener(new OperationDialog.OnOperationListener() {

            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {
                deleteQualify(id);
            }
        });
        dialog.show();
    }

    private void initView() {
        titleContext.setText(getString(R.string.invoice_qualify));
        userId = (String) SPUtils.get(QualifyStatusActivity.this, "user_id", "");
        // The icon chosen here is provisional: showStatus sets its own icon for statuses 1 to 3
        // once the reply arrives.
        invoiceStatus = getIntent().getIntExtra("invoice_status", 0);
        if (invoiceStatus == 1) {
            iv2.setImageResource(R.mipmap.certify_success);
        } else if (invoiceStatus == 2) {
            iv2.setImageResource(R.mipmap.certify_error);
        } else if (invoiceStatus == 3) {
            iv2.setImageResource(R.mipmap.clock);
        }
        attestationType = (String) SPUtils.get(this, "attestation_type", "");
        if ("1".equals(attestationType)) {
            tvRole.setText(getString(R.string.person));
        } else {
            tvRole.setText(getString(R.string.company));
        }
    }

    private void initListeners() {
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // userId is read when the refresh fires, so it is already set by initView even
                // though this listener is registered first.
                loadStatus(userId);
            }
        });
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the flag is absent it defaults to false, so the manage screen opens before
                // finishing; only a true flag skips it.
                if (!(boolean) SPUtils.get(QualifyStatusActivity.this, "is_message_click", (boolean) false)) {
                    startActivity(new Intent(QualifyStatusActivity.this, InvoiceManageActivity.class));
                }
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same rule as the title back button, so both exits behave alike.
        if (!(boolean) SPUtils.get(QualifyStatusActivity.this, "is_message_click", (boolean) false)) {
            startActivity(new Intent(QualifyStatusActivity.this, InvoiceManageActivity.class));
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualify_status);
        // Views must be bound before initListeners and initView run, since both dereference bound
        // fields.
        ButterKnife.bind(this);
        initListeners();
        // initView must run before loadStatus so that userId holds the stored value rather than
        // null.
        initView();
        // Always true here, because the field starts true for each new instance; onResume then
        // clears it.
        if (firstResume) {
            loadStatus(userId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the flag makes the next instance default to opening the manage screen on back.
        SPUtils.remove(this, "is_message_click");
        if (disposable != null) {
            // disposable is also in disposables; disposing an Rx Disposable twice has no further
            // effect.
            disposable.dispose();
        }
        disposables.dispose();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            // Runs when returning from another screen, such as ChangeInvoiceQualifyActivity, so
            // edits made there show up here.
            loadStatus(userId);
        }
    }
}
