/*
 * Picks an auto-receive period in a bottom sheet built on the shared dialog_select_option layout.
 * onCreate fills the list from five string resources, and both a row tap and the relabelled bottom
 * button go through select, which reports to the listener and then closes the sheet. The blank
 * area closes it without reporting. select reads the listener field only at tap time, so
 * setListener may be called before or after the sheet is shown.
 */
package com.ralmelin.goodsowner.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;

/**
 * 自动收货时间弹窗：1、2、3、7、30 天（位置 0 到 4），或"不选择"（位置 8）。Tapping outside the
 * list closes the sheet without a choice.
 */
public class SelectAutoReceiveDialog extends BottomDialog {
    /**
     * Position reported for "不选择"; the callers clear the auto-receive time on it.
     */
    private static final int POSITION_NONE = 8;

    /**
     * Kept for reading string resources in onCreate, which runs after construction.
     */
    private Context context;
    private AutoReceiveSelectListener listener;

    public interface AutoReceiveSelectListener {
        /**
         * @param position 0 to 4 for 1, 2, 3, 7 and 30 days, or POSITION_NONE
         * @param content  the label of the chosen option
         */
        void onSelect(int position, String content);
    }

    public SelectAutoReceiveDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void setListener(AutoReceiveSelectListener listener) {
        this.listener = listener;
    }

    /**
     * With no listener set, the choice is dropped but the sheet still closes.
     */
    private void select(int position, String content) {
        if (listener != null) {
            listener.onSelect(position, content);
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_option);

        // The array order fixes the reported positions: index 3 is seven days and index 4 is
        // thirty, so reordering changes what callers receive. It is final so the anonymous
        // listener can capture it.
        final String[] options = {
                context.getString(R.string.auto_receive_one),
                context.getString(R.string.auto_receive_two),
                context.getString(R.string.auto_receive_three),
                context.getString(R.string.auto_receive_seven),
                context.getString(R.string.auto_receive_thirty)};

        ((TextView) findViewById(R.id.selectcarpopupwindow_title_tv)).setText(context.getString(R.string.choose_auto_receive_time));
        ListView listView = (ListView) findViewById(R.id.selectcarpopupwindow_listview);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, options));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position comes from the adapter over options, so it stays within 0 to 4; tapping
                // the third row gives position 2 and the three-day label.
                select(position, options[position]);
            }
        });

        // The layout's close button is relabelled and reports a choice instead of only closing.
        Button noneButton = (Button) findViewById(R.id.selectcarpopupwindow_close_btn);
        noneButton.setText(context.getString(R.string.dont_choose));
        noneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(POSITION_NONE, context.getString(R.string.dont_choose));
            }
        });
        // Closing from here never calls the listener.
        findViewById(R.id.blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
