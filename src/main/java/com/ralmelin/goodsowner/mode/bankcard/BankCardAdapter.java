/*
 * Shows the user's bank cards as rows of a RecyclerView and opens the card detail screen when a
 * row is tapped. The adapter reads from a list it shares with its owner, so the owner changes that
 * list in place and then notifies the adapter. Both getItemCount and onBindViewHolder read that
 * list directly. Each row's views are looked up once per holder through ButterKnife and reused as
 * rows are recycled.
 */
package com.ralmelin.goodsowner.mode.bankcard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.entity.BankCardEntity;
import com.ralmelin.goodsowner.mode.bankcard.bankinfo.PersonBankCardDetailsActivity;

import java.util.List;

public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.MyViewHolder> {

    /**
     * Shared with the caller; a null list counts as zero rows.
     */
    private List<BankCardEntity> bankCards;
    private Context context;

    public BankCardAdapter(Context context, List<BankCardEntity> bankCards) {
        this.bankCards = bankCards;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_card, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A null entry leaves whatever text the reused row last showed, but the row still gets a
        // click listener.
        final BankCardEntity bankCard = bankCards.get(position);
        if (bankCard != null) {
            holder.itemMybankcardnameTv.setText(bankCard.getBankName());
            // 只显示卡号后四位
            if (!TextUtils.isEmpty(bankCard.getBankCardNo()))
                holder.itemMybankcardnumberTv2.setText(bankCard.getBankCardNo().substring(bankCard.getBankCardNo().length() - 4));


        }
        // The listener is set on every bind, so a recycled row opens the card now bound to it
        // rather than an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonBankCardDetailsActivity.start(context, bankCard);
            }
        });

    }


    @Override
    public int getItemCount() {
        return bankCards == null ? 0 : bankCards.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bankcard)
        ImageView ivBankcard;
        @BindView(R.id.item_mybankcardname_tv)
        TextView itemMybankcardnameTv;
        @BindView(R.id.item_mybankcardnumber_tv)
        TextView itemMybankcardnumberTv;
        @BindView(R.id.item_mybankcardnumber_tv2)
        TextView itemMybankcardnumberTv2;
        @BindView(R.id.item_mybankcardtype_tv)
        TextView itemMybankcardtypeTv;
        @BindView(R.id.item_mybankcard_rl)
        RelativeLayout itemMybankcardRl;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
