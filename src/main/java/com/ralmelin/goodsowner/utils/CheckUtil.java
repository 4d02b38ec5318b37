package com.ralmelin.goodsowner.utils;

import android.content.Context;
import android.content.Intent;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.dialog.OperationDialog;
import com.ralmelin.goodsowner.mode.certifycompany.AttentionStatusActivity;
import com.ralmelin.goodsowner.mode.certifycompany.AttestationActivity;
import com.ralmelin.goodsowner.mode.login.LoginActivity;
import com.ralmelin.goodsowner.mode.setting.accountandsafe.SetPwdActivity;

/**
 * 操作前的登录、实名认证、交易密码检查
 * <p>
 * Each check reads the stored state, and when it fails shows an OperationDialog and returns false;
 * the screen named by the dialog opens only if the user confirms. Before leaving for the
 * certification or password screens, return_type is stored so those screens can route back.
 */
public class CheckUtil {

    /**
     * 未登录时提示去登录
     *
     * @return true 已登录；false 未登录，已弹框
     */
    public static boolean checkLogin(final Context context) {
        if ((boolean) SPUtils.get(context, "is_login", false)) {
            return true;
        }
        OperationDialog dialog = new OperationDialog(null, context.getString(R.string.havent_login),
                context, context.getString(R.string.go_login), null);
        dialog.setListener(new OperationDialog.OnOperationListener() {
            @Override
            public void confirm() {
                LoginActivity.start(context, null);
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
        return false;
    }

    /**
     * 实名认证检查。Statuses 0 (none), 1/5 (under review) and 3/6 (rejected) stop the action;
     * any other status (2 and 4 are the certified ones) lets it go on.
     *
     * @param returnType stored as return_type before leaving, so that screen can route back
     * @return true 可继续；false 已弹框
     */
    public static boolean checkAttention(final Context context, final int returnType) {
        final String status = (String) SPUtils.get(context, "atteatation_status", "0");
        String message;
        String buttonText;
        switch (status) {
            case "0":
                //您还未进行实名认证，不能执行此操作
                message = context.getString(R.string.cant_do_this_before_verify);
                buttonText = context.getString(R.string.go_attention);
                break;
            case "1":
            case "5":
                //实名认证审核中
                message = context.getString(R.string.after_verify_can_do);
                buttonText = context.getString(R.string.look_attention);
                break;
            case "3":
            case "6":
                //实名认证审核失败
                message = context.getString(R.string.error_verify_cant_do);
                buttonText = context.getString(R.string.look_attention);
                break;
            default:
                return true;
        }
        OperationDialog dialog = new OperationDialog(null, message, context, buttonText, null);
        dialog.setListener(new OperationDialog.OnOperationListener() {
            @Override
            public void confirm() {
                SPUtils.put(context, "return_type", returnType);
                if ("0".equals(status)) {
                    context.startActivity(new Intent(context, AttestationActivity.class));
                } else if ("1".equals(status) || "5".equals(status)) {
                    AttentionStatusActivity.start(context, 3);
                } else {
                    AttentionStatusActivity.start(context, 2);
                }
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
        return false;
    }

    /**
     * 交易密码检查，未设置时提示去设置
     *
     * @param message    提示文字
     * @param returnType stored as return_type before opening SetPwdActivity
     * @return true 已设置；false 已弹框
     */
    public static boolean checkPwd(final Context context, String message, final int returnType) {
        if ((boolean) SPUtils.get(context, "have_pwd", false)) {
            return true;
        }
        OperationDialog dialog = new OperationDialog(null, message, context,
                context.getString(R.string.go_setting), null);
        dialog.setListener(new OperationDialog.OnOperationListener() {
            @Override
            public void confirm() {
                SPUtils.put(context, "return_type", returnType);
                SetPwdActivity.start(context, (String) SPUtils.get(context, "key_phone", ""), "2");
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
        return false;
    }
}
