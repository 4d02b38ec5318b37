/*
 * Lets the user pick one goods type from a grid and hands it back through EventBus. The list comes
 * from GoodsApi dictionary data of type "5". The grid and its adapter are built only after a
 * "0000" response, with the index passed in as goods_type as the preselected item. selectedType
 * holds a list index, with 100 meaning none. Tapping an item updates it and enables the next view;
 * clicking next posts the chosen entity with its index and closes the screen.
 */
package com.ralmelin.goodsowner.mode.publishorder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.entity.GoodsInfoEntity;
import com.ralmelin.goodsowner.https.api.GoodsApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseGoodsTypeActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Created in initView once data arrives; null until then.
     */
    private GoodsTypeAdapter goodsTypeAdapter;
    private List<GoodsInfoEntity> goodsTypes = new ArrayList<>();
    // 100 means no goods type has been chosen
    private int selectedType = 100;
    private Disposable goodsTypeSubscription;
    /**
     * Set by a preselection or a tap; together with selectedType it decides whether next may post.
     */
    private boolean hasSelection;

    /**
     * selectedType is a list index, such as the position carried by an earlier pick, or 100 for
     * none.
     */
    public static void start(Activity context, int selectedType) {
        Intent intent = new Intent(context, ChooseGoodsTypeActivity.class);
        intent.putExtra("goods_type", selectedType);
        context.startActivity(intent);
    }

    private void loadGoodsTypes() {
        titleContext.setText(getString(R.string.goods_type));
        // Read before the request, so initView, which runs from the response, sees the
        // preselection.
        selectedType = getIntent().getIntExtra("goods_type", 100);
        goodsTypeSubscription = RxService.createApi(GoodsApi.class)
                .listDictionaryData("5")
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<List<GoodsInfoEntity>>>() {
                    @Override
                    public void accept(BaseResult<List<GoodsInfoEntity>> baseResult) {
                        if ("0000".equals(baseResult.code)) {
                            // Replaces the empty list. initView runs only here, so after any other
                            // code the grid gets no adapter and the next view stays in its initial
                            // state.
                            goodsTypes = baseResult.data;
                            initView();
                        } else {
                            ToastUtil.showShortCenter(ChooseGoodsTypeActivity.this, getString(R.string.get_goods_type_error));
                        }
                    }
                });
    }

    public void initView() {
        // A preselected index enables next right away; for example, goods_type 2 marks the third
        // item and allows posting it without a tap.
        if (selectedType != 100) {
            hasSelection = true;
            tvNext.setEnabled(true);
            tvNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
        }

        goodsTypeAdapter = new GoodsTypeAdapter(this, goodsTypes, selectedType);
        gridView.setAdapter(goodsTypeAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                goodsTypeAdapter.setSelectedPosition(position);
                goodsTypeAdapter.notifyDataSetChanged();
                // position is an index into goodsTypes and matches the get() in onViewClicked.
                selectedType = position;
                hasSelection = true;
                tvNext.setEnabled(true);
                tvNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_goods_type);
        ButterKnife.bind(this);
        loadGoodsTypes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != goodsTypeSubscription) {
            goodsTypeSubscription.dispose();
        }
    }

    /**
     * title_back breaks out to finish(); tv_next finishes only after posting; any other id returns
     * without finishing.
     */
    @OnClick({R.id.title_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                break;
            case R.id.tv_next:
                // Nothing has been chosen yet, so it returns without posting or closing.
                if (!hasSelection || selectedType == 100) {
                    return;
                }
                GoodsInfoEntity chosen = goodsTypes.get(selectedType);
                // The index travels with the entity; it is the same kind of number that start()
                // accepts as goods_type.
                chosen.setPosition(selectedType);
                EventBus.getDefault().post(chosen);
                break;
            default:
                return;
        }
        finish();
    }
}
