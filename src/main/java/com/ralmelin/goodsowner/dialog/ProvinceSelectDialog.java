/*
 * Shows a bottom sheet with a grid of 31 single-character province abbreviations for a licence
 * plate. Tapping a cell passes its abbreviation to the hosting AddCarNoActivity through fillPlate
 * and closes the sheet. Tapping the blank area closes it without a choice.
 */
package com.ralmelin.goodsowner.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.mode.sendorders.AddCarNoActivity;

/**
 * 简介：车牌省份弹窗
 */
public class ProvinceSelectDialog extends BottomDialog {
    private Activity activity;
    private TextView titleText ;
    private GridView gridView;

    /**
     * The activity must be an AddCarNoActivity, because a tapped cell casts it to that type.
     */
    public ProvinceSelectDialog(Activity activity, DialogInterface.OnClickListener listener, int requestCode) {
        super(activity);
        this.activity = activity;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectcarcardpopupwindow);
        titleText = (TextView) findViewById(R.id.selectcarpopupwindow_title_tv);
        gridView = (GridView) findViewById(R.id.gridView);

        // Tapping outside the grid dismisses the sheet without filling the plate.
        findViewById(R.id.blank_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProvinceSelectDialog.this.dismiss();
            }
        });
        // Array order is grid order: cell position n shows and returns citys[n]. The array is
        // final so the adapter and the click listener can capture it.
        final String[] citys = new String[]{"京", "津", "沪", "渝", "冀", "晋", "辽", "吉", "黑", "苏", "浙", "皖", "闽", "赣",
                "鲁", "豫", "鄂", "湘", "粤", "琼", "川", "贵", "滇", "陕", "陇", "青", "藏", "桂", "蒙", "宁", "新"};

        //省份选择
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return citys.length;
            }

            @Override
            public Object getItem(int position) {
                return citys[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are reused, and a new one is inflated only when none is offered.
                if (convertView == null) {
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    convertView = inflater.inflate(R.layout.item_birth_carcard, null);//实例化一个对象
                }
                TextView textView = convertView.findViewById(R.id.carcard);//设置显示名称
                textView.setText(citys[position]);
                // A new listener per bind keeps the captured position in line with the text just
                // set on the reused cell.
                textView.setOnClickListener(new ProvinceClickListener(position));
                return convertView;
            }

            // Holds the position that was bound, so a tap always picks the abbreviation shown in
            // that cell.
            class ProvinceClickListener implements View.OnClickListener {
                private int position;

                public ProvinceClickListener(int position) {
                    this.position = position;
                }

                /**
                 * Passes the abbreviation, for example citys[0] at position 0, to the activity and
                 * then dismisses.
                 */
                @Override
                public void onClick(View v) {
                    ((AddCarNoActivity)activity).fillPlate(citys[position]);
                    dismiss();
                }
            }

        });
    }
}
