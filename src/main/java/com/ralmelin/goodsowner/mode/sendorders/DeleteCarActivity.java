/*
 * Lists the vehicles from VehicleApi.listVehicles in DeleteCarAdapter and keeps the checked ones
 * in step through DeleteCarSelectEvent and a select-all checkbox. checkedCount drives the count
 * label and the delete button color, and a confirmed delete sends the checked ids to
 * VehicleApi.deleteVehicles. onResume and pull-to-refresh call clearCars before loadCars so each
 * new list starts with nothing counted. Loading and deleting use separate Disposable fields, so a
 * reload never cancels a delete request.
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
import com.ralmelin.goodsowner.dialog.OperationDialog;
import com.ralmelin.goodsowner.entity.CarEntity;
import com.ralmelin.goodsowner.event.DeleteCarSelectEvent;
import com.ralmelin.goodsowner.event.CarListChangedEvent;
import com.ralmelin.goodsowner.https.api.VehicleApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.mode.sendorders.adapter.DeleteCarAdapter;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists the vehicles with checkboxes and deletes the checked ones. After a successful delete it
 * posts a CarListChangedEvent so CommonTruckActivity reloads.
 */
public class DeleteCarActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.myoilcard_tv)
    TextView myoilcardTv;
    @BindView(R.id.myoilcard_rl)
    RelativeLayout myoilcardRl;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.headNote)
    TextView headNote;
    @BindView(R.id.choose_number)
    TextView chooseNumber;
    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    @BindView(R.id.note)
    TextView note;
    /**
     * Shared by reference with DeleteCarAdapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<CarEntity> carList = new ArrayList<>();
    private DeleteCarAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Number of checked cars; it sets the count label and, through updateNextButton, the delete
     * button color, and tv_next asks for confirmation only when it is above 0.
     */
    private int checkedCount;
    /**
     * disposable holds the delete request and loadDisposable the list request; both are disposed
     * in onDestroy.
     */
    private Disposable disposable;
    private Disposable loadDisposable;

    @OnClick({R.id.title_back, R.id.checkbox, R.id.tv_next})
    public void onAction(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            // The checkbox has already toggled when this runs: checked sets every car and the
            // count to the list size, so 4 cars give 4, and unchecked sets all to false and the
            // count to 0.
            case R.id.checkbox:
                if (checkbox.isChecked()) {
                    checkedCount = carList.size();
                    updateNextButton();
                    for (CarEntity carEntity : carList) {
                        carEntity.setChecked(true);
                    }
                    chooseNumber.setText(checkedCount + "");
                } else {
                    checkbox.setChecked(false);
                    checkedCount = 0;
                    updateNextButton();
                    chooseNumber.setText(0 + "");
                    for (CarEntity carEntity : carList) {
                        carEntity.setChecked(false);
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_next:
                // With nothing checked only a toast is shown and no dialog opens.
                if (checkedCount > 0) {
                    OperationDialog operationDialog = new OperationDialog(getString(R.string.sure_delete_car), DeleteCarActivity.this);
                    operationDialog.setListener(new OperationDialog.OnOperationListener() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void confirm() {
                            deleteSelectedCars();
                        }
                    });
                    operationDialog.show();
                } else {
                    ToastUtil.showShortCenter(this, getString(R.string.havent_select_publish));
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the send-orders layout; initView hides its note and header and relabels the
        // button as delete.
        setContentView(R.layout.activity_send_orders);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initRefresh();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        titleContext.setText(getString(R.string.delete_car));
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // Touches are consumed while a refresh runs, so rows cannot be ticked while the list is
        // being reloaded.
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        adapter = new DeleteCarAdapter(this, carList);
        recycle.setAdapter(adapter);
        note.setVisibility(View.GONE);
        tvNext.setText(getString(R.string.delete));
        layoutHead.setVisibility(View.GONE);
    }

    /**
     * Changes only the background color; the button stays clickable either way, and onAction
     * checks the count.
     */
    private void updateNextButton() {
        if (checkedCount > 0) {
            tvNext.setBackgroundColor(getResources().getColor(R.color.color_ff7d41));
        } else {
            tvNext.setBackgroundColor(getResources().getColor(R.color.btn_unable));
        }
    }

    /**
     * Resets the list, count, select-all box, count label and button color together so none is
     * left showing a stale selection.
     */
    private void clearCars() {
        carList.clear();
        checkedCount = 0;
        checkbox.setChecked(false);
        chooseNumber.setText(0 + "");
        updateNextButton();
        adapter.notifyDataSetChanged();
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                clearCars();
                loadCars();
            }
        });
    }

    /**
     * checkedCount is not touched here, so callers reset it with clearCars first; the new rows'
     * checked flags come from the response entities.
     */
    private void loadCars() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        loadDisposable = RxService.createApi(VehicleApi.class).listVehicles()
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<List<CarEntity>>>() {
                    @Override
                    public void accept(BaseResult<List<CarEntity>> result) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // Only a "0000" code replaces the list; any other code keeps the current
                        // rows and shows result.msg.
                        if ("0000".equals(result.code)) {
                            carList.clear();
                            if (result.data != null) {
                                carList.addAll(result.data);
                            }
                            myoilcardRl.setVisibility(carList.size() == 0 ? View.VISIBLE : View.GONE);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShortCenter(DeleteCarActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // On failure no message is shown; the empty view appears only if the list
                        // is still empty.
                        myoilcardRl.setVisibility(carList.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }


    /**
     * Builds the request from the checked cars' ids joined with commas, each followed by one, so
     * ids 12 and 15 give "12,15,". The button is made unclickable until the response or error
     * arrives, so a second tap cannot send a second request.
     */
    private void deleteSelectedCars() {
        tvNext.setClickable(false);
        Iterator<CarEntity> iterator = carList.iterator();
        StringBuilder s = new StringBuilder();
        while (iterator.hasNext()) {
            CarEntity carEntity = iterator.next();
            if (carEntity.isChecked()) {
                s.append(carEntity.getId()).append(",");

            }
        }
        // This runs only from the dialog, which opens only when checkedCount is above 0.
        disposable = RxService.createApi(VehicleApi.class).deleteVehicles(s.toString())
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        // The button is re-enabled in both branches; on a non-"0000" code the
                        // screen stays open with the current selection.
                        tvNext.setClickable(true);
                        if ("0000".equals(result.code)) {
                            ToastUtil.showShortCenter(getApplicationContext(), result.msg);
                            // The CarListChangedEvent is posted before finish so the list screen
                            // reloads without its deleted cars.
                            EventBus.getDefault().post(new CarListChangedEvent());
                            finish();
                        } else {
                            ToastUtil.showShortCenter(getApplicationContext(), result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed delete only re-enables the button; the screen and selection
                        // stay as they were.
                        tvNext.setClickable(true);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // EventBus is unregistered before the list is nulled, so no select event reaches a handler
        // with a null list.
        carList = null;
        if (disposable != null) {
            disposable.dispose();
        }
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }

    }

    @Subscribe
    public void onEvent(DeleteCarSelectEvent event) {
        // event.getPosition() is a position in the current carList. Unchecking any single car
        // also clears the select-all box.
        CarEntity carEntity = carList.get(event.getPosition());
        // Checking adds one and unchecking removes one, so with 3 cars after select-all,
        // unchecking one gives 2 and clears the select-all box.
        if (event.isSelected()) {
            carEntity.setChecked(true);
            checkedCount += 1;
            updateNextButton();
            chooseNumber.setText(checkedCount + "");
        } else {
            checkbox.setChecked(false);
            carEntity.setChecked(false);
            checkedCount -= 1;
            updateNextButton();
            chooseNumber.setText(checkedCount + "");
        }

    }

    /**
     * Launches the screen with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, DeleteCarActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        clearCars();
        loadCars();
    }
}
