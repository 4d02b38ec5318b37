/*
 * Assigns QuestionActivity's five layout fields and routes taps on the back button to its
 * onViewClicked. The constructor throws as soon as any of these ids is missing from the layout.
 * unbind clears the fields and the back button's listener and works only once, throwing
 * IllegalStateException if called again.
 */
package com.ralmelin.goodsowner.mode.setting.question;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

/**
 * Binds QuestionActivity's views. Only title_back gets a click listener here; btNext's listener is
 * set in initView().
 */
public class QuestionActivity_ViewBinding implements Unbinder {

    /**
     * Also serves as the bound flag: unbind sets it to null, which makes a repeated unbind throw.
     */
    private QuestionActivity target;

    private View titleBackView;

    public QuestionActivity_ViewBinding(QuestionActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        titleBackView = view;
        // The debouncing listener ignores a tap that arrives while an earlier debounced click is
        // still pending on the main thread, so a double tap on back calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.cancelReason = Utils.findRequiredViewAsType(source, R.id.cancel_reason, "field 'cancelReason'", EditText.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycle'", RecyclerView.class);
        target.btNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'btNext'", Button.class);
    }

    @Override
    public void unbind() {
        QuestionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleContext = null;
        target.cancelReason = null;
        target.recycle = null;
        target.btNext = null;

        // Detached through titleBackView because target.titleBack was set to null just above.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
