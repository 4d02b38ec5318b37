/*
 * Connects ChangeNameActivity's fields to views in its layout and routes clicks to its
 * onViewClicked. The constructor looks up each required view by id, casts it to the field's type
 * and assigns it. The three clickable views are also kept in private fields so that unbind can
 * later detach their listeners. unbind clears every assigned field and listener and works only
 * once, throwing IllegalStateException on a second call.
 */
package com.ralmelin.goodsowner.mode.setting.changename;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.goodsowner.R;

/**
 * Created by ButterKnife.bind with the activity and its root view; the target field also serves as
 * the bound flag, since unbind sets it to null.
 */
public class ChangeNameActivity_ViewBinding implements Unbinder {

    private ChangeNameActivity target;

    private View titleBackView;

    private View ivClearView;

    private View tvConfimView;

    public ChangeNameActivity_ViewBinding(ChangeNameActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws with this description in the message when the id is absent from
        // the layout, so binding fails at once instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        titleBackView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending on the main thread, so a quick double tap on confirm does not send two
        // rename requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        ivClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confim, "field 'tvConfim' and method 'onViewClicked'");
        target.tvConfim = Utils.castView(view, R.id.tv_confim, "field 'tvConfim'", TextView.class);
        tvConfimView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChangeNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleContext = null;
        target.tv2 = null;
        target.etName = null;
        target.ivClear = null;
        target.tvConfim = null;

        // Listeners are removed through the stored views, not the target's fields, because those
        // fields were set to null just above.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        ivClearView.setOnClickListener(null);
        ivClearView = null;
        tvConfimView.setOnClickListener(null);
        tvConfimView = null;
    }
}
