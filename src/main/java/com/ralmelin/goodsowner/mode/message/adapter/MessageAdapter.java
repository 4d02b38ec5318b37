/*
 * onBindViewHolder fills each row from the message at its position and rebuilds the content lines
 * from scratch, since holders are reused. A row's click listener is made once per holder and looks
 * the message up at tap time; an unread message is sent to markRead, which on a "0000" reply sets
 * readFlag on the shared entity and rebinds just that row, so the dot goes away.
 */
package com.ralmelin.goodsowner.mode.message.adapter;

import io.reactivex.functions.Consumer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.https.api.MessageApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.response.MessageEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the message list: title, time, an unread dot, the text and the labelled lines of
 * messageContentList. Tapping an unread row marks it read on the server.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ItemViewHolder> {
    /**
     * readFlag of a message that has been read; any other value counts as unread.
     */
    private static final int READ = 1;

    /**
     * The caller's list itself, read on every bind and click, so changes to it show after a notify
     * call.
     */
    private List<MessageEntity> messages;
    private Context context;
    /**
     * One formatter for all rows; createTime is read as epoch milliseconds.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    /**
     * The user id is taken for the caller's convenience only: a message is marked read by its own
     * id.
     */
    public MessageAdapter(Context context, List<MessageEntity> messages, String userId) {
        this.context = context;
        this.messages = messages;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView timeView;
        View unreadView;
        TextView contentView;
        LinearLayout contentLayout;

        ItemViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            unreadView = itemView.findViewById(R.id.iv_unread);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.layout_content);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        // The holder is final so the listener can ask it for its current position instead of a
        // position fixed at creation.
        final ItemViewHolder holder = new ItemViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION is skipped, as is a row already read, so tapping a read message
                // sends no request.
                if (position != RecyclerView.NO_POSITION && messages.get(position).getReadFlag() != READ) {
                    markRead(messages.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        MessageEntity message = messages.get(position);
        holder.titleView.setText(message.getTitle());
        // Formatted as year to minute, with seconds dropped.
        holder.timeView.setText(timeFormat.format(new Date(message.getCreateTime())));
        // INVISIBLE rather than GONE keeps the dot's space, so the row's layout stays the same
        // once read.
        holder.unreadView.setVisibility(message.getReadFlag() == READ ? View.INVISIBLE : View.VISIBLE);
        // A null or empty text hides the view instead of leaving a blank line.
        holder.contentView.setVisibility(TextUtils.isEmpty(message.getMessageContent()) ? View.GONE : View.VISIBLE);
        holder.contentView.setText(message.getMessageContent());
        bindContentList(holder.contentLayout, message.getMessageContentList());
    }

    /**
     * One line per content entry, laid out as MessageAdapter2 does: model "2" an amount line,
     * "3" a grey note, anything else a label and value ("1" both in red).
     */
    private void bindContentList(LinearLayout layout, List<MessageEntity.MessageContentBean> contents) {
        // Holders are reused, so lines left from the previous message are removed first; this also
        // leaves the layout empty when the list is null.
        layout.removeAllViews();
        if (contents == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        for (MessageEntity.MessageContentBean content : contents) {
            View line;
            // Models are compared constant-first, so a null model gives no exception and takes the
            // last branch, grey label and dark value.
            if ("2".equals(content.getModel())) {
                line = inflater.inflate(R.layout.item_value, layout, false);
                ((TextView) line.findViewById(R.id.item_money)).setText(content.getLabelContent());
            } else if ("3".equals(content.getModel())) {
                line = inflater.inflate(R.layout.item_value_gray, layout, false);
                ((TextView) line.findViewById(R.id.item_note)).setText(content.getLabelContent());
            } else {
                line = inflater.inflate(R.layout.item_key_value, layout, false);
                TextView keyView = (TextView) line.findViewById(R.id.tv_key);
                TextView valueView = (TextView) line.findViewById(R.id.tv_value);
                if ("1".equals(content.getModel())) {
                    keyView.setTextColor(context.getResources().getColor(R.color.color_FE3824));
                    valueView.setTextColor(context.getResources().getColor(R.color.color_FE3824));
                } else {
                    keyView.setTextColor(context.getResources().getColor(R.color.color_999999));
                    valueView.setTextColor(context.getResources().getColor(R.color.color_333333));
                }
                keyView.setText(content.getLabelName());
                valueView.setText(content.getLabelContent());
            }
            // Each line is inflated with the parent for its layout params but not attached, then
            // added here in list order.
            layout.addView(line);
        }
    }

    /**
     * Only a "0000" answer clears the unread dot; otherwise the row stays unread and can be
     * tapped again.
     */
    private void markRead(final MessageEntity message) {
        // The message is marked by its own id; the entity is captured so the reply updates that
        // message, wherever it now sits.
        RxService.createApi(MessageApi.class).markMessageRead(message.getId())
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        if ("0000".equals(result.code)) {
                            // Setting the flag on the entity makes every later bind of it hide the
                            // dot.
                            message.setReadFlag(READ);
                            // The position is looked up again, since the list may have shifted
                            // since the tap; -1 means the message is gone and nothing is redrawn.
                            int position = messages.indexOf(message);
                            if (position >= 0) {
                                notifyItemChanged(position);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failed request is dropped silently, leaving the row unread.
                    @Override
                    public void accept(Throwable e) {
                    }
                });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows rather than throwing.
        return messages == null ? 0 : messages.size();
    }
}
