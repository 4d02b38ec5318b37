/*
 * Screen where the user types an enterprise name and may pick a related company from a list loaded
 * from the server, before moving on to the company info step. onCreate binds the views, then
 * bindListeners wires the buttons and opens a reminder dialog, then initView fills the company
 * grid. Tapping a grid item only stages its name and id; the confirm button copies them into
 * etCompanyName and confirmedCompanyId. The next button checks the name length and sends the name
 * to the server, and on success the confirmed id travels with the name to
 * EnterCompanyInfoActivity.
 */
package com.ralmelin.goodsowner.mode.certifycompany;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.CancelDialog;
import com.ralmelin.goodsowner.dialog.KindlyReminderDialog;
import com.ralmelin.goodsowner.dialog.OperationDialog;
import com.ralmelin.goodsowner.entity.CompanyEntity;
import com.ralmelin.goodsowner.https.api.AuthApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.utils.ListenerUtil;
import com.ralmelin.goodsowner.utils.PhoneUtil;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CompanyNameActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_next)
    Button tvNext;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.et_company_name)
    TextView etCompanyName;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.et_company)
    TextView etCompany;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.choose_company_layout)
    LinearLayout chooseCompanyLayout;
    @BindView(R.id.apply_change)
    TextView applyChange;
    @BindView(R.id.layout_relate)
    RelativeLayout layoutRelate;
    /**
     * Backing list shared with companyAdapter. The listCompanies response fills it in place, so
     * the adapter sees new items after notifyDataSetChanged without being replaced.
     */
    private List<CompanyEntity> companyList = new ArrayList<>();
    private CompanySelectAdapter companyAdapter;
    /**
     * Initial selection handed to the adapter; -1 is passed in and this field is not changed
     * afterwards.
     */
    private int selectedIndex = -1;
    private String selectedCompanyName;
    /**
     * 弹窗
     */
    private KindlyReminderDialog confirmDialog;
    /**
     * Holds whichever request was started last, the company list or the name check; onDestroy
     * disposes that one.
     */
    private Disposable disposable;
    /**
     * Id of the grid item last tapped. It becomes confirmedCompanyId only when confirm is pressed,
     * so tapping and then cancelling leaves the confirmed id as it was.
     */
    private String pendingCompanyId;

    /**
     * Stays null until confirm is pressed, and is passed to the next screen as it is, null
     * included.
     */
    private String confirmedCompanyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_name);
        // Views must be bound before bindListeners and initView, which use the bound fields
        // straight away.
        ButterKnife.bind(this);
        bindListeners();
        initView();
    }

    private void initView() {
        titleContext.setText(getString(R.string.company_attestation));
        // The adapter is created only once per activity instance, around the same companyList
        // object.
        if (companyAdapter == null) {
            companyAdapter = new CompanySelectAdapter(CompanyNameActivity.this, companyList, selectedIndex);
        }
        gridView.setAdapter(companyAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Marks the tapped cell in the adapter and redraws the grid, then stages the
                // company: its name is shown in etCompany and its id kept in pendingCompanyId,
                // while etCompanyName is left alone until confirm.
                companyAdapter.setSelectedPosition(position);
                companyAdapter.notifyDataSetChanged();
                CompanyEntity companyEntity = companyList.get(position);
                selectedCompanyName = companyEntity.getCompanyName();
                pendingCompanyId = companyEntity.getId();
                etCompany.setText(selectedCompanyName);
            }
        });
        // Loads the companies once at start and appends them, so the grid shows whatever the
        // server returned. The error consumer does nothing, so after a failure the grid stays
        // empty.
        disposable = RxService.createApi(AuthApi.class).listCompanies().compose(RxHelper.<List<CompanyEntity>>handleResult()).subscribe(new Consumer<List<CompanyEntity>>() {
            @Override
            public void accept(List<CompanyEntity> data) {
                companyList.addAll(data);
                companyAdapter.notifyDataSetChanged();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        });
    }

    private void bindListeners() {
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the cancel button's handler to hide the picker, then commits the staged
                // choice. If nothing was tapped yet, the name set is null, which a TextView shows
                // as empty text, and the id stays null.
                cancel.performClick();
                etCompanyName.setText(selectedCompanyName);
                confirmedCompanyId = pendingCompanyId;
            }
        });

        //初始化下一步监听事件
        ListenerUtil.initCompanyNameListenter(tvNext, ivClear, etName, etCompanyName);

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts characters with spaces removed and accepts 4 to 32. For example "AB C D"
                // becomes "ABCD", length 4, and passes, while "A B C" becomes length 3 and fails.
                // The server call still receives the text with its spaces.
                int length = etName.getText().toString().replace(" ", "").length();
                if (length > 3 && length < 33) {
                    submitCompanyName();
                } else {
                    ToastUtil.showShortCenter(CompanyNameActivity.this, "企业名长度不符合规则");
                }

            }
        });
        //清空
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the clear icon as well as emptying the name field.
                ivClear.setVisibility(View.INVISIBLE);
                etName.setText("");
            }
        });
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        layoutRelate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the company picker over the form and hides the keyboard.
                chooseCompanyLayout.setVisibility(View.VISIBLE);
                hideKeyboard();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCompanyLayout.setVisibility(View.GONE);
            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the picker through the cancel button, so both close controls share one
                // path.
                cancel.performClick();
            }
        });
        applyChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers to call customer service; only confirm places the call, and cancel just
                // closes the dialog.
                OperationDialog operationDialog = new OperationDialog(null, getString(R.string.call_customer), CompanyNameActivity.this, "拨打", null);
                operationDialog.setListener(new OperationDialog.OnOperationListener() {
                    @Override
                    public void confirm() {
                        PhoneUtil.call(CompanyNameActivity.this);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                operationDialog.show();
            }
        });
        // The reminder is shown every time the screen is created. The keyboard for the name field
        // opens only after the user taps the dialog's tv_know button.
        confirmDialog = new KindlyReminderDialog(this, knowClickListener, 2);
        confirmDialog.show();
    }

    /**
     * Initialised with the instance, before onCreate, so it already exists when bindListeners
     * hands it to the dialog. It reads confirmDialog only on click, after that field has been set.
     * Clicks on any other id are ignored.
     */
    private View.OnClickListener knowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_know:
                    confirmDialog.dismiss();
                    showKeyBoardDelayed(etName, CompanyNameActivity.this);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 点击下一步
     */
    private void submitCompanyName() {
        // Sends the raw name text. Code "0000" hands this activity to addPendingActivity, opens
        // the info screen with the name, the confirmed company id and "1", and stores "0" under
        // "first_attention". Any other code shows the server's msg in a notice dialog, and a
        // failed request only shows a network toast.
        disposable = RxService.createApi(AuthApi.class)
                .getEnterpriseByName(etName.getText().toString())
                .compose(RxHelper.<BaseResult>handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult data) {

                        if (data.code.equals("0000")) {
                            addPendingActivity(CompanyNameActivity.this);
                            EnterCompanyInfoActivity.start(CompanyNameActivity.this, etName.getText().toString(), confirmedCompanyId, "1");
                            SPUtils.put(CompanyNameActivity.this, "first_attention", "0");
                        } else if (data.code.equals("0001")) {
                            CancelDialog submitDialog = new CancelDialog(getString(R.string.notice), data.msg, CompanyNameActivity.this, null);
                            submitDialog.show();
                        } else {
                            CancelDialog submitDialog = new CancelDialog(getString(R.string.notice), data.msg, CompanyNameActivity.this, null);
                            submitDialog.show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtil.showShortCenter(CompanyNameActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            // Disposing stops the outstanding request's callbacks from reaching a destroyed
            // activity.
            disposable.dispose();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        hideKeyboard();
    }
}
