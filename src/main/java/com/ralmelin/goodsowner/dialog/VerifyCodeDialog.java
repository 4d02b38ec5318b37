/*
 * Full-screen, non-cancelable dialog that shows a generated code image, lets the user type the
 * code and reports whether it matches through a callback. ButterKnife binds the views in onCreate,
 * onStart draws a fresh image each time the dialog is shown, and tapping the image redraws it. The
 * confirm button compares the input with the code held by CodeUtils.
 */
package com.ralmelin.goodsowner.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.utils.CodeUtils;

/**
 * 验证码弹窗
 */

public class VerifyCodeDialog extends CenterDialog {

    private ResultCallback resultCallback;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.close)
    RelativeLayout close;
    @BindView(R.id.verify_code)
    ImageView verifyCode;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.enter_load)
    RelativeLayout enterLoad;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.button_confirm)
    Button buttonConfirm;

    private CodeUtils codeUtils;

    private Bitmap bitmap;

    /**
     * Returns this so the call can be chained after the constructor; the callback must be set
     * before confirm is tapped.
     */
    public VerifyCodeDialog setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
        return this;
    }

    public VerifyCodeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_verify_code);
        ButterKnife.bind(this);
        // The back key and outside touches do not close the dialog; only the close view or a
        // correct code does.
        setCancelable(false);
        codeUtils = CodeUtils.getInstance();
        verifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (codeUtils != null) {
                    // Each tap replaces the image with a new bitmap from CodeUtils.
                    bitmap = codeUtils.createBitmap();
                    verifyCode.setImageBitmap(bitmap);
                }
            }
        });
        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(etWeight.getText().toString())  && codeUtils !=null) {
                    // Exact, case-sensitive comparison. On a match the field is cleared and the
                    // dialog closes; otherwise it stays open for another try.
                    if(etWeight.getText().toString().equals(codeUtils.getCode())){
                        resultCallback.onResult(true);
                        etWeight.setText("");
                        dismiss();
                    }else {
                        resultCallback.onResult(false);
                    }
                }else {
                    // Empty input reports false without any comparison.
                    resultCallback.onResult(false);
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart follows onCreate, so codeUtils and verifyCode are already set here, and every
        // reshow of the dialog gets a new image.
        if (codeUtils != null) {
            bitmap = codeUtils.createBitmap();
            verifyCode.setImageBitmap(bitmap);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Replaces CenterDialog's sizing so the window fills both the width and the height of the
        // screen.
        super.setContentView(layoutResID);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    public interface ResultCallback{
        void  onResult(boolean result);
    }
}
