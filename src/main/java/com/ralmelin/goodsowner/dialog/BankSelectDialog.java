/*
 * Shows a bottom sheet that lists the bank cards the caller passes in, each labelled with its bank
 * name and the last four characters of its card number. Tapping a row hands that card to the
 * hosting activity's setBankCard and closes the dialog. The close and confirm buttons go to the
 * caller's own listener instead. The adapter reads the caller's list directly every time it draws
 * a row, so the dialog shares that list with the caller rather than keeping its own.
 */
package com.ralmelin.goodsowner.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.entity.BankCardEntity;
import com.ralmelin.goodsowner.mode.wallet.cash.CarryCashActivity;

import java.util.List;

/**
 * 选择银行卡弹窗
 */
public class BankSelectDialog extends BottomDialog {

    /**
     * Used to inflate rows, to load the title string, and as the target of the card selection. Row
     * taps cast it to CarryCashActivity, so the dialog must be shown from that screen.
     */
    private Activity activity;
    /**
     * Shared by the close and confirm buttons. The listener receives the clicked button as its
     * View argument, so it can tell the two apart.
     */
    private View.OnClickListener clickListener;
    /**
     * Held by reference. getCount and getView index into it on every draw.
     */
    private List<BankCardEntity> bankCards;

    private TextView titleText;
    private Button closeBtn;
    private Button sureBtn;
    private ListView listView;

    public BankSelectDialog(Activity activity, View.OnClickListener clickListener,List<BankCardEntity> bankCards) {
        super(activity);
        this.activity = activity;
        this.bankCards = bankCards;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the lookups below, or findViewById returns null.
        setContentView(R.layout.dialog_select_bank);

        closeBtn = (Button) findViewById(R.id.selectcarpopupwindow_close_btn);
        sureBtn = (Button) findViewById(R.id.selectcarpopupwindow_sure_btn);
        titleText = (TextView) findViewById(R.id.selectcarpopupwindow_title_tv);
        titleText.setText(activity.getString(R.string.choose_get_money_bank));
        listView = (ListView) findViewById(R.id.selectcarpopupwindow_listview);

        // Tapping the blank area above the sheet dismisses it without a selection.
        findViewById(R.id.blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        closeBtn.setOnClickListener(clickListener);
        sureBtn.setOnClickListener(clickListener);

        //银行卡选择
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return bankCards.size();
            }

            @Override
            public Object getItem(int position) {
                return bankCards.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when the ListView offers one and inflates a new one only
                // when it does not.
                if (convertView == null) {
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    convertView = inflater.inflate(R.layout.item_choose_bankcard, null);//实例化一个对象
                }
                TextView textView = convertView.findViewById(R.id.bank_card_name);//设置显示名称
                // Builds a label such as name "X" with a 16-digit number into "X(" + substring(12)
                // + ")", which is the last four digits. A null number gives an empty label, so a
                // recycled row never shows the previous card's text.
                if (bankCards.get(position).getBankCardNo() != null) {
                    textView.setText(bankCards.get(position).getBankName()
                            + "("
                            + bankCards.get(position).getBankCardNo().substring(bankCards.get(position).getBankCardNo().length() - 4)
                            + ")");
                } else {
                    textView.setText("");
                }
                // The click goes on the text view, not on the ListView item. A fresh listener is
                // created on each bind so the captured position always matches the row currently
                // shown.
                textView.setOnClickListener(new BankCardClickListener(position));
                return convertView;
            }

            // Captures the row position when the row is bound, because the anonymous adapter
            // cannot pass it to onClick otherwise.
            class BankCardClickListener implements View.OnClickListener {
                private int position;

                public BankCardClickListener(int position) {
                    this.position = position;
                }

                /**
                 * Passes the card at the captured position to the activity, then closes the
                 * dialog, so one tap both selects and dismisses.
                 */
                @Override
                public void onClick(View v) {
                    ((CarryCashActivity) activity).setBankCard(bankCards.get(position));
                    dismiss();
                }
            }
        });
    }

}
