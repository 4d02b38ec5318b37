/*
 * Provides one screen for creating or editing a loading or unloading address, with contact
 * details, a province/city/county choice and coordinates. onCreate binds views, asks for the
 * contacts permission, wires the text watchers, and reads the launch extras to choose between edit
 * mode and new-address mode. It then has the handler parse the bundled area asset on a pool thread
 * into parallel index tables, which the cascading picker uses. Choosing an area or pressing save
 * runs a place search that writes latitude and longitude, and save then posts the form to the add
 * or update API. Three pieces of state tie these together: the static addressDataLoaded flag, the
 * coordinate fields, and the province/city/area ids.
 */
package com.ralmelin.goodsowner.mode.setting.addressmanage;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.OperationDialog;
import com.ralmelin.goodsowner.entity.AddressEntity;
import com.ralmelin.goodsowner.entity.CityBean;
import com.ralmelin.goodsowner.entity.CountyBean;
import com.ralmelin.goodsowner.entity.ProvinceBean;
import com.ralmelin.goodsowner.https.api.AddressApi;
import com.ralmelin.goodsowner.https.api.AuthApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.response.CompanyInfoResult;
import com.ralmelin.goodsowner.https.model.response.VerifyPersonInfoResult;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.FileUtils;
import com.ralmelin.goodsowner.utils.ListenerUtil;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.TextUtil;
import com.ralmelin.goodsowner.utils.ThreadPoolProxyFactory;
import com.ralmelin.goodsowner.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Whether the screen edits or creates is set only by the launch extras: startEditAddress sends an
 * entity without "address_type", and startWithType sends a type, which readIntentExtras tests
 * first.
 */
public class AddAddressActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.detail_address_note)
    TextView detailAddressNote;
    @BindView(R.id.set_default_address)
    TextView setDefaultAddress;
    @BindView(R.id.contacts)
    ImageView contacts;
    @BindView(R.id.layout_default)
    RelativeLayout layoutDefault;
    @BindView(R.id.contact_name)
    EditText contactName;
    @BindView(R.id.contact_phone)
    EditText contactPhone;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.layout_address)
    RelativeLayout layoutAddress;
    @BindView(R.id.load_address)
    TextView loadAddress;
    @BindView(R.id.detail_address)
    EditText detailAddress;
    @BindView(R.id.unload_unit)
    TextView unloadUnit;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_county)
    TextView tvCounty;
    @BindView(R.id.tv_unload_unit)
    EditText tvUnloadUnit;
    @BindView(R.id.layout_unload_unit)
    RelativeLayout layoutUnloadUnit;
    @BindView(R.id.is_default)
    Switch isDefault;
    @BindView(R.id.save)
    Button save;
    /**
     * Set to true only in fillFromEntity, and it makes saveAddress call updateAddress instead of
     * addAddress.
     */
    private boolean editMode;
    /**
     * Set in beforeTextChanged whenever the pending edit inserts exactly one character, so space
     * formatting runs while typing forward but not on deletes or bulk replacements.
     */
    private boolean addingPhoneSpace;
    /**
     * Holds "1" or "2", as compared in the code. "2" adds the receipt company on save, and "1"
     * prefills contact info for a new address and picks the consigner labels. In edit mode it is
     * overwritten from the entity.
     */
    private String addressType;
    private boolean isDefaultAddress;
    /**
     * The entity from the launch intent, which supplies the id copied into the update request.
     */
    private AddressEntity editingAddress;
    /**
     * Holds the Disposable of the most recent request or permission subscription, since each call
     * replaces it. onDestroy disposes whichever one it holds at that time.
     */
    private Disposable subscription;
    //行政区域数据

    private static boolean addressDataLoaded;

    /**
     * provinces and the four nested lists are parallel tables built by loadAreaData.
     * cityNames.get(p).get(c) is the name of city c in province p, and
     * countyNames.get(p).get(c).get(a) is county a of that city. The matching Bean lists hold the
     * codes at the same indices.
     */
    private List<ProvinceBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<CityBean>> cityBeans = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<CountyBean>>> countyBeans = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> countyNames = new ArrayList<>();
    /**
     * Filled either by the picker selection or from the edited entity, and sent unchanged by
     * saveAddress.
     */
    private String provinceId;
    private String cityId;
    private String areaId;
    /**
     * Rebuilt on every searchPoiLocation call, so only the latest query and listener are held.
     */
    private PoiSearch poiSearch;
    private PoiSearch.Query poiQuery;
    /**
     * Written by the first search hit or by the edited entity. They stay 0 otherwise, and
     * saveAddress treats a latitude of 0 as having no location.
     */
    private double latitude, longitude;

    /**
     * Created in a field initializer, so it is bound to the main thread's looper. Message 1 starts
     * the asset parsing on a pool thread, and message 2 arrives from that worker once every table
     * is filled.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 1:  //加载地址数据
                    // Reading and parsing the asset off the main thread keeps the UI responsive
                    // while the lists are being built.
                    ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
                        @Override
                        public void run() {
                            loadAreaData();
                        }
                    });
                    break;

                case 2://地址已解析可以使用
                    // Routing this through the handler means the flag changes on the main thread,
                    // where layoutAddress's click listener reads it.
                    addressDataLoaded = true;
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * Leaves out "address_type", and that is what sends readIntentExtras down the edit path.
     */
    public static void startEditAddress(Context context, AddressEntity addressEntity) {
        Intent addAddressIntent = new Intent(context, AddAddressActivity.class);
        addAddressIntent.putExtra("address_entity", addressEntity);
        context.startActivity(addAddressIntent);
    }

    /**
     * A non-empty addressType makes readIntentExtras treat the launch as a new address. The
     * boolean only pre-checks the default switch.
     */
    public static void startWithType(Context context, String addressType, boolean isDefaultAddress) {
        Intent addAddressIntent = new Intent(context, AddAddressActivity.class);  //新增地址
        addAddressIntent.putExtra("address_type", addressType);
        addAddressIntent.putExtra("default_address", isDefaultAddress);
        context.startActivity(addAddressIntent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        // readIntentExtras runs after setListeners so that the text fillFromEntity writes fires
        // the watchers and enables save for a complete edited address. applyTypeLabels runs last
        // because edit mode takes addressType from the entity.
        requestContactsPermission();
        setListeners();
        readIntentExtras();
        applyTypeLabels();
    }

    private void setListeners() {


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomProgress.show(AddAddressActivity.this);
                // Saving happens inside the search callback (isSaveAddress true), after the detail
                // text has been looked up within the chosen city. The progress shown here is
                // hidden by the network callbacks, or by saveAddress when no place is known.
                searchPoiLocation(detailAddress.getText().toString(), tvCity.getText().toString(), true);
            }
        });


        //联系方式添加空格
        contactPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // after is the length of the incoming text. Typing one digit gives 1, while
                // backspace gives 0, so spaces are only rebuilt on forward typing.
                if (after == 1) {
                    addingPhoneSpace = true;
                } else {
                    addingPhoneSpace = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Passes the current text and the field to ListenerUtil.addPhoneSpace. Save
                // availability is then recomputed on every change, deletes included.
                if (addingPhoneSpace && contactPhone != null) {
                    ListenerUtil.addPhoneSpace(s.toString(), contactPhone);
                }
                updateSaveButton();
            }

        });

        contactName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change to the name re-runs the same enablement rule used by every watcher.
                updateSaveButton();
            }
        });
        //卸货单位监听
        tvUnloadUnit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes save availability, although updateSaveButton does not itself check
                // the unload unit text.
                updateSaveButton();
            }
        });

        //装货地址监听
        tvProvince.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // tvProvince is not user-editable, so this fires when the picker or fillFromEntity
                // sets the province text.
                updateSaveButton();
            }
        });

        //详细地址监听
        detailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes save availability after each edit of the detail text, which must be
                // at least two characters long.
                updateSaveButton();
            }
        });

        //点击选择地址空间
        layoutAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker indexes the nested tables directly, so it opens only after message 2
                // has marked them filled. Before that a toast is shown instead.
                if (addressDataLoaded) {
                    hideKeyboard();
                    showAreaPicker();
                } else {
                    Toast.makeText(AddAddressActivity.this, "地址数据加载中，请稍等...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Geocodes by keyword search limited to cityString and keeps only the first hit (page size 1).
     * From the picker (isSaveAddress false) it only refreshes the coordinates. From save it then
     * calls saveAddress whether or not a hit was found.
     */
    private void searchPoiLocation(String detailAddressString, String cityString, boolean isSaveAddress) {
        poiQuery = new PoiSearch.Query(detailAddressString, "", cityString);
        poiQuery.setPageSize(1);
        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {

                // A null result or an empty list leaves latitude and longitude unchanged, so
                // values from an earlier search or from the edited entity remain.
                ArrayList<PoiItem> poiItems = result != null ? result.getPois() : null;
                if (poiItems != null) {
                    if (poiItems.size() > 0) {
                        PoiItem poiItem = poiItems.get(0);
                        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                        latitude = latLonPoint.getLatitude();
                        longitude = latLonPoint.getLongitude();
                    }
                }

                if (isSaveAddress) {
                    saveAddress();
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        // The search is started from a pool thread, and its outcome comes back only through the
        // listener above.
        ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                poiSearch.searchPOIAsyn();
            }
        });

    }

    //加载企业信息
    private void loadCompanyInfo(String userId) {
        // Prefills the contact name with the enterprise name and the phone with its registered
        // number. The error consumer does nothing, so on failure the fields stay as they were.
        // Setting the phone text also runs the phone watcher.
        subscription = RxService.createApi(AuthApi.class)
                .getEnterpriseInfoByUserId(userId)
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<CompanyInfoResult>() {
                    @Override
                    public void accept(CompanyInfoResult response) {
                        contactName.setText(response.getEnterpriseName());
                        contactPhone.setText(response.getRegisteredTel());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                    }
                });
    }

    private void loadPersonInfo(String userId) {

        // Same prefill for personal accounts, using the person's name and mobile number. Errors
        // are swallowed.
        subscription = RxService.createApi(AuthApi.class)
                .getPersonInfo(userId)
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<VerifyPersonInfoResult>() {
                    @Override
                    public void accept(VerifyPersonInfoResult response) {
                        contactName.setText(response.getName());

                        contactPhone.setText(response.getUserMobile());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                    }
                });
    }

    //保存用户地址
    private void saveAddress() {

        // A zero latitude means neither a search hit nor the edited entity supplied coordinates.
        // The progress shown by the save click is hidden and a toast is shown, with no request
        // sent.
        if (0 == latitude) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomProgress.hideDialog();
                    ToastUtil.showShortCenter(AddAddressActivity.this, getString(R.string.havent_address));
                }
            });
            return;
        }

        // Save stays unclickable until the success or error consumer runs, so repeated taps cannot
        // submit twice while a request is pending.
        save.setClickable(false);
        AddressEntity address = new AddressEntity();
        address.setType(addressType);
        address.setAddress(detailAddress.getText().toString());
        address.setProvinceName(tvProvince.getText().toString());
        address.setCityName(tvCity.getText().toString());
        address.setAreaName(tvCounty.getText().toString());
        // Strips the display spaces, so "138 0013 8000" is sent as "13800138000".
        address.setMobile(contactPhone.getText().toString().replace(" ", ""));
        address.setName(contactName.getText().toString());
        // Coordinates are sent as their Java string form, so 31.23 becomes "31.23".
        address.setLat(latitude + "");
        address.setLng(longitude + "");
        address.setProvinceId(provinceId);
        address.setCityId(cityId);
        address.setAreaId(areaId);

        // A checked switch sends flag 2 and an unchecked one sends 1. fillFromEntity reads 2 back
        // as the default address.
        if (isDefault.isChecked()) {
            address.setDefaultFlag(2);
        } else {

            address.setDefaultFlag(1);
        }

        // Only type "2" carries the receipt company field.
        if ("2".equals(addressType)) {
            address.setReceiptCompany(tvUnloadUnit.getText().toString());
        }

        // When editMode is set, the entity id is copied if present, flag 1 is set and the form
        // goes through updateAddress. Otherwise the same object is posted via addAddress.
        if (editMode) {
            if (null != editingAddress) {
                address.setId(editingAddress.getId());
            }
            address.setDeleteFlag(1);

            subscription = RxService.createApi(AddressApi.class)
                    .updateAddress(address)
                    .compose(RxHelper.handleResult2())
                    .subscribe(new Consumer<BaseResult>() {
                        @Override
                        public void accept(BaseResult result) {
                            save.setClickable(true);
                            CustomProgress.hideDialog();
                            ToastUtil.showShortCenter(AddAddressActivity.this, result.msg);
                            // The server message is shown whatever the code. Only "0000" closes
                            // the screen, so on any other code the user stays on the form with
                            // save clickable again.
                            if ("0000".equals(result.code)) {
                                finish();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable error) {
                            // On a failed request the button and the progress are reset, with no
                            // message shown.
                            save.setClickable(true);
                            CustomProgress.hideDialog();
                        }
                    });

        } else {
            // New-address path, with the same success and error handling as the update path above.
            subscription = RxService.createApi(AddressApi.class)
                    .addAddress(address)
                    .compose(RxHelper.handleResult2())
                    .subscribe(new Consumer<BaseResult>() {
                        @Override
                        public void accept(BaseResult result) {
                            save.setClickable(true);
                            CustomProgress.hideDialog();
                            ToastUtil.showShortCenter(AddAddressActivity.this, result.msg);
                            if ("0000".equals(result.code)) {
                                finish();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable error) {
                            save.setClickable(true);
                            CustomProgress.hideDialog();
                        }
                    });
        }
    }

    private void updateSaveButton() {
        // Save is enabled when the name has at least 2 characters, the phone has 10 to 15
        // characters once spaces are removed, a province is chosen, and the detail has at least 2
        // characters. For example "138 0013 8000" gives 11 characters and passes, while "1380013"
        // gives 7 and fails.
        if (contactName.getText().length() > 1
                && contactPhone.getText().toString().replace(" ", "").length() > 9
                && contactPhone.getText().toString().replace(" ", "").length() < 16
                && tvProvince.getText().length() > 0
                && detailAddress.getText().length() > 1) {
            save.setEnabled(true);
            save.setBackgroundResource(R.drawable.btn_next_yellow_enable);
        } else {
            save.setEnabled(false);
            save.setBackgroundResource(R.drawable.btn_next_gray);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the handler queue keeps a pending message 1 or 2 from being handled after the
        // screen is destroyed.
        if (null != messageHandler) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (null != subscription) {
            subscription.dispose();
        }
    }

    private void readIntentExtras() {
        // An empty or absent type selects edit mode, and the entity is then read from
        // "address_entity". Any other value selects new-address mode.
        addressType = getIntent().getStringExtra("address_type");

        if (TextUtils.isEmpty(addressType)) {
            editingAddress = getIntent().getParcelableExtra("address_entity");
            if (null != editingAddress) {
                fillFromEntity();
            }
        } else {
            isDefaultAddress = getIntent().getBooleanExtra("default_address", false);

            if (isDefaultAddress) {
                isDefault.setChecked(true);
            }
            //装货地址
            if ("1".equals(addressType)) {
                // For a new loading address, a stored attestation_type of "2" prefills from
                // company info and any other value from personal info. Both use the stored
                // user_id.
                String attestationType = (String) SPUtils.get(AddAddressActivity.this, "attestation_type", "");
                String userId = (String) SPUtils.get(AddAddressActivity.this, "user_id", "");
                if ("2".equals(attestationType)) {
                    loadCompanyInfo(userId);
                } else {
                    loadPersonInfo(userId);
                }
            }
        }
        // The flag is static and may still be true from an earlier instance, so it is cleared
        // before this instance's own tables are built.
        addressDataLoaded = false;
        messageHandler.sendEmptyMessage(1);  //加载地址数据
    }

    private void fillFromEntity() {
        editMode = true;
        // A default address hides the switch row but keeps it checked, so saving always keeps flag
        // 2.
        if (2 == (editingAddress.getDefaultFlag())) {
            layoutDefault.setVisibility(View.GONE);
            isDefault.setChecked(true);
        }
        // Only non-empty strings are parsed. Loading stored coordinates lets a later save pass the
        // zero-latitude check even if the new search finds nothing.
        if (!TextUtils.isEmpty(editingAddress.getLat())) {
            latitude = Double.valueOf(editingAddress.getLat());
        }
        if (!TextUtils.isEmpty(editingAddress.getLng())) {
            longitude = Double.valueOf(editingAddress.getLng());
        }

        // The entity's type overrides the field here, and applyTypeLabels and saveAddress both use
        // it afterwards.
        addressType = editingAddress.getType();

        detailAddress.setText(editingAddress.getAddress());
        tvProvince.setText(editingAddress.getProvinceName());
        provinceId = editingAddress.getProvinceId();
        // The city and county views are shown only when the entity has those names, and their ids
        // are taken along with them.
        if (!TextUtils.isEmpty(editingAddress.getCityName())) {
            tvCity.setText(editingAddress.getCityName());
            cityId = editingAddress.getCityId();
            tvCity.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(editingAddress.getAreaName())) {
            tvCounty.setText(editingAddress.getAreaName());
            areaId = editingAddress.getAreaId();
            tvCounty.setVisibility(View.VISIBLE);
        }
        // The stored mobile is spaced for display, and saveAddress strips the spaces again before
        // sending.
        contactPhone.setText(TextUtil.addPhoneSpace(editingAddress.getMobile()));
        contactName.setText(editingAddress.getName());

        //卸货类型的地址
        if ("2".equals(addressType)) {
            tvUnloadUnit.setText(editingAddress.getReceiptCompany());
        }
    }

    private void applyTypeLabels() {
        // "1" gets the consigner title, labels and hints, and every other value, including edit
        // mode with type "2", gets the consignee set. Both branches hide the unload unit row.
        if ("1".equals(addressType)) {  //发货地址
            titleContext.setText(getString(R.string.new_consigner_address));
            tv1.setText(getString(R.string.send_unit));
            loadAddress.setText(getString(R.string.load_address));
            layoutUnloadUnit.setVisibility(View.GONE);
            contactName.setHint(getString(R.string.enter_consigner));
            contactPhone.setHint(getString(R.string.enter_consigner_phone));
            tvProvince.setHint(getString(R.string.choose_load_address));
        } else {
            titleContext.setText(getString(R.string.new_consignee_address));
            tv1.setText(getString(R.string.receive_unit));
            loadAddress.setText(getString(R.string.unload_address));
            layoutUnloadUnit.setVisibility(View.GONE);
            contactName.setHint(getString(R.string.enter_consignee));
            contactPhone.setHint(getString(R.string.enter_consignee_phone));
            tvProvince.setHint(getString(R.string.choose_unload_address));
        }
    }

    //联系人授权
    private void requestContactsPermission() {
        // requestEach emits one Permission for READ_CONTACTS. If it is not granted, the screen
        // closes.
        subscription = new RxPermissions(this)
                .requestEach(Manifest.permission.READ_CONTACTS)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission result) {
                        //未授权则关闭页面
                        if (!result.granted) {
                            boolean showRationale = result.shouldShowRequestPermissionRationale;
                            finish();
                        }
                    }
                });
    }

    //选择联系人
    private void pickContact() {
        // Picks a phone-number entry from the contacts app. Request code 48 is the value
        // onActivityResult checks for.
        Intent contactIntent = new Intent();
        contactIntent.setAction(Intent.ACTION_PICK);
        contactIntent.addCategory(Intent.CATEGORY_DEFAULT);
        contactIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(contactIntent, 48);
    }

    //选择地址
    private void showAreaPicker() {

        // options1, options2 and options3 index the parallel tables. Each value falls back to ""
        // when its level is empty, so a province without cities gives empty city and area names
        // and ids.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = provinces.size() > 0
                        ? provinces.get(options1).getPickerViewText()
                        : "";

                provinceId = provinces.size() > 0
                        ? provinces.get(options1).getCode()
                        : "";

                String tx2 = cityNames.size() > 0 && cityNames.get(options1).size() > 0
                        ? cityNames.get(options1).get(options2)
                        : "";

                cityId = cityBeans.size() > 0 && cityBeans.get(options1).size() > 0
                        ? cityBeans.get(options1).get(options2).getCode()
                        : "";

                String tx3 = cityNames.size() > 0 && countyNames.get(options1).size() > 0 && countyNames
                        .get(options1).get(options2)
                        .size() > 0
                        ? countyNames.get(options1).get(options2).get(options3)
                        : "";

                areaId = cityBeans.size() > 0 && countyBeans.get(options1).size() > 0 && countyBeans
                        .get(options1).get(options2)
                        .size() > 0
                        ? countyBeans.get(options1).get(options2).get(options3).getCode()
                        : "";

                tvProvince.setText(tx);

                // An empty city or county name leaves the view's previous text and visibility
                // unchanged.
                if (!TextUtils.isEmpty(tx2)) {
                    tvCity.setText(tx2);
                    tvCity.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(tx3)) {
                    tvCounty.setText(tx3);
                    tvCounty.setVisibility(View.VISIBLE);
                }

                // The names are joined without separators. Province "A", city "B" and county "C"
                // search for "ABC" within city "B", and only the coordinates are refreshed.
                tx += tx2 + tx3;
                searchPoiLocation(tx, tx2, false);

            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // Only the name tables go to the picker, and the codes are read back from the Bean tables
        // at the same indices.
        pvOptions.setPicker(provinces, cityNames, countyNames);
        pvOptions.show();
    }

    //加载地址数据
    private void loadAreaData() {
        // Parses the asset, then for each province builds one row in each of the four nested
        // tables, so that all five lists share province indices.
        String cityJson = readAssetText(AddAddressActivity.this, "address.json");
        provinces = parseProvinces(cityJson);

        for (int i = 0; i < provinces.size(); i++) {//所有省份

            ArrayList<CityBean> cbs = new ArrayList<>();
            ArrayList<String> tcs = new ArrayList<>();//某省下辖城市
            ArrayList<ArrayList<CountyBean>> pcbs = new ArrayList<>();
            ArrayList<ArrayList<String>> pcs = new ArrayList<>();
            for (int c = 0; c < provinces.get(i).getCity().size(); c++) {//某省下所有地级市
                CityBean cityBean = provinces.get(i).getCity().get(c);
                tcs.add(cityBean.getName());
                cbs.add(cityBean);
                //该地级市的所有地区
                ArrayList<CountyBean> countyBeans = new ArrayList<>();
                ArrayList<String> city_AreaList = new ArrayList<>();

                List<CountyBean> areas = provinces.get(i).getCity().get(c).getArea();

                if (areas.size() > 0) {
                    for (int d = 0; d < areas.size(); d++) {
                        city_AreaList.add(areas.get(d).getName());//该城市对应地区所有数据

                    }
                }

                // This local countyBeans shadows the field inside the city loop, and the field is
                // used again after the loop ends.
                countyBeans.addAll(areas);
                pcs.add(city_AreaList);//添加该省所有地区数据
                pcbs.add(countyBeans);
            }


            cityNames.add(tcs);//3级联动数据
            cityBeans.add(cbs);
            countyNames.add(pcs);//3级联动数据
            countyBeans.add(pcbs);
        }
        // Sent only after every province has been added, so the picker never sees half-built
        // tables.
        messageHandler.sendEmptyMessage(2);
    }


    /**
     * Lines are joined without newlines, which JSON does not need. On IOException the trace is
     * printed and whatever was read so far is returned, which may be empty.
     */
    public String readAssetText(Context context, String filePath) {
        StringBuilder reply = new StringBuilder();
        BufferedReader br = null;
        try {
            InputStreamReader is = new InputStreamReader(context.getAssets().open(filePath));
            br = new BufferedReader(is);
            String line;
            while ((line = br.readLine()) != null) {
                reply.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(br);
        }
        return reply.toString();
    }

    /**
     * 解析省市区数据
     */
    public ArrayList<ProvinceBean> parseProvinces(String json) {
        ArrayList<ProvinceBean> provinceBeanList = new ArrayList<>();

        try {
            JSONArray data = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ProvinceBean provinceBean = gson.fromJson(data.optJSONObject(i).toString(), ProvinceBean.class);
                provinceBeanList.add(provinceBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The handler has no case 3, so this message reaches its default branch, which does
            // nothing.
            this.messageHandler.sendEmptyMessage(3);
        }

        return provinceBeanList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 48 with non-null data is processed, and a null URI or cursor returns
        // without changing the fields.
        if (requestCode == 48 && null != data) {

            String name = null;
            String phoneNo = null;

            Uri uri = data.getData();
            // 创建内容解析者
            ContentResolver contentResolver = getContentResolver();
            Cursor cursor = null;
            if (uri != null) {
                cursor = contentResolver.query(uri,
                        new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract
                                .CommonDataKinds
                                .Phone.NUMBER},
                        null, null, null);
            }
            if (cursor == null) {
                return;
            }
            // Every row overwrites name and number, so the last row's values are the ones kept.
            while (cursor.moveToNext()) {

                // "display_name" and "data1" are the string values of Phone.DISPLAY_NAME and
                // Phone.NUMBER.
                name = cursor.getString(cursor.getColumnIndex("display_name"));
                phoneNo = cursor.getString(cursor.getColumnIndex("data1"));

            }

            cursor.close();
            if (phoneNo != null) {
                // Hyphens become spaces and then all spaces are removed, so "138-0013-8000"
                // becomes "13800138000".
                phoneNo = phoneNo.replaceAll("-", " ")
                        .replaceAll(" ", "");
            }

            contactName.setText(name);
            // setText inserts the whole number at once, so after is not 1 and the phone watcher
            // does not add spaces here.
            contactPhone.setText(phoneNo);

        }
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation before discarding the form. Confirm closes the screen and
        // cancel keeps it open.
        OperationDialog operationDialog = new OperationDialog(null, getString(R.string.back_not_save_info),
                AddAddressActivity.this, null, null);
        operationDialog.show();
        operationDialog.setListener(new OperationDialog.OnOperationListener() {
            @Override
            public void confirm() {
                finish();

            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * The contacts icon opens the contact picker, and the title back button shows the same discard
     * dialog as onBackPressed.
     */
    @OnClick({R.id.contacts, R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.contacts:
                pickContact();
                break;

            case R.id.title_back:

                OperationDialog operationDialog = new OperationDialog(null, getString(R.string.back_not_save_info),
                        AddAddressActivity.this, null, null);
                operationDialog.show();
                operationDialog.setListener(new OperationDialog.OnOperationListener() {
                    @Override
                    public void confirm() {
                        finish();

                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
        }
    }

}
