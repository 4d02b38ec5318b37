/*
 * Shows one vehicle's details and a paged list of its evaluations. onCreate binds the views, sets
 * up the list and the refresh/load-more handlers, then fills the plate and type from the launch
 * intent and fires two requests. The first fetches the vehicle's grade, which fills the size,
 * capacity and volume fields and is passed to the adapter; the second fetches evaluation page 1.
 * Each evaluation page is appended to one list, and the page number and last-page flag it returns
 * steer later load-more calls. The stored subscriptions are disposed in onDestroy.
 */
package com.ralmelin.goodsowner.usecar.evaluate;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.entity.CarEvaluate;
import com.ralmelin.goodsowner.entity.CarGradeEntity;
import com.ralmelin.goodsowner.https.api.UseCarApi;
import com.ralmelin.goodsowner.https.htttpUtils.ApiException;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.response.ResposeResult;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CarDetailActivity extends AppCompatActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_car_weight_note)
    TextView tvCarWeightNote;
    @BindView(R.id.tv_car_weight)
    TextView tvCarWeight;
    @BindView(R.id.tv_car_length_note)
    TextView tvCarLengthNote;
    @BindView(R.id.tv_car_length)
    TextView tvCarLength;
    @BindView(R.id.tv_car_space_note)
    TextView tvCarSpaceNote;
    @BindView(R.id.tv_car_space)
    TextView tvCarSpace;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.content_note)
    TextView contentNote;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Plate number read from the intent; every evaluation page request is keyed by it.
     */
    private String carNo;
    /**
     * Paging state, changed only when a page loads successfully. A failed load-more leaves
     * currentPage as it was, so the next attempt asks for the same page again.
     */
    private boolean isLastPage;
    private int currentPage;
    private GradeAdapter adapter;
    /**
     * The list handed to the adapter. This activity appends to it or clears it and then calls
     * notifyDataSetChanged, so it must keep using this same instance.
     */
    private List<CarEvaluate> evaluates = new ArrayList<>();
    /**
     * Hold the grade subscription and the evaluation subscription for onDestroy; each
     * loadEvaluates call replaces evaluateDisposable.
     */
    private Disposable gradeDisposable, evaluateDisposable;


    /**
     * The type is stored under the key car_id, and initData reads it back by that same key, so the
     * two keys must change together.
     */
    public static void start(Context context, String carNo, String carType) {
        Intent intent = new Intent(context, CarDetailActivity.class);
        intent.putExtra("car_no", carNo);
        intent.putExtra("car_id", carType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail);
        // Binding must come first because initList and initData both touch bound views. initList
        // must run before initData so the adapter exists before the first page result arrives.
        ButterKnife.bind(this);
        initList();
        initData();
    }

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        adapter = new GradeAdapter(this, evaluates);
        recycle.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once the last page is known, load-more only stops the spinner and shows a toast.
                // Otherwise it asks for the page after the last one loaded, e.g. page 3 after
                // pages 1 and 2.
                if (isLastPage) {
                    refreshLayout.finishLoadMore();
                    ToastUtil.showShortCenter(CarDetailActivity.this, getString(R.string.no_more_data));
                } else {
                    loadEvaluates(currentPage + 1);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Old items are cleared before the request is sent. The adapter is not notified
                // until a response arrives, and a failed refresh leaves the list empty, so the
                // empty view shows.
                evaluates.clear();
                loadEvaluates(1);
            }
        });
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        titleContext.setText(getString(R.string.car_detail));
        String carType = getIntent().getStringExtra("car_id");
        tvCarType.setText(carType);

        carNo = getIntent().getStringExtra("car_no");
        tvCarNo.setText(carNo);
        // The second argument "2" is sent unchanged with every grade request. A response with code
        // "0000" fills the grade fields; any other code only shows its message.
        gradeDisposable = RxService.createApi(UseCarApi.class).getEvaluationByCarNo(carNo, "2")
                .compose(RxHelper.<BaseResult<CarGradeEntity>>handleResult2())
                .subscribe(new Consumer<BaseResult<CarGradeEntity>>() {
                    @Override
                    public void accept(BaseResult<CarGradeEntity> result) {
                        if ("0000".equals(result.code)) {
                            showCarGrade(result.data);
                        } else {
                            ToastUtil.showShortCenter(CarDetailActivity.this, result.msg);
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable data) {
                        // Errors that are not ApiException produce no message, and the plate and
                        // type from the intent stay shown.
                        if (data instanceof ApiException) {
                            ToastUtil.showShortCenter(CarDetailActivity.this, ((ApiException)data).getMessage());
                        }
                    }

                });
        loadEvaluates(1);
    }

    /**
     * Requests one page of 20 evaluations. pageNo is final so the success callback can record it
     * as currentPage.
     */
    private void loadEvaluates(final int pageNo) {
        evaluateDisposable = RxService.createApi(UseCarApi.class)
                .listCarEvaluates(carNo, pageNo, 20)
                .compose(RxHelper.<ResposeResult<CarEvaluate>>handleResult())
                .subscribe(new Consumer<ResposeResult<CarEvaluate>>() {
                    @Override
                    public void accept(ResposeResult<CarEvaluate> data) {
                        // Both finish calls run, so whichever spinner started this request is
                        // stopped, refresh or load-more.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        currentPage = pageNo;
                        isLastPage = data.isLastPage();
                        // Items are appended, never replaced; the refresh path starts over only
                        // because of its earlier clear.
                        evaluates.addAll(data.getList());
                        adapter.setTotalCount(data.getTotal());
                        // The empty view tracks the whole list, not this page, so an empty last
                        // page after earlier pages keeps it hidden. The list is always made
                        // visible here, undoing a failure that hid it.
                        rlEmpty.setVisibility(evaluates.size() == 0 ? View.VISIBLE : View.GONE);
                        recycle.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable data) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // On failure the loaded items stay, and the list is hidden behind the
                        // empty view only when nothing has loaded yet.
                        if (evaluates.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }
                        if (data instanceof ApiException) {
                            ToastUtil.showShortCenter(CarDetailActivity.this, ((ApiException)data).getMessage());
                        }
                    }

                });
    }

    private void showCarGrade(CarGradeEntity gradeEntity) {
        tvCarType.setText(gradeEntity.getCarType());
        // Dimensions are shown as length*width*height, joined as strings exactly as received.
        tvCarLength.setText(gradeEntity.getLength() + "*" + gradeEntity.getWidth() + "*" + gradeEntity.getHeight());
        // Capacity drops a trailing .0 before adding kg: 1500.0 becomes 1500kg, while 2.5 stays
        // 2.5kg.
        tvCarWeight.setText(gradeEntity.getCapacity().endsWith(".0")? gradeEntity.getCapacity().replace(".0", "") + "kg" : gradeEntity.getCapacity() + "kg");
        // The volume is the product of the three dimensions divided by 1,000,000,000; for 4200,
        // 2000 and 1800 that gives 15.12. A dimension that is not numeric makes Double.valueOf
        // throw.
        double carSpace = Double.valueOf(gradeEntity.getLength()) * Double.valueOf(gradeEntity.getWidth()) * Double.valueOf(gradeEntity.getHeight()) / 1000000000;
        tvCarSpace.setText(getString(R.string.n_cute, CommonUtils.formatWeight(carSpace)));
        adapter.setGradeEntity(gradeEntity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either field may still be null if its request was never made. Disposing stops later
        // callbacks from touching the views of a destroyed screen.
        if (gradeDisposable != null) {
            gradeDisposable.dispose();
        }
        if (evaluateDisposable != null) {
            evaluateDisposable.dispose();
        }
    }
}
