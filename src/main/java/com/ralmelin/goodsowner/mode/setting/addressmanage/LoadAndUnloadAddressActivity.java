/*
 * Shows an address-management menu with two rows, each of which opens AddressListActivity. The
 * load row passes type "1" and the unload row passes "2". Views are bound in onCreate, and the
 * listeners are set right after in initView, which needs the bound fields.
 */
package com.ralmelin.goodsowner.mode.setting.addressmanage;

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

public class LoadAndUnloadAddressActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.first_row)
    TextView firstRow;
    @BindView(R.id.load_address)
    RelativeLayout loadAddress;
    @BindView(R.id.second_row)
    TextView secondRow;
    @BindView(R.id.unload_address)
    RelativeLayout unloadAddress;

    /**
     * Takes an Activity and passes no extras.
     */
    public static void start(Activity context){
        context.startActivity(new Intent(context,LoadAndUnloadAddressActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_and_unload_address);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, since initView dereferences the bound views.
        initView();
    }

    private void initView(){
        titleContext.setText(getString(R.string.address_manage));
        // Click handlers are set here directly, not through the binding class, so that binding's
        // unbind does not remove them.
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressListActivity.start(LoadAndUnloadAddressActivity.this,"1");
            }
        });
        unloadAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressListActivity.start(LoadAndUnloadAddressActivity.this,"2");
            }
        });
    }
}
