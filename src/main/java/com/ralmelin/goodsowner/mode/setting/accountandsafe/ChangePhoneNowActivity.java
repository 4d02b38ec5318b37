/*
 * Shows the user's current phone and starts the change-phone flow when the next button is tapped.
 * The stored "attestation_type" chooses the branch. "1" goes straight to TradePwdActivity, and "2"
 * first asks the server about the exemption letter for the phone, then opens one of four
 * disclaimer screens based on the answer. Any other value does nothing. The phone is read once in
 * showPhoneInfo during onCreate and reused by the request.
 */
package com.ralmelin.goodsowner.mode.setting.accountandsafe;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.https.api.UserApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.mode.login.TradePwdActivity;
import com.ralmelin.goodsowner.mode.login.disclaimer.DisclaimerErrorActivity;
import com.ralmelin.goodsowner.mode.login.disclaimer.DisclaimerLetterActivity;
import com.ralmelin.goodsowner.mode.login.disclaimer.DisclaimerStatusActivity;
import com.ralmelin.goodsowner.mode.login.disclaimer.DisclaimerSuccessActivity;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.TextUtil;

public class ChangePhoneNowActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.three_title)
    TextView threeTitle;
    @BindView(R.id.four_title)
    TextView fourTitle;
    @BindView(R.id.bt_next)
    Button btNext;
    /**
     * Set from storage by showPhoneInfo; empty when no phone is stored.
     */
    private String phone;
    private Disposable disposable;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ChangePhoneNowActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_now);
        ButterKnife.bind(this);
        // showPhoneInfo must run before any tap, because it sets phone, which
        // requestDisclaimerStatus reads.
        showPhoneInfo();
        initView();

    }

    @Override
    protected void onResume() {
        // The next-button handler is set again on each resume and replaces the earlier one;
        // attestation_type is read at tap time.
        super.onResume();
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String attestationType = (String) SPUtils.get(ChangePhoneNowActivity.this, "attestation_type", "");
                if ("1".equals(attestationType)) {
                    TradePwdActivity.start(ChangePhoneNowActivity.this, null, "2");
                } else if ("2".equals(attestationType)) {
                    requestDisclaimerStatus(phone);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposes only a subscription that is still live, and does so before the superclass
        // teardown.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Shows a progress indicator and then requests the exemption-letter status. On "0000" the data
     * picks the screen: "0" opens DisclaimerLetterActivity with "2", "1" DisclaimerStatusActivity,
     * "2" DisclaimerSuccessActivity and "3" DisclaimerErrorActivity. Other data, other codes and
     * errors only hide the progress indicator, so the user sees no message.
     */
    private void requestDisclaimerStatus(String phone) {
        CustomProgress.show(this);
        disposable = RxService.createApi(UserApi.class)
                .checkExemptionLetter(phone)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> result) {
                        // Hiding first means the progress indicator is dismissed on every reply,
                        // whichever branch follows.
                        CustomProgress.hideDialog();
                        if ("0000".equals(result.code)) {
                            switch (result.data) {
                                case "0":
                                    DisclaimerLetterActivity.open(ChangePhoneNowActivity.this, phone, "2");
                                    break;
                                case "1":
                                    DisclaimerStatusActivity.open(ChangePhoneNowActivity.this, phone);
                                    break;
                                case "2":
                                    DisclaimerSuccessActivity.start(ChangePhoneNowActivity.this, phone);
                                    break;
                                case "3":
                                    DisclaimerErrorActivity.open(ChangePhoneNowActivity.this, phone);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        CustomProgress.hideDialog();
                    }
                });
    }

    private void initView() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showPhoneInfo() {
        titleContext.setText(getString(R.string.change_phone));
        secondTitle.setText(getString(R.string.change_phone));
        phone = (String) SPUtils.get(ChangePhoneNowActivity.this, "key_phone", "");
        // Fills the you_now_phone_is format string with the result of TextUtil.encryptPhone.
        threeTitle.setText(
                getString(R.string.you_now_phone_is,
                        TextUtil.encryptPhone(
                                phone)));
    }
}
