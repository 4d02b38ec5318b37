/*
 * Shows a three-row bottom sheet bound with ButterKnife from dialog_send_order. Row taps only call
 * select, which records selectedIndex and repaints the three marks. Nothing is reported until the
 * sure button, which closes the sheet and then calls the listener method that matches
 * selectedIndex. The close button dismisses without reporting anything.
 */
package com.ralmelin.goodsowner.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;

/**
 * Bottom sheet of the common-truck screen with three options: add car (addCar), delete car (item)
 * and send orders (item2). A row is marked when tapped, and sure reports the marked one.
 */
public class SendOrderDialog extends BottomDialog {

    @BindView(R.id.selectcarpopupwindow_close_btn)
    Button selectcarpopupwindowCloseBtn;
    @BindView(R.id.selectcarpopupwindow_title_tv)
    TextView selectcarpopupwindowTitleTv;
    @BindView(R.id.selectcarpopupwindow_sure_btn)
    Button selectcarpopupwindowSureBtn;
    @BindView(R.id.choosed_one)
    ImageView choosedOne;
    @BindView(R.id.add_car)
    FrameLayout addCar;
    @BindView(R.id.percent)
    TextView percent;
    @BindView(R.id.choosed_two)
    ImageView choosedTwo;
    @BindView(R.id.item)
    FrameLayout item;
    @BindView(R.id.choosed_three)
    ImageView choosedThree;
    @BindView(R.id.item2)
    FrameLayout item2;

    /**
     * Needed in select to resolve the white colour resource.
     */
    private Context context;
    private OptionSelectListener listener;
    /**
     * 0 means nothing marked yet; 1 to 3 are the rows from the top.
     */
    private int selectedIndex;

    public interface OptionSelectListener {
        void onFirstOption();

        void onSecondOption();

        void onThirdOption();
    }

    public SendOrderDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void setListener(OptionSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the mark on the given row and clears the other two.
     */
    private void select(int index) {
        selectedIndex = index;
        // The array order matches the row indexes 1 to 3: add_car, item, item2.
        ImageView[] marks = {choosedOne, choosedTwo, choosedThree};
        for (int i = 0; i < marks.length; i++) {
            // i is zero-based and index is one-based, so select(2) marks choosedTwo (i = 1) and
            // clears the other two.
            if (i == index - 1) {
                marks[i].setBackgroundResource(R.mipmap.choosed);
            } else {
                // The unmarked rows get a plain white background colour, which replaces the check
                // image.
                marks[i].setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_order);
        // bind must run after setContentView; before that the annotated fields have no views to
        // bind and stay null.
        ButterKnife.bind(this);

        addCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(1);
            }
        });
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(2);
            }
        });
        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(3);
            }
        });
        selectcarpopupwindowCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // With nothing marked, sure only closes the sheet.
        selectcarpopupwindowSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes first, whether or not a listener is set or a row is marked.
                dismiss();
                if (listener == null) {
                    return;
                }
                // Index 0 matches no branch, so nothing is called.
                if (selectedIndex == 1) {
                    listener.onFirstOption();
                } else if (selectedIndex == 2) {
                    listener.onSecondOption();
                } else if (selectedIndex == 3) {
                    listener.onThirdOption();
                }
            }
        });
    }
}
