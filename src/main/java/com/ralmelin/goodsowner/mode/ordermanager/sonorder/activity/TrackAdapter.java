/*
 * Fills a RecyclerView with a timeline of track points, one row per TrackDotEntity.
 * onCreateViewHolder inflates item_track and binds its views through MyViewHolder.
 * onBindViewHolder casts the holder back and passes it to bindHolder. bindHolder colors the row by
 * its position and fills its texts according to the entity's type. The constructor keeps the
 * caller's list reference, so rows always read that list's current contents.
 */
package com.ralmelin.goodsowner.mode.ordermanager.sonorder.activity;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.entity.TrackDotEntity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class TrackAdapter extends RecyclerView.Adapter {

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time_day)
        TextView timeDay;
        @BindView(R.id.time_minute)
        TextView timeMinute;
        @BindView(R.id.circle)
        ImageView circle;
        @BindView(R.id.layout)
        FrameLayout layout;
        @BindView(R.id.status_note)
        TextView statusNote;
        @BindView(R.id.status_detail)
        TextView statusDetail;
        @BindView(R.id.layout_transporting)
        ConstraintLayout layoutTransporting;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Rows read this list by index. It may be null, and getItemCount then reports an empty list.
     */
    private List<TrackDotEntity> entities;
    private Context context;
    /**
     * The pattern puts a single space between the date part and the time part.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * The activity serves as the Context for resolving colors and strings.
     */
    public TrackAdapter(FragmentActivity activity, List<TrackDotEntity> entities) {
        this.entities = entities;
        this.context = activity;
    }

    /**
     * Inflating with attachToRoot false lets the RecyclerView add the row itself. The view type i
     * is ignored, so all rows share one layout.
     */
    public MyViewHolder createHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_track, viewGroup, false);
        return new TrackAdapter.MyViewHolder(itemView);
    }

    /**
     * Colors and the circle background are set in both branches because a recycled holder keeps
     * whatever its previous row set.
     */
    public void bindHolder(MyViewHolder viewHolder, int pos) {
        TrackDotEntity entity = entities.get(pos);
        // The entry at position 0 gets color_FE3824 and the unload_dot image. Every other row gets
        // color_999999 and dot_gray.
        if (pos == 0) {
            viewHolder.timeDay.setTextColor(context.getResources().getColor(R.color.color_FE3824));
            viewHolder.timeMinute.setTextColor(context.getResources().getColor(R.color.color_FE3824));
            viewHolder.statusNote.setTextColor(context.getResources().getColor(R.color.color_FE3824));
            viewHolder.statusDetail.setTextColor(context.getResources().getColor(R.color.color_FE3824));
            viewHolder.circle.setBackgroundResource(R.mipmap.unload_dot);
        } else {
            viewHolder.timeDay.setTextColor(context.getResources().getColor(R.color.color_999999));
            viewHolder.timeMinute.setTextColor(context.getResources().getColor(R.color.color_999999));
            viewHolder.statusNote.setTextColor(context.getResources().getColor(R.color.color_999999));
            viewHolder.statusDetail.setTextColor(context.getResources().getColor(R.color.color_999999));
            viewHolder.circle.setBackgroundResource(R.drawable.dot_gray);
        }
        // For types 1 to 4, locDesc holds a timestamp that is split on spaces: for "A B", timeDay
        // shows A and timeMinute shows B. A locDesc with no space makes date[1] throw
        // ArrayIndexOutOfBoundsException.
        switch (entity.getType()) {
            case 1:
                String[] date = entity.getLocDesc().split(" ");
                viewHolder.timeDay.setText(date[0]);
                viewHolder.timeMinute.setText(date[1]);
                // This is made visible again because a holder reused from a default-type row has
                // it set to GONE.
                viewHolder.timeMinute.setVisibility(View.VISIBLE);
                viewHolder.statusNote.setText(context.getString(R.string.transporting2));
                viewHolder.statusDetail.setText(context.getString(R.string.pick_success_transporting));
                break;
            case 2:
                date = entity.getLocDesc().split(" ");
                viewHolder.timeDay.setText(date[0]);
                viewHolder.timeMinute.setText(date[1]);
                viewHolder.timeMinute.setVisibility(View.VISIBLE);
                viewHolder.statusNote.setText(context.getString(R.string.waitting_receive2));
                viewHolder.statusDetail.setText(context.getString(R.string.apply_arrive));
                break;
            case 3:
                date = entity.getLocDesc().split(" ");
                viewHolder.timeDay.setText(date[0]);
                viewHolder.timeMinute.setText(date[1]);
                viewHolder.timeMinute.setVisibility(View.VISIBLE);
                viewHolder.statusNote.setText(context.getString(R.string.order_finished2));
                viewHolder.statusDetail.setText(context.getString(R.string.goods_owner_receive));
                break;
            // Type 4 shares type 3's status note and differs only in the order_canceld detail
            // text.
            case 4:
                date = entity.getLocDesc().split(" ");
                viewHolder.timeDay.setText(date[0]);
                viewHolder.timeMinute.setText(date[1]);
                viewHolder.timeMinute.setVisibility(View.VISIBLE);
                viewHolder.statusNote.setText(context.getString(R.string.order_finished2));
                viewHolder.statusDetail.setText(context.getString(R.string.order_canceld));
                break;
            // Any other type is shown as a passed-through point. timeDay shows the through_address
            // label, timeMinute is hidden, and locDesc becomes the detail text.
            default:
                date = dateFormat.format(entity.getUploadTime()).split(" ");
                viewHolder.timeDay.setText(context.getString(R.string.through_address));
                viewHolder.timeMinute.setVisibility(View.GONE);
                viewHolder.statusNote.setText(context.getString(R.string.transporting2));
                viewHolder.statusDetail.setText(entity.getLocDesc());
                break;
        }
    }

    /**
     * Returns 0 for a null list and the list's size otherwise.
     */
    public int getItemCount() {
        if (entities == null) {
            return 0;
        } else {
            return entities.size() > 0 ? entities.size() : 0;
        }
    }

    /**
     * Every holder comes from onCreateViewHolder, so the cast to MyViewHolder always holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        TrackAdapter.MyViewHolder holder = (TrackAdapter.MyViewHolder) viewHolder;
        bindHolder(holder, pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }
}
