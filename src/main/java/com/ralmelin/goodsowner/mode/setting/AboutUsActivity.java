/*
 * Fills a fixed screen once in onCreate: the title bar shows the about_us string, and the version
 * line formats version_n with the installed version name, which is empty when the package manager
 * cannot supply it.
 */
package com.ralmelin.goodsowner.mode.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.utils.CommonUtils;

/**
 * 关于我们：应用名称和当前版本号
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        ((TextView) findViewById(R.id.title_context)).setText(getString(R.string.about_us));
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.version_n, CommonUtils.getVersionName(this)));
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity returns to the screen that opened it.
                finish();
            }
        });
    }
}
