/*
 * Shows a static screen with the transport insurance terms. start launches it from another
 * activity. onCreate then inflates the layout, binds the title bar views and sets the title text.
 */
package com.ralmelin.goodsowner.mode.publishorder;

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

public class TransportInsuranceClauseActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;

    public static void start(Activity context) {
        Intent starter = new Intent(context, TransportInsuranceClauseActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_insurance_clause);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. titleBack and titleContext are null until this line runs.
        ButterKnife.bind(this);

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back area simply finishes this activity and returns to whichever activity
                // started it.
                finish();
            }
        });
        titleContext.setText(getString(R.string.insurance_service2));
    }
}
