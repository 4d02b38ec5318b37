/*
 * Collects a vehicle plate in three input fields and submits it to the vehicle API. The province
 * field is filled by fillPlate, the second field holds one character and the third holds five. The
 * input-complete listeners move focus forward and reopen the shared province dialog whenever the
 * province is missing. The next button is made clickable only when the fields hold 1, 1 and 5
 * characters. Its click joins the three fields and calls addCar, which shows a progress dialog,
 * then either finishes the screen or shows a dialog with the server message.
 */
package com.ralmelin.goodsowner.mode.sendorders;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.CancelDialog;
import com.ralmelin.goodsowner.dialog.ProvinceSelectDialog;
import com.ralmelin.goodsowner.event.CarListChangedEvent;
import com.ralmelin.goodsowner.https.api.VehicleApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.ToastUtil;
import com.ralmelin.goodsowner.view.CarNoEditTextView;
import com.ralmelin.goodsowner.view.CarNoEditTextView2;

import org.greenrobot.eventbus.EventBus;

public class AddCarNoActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;

    @BindView(R.id.title_context)
    TextView titleContext;

    @BindView(R.id.province)
    CarNoEditTextView province;

    @BindView(R.id.car_no)
    CarNoEditTextView carNo;

    @BindView(R.id.car_no_two)
    CarNoEditTextView2 carNoTwo;

    @BindView(R.id.province_view)
    View provinceView;

    @BindView(R.id.bt_next)
    Button btNext;

    /**
     * 省份弹窗
     */
    private ProvinceSelectDialog provinceDialog;

    /**
     * Subscription of the latest addCar request, disposed in onDestroy so its callbacks stop being
     * delivered once the screen is destroyed.
     */
    private Disposable disposable;

    /**
     * Launches the screen from the given activity without extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AddCarNoActivity.class));
    }

    private void initListeners() {

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        provinceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created on first use and reused afterwards. The two input-complete
                // listeners repeat the same lazy creation, so all three paths share one instance.
                // After showing it, the soft keyboard is hidden.
                if (provinceDialog == null) {
                    provinceDialog = new ProvinceSelectDialog(AddCarNoActivity.this, null, 0);
                }
                provinceDialog.show();
                provinceDialog.setCancelable(true);
                hideKeyboard();
            }
        });

        //车牌第一位
        carNo.setInputCompleteListener(new CarNoEditTextView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // The second character is kept only once the province holds exactly one character.
                // Otherwise the entry is wiped and the province dialog opens, so the plate is
                // filled from left to right.
                if (province.getInputContent().length() == 1) {
                    carNo.clearFocus();
                    carNoTwo.requestFocus();
                } else {
                    carNo.clearContent();
                    if (provinceDialog == null) {
                        provinceDialog = new ProvinceSelectDialog(AddCarNoActivity.this, null, 0);
                    }
                    provinceDialog.show();
                    provinceDialog.setCancelable(true);
                    hideKeyboard();
                }

            }

            @Override
            public void deleteContent() {

            }
        });

        //车牌后5位
        carNoTwo.setDeleteCallback(new CarNoEditTextView2.DeleteCallback() {
            @Override
            public void onDelete() {
                // Deleting from the five-character field steps back into the single-character
                // field and empties it, so that character is typed again next.
                carNo.requestFocus();
                carNo.clearContent();
                carNoTwo.clearFocus();
            }
        });
        carNoTwo.setInputCompleteListener(new CarNoEditTextView2.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // The button is enabled only for a complete 1 + 1 + 5 plate. Every other outcome
                // makes it unclickable with the gray background.
                if (province.getInputContent().length() == 1) {
                    if (carNo.getInputContent().length() == 1) {
                        if (carNoTwo.getInputContent().length() == 5) {

                            btNext.setClickable(true);
                            btNext.setEnabled(true);
                            btNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
                        } else {
                            btNext.setClickable(false);
                            btNext.setBackgroundResource(R.drawable.btn_next_gray);
                        }
                    } else {
                        // If the single-character field does not hold exactly one character, the
                        // first character typed here is moved there. For example, a blank second
                        // field with "B" here becomes "B" there and an empty field here.
                        if (!TextUtils.isEmpty(carNoTwo.getInputContent())) {
                            carNo.setText(carNoTwo.getInputContent().substring(0, 1));
                            carNoTwo.clearContent();
                        }

                        btNext.setClickable(false);
                        btNext.setBackgroundResource(R.drawable.btn_next_gray);
                    }
                } else {
                    // Without a province, anything typed here is discarded and the province dialog
                    // opens.
                    carNoTwo.clearContent();

                    if (provinceDialog == null) {
                        provinceDialog = new ProvinceSelectDialog(AddCarNoActivity.this, null, 0);
                    }
                    provinceDialog.show();
                    provinceDialog.setCancelable(true);
                    hideKeyboard();
                    btNext.setClickable(false);
                    btNext.setBackgroundResource(R.drawable.btn_next_gray);
                }
            }

            @Override
            public void deleteContent() {

            }
        });

        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plate is the three contents joined in order; for example, province "X", "A"
                // and "12345" give "XA12345".
                String plateNo = province.getInputContent() + carNo.getInputContent() + carNoTwo.getInputContent();
                addCar(plateNo);
            }
        });
    }

    /**
     * 填充车牌省份
     */
    public void fillPlate(String plate) {
        // Empties the province field before writing the given text into it, then shows the
        // keyboard on the second field after a delay. Focus goes to the five-character field when
        // the second field already has content, otherwise to the second field.
        province.clearContent();
        province.setText(plate);
        showKeyBoardDelayed(carNo, this);
        if (!TextUtils.isEmpty(carNo.getInputContent())) {
            carNoTwo.requestFocus();
        } else {
            carNo.requestFocus();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_car_no);
        ButterKnife.bind(this);
        initListeners();
        initView();
    }

    private void initView() {
        titleContext.setText(getString(R.string.add_car));
    }

    private void addCar(String plateNo) {
        // The progress dialog shown here is hidden first in both the result callback and the error
        // callback.
        CustomProgress.show(this);
        // The call passes through RxHelper.handleResult2 before subscription, and only the
        // returned Disposable is kept.
        disposable = RxService.createApi(VehicleApi.class).addVehicle(plateNo)
                .compose(RxHelper.handleResult2()).subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        CustomProgress.hideDialog();
                        // On "0000" the server message is toasted and a CarListChangedEvent is
                        // posted on the default EventBus before finishing. Any other code shows the
                        // message in a dialog and keeps the screen open.
                        if ("0000".equals(result.code)) {
                            ToastUtil.showShortCenter(AddCarNoActivity.this.getApplicationContext(), result.msg);
                            EventBus.getDefault().post(new CarListChangedEvent());
                            finish();
                        } else {
                            CancelDialog dialog = new CancelDialog(result.msg, AddCarNoActivity.this);
                            dialog.show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Errors hide the progress dialog and toast the error message.
                        CustomProgress.hideDialog();
                        // The toast text is a fixed string resource; the Throwable itself is not
                        // shown.
                        ToastUtil.showShortCenter(AddCarNoActivity.this.getApplicationContext(), getString(R.string.network_unvaliable));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // disposable is still null when no request was ever sent.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
