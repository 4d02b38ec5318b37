/*
 * Shows one horizontal list of a goods owner's orders, chosen by an int type kept in the fragment
 * arguments. Types 1 and 3 load PublishOrderEntity lists through two OrderApi calls, and type 2
 * loads OrderEntity items through listWaitReceiveOrders. onCreate restores type and registers with
 * EventBus, onCreateView binds the views and builds the adapter, and both onResume and
 * RefreshHomeOrderEvent start the loader for the current type. All loaders share one Disposable.
 * Each success or error callback shows statusLayout as the empty state when the list it depends on
 * is null or empty.
 */
package com.ralmelin.goodsowner.mode.home.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.entity.OrderEntity;
import com.ralmelin.goodsowner.entity.PublishOrderEntity;
import com.ralmelin.goodsowner.event.RefreshHomeOrderEvent;
import com.ralmelin.goodsowner.https.api.OrderApi;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.PublishOrderListParams;
import com.ralmelin.goodsowner.https.model.request.WaitReceiveParams;
import com.ralmelin.goodsowner.https.model.response.ResposeResult;
import com.ralmelin.goodsowner.mode.home.adapter.OrderMainAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class PublishOrderFragment extends Fragment {
    LinearLayout statusLayout;
    TextView statusText;
    ImageView statusImage;
    RecyclerView recyclerView;

    private OrderMainAdapter adapter;
    private LinearLayoutManager layoutManager;
    private Disposable disposable;
    /**
     * Selects the list shown: 1, 2 or 3. Any other value, such as the 0 left when no arguments
     * were set, matches no switch case, so no status text is set and nothing is loaded.
     */
    private int type;

    public PublishOrderFragment() {
    }

    /**
     * Besides setting type directly, this constructor writes it into the arguments Bundle. A
     * fragment recreated by the system comes back through the no-argument constructor with only
     * its arguments restored, and onCreate reads type back from there.
     */
    @SuppressLint("ValidFragment")
    public PublishOrderFragment(Context context, int type) {
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    /**
     * Creates the adapter with no data and sets the empty-state text for the current type. For
     * example, type 2 sets R.string.no_wait_receive_order. It reads statusText and recyclerView,
     * so it can run only after onCreateView has looked them up.
     */
    private void setupRecyclerView() {
        adapter = new OrderMainAdapter(getActivity(), null, null, null);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        switch (type) {
            case 1:
                statusText.setText(getActivity().getString(R.string.no_transporting_public));
                break;
            case 2:
                statusText.setText(getActivity().getString(R.string.no_wait_receive_order));
                break;
            case 3:
                statusText.setText(getActivity().getString(R.string.no_wait_pay_public));
                break;
        }
    }

    private void loadTransportingOrders() {
        // Every load disposes the previous request before overwriting disposable, so onDestroy
        // disposes the only request still held.
        if (disposable != null) {
            disposable.dispose();
        }
        // Requests with fixed arguments through listPublishOrders. The result passes
        // RxHelper.handleResult and ends in one of the two consumers below, both of which touch
        // adapter and statusLayout.
        disposable = RxService.createApi(OrderApi.class).listPublishOrders(new PublishOrderListParams("2,5", null, null, "1", "5", ""))
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<ResposeResult<PublishOrderEntity>>() {
                    @Override
                    public void accept(ResposeResult<PublishOrderEntity> orderEntityResposeResult) {
                        // The list is handed to the adapter even when null, replacing what was
                        // shown. statusLayout is then shown for null or zero items and hidden
                        // otherwise.
                        ArrayList<PublishOrderEntity> orders = orderEntityResposeResult.getList();
                        adapter.setPublishOrders(orders);
                        if (orders != null && orders.size() != 0) {
                            statusLayout.setVisibility(View.GONE);
                        } else {
                            statusLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the adapter keeps its last list, so the empty state follows
                        // that list. After an earlier load of 3 orders, an error leaves them
                        // listed with statusLayout hidden.
                        if (adapter.getPublishOrders() == null || adapter.getPublishOrders().size() == 0) {
                            statusLayout.setVisibility(View.VISIBLE);
                        } else {
                            statusLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Same flow as loadTransportingOrders, but through listUserPublishOrders with "1" as the first
     * argument. It replaces the same adapter list through setPublishOrders.
     */
    private void loadWaitPayOrders() {
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = RxService.createApi(OrderApi.class).listUserPublishOrders(new PublishOrderListParams("1", null, null, "1", "5", ""))
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<ResposeResult<PublishOrderEntity>>() {
                    @Override
                    public void accept(ResposeResult<PublishOrderEntity> orderEntityResposeResult) {
                        ArrayList<PublishOrderEntity> orders = orderEntityResposeResult.getList();
                        adapter.setPublishOrders(orders);
                        if (orders != null && orders.size() != 0) {
                            statusLayout.setVisibility(View.GONE);
                        } else {
                            statusLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (adapter.getPublishOrders() == null || adapter.getPublishOrders().size() == 0) {
                            statusLayout.setVisibility(View.VISIBLE);
                        } else {
                            statusLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Loads OrderEntity items and stores them with setOrders, so its success and error callbacks
     * check getOrders rather than getPublishOrders.
     */
    private void loadWaitReceiveOrders() {
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = RxService.createApi(OrderApi.class).listWaitReceiveOrders(new WaitReceiveParams(1, 5, "20,40"))
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<ResposeResult<OrderEntity>>() {
                    @Override
                    public void accept(ResposeResult<OrderEntity> orderEntityResposeResult) {
                        ArrayList<OrderEntity> orders = orderEntityResposeResult.getList();
                        adapter.setOrders(orders);
                        if (orders != null && orders.size() != 0) {
                            statusLayout.setVisibility(View.GONE);
                        } else {
                            statusLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (adapter.getOrders() == null || adapter.getOrders().size() == 0) {
                            statusLayout.setVisibility(View.VISIBLE);
                        } else {
                            statusLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the no-argument constructor has no arguments and keeps type 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // Paired with the unregister call in onDestroy, so onEvent receives events from onCreate
        // until onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        statusLayout = (LinearLayout) view.findViewById(R.id.layout_status);
        // Setting a listener makes the status layout clickable, so taps on the empty-state area
        // are taken by it even though the listener does nothing.
        statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        statusText = (TextView) view.findViewById(R.id.tv_status);
        statusImage = (ImageView) view.findViewById(R.id.iv_no_order);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Must follow the findViewById calls, since setupRecyclerView writes statusText and
        // attaches the adapter to recyclerView.
        setupRecyclerView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(RefreshHomeOrderEvent event) {
        // A RefreshHomeOrderEvent refreshes only types 1 and 2. Type 3 reloads only in onResume.
        switch (type) {
            case 1:
                loadTransportingOrders();
                break;
            case 2:
                loadWaitReceiveOrders();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refetches the list for the current type, and the loader disposes any request
        // still pending first.
        switch (type) {
            case 1:
                loadTransportingOrders();
                break;
            case 2:
                loadWaitReceiveOrders();
                break;
            case 3:
                loadWaitPayOrders();
                break;
        }
    }
}
