/*
 * Lets the user upload a signed disclaimer letter and submit it for review. On creation it asks
 * for storage and camera permissions, sets the titles and reads the phone from the intent. Tapping
 * the image opens a dialog to pick from the gallery or take a photo. onActivityResult previews the
 * image with Glide, compressAndUpload shrinks large files, and uploadImage fetches an OSS policy
 * and uploads through AliOssUtil, storing the returned URL in imageUrl and enabling Next. Next
 * submits the phone and imageUrl and, on code "0000", moves to DisclaimerStatusActivity. A
 * separate link downloads an image from the file server into the gallery.
 */
package com.ralmelin.goodsowner.mode.login.disclaimer;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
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
import com.ralmelin.goodsowner.AppConfig;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.dialog.PhotoPickDialog;
import com.ralmelin.goodsowner.https.api.ImageApi;
import com.ralmelin.goodsowner.https.api.UserApi;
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
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class DisclaimerLetterActivity extends BaseActivity {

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
     * Holds whatever the last upload returned, and submitDisclaimer sends it unchanged.
     */
    private String imageUrl;
    /**
     * Read from the intent in initViews. submitDisclaimer falls back to the stored "key_phone"
     * value when it is empty.
     */
    private String userPhone;

    /**
     * Shared by the permission request, the upload and the submit. Each assignment replaces the
     * previous one, so onDestroy disposes only the request assigned last.
     */
    private Disposable subscription;
    /**
     * Created on the first upload and reused after that.
     */
    private AliOssUtil ossUtil;
    private PhotoPickDialog photoDialog;
    /**
     * Request codes that onActivityResult switches on: 1 means a gallery pick and 2 means a camera
     * capture.
     */
    private final int requestGallery = 1;
    private final int requestCamera = 2;
    /**
     * The image being processed. takePhoto sets it before the camera starts, and handleImageResult
     * sets it from the gallery Uri. compressAndUpload and the camera branch of onActivityResult
     * read it.
     */
    private File photoFile;

    /**
     * Puts the phone and the type in as extras. initViews reads the phone back under "user_phone".
     */
    public static void open(Activity activity, String userPhone, String type) {
        Intent intent = new Intent(activity, DisclaimerLetterActivity.class);
        intent.putExtra("user_phone", userPhone);
        intent.putExtra("verify_trade_pwd_type", type);
        activity.startActivity(intent);
    }

    /**
     * Queries the content provider for the image's DATA column through an Activity-managed cursor,
     * then lets PhotoUtils turn the Uri and cursor into a File.
     */
    private File getFileFromUri(Uri uri) {
        String[] filePathColumn = new String[]{MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, filePathColumn, null, null, null);
        return PhotoUtils.getFile(uri, cursor);
    }

    //相册或照相的照片回调
    private void handleImageResult(Intent data, boolean isFromGallery) {
        // The Uri is resolved to a File first because the size check and compression below work on
        // files.
        photoFile = getFileFromUri(data.getData());
        compressAndUpload(isFromGallery);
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
     * Each call disposes and replaces subscription, so only the most recent request stays active.
     */
    private void uploadImage(File compressFile) {
        if (ossUtil == null) {
            ossUtil = new AliOssUtil();
        }
        // The label shows the uploading text before the request starts, so it is visible while the
        // policy call and upload run.
        tvIdcard.setVisibility(View.VISIBLE);
        tvIdcard.setText(getString(R.string.uploading));
        if (subscription != null) {
            subscription.dispose();
        }
        // The policy request is scoped to the "certification/goods/enterprise" path under
        // AppConfig.aliOssImgUrl. The upload itself happens inside getAliOssInfo, and an empty URL
        // from it counts as a failed upload.
        subscription = RxService.createApi(ImageApi.class).getOssPolicy(AppConfig.aliOssImgUrl + "certification/goods/enterprise")
                .compose(RxHelper.handleResult3())
                .subscribe(new Consumer<ImageResult>() {
                    @Override
                    public void accept(ImageResult imageResult) {
                        imageUrl = ossUtil.getAliOssInfo(DisclaimerLetterActivity.this, imageResult, compressFile.getPath());
                        if (!TextUtils.isEmpty(imageUrl)) {
                            // runOnUiThread is used because the thread this callback runs on is
                            // decided by RxHelper, and views may only be changed on the main
                            // thread.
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

    private void compressAndUpload(boolean isCompress) {
        try {
            // Example: a size of 3 is compressed, and if Luban returns 1.5 that file is uploaded,
            // but if it returns 5 the user is asked to pick again. A size of exactly 2 skips
            // compression.
            final double fileSize = FileUtils.getFileSize(photoFile);
            // files over 2 are compressed first; a compressed file over 4 is rejected
            if (fileSize > 2) {
                Luban.with(this)
                        .load(photoFile)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // An exception while measuring the compressed file is only
                                // printed, and nothing is uploaded.
                                try {
                                    double size = FileUtils.getFileSize(file);
                                    if (size > 4) {
                                        ToastUtil.showShortCenter(DisclaimerLetterActivity.this, "图片太大，请重新选取");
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
            // An exception while measuring photoFile or starting Luban is only printed, with no
            // toast.
            e.printStackTrace();
        }
    }

    /**
     * True only when external storage is mounted read-write. takePhoto uses it to decide whether
     * to give the camera an output file.
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    private void initViews() {
        titleContext.setText(getString(R.string.verify_company_info));
        secondTitle.setText(getString(R.string.upload_disclaimer));
        threeTitle.setText(getString(R.string.company_change_phone_need_disclaimer));
        // The dialog reports clicks on its two buttons to dialogClickListener.
        photoDialog = new PhotoPickDialog(DisclaimerLetterActivity.this, dialogClickListener, 0);

        userPhone = getIntent().getStringExtra("user_phone");
    }

    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits once for each of the two permissions. The result lands in
        // subscription, which the first uploadImage disposes.
        subscription = rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    // a: permission name, b: granted, c: may ask again
                    @Override
                    public void accept(Permission permission) {
                        // Granted permissions need no action. The two denial branches differ only
                        // in the toast text, and the second says the app will not ask again.
                        if (permission.granted) {
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ToastUtil.showShortCenter(DisclaimerLetterActivity.this, permission.name + "未获取权限");
                        } else {
                            ToastUtil.showShortCenter(DisclaimerLetterActivity.this, permission.name + "未获取权限，不在询问");
                        }
                    }
                });
    }

    private void bindListeners() {
        disclaimerLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.show();
            }
        });

        // Next only submits. Its enabled state, set by uploadImage and showUploadError, shows
        // whether an upload succeeded.
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDisclaimer();
            }
        });

        clickDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImageToGallery();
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
     * Runs on the normal thread pool because it opens a network stream. It downloads
     * public/mzh.png from AppConfig.fileUrl, decodes it, and inserts it into the MediaStore images
     * with a fixed title and description. Success and failure both end in a toast posted to the
     * main thread.
     */
    private void saveImageToGallery() {
        ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(AppConfig.fileUrl + "public/mzh.png");
                    InputStream inputStream = url.openStream();

                    Bitmap photo = BitmapFactory.decodeStream(inputStream);
                    String saved = MediaStore.Images.Media.insertImage(getContentResolver(), photo, "免责函函", "车辆信息二维码");
                    inputStream.close();
                    // insertImage signals failure by returning null rather than throwing, so the
                    // null is turned into an exception to reach the error toast.
                    if (saved == null) {
                        throw new Exception("insertImage returned null");
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShortCenter(DisclaimerLetterActivity.this, getString(R.string.save_success));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShortCenter(DisclaimerLetterActivity.this, getString(R.string.save_error));
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows the progress dialog and, if the intent had no phone, uses the one stored under
     * "key_phone" with an empty default, then sends it with imageUrl. Code "0000" opens the status
     * screen and finishes this one. Other codes toast the server message, and an error only hides
     * the dialog.
     */
    private void submitDisclaimer() {
        CustomProgress.show(this);
        if (TextUtils.isEmpty(userPhone)) {
            userPhone = (String) SPUtils.get(this, "key_phone", "");
        }
        subscription = RxService.createApi(UserApi.class)
                .submitExemptionLetter(userPhone, imageUrl)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        CustomProgress.hideDialog();
                        if ("0000".equals(result.code)) {
                            DisclaimerStatusActivity.open(DisclaimerLetterActivity.this, userPhone);
                            finish();
                        } else {
                            ToastUtil.showShortCenter(DisclaimerLetterActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        CustomProgress.hideDialog();
                    }
                });
    }

    private void pickFromGallery() {
        Intent intent = PhotoUtils.getIntentFromGallery();
        // The gallery result comes back to onActivityResult under requestGallery.
        startActivityForResult(intent, requestGallery);
    }

    //从相册或照相获取照片的点击事件
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both choices dismiss the dialog before launching the next activity, and other view
            // ids are ignored.
            switch (v.getId()) {
                case R.id.textview_photo_album:
                    photoDialog.dismiss();
                    pickFromGallery();
                    break;
                case R.id.textview_photograph:
                    photoDialog.dismiss();
                    // takePhoto launches the camera.
                    takePhoto();
                    break;
            }
        }
    };

    /**
     * When external storage is mounted, photoFile becomes a .jpg in the storage root named by the
     * yyyy_MM_dd_HH_mm_ss pattern, and its Uri is passed as EXTRA_OUTPUT. Without mounted storage
     * no output is set and photoFile keeps its previous value.
     */
    public void takePhoto() {
        int sdkINT = Build.VERSION.SDK_INT;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (isSdCardMounted()) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String cur_time = format.format(new Date());
            photoFile = new File(Environment.getExternalStorageDirectory(), cur_time + ".jpg");
            Uri fileUri;
            if (sdkINT < Build.VERSION_CODES.N) {
                fileUri = Uri.fromFile(photoFile);
            } else {
                ContentValues mediaPicUri = new ContentValues(1);
                mediaPicUri.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                fileUri = getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaPicUri);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        }
        startActivityForResult(intent, requestCamera);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Each branch decides from the returned data or from the file
        // instead.
        switch (requestCode) {
            case requestGallery:
                // A gallery pick needs both the Intent and its Uri. The preview loads with Glide
                // before the file is resolved and uploaded.
                if (data != null && data.getData() != null) {
                    Glide.with(DisclaimerLetterActivity.this).load(data.getData()).into(disclaimerLetter);
                    handleImageResult(data, true);
                } else {
                    ToastUtil.showShortCenter(DisclaimerLetterActivity.this, "照片选择失败");
                }
                break;
            case requestCamera:
                //检查是不是图片是脏图片
                try {
                    // Fewer than 100 readable bytes counts as a failed capture. Any exception, for
                    // example when the file was never written, ends this case with no message.
                    FileInputStream fis = new FileInputStream(photoFile);
                    if (fis.available() < 100) {
                        ToastUtil.showShortCenter(DisclaimerLetterActivity.this, "拍照失败");
                    } else {
                        // 拿到文件，上传
                        Uri uri = Uri.fromFile(photoFile);
                        Glide.with(this).load(uri).into(disclaimerLetter);
                        // The captured file goes through the same size check and upload as a
                        // gallery pick.
                        compressAndUpload(false);
                    }
                    fis.close();
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer_letter);
        // Binding must come before the calls below, because initViews and bindListeners use the
        // bound fields.
        ButterKnife.bind(this);

        requestPermissions();
        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
