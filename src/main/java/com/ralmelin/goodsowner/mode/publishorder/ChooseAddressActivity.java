/*
 * Collects the loading and unloading side of a freight order: two addresses and two dates,
 * gathered into one PublishOrderEntity that is handed to GoodsInfoActivity. On creation it
 * requests the default address of each side from AddressApi. Tapping an address row opens
 * AddressListActivity, and the picked AddressEntity comes back as an EventBus event that
 * chosenType routes to the right side. Date pickers check each date against the other side's date
 * before storing it. Watchers on the four summary texts re-run updateNextButton, so the next
 * button is enabled only once both addresses and both dates are shown.
 */
package com.ralmelin.goodsowner.mode.publishorder;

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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.entity.AddressEntity;
import com.ralmelin.goodsowner.entity.PublishOrderEntity;
import com.ralmelin.goodsowner.https.api.AddressApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.mode.setting.addressmanage.AddressListActivity;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChooseAddressActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.layout_load_address)
    FrameLayout layoutLoadAddress;
    @BindView(R.id.layout_unload_address)
    FrameLayout layoutUnloadAddress;
    @BindView(R.id.iv_start)
    TextView ivStart;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.iv_divider)
    View ivDivider;
    @BindView(R.id.iv_end)
    TextView ivEnd;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.load_time)
    TextView loadTime;
    @BindView(R.id.layout_load_time)
    RelativeLayout layoutLoadTime;
    @BindView(R.id.unload_time)
    TextView unloadTime;
    @BindView(R.id.layout_unload_time)
    RelativeLayout layoutUnloadTime;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.tv_start_city)
    TextView tvStartCity;
    @BindView(R.id.tv_start_detail)
    TextView tvStartDetail;
    @BindView(R.id.tv_end_city)
    TextView tvEndCity;
    @BindView(R.id.tv_end_detail)
    TextView tvEndDetail;

    /**
     * Handles for the two default-address requests, kept so onDestroy can dispose of them; each is
     * overwritten when onStart asks for that side again.
     */
    private Disposable startAddressSubscription;
    private Disposable endAddressSubscription;
    /**
     * Picked dates, null until the matching picker accepts a value. Each picker compares against
     * the other side's date only when that date is set, and the next button reads both.
     */
    private Date loadDate, unloadDate;
    /**
     * Keeps only the day, so the order receives yyyy-MM-dd strings while loadDate and unloadDate
     * keep the full picked time for comparisons.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * One order object filled field by field from the default responses, address events and
     * pickers, then passed on by the next button.
     */
    private PublishOrderEntity publishOrder = new PublishOrderEntity();
    /**
     * Lets onStart skip its first call, since onCreate has just requested both defaults.
     */
    private boolean firstStart = true;
    /**
     * Side the address list was opened for: "1" loading, "2" unloading, null before any address
     * row is tapped; onEvnet uses it to route the returned address.
     */
    private String chosenType;

    public static void start(Activity context) {
        Intent intent = new Intent(context, ChooseAddressActivity.class);
        context.startActivity(intent);
    }

    /**
     * The button starts disabled; updateNextButton takes over once any watched text changes.
     */
    public void initView() {
        titleContext.setText(getString(R.string.order_car));
        btNext.setEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        ButterKnife.bind(this);
        // Registered before any address list can be opened, so returned AddressEntity events reach
        // onEvnet; balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Watchers are attached before loadAddresses, so text set by the default-address responses
        // also refreshes the next button.
        addTextWatchers();
        initView();
        loadAddresses();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposing stops delivery of a still pending default-address response, so its callback
        // does not write to this activity's views after destruction.
        if (endAddressSubscription != null) {
            endAddressSubscription.dispose();
        }
        if (startAddressSubscription != null) {
            startAddressSubscription.dispose();
        }
    }

    /**
     * Receives an address picked in AddressListActivity. With chosenType "2" it fills the
     * unloading views and order fields, including the receipt company; with "1" it fills the
     * loading ones; any other value, null included, leaves everything unchanged. Neither branch
     * touches the street fields that showLoadAddress and showUnloadAddress set.
     */
    @Subscribe
    public void onEvnet(AddressEntity addressEntity) {
        if ("2".equals(chosenType)) {
            tvEndDetail.setText(addressEntity.getName() + " " + addressEntity.getMobile());
            tvEnd.setText(addressEntity.getProvinceName() + " " + addressEntity.getCityName() + " " + addressEntity.getAreaName());
            tvEndCity.setVisibility(View.VISIBLE);
            tvEndCity.setText(addressEntity.getAddress());
            publishOrder.setUnloadAddress(addressEntity.getAddress());
            publishOrder.setUnloadAreaName(addressEntity.getAreaName());
            publishOrder.setUnloadAreaId(addressEntity.getAreaId());
            publishOrder.setUnloadCityName(addressEntity.getCityName());
            publishOrder.setUnloadCityId(addressEntity.getCityId());
            publishOrder.setUnloadProvinceName(addressEntity.getProvinceName());
            publishOrder.setUnloadProvinceId(addressEntity.getProvinceId());
            publishOrder.setUnloadingLat(addressEntity.getLat());
            publishOrder.setUnloadingLng(addressEntity.getLng());
            publishOrder.setUnloadPersonName(addressEntity.getName());
            publishOrder.setUnloadPersonMobile(addressEntity.getMobile());
            publishOrder.setReceiptCompany(addressEntity.getReceiptCompany());
        }
        if ("1".equals(chosenType)) {
            publishOrder.setLoadingAddress(addressEntity.getAddress());
            publishOrder.setLoadingAreaName(addressEntity.getAreaName());
            publishOrder.setLoadingAreaId(addressEntity.getAreaId());
            publishOrder.setLoadingCityName(addressEntity.getCityName());
            publishOrder.setLoadingCityId(addressEntity.getCityId());
            publishOrder.setLoadingProvinceName(addressEntity.getProvinceName());
            publishOrder.setLoadingProvinceId(addressEntity.getProvinceId());
            publishOrder.setLoadingLat(addressEntity.getLat());
            publishOrder.setLoadingLng(addressEntity.getLng());
            publishOrder.setLoadingPersonName(addressEntity.getName());
            publishOrder.setLoadingPersonMobile(addressEntity.getMobile());
            tvStartDetail.setText(addressEntity.getName() + " " + addressEntity.getMobile());
            tvStart.setText(addressEntity.getProvinceName() + " " + addressEntity.getCityName() + " " + addressEntity.getAreaName());
            tvStartCity.setVisibility(View.VISIBLE);
            tvStartCity.setText(addressEntity.getAddress());
        }
    }

    /**
     * After returning from another screen, a side whose province, city and area line is still
     * empty has its default requested again; a side already filled, by default or by event, is
     * left alone.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (firstStart) {
            firstStart = false;
        } else {
            if (TextUtils.isEmpty(tvStart.getText())) {
                loadStartAddress();
            }
            if (TextUtils.isEmpty(tvEnd.getText())) {
                loadEndAddress();
            }
        }
    }

    /**
     * One handler for all six clickable views; the view binding forwards each click here and the
     * id picks the branch.
     */
    @OnClick({R.id.title_back, R.id.layout_load_address, R.id.layout_unload_address, R.id.layout_load_time, R.id.layout_unload_time, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.layout_load_address:
                // The side is recorded before leaving, so onEvnet knows where the returned address
                // belongs; a true flag is also stored under is_choose_address through SPUtils.
                chosenType = "1";
                SPUtils.put(this, "is_choose_address", true);
                AddressListActivity.start(this, "1");
                break;
            case R.id.layout_unload_address:
                chosenType = "2";
                SPUtils.put(this, "is_choose_address", true);
                AddressListActivity.start(this, "2");
                break;
            // Both pickers get a range that starts at the current Calendar and has no end, and a
            // white title background.
            case R.id.layout_load_time:
                // 时间选择器
                TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Refuses a loading date a full day or more after the unloading date. With
                        // unloadDate at T ms, a pick at T + 86,400,000 is refused and one at T +
                        // 86,399,999 is accepted, so a later hour on the same day passes. With no
                        // unloading date yet, any pick is accepted.
                        if (null != unloadDate && unloadDate.getTime() + 1000 * 60 * 60 * 24 <= date.getTime()) {
                            ToastUtil.showShortCenter(ChooseAddressActivity.this, getString(R.string.arrive_time_should_after_start_time));
                        } else {
                            // Setting the text fires its watcher; the same formatted string is
                            // then stored on the order.
                            loadTime.setText(dateFormat.format(date));
                            publishOrder.setLoadingTime(loadTime.getText().toString());
                            loadDate = date;
                        }
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white))
                        .setRangDate(Calendar.getInstance(), null).build();
                timePickerView.setTitleText(getString(R.string.start_time));
                timePickerView.show();
                break;
            case R.id.layout_unload_time:
                // 时间选择器
                TimePickerView timePickerView2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // An unloading date must be strictly later than the loading date in
                        // milliseconds; equal or earlier picks get the same toast. With no loading
                        // date yet, any pick is accepted.
                        if (null != loadDate && date.getTime() <= loadDate.getTime()) {
                            ToastUtil.showShortCenter(ChooseAddressActivity.this, getString(R.string.arrive_time_should_after_start_time));
                        } else {
                            unloadTime.setText(dateFormat.format(date));
                            publishOrder.setUnloadTime(unloadTime.getText().toString());
                            unloadDate = date;
                        }
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white))
                        .setRangDate(Calendar.getInstance(), null).build();
                timePickerView2.setTitleText(getString(R.string.arrive_time));
                timePickerView2.show();
                break;
            case R.id.bt_next:
                // Reached only while the button is enabled, which needs both time texts, and those
                // are set only together with loadDate and unloadDate. The check repeats because
                // the picker rules allow some orders that fail here. For example, unloading picked
                // at T and then loading at T plus one hour passes the one-day rule, but after() is
                // false, so the toast shows.
                if (unloadDate.after(loadDate)) {
                    GoodsInfoActivity.start(this, publishOrder);
                } else {
                    ToastUtil.showShortCenter(ChooseAddressActivity.this, getString(R.string.arrive_time_should_after_start_time));
                }
                break;
        }
    }

    /**
     * If any of the four texts is empty, the button stays disabled and gray; with all four filled
     * it is enabled with the yellow background. Every watcher calls this, so the button tracks the
     * latest state.
     */
    private void updateNextButton() {
        if (TextUtils.isEmpty(tvStart.getText()) || TextUtils.isEmpty(tvEnd.getText())
                || TextUtils.isEmpty(loadTime.getText().toString())
                || TextUtils.isEmpty(unloadTime.getText().toString())) {
            btNext.setEnabled(false);
            btNext.setBackgroundResource(R.drawable.btn_next_gray);
        } else {
            btNext.setEnabled(true);
            btNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
        }
    }

    /**
     * The two requests run independently; either may answer first or not at all.
     */
    private void loadAddresses() {
        loadStartAddress();
        loadEndAddress();
    }

    /**
     * Shows a loading address and copies it into the order. Setting tvStart triggers its watcher.
     * Street name and id are set to empty strings.
     */
    private void showLoadAddress(AddressEntity result){
        tvStartDetail.setText(result.getName() + " " + result.getMobile());
        tvStart.setText(result.getProvinceName() + " " + result.getCityName() + " " + result.getAreaName());
        tvStartCity.setVisibility(View.VISIBLE);
        tvStartCity.setText(result.getAddress());
        publishOrder.setLoadingAddress(result.getAddress());
        publishOrder.setLoadingAreaName(result.getAreaName());
        publishOrder.setLoadingAreaId(result.getAreaId());
        publishOrder.setLoadingCityName(result.getCityName());
        publishOrder.setLoadingCityId(result.getCityId());
        publishOrder.setLoadingProvinceName(result.getProvinceName());
        publishOrder.setLoadingProvinceId(result.getProvinceId());
        publishOrder.setLoadingLat(result.getLat());
        publishOrder.setLoadingLng(result.getLng());
        publishOrder.setLoadingPersonName(result.getName());
        publishOrder.setLoadingPersonMobile(result.getMobile());
        publishOrder.setLoadingStreetName("");
        publishOrder.setLoadingStreetId("");
    }

    /**
     * Requests the default loading address with type "1". Only code "0000" fills the side through
     * showLoadAddress. Other codes and errors leave it empty, which onStart treats as the cue to
     * ask again.
     */
    private void loadStartAddress() {
        startAddressSubscription = RxService.createApi(AddressApi.class)
                .getDefaultAddress("1")
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<AddressEntity>>() {
                    @Override
                    public void accept(BaseResult<AddressEntity> baseResult) {
                        if ("0000".equals(baseResult.code)) {
                            AddressEntity result = baseResult.data;
                            showLoadAddress(result);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // errors are ignored, the address stays empty
                    }
                });
    }

    /**
     * Unloading counterpart of showLoadAddress. It also copies the receipt company and sets both
     * unloading street fields to empty strings.
     */
    private void showUnloadAddress(AddressEntity result){
        tvEndDetail.setText(result.getName() + " " + result.getMobile());
        tvEnd.setText(result.getProvinceName() + " " + result.getCityName() + " " + result.getAreaName());
        tvEndCity.setVisibility(View.VISIBLE);
        tvEndCity.setText(result.getAddress());
        publishOrder.setUnloadAddress(result.getAddress());
        publishOrder.setUnloadAreaName(result.getAreaName());
        publishOrder.setUnloadAreaId(result.getAreaId());
        publishOrder.setUnloadCityName(result.getCityName());
        publishOrder.setUnloadCityId(result.getCityId());
        publishOrder.setUnloadProvinceName(result.getProvinceName());
        publishOrder.setUnloadProvinceId(result.getProvinceId());
        publishOrder.setUnloadingLat(result.getLat());
        publishOrder.setUnloadingLng(result.getLng());
        publishOrder.setUnloadPersonName(result.getName());
        publishOrder.setUnloadPersonMobile(result.getMobile());
        publishOrder.setReceiptCompany(result.getReceiptCompany());
        publishOrder.setUnloadStreetId("");
        publishOrder.setUnloadStreetName("");
    }

    /**
     * Requests the default unloading address through getDefaultAddressOfType with "2". As with
     * loadStartAddress, only "0000" fills the side; anything else leaves it empty for onStart to
     * retry.
     */
    private void loadEndAddress() {
        endAddressSubscription = RxService.createApi(AddressApi.class)
                .getDefaultAddressOfType("2")
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<AddressEntity>>() {
                    @Override
                    public void accept(BaseResult<AddressEntity> baseResult) {
                        if ("0000".equals(baseResult.code)) {
                            AddressEntity result = baseResult.data;
                            showUnloadAddress(result);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // errors are ignored, the address stays empty
                    }
                });

    }

    /**
     * Attaches the same watcher to the two address summaries and the two time texts. Only
     * afterTextChanged acts: it calls updateNextButton on every change, including text set by
     * code.
     */
    private void addTextWatchers() {
        tvStart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        });
        tvEnd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        });
        loadTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        });
        unloadTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        });
    }
}
