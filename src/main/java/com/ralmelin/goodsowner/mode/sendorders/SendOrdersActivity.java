/*
 * Lets a goods owner tick vehicles from a list loaded from the server and dispatch them to an
 * order chosen on another screen. onCreate binds the views, registers on the EventBus, sets up the
 * list and pull-to-refresh, then starts the first load. onResume reruns checkVerifyStatus, so
 * statusCode and the dialog text follow the stored login, verification and password state. Tapping
 * the header either opens order choice or shows a dialog that routes through jumpByStatus.
 * Selection lives both in each CarEntity's checked flag and in selectedCount, which drives the
 * count label and the next button; submitOrder sends the checked vehicles that have a driver to
 * the orderId delivered by ChooseOrderEvent.
 */
package com.ralmelin.goodsowner.mode.sendorders;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.ralmelin.goodsowner.event.CarSelectEvent;
import com.ralmelin.goodsowner.event.CarListChangedEvent;
import com.ralmelin.goodsowner.event.ChooseOrderEvent;
import com.ralmelin.goodsowner.dialog.OperationDialog;
import com.ralmelin.goodsowner.entity.CarEntity;
import com.ralmelin.goodsowner.https.api.VehicleApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.mode.certifycompany.AttentionStatusActivity;
import com.ralmelin.goodsowner.mode.certifycompany.AttestationActivity;
import com.ralmelin.goodsowner.mode.login.LoginActivity;
import com.ralmelin.goodsowner.mode.sendorders.adapter.SendOrderAdapter;
import com.ralmelin.goodsowner.mode.setting.accountandsafe.SetPwdActivity;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SendOrdersActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.head_note)
    TextView headNote;
    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.myoilcard_tv)
    TextView myoilcardTv;
    @BindView(R.id.myoilcard_rl)
    RelativeLayout myoilcardRl;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.choose_number)
    TextView chooseNumber;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Handed to SendOrderAdapter in initView, then cleared and refilled in place rather than
     * replaced, so the adapter and this activity work on the same instance.
     */
    private ArrayList<CarEntity> carList = new ArrayList<>();
    private String orderId;
    /**
     * Message and button text that checkVerifyStatus writes for the dialog shown when the header
     * is tapped while statusCode is not -1.
     */
    private String dialogContent;
    private String dialogButton;
    private String attestationStatus;
    // -1 when the user may choose an order, otherwise the reason a dialog is shown instead
    private int statusCode = -1;
    /**
     * Count shown in chooseNumber and tested by the next button; select-all, refresh,
     * CarSelectEvent and CarListChangedEvent each update it together with the label and the button
     * colour.
     */
    private int selectedCount;
    private SendOrderAdapter orderAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * disposable belongs to the dispatch request and loadDisposable to the list load, so a new
     * load cancels only the previous load.
     */
    private Disposable disposable;
    private Disposable loadDisposable;

    /**
     * Starts the screen with no extras; the success screen also uses it to come back here.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, SendOrdersActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns true only when the user is logged in, the stored status is none of "0", "1", "3",
     * "5" or "6", and a password is flagged. Every other path stores dialog text and a code and
     * returns false. Example: logged in with status "5" gives the after_verify_can_do text, the
     * look_attention button and statusCode 5. onResume ignores the return value, because the
     * fields it sets are what the header click reads.
     */
    private boolean checkVerifyStatus() {
        if (!(boolean) SPUtils.get(this, "is_login", false)) {
            // A logged-out user also ends any refresh or load-more animation that is still
            // running.
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            dialogContent = getString(R.string.havent_login);
            dialogButton = getString(R.string.go_login);
            statusCode = 0;
            return false;
        } else {
            // With nothing stored the status reads as "0", so an unset status takes the
            // not-yet-verified branch.
            attestationStatus = (String) SPUtils.get(this, "atteatation_status", "0");
            switch (attestationStatus) {
                case "0":
                    dialogContent = getString(R.string.cant_do_this_before_verify);
                    dialogButton = getString(R.string.go_attention);
                    statusCode = 2;
                    return false;
                case "1":
                case "5":
                    dialogContent = getString(R.string.after_verify_can_do);
                    dialogButton = getString(R.string.look_attention);
                    // "1" and "5" share a message but keep separate codes; jumpByStatus handles
                    // both alike.
                    statusCode = TextUtils.equals("1", attestationStatus)?1:5;
                    return false;
                case "3":
                case "6":
                    dialogContent = getString(R.string.error_verify_cant_do);
                    dialogButton = getString(R.string.look_attention);
                    statusCode = TextUtils.equals("3", attestationStatus)?3:6;
                    return false;
                // Any other status string reaches this branch, and the password flag then decides
                // between code 7 and -1.
                default:
                    if (!(boolean) SPUtils.get(this, "have_pwd", false)) {
                        dialogContent = getString(R.string.set_pwd_note);
                        dialogButton = getString(R.string.go_setting);
                        statusCode = 7;
                        return false;
                    } else {
                        statusCode = -1;
                        return true;
                    }
            }
        }
    }

    /**
     * Acts on the statusCode left by the last checkVerifyStatus; -1 or any unknown code does nothing.
     * Every target except login stores return_type 7 first, and onResume removes it again when
     * this screen returns.
     */
    private void jumpByStatus() {
        switch (statusCode) {
            case 0:
                LoginActivity.start(this, null);
                break;
            case 1:
            case 5:
                SPUtils.put(this, "return_type", 7);
                AttentionStatusActivity.start(this, 3);
                break;
            case 2:
                SPUtils.put(this,"return_type", 7);
                Intent intent = new Intent(this, AttestationActivity.class);
                startActivity(intent);
                break;
            case 3:
            case 6:
                SPUtils.put(this, "return_type", 7);
                AttentionStatusActivity.start(this, 2);
                break;
            case 7:
                SPUtils.put(this, "return_type", 7);
                // Passes the stored phone number, or an empty string when none is stored.
                SetPwdActivity.start(this, (String) SPUtils.get(this, "key_phone", ""), "2");
                break;
            default:
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        titleContext.setText(getString(R.string.send_order));
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // Swallow list touches while a refresh is running
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the list neither scrolls nor takes taps
                // until the layout leaves the Refreshing state.
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        orderAdapter = new SendOrderAdapter(this, carList);
        recycle.setAdapter(orderAdapter);
    }

    /**
     * A pull resets the whole selection and reloads. Load-more is closed at once because one
     * listVehicles call returns the full list.
     */
    private void initRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Counter, label, button colour and select-all box are reset together so they
                // match the emptied list.
                selectedCount = 0;
                updateNextButtonColor();
                chooseNumber.setText("0");
                checkbox.setChecked(false);
                carList.clear();
                loadCarList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Changes only the colour; the next-button branch of onAction checks selectedCount again
     * itself.
     */
    private void updateNextButtonColor() {
        if (selectedCount > 0) {
            tvNext.setBackgroundColor(getResources().getColor(R.color.color_ff7d41));
        } else {
            tvNext.setBackgroundColor(getResources().getColor(R.color.btn_unable));
        }
    }

    /**
     * Appends results to carList rather than replacing them. Each caller (onCreate, onRefresh and
     * the CarListChangedEvent handler) clears the list first, so the list ends up holding one
     * fresh copy.
     */
    private void loadCarList(){
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        loadDisposable = RxService.createApi(VehicleApi.class)
                .listVehicles()
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<List<CarEntity>>>() {
                    @Override
                    public void accept(BaseResult<List<CarEntity>> result) {
                        // Both animations are stopped whatever the result; the error handler below
                        // does the same.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // "0000" marks success. On any other code the server message is toasted
                        // and the list is left as it was.
                        if ("0000".equals(result.code)) {
                            if (result.data != null) {
                                carList.addAll(result.data);
                            }
                            // A successful reply with null or empty data leaves the list empty,
                            // which shows the myoilcardRl placeholder instead of rows.
                            if (carList.size() == 0) {
                                myoilcardRl.setVisibility(View.VISIBLE);
                            }else {
                                myoilcardRl.setVisibility(View.GONE);
                            }
                            orderAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShortCenter(SendOrdersActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed request only stops the animations; no message is shown and the
                        // list stays as the caller cleared it.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Sends only entities that are both checked and have a bound driver, because select-all marks
     * every row checked. Example: five rows, three with drivers, after select-all gives three ids.
     */
    private void submitOrder(){
        Iterator<CarEntity> iterator = carList.iterator();
        ArrayList<String> ids = new ArrayList<>();
        while (iterator.hasNext()){
            CarEntity entity = iterator.next();
            if (!TextUtils.isEmpty(entity.getBindDriverUserId()) && entity.isChecked()){
                ids.add(entity.getId());
            }
        }
        // orderId is set only by a ChooseOrderEvent, so nothing is sent until an order is chosen.
        if (TextUtils.isEmpty(orderId)){
            ToastUtil.showShortCenter(
                    this,
                    getString(R.string.please_choose_publish_order)
            );
            return;
        }
        // Turned off for the duration of the request so a second tap cannot dispatch twice; both
        // callbacks turn it back on.
        tvNext.setClickable(false);
        disposable = RxService.createApi(VehicleApi.class)
                      .dispatchVehicles(orderId,ids)
                      .compose(RxHelper.handleResult2())
                      .subscribe(new Consumer<BaseResult>() {
                          @Override
                          public void accept(BaseResult baseResult) {
                              tvNext.setClickable(true);
                              if ("0000".equals(baseResult.code)){
                                  // The server message becomes the success screen's detail text.
                                  // This screen then finishes, and the success screen reopens a
                                  // new one when the user leaves it.
                                  SendOrdersSuccessActivity.start(SendOrdersActivity.this, baseResult.msg);
                                  SendOrdersActivity.this.finish();
                              } else {
                                  ToastUtil.showShortCenter(
                                          SendOrdersActivity.this.getApplicationContext(),
                                          baseResult.msg
                                  );
                              }
                          }
                      }, new Consumer<Throwable>() {
                          @Override
                          public void accept(Throwable throwable) {
                              tvNext.setClickable(true);
                          }
                      });
    }

    /**
     * One handler for all four bound clicks, branching on the view id.
     */
    @OnClick({R.id.title_back, R.id.checkbox, R.id.layout_head, R.id.tv_next})
    public void onAction(View view){
        OperationDialog dialog;
        switch (view.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.checkbox:
                // A CheckBox toggles itself before the click reaches this handler, so isChecked is
                // already the new state.
                if (checkbox.isChecked()){
                    selectedCount = 0;
                    Iterator<CarEntity> iterator = carList.iterator();
                    while (iterator.hasNext()){
                        CarEntity next = iterator.next();
                        // Every row is marked checked, but only rows with a bound driver are
                        // counted. Example: three of five rows have drivers, so the label reads
                        // "3".
                        if (!TextUtils.isEmpty(next.getBindDriverUserId())){
                            selectedCount++;
                        }
                        next.setChecked(true);
                    }
                    chooseNumber.setText(selectedCount + "");
                    updateNextButtonColor();
                } else {
                    checkbox.setChecked(false);
                    selectedCount = 0;
                    updateNextButtonColor();
                    chooseNumber.setText("0");
                    Iterator<CarEntity> iterator = carList.iterator();
                    while (iterator.hasNext()){
                        iterator.next().setChecked(false);
                    }
                }
                // Redraws every row so they show the new checked flags.
                if(orderAdapter != null){
                    orderAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.layout_head:
                 // -1 means the last checkVerifyStatus passed; otherwise the stored dialog leads, on
                 // confirm, to the screen jumpByStatus picks.
                 if (statusCode == -1){
                     ChooseOrderActivity.start(this);
                 } else {
                     dialog = new OperationDialog(null,dialogContent,this, dialogButton, null);
                     dialog.setListener(new OperationDialog.OnOperationListener() {
                         @Override
                         public void confirm() {
                             jumpByStatus();
                         }
                         @Override
                         public void cancel() {

                         }
                     });
                     dialog.show();
                 }
                break;
            case R.id.tv_next:
                // The confirmation dialog appears only once at least one vehicle is counted;
                // submitOrder runs only after confirm.
                if (selectedCount <= 0){
                    ToastUtil.showShortCenter(this, getString(R.string.havent_select_publish));
                } else {
                    dialog = new OperationDialog(getString(R.string.sure_send_order), this);
                    dialog.setListener(new OperationDialog.OnOperationListener() {
                        @Override
                        public void confirm() {
                            submitOrder();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_orders);
        ButterKnife.bind(this);
        // Stays registered until onDestroy, so events posted from ChooseOrderActivity or the
        // adapter reach this activity while another screen is on top.
        EventBus.getDefault().register(this);
        initView();
        initRefresh();
        // loadCarList appends, so the list is emptied before the first load.
        carList.clear();
        loadCarList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering comes before nulling carList so that the event handlers, which index into
        // carList, stop first.
        EventBus.getDefault().unregister(this);
        carList = null;
        if (disposable != null) {
            // Disposes the last submit request; the last list load is held separately.
            disposable.dispose();
        }
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
    }

    @Subscribe
    public void onEvent(CarSelectEvent event) {
        CarEntity car = carList.get(event.getPosition());
        if (event.isSelected()) {
            car.setChecked(true);
            selectedCount++;
            updateNextButtonColor();
            chooseNumber.setText(selectedCount + "");
        } else {
            checkbox.setChecked(false);
            car.setChecked(false);
            selectedCount--;
            updateNextButtonColor();
            chooseNumber.setText(selectedCount + "");
        }
    }

    @Subscribe
    public void onEvent(CarListChangedEvent event) {
        // Clears the list and the selection count, then reloads directly rather than through the
        // refresh layout.
        carList.clear();
        selectedCount = 0;
        updateNextButtonColor();
        chooseNumber.setText("0");
        loadCarList();
    }

    @Subscribe
    public void onEvent(ChooseOrderEvent event){
        // The chosen order id is kept as the orderId that submitOrder sends.
        orderId = event.getOrderId();
        // The header text switches to have_choose once an order has been picked.
        headNote.setText(getString(R.string.have_choose));
    }

    @Override
    protected void onResume() {
        super.onResume();
        SPUtils.remove(this, "return_type");
        checkVerifyStatus();
    }
}
