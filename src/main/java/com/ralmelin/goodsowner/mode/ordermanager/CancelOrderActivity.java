/*
 * Lets the user cancel a published order by typing a reason and optionally attaching one photo
 * from the camera or the gallery, then sends both to the order API. A photo pick runs through the
 * dialog, onActivityResult, an optional compression step and uploadImage. uploadImage fetches an
 * upload policy and stores the resulting image link in uploadedImageUrl. submitCancel later sends
 * that link together with the order id and the reason. The order id must arrive as the
 * "publish_order_id" extra set by start().
 */
package com.ralmelin.goodsowner.mode.ordermanager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralmelin.goodsowner.AppConfig;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.PhotoPickDialog;
import com.ralmelin.goodsowner.https.api.ImageApi;
import com.ralmelin.goodsowner.https.api.OrderApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.CancleOrderParams;
import com.ralmelin.goodsowner.https.model.response.ImageResult;
import com.ralmelin.goodsowner.utils.AliOssUtil;
import com.ralmelin.goodsowner.utils.FileUtils;
import com.ralmelin.goodsowner.utils.PhotoUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CancelOrderActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.cancel_reason)
    EditText cancelReason;
    @BindView(R.id.cancel_reason_layout)
    FrameLayout cancelReasonLayout;
    @BindView(R.id.cancel_img)
    ImageView cancelImg;
    @BindView(R.id.tv_poundsheet)
    TextView tvPoundsheet;
    @BindView(R.id.img_note)
    TextView imgNote;
    @BindView(R.id.bt_next)
    Button btNext;

    /**
     * Reassigned by requestPermissions, uploadImage and submitCancel; onDestroy disposes whichever
     * reference it holds at that point.
     */
    private Disposable disposable;

    /**
     * Request codes that onActivityResult uses to tell gallery results from camera results.
     */
    private final int albumRequest = 1;
    private final int cameraRequest = 2;
    /**
     * Image currently chosen: set by takePhoto before the camera starts, or by handleSelectedImage
     * from a gallery Uri. It is then read by compressAndUpload and by the camera result check.
     */
    private File photoFile;
    private PhotoPickDialog photoDialog;
    /**
     * Starts empty and is overwritten by each upload's result; submitCancel sends whatever it
     * holds at that moment, so it is empty if no photo was uploaded.
     */
    private String uploadedImageUrl = ""; //已上传的图片链接
    /**
     * Created on the first upload and reused afterwards.
     */
    private AliOssUtil ossUtil;
    private String orderId;

    /**
     * The extra key must match the one initData reads.
     */
    public static void start(final Activity context, String orderId) {
        Intent intent = new Intent(context, CancelOrderActivity.class);
        intent.putExtra("publish_order_id", orderId);
        context.startActivity(intent);
    }

    /**
     * Resolves a content Uri to a File by querying its MediaStore DATA column and passing the
     * cursor to PhotoUtils.getFile.
     */
    private File uriToFile(Uri uri) {
        return PhotoUtils.getFile(uri, managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null));
    }

    /**
     * Used for gallery picks; the upload flag is passed on to compressAndUpload.
     */
    private void handleSelectedImage(Intent intent, boolean upload) {
        photoFile = uriToFile(intent.getData());
        compressAndUpload(upload);
    }

    /**
     * Shows an uploading label, requests an upload policy for the "order" path under the
     * configured image URL, then hands the policy and the file path to AliOssUtil. AliOssUtil's
     * return value becomes uploadedImageUrl. An empty return is shown as an upload error, as is
     * any error from the policy request.
     */
    private void uploadImage(final File file) {
        if (ossUtil == null) {
            ossUtil = new AliOssUtil();
        }
        tvPoundsheet.setVisibility(View.VISIBLE);
        tvPoundsheet.setText(getString(R.string.uploading));
        disposable = RxService.createApi(ImageApi.class).getOssPolicy(AppConfig.aliOssImgUrl + "order")
                .compose(RxHelper.<ImageResult>handleResult3())
                .subscribe(new Consumer<ImageResult>() {
                    @Override
                    public void accept(ImageResult imageResult) {
                        // runOnUiThread below moves the label change onto the main thread,
                        // whichever thread delivers this callback.
                        uploadedImageUrl = ossUtil.getAliOssInfo(CancelOrderActivity.this, imageResult, file.getPath());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.isEmpty(uploadedImageUrl)) {
                                    tvPoundsheet.setText(getString(R.string.upload_img_error));
                                } else {
                                    tvPoundsheet.setText(getString(R.string.upload_success_and_click_change));
                                }
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvPoundsheet.setText(getString(R.string.upload_img_error));
                            }
                        });
                    }
                });
    }

    /**
     * Files whose size, as FileUtils reports it, is above 2 are compressed with Luban first. For
     * example, a file of size 3 is compressed; the result is uploaded if it is at most 4, is
     * rejected with a toast if above 4, and the uncompressed file is uploaded if compression
     * fails. Files of size 2 or less go straight to uploadImage.
     */
    private void compressAndUpload(boolean upload) {
        try {
            if (FileUtils.getFileSize(photoFile) > 2) {//文件大于2M,进行压缩上传
                Luban.with(this).load(photoFile)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                try {
                                    if (FileUtils.getFileSize(file) > 4) {//压缩后仍超过4M
                                        ToastUtil.showShortCenter(CancelOrderActivity.this, "图片太大，请重新选取");
                                    } else {
                                        uploadImage(file);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                uploadImage(photoFile);
                            }
                        }).launch();
            } else {
                uploadImage(photoFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openGallery() {
        startActivityForResult(PhotoUtils.getIntentFromGallery(), albumRequest);
    }

    /**
     * True only for MEDIA_MOUNTED; a read-only mount or an absent card returns false.
     */
    public static boolean isSdCardMounted() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * Names the output file after the current time to the second and asks the camera to write
     * there. Without mounted storage no output Uri is added, and photoFile keeps its previous
     * value.
     */
    public void takePhoto() {
        int currentapiVersion = Build.VERSION.SDK_INT;
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (isSdCardMounted()) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String fileName = format.format(new Date());
            photoFile = new File(Environment.getExternalStorageDirectory(), fileName + ".jpg");
            Uri uri;
            if (currentapiVersion < 24) {
                uri = Uri.fromFile(photoFile);
            } else {
                /* 7.0及以上通过ContentResolver生成图片Uri */
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                uri = getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        startActivityForResult(intent, cameraRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case albumRequest:
                if (data != null && data.getData() != null) {
                    // The preview loads straight from the Uri, independent of the file resolution
                    // and upload that follow.
                    Glide.with(CancelOrderActivity.this).load(data.getData()).into(cancelImg);
                    handleSelectedImage(data, true);
                } else {
                    ToastUtil.showShortCenter(this, "照片选择失败");
                }
                break;
            case cameraRequest:
                try {
                    FileInputStream inputStream = new FileInputStream(photoFile);
                    if (inputStream.available() < 100) {
                        ToastUtil.showShortCenter(this, "拍照失败");
                    } else {
                        Uri uri = Uri.fromFile(photoFile);
                        Glide.with(CancelOrderActivity.this).load(uri).into(cancelImg);
                        compressAndUpload(false);
                    }
                    inputStream.close();
                } catch (Exception e) {
                    // 读取拍照文件失败时不做处理
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initData and bindListeners touch them; the permission request
        // runs first, so the prompts appear on entry.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order);
        ButterKnife.bind(CancelOrderActivity.this);

        requestPermissions();

        initData();
        bindListeners();
    }

    private void initData() {
        titleContext.setText(getString(R.string.cancel_order));
        // pickerClickListener is a field initialiser, so it already exists when the dialog is
        // built here.
        photoDialog = new PhotoPickDialog(this, pickerClickListener, 0);
        orderId = getIntent().getStringExtra("publish_order_id");
    }

    private void requestPermissions() {
        // requestEach emits one Permission per requested name, so each denied permission gets its
        // own toast and granted ones need no action. The two toasts differ by whether the system
        // will still show a rationale.
        disposable = new RxPermissions(this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) {
                if (permission.granted) {
                    // 已授权
                } else if (permission.shouldShowRequestPermissionRationale) {
                    ToastUtil.showShortCenter(CancelOrderActivity.this, permission.name + "未获取权限");
                } else {
                    ToastUtil.showShortCenter(CancelOrderActivity.this, permission.name + "未获取权限，不在询问");
                }
            }
        });
    }

    /**
     * The next button is enabled only while the reason field is non-empty, which keeps blank
     * reasons from being submitted.
     */
    private void bindListeners() {
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.show();
            }
        });

        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCancel();
            }
        });

        cancelReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(cancelReason.getText())) {
                    btNext.setBackgroundResource(R.drawable.btn_next_gray);
                    btNext.setEnabled(false);
                } else {
                    btNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
                    btNext.setEnabled(true);
                }
            }
        });

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Handles the two choices in the photo dialog, closing it before starting the camera or the
     * gallery.
     */
    private View.OnClickListener pickerClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textview_photograph:
                    photoDialog.dismiss();
                    takePhoto();
                    break;
                case R.id.textview_photo_album:
                    photoDialog.dismiss();
                    openGallery();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Clicks are blocked while the request is in flight and restored on both success and error, so
     * taps during a request don't start another one. Result code "0000" opens SuccessActivity with
     * 2; any other code shows the returned message.
     */
    private void submitCancel() {
        btNext.setClickable(false);
        // uploadedImageUrl is read at submit time, so an upload still running when the button is
        // pressed is not included in the request.
        disposable = RxService.createApi(OrderApi.class).cancelPublishOrder(new CancleOrderParams(orderId, cancelReason.getText().toString(),
                uploadedImageUrl))
                .compose(RxHelper.<BaseResult>handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        btNext.setClickable(true);
                        if ("0000".equals(result.code)) {
                            SuccessActivity.start(CancelOrderActivity.this, 2);
                        } else {
                            ToastUtil.showShortCenter(CancelOrderActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        btNext.setClickable(true);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops pending callbacks from reaching views after the activity is gone.
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
