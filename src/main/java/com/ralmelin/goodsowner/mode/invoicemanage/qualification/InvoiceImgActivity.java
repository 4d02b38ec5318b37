/*
 * Lets the user attach a photo of the qualification letter, upload it, and submit the invoice
 * qualification entity handed over by the previous screen. Tapping the image opens a
 * PhotoPickDialog. The gallery or camera result arrives in onActivityResult, which previews the
 * image with Glide and calls compressAndUpload, and that in turn calls uploadImage. uploadImage
 * fetches an OSS policy, passes it with the file path to AliOssUtil, and keeps the returned URL in
 * uploadedImageUrl, enabling Next on success. Next copies that URL and the stored user id and
 * phone into the entity and posts it. The single disposable field holds whichever subscription was
 * started last, and onDestroy disposes that one.
 */
package com.ralmelin.goodsowner.mode.invoicemanage.qualification;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ralmelin.goodsowner.AppConfig;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.PhotoPickDialog;
import com.ralmelin.goodsowner.entity.InvoiceQualifyEntity;
import com.ralmelin.goodsowner.https.api.ImageApi;
import com.ralmelin.goodsowner.https.api.InvoiceApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.response.ImageResult;
import com.ralmelin.goodsowner.utils.AliOssUtil;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.FileUtils;
import com.ralmelin.goodsowner.utils.PhotoUtils;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ThreadPoolProxyFactory;
import com.ralmelin.goodsowner.utils.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Step 2: Upload invoice qualification image
 */
public class InvoiceImgActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.click_download)
    TextView clickDownload;
    @BindView(R.id.three_title)
    TextView threeTitle;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.disclaimer_letter)
    ImageView disclaimerLetter;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_next)
    Button tvNext;

    /**
     * Replaced in initViews by the parcelable extra "invoice_entity". It is null if the extra is
     * absent, which submitQualification checks for.
     */
    private InvoiceQualifyEntity entity = new InvoiceQualifyEntity();

    /**
     * onActivityResult switches on the literals 1 and 2, so these two codes must keep those
     * values.
     */
    private final int cameraRequestCode = 2;
    private final int albumRequestCode = 1;
    private PhotoPickDialog photoDialog;
    /**
     * Set by takePhoto before the camera is launched, or by handleSelectedImage from the gallery
     * Uri. The camera branch of onActivityResult and compressAndUpload read it back.
     */
    private File photoFile;
    private Disposable disposable;
    private AliOssUtil ossUtil;
    /**
     * Stays null until an upload returns a non-empty URL. submitQualification copies whatever
     * value it holds into the entity.
     */
    private String uploadedImageUrl;

    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each option dismisses the dialog first, so it is not left over the picker or camera
            // screen that opens next.
            switch (v.getId()) {
                case R.id.textview_photo_album:
                    photoDialog.dismiss();
                    openGallery();
                    break;
                case R.id.textview_photograph:
                    photoDialog.dismiss();
                    takePhoto();
                    break;
            }
        }
    };

    /**
     * Queries the Uri for the MediaStore DATA column through managedQuery and lets
     * PhotoUtils.getFile turn the cursor into a File.
     */
    private File getFileFromUri(Uri uri) {
        return PhotoUtils.getFile(uri, managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null));
    }

    /**
     * The entity travels under the key "invoice_entity", which initViews reads back with
     * getParcelableExtra.
     */
    public static void start(Activity context, InvoiceQualifyEntity entity) {
        Intent intent = new Intent(context, InvoiceImgActivity.class);
        intent.putExtra("invoice_entity", entity);
        context.startActivity(intent);
    }

    private void handleSelectedImage(Intent data, boolean isCompress) {
        Uri uri = data.getData();
        photoFile = getFileFromUri(uri);
        compressAndUpload(isCompress);
    }

    /**
     * A failed upload or policy request: the label says so and Next is greyed, on the main thread.
     */
    private void showUploadError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvIdcard.setText(getString(R.string.upload_img_error));
                tvNext.setEnabled(false);
                tvNext.setBackgroundResource(R.drawable.btn_next_gray);
            }
        });
    }

    /**
     * AliOssUtil is created on first use and reused for later uploads. The label shows the
     * uploading text until the policy call finishes. A non-empty URL from getAliOssInfo turns Next
     * yellow and enables it. An empty URL or any stream error goes to showUploadError instead.
     */
    private void uploadImage(final File file) {
        if (ossUtil == null) {
            ossUtil = new AliOssUtil();
        }

        tvIdcard.setVisibility(View.VISIBLE);
        tvIdcard.setText(getString(R.string.uploading));

        disposable = RxService.createApi(ImageApi.class)
                .getOssPolicy(AppConfig.aliOssImgUrl + "certification/goods/enterprise")
                .compose(RxHelper.handleResult3())
                .subscribe(new Consumer<ImageResult>() {
                    @Override
                    public void accept(ImageResult baseResult) {
                        // The policy result and the local file path go to AliOssUtil together. The
                        // URL it returns is both kept for submission and used to pick the branch
                        // below.
                        uploadedImageUrl = ossUtil.getAliOssInfo(InvoiceImgActivity.this, baseResult, file.getPath());

                        if (!TextUtils.isEmpty(uploadedImageUrl)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvIdcard.setText(getString(R.string.upload_success_and_click_change));
                                    tvNext.setEnabled(true);
                                    tvNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
                                }
                            });
                        } else {
                            showUploadError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        showUploadError();
                    }
                });
    }

    /**
     * Files whose FileUtils.getFileSize is above 2 go through Luban first; others are uploaded as
     * they are. For example, a size of 3 is compressed: a result of 1 is uploaded, while a result
     * of 5 gets a "too large" toast and nothing is uploaded. If compression fails, the original
     * photoFile is uploaded. An exception from getFileSize is only printed, so no upload starts.
     */
    private void compressAndUpload(boolean isCompress) {
        try {
            if (FileUtils.getFileSize(photoFile) > 2) {
                Luban.with(this)
                        .load(photoFile)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                try {
                                    // The compressed file must not exceed 4 in the same units.
                                    // When it does, the return skips the upload and leaves the
                                    // label and Next unchanged.
                                    if (FileUtils.getFileSize(file) > 4) {
                                        ToastUtil.showShortCenter(InvoiceImgActivity.this, "图片太大，请重新选取");
                                        return;
                                    }
                                    uploadImage(file);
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

    /**
     * True only when the external storage state equals MEDIA_MOUNTED. takePhoto uses it to decide
     * whether to create an output file.
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Sets the fixed titles, builds the pick dialog with dialogClickListener, and loads the entity
     * passed by start.
     */
    private void initViews() {
        titleContext.setText(getString(R.string.verify_company_info));
        secondTitle.setText(getString(R.string.upload_qualification));
        threeTitle.setText(getString(R.string.qualification_used));
        clickDownload.setText(getString(R.string.download_qulification));

        photoDialog = new PhotoPickDialog(this, dialogClickListener,0);
        tv4.setText(getString(R.string.invoice_qualify_book));
        disclaimerLetter.setBackgroundResource(R.mipmap.qualification_book);

        entity = getIntent().getParcelableExtra("invoice_entity");
    }

    /**
     * Requests storage and camera at startup. The callback runs once per permission and either
     * returns silently or shows a toast with permission.name; permission.shouldShowRequestPermissionRationale chooses which toast.
     */
    private void requestPermissions() {
        disposable = new RxPermissions(this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            return;
                        }
                        if (permission.shouldShowRequestPermissionRationale) {
                            ToastUtil.showShortCenter(InvoiceImgActivity.this, permission.name + "未获取权限");
                        } else {
                            ToastUtil.showShortCenter(InvoiceImgActivity.this, permission.name + "未获取权限，不在询问");
                        }
                    }
                });
    }

    /**
     * The image opens the pick dialog, Next submits, the download label saves the sample letter,
     * and the back area finishes the activity.
     */
    private void bindListeners() {
        disclaimerLetter.setOnClickListener(v -> photoDialog.show());

        tvNext.setOnClickListener(v -> submitQualification());

        clickDownload.setOnClickListener(v -> downloadQualificationImage());

        titleBack.setOnClickListener(v -> finish());
    }

    private void downloadQualificationImage() {
        // Runs on a pool thread because Android does not allow network I/O on the main thread. The
        // toasts are posted back through runOnUiThread.
        ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(AppConfig.fileUrl + "public/zpzzqrs.png");
                    // The stream is decoded into a Bitmap and inserted into the MediaStore image
                    // gallery, with the qualify-book string as both title and description. Any
                    // exception, whether from the network, decoding or the insert, ends in the
                    // save_error toast.
                    try (InputStream is = url.openStream()) {
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, getString(R.string.invoice_qualify_book), getString(R.string.invoice_qualify_book));
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShortCenter(InvoiceImgActivity.this, getString(R.string.save_success));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShortCenter(InvoiceImgActivity.this, getString(R.string.save_error));
                        }
                    });
                }
            }
        });
    }

    /**
     * The progress dialog is shown and Next is made unclickable until either callback restores it.
     * If entity is null, the request is still sent, with null.
     */
    private void submitQualification() {
        CustomProgress.show(this);
        tvNext.setClickable(false);

        if (entity != null) {
            entity.setSupplementalConfirmationImg(uploadedImageUrl);
            String userId = (String) SPUtils.get(InvoiceImgActivity.this, "user_id", "");
            String userMobile = (String) SPUtils.get(InvoiceImgActivity.this, "key_phone", "");
            entity.setUserId(userId);
            entity.setUserMobile(userMobile);
            // User type 2 and the literal "1" for both image fields are sent on every submission
            // from this screen.
            entity.setUserType(2);
            entity.setBusinessLicenseImg("1");
            entity.setOpeningPermitImg("1");
        }

        disposable = RxService.createApi(InvoiceApi.class)
                .addInvoiceQualification(entity)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) {
                        tvNext.setClickable(true);
                        CustomProgress.hideDialog();
                        // Only code "0000" counts as success. It stores qualify_status "1", opens
                        // QualifyStatusActivity with 3, and closes this screen. Any other code
                        // shows the server message. A thrown error only restores the button and
                        // hides the progress, with no message.
                        if ("0000".equals(baseResult.code)) {
                            SPUtils.put(InvoiceImgActivity.this, "qualify_status", "1");
                            QualifyStatusActivity.start(InvoiceImgActivity.this, 3);
                            finish();
                        } else {
                            ToastUtil.showShortCenter(InvoiceImgActivity.this, baseResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        tvNext.setClickable(true);
                        CustomProgress.hideDialog();
                    }
                });
    }

    private void openGallery() {
        Intent intent = PhotoUtils.getIntentFromGallery();
        startActivityForResult(intent, albumRequestCode);
    }

    public void takePhoto() {
        int currentapiVersion = Build.VERSION.SDK_INT;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (isSdCardMounted()) {
            String timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
            photoFile = new File(Environment.getExternalStorageDirectory(), timeStamp + ".jpg");
            if (currentapiVersion < 24) {
                uri = Uri.fromFile(photoFile);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                uri = getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        startActivityForResult(intent, cameraRequestCode);
    }

    /**
     * resultCode is not checked. A cancelled gallery pick arrives with no data and gets the
     * failure toast. For the camera, a file with under 100 readable bytes counts as a failed shot.
     * A missing or null photoFile throws inside the try and is silently ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (data == null || data.getData() == null) {
                    ToastUtil.showShortCenter(this, "照片选择失败");
                    return;
                }
                Glide.with(InvoiceImgActivity.this).load(data.getData()).into(disclaimerLetter);
                handleSelectedImage(data, true);
                break;
            case 2:
                try {
                    FileInputStream fis = new FileInputStream(photoFile);
                    if (fis.available() < 100) {
                        ToastUtil.showShortCenter(InvoiceImgActivity.this, "拍照失败");
                    } else {
                        Uri uri = Uri.fromFile(photoFile);
                        Glide.with(InvoiceImgActivity.this).load(uri).into(disclaimerLetter);
                        compressAndUpload(false);
                    }
                    fis.close();
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Views are bound before anything touches them. Permissions are requested before the views are
     * set up, and listeners are attached last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer_letter);
        ButterKnife.bind(this);
        requestPermissions();
        initViews();
        bindListeners();
    }

    /**
     * Only the subscription last stored in disposable is disposed here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
