/*
 * Shows the details of one vehicle, identified by the car id passed in the starting intent, and
 * dispatches that vehicle to an order the user picks. onCreate binds the views, registers with
 * EventBus and calls initListeners, which reads the id and fetches the vehicle through VehicleApi;
 * showCarInfo then fills in the views. Tapping the header opens ChooseOrderActivity, and a
 * ChooseOrderEvent received in onEvent records the chosen orderId. The next button confirms with a
 * dialog and then calls sendOrder. Both requests add their subscriptions to disposables, and
 * onDestroy disposes them and unregisters from EventBus.
 */
package com.ralmelin.goodsowner.mode.sendorders;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.CancelDialog;
import com.ralmelin.goodsowner.dialog.OperationDialog;
import com.ralmelin.goodsowner.entity.CarInfoEntity;
import com.ralmelin.goodsowner.event.ChooseOrderEvent;
import com.ralmelin.goodsowner.https.api.VehicleApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 货主调度车辆
 */

public class DriverInfoActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.head_note)
    TextView headNote;
    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.car_no)
    TextView carNo;
    @BindView(R.id.car_type)
    TextView carType;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.car_info)
    TextView carInfo;
    @BindView(R.id.order_number_note)
    TextView orderNumberNote;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.money_note)
    TextView moneyNote;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.money_note2)
    TextView moneyNote2;
    @BindView(R.id.goods_info_note)
    TextView goodsInfoNote;
    @BindView(R.id.goods_info)
    TextView goodsInfo;
    @BindView(R.id.transport_bill)
    TextView transportBill;
    @BindView(R.id.transport_no)
    TextView transportNo;
    @BindView(R.id.time_note)
    TextView timeNote;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.layout_road_no)
    ConstraintLayout layoutRoadNo;
    @BindView(R.id.permit_info)
    TextView permitInfo;

    /**
     * disposable holds only the latest request, while disposables collects every request so that
     * onDestroy can cancel all of them.
     */
    private Disposable disposable;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * carId comes from the intent extra and orderId from the last ChooseOrderEvent; sendOrder
     * reads both.
     */
    private String carId;
    private String orderId;

    /**
     * The "car_id" key must match the one read back in initListeners.
     */
    public static void start(Context context, String carId) {
        Intent intent = new Intent(context, DriverInfoActivity.class);
        intent.putExtra("car_id", carId);
        context.startActivity(intent);
    }

    /**
     * With null data, all views keep their layout text. orderNumber shows the colour and money
     * shows the dimensions, for example length 9.6, width 2.3 and height 2.5 give "9.6*2.3*2.5".
     */
    private void showCarInfo(CarInfoEntity carInfoEntity) {

        if (carInfoEntity == null) {
            return;
        }

        carNo.setText(carInfoEntity.getVehicleNo());
        carType.setText(carInfoEntity.getType());
        orderNumber.setText(carInfoEntity.getColor());
        money.setText(carInfoEntity.getLength() + "*" + carInfoEntity.getWidth() + "*" + carInfoEntity.getHeight());
        // A trailing ".0" is dropped before the unit is added, so "1500.0" shows "1500kg", while
        // "1500.5" shows "1500.5kg".
        if(carInfoEntity.getCapacity().endsWith(".0")){
            goodsInfo.setText(carInfoEntity.getCapacity().replace(".0","") + "kg");
        }else {
            goodsInfo.setText(carInfoEntity.getCapacity() + "kg");
        }
        // With no permit number, the whole permit block is hidden, and the return also leaves
        // transportNo and time untouched.
        if (TextUtils.isEmpty(carInfoEntity.getRoadTransportPermitNo())) {
            layoutRoadNo.setVisibility(View.GONE);
            return;
        }
        transportNo.setText(carInfoEntity.getRoadTransportPermitNo());
        // The validity range is shown as the get time, a tilde, then the lose time; it is only
        // shown when the get time is present.
        if (!TextUtils.isEmpty(carInfoEntity.getPermitGetTime())) {
            time.setText(carInfoEntity.getPermitGetTime() + "~" + carInfoEntity.getPermitLoseTime());
        }

    }

    private void loadCarInfo(String carId) {
        // This replaces the disposable field and also adds it to disposables, which onDestroy
        // disposes.
        disposable = RxService.createApi(VehicleApi.class)
                .getVehicleById(carId)
                .compose(RxHelper.<BaseResult<CarInfoEntity>>handleResult2())
                .subscribe(new Consumer<BaseResult<CarInfoEntity>>() {
                    @Override
                    public void accept(BaseResult<CarInfoEntity> result) {
                        // "0000" is the success code; on any other code the server's message is
                        // shown as a toast.
                        if ("0000".equals(result.code)) {
                            showCarInfo(result.data);
                        } else {
                            ToastUtil.showShortCenter(DriverInfoActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // errors are ignored
                    }
                });
        disposables.add(disposable);
    }

    private void initListeners() {
        // The extra is passed to loadCarInfo and later to sendOrder exactly as read, so a start
        // without start() leaves carId null.
        carId = getIntent().getStringExtra("car_id");
        loadCarInfo(carId);

        // orderId is set only by onEvent, so a ChooseOrderEvent must arrive before the next button
        // will dispatch.
        layoutHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseOrderActivity.start(DriverInfoActivity.this);
            }
        });

        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no orderId, the user only sees a notice and nothing is sent. Otherwise
                // sendOrder runs only after the user confirms the dialog.
                if (TextUtils.isEmpty(orderId)) {
                    CancelDialog dialog = new CancelDialog(getString(R.string.need_a_publish_order), DriverInfoActivity.this);
                    dialog.show();
                }else {
                    OperationDialog d = new OperationDialog(getString(R.string.sure_send_order),
                            DriverInfoActivity.this);
                    d.setListener(new OperationDialog.OnOperationListener() {
                        @Override
                        public void confirm() {
                            sendOrder();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    d.show();
                }
            }
        });
    }

    private void sendOrder() {
        //car_id 汽车id
        //orderId 标识
        ArrayList<String> list = new ArrayList<>();
        // The API takes a list of vehicle ids, but this screen always sends a one-element list
        // with its own car.
        list.add(carId);

        disposable = RxService.createApi(VehicleApi.class)
                .dispatchVehicles(orderId, list)
                .compose(RxHelper.<BaseResult>handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                               @Override
                               public void accept(BaseResult result) {
                                   // The server message from the dispatch response is handed to
                                   // the success screen.
                                   if ("0000".equals(result.code)) {
                                       //跳转到派单成功页面
                                       SendOrdersSuccessActivity.start(DriverInfoActivity.this, result.msg);
                                   } else {
                                       // The application context is used for the toast, so it does
                                       // not depend on this activity still being shown.
                                       ToastUtil.showShortCenter(DriverInfoActivity.this.getApplicationContext(), result.msg);
                                   }
                               }
                           }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // errors are ignored
                            }
                        }
                );
        disposables.add(disposable);
    }

    private void initTitle() {
        titleContext.setText(getString(R.string.car_info));
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which looks up views in that layout,
        // and bind must come before initTitle and initListeners, which use the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_info);
        // Registered here and unregistered in onDestroy, so onEvent only runs while the activity
        // exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initTitle();
        initListeners();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The field's current subscription is also inside disposables, so this extra dispose only
        // repeats a cancellation that the next line also performs.
        if (disposable != null) {
            disposable.dispose();
        }
        // Once the composite is disposed, a request that finishes later no longer reaches
        // showCarInfo or the toasts.
        disposables.dispose();
    }

    /**
     * Each ChooseOrderEvent overwrites the previous one, and the latest is the one sendOrder
     * dispatches. headNote is set here, so events must be posted on the main thread.
     */
    @Subscribe
    public void onEvent(ChooseOrderEvent event) {
        // Only the id is kept; headNote shows a fixed "chosen" text, not the order itself.
        this.orderId = event.getOrderId();
        headNote.setText(getString(R.string.have_choose));
    }
}
