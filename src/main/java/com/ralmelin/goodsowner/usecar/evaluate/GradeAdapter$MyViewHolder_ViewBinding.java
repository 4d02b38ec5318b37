/*
 * Fills the six view fields of a GradeAdapter.MyViewHolder from one evaluation row's layout by
 * looking each child up by id and casting it, and clears them on unbind. unbind may run only once,
 * and a repeated call throws.
 */
package com.ralmelin.goodsowner.usecar.evaluate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.view.CircleImageView;
import com.ralmelin.goodsowner.view.StarView;

public class GradeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind depends on it.
   */
  private GradeAdapter.MyViewHolder target;

  /**
   * source must contain every id below with the expected view type, or binding fails for this row.
   */
  public GradeAdapter$MyViewHolder_ViewBinding(GradeAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", StarView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can be cleared after the reference itself is set to null.
    GradeAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.star = null;
    target.tvContent = null;
    target.tvTime = null;
    target.layout = null;
  }
}
