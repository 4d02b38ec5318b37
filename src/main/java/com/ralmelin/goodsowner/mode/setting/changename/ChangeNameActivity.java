/*
 * Validates a new user name in three ordered steps before any network call: a blank check in
 * onViewClicked, then the StringUtils.isName format check, then a length check in checkName. Each
 * failure shows a CancelDialog and stops there. Only a name that passes all three reaches
 * updateName, which sends it with the id read in initView. The request's Disposable is kept in
 * subscription so onDestroy can cancel a request still in flight. The keyboard is shown on entry
 * and after clearing, and hidden before the request and whenever the screen pauses.
 */
package com.ralmelin.goodsowner.mode.setting.changename;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.base.BaseApplication;
import com.ralmelin.goodsowner.dialog.CancelDialog;
import com.ralmelin.goodsowner.entity.UserInfo;
import com.ralmelin.goodsowner.event.UserInfoChangedEvent;
import com.ralmelin.goodsowner.https.api.MemberApi;
import com.ralmelin.goodsowner.https.htttpUtils.ApiException;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.ListenerUtil;
import com.ralmelin.goodsowner.utils.StringUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for editing the user name. It is opened through start() with the current id and name.
 * After a successful update it refreshes the cached UserInfo, posts a UserInfoChangedEvent and
 * closes.
 */
public class ChangeNameActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_confim)
    TextView tvConfim;

    /**
     * Reassigned on every validation failure, so it only ever refers to the most recent notice.
     */
    private CancelDialog dialog;
    private Disposable subscription;
    /**
     * Read from the launch extra in initView and sent with every rename request; getStringExtra
     * gives null if the activity was started without that extra.
     */
    private String userId;

    /**
     * The extra keys "user_id" and "user_name" must match the keys initView() reads back.
     */
    public static void start(Activity activity, String  userId, String name){
        Intent intent = new Intent(activity, ChangeNameActivity.class);
        intent.putExtra("user_id",userId);
        intent.putExtra("user_name",name);
        activity.startActivity(intent);
    }

    public void initView() {
        titleContext.setText(getString(R.string.change_user_name));
        userId = getIntent().getStringExtra("user_id");

        // Installed before the prefilled text is set, so any text watcher it adds also sees the
        // initial name.
        ListenerUtil.initnameListenter(tvConfim,ivClear, etName);
        etName.setText(getIntent().getStringExtra("user_name"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        ButterKnife.bind(this);
        // initView uses the ButterKnife-bound fields, so it must run after ButterKnife.bind.
        initView();
        showKeyBoardDelayed(etName, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.dispose();
        }
    }

    @OnClick({R.id.title_back, R.id.iv_clear, R.id.tv_confim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.iv_clear:
                // Clearing the field also hides the clear icon at once and reopens the keyboard,
                // so the user can type a new name straight away.
                etName.setText("");
                ivClear.setVisibility(View.INVISIBLE);
                showKeyBoardDelayed(etName, ChangeNameActivity.this);
                break;
            case R.id.tv_confim:
                // Trimmed first, so a name made only of spaces counts as empty and leading or
                // trailing spaces are never sent.
                String name = etName.getText().toString().trim();
                if (StringUtils.isEmpty(name)){
                    dialog = new CancelDialog(getString(R.string.notice),"用户名不能为空",ChangeNameActivity.this,null);
                    dialog.show();
                } else {
                    // Hidden before validating, so the keyboard is already gone whether a dialog
                    // or the progress indicator follows.
                    hideKeyboard();
                    checkName(name);
                }
                break;
        }
    }

    private void checkName(String name){

        if (!StringUtils.isName(name)) {
            dialog = new CancelDialog(getString(R.string.notice), "用户名格式不正确", ChangeNameActivity.this, null);
            dialog.show();
            return;
        }
        // Only lengths strictly between 1 and 12, as counted by StringUtils.String_length, reach
        // updateName: a count of 2 or 11 is sent, while 1 or 12 shows the length notice.
        int len = StringUtils.String_length(name);
        if (len>1 && len<12) {
            updateName(name);
        }else{
            dialog = new CancelDialog(getString(R.string.notice), "用户名长度应为2到10个字符", ChangeNameActivity.this, null);
            dialog.show();
        }
    }

    private void updateName(String name){
        // The progress indicator stays up until one of the two callbacks below hides it.
        CustomProgress.show(this);
        subscription = RxService.createApi(MemberApi.class).updateUserName(userId,name)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        CustomProgress.hideDialog();
                        ToastUtil.showShortCenter(ChangeNameActivity.this, result.msg);

                        // The cached UserInfo is changed and stored back before the event is
                        // posted, so subscribers that reload it on UserInfoChangedEvent already
                        // read the new name.
                        UserInfo userInfo = BaseApplication.getInstance().getUserInfo();
                        userInfo.setUserName(name);
                        BaseApplication.getInstance().setUserInfo(userInfo);

                        EventBus.getDefault().post(new UserInfoChangedEvent());// 修改名字成功后发送事件
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        CustomProgress.hideDialog();
                        // Only ApiException messages are shown; any other failure just hides the
                        // progress indicator with no message.
                        if (e instanceof ApiException) {
                            ToastUtil.showShortCenter(ChangeNameActivity.this, ((ApiException)e).getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs whenever the screen loses the foreground, including when it finishes after a
        // successful rename.
        hideKeyboard();
    }
}
