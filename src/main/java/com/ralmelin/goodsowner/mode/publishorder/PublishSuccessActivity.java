/*
 * Shows the QR code for a just-published order and lets the user save it, share the order, or
 * leave. onCreate binds the views, then initData reads the order id and type from the launching
 * Intent, encodes the QR bitmap and shows it, then setListeners wires the buttons. The order id is
 * shared state: it goes into the QR payload, the saved file name and the share link. The type
 * decides where leaving goes: type 2 finishes this screen, and any other type opens HomeActivity.
 */
package com.ralmelin.goodsowner.mode.publishorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.share.android.api.ShareParams;

import com.google.gson.Gson;
import com.ralmelin.goodsowner.AppConfig;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.entity.QrCodeEntity;
import com.ralmelin.goodsowner.mode.home.HomeActivity;
import com.ralmelin.goodsowner.utils.PermissionUtil;
import com.ralmelin.goodsowner.utils.ThreadPoolProxyFactory;
import com.ralmelin.goodsowner.utils.ToastUtil;
import com.ralmelin.goodsowner.utils.WechatShareUtil;
import com.ralmelin.goodsowner.zxing.encode.QrCodeEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PublishSuccessActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.qr_code)
    ImageView qrCode;

    @BindView(R.id.share)
    LinearLayout share;
    @BindView(R.id.no_verify_login)
    ImageView noVerifyLogin;
    @BindView(R.id.save_img)
    LinearLayout saveImg;
    @BindView(R.id.finish)
    Button finish;

    @BindView(R.id.look_publish_order)
    TextView lookPublishOrder;
    /**
     * Built once in initData. The save listener checks it for null before use.
     */
    private Bitmap qrBitmap;

    private String mainOrderId;
    /**
     * Read with a default of 0, so a missing extra takes the HomeActivity path like any type other
     * than 2.
     */
    private int qrCodeType;

    /**
     * The extra keys here must match the ones initData reads back.
     */
    public static void start(Context context, String mainOrderId, int qrCodeType) {
        Intent starter = new Intent(context, PublishSuccessActivity.class);
        starter.putExtra("main_order_id", mainOrderId);
        starter.putExtra("qr_code_type", qrCodeType);
        context.startActivity(starter);
    }

    private void setListeners() {
        saveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != qrBitmap) {
                    saveBitmapToAlbum(qrBitmap);
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechat();
            }
        });
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any type other than 2 starts HomeActivity without finishing this activity. The
                // finish button and onBackPressed repeat this same branch.
                if (2 == qrCodeType) {
                    finish();
                } else {
                    HomeActivity.start(PublishSuccessActivity.this);
                }
            }
        });
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (2 == qrCodeType) {
                    finish();
                } else {
                    HomeActivity.start(PublishSuccessActivity.this);
                }
            }
        });
    }

    private void initData() {
        titleContext.setText(getString(R.string.publish_success));
        mainOrderId = getIntent().getStringExtra("main_order_id");
        // Must run before the branch below and before the QR encode, because both depend on these
        // values.
        qrCodeType = getIntent().getIntExtra("qr_code_type", 0);
        if (2 == qrCodeType) {
            titleContext.setText(getString(R.string.publish_qr_code));
            lookPublishOrder.setText(getString(R.string.look_publish_detail));
            lookPublishOrder.setVisibility(View.VISIBLE);
            lookPublishOrder.setTextColor(getResources().getColor(R.color.color_ff7d41));
            lookPublishOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PublishOrderDetailActivity.startWithId(PublishSuccessActivity.this, mainOrderId);
                }
            });
        }
        // The QR content is the Gson JSON of a QrCodeEntity built from 2 and the order id, drawn
        // as a 500 by 500 pixel bitmap. A null order id still produces a payload.
        qrBitmap = QrCodeEncoder.createQrCode(new Gson().toJson(new QrCodeEntity(2, mainOrderId)), 500, 500, null);
        qrCode.setImageBitmap(qrBitmap);
    }

    public void saveBitmapToAlbum(Bitmap bitmap) {
        // The target folder is DCIM/Camera under external storage root. The file is named after
        // the order id, so saving the same order again overwrites the earlier JPEG.
        String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        FileOutputStream out = null;
        String fileName = null;
        File file = null;
        try {
            file = new File(path, mainOrderId + ".jpg");
            fileName = file.toString();
            // The return value of mkdirs is ignored. It is false when the folder already exists,
            // and a real failure shows up at the stream open instead.
            file.getParentFile().mkdirs();
            out = new FileOutputStream(fileName);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortCenter(this, getString(R.string.save_error));
            // An early return skips the gallery steps below, but the finally block still runs
            // first and closes the stream.
            return;
        } finally {

            try {
                if (null != out) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // This also adds the bitmap to the gallery through MediaStore, separately from the file
        // written above. It runs only when the file write succeeded, and only then is the success
        // toast shown.
        MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, fileName, null);
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        mediaScanIntent.setData(uri);
        sendBroadcast(mediaScanIntent);// 进行广播 通知系统图库更新
        ToastUtil.showShortCenter(this, getString(R.string.save_album_success));
    }

    public void shareToWechat() {

    // The parameters are built on the calling thread. Only the share call itself is handed to the
    // pool thread, so the launcher image is decoded before the task is queued.
    ShareParams shareParams = new ShareParams();
        shareParams.setShareType(3);
        shareParams.setTitle("这里是约车信息详情，请您仔细查看");
        shareParams.setText("使用示例司机扫码抢单，轻松赚运费");
        // For example, an order id of 42 gives AppConfig.baseUrl followed by
        // member-service/detail/exclude/goodsResourceInfo/42.
        shareParams.setUrl(AppConfig.baseUrl + "member-service/detail/exclude/goodsResourceInfo/" + mainOrderId);
        shareParams.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_share, null));
        ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                WechatShareUtil.shareWechat(shareParams);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called. For type 2, finish() gives the default back
        // behaviour; otherwise this screen stays in the stack under HomeActivity.
        if (2 == qrCodeType) {
            finish();
        } else {
            HomeActivity.start(PublishSuccessActivity.this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_success);
        // Binding must come before initData and setListeners, because both dereference the bound
        // view fields.
        ButterKnife.bind(this);
        PermissionUtil.initPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        initData();
        setListeners();
    }

    /**
     * Renders the view at its current size into an ARGB_8888 bitmap, halves it in each direction
     * and saves the result. An 800 by 600 view gives a 400 by 300 image. A view that has not been
     * measured yet has width or height 0, which makes createBitmap throw.
     */
    public void saveBitmapFromView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp;
        bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        /** 如果不设置canvas画布为白色，则生成透明 */
        view.layout(0, 0, w, h);
        view.draw(canvas);
        Matrix matrix = new Matrix();
        float sx = (float) 1 / 2;
        float sy = (float) 1 / 2;
        matrix.postScale(sx, sy);// 画布压缩
        saveBitmapToAlbum(Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true));
    }
}
