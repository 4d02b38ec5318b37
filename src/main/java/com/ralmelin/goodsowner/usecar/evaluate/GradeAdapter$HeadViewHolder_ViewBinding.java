/*
 * Fills the header row's view fields on a GradeAdapter.HeadViewHolder by finding each child of the
 * given root view by id and casting it to the field's type, and later clears them. The constructor
 * assigns all twelve fields. unbind releases them once and fails on a second call.
 */
package com.ralmelin.goodsowner.usecar.evaluate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.view.StarView;

public class GradeAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills; null means unbind has already run.
   */
  private GradeAdapter.HeadViewHolder target;

  /**
   * source must be the inflated header layout: every id looked up here has to exist in it with the
   * matching view type, or the lookup fails.
   */
  public GradeAdapter$HeadViewHolder_ViewBinding(GradeAdapter.HeadViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field, so a failed lookup reports which binding broke.
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", StarView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvNoGrade = Utils.findRequiredViewAsType(source, R.id.tv_no_grade, "field 'tvNoGrade'", TextView.class);
    target.tvGradeOne = Utils.findRequiredViewAsType(source, R.id.tv_grade_one, "field 'tvGradeOne'", TextView.class);
    target.tvGradeTwo = Utils.findRequiredViewAsType(source, R.id.tv_grade_two, "field 'tvGradeTwo'", TextView.class);
    target.tvGradeThree = Utils.findRequiredViewAsType(source, R.id.tv_grade_three, "field 'tvGradeThree'", TextView.class);
    target.layoutGrade = Utils.findRequiredViewAsType(source, R.id.layout_grade, "field 'layoutGrade'", LinearLayout.class);
    target.tvGradeFour = Utils.findRequiredViewAsType(source, R.id.tv_grade_four, "field 'tvGradeFour'", TextView.class);
    target.tvGradeFive = Utils.findRequiredViewAsType(source, R.id.tv_grade_five, "field 'tvGradeFive'", TextView.class);
    target.tvGradeSix = Utils.findRequiredViewAsType(source, R.id.tv_grade_six, "field 'tvGradeSix'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
  }

  /**
   * Nulls the binding's reference and every view field, so the holder stops pointing at the
   * header's views.
   */
  @Override
  public void unbind() {
    GradeAdapter.HeadViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind hits the check
    // above.
    this.target = null;

    target.star = null;
    target.tvGrade = null;
    target.tvNoGrade = null;
    target.tvGradeOne = null;
    target.tvGradeTwo = null;
    target.tvGradeThree = null;
    target.layoutGrade = null;
    target.tvGradeFour = null;
    target.tvGradeFive = null;
    target.tvGradeSix = null;
    target.tvAll = null;
    target.tvRefresh = null;
  }
}
