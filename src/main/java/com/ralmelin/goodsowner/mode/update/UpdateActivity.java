/*
 * Full-screen prompt that either downloads and installs an update APK or, when started without a
 * URL, offers only a button back to HomeActivity. Download stages arrive as DownloadEvents posted
 * by OkGoHttpManager. onEvent copies their state into downloadState, and the confirm button's
 * click handler switches on that same field, so states 0 (not started), 1 (downloading), 2
 * (finished) and 3 (failed) drive both the label and what a tap does. The back key is ignored, so
 * the user must leave through a button.
 */
package com.ralmelin.goodsowner.mode.update;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.event.DownloadEvent;
import com.ralmelin.goodsowner.mode.home.HomeActivity;
import com.ralmelin.goodsowner.utils.PermissionUtil;
import com.ralmelin.goodsowner.utils.ToastUtil;
import com.vector.update_app.utils.AppUpdateUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UpdateActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.layout_update)
    LinearLayout layoutUpdate;
    @BindView(R.id.confirm2)
    Button confirm2;
    @BindView(R.id.layout_another_login)
    LinearLayout layoutAnotherLogin;

    private String updateUrl;
    //下载包状态
    private int downloadState = 0;
    //下载包的文件
    private  File apkFile;

    /**
     * NEW_TASK lets callers that are not activities, such as the application context, start this
     * screen.
     */
    public static void start(Context context, String updateUrl) {
        Intent intent = new Intent(context, UpdateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("update_url", updateUrl);
        context.startActivity(intent);
    }

    /**
     * 读取更新地址
     */
    private void initView() {
        // A missing extra yields null, which bindButtons treats like an empty URL.
        updateUrl = getIntent().getStringExtra("update_url");
    }

    /**
     * 根据不同逻辑，绑定对应的按钮
     */
    private void bindButtons() {
        //如果url不为空，说明是要更新
        if (!TextUtils.isEmpty(updateUrl)) {
            layoutUpdate.setVisibility(View.VISIBLE);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // State 0 or 3 starts a fresh download, so a failed download can be retried.
                    // State 1 only repeats the updating toast, so taps cannot start parallel
                    // downloads. State 2 installs the file kept from the success event.
                    switch (downloadState){
                        case 0:
                        case 3:
                            // The state is set before the download starts, so a second quick tap
                            // lands in case 1.
                            downloadState = 1;
                            AppUpdater.startDownload(null, updateUrl);
                            confirm.setText(getString(R.string.updating));
                            break;
                        case 1:
                            ToastUtil.showShortCenter(UpdateActivity.this, getString(R.string.updating));
                            break;
                        case 2:
                            if(apkFile!=null) {
                                AppUpdateUtils.install(UpdateActivity.this, apkFile);
                            }
                            break;
                    }
                }
            });
        } else {
            layoutAnotherLogin.setVisibility(View.VISIBLE);
            confirm2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeActivity.start(UpdateActivity.this);
                    finish();
                    overridePendingTransition(R.anim.update_app_window_in, R.anim.update_app_window_out);
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void onBackPressed() {
        //啥也不做,这样点返回会没反应
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced on every SDK level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O){
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        PermissionUtil.initPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        setContentView(R.layout.activity_update);
        // The order matters: views must be bound before bindButtons touches them, and EventBus
        // registration must come before any download a tap can start.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        bindButtons();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops events from reaching the views of a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(DownloadEvent event) {
        // A state other than 1 to 3 still overwrites downloadState but leaves the label unchanged.
        downloadState = event.getState();
        switch (downloadState){
            case 1:
                confirm.setText(getString(R.string.updating));
                break;
            case 2:
                confirm.setText(getString(R.string.download_finish));
                apkFile = event.getFile();
                break;
            case 3:
                confirm.setText(getString(R.string.download_error));
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.update_app_window_in, R.anim.update_app_window_out);
    }
}
