/*
 * Shows a bottom dialog that lists up to four pricing options from a UseCarParams and reports the
 * chosen one through PriceChooseListener. The constructor stores the context and params, and
 * setPriceChooseListener stores the callback. onCreate runs when the dialog is first shown: it
 * inflates the layout, binds the views, hides rows priced at zero, fills the labels and wires the
 * click handlers. Tapping a row records its number in selectedIndex and moves the check mark to
 * it. Tapping confirm calls the listener method for that number and then dismisses.
 */
package com.ralmelin.goodsowner.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.https.model.request.UseCarParams;
import com.ralmelin.goodsowner.utils.CommonUtils;

/**
 * Rows one to four stand for per ton, per kilo, per cube and per car, in that fixed order, for the
 * visibility checks, the labels and the listener calls alike.
 */
public class ChoosePriceDialog extends BottomDialog {

    @BindView(R.id.selectcarpopupwindow_title_tv)
    TextView selectcarpopupwindowTitleTv;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.choosed_one)
    ImageView choosedOne;
    @BindView(R.id.layout_one)
    FrameLayout layoutOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.choosed_two)
    ImageView choosedTwo;
    @BindView(R.id.layout_two)
    FrameLayout layoutTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.choosed_three)
    ImageView choosedThree;
    @BindView(R.id.layout_three)
    FrameLayout layoutThree;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.choosed_four)
    ImageView choosedFour;
    @BindView(R.id.layout_four)
    FrameLayout layoutFour;

    private Context context;
    private PriceChooseListener listener;
    /**
     * Holds 0 until a row is tapped and 1 to 4 afterwards; the stored use car type only changes
     * the marks, so confirming without tapping a row calls no listener method and just dismisses.
     */
    private int selectedIndex;
    /**
     * Read in onCreate, so it must be non-null by the time the dialog is shown.
     */
    private UseCarParams useCarParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_choose_price);
        ButterKnife.bind(this);

        // Only a price of exactly 0 hides its row; any other value, including a negative one,
        // leaves the row as the layout defines it.
        if(useCarParams.getPerTon() == 0) {
            layoutOne.setVisibility(View.GONE);
        }

        if(useCarParams.getPerKilo() == 0) {
            layoutTwo.setVisibility(View.GONE);
        }

        if(useCarParams.getPerCube() == 0) {
            layoutThree.setVisibility(View.GONE);
        }

        if(useCarParams.getPerCar() == 0) {
            layoutFour.setVisibility(View.GONE);
        }

        // Labels are filled even for hidden rows; each formatted amount is passed as the format
        // argument of its string resource.
        tvOne.setText(context.getString(R.string.n_per_t, CommonUtils.formatMoney(useCarParams.getPerTon())));
        tvTwo.setText(context.getString(R.string.n_per_kg, CommonUtils.formatMoney(useCarParams.getPerKilo())));
        tvThree.setText(context.getString(R.string.n_per_m3, CommonUtils.formatMoney(useCarParams.getPerCube())));
        tvFour.setText(context.getString(R.string.n_per_car, CommonUtils.formatMoney(useCarParams.getPerCar())));


        layoutOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row handler follows the same pattern: store its own number, give its own
                // marker the check image and paint the other three markers white, so only one
                // marker looks selected at a time.
                selectedIndex = 1;
                choosedOne.setBackgroundResource(R.mipmap.choosed);
                choosedTwo.setBackgroundColor(context.getResources().getColor(R.color.white));
                choosedThree.setBackgroundColor(context.getResources().getColor(R.color.white));
                choosedFour.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        });

        layoutTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 2;
                choosedOne.setBackgroundColor(context.getResources().getColor(R.color.white));
                choosedTwo.setBackgroundResource(R.mipmap.choosed);
                choosedThree.setBackgroundColor(context.getResources().getColor(R.color.white));
                choosedFour.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        });

        layoutThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 3;
                choosedOne.setBackgroundColor(context.getResources().getColor(R.color.white));
                choosedTwo.setBackgroundColor(context.getResources().getColor(R.color.white));
                choosedThree.setBackgroundResource(R.mipmap.choosed);
                choosedFour.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        });

        layoutFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 4;
                choosedOne.setBackgroundColor(context.getResources().getColor(R.color.white));
                choosedTwo.setBackgroundColor(context.getResources().getColor(R.color.white));
                choosedThree.setBackgroundColor(context.getResources().getColor(R.color.white));
                choosedFour.setBackgroundResource(R.mipmap.choosed);
            }
        });


        // Mark the option matching the car use type already stored in the params
        if(!TextUtils.isEmpty(useCarParams.getUseCarType())) {
            // The stored codes do not follow row order: "1" marks per car (row four), "2" per ton
            // (row one), "3" per cube (row three) and "4" per kilo (row two); any other code marks
            // nothing.
            switch (useCarParams.getUseCarType()) {
                case "1":
                    choosedFour.setBackgroundResource(R.mipmap.choosed);
                    break;
                case "2":
                    choosedOne.setBackgroundResource(R.mipmap.choosed);
                    break;
                case "3":
                    choosedThree.setBackgroundResource(R.mipmap.choosed);
                    break;
                case "4":
                    choosedTwo.setBackgroundResource(R.mipmap.choosed);
                    break;
            }
        }



        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before confirm is tapped with a row selected; the
                // dialog closes whatever selectedIndex holds.
                if(selectedIndex == 1) {
                    listener.onPerTonSelected();
                }

                if(selectedIndex == 2) {
                    listener.onPerKiloSelected();
                }

                if(selectedIndex == 3) {
                    listener.onPerCubeSelected();
                }

                if(selectedIndex == 4) {
                    listener.onPerCarSelected();
                }
                dismiss();
            }
        });

    }

    /**
     * The context is kept for the string and color lookups in onCreate and in the click handlers.
     */
    public ChoosePriceDialog(Context context, UseCarParams useCarParams) {
        super(context);
        this.context = context;
        this.useCarParams = useCarParams;
    }

    public void setPriceChooseListener(PriceChooseListener listener) {
        this.listener = listener;
    }

    /**
     * No method carries the amount, only which row was confirmed.
     */
    public interface PriceChooseListener{
        void onPerTonSelected();
        void onPerKiloSelected();
        void onPerCubeSelected();
        void onPerCarSelected();
    }
}
