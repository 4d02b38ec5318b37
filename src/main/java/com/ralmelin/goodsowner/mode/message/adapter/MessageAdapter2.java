/*
 * Shows a list of message content entries in a RecyclerView, choosing one of three row layouts for
 * each entry from its model string. getItemViewType maps the model to a view type.
 * createItemViewHolder inflates the matching layout and builds an ItemViewHolder that looks up
 * only that layout's text views. bindItem later fills exactly those views, using the type stored
 * in the holder. The list passed to the constructor is held by reference, and a null list shows as
 * empty.
 */
package com.ralmelin.goodsowner.mode.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.https.model.response.MessageEntity;

import java.util.List;

public class MessageAdapter2 extends RecyclerView.Adapter {
    /**
     * Entries backing the rows; may be null, which getItemCount reports as zero rows.
     */
    private List<MessageEntity.MessageContentBean> messages;
    /**
     * Used only to resolve colour resources while binding key/value rows.
     */
    private Context context;

    public MessageAdapter2(Context context, List<MessageEntity.MessageContentBean> messages) {
        this.messages = messages;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder gets every holder from createItemViewHolder,
        // which always returns an ItemViewHolder.
        bindViewHolder((ItemViewHolder) holder, position);
    }

    /**
     * Row holder whose itemType decides which of its TextViews are looked up; the others stay
     * null, so binding code must check itemType before touching any of them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView keyView;
        TextView valueView;
        TextView moneyView;
        TextView noteView;
        int itemType = 1;

        /**
         * Type 2 finds the money view, type 3 the note view, and any other type the key and value
         * views.
         */
        public ItemViewHolder(View itemView, int itemType) {
            super(itemView);
            this.itemType = itemType;
            if (itemType == 2) {
                moneyView = (TextView) itemView.findViewById(R.id.item_money);
            } else if (itemType == 3) {
                noteView = (TextView) itemView.findViewById(R.id.item_note);
            } else {
                keyView = (TextView) itemView.findViewById(R.id.tv_key);
                valueView = (TextView) itemView.findViewById(R.id.tv_value);
            }
        }
    }

    /**
     * Branches on the holder's type rather than on the entry's model, so it only touches views
     * that the holder actually found.
     */
    private void bindItem(ItemViewHolder holder, MessageEntity.MessageContentBean messageContentBean) {
        if (holder.itemType == 2) {
            holder.moneyView.setText(messageContentBean.getLabelContent());
        } else if (holder.itemType == 3) {
            holder.noteView.setText(messageContentBean.getLabelContent());
        } else {

            // Both colours are set in each branch because a recycled holder keeps the colours of
            // the row it showed before. Model "1" gets color_FE3824 on key and value; anything
            // else gets color_999999 on the key and color_333333 on the value.
            if ("1".equals(messageContentBean.getModel())) {
                holder.keyView.setTextColor(context.getResources().getColor(R.color.color_FE3824));
                holder.valueView.setTextColor(context.getResources().getColor(R.color.color_FE3824));
            } else {
                holder.keyView.setTextColor(context.getResources().getColor(R.color.color_999999));
                holder.valueView.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
            holder.keyView.setText(messageContentBean.getLabelName());
            holder.valueView.setText(messageContentBean.getLabelContent());
        }
    }

    /**
     * Picks the layout by view type: 2 inflates item_value, 3 inflates item_value_gray, and any
     * other value inflates item_key_value with the holder forced to type 1. Inflating with
     * attachToRoot false leaves attaching the row to the RecyclerView.
     */
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        ItemViewHolder holder = null;
        if (viewType == 2) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_value, parent, false);
            holder = new ItemViewHolder(itemView, viewType);
        } else if (viewType == 3) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_value_gray, parent, false);
            holder = new ItemViewHolder(itemView, viewType);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_key_value, parent, false);
            holder = new ItemViewHolder(itemView, 1);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        MessageEntity.MessageContentBean messageContentBean = messages.get(position);
        if (!TextUtils.isEmpty(messageContentBean.getModel())) {
            switch (messageContentBean.getModel()) {
                case "2":
                    return 2;
                case "3":
                    return 3;
            }
        }
        return 1;
    }

    /**
     * Called from onBindViewHolder; looks up the entry at the position and hands it to bindItem.
     */
    public void bindViewHolder(ItemViewHolder holder, int position) {
        MessageEntity.MessageContentBean messageContentBean = messages.get(position);
        bindItem(holder, messageContentBean);
    }

    @Override
    public int getItemCount() {
        if (messages == null) return 0;
        return messages.size() > 0 ? messages.size() : 0;
    }

}
