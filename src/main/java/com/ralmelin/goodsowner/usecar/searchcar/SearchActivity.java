/*
 * Lets the user search freight routes from a start district to an end district, with two paged
 * lists: matching routes and recommended routes. The start district comes from the last location
 * fix, or from a province/city/county picker. The picker's lists are built from an asset JSON file
 * on a pooled thread, and the handler sequences that work. The right-side drawer holds the
 * truck-type and arrival-date filters. The shared fields truckName, startAdCode, endAdCode and
 * arriveTime feed both loadRoutes and loadSuggestions. Refresh, query, reset, swap and picker
 * selection go through searchRoutes, while the initial location load and look-more buttons call
 * the loaders directly.
 */
package com.ralmelin.goodsowner.usecar.searchcar;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.entity.CatTypeEntity;
import com.ralmelin.goodsowner.entity.CityBean;
import com.ralmelin.goodsowner.entity.CountyBean;
import com.ralmelin.goodsowner.entity.ProvinceBean;
import com.ralmelin.goodsowner.entity.RouteEntity;
import com.ralmelin.goodsowner.https.api.UseCarApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.RouteListParams;
import com.ralmelin.goodsowner.https.model.response.ResposeResult;
import com.ralmelin.goodsowner.usecar.searchcar.adapter.CarTypeAdapter;
import com.ralmelin.goodsowner.usecar.searchcar.adapter.RouteAdapter;
import com.ralmelin.goodsowner.usecar.searchcar.adapter.RouteSuggestAdapter;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.FileUtils;
import com.ralmelin.goodsowner.utils.GPSutil;
import com.ralmelin.goodsowner.utils.LocationUtil;
import com.ralmelin.goodsowner.utils.ThreadPoolProxyFactory;
import com.ralmelin.goodsowner.utils.ToastUtil;
import com.ralmelin.goodsowner.view.CircleImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class SearchActivity extends AppCompatActivity {

    @BindView(R.id.title_back)
    CircleImageView titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    @BindView(R.id.tv_start_place)
    TextView tvStartPlace;
    @BindView(R.id.iv_exchange)
    ImageView ivExchange;
    @BindView(R.id.tv_end_place)
    TextView tvEndPlace;
    @BindView(R.id.content_note)
    TextView contentNote;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.layout_start)
    LinearLayout layoutStart;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_look_more)
    TextView tvLookMore;
    @BindView(R.id.cl)
    LinearLayout cl;
    @BindView(R.id.recycle2)
    RecyclerView recycle2;
    @BindView(R.id.tv_look_more2)
    TextView tvLookMore2;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.layout_end)
    LinearLayout layoutEnd;
    @BindView(R.id.layout_filter)
    LinearLayout layoutFilter;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    @BindView(R.id.layout_drawer)
    FrameLayout layoutDrawer;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.query)
    TextView query;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.rb_no_limit)
    RadioButton rbNoLimit;
    @BindView(R.id.rb_time)
    RadioButton rbTime;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    /**
     * Backing lists handed to the adapters in initRecyclerViews; the load callbacks change them in
     * place and then notify, so they must never be reassigned.
     */
    private ArrayList<RouteEntity> routeList = new ArrayList<>();
    private ArrayList<RouteEntity> suggestList = new ArrayList<>();
    private ArrayList<CatTypeEntity> catTypeList = new ArrayList<>();
    /**
     * Index into catTypeList; 0 is the "不限" entry and means no truck filter. The grid listener
     * only updates this index; it reaches truckName on query or pull refresh.
     */
    private int selectedCatIndex = 0;
    private RouteAdapter routeAdapter;
    private RouteSuggestAdapter suggestAdapter;
    private LinearLayoutManager routeLayoutManager;
    private LinearLayoutManager suggestLayoutManager;
    /**
     * Area codes sent with every request. Start comes from the location fix or the picker, end
     * only from the picker (null until then), and iv_exchange swaps the two.
     */
    private String startAdCode;
    private String endAdCode;

    /**
     * Page number the server last reported for each list; look-more asks for this plus one, and
     * the matching lastPage flag hides the button or shows a toast.
     */
    private int routePageNum;
    private int suggestPageNum;
    private boolean routeLastPage;
    private boolean suggestLastPage;

    private CarTypeAdapter catAdapter;

    /**
     * Null at start and after reset, "" when "不限" is selected at query or refresh time, otherwise
     * the selected entity's truck name.
     */
    private String truckName;
    /**
     * Recomputed in searchRoutes from the rbTime radio button; look-more requests reuse whatever
     * value the last search set.
     */
    private String arriveTime;
    /**
     * Name of the last picked district, stored in one field or the other depending on type and
     * placesSwapped (see showCityPicker).
     */
    private String startCityName;
    private String endCityName;

    /**
     * Each load disposes its list's previous subscription before subscribing, so only the latest
     * request per list can update the UI; both are also disposed in onDestroy.
     */
    private Disposable routeSubscription;
    private Disposable suggestSubscription;
    /**
     * Set only through handler message 2, after loadAddressData has filled every picker list; both
     * place rows show a loading toast until then.
     */
    private boolean addressLoaded;
    /**
     * Parallel picker data: cities.get(p).get(c) and counties.get(p).get(c).get(a) belong to
     * provinces.get(p), and each names list mirrors its bean list position for position.
     */
    private List<ProvinceBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<CityBean>> cities = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<CountyBean>>> counties = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> countyNames = new ArrayList<>();

    /**
     * Formats a picked date as year-month-day with dashes; that text becomes rbTime's label and,
     * when rbTime is checked, arriveTime.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);


    /**
     * 启动
     */
    public static void launch(Context context) {
        // No extras are put on the intent; the activity gets its start district from the location
        // fix or the picker.
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * Created without a Looper argument inside the activity, so it runs on the main thread.
     * Message 1 comes from initRecyclerViews and message 2 from loadAddressData. Routing the flag
     * write through here puts it on the main thread; any other what value matches no case.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Reading and parsing the address asset is handed to the pool so it does not
                    // block the main thread.
                    ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
                        @Override
                        public void run() {
                            loadAddressData();
                        }
                    });
                    break;
                case 2:
                    addressLoaded = true;
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come first because every init step below reads or sets the bound views.
        ButterKnife.bind(this);

        initCatTypes();
        initLocation();
        setupRefresh();
        initRecyclerViews();
    }

    /**
     * 获取路线
     */
    private void loadRoutes(final int pageNum) {
        // Page size is fixed at 20; all filters go into every request as they stand, null
        // included.
        RouteListParams params = new RouteListParams(truckName, startAdCode, pageNum, 20, endAdCode, arriveTime);
        UseCarApi api = RxService.createApi(UseCarApi.class);

        // Drops any response still pending for this list so an older page cannot overwrite a newer
        // search.
        if (routeSubscription != null) {
            routeSubscription.dispose();
        }
        routeSubscription = api.listRoutesUseCar(params)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<ResposeResult<RouteEntity>>>() {
                    @Override
                    public void accept(BaseResult<ResposeResult<RouteEntity>> result) {
                        CustomProgress.hideDialog();
                        // "0000" is the only success code handled; any other code shows the
                        // server's msg and leaves the list unchanged.
                        if ("0000".equals(result.code)) {
                            // Page 1 replaces the list, later pages append: after page 1 (20 rows)
                            // and a look-more for page 2 (20 rows), the list holds 40 and
                            // routePageNum is 2.
                            if (pageNum == 1) {
                                routeList.clear();
                            }
                            routeList.addAll(result.data.getList());
                            // Uses the page number echoed by the server, not the one requested, as
                            // the base for the next look-more.
                            routePageNum = result.data.getPageNum();
                            routeLastPage = result.data.isLastPage();
                            if (routeLastPage) {
                                tvLookMore.setVisibility(View.GONE);
                            } else {
                                tvLookMore.setVisibility(View.VISIBLE);
                            }
                            // Only the route list drives the empty view; the recommended list has
                            // no empty state.
                            if (routeList.size() == 0) {
                                rlEmpty.setVisibility(View.VISIBLE);
                            } else {
                                rlEmpty.setVisibility(View.GONE);
                            }
                            routeAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShortCenter(SearchActivity.this, result.msg);
                        }
                        // Ends the pull-refresh spinner on both success and error paths; without
                        // it a refresh started in setupRefresh would keep spinning.
                        if (layoutRefresh != null) {
                            layoutRefresh.finishRefresh();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        if (layoutRefresh != null) {
                            layoutRefresh.finishRefresh();
                        }
                        CustomProgress.hideDialog();
                        ToastUtil.showShortCenter(SearchActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }

    /**
     * 搜索路线
     */
    private void searchRoutes(final int pageNum) {
        // A date only counts as a filter while rbTime is checked; otherwise arriveTime is cleared,
        // so choosing "不限" removes it.
        if (rbTime.isChecked()) {
            arriveTime = rbTime.getText().toString();
        } else {
            arriveTime = null;
        }
        // Only the start place is required; with an empty end the search still runs with endAdCode
        // as it stands.
        if (TextUtils.isEmpty(tvStartPlace.getText())) {
            ToastUtil.showShortCenter(SearchActivity.this, getString(R.string.start_and_end_cant_none));
            if (layoutRefresh != null) {
                layoutRefresh.finishRefresh();
            }
            return;
        }
        // Both lists are reloaded together from the same page number and the same filter fields.
        loadRoutes(pageNum);
        loadSuggestions(pageNum);
    }

    /**
     * 获取推荐路线
     */
    private void loadSuggestions(final int pageNum) {
        RouteListParams params = new RouteListParams(truckName, startAdCode, pageNum, 20, endAdCode, arriveTime);

        UseCarApi api = RxService.createApi(UseCarApi.class);

        if (suggestSubscription != null) {
            suggestSubscription.dispose();
        }
        // Mirrors loadRoutes against the recommended-routes endpoint, but it has no empty view and
        // does not finish the refresh layout.
        suggestSubscription = api.listRecommendedRoutesUseCar(params)
                .compose(RxHelper.<BaseResult<ResposeResult<RouteEntity>>>handleResult2())
                .subscribe(new Consumer<BaseResult<ResposeResult<RouteEntity>>>() {
                    @Override
                    public void accept(BaseResult<ResposeResult<RouteEntity>> result) {
                        CustomProgress.hideDialog();
                        if ("0000".equals(result.code)) {
                            if (pageNum == 1) {
                                suggestList.clear();
                            }
                            suggestList.addAll(result.data.getList());
                            suggestPageNum = result.data.getPageNum();
                            suggestLastPage = result.data.isLastPage();
                            if (suggestLastPage) {
                                tvLookMore2.setVisibility(View.GONE);
                            } else {
                                tvLookMore2.setVisibility(View.VISIBLE);
                            }
                            suggestAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShortCenter(SearchActivity.this, result.msg);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // On error this list only hides the progress dialog; the user sees no
                        // toast for it.
                        CustomProgress.hideDialog();
                    }
                });
    }

    /**
     * 城市选择
     */
    private void showCityPicker(final int type) {
        // The three option indices are positions into provinces, cityNames.get(options1) and
        // countyNames.get(options1).get(option2).
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = "";
                String adCode = "";
                // If the chosen city has no counties, the guards leave tx and adCode as "", so an
                // empty place and code are applied.
                if (cityNames.size() > 0 && countyNames.get(options1).size() > 0 && countyNames.get(options1).get(option2).size() > 0) {
                    tx = countyNames.get(options1).get(option2).get(options3);
                }
                if (cities.size() > 0 && counties.get(options1).size() > 0 && counties.get(options1).get(option2).size() > 0) {
                    adCode = counties.get(options1).get(option2).get(options3).getCode();
                }
                // The name goes to startCityName when no swap is active and type is 1, or a swap
                // is active and type is 2; otherwise to endCityName. Type alone decides the code
                // and label: 1 sets startAdCode and tvStartPlace, 2 sets endAdCode and tvEndPlace.
                // After one swap, picking via layout_end stores the name in startCityName but
                // shows it in tvEndPlace.
                if ((1 == type && !placesSwapped) || (2 == type && placesSwapped)) {
                    startCityName = tx;
                    if (1 == type) {
                        startAdCode = adCode;
                        tvStartPlace.setText(startCityName);
                    } else {
                        endAdCode = adCode;
                        tvEndPlace.setText(startCityName);
                    }
                } else {
                    endCityName = tx;
                    if (1 == type) {
                        startAdCode = adCode;
                        tvStartPlace.setText(endCityName);
                    } else {
                        endAdCode = adCode;
                        tvEndPlace.setText(endCityName);
                    }
                }
                // Every picker selection starts a fresh search from page 1.
                searchRoutes(1);
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        // The three lists must stay index-aligned, which loadAddressData keeps by adding one entry
        // per province and per city, even when empty.
        pvOptions.setPicker(provinces, cityNames, countyNames);
        pvOptions.show();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // With no stored location, the start label stays empty, nothing loads, and the user must
        // pick a start place first.
        AMapLocation aMapLocation = LocationUtil.getInstance(this).getLocation();
        if (aMapLocation != null) {
            // The first load uses the located district's code with truckName, endAdCode and
            // arriveTime still null.
            tvStartPlace.setText(aMapLocation.getDistrict());
            startAdCode = aMapLocation.getAdCode();
            loadRoutes(1);
            loadSuggestions(1);
        }
    }

    /**
     * 初始化路线RecyclerView
     */
    private void initRecyclerViews() {
        routeLayoutManager = new LinearLayoutManager(this);
        routeLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        suggestLayoutManager = new LinearLayoutManager(this);
        suggestLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recycle.setLayoutManager(routeLayoutManager);
        recycle2.setLayoutManager(suggestLayoutManager);

        routeAdapter = new RouteAdapter(this, routeList);
        suggestAdapter = new RouteSuggestAdapter(this, suggestList);

        recycle.setAdapter(routeAdapter);
        recycle2.setAdapter(suggestAdapter);

        // Address loading starts last, via message 1; the pickers stay locked until message 2
        // arrives.
        handler.sendEmptyMessage(1);
    }

    private void initCatTypes() {
        // Entry 0 has an empty code; searches never read its truck name, because index 0 maps to
        // "" or null instead.
        CatTypeEntity allType = new CatTypeEntity("", "不限", "");
        catTypeList.add(allType);

        // The third argument splits the types into two groups, van_vehicle and flat_vehicle; the
        // list order here is the order of grid positions used by selectedCatIndex.
        CatTypeEntity pthc = new CatTypeEntity("H01", "普通货车", "van_vehicle");
        catTypeList.add(pthc);

        CatTypeEntity lxhc = new CatTypeEntity("H02", "厢式货车", "van_vehicle");
        catTypeList.add(lxhc);

        CatTypeEntity gzhc = new CatTypeEntity("H04", "罐式货车", "van_vehicle");
        catTypeList.add(gzhc);

        CatTypeEntity ylz = new CatTypeEntity("Q00", "牵引车", "van_vehicle");
        catTypeList.add(ylz);

        CatTypeEntity pgc = new CatTypeEntity("G01", "普通挂车", "van_vehicle");
        catTypeList.add(pgc);

        CatTypeEntity gzgc = new CatTypeEntity("G03", "罐式挂车", "van_vehicle");
        catTypeList.add(gzgc);

        CatTypeEntity jzxgc = new CatTypeEntity("G05", "集装箱挂车", "van_vehicle");
        catTypeList.add(jzxgc);

        CatTypeEntity zzshc = new CatTypeEntity("H09", "仓栅式货车", "van_vehicle");
        catTypeList.add(zzshc);

        CatTypeEntity fbhc = new CatTypeEntity("H03", "封闭货车", "van_vehicle");
        catTypeList.add(fbhc);

        CatTypeEntity pbhc = new CatTypeEntity("H05", "平板货车", "van_vehicle");
        catTypeList.add(pbhc);

        CatTypeEntity jzx = new CatTypeEntity("H06", "集装箱车", "van_vehicle");
        catTypeList.add(jzx);

        CatTypeEntity zxhc = new CatTypeEntity("H07", "自卸货车", "van_vehicle");
        catTypeList.add(zxhc);

        CatTypeEntity tsjghc = new CatTypeEntity("H08", "特殊结构货车", "van_vehicle");
        catTypeList.add(tsjghc);

        CatTypeEntity zxzyc = new CatTypeEntity("Z00", "专项作业车", "van_vehicle");
        catTypeList.add(zxzyc);


        CatTypeEntity lxgc = new CatTypeEntity("G02", "厢式挂车", "van_vehicle");
        catTypeList.add(lxgc);

        CatTypeEntity zzsgc = new CatTypeEntity("G07", "仓栅式挂车", "van_vehicle");
        catTypeList.add(zzsgc);

        CatTypeEntity pbgc = new CatTypeEntity("G04", "平板挂车", "flat_vehicle");
        catTypeList.add(pbgc);

        CatTypeEntity zxgc = new CatTypeEntity("G06", "自卸挂车", "flat_vehicle");
        catTypeList.add(zxgc);

        CatTypeEntity zxzygc = new CatTypeEntity("G09", "专项作挂车", "flat_vehicle");
        catTypeList.add(zxzygc);

        CatTypeEntity cldp = new CatTypeEntity("X91", "车辆运输车", "flat_vehicle");
        catTypeList.add(cldp);

        CatTypeEntity cldpd = new CatTypeEntity("X92", "车辆运输车\n(单排)", "flat_vehicle");
        catTypeList.add(cldpd);

        // The adapter starts with selectedCatIndex highlighted; reset later moves it back to 0
        // through setSelectedPosition.
        catAdapter = new CarTypeAdapter(this, catTypeList, selectedCatIndex);
        gridView.setAdapter(catAdapter);

        catAdapter.setOnCheckedListener(new CarTypeAdapter.OnCheckedListener() {
            @Override
            public void onSelected(int position) {
                selectedCatIndex = position;
            }
        });
    }

    /**
     * 时间选择器
     */
    private void showTimePicker() {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the label changes here; searchRoutes later copies it into arriveTime if
                // rbTime is checked.
                rbTime.setText(dateFormat.format(date));
            }
        }).setTitleBgColor(getResources().getColor(R.color.white)).setRangDate(Calendar.getInstance(), null).build();
        pvTime.setTitleText(getString(R.string.choose_arrive_time));
        pvTime.show();
    }

    private void setupRefresh() {
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                drawerlayout.closeDrawers();
                // Same truckName rule as the query button, so a pull refresh also applies the
                // drawer's truck choice.
                truckName = selectedCatIndex == 0 ? "" : catTypeList.get(selectedCatIndex).getTruck_name();
                searchRoutes(1);
            }
        });
    }

    /**
     * 加载地址数据
     */
    private void loadAddressData() {
        // The whole asset is read into one string before parsing; a read failure gives an empty or
        // partial string.
        String addressStr = readAssetFile(this, "address.json");
        ArrayList<ProvinceBean> provinceBeanList = parseProvinces(addressStr);
        // provinces is replaced, while the four nested lists are appended to, one entry per
        // province in the same order.
        provinces = provinceBeanList;
        //选项1
        for (int i = 0; i < provinceBeanList.size(); i++) {
            //该省的城市列表（第二级）
            ArrayList<CityBean> cityList = new ArrayList<>();
            //该省的城市名称列表（第二级）
            ArrayList<String> cityNameList = new ArrayList<>();
            //该省的城市三级列表（第二级）
            ArrayList<ArrayList<CountyBean>> countyList = new ArrayList<ArrayList<CountyBean>>();
            ArrayList<ArrayList<String>> countyNameList = new ArrayList<>();

            //遍历该省份的所有城市
            for (int c = 0; c < provinceBeanList.get(i).getCity().size(); c++) {
                CityBean city = provinceBeanList.get(i).getCity().get(c);
                cityNameList.add(city.getName());
                cityList.add(city);

                //该城市的所有地区列表
                ArrayList<CountyBean> AreaList = new ArrayList<>();
                //该城市的所有地区名称列表
                ArrayList<String> areaNameList = new ArrayList<>();

                //添加城市所属的地区
                List<CountyBean> area = provinceBeanList.get(i).getCity().get(c).getArea();

                // A city with no areas still gets empty name and bean lists added, which keeps
                // picker positions aligned.
                if (area.size() > 0) {
                    //该城市到地区列表
                    for (int m = 0; m < area.size(); m++) {
                        String areaName = area.get(m).getName();
                        areaNameList.add(areaName);
                    }
                }
                AreaList.addAll(area);
                countyNameList.add(areaNameList);
                countyList.add(AreaList);
            }

            cityNames.add(cityNameList);
            cities.add(cityList);
            countyNames.add(countyNameList);
            counties.add(countyList);
        }
        // Sent only after all five lists are filled, so the picker never opens on half-built data.
        handler.sendEmptyMessage(2);
    }

    /**
     * 读取assets下的文件
     *
     * @param context  上下文
     * @param fileName 文件名称
     * @return 文件内容转换成的字符串
     */
    public String readAssetFile(Context context, String fileName) {
        // Lines are joined with no separator, which is harmless for JSON. On IOException the text
        // read so far, possibly "", is returned.
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        BufferedReader bf = null;
        try {
            AssetManager assets = context.getAssets();
            // InputStreamReader without a charset uses the platform default, which on Android is
            // UTF-8.
            bf = new BufferedReader(new InputStreamReader(assets.open(fileName)));
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing happens in finally so the asset stream is released on both paths.
            FileUtils.closeQuietly(bf);
        }
        return stringBuilder.toString();
    }

    /**
     * 将数据转换成实体并保存在集合中
     *
     * @param data 地址数据
     */
    public ArrayList<ProvinceBean> parseProvinces(String data) {
        // Each array element becomes one ProvinceBean through Gson. Any exception stops the loop,
        // keeps the beans parsed before it, and sends message 3, which matches no case in the
        // handler.
        ArrayList<ProvinceBean> detail;
        detail = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(data);
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject gives null for a non-object element; the toString call then
                // throws, and the catch below ends parsing.
                ProvinceBean entity = gson.fromJson(array.optJSONObject(i).toString(), ProvinceBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(3);
        }
        return detail;
    }

    /**
     * Toggled by each iv_exchange click and read only in the picker callback; two swaps bring it
     * back to false.
     */
    private boolean placesSwapped;//是否交换了起点和终点
    @Override
    public void onBackPressed() {
        // With the right drawer reported open, back runs drawerlayout.closeDrawers() instead of finishing;
        // the title back button does the same.
        if (drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerlayout.closeDrawers();
        } else {
            finish();
        }
    }

    /**
     * ButterKnife routes clicks on all ten ids to this one method.
     */
    @OnClick({R.id.title_back, R.id.layout_start, R.id.iv_exchange, R.id.layout_end, R.id.layout_filter, R.id.tv_look_more,
            R.id.tv_look_more2, R.id.query, R.id.reset,R.id.rb_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                if (drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerlayout.closeDrawers();
                } else {
                    finish();
                }
                break;
            case R.id.layout_start:
                // Both place rows open the picker only after message 2 has set addressLoaded.
                if (addressLoaded) {
                    showCityPicker(1);
                } else {
                    Toast.makeText(this, getString(R.string.address_loading), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_exchange:
                // Codes and labels are swapped together so requests match what is shown;
                // startCityName and endCityName are left as they are.
                placesSwapped = !placesSwapped;
                String startAdCodeTemp = startAdCode;
                startAdCode = endAdCode;
                endAdCode = startAdCodeTemp;

                CharSequence charSequence = tvStartPlace.getText();
                tvStartPlace.setText(tvEndPlace.getText());
                tvEndPlace.setText(charSequence);
                searchRoutes(1);
                break;
            case R.id.layout_end:
                if (addressLoaded) {
                    showCityPicker(2);
                } else {
                    Toast.makeText(this, getString(R.string.address_loading), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_filter:
                // Opening the drawer changes nothing yet; filters apply on query or pull refresh.
                drawerlayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_look_more:
                // Look-more shows the progress dialog and asks for the next page, e.g. after page
                // 3 it requests page 4; each result callback hides the dialog.
                if (routeLastPage) {
                    ToastUtil.showShortCenter(SearchActivity.this, getString(R.string.no_more_data));
                } else {
                    CustomProgress.show(this);
                    loadRoutes(routePageNum + 1);
                }
                break;
            case R.id.tv_look_more2:
                if (suggestLastPage) {
                    ToastUtil.showShortCenter(SearchActivity.this, getString(R.string.no_more_data));
                } else {
                    CustomProgress.show(this);
                    loadSuggestions(suggestPageNum + 1);
                }
                break;
            case R.id.query:
                drawerlayout.closeDrawers();
                // Query closes the drawer, turns the grid selection into truckName, and restarts
                // both lists at page 1.
                truckName = selectedCatIndex == 0 ? "" : catTypeList.get(selectedCatIndex).getTruck_name();
                searchRoutes(1);
                break;
            case R.id.reset:
                drawerlayout.closeDrawers();
                // Reset sets truckName to null rather than "" and puts back the placeholder label.
                // Checking rbNoLimit makes searchRoutes clear arriveTime again.
                truckName = null;
                arriveTime = null;
                selectedCatIndex = 0;
                rbTime.setText(getString(R.string.choose_arrive_time2));
                catAdapter.setSelectedPosition(0);
                catAdapter.notifyDataSetChanged();
                rbNoLimit.setChecked(true);
                searchRoutes(1);
                break;
            case R.id.rb_time:
                showTimePicker();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // GPS is checked on every resume, so returning from the settings screen runs the check
        // again.
        if (!GPSutil.checkGpsIsOpen(getApplicationContext())) {
            GPSutil.openSetting(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing both requests stops their callbacks from touching views after destroy; pending
        // handler messages are also dropped.
        if (routeSubscription != null) {
            routeSubscription.dispose();
        }
        if (suggestSubscription != null) {
            suggestSubscription.dispose();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
