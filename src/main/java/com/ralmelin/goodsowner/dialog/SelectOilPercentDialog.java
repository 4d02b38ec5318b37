/*
 * Offers oil-card percentages in a bottom sheet on the shared option layout. The labels are built
 * from PERCENTS, so row i always stands for PERCENTS[i]. A row tap posts to the default EventBus
 * and then closes the sheet, and nothing is returned to the caller directly. Any receiver must
 * therefore be registered on the bus when the row is tapped.
 */
package com.ralmelin.goodsowner.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.event.OilPercentEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 油卡比例弹窗：0% 到 30%，每档 5%。The chosen percent is posted as an OilPercentEvent, which the
 * publish screens subscribe to.
 */
public class SelectOilPercentDialog extends BottomDialog {
    /**
     * The single source for both the labels and the posted values; adding an entry adds a row.
     */
    private static final int[] PERCENTS = {0, 5, 10, 15, 20, 25, 30};

    private Context context;

    public SelectOilPercentDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_option);

        String[] options = new String[PERCENTS.length];
        for (int i = 0; i < PERCENTS.length; i++) {
            // String concatenation turns 15 into "15%".
            options[i] = PERCENTS[i] + "%";
        }

        ((TextView) findViewById(R.id.selectcarpopupwindow_title_tv)).setText(context.getString(R.string.choose_oil_percent));
        ListView listView = (ListView) findViewById(R.id.selectcarpopupwindow_listview);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, options));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The event carries the integer, not the label: the fourth row (position 3) posts
                // 15.
                EventBus.getDefault().post(new OilPercentEvent(PERCENTS[position]));
                dismiss();
            }
        });

        // One listener instance serves both the close button and the blank area, and it only
        // dismisses.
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
