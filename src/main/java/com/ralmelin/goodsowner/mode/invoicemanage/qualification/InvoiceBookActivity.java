/*
 * Shows the invoice qualification instructions, opened from the clause link in
 * ChangeInvoiceQualifyActivity. onCreate sets the layout, binds the two title views, makes the
 * back area close the page and sets the title text.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.qualification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;

/**
 * <pre>
 *     desc   : 发票资质商家使用说明书
 * </pre>
 */

public class InvoiceBookActivity extends BaseActivity {


    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;

    /**
     * 打开发票资质说明页面
     *
     * @param context         上下文
     */
    public static void start(Activity context) {
        // No extras are passed, so the page needs nothing from its caller.
        context.startActivity(new Intent(context, InvoiceBookActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_book);
        // Must come after setContentView, because binding looks the ids up in the layout just set.
        ButterKnife.bind(this);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleContext.setText(getString(R.string.invoice_qualify_book));
    }
}
