/*
 * Shows one horizontal list of UseCarEntity items for an int type kept in the fragment arguments.
 * Every type loads through UseCarApi.listGoodsUseCars, and types 1, 2 and 3 differ only in the
 * first UseCarListParams argument: 5, 6 or 7. The useCars list is handed to the adapter at setup,
 * and each successful load clears and refills it in place, then calls notifyDataSetChanged.
 * onResume loads for the current type, and UseCarStatusEvent codes reload the type 1 or type 2
 * list. All loads share one Disposable, which is disposed before each new request and in
 * onDestroy.
 */
package com.ralmelin.goodsowner.mode.home.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.entity.UseCarEntity;
import com.ralmelin.goodsowner.entity.UseCarListParams;
import com.ralmelin.goodsowner.event.UseCarStatusEvent;
import com.ralmelin.goodsowner.https.api.UseCarApi;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.response.ResposeResult;
import com.ralmelin.goodsowner.mode.home.adapter.OrderMainAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class UseCarFragment2 extends Fragment {
    LinearLayout statusLayout;
    TextView statusText;
    ImageView statusImage;
    RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    private Disposable disposable;
    private OrderMainAdapter adapter;
    /**
     * Written only by the success callbacks and read by both callbacks to decide the empty state.
     * After a failed load, its size is whatever the last success left.
     */
    private List<UseCarEntity> useCars = new ArrayList<>();
    private int type;

    public UseCarFragment2() {
    }

    /**
     * type is also put in the arguments, so onCreate can restore it when the fragment is recreated
     * through the no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public UseCarFragment2(FragmentActivity context, int type) {
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    /**
     * Runs from onCreateView after the views are found, and the adapter receives useCars as its
     * data. The status text is chosen by type; for example, type 3 uses
     * R.string.no_wait_pay_use_car.
     */
    private void setupRecyclerView() {
        adapter = new OrderMainAdapter(getActivity(), null, useCars, null);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        switch (type) {
            case 1:
                statusText.setText(getActivity().getString(R.string.no_transporting_use_car));
                break;
            case 2:
                statusText.setText(getActivity().getString(R.string.no_wait_receive_use_car));
                break;
            case 3:
                statusText.setText(getActivity().getString(R.string.no_wait_pay_use_car));
                break;
        }
    }

    private void loadTransportingUseCars(int type) {
        if (disposable != null) {
            disposable.dispose();
        }
        // Uses 5 as the first UseCarListParams argument. The other two loaders differ from this
        // one only there, using 6 and 7.
        disposable = RxService.createApi(UseCarApi.class).listGoodsUseCars(new UseCarListParams(5, null, 1, 5)).compose(RxHelper.handleResult())
                .subscribe(new Consumer<ResposeResult<UseCarEntity>>() {
                    @Override
                    public void accept(ResposeResult<UseCarEntity> useCarEntityResposeResult) {
                        useCars.clear();
                        // Clearing before addAll replaces the list instead of appending to it, so
                        // two loads of 5 items leave the size at 5, not 10. A success with no
                        // items leaves it empty and shows statusLayout.
                        useCars.addAll(useCarEntityResposeResult.getList());
                        statusLayout.setVisibility(useCars.size() == 0 ? View.VISIBLE : View.GONE);
                        // Called after the in-place change, so the RecyclerView redraws from the
                        // new contents.
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failure leaves useCars as it was, so the empty state reflects the
                        // previous result.
                        statusLayout.setVisibility(useCars.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    private void loadWaitReceiveUseCars(int type) {
        if (disposable != null) {
            disposable.dispose();
        }
        // Loads the type 2 list with 6 as the first argument, using the same callbacks as the
        // transporting loader.
        disposable = RxService.createApi(UseCarApi.class).listGoodsUseCars(new UseCarListParams(6, null, 1, 5)).compose(RxHelper.handleResult())
                .subscribe(new Consumer<ResposeResult<UseCarEntity>>() {
                    @Override
                    public void accept(ResposeResult<UseCarEntity> useCarEntityResposeResult) {
                        useCars.clear();
                        useCars.addAll(useCarEntityResposeResult.getList());
                        statusLayout.setVisibility(useCars.size() == 0 ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        statusLayout.setVisibility(useCars.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    private void loadWaitPayUseCars(int type) {
        if (disposable != null) {
            disposable.dispose();
        }
        // Loads the type 3 list with 7 as the first argument. Only onResume calls this, since
        // onEvent never loads type 3.
        disposable = RxService.createApi(UseCarApi.class).listGoodsUseCars(new UseCarListParams(7, null, 1, 5)).compose(RxHelper.handleResult())
                .subscribe(new Consumer<ResposeResult<UseCarEntity>>() {
                    @Override
                    public void accept(ResposeResult<UseCarEntity> useCarEntityResposeResult) {
                        useCars.clear();
                        useCars.addAll(useCarEntityResposeResult.getList());
                        statusLayout.setVisibility(useCars.size() == 0 ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        statusLayout.setVisibility(useCars.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        statusLayout = (LinearLayout) view.findViewById(R.id.layout_status);
        statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        statusText = (TextView) view.findViewById(R.id.tv_status);
        statusImage = (ImageView) view.findViewById(R.id.iv_no_order);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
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
    public void onEvent(UseCarStatusEvent event) {
        // Codes are compared as strings, and any code not listed here does nothing.
        switch (event.getCode()) {
            case "57":
            case "56":
                if (type == 2) {
                    loadWaitReceiveUseCars(type);
                }
                // no break: "56" also refreshes the transporting list below
            case "60":
            case "53":
            case "54":
            case "52":
            case "55":
            case "59":
                // "57" also falls into this block, and this check keeps it from reloading the
                // transporting list. With type 1, code "57" does nothing, while "56" skips the
                // type 2 branch and reloads here.
                if (type == 1 && !"57".equals(event.getCode())) {
                    loadTransportingUseCars(type);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refetches the current type's list, and the loader disposes any pending
        // request first.
        switch (type) {
            case 1:
                loadTransportingUseCars(type);
                break;
            case 2:
                loadWaitReceiveUseCars(type);
                break;
            case 3:
                loadWaitPayUseCars(type);
                break;
        }
    }
}
