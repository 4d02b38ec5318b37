/*
 * Settings screen that sends taps on its rows to other screens, to dialogs or to one network
 * check, and gates most actions on state kept in shared preferences. onResume refreshes the cached
 * login flag, the sign-out button's visibility and the cache-size label, and removes the
 * "return_type" entry. onClick then reads that cached flag. For address management it also asks
 * checkAttestation, which fills message, confirmText and action for a dialog whose confirm
 * callback switches on action. The feedback check keeps its subscription in disposable, which is
 * disposed before each new request and in onDestroy; sign-out wipes preferences and session state
 * and returns to the home screen.
 */
package com.ralmelin.goodsowner.mode.setting;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.CancelDialog;
import com.ralmelin.goodsowner.dialog.OperationDialog;
import com.ralmelin.goodsowner.https.api.MemberApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.mode.certifycompany.AttentionStatusActivity;
import com.ralmelin.goodsowner.mode.certifycompany.AttestationActivity;
import com.ralmelin.goodsowner.mode.home.HomeActivity;
import com.ralmelin.goodsowner.mode.login.LoginActivity;
import com.ralmelin.goodsowner.mode.setting.accountandsafe.AccountAndSafeActivity;
import com.ralmelin.goodsowner.mode.setting.accountandsafe.SetPwdActivity;
import com.ralmelin.goodsowner.mode.setting.addressmanage.LoadAndUnloadAddressActivity;
import com.ralmelin.goodsowner.mode.setting.question.QuestionActivity;
import com.ralmelin.goodsowner.utils.DataCleanUtil;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity {

    /**
     * Login flag copied from the "is_login" preference (false when absent) on each onResume; click
     * handlers read this copy, so it reflects the state at the last resume.
     */
    private boolean isLogin;
    /**
     * Launcher taking any Context; it adds no extras to the intent.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,SettingActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.title_back)
    RelativeLayout titleBack;

    @BindView(R.id.title_context)
    TextView titleContext;

    @BindView(R.id.first_row)
    TextView firstRow;

    @BindView(R.id.account_and_safe)
    RelativeLayout accountAndSafe;

    @BindView(R.id.second_row)
    TextView secondRow;

    @BindView(R.id.address_manage)
    RelativeLayout addressManage;

    @BindView(R.id.new_version)
    TextView newVersion;

    @BindView(R.id.usual_address)
    RelativeLayout usualAddress;

    @BindView(R.id.cache_size)
    TextView cacheSize;

    @BindView(R.id.clear_cache)
    RelativeLayout clearCache;

    @BindView(R.id.help_center)
    RelativeLayout helpCenter;

    @BindView(R.id.good_reputation)
    RelativeLayout goodReputation;

    @BindView(R.id.legal_notices)
    RelativeLayout legalNotices;

    @BindView(R.id.about_fentong)
    RelativeLayout aboutFentong;

    @BindView(R.id.sign_out)
    Button signOut;

    /**
     * Last text returned by DataCleanUtil.getTotalCacheSize; it keeps its earlier value when a
     * later computation throws.
     */
    String cacheSizeText = null;

    /**
     * Subscription of the pending feedback check, replaced on each tap and disposed in onDestroy.
     */
    private Disposable disposable;
    /**
     * message, confirmText and action are filled in by checkAttestation whenever it returns false,
     * then read by the address-management dialog and its confirm callback.
     */
    private String message;
    private String confirmText;
    private String an;
    /**
     * Starts at -1, which matches no case in the confirm switch, until checkAttestation first sets
     * it.
     */
    private int action = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding has to come after setContentView because it looks the views up in the inflated
        // layout; the view fields are null before this call.
        ButterKnife.bind(this);
        // Only sets the title text.
        checkVersion();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here keeps the feedback callback from opening a screen or showing a dialog
        // after this activity is gone.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void checkVersion() {
        titleContext.setText(getString(R.string.setting));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removes the 8 that the address-management dialog writes under "return_type" before
        // leaving this screen.
        SPUtils.remove(this, "return_type");
        // Read again on every resume, so logging in or out on another screen updates the sign-out
        // button and the gates in onClick.
        isLogin = (boolean) SPUtils.get(this,"is_login",false);
        if (isLogin){
            signOut.setVisibility(View.VISIBLE);
        }else {
            signOut.setVisibility(View.GONE);
        }
        // A failure computing the size is only logged, and the label keeps its previous text.
        try {
            cacheSizeText = DataCleanUtil.getTotalCacheSize(this);
            cacheSize.setText(cacheSizeText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        an = (String) SPUtils.get(this, "atteatation_status", "0");
    }

    /**
     * 根据认证状态和是否已设置密码判断能否操作，不能时准备提示内容
     */
    private boolean checkAttestation() {
        // Read again here instead of reusing the value from onResume, so a status stored since
        // then takes effect; "0" is used when nothing is stored.
        an = (String) SPUtils.get(this, "atteatation_status", "0");
        // Example: status "1" sets action 1 and returns false; status "2", or any string not
        // listed, falls to default and returns true only when "have_pwd" is true, and otherwise
        // sets action 7.
        switch (an) {
            case "0":
                message = getString(R.string.cant_do_this_before_verify);
                confirmText = getString(R.string.go_attention);
                action = 0;
                return false;
            case "1":
                message = getString(R.string.after_verify_can_do);
                confirmText = getString(R.string.look_attention);
                action = 1;
                return false;
            case "3":
                message = getString(R.string.error_verify_cant_do);
                confirmText = getString(R.string.look_attention);
                action = 3;
                return false;
            case "5":
                message = getString(R.string.after_verify_can_do);
                confirmText = getString(R.string.look_attention);
                action = 5;
                return false;
            case "6":
                message = getString(R.string.error_verify_cant_do);
                confirmText = getString(R.string.look_attention);
                action = 6;
                return false;
            default:
                if (!(boolean) SPUtils.get(this, "have_pwd", false)) {
                    action = 7;
                    message = getString(R.string.set_pwd_do_this);
                    confirmText = getString(R.string.go_setting);
                    return false;
                }
                return true;
        }
    }

    /**
     * Only account_and_safe, address_manage and idea_feedback check isLogin; a logged-out tap on
     * any of them shows a dialog whose confirm opens LoginActivity and whose cancel does nothing.
     */
    @OnClick({R.id.title_back, R.id.account_and_safe, R.id.address_manage, R.id.new_version, R.id.usual_address,
            R.id.clear_cache, R.id.help_center, R.id.good_reputation, R.id.legal_notices,
            R.id.about_fentong, R.id.sign_out,R.id.idea_feedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.account_and_safe:
                if (isLogin) {
                    Intent intent = new Intent(this, AccountAndSafeActivity.class);
                    startActivity(intent);
                }else {
                    OperationDialog dialog = new OperationDialog(null, getString(R.string.havent_login),
                            this, getString(R.string.go_login), null);
                    dialog.setListener(new OperationDialog.OnOperationListener() {
                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void confirm() {
                            LoginActivity.start(SettingActivity.this,null);
                        }
                    });
                    dialog.show();
                }

                break;
            case R.id.address_manage:
                if (isLogin) {
                    // When logged in, navigation happens only if checkAttestation returns true;
                    // otherwise the message, confirmText and action it prepared drive the dialog.
                    if (checkAttestation()) {
                        LoadAndUnloadAddressActivity.start(this);
                    } else {
                        OperationDialog dialog = new OperationDialog(null, message, this, confirmText, null);
                        dialog.setListener(new OperationDialog.OnOperationListener() {
                            @Override
                            public void cancel() {
                            }

                            @Override
                            public void confirm() {
                                // action is read when confirm is tapped, not when the dialog is
                                // built; nothing but checkAttestation writes it, so it still holds
                                // the value from the call just above.
                                switch (action) {
                                    case 0:
                                        // Each branch writes 8 under "return_type" before leaving,
                                        // and onResume removes it once this screen is back in
                                        // front.
                                        SPUtils.put(SettingActivity.this,"return_type",8);
                                        Intent intent = new Intent(SettingActivity.this, AttestationActivity.class);
                                        startActivity(intent);
                                        break;
                                    // Statuses 1 and 5 both pass 3 to AttentionStatusActivity, and
                                    // statuses 3 and 6 both pass 2.
                                    case 1:
                                    case 5:
                                        SPUtils.put(SettingActivity.this,"return_type",8);
                                        AttentionStatusActivity.start(SettingActivity.this, 3);
                                        break;
                                    case 3:
                                    case 6:
                                        SPUtils.put(SettingActivity.this,"return_type",8);
                                        AttentionStatusActivity.start(SettingActivity.this, 2);
                                        break;
                                    case 7:
                                        // 需要设置密码
                                        SPUtils.put(SettingActivity.this,"return_type",8);
                                        // Passes the stored phone (empty when absent) and "2" to
                                        // the password screen.
                                        SetPwdActivity.start(SettingActivity.this, (String) SPUtils.get(SettingActivity.this, "key_phone",""),"2");
                                        break;
                                    default:
                                        break;
                                }

                            }
                        });
                        dialog.show();

                    }
                }else {
                    OperationDialog loginDialog = new OperationDialog(null, getString(R.string.havent_login),
                            this, getString(R.string.go_login), null);
                    loginDialog.setListener(new OperationDialog.OnOperationListener() {
                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void confirm() {
                            LoginActivity.start(SettingActivity.this,null);
                        }
                    });
                    loginDialog.show();
                }
                break;
            case R.id.clear_cache:
                // The cache is cleared only after the user confirms; cancel does nothing.
                OperationDialog dialog = new OperationDialog(getString(R.string.confirm_delete_cache), getString(R.string.clear_cache_notice), this, null, null);
                dialog.setListener(new OperationDialog.OnOperationListener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void confirm() {
                        DataCleanUtil.clearAllCache(SettingActivity.this);
                        // If recomputing throws, cacheSizeText still holds the size from before
                        // clearing, and that is what the label shows.
                        try {
                            cacheSizeText = DataCleanUtil.getTotalCacheSize(SettingActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cacheSize.setText(cacheSizeText);
                        ToastUtil.showShortCenter(SettingActivity.this,getString(R.string.clear_cache_success));
                    }
                });
                dialog.show();
                break;
            case R.id.help_center:
                // help_center sends both web_title and web_url; good_reputation and legal_notices
                // below send only web_url, and both point at the same page.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("web_title","帮助中心");
                intent.putExtra("web_url","https://assets.example/public/help_center/html/goods/index.html");
                startActivity(intent);
                break;
            case R.id.good_reputation:
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("web_url","https://assets.example/public/help_center/html/protocol_policy/protocol_policy.html");
                startActivity(intent1);
                break;
            case R.id.legal_notices:
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("web_url","https://assets.example/public/help_center/html/protocol_policy/protocol_policy.html");
                startActivity(intent2);
                break;
            case R.id.about_fentong:
                Intent i = new Intent(this, AboutUsActivity.class);
                startActivity(i);
                break;
            // Order of sign-out: preferences are wiped, BaseActivity.finishLiveActivities runs,
            // the home screen starts, the token header is blanked for later requests, the push
            // alias is deleted with sequence 1, notifications are cleared, and this screen
            // finishes.
            case R.id.sign_out:
                SPUtils.clear(this);
                BaseActivity.finishLiveActivities();
                HomeActivity.start(this);
                RxService.addHeader("token","");
                JPushInterface.deleteAlias(this,1);
                JPushInterface.clearAllNotifications(this);
                finish();
                break;
            case R.id.idea_feedback:
                if (isLogin){
                    // Dropping any earlier request first means only the latest tap can open the
                    // question screen or a dialog.
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    disposable = RxService.createApi(MemberApi.class).checkFeedback()
                            .compose(RxHelper.handleResult2())
                            .subscribe(new Consumer<BaseResult>() {
                                @Override
                                public void accept(BaseResult result) {
                                    // Only code "0000" opens the question screen; any other code
                                    // shows result.msg in a CancelDialog.
                                    if ("0000".equals(result.code)){
                                        QuestionActivity.start(SettingActivity.this);
                                    }else {
                                        CancelDialog dialog = new CancelDialog(null, result.msg, SettingActivity.this, null);
                                        dialog.show();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // Every error that reaches this consumer shows the same
                                    // network toast.
                                    ToastUtil.showShortCenter(SettingActivity.this, getString(R.string.network_unvaliable));
                                }
                            });

                }else {
                    OperationDialog dialog1 = new OperationDialog(null, getString(R.string.havent_login),
                            this, getString(R.string.go_login), null);
                    dialog1.setListener(new OperationDialog.OnOperationListener() {
                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void confirm() {
                            LoginActivity.start(SettingActivity.this,null);
                        }
                    });
                    dialog1.show();
                }
                break;

        }
    }
}
