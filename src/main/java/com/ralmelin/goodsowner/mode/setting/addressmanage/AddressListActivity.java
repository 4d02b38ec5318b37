/*
 * Shows the user's addresses of one type, load or unload, in a swipeable list. The list is filled
 * from AddressApi on every resume and on pull-to-refresh. The addresses list is shared by
 * reference with AddressAdapter, so each network callback edits it in place and then notifies the
 * adapter. Swiping a row reveals a delete item; after a confirm dialog it calls the delete API and
 * drops the row when the server answers with code "0000". In choose mode, tapping a row posts that
 * AddressEntity on the default EventBus and closes the screen, and when a code was given the row's
 * city id must match it.
 */
package com.ralmelin.goodsowner.mode.setting.addressmanage;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.CancelDialog;
import com.ralmelin.goodsowner.dialog.OperationDialog;
import com.ralmelin.goodsowner.entity.AddressEntity;
import com.ralmelin.goodsowner.https.api.AddressApi;
import com.ralmelin.goodsowner.https.htttpUtils.ApiException;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressListActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.no_bank_card)
    RelativeLayout noBankCard;
    @BindView(R.id.recycle)
    SwipeRecyclerView recycle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    private LinearLayoutManager layoutManager;
    private AddressAdapter adapter;
    /**
     * Never reassigned, because the adapter holds this same instance; clear and addAll keep the
     * two in step.
     */
    private List<AddressEntity> addresses = new ArrayList<>();
    /**
     * Recorded just before the add screen opens and passed to it as the third argument.
     */
    private boolean isListEmpty;
    /**
     * Holds only the most recent request; the earlier ones are reached through disposables.
     */
    private Disposable disposable;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Read once in initHeader from shared preferences.
     */
    private boolean chooseMode;
    /**
     * "1" selects load addresses; any other value, including null, is treated as unload.
     */
    private String addressType;
    /**
     * Optional; when it is empty, choose mode accepts any row.
     */
    private String addressCode;


    /**
     * Opens the list without a city code, so in choose mode any row can be picked.
     */
    public static void start(Activity activity, String addressType) {
        Intent intent = new Intent(activity, AddressListActivity.class);
        intent.putExtra("address_type", addressType);
        activity.startActivity(intent);
    }

    /**
     * addressCode is later compared with the cityId of the tapped row.
     */
    public static void startWithCode(Activity activity, String addressType, String addressCode) {
        Intent intent = new Intent(activity, AddressListActivity.class);
        intent.putExtra("address_type", addressType);
        intent.putExtra("address_code", addressCode);
        activity.startActivity(intent);
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_88);
            SwipeMenuItem menuItem = new SwipeMenuItem(AddressListActivity.this);
            menuItem.setBackgroundColor(getResources().getColor(R.color.color_ff7d41));
            // Height MATCH_PARENT makes the item as tall as the row; the width comes from the
            // dp_88 dimension.
            menuItem.setText("删除").setTextColor(Color.WHITE).setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(menuItem);
        }
    };


    private void deleteAddress(final int position) {
        // The id is read from the current list when the call is made, using the position captured
        // when the menu item was clicked.
        disposable = RxService.createApi(AddressApi.class).deleteAddress(addresses.get(position).getId())
                .compose(RxHelper.handleResult2()).subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult httpResult) {
                        // Hides the progress dialog that the confirm callback showed.
                        CustomProgress.hideDialog();
                        // The server message is shown whatever the code, so a refused delete still
                        // gives feedback.
                        ToastUtil.showShortCenter(AddressListActivity.this, httpResult.msg);
                        if ("0000".equals(httpResult.code)) {
                            // Only a "0000" reply removes the row locally; any other code leaves
                            // the list as it was.
                            addresses.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failure only hides the progress, and the row stays.
                        CustomProgress.hideDialog();
                    }
                });
        disposables.add(disposable);
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // loadAddresses ends the refresh in both of its callbacks; if it did not, the
                // header would stay in Refreshing and the touch listener in initView would keep
                // blocking the list.
                loadAddresses();

            }
        });
    }

    private void initHeader() {
        // The flag is taken and removed in one step, so it applies to this launch only; a later
        // launch defaults to false unless the caller sets it again.
        chooseMode = (boolean) SPUtils.get(this, "is_choose_address", false);
        SPUtils.remove(this, "is_choose_address");
        addressType = getIntent().getStringExtra("address_type");
        addressCode = getIntent().getStringExtra("address_code");
        //地址类型是装货地，卸货地
        if ("1".equals(addressType)) {
            titleContext.setText(getString(R.string.load_address));
            tvAdd.setText(getString(R.string.add_load_address));
        } else {
            titleContext.setText(getString(R.string.unload_address));
            tvAdd.setText(getString(R.string.add_unload_address));
        }
    }

    private void loadAddresses() {
        disposable = RxService.createApi(AddressApi.class).listAddresses(addressType)
                .compose(RxHelper.handleResult()).subscribe(new Consumer<List<AddressEntity>>() {
                    @Override
                    public void accept(List<AddressEntity> addressEntities) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        addresses.clear();
                        addresses.addAll(addressEntities);
                        // The empty-state view noBankCard follows the row count: zero addresses
                        // make it VISIBLE, while three, for example, hide it.
                        if (addresses == null || addresses.size() == 0) {
                            noBankCard.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        } else {
                            noBankCard.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // Only an ApiException empties the list and shows the empty view; other
                        // failures keep the rows already shown.
                        if (throwable instanceof ApiException) {
                            addresses.clear();
                            adapter.notifyDataSetChanged();
                            noBankCard.setVisibility(View.VISIBLE);
                        }
                    }
                });
        disposables.add(disposable);
    }


    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        layoutManager = new LinearLayoutManager(this);
        // 1 = vertical
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        //刷新时 不让滑动
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so while refreshLayout is Refreshing the rows
                // can neither scroll nor be swiped.
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });

        // The adapter receives the same list object that loadAddresses and deleteAddress change.
        adapter = new AddressAdapter(this, addresses);

        recycle.setSwipeMenuCreator(swipeMenuCreator);

        recycle.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(final SwipeMenuBridge menuBridge, final int position) {

                OperationDialog dialog = new OperationDialog(null, getString(R.string.confirm_delete_address), AddressListActivity.this,
                        null, null);
                dialog.setListener(new OperationDialog.OnOperationListener() {
                    @Override
                    public void confirm() {
                        // The open swipe menu closes before the request starts; cancel does
                        // nothing, so on cancel the menu stays open.
                        menuBridge.closeMenu();
                        CustomProgress.show(AddressListActivity.this);
                        // position is the value passed to this menu click, captured by the final
                        // parameter.
                        deleteAddress(position);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                dialog.show();
            }
        });

        recycle.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                // Outside choose mode a row tap does nothing.
                if (chooseMode) {
                    // With addressCode null or empty, any row is chosen. With a code set, a row
                    // whose cityId equals it is posted and the screen finishes, while any other
                    // row shows the mismatch dialog and the screen stays open.
                    if (TextUtils.isEmpty(addressCode) || addressCode.equals(addresses.get(adapterPosition).getCityId())) {
                        // The entity itself is the event, so a subscriber receives it by the
                        // AddressEntity type.
                        EventBus.getDefault().post(addresses.get(adapterPosition));
                        finish();
                    } else {
                        new CancelDialog(AddressListActivity.this, getString(R.string.address_not_match)).show();
                    }
                }
            }
        });

        // The adapter is set only after the menu creator and the listeners are in place.
        recycle.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
        // initView runs before initHeader. This is fine because chooseMode and addressCode are
        // read only when a row is tapped. The first load happens in onResume, after both.
        initView();
        initHeader();
        setupRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every request is held. Disposing them stops their callbacks after the
        // activity is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        disposables.dispose();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and on every return, so an address added or edited on
        // AddAddressActivity appears when the user comes back.
        loadAddresses();
    }

    @OnClick({R.id.title_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_add:
                // Checked on each tap, because every load and delete changes the list.
                isListEmpty = addresses.size() <= 0;
                // The type is passed on as "1" or "2"; a null addressType, for example, becomes
                // "2".
                AddAddressActivity.startWithType(this, "1".equals(addressType) ? "1" : "2", isListEmpty);
                break;
        }
    }
}
