/*
 * Opens a camera scanner limited to QR codes, decodes one code at a time, and for a PC login code
 * sends its uuid and createTime to the server to confirm the login. barcodeResult hands the text
 * to onScanned, which parses the JSON and either restarts the scan or calls loginPc. loginPc shows
 * a progress dialog and, depending on the server's answer, either finishes the screen or shows a
 * message and starts the next single decode. The camera follows the screen through onResume and
 * onPause, and onDestroy disposes a request that is still running.
 */
package com.ralmelin.goodsowner.zxing.activity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.https.api.UserApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.util.Collections;
import java.util.List;

/**
 * 扫码登录电脑端：扫描网页端显示的二维码，内容为 {"uuid":"…","createTime":毫秒数}，
 * 交给 UserApi.getPcUserInfo 确认登录。An unreadable code or a refused login lets the user scan
 * again; a confirmed login closes the screen.
 */
public class CaptureActivity extends BaseActivity {
    /**
     * The only scan there is: a PC login code.
     */
    private static final int SCAN_PC_LOGIN = 1;

    private DecoratedBarcodeView barcodeView;
    /**
     * Read from the start intent; a missing extra counts as a PC login.
     */
    private int scanType;
    private Disposable disposable;

    /**
     * decodeSingle delivers one result to this callback and then stops decoding, so every path
     * that wants another scan must call decodeSingle again.
     */
    private final BarcodeCallback scanCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            onScanned(result.getText());
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    public static void start(Activity activity, int scanType) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        // This key must match the one onCreate reads with getIntExtra.
        intent.putExtra("scan_type", scanType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        scanType = getIntent().getIntExtra("scan_type", SCAN_PC_LOGIN);

        ((TextView) findViewById(R.id.title_context)).setText(getString(R.string.scan_login_pc));
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        barcodeView = (DecoratedBarcodeView) findViewById(R.id.barcode_view);
        // Only QR codes are decoded, so other barcodes in view produce no result.
        barcodeView.getBarcodeView().setDecoderFactory(
                new DefaultDecoderFactory(Collections.singletonList(BarcodeFormat.QR_CODE)));
        barcodeView.setStatusText(getString(R.string.scan_pc_qr_code));
        barcodeView.decodeSingle(scanCallback);
    }

    /**
     * Reads uuid and createTime from the scanned text. Anything else is not a login code.
     */
    private void onScanned(String text) {
        String uuid;
        long createTime;
        try {
            JsonObject code = new Gson().fromJson(text, JsonObject.class);
            // Example: {"uuid":"a1","createTime":1500} gives uuid a1 and createTime 1500. A
            // missing field makes get return null, and the following call then throws into the
            // catch below.
            uuid = code.get("uuid").getAsString();
            createTime = code.get("createTime").getAsLong();
        } catch (RuntimeException e) {
            // Not JSON, not an object, or a field missing or of the wrong kind.
            ToastUtil.showShortCenter(this, getString(R.string.invalid_qr_code));
            // Posted: the scanner ends a single decode only after barcodeResult returns.
            barcodeView.post(() -> barcodeView.decodeSingle(scanCallback));
            return;
        }
        if (scanType == SCAN_PC_LOGIN) {
            loginPc(uuid, createTime);
        }
    }

    private void loginPc(String uuid, long createTime) {
        // Each consumer below hides this dialog before it does anything else.
        CustomProgress.show(this);
        disposable = RxService.createApi(UserApi.class).getPcUserInfo(uuid, createTime)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        CustomProgress.hideDialog();
                        // Only the code "0000" counts as a confirmed login; any other code shows
                        // the server's msg and scans again.
                        if ("0000".equals(result.code)) {
                            ToastUtil.showShortCenter(CaptureActivity.this, getString(R.string.pc_login_success));
                            finish();
                        } else {
                            ToastUtil.showShortCenter(CaptureActivity.this, result.msg);
                            // Called directly rather than posted: this answer arrives after
                            // barcodeResult has already returned.
                            barcodeView.decodeSingle(scanCallback);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        CustomProgress.hideDialog();
                        ToastUtil.showShortCenter(CaptureActivity.this, getString(R.string.network_unvaliable));
                        // A failed request also leaves the user scanning again instead of closing
                        // the screen.
                        barcodeView.decodeSingle(scanCallback);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scanner's camera runs only between onResume and onPause.
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps a late answer from touching the closed screen.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
