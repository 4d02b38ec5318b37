package com.ralmelin.goodsowner.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.entity.InsuranceEntity;
import com.ralmelin.goodsowner.mode.publishorder.InsuranceActivity;

/**
 * 保险类型弹窗：insurance_one（类型 1）或 insurance_two（类型 2）。The type goes straight to the
 * insurance screen that opened it, not on the EventBus: the order screens behind subscribe to
 * InsuranceEntity too and would take it as a saved insurance with no amount.
 */
public class SelectInsuranceDialog extends BottomDialog {
    private InsuranceActivity activity;

    public SelectInsuranceDialog(InsuranceActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_option);

        String[] options = {activity.getString(R.string.insurance_one), activity.getString(R.string.insurance_two)};

        ((TextView) findViewById(R.id.selectcarpopupwindow_title_tv)).setText(activity.getString(R.string.choose_insurance_type));
        ListView listView = (ListView) findViewById(R.id.selectcarpopupwindow_listview);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, options));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is type 1 and row 1 is type 2; the amount is entered on the screen.
                activity.onEvent(new InsuranceEntity(position + 1, 0.0));
                dismiss();
            }
        });

        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        findViewById(R.id.selectcarpopupwindow_close_btn).setOnClickListener(closeListener);
        findViewById(R.id.blank).setOnClickListener(closeListener);
    }
}
