/*
 * Lets the user pick one of two payment modes in a bottom sheet and reports the choice through
 * PayModelListener. The selected field tracks the current pick: 100 means nothing is chosen, and
 * tapping either row sets it to 1 or 2 and moves the check mark. The constructor's initialChoice
 * can preselect a row. Confirming does nothing until a row is picked; after that it calls the
 * matching listener method and dismisses. A label in the layout shows a commission rate read from
 * shared preferences.
 */
package com.ralmelin.goodsowner.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.utils.SPUtils;

public class PublishPayModelDialog extends BottomDialog {

    @BindView(R.id.blank)
    View blank;
    @BindView(R.id.selectcarpopupwindow_close_btn)
    Button selectcarpopupwindowCloseBtn;
    @BindView(R.id.selectcarpopupwindow_title_tv)
    TextView selectcarpopupwindowTitleTv;
    @BindView(R.id.selectcarpopupwindow_sure_btn)
    Button selectcarpopupwindowSureBtn;
    @BindView(R.id.choosed_one)
    ImageView choosedOne;
    @BindView(R.id.insurance_one)
    LinearLayout insuranceOne;
    @BindView(R.id.percent)
    TextView percent;
    @BindView(R.id.choosed_two)
    ImageView choosedTwo;
    @BindView(R.id.insurance_two)
    LinearLayout insuranceTwo;

    private PayModelListener listener;
    //    当前选中项 100:默认(未选择) 1 或 2:已选
    private int selected = 100;
    //    初始选中项 1 或 2，其它值不预选
    private int initialChoice = 0;
    private Context context;
    /**
     * Commission fraction loaded in onCreate; the label shows it multiplied by 100 as a
     * percentage.
     */
    private Double rate;

    public PublishPayModelDialog(Context context, int initialChoice) {
        super(context);
        this.context = context;
        this.initialChoice = initialChoice;
    }

    public void setListener(PayModelListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_publish_pay_model);
        ButterKnife.bind(this);

        // A missing preference falls back to "0", and a stored value that is not a number makes
        // Double.valueOf throw. A stored "0.5" becomes the text "50.0" before formatWeight and the
        // percent sign are applied.
        rate = Double.valueOf((String) SPUtils.get(context, "rate_commission", "0"));
        percent.setText(context.getString(R.string.pay_after, CommonUtils.formatWeight((rate * 100) + "") + "%"));

        blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //支付方式
        selectcarpopupwindowSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sentinel 100 keeps the dialog open when nothing is chosen. The listener is
                // called without a null check, so setListener must come first.
                if (selected != 100) {
                    if (selected == 1) {
                        listener.onOneSelected();
                    }
                    if (selected == 2) {
                        listener.onTwoSelected();
                    }
                    dismiss();
                }
            }
        });
        // Preselection mirrors the row tap handlers below. Values other than 1 or 2 leave selected
        // at 100, so no row is checked.
        if (initialChoice == 1) {
            choosedOne.setBackgroundResource(R.mipmap.choosed);
            choosedTwo.setBackgroundColor(context.getResources().getColor(R.color.white));
            selected = 1;
        } else if (initialChoice == 2) {
            choosedTwo.setBackgroundResource(R.mipmap.choosed);
            choosedOne.setBackgroundColor(context.getResources().getColor(R.color.white));
            selected = 2;
        }

        selectcarpopupwindowCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        insuranceOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen row gets the check image and the other row a plain white background,
                // so only one row looks checked at a time.
                choosedOne.setBackgroundResource(R.mipmap.choosed);
                choosedTwo.setBackgroundColor(context.getResources().getColor(R.color.white));
                selected = 1;
            }
        });
        insuranceTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosedTwo.setBackgroundResource(R.mipmap.choosed);
                choosedOne.setBackgroundColor(context.getResources().getColor(R.color.white));
                selected = 2;
            }
        });
    }

    public interface PayModelListener {
        void onOneSelected();

        void onTwoSelected();
    }
}
