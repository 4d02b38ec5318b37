/*
 * Shows the user's vehicle list from VehicleApi.listVehicles in a pull-to-refresh RecyclerView and
 * gates the add and delete actions on login, verification and trade-password flags read through
 * SPUtils. Each load first runs checkVerifyStatus, which sets state, tipText, buttonText and the
 * contentDo button; handleContentDo then routes a contentDo click by that state. onResume resets
 * state to -1, clears the list and reloads, and pull-to-refresh and CarListChangedEvent also
 * reload. The look button opens SendOrderDialog, whose first two options open the add or delete
 * screen only when state is -1 and otherwise show an OperationDialog whose confirm replays the
 * contentDo click.
 */
package com.ralmelin.goodsowner.mode.sendorders;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.OperationDialog;
import com.ralmelin.goodsowner.dialog.SendOrderDialog;
import com.ralmelin.goodsowner.entity.CarEntity;
import com.ralmelin.goodsowner.event.CarSelectEvent;
import com.ralmelin.goodsowner.event.CarListChangedEvent;
import com.ralmelin.goodsowner.event.ChooseOrderEvent;
import com.ralmelin.goodsowner.https.api.VehicleApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.mode.certifycompany.AttentionStatusActivity;
import com.ralmelin.goodsowner.mode.certifycompany.AttestationActivity;
import com.ralmelin.goodsowner.mode.login.LoginActivity;
import com.ralmelin.goodsowner.mode.sendorders.adapter.UsualCarAdapter;
import com.ralmelin.goodsowner.mode.setting.accountandsafe.SetPwdActivity;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommonTruckActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.look)
    LinearLayout look;
    /**
     * Holds the order id from the latest ChooseOrderEvent.
     */
    private String orderId;
    /**
     * The same instance is handed to UsualCarAdapter in initView, so it is always cleared and
     * filled in place and followed by notifyDataSetChanged; assigning a new list would leave the
     * adapter on the old one.
     */
    private ArrayList<CarEntity> carList = new ArrayList<>();
    private UsualCarAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Raised and lowered by CarSelectEvent, and reset to 0 by pull-to-refresh and
     * CarListChangedEvent.
     */
    private int checkedCount;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.myoilcard_tv)
    TextView myoilcardTv;
    @BindView(R.id.myoilcard_rl)
    RelativeLayout myoilcardRl;
    @BindView(R.id.content_do)
    TextView contentDo;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the most recent listVehicles subscription; it is also disposed in onDestroy.
     */
    private Disposable disposable;
    /**
     * Raw value of the "atteatation_status" preference as read by checkVerifyStatus.
     */
    private String verifyStatus;
    private int state = -1; //-1 正常，0 需登录，1 认证中，2 需去认证，3 认证失败，5 认证中，6 认证失败，7 需设置交易密码
    /**
     * tipText and buttonText are the message and button label for the OperationDialog shown when a
     * look-dialog option is blocked by state.
     */
    private String tipText;
    private String buttonText;

    /**
     * Launches the screen with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CommonTruckActivity.class);
        context.startActivity(starter);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        titleContext.setText(getString(R.string.usual_car));
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // Returning true consumes every touch while a refresh is running, so rows cannot be
        // scrolled or tapped while the list is being cleared and reloaded; otherwise touches pass
        // through.
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        // The adapter reads carList directly, which is why every change to the list is followed by
        // notifyDataSetChanged.
        adapter = new UsualCarAdapter(this, carList);
        recycle.setAdapter(adapter);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The count, list and adapter are reset before the request so the old rows
                // disappear at once instead of staying until the response.
                checkedCount = 0;
                carList.clear();
                adapter.notifyDataSetChanged();
                loadCars();
            }
        });
    }

    private void loadCars() {
        // checkVerifyStatus updates state and the contentDo button first; its boolean result is
        // not used, so the vehicle request is sent whatever the status.
        checkVerifyStatus();
        // The listener reads state when clicked, so a click always acts on the state set by the
        // most recent checkVerifyStatus.
        contentDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleContentDo();
            }
        });
        // The field keeps only the latest request, so any earlier one is cancelled here.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = RxService.createApi(VehicleApi.class).listVehicles()
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<List<CarEntity>>>() {
                    @Override
                    public void accept(BaseResult<List<CarEntity>> result) {
                        // refreshLayout is checked because the binding sets the view fields to
                        // null when it is unbound.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // Only a "0000" code replaces the list; any other code keeps the current
                        // rows and shows result.msg.
                        if ("0000".equals(result.code)) {
                            carList.clear();
                            if(result.data != null){
                                carList.addAll(result.data);
                            }
                            // The empty view appears only when the new list is empty, for example
                            // when result.data is null.
                            myoilcardRl.setVisibility(carList.size() == 0 ? View.VISIBLE : View.GONE);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShortCenter(CommonTruckActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // On a failed request carList is left as it was; the adapter is redrawn
                        // and a network message is shown.
                        adapter.notifyDataSetChanged();
                        ToastUtil.showShortCenter(CommonTruckActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }
    /**
     * Returns true only when the user is logged in, the status is none of "0", "1", "3", "5", "6",
     * and "have_pwd" is true; every false branch sets state, tipText and buttonText and shows
     * contentDo. For example, logged in with status "2" and no password gives state 7 and the
     * set_trade_pwd label. The passing branch hides contentDo and leaves state unchanged, so state
     * is -1 there only because onResume set it.
     */
    private boolean checkVerifyStatus() {
        // A missing "is_login" value counts as logged out; any running refresh animation is ended
        // because this branch takes the user elsewhere.
        if(!(boolean)SPUtils.get(CommonTruckActivity.this,"is_login",false)){
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            tipText = getString(R.string.havent_login);
            buttonText = getString(R.string.go_login);
            contentDo.setVisibility(View.VISIBLE);
            contentDo.setText(getString(R.string.go_login));
            state = 0;
            return false;
        }
        // A missing status defaults to "1" and so takes the verifying branch.
        verifyStatus = (String) SPUtils.get(this, "atteatation_status", "1");
        switch (verifyStatus) {
            case "0":
                tipText = getString(R.string.cant_do_this_before_verify);
                buttonText = getString(R.string.go_attention);
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.go_attention));
                state = 2;
                return false;
            case "1":
                tipText = getString(R.string.after_verify_can_do);
                buttonText = getString(R.string.look_attention);
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verifing));
                state = 1;
                return false;
            // Statuses "1" and "5" show the same texts, as do "3" and "6", but keep separate state
            // numbers; handleContentDo still routes each pair the same way.
            case "3":
                tipText = getString(R.string.error_verify_cant_do);
                buttonText = getString(R.string.look_attention);
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verify_error));
                state = 3;
                return false;
            case "5":
                tipText = getString(R.string.after_verify_can_do);
                buttonText = getString(R.string.look_attention);
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verifing));
                state = 5;
                return false;
            case "6":
                tipText = getString(R.string.error_verify_cant_do);
                buttonText = getString(R.string.look_attention);
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verify_error));
                state = 6;
                return false;
            // Every other status string, including unknown ones, reaches the trade-password check.
            default: {
                boolean havePwd = (boolean)SPUtils.get(this, "have_pwd", false);
                if (!havePwd) {
                    tipText = getString(R.string.set_pwd_note);
                    buttonText = getString(R.string.go_setting);
                    contentDo.setVisibility(View.VISIBLE);
                    contentDo.setText(getString(R.string.set_trade_pwd));
                    state = 7;
                    return false;
                }
                contentDo.setVisibility(View.GONE);
            }
            return true;
        }
    }
    /**
     * Routes by the state left by checkVerifyStatus: 0 opens login, 1 and 5 open
     * AttentionStatusActivity with 3, 2 opens AttestationActivity, 3 and 6 open
     * AttentionStatusActivity with 2, and 7 opens SetPwdActivity. Every branch except login first
     * stores "return_type" 6, which onResume removes on return; -1 and any other value do nothing.
     */
    private void handleContentDo() {
        switch (state) {
            case 0:
                LoginActivity.start(this,null);
                break;
            case 1:
            case 5:
                SPUtils.put(this, "return_type", 6);
                AttentionStatusActivity.start(this, 3);
                break;
            case 2:
                SPUtils.put(this, "return_type", 6);
                startActivity(new Intent(this, AttestationActivity.class));
                break;
            case 3:
            case 6:
                SPUtils.put(this, "return_type", 6);
                AttentionStatusActivity.start(this, 2);
                break;
            case 7:
                // The stored phone, or an empty string when none is saved, is passed with the mode
                // "2".
                String phone = (String) SPUtils.get(this,"key_phone","");
                SPUtils.put(this, "return_type", 6);
                SetPwdActivity.start(this, phone,"2"); // 跳转设置支付密码
                break;
            default:
                break;
        }
    }
    @OnClick({R.id.title_back, R.id.look})
    public void onAction(View view){
        switch (view.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.look:
                SendOrderDialog dialog = new SendOrderDialog(CommonTruckActivity.this);

                // The first two options share one fallback: when state is not -1 they show tipText
                // and buttonText instead of opening a screen.
                dialog.setListener(new SendOrderDialog.OptionSelectListener(){
                    @Override
                    public void onFirstOption() {
                        if (state == -1) {
                            // 添加车辆
                            AddCarNoActivity.start(CommonTruckActivity.this);
                        }else {
                            // 状态异常
                            OperationDialog operationDialog = new OperationDialog(null,tipText,CommonTruckActivity.this,buttonText,null);
                            operationDialog.setListener(new OperationDialog.OnOperationListener() {
                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void confirm() {
                                    // Confirm replays the contentDo click, so the dialog uses
                                    // handleContentDo's routing for the current state.
                                    contentDo.performClick();
                                }
                            });
                            operationDialog.show();
                        }

                    }

                    @Override
                    public void onSecondOption() {
                        if (state == -1){
                            // 删除
                            DeleteCarActivity.start(CommonTruckActivity.this);
                        }else{
                            OperationDialog operationDialog = new OperationDialog(null,tipText,CommonTruckActivity.this,buttonText,null);
                            operationDialog.setListener(new OperationDialog.OnOperationListener() {
                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void confirm() {
                                    contentDo.performClick();
                                }
                            });
                            operationDialog.show();
                        }

                    }

                    @Override
                    public void onThirdOption() {
                        // The third option opens SendOrdersActivity whatever the state.
                        SendOrdersActivity.start(CommonTruckActivity.this);
                    }
                });
                dialog.show();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_truck);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering comes before carList is nulled, so no posted event reaches a handler with
        // a null list.
        EventBus.getDefault().unregister(this);
        carList = null;
        if (disposable != null) {
            disposable.dispose();
        }

    }

    /**
     * event.getPosition() is an index into the current carList; an index out of range throws. A
     * repeated event changes checkedCount again, so the count only matches the checked flags when
     * each event arrives once.
     */
    @Subscribe
    public void onEvent(CarSelectEvent event) {
        CarEntity carEntity = carList.get(event.getPosition());
        if (event.isSelected()) {
            carEntity.setChecked(true);
            checkedCount += 1;
        } else {
            carEntity.setChecked(false);
            checkedCount -= 1;
        }

    }

    @Subscribe
    public void onEvent(CarListChangedEvent event) {
        carList.clear();
        checkedCount = 0;
        loadCars();
    }

    @Subscribe
    public void onEvent(ChooseOrderEvent event) {
        orderId = event.getOrderId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SPUtils.remove(this,"return_type");
        carList.clear();
        adapter.notifyDataSetChanged();
        state = -1;
        loadCars();

    }
}
