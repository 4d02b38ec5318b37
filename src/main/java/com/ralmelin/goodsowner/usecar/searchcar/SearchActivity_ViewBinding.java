/*
 * Wires the search screen's layout into a SearchActivity. The constructor looks up each required
 * view in source by resource ID, checks its type and stores it in the matching activity field. For
 * ten of those views it also installs a debounced click listener that forwards to the activity's
 * single onClick. The binding keeps its own reference to each clickable view so that unbind, which
 * may run only once after construction, can null the activity's fields and then detach those
 * listeners.
 */
package com.ralmelin.goodsowner.usecar.searchcar;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.view.CircleImageView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its being null is how a second unbind call is
   * detected.
   */
  private SearchActivity target;

  /**
   * Each view* field holds a clickable view separately from the activity's field. unbind nulls the
   * activity's fields first and still needs these references afterwards to remove the listeners.
   */
  private View viewTitleBack;

  private View viewLayoutFilter;

  private View viewLayoutStart;

  private View viewLayoutEnd;

  private View viewTvLookMore;

  private View viewTvLookMore2;

  private View viewRbTime;

  private View viewReset;

  private View viewQuery;

  private View viewIvExchange;

  /**
   * target is final because every anonymous listener below captures it. source must already hold
   * the inflated layout, since lookups run at once. A missing ID or a wrong type throws partway
   * through and leaves the fields assigned so far in place.
   */
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message when title_back is absent.
    // castView then requires a CircleImageView, so changing the element type in the layout means
    // changing this line too.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", CircleImageView.class);
    viewTitleBack = view;
    // The debounced listener drops a click that arrives while another debounced click is still
    // pending, so a rapid double tap reaches onClick once. All listeners call the same onClick, so
    // the clicked view passed in is its only clue to which control fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call and needs no extra binding field.
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_filter, "field 'layoutFilter' and method 'onClick'");
    target.layoutFilter = Utils.castView(view, R.id.layout_filter, "field 'layoutFilter'", LinearLayout.class);
    viewLayoutFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    target.tvStartPlace = Utils.findRequiredViewAsType(source, R.id.tv_start_place, "field 'tvStartPlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_start, "field 'layoutStart' and method 'onClick'");
    target.layoutStart = Utils.castView(view, R.id.layout_start, "field 'layoutStart'", LinearLayout.class);
    viewLayoutStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvEndPlace = Utils.findRequiredViewAsType(source, R.id.tv_end_place, "field 'tvEndPlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_end, "field 'layoutEnd' and method 'onClick'");
    target.layoutEnd = Utils.castView(view, R.id.layout_end, "field 'layoutEnd'", LinearLayout.class);
    viewLayoutEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.contentNote = Utils.findRequiredViewAsType(source, R.id.content_note, "field 'contentNote'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_more, "field 'tvLookMore' and method 'onClick'");
    target.tvLookMore = Utils.castView(view, R.id.tv_look_more, "field 'tvLookMore'", TextView.class);
    viewTvLookMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recycle2 = Utils.findRequiredViewAsType(source, R.id.recycle2, "field 'recycle2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_more2, "field 'tvLookMore2' and method 'onClick'");
    target.tvLookMore2 = Utils.castView(view, R.id.tv_look_more2, "field 'tvLookMore2'", TextView.class);
    viewTvLookMore2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // cl must be a LinearLayout. rbNoLimit gets no listener while rbTime just below does, so only
    // rbTime's clicks reach onClick through this binding.
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", LinearLayout.class);
    target.rbNoLimit = Utils.findRequiredViewAsType(source, R.id.rb_no_limit, "field 'rbNoLimit'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rb_time, "field 'rbTime' and method 'onClick'");
    target.rbTime = Utils.castView(view, R.id.rb_time, "field 'rbTime'", RadioButton.class);
    viewRbTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'onClick'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", TextView.class);
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.query, "field 'query' and method 'onClick'");
    target.query = Utils.castView(view, R.id.query, "field 'query'", TextView.class);
    viewQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutDrawer = Utils.findRequiredViewAsType(source, R.id.layout_drawer, "field 'layoutDrawer'", FrameLayout.class);
    target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_exchange, "field 'ivExchange' and method 'onClick'");
    target.ivExchange = Utils.castView(view, R.id.iv_exchange, "field 'ivExchange'", ImageView.class);
    viewIvExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // layout_refresh must be a SmartRefreshLayout. No refresh listener is attached here, so this
    // binding sets up no loading behaviour.
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A repeated call sees the null left by the first one and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding object itself stops holding the activity.
    this.target = null;

    // Every field set in the constructor is reset, including the non-clickable ones. Activity code
    // that reads one of them after unbind gets null.
    target.titleBack = null;
    target.titleContext = null;
    target.layoutFilter = null;
    target.topBar = null;
    target.tvStartPlace = null;
    target.layoutStart = null;
    target.tvEndPlace = null;
    target.layoutEnd = null;
    target.iv1 = null;
    target.contentNote = null;
    target.rlEmpty = null;
    target.recycle = null;
    target.tvLookMore = null;
    target.recycle2 = null;
    target.tvLookMore2 = null;
    target.cl = null;
    target.rbNoLimit = null;
    target.rbTime = null;
    target.gridView = null;
    target.reset = null;
    target.query = null;
    target.layoutDrawer = null;
    target.drawerlayout = null;
    target.ivExchange = null;
    target.layoutRefresh = null;

    // Removing each listener releases the anonymous object that captured target. A view still
    // referenced elsewhere then no longer keeps the activity alive.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewLayoutFilter.setOnClickListener(null);
    viewLayoutFilter = null;
    viewLayoutStart.setOnClickListener(null);
    viewLayoutStart = null;
    viewLayoutEnd.setOnClickListener(null);
    viewLayoutEnd = null;
    viewTvLookMore.setOnClickListener(null);
    viewTvLookMore = null;
    viewTvLookMore2.setOnClickListener(null);
    viewTvLookMore2 = null;
    viewRbTime.setOnClickListener(null);
    viewRbTime = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewQuery.setOnClickListener(null);
    viewQuery = null;
    viewIvExchange.setOnClickListener(null);
    viewIvExchange = null;
  }
}
