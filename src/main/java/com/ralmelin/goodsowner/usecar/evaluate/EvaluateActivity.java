/*
 * Lets the user rate a finished vehicle-use order, or view a rating already stored for it. start
 * passes the order in the intent, and onCreate binds the views. initOrderState then picks a mode
 * from the order's appraisal flag. In read-only mode, loadEvaluation fetches the stored rating and
 * showEvaluation fills and locks the form. In edit mode, setupStarListener decides which tag rows
 * are shown, and loadRemainingTime runs a one-second countdown that switches to read-only at zero.
 * submitEvaluation turns checkbox states, text and starLevel into request params, and onDestroy
 * disposes the three Rx subscriptions these flows keep in fields.
 */
package com.ralmelin.goodsowner.usecar.evaluate;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.entity.EvaluateEntity;
import com.ralmelin.goodsowner.entity.EvaluateParams;
import com.ralmelin.goodsowner.entity.UseCarEntity;
import com.ralmelin.goodsowner.https.api.UseCarApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.mode.ordermanager.SuccessActivity;
import com.ralmelin.goodsowner.utils.ToastUtil;
import com.ralmelin.goodsowner.view.StarView;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class EvaluateActivity extends AppCompatActivity {

    @BindView(R.id.star)
    StarView star;
    @BindView(R.id.tv_service_note)
    TextView tvServiceNote;
    @BindView(R.id.rb_attitude)
    CheckBox rbAttitude;
    @BindView(R.id.rv_price)
    CheckBox rvPrice;
    @BindView(R.id.layout_good)
    LinearLayout layoutGood;
    @BindView(R.id.rb_transport_quickly)
    CheckBox rbTransportQuickly;
    @BindView(R.id.rv_service_good)
    CheckBox rvServiceGood;
    @BindView(R.id.layout_good2)
    LinearLayout layoutGood2;
    @BindView(R.id.rb_service_bad)
    CheckBox rbServiceBad;
    @BindView(R.id.rv_transport_slowly)
    CheckBox rvTransportSlowly;
    @BindView(R.id.layout_bad)
    LinearLayout layoutBad;
    @BindView(R.id.et_evaluate)
    EditText etEvaluate;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_title_note)
    TextView tvTitleNote;
    @BindView(R.id.tv_evaluate_status)
    TextView tvEvaluateStatus;
    @BindView(R.id.tv_service_note2)
    TextView tvServiceNote2;
    @BindView(R.id.layout)
    FrameLayout layout;
    // 订单详情
    private UseCarEntity order;
    /**
     * Whole-star rating from 1 to 5, written by the star listener. It stays 0 until the listener
     * first fires, and onClick uses that 0 to refuse submission.
     */
    private int starLevel;
    /**
     * Shared by loadEvaluation and submitEvaluation, so it holds whichever request was started
     * last; onDestroy disposes that one.
     */
    private Disposable detailSubscription;
    /**
     * Request for the remaining rating time; onDestroy disposes it if it is still running.
     */
    private Disposable timeSubscription;
    /**
     * Per-second ticker created once the remaining time arrives. The tick disposes it itself at
     * zero, and onDestroy disposes it if the screen closes first.
     */
    private Disposable countdownSubscription;
    /**
     * Countdown in milliseconds, parsed from the server string and reduced by 1000 on each tick.
     * It can go below zero, so the display clamps it at 0.
     */
    private Long remainingMillis;

    /**
     * Handles both the submit button and the title back area; the ViewBinding class routes their
     * debounced clicks here.
     */
    @OnClick({R.id.bt_next, R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                // starLevel 0 means the listener has not set a rating yet, so the user is asked to
                // pick stars instead of the request being sent.
                if (starLevel == 0) {
                    ToastUtil.showShortCenter(EvaluateActivity.this, getString(R.string.please_choose_star));
                } else {
                    // 提交评价
                    submitEvaluation();
                }

                break;
            case R.id.title_back:
                finish();
                break;
            default:
                break;

        }
    }

    /**
     * Launches the screen with the order stored under the same extra key that onCreate reads back;
     * UseCarEntity must be Parcelable for that read to work.
     */
    public static void start(Context context, UseCarEntity order) {
        Intent starter = new Intent(context, EvaluateActivity.class);
        starter.putExtra("order_detail", order);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        // Must run after setContentView, because the binding looks the views up in the inflated
        // layout; before this call every @BindView field is null.
        ButterKnife.bind(this);
        // Null when the extra is absent, in which case initOrderState does nothing and no request
        // is made.
        order = getIntent().getParcelableExtra("order_detail");
        initOrderState();
    }

    /**
     * Fills one of six tag slots, numbered in display order: 1 and 2 share layoutGood, 3 and 4
     * share layoutGood2, 5 and 6 share layoutBad. An odd slot shows its row and hides the row's
     * second box; an even slot makes that second box visible again. The chosen box is checked and
     * relabelled with s, so its label shows the stored tag rather than its layout text.
     */
    private void setTagText(int i, String s) {
        switch (i) {
            case 1:
                layoutGood.setVisibility(View.VISIBLE);
                rvPrice.setVisibility(View.GONE);
                rbAttitude.setChecked(true);
                rbAttitude.setText(s);
                break;
            case 2:
                layoutGood.setVisibility(View.VISIBLE);
                rvPrice.setVisibility(View.VISIBLE);
                rvPrice.setChecked(true);
                rvPrice.setText(s);
                break;
            case 3:
                layoutGood2.setVisibility(View.VISIBLE);
                rvServiceGood.setVisibility(View.GONE);
                rbTransportQuickly.setChecked(true);
                rbTransportQuickly.setText(s);
                break;
            case 4:
                layoutGood2.setVisibility(View.VISIBLE);
                rvServiceGood.setVisibility(View.VISIBLE);
                rvServiceGood.setChecked(true);
                rvServiceGood.setText(s);
                break;
            case 5:
                layoutBad.setVisibility(View.VISIBLE);
                rvTransportSlowly.setVisibility(View.GONE);
                rbServiceBad.setChecked(true);
                rbServiceBad.setText(s);
                break;
            case 6:
                layoutBad.setVisibility(View.VISIBLE);
                rvTransportSlowly.setVisibility(View.VISIBLE);
                rvTransportSlowly.setChecked(true);
                rvTransportSlowly.setText(s);
                break;
            default:
                break;
        }
    }

    /**
     * Renders a stored rating read-only: star mark, status text and comment text, then every input
     * is disabled, the submit button hidden and star clicks turned off. Only flags equal to 1 take
     * a slot, in a fixed order. Example: goodAttitude 1, costPerformance 0 and fastTransportation
     * 1 put attitude_goods on rbAttitude (slot 1) and transport_quickly on rvPrice (slot 2), so
     * layoutGood shows two boxes.
     */
    private void showEvaluation(EvaluateEntity evaluateEntity) {
        tvTitleNote.setVisibility(View.GONE);
        tvServiceNote.setText(getString(R.string.service_evaluate));
        star.setMark(evaluateEntity.getStarClass());
        // A star class outside 1..5 leaves the status text unchanged.
        switch (evaluateEntity.getStarClass()) {
            case 1:
                tvEvaluateStatus.setText(getString(R.string.very_bad));
                break;
            case 2:
                tvEvaluateStatus.setText(getString(R.string.bad));
                break;
            case 3:
                tvEvaluateStatus.setText(getString(R.string.just_so_so));
                break;
            case 4:
                tvEvaluateStatus.setText(getString(R.string.good));
                break;
            case 5:
                tvEvaluateStatus.setText(getString(R.string.very_good));
                break;
            default:
                break;
        }
        // 没有标签，只有评论内容
        if (evaluateEntity.getCostPerformance() == 0 &&
                evaluateEntity.getFastTransportation() == 0 &&
                evaluateEntity.getGoodAttitude() == 0 &&
                evaluateEntity.getServiceSkills() == 0 &&
                evaluateEntity.getSlowTransportation() == 0 &&
                evaluateEntity.getLicensePlateDisapproval() == 0) {
            // Shown only when all six tag flags are 0; a flag with any other value suppresses it,
            // even one that is not 1 and so adds no tag.
            tvServiceNote2.setVisibility(View.VISIBLE);
        }

        etEvaluate.setText(evaluateEntity.getEvaluate());
        etEvaluate.setEnabled(false);
        rbServiceBad.setEnabled(false);
        rvTransportSlowly.setEnabled(false);
        rbTransportQuickly.setEnabled(false);
        rbAttitude.setEnabled(false);
        rvServiceGood.setEnabled(false);
        rvPrice.setEnabled(false);
        btNext.setVisibility(View.GONE);
        star.setClick(false);
        // Running slot number. There are six flags, so at most six slots are used, which matches
        // setTagText's cases.
        int count = 0;
        if (evaluateEntity.getGoodAttitude() == 1) {
            count = count + 1;
            setTagText(count, getString(R.string.attitude_goods));
        }
        if (evaluateEntity.getCostPerformance() == 1) {
            count = count + 1;
            setTagText(count, getString(R.string.price_good));
        }
        if (evaluateEntity.getFastTransportation() == 1) {
            count = count + 1;
            setTagText(count, getString(R.string.transport_quickly));
        }
        if (evaluateEntity.getLicensePlateDisapproval() == 1) {
            count = count + 1;
            setTagText(count, getString(R.string.service_good));
        }
        if (evaluateEntity.getServiceSkills() == 1) {
            count = count + 1;
            setTagText(count, getString(R.string.service_bad));
        }
        if (evaluateEntity.getSlowTransportation() == 1) {
            count = count + 1;
            setTagText(count, getString(R.string.transport_slowly));
        }

    }

    /**
     * Fetches the remaining rating time for the order. When the code is "0000" and the data is
     * non-empty, it starts a countdown shown in tvTitleNote. Any other code toasts the server
     * message, a failed request toasts a network message, and empty data leaves the title note
     * untouched.
     */
    private void loadRemainingTime(String orderId) {
        timeSubscription = RxService.createApi(UseCarApi.class)
                .getLostTimeById(orderId)
                .compose(RxHelper.<BaseResult<String>>handleResult2())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> result) {
                        if ("0000".equals(result.code)) {
                            // Formatting the millisecond count as a UTC time of day gives its
                            // hours, minutes and seconds with no local offset. Whole days are
                            // printed separately because HH wraps at 24.
                            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss",Locale.CHINA);
                            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                            if (TextUtils.isEmpty(result.data)) {
                                return;
                            }
                            remainingMillis = Long.valueOf(result.data);
                            // interval(0, 1s) ticks at once and then every second; observeOn moves
                            // the callbacks to the main thread, where the views are updated.
                            countdownSubscription = Flowable.interval(0, 1, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long num) {
                                            //这里拿到时间与界面交互
                                            remainingMillis = remainingMillis - 1000;
                                            long shownMillis = Math.max(0L, remainingMillis);
                                            // Example: 90061000 ms left gives 90061000 / 86400000
                                            // = 1 day, and the remaining 3661000 ms formats as
                                            // 01:01:01, so the text reads 01天01:01:01 inside the
                                            // evaluate_time string.
                                            tvTitleNote.setText(getString(R.string.evaluate_time, String.format(Locale.CHINA, "%02d天", shownMillis / 86400000L) + simpleDateFormat.format(shownMillis)));
                                            // At zero the ticker stops itself and the screen
                                            // switches to the stored evaluation; showEvaluation
                                            // then hides the countdown note and locks the form.
                                            if (remainingMillis <= 0) {
                                                if (countdownSubscription != null) {
                                                    countdownSubscription.dispose();
                                                }
                                                titleContext.setText(getString(R.string.evaluate_detail));
                                                loadEvaluation(order.getId());
                                            }
                                        }
                                    })
                                    .doOnComplete(new Action() {
                                        @Override
                                        public void run() {

                                        }
                                    })
                                    .subscribe();
                        } else {
                            ToastUtil.showShortCenter(EvaluateActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtil.showShortCenter(EvaluateActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }

    /**
     * Fetches the stored evaluation for an order id and passes it to showEvaluation on code
     * "0000"; other codes toast the server message, and failures toast a network message. It is
     * used when an already-rated order is opened and when the countdown runs out.
     */
    private void loadEvaluation(String id) {
        detailSubscription = RxService.createApi(UseCarApi.class)
                .getEvaluationByUseCarId(id)
                .compose(RxHelper.<BaseResult<EvaluateEntity>>handleResult2())
                .subscribe(new Consumer<BaseResult<EvaluateEntity>>() {
                    @Override
                    public void accept(BaseResult<EvaluateEntity> result) {
                        if ("0000".equals(result.code)) {
                            EvaluateEntity evaluateEntity = result.data;
                            showEvaluation(evaluateEntity);
                        } else {
                            ToastUtil.showShortCenter(EvaluateActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtil.showShortCenter(EvaluateActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }


    /**
     * Connects the star view in edit mode. Each reported value is rounded up to a whole star: 2.3
     * becomes 3, and anything at or below 1, including 0, becomes 1. The mark is reset when it
     * differed. Ratings 1 and 2 show only the bad-tag row and uncheck the four good boxes; ratings
     * 3 to 5 show both good rows and uncheck the two bad boxes, so a row the listener hides is not
     * left checked. Values above 5 match no branch.
     */
    private void setupStarListener() {
        star.setStarChangeLister(new StarView.StarChangeListener() {
            @Override
            public void onStarChanged(Float starLevel) {
                if (starLevel <= 1) {
                    // The parameter shadows the field, so the field is written through
                    // EvaluateActivity.this.
                    EvaluateActivity.this.starLevel = 1;
                    if (starLevel != 1) {
                        star.setMark(1F);
                    }
                    tvEvaluateStatus.setText(getString(R.string.very_bad));
                    layoutBad.setVisibility(View.VISIBLE);
                    layoutGood.setVisibility(View.GONE);
                    layoutGood2.setVisibility(View.GONE);
                    rbAttitude.setChecked(false);
                    rvPrice.setChecked(false);
                    rvServiceGood.setChecked(false);
                    rbTransportQuickly.setChecked(false);
                } else if (starLevel <= 2) {
                    EvaluateActivity.this.starLevel = 2;
                    if (starLevel != 2) {
                        star.setMark(2F);
                    }
                    tvEvaluateStatus.setText(getString(R.string.bad));
                    layoutBad.setVisibility(View.VISIBLE);
                    layoutGood.setVisibility(View.GONE);
                    layoutGood2.setVisibility(View.GONE);
                    rbAttitude.setChecked(false);
                    rvPrice.setChecked(false);
                    rvServiceGood.setChecked(false);
                    rbTransportQuickly.setChecked(false);
                } else if (starLevel <= 3) {
                    EvaluateActivity.this.starLevel = 3;
                    if (starLevel != 3) {
                        star.setMark(3F);
                    }
                    tvEvaluateStatus.setText(getString(R.string.just_so_so));
                    layoutBad.setVisibility(View.GONE);
                    layoutGood.setVisibility(View.VISIBLE);
                    layoutGood2.setVisibility(View.VISIBLE);
                    rbServiceBad.setChecked(false);
                    rvTransportSlowly.setChecked(false);
                } else if (starLevel <= 4) {
                    EvaluateActivity.this.starLevel = 4;
                    if (starLevel != 4) {
                        star.setMark(4F);
                    }
                    tvEvaluateStatus.setText(getString(R.string.good));
                    layoutBad.setVisibility(View.GONE);
                    layoutGood.setVisibility(View.VISIBLE);
                    layoutGood2.setVisibility(View.VISIBLE);
                    rbServiceBad.setChecked(false);
                    rvTransportSlowly.setChecked(false);
                } else if (starLevel <= 5) {
                    EvaluateActivity.this.starLevel = 5;
                    if (starLevel != 5) {
                        star.setMark(5F);
                    }
                    tvEvaluateStatus.setText(getString(R.string.very_good));
                    layoutBad.setVisibility(View.GONE);
                    layoutGood.setVisibility(View.VISIBLE);
                    layoutGood2.setVisibility(View.VISIBLE);
                    rbServiceBad.setChecked(false);
                    rvTransportSlowly.setChecked(false);
                }
            }
        });
        // Opens the edit form at five stars.
        star.setMark(5F);
    }

    /**
     * An order whose appraisal flag is 1 opens read-only with its stored rating. Any other value
     * opens the form, sets up the star listener and requests the remaining time.
     */
    private void initOrderState() {
        if (order != null) {
            // 已评价
            if (order.getIfAppraise() == 1) {
                titleContext.setText(getString(R.string.evaluate_detail));
                loadEvaluation(order.getId());
            } else {
                titleContext.setText(getString(R.string.evaluate));
                setupStarListener();
                loadRemainingTime(order.getId());
            }
        }
    }

    /**
     * Builds the request: car number and use-car id from the order when it is present, a flag of 1
     * for each checked box, the typed comment and starLevel. On code "0000" it opens
     * SuccessActivity with 1 and finishes; another code toasts the message; a failure only
     * re-enables the button.
     */
    private void submitEvaluation() {
        // Blocks repeat submissions while the request is in flight; both callbacks turn the button
        // back on.
        btNext.setClickable(false);
        EvaluateParams evaluateParams = new EvaluateParams();
        if (order != null) {
            evaluateParams.setCarNo(order.getVehicleNo());
            evaluateParams.setUseCarId(order.getId());
        }
        // Each box sets a fixed flag no matter what label setTagText gave it. rvServiceGood maps
        // to LicensePlateDisapproval and rbServiceBad to ServiceSkills, the same pairs
        // showEvaluation reads back.
        if (rvTransportSlowly.isChecked()) {
            evaluateParams.setSlowTransportation(1);
        }
        if (rvServiceGood.isChecked()) {
            evaluateParams.setLicensePlateDisapproval(1);
        }
        if (rvPrice.isChecked()) {
            evaluateParams.setCostPerformance(1);
        }
        if (rbServiceBad.isChecked()) {
            evaluateParams.setServiceSkills(1);
        }
        if (rbTransportQuickly.isChecked()) {
            evaluateParams.setFastTransportation(1);
        }
        if (rbAttitude.isChecked()) {
            evaluateParams.setGoodAttitude(1);
        }
        evaluateParams.setEvaluate(etEvaluate.getText().toString());
        evaluateParams.setStarClass(starLevel);
        detailSubscription = RxService.createApi(UseCarApi.class)
                .insertEvaluation(evaluateParams)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult value) {
                        btNext.setClickable(true);
                        if ("0000".equals(value.code)) {
                            SuccessActivity.start(EvaluateActivity.this, 1);
                            finish();
                        } else {
                            ToastUtil.showShortCenter(EvaluateActivity.this, value.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        btNext.setClickable(true);
                    }
                });
    }


    /**
     * Disposes any Rx work still in flight so no callback updates views after the activity is
     * gone; a field stays null if its flow never started.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (detailSubscription != null) {
            detailSubscription.dispose();
        }
        if (timeSubscription != null) {
            timeSubscription.dispose();
        }
        if (countdownSubscription != null) {
            countdownSubscription.dispose();
        }
    }
}
