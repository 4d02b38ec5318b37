/*
 * Shows a car's evaluations under a summary header in a RecyclerView. Position 0 is always the
 * header, with the overall star grade, total count and six tag counts in sorted order. Positions 1
 * to n show evaluations.get(i - 1). View type 0 or 1 picks both the layout and the holder class,
 * and onBindViewHolder routes by position to the matching bind method. setGradeEntity refreshes
 * only the header. setTotalCount just stores the count, so it should run before the header is
 * bound or refreshed.
 */
package com.ralmelin.goodsowner.usecar.evaluate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.entity.CarEvaluate;
import com.ralmelin.goodsowner.entity.CarGradeEntity;
import com.ralmelin.goodsowner.entity.GradeEntity;
import com.ralmelin.goodsowner.utils.CommonUtils;
import com.ralmelin.goodsowner.view.CircleImageView;
import com.ralmelin.goodsowner.view.StarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GradeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for evaluations from earlier days, e.g. a month and day followed by the Chinese date
     * marks.
     */
    private SimpleDateFormat dayFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    private Context context;
    /**
     * The caller's list object is stored as given. May be null, which leaves only the header row.
     */
    private List<CarEvaluate> evaluates;
    /**
     * Stays null until setGradeEntity; while null the header skips the tag labels and the star
     * grade.
     */
    private CarGradeEntity gradeEntity;
    /**
     * Starts at 0, so the header hides the stars and shows the no-grade text until setTotalCount
     * runs.
     */
    private int totalCount;

    public GradeAdapter(Context context, List<CarEvaluate> evaluates) {
        this.evaluates = evaluates;
        this.context = context;
    }

    private void bindHeader(final HeadViewHolder holder) {
        // With a zero count, tvGrade gets the no-grade text. If gradeEntity is also set, the
        // grade_n text below overwrites it.
        if (totalCount == 0) {
            holder.star.setVisibility(View.GONE);
            holder.tvGrade.setText(context.getString(R.string.no_grade));
        } else {
            holder.star.setVisibility(View.VISIBLE);
        }
        // The count is passed to the format string as text.
        holder.tvAll.setText(context.getString(R.string.all_grade, totalCount + ""));
        if (gradeEntity != null) {
            // Each entry pairs a label with its count filled in and the raw count.
            List<GradeEntity> grades = new ArrayList<>();
            grades.add(new GradeEntity(context.getString(R.string.attitude_n, gradeEntity.getGoodAttitudeCount() + ""),
                    gradeEntity.getGoodAttitudeCount()));
            grades.add(new GradeEntity(context.getString(R.string.price_n, gradeEntity.getCostPerformanceCount() + ""),
                    gradeEntity.getCostPerformanceCount()));
            grades.add(new GradeEntity(context.getString(R.string.speed_n, gradeEntity.getFastTransportationCount() + ""),
                    gradeEntity.getFastTransportationCount()));
            grades.add(new GradeEntity(context.getString(R.string.service_good_n, gradeEntity.getLicensePlateDisapprovalCount() + ""),
                    gradeEntity.getLicensePlateDisapprovalCount()));
            grades.add(new GradeEntity(context.getString(R.string.service_bad__n, gradeEntity.getServiceSkillsCount() + ""),
                    gradeEntity.getServiceSkillsCount()));
            grades.add(new GradeEntity(context.getString(R.string.transport_slowly_n, gradeEntity.getSlowTransportationCount() + ""),
                    gradeEntity.getSlowTransportationCount()));
            // Sorted by GradeEntity's own ordering. The six slots then show the labels in that
            // order, and exactly six entries make indexes 0 to 5 valid.
            Collections.sort(grades);
            holder.tvGradeOne.setText(grades.get(0).getName());
            holder.tvGradeTwo.setText(grades.get(1).getName());
            holder.tvGradeThree.setText(grades.get(2).getName());
            holder.tvGradeFour.setText(grades.get(3).getName());
            holder.tvGradeFive.setText(grades.get(4).getName());
            holder.tvGradeSix.setText(grades.get(5).getName());
            holder.tvGrade.setText(context.getString(R.string.grade_n, CommonUtils.formatGrade(gradeEntity.getStarClass())));
            // A whole value from 0 to 5 is drawn as is. A value strictly between two whole numbers
            // becomes the half star between them, e.g. 3.2 and 3.9 both give 3.5. A value outside
            // 0 to 5 leaves the mark unchanged.
            if (gradeEntity.getStarClass() == 1 ||
                    gradeEntity.getStarClass() == 2 ||
                    gradeEntity.getStarClass() == 3 ||
                    gradeEntity.getStarClass() == 4 ||
                    gradeEntity.getStarClass() == 5 ||
                    gradeEntity.getStarClass() == 0) {
                holder.star.setMark((float) gradeEntity.getStarClass());
            } else if (gradeEntity.getStarClass() > 0 && gradeEntity.getStarClass() < 1) {
                holder.star.setMark(0.5f);
            } else if (gradeEntity.getStarClass() > 1 && gradeEntity.getStarClass() < 2) {
                holder.star.setMark(1.5f);
            } else if (gradeEntity.getStarClass() > 2 && gradeEntity.getStarClass() < 3) {
                holder.star.setMark(2.5f);
            } else if (gradeEntity.getStarClass() > 3 && gradeEntity.getStarClass() < 4) {
                holder.star.setMark(3.5f);
            } else if (gradeEntity.getStarClass() > 4 && gradeEntity.getStarClass() < 5) {
                holder.star.setMark(4.5f);
            }
        }
    }

    /**
     * createTime must be a millisecond timestamp string, or Long.valueOf throws
     * NumberFormatException. Year, month and day are compared, so only an evaluation from today
     * shows as a time.
     */
    private void bindItem(MyViewHolder holder, int i) {
        // Shifted by one because the header takes position 0.
        CarEvaluate evaluate = this.evaluates.get(i - 1);
        Glide.with(context).load(evaluate.getUserHeadImg()).into(holder.ivHead);
        // Keeps only the first and last characters, e.g. "ABC" becomes "A**C" and "A" becomes
        // "A**A". It is skipped when the name is null or empty.
        if (!TextUtils.isEmpty(evaluate.getUserName()))
            holder.tvName.setText(evaluate.getUserName().substring(0,1)+"**"+evaluate.getUserName().substring(evaluate.getUserName().length()-1));
        // same day as today: show the time only, else the date
        SimpleDateFormat yearDayFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        if (yearDayFormat.format(new Date()).equals(yearDayFormat.format(Long.valueOf(evaluate.getCreateTime()))))
            holder.tvTime.setText(timeFormat.format(Long.valueOf(evaluate.getCreateTime())));
        else
            holder.tvTime.setText(dayFormat.format(Long.valueOf(evaluate.getCreateTime())));
        // An empty or null text is replaced by the no-evaluate placeholder.
        if (TextUtils.isEmpty(evaluate.getEvaluate()))
            holder.tvContent.setText(context.getString(R.string.no_evaluate));
        else
            holder.tvContent.setText(evaluate.getEvaluate());
        // The row's score goes to the stars directly, without the header's half-star rounding.
        holder.star.setMark(evaluate.getStarClass());
    }

    public void setGradeEntity(CarGradeEntity gradeEntity) {
        this.gradeEntity = gradeEntity;
        // Rebinds only position 0, so evaluation rows are not redrawn.
        notifyItemChanged(0);
    }

    public void setTotalCount(String count) {
        // Throws NumberFormatException for text that is not a whole number. There is no notify
        // here, so the header shows the new count only on its next bind.
        totalCount = Integer.valueOf(count);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 1, the header alone. Three evaluations give 4.
        if (evaluates == null)
            return 1;
        return evaluates.size() > 0 ? evaluates.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // These two values must match the checks in onCreateViewHolder and onBindViewHolder.
        return position == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because getItemViewType gives type 0 only at position 0.
        if (i == 0)
            bindHeader((HeadViewHolder) holder);
        else
            bindItem((MyViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        if (i == 0) {
            // The row is not attached here because the RecyclerView attaches it itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grade_head,
                    parent, false);
            return new HeadViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grade,
                parent, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.star)
        StarView star;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.layout)
        LinearLayout layout;

        public MyViewHolder(View view) {
            super(view);
            // Must run in the constructor, before bindItem reads these fields.
            ButterKnife.bind(this, view);
        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.star)
        StarView star;
        @BindView(R.id.tv_grade)
        TextView tvGrade;
        @BindView(R.id.tv_no_grade)
        TextView tvNoGrade;
        @BindView(R.id.tv_grade_one)
        TextView tvGradeOne;
        @BindView(R.id.tv_grade_two)
        TextView tvGradeTwo;
        @BindView(R.id.tv_grade_three)
        TextView tvGradeThree;
        @BindView(R.id.layout_grade)
        LinearLayout layoutGrade;
        @BindView(R.id.tv_grade_four)
        TextView tvGradeFour;
        @BindView(R.id.tv_grade_five)
        TextView tvGradeFive;
        @BindView(R.id.tv_grade_six)
        TextView tvGradeSix;
        @BindView(R.id.tv_all)
        TextView tvAll;
        @BindView(R.id.tv_refresh)
        TextView tvRefresh;

        public HeadViewHolder(View view) {
            super(view);
            // Fills the header fields that bindHeader writes into.
            ButterKnife.bind(this, view);
        }
    }
}
