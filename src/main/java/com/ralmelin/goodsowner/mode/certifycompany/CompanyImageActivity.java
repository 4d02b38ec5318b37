/*
 * Collects three enterprise certification images (business licence, opening permit and
 * certification letter) and submits them with the company details passed in through the starting
 * Intent. On create it fetches any images already stored for the user and prefills those slots.
 * Tapping a slot records which slot was tapped and offers camera or gallery. The picked image
 * comes back in onActivityResult, where it is rotated, compressed if large and uploaded after an
 * OSS policy request. The shared uploadedImages map, keyed by slot view id, holds each slot's
 * remote URL; Next is enabled only while all three keys are present, and submitting copies the
 * three URLs into the request.
 */
package com.ralmelin.goodsowner.mode.certifycompany;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralmelin.goodsowner.AppConfig;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.base.BaseApplication;
import com.ralmelin.goodsowner.dialog.CancelDialog;
import com.ralmelin.goodsowner.dialog.PhotoPickDialog;
import com.ralmelin.goodsowner.https.api.AuthApi;
import com.ralmelin.goodsowner.https.api.ImageApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.CompanyAttentionParams;
import com.ralmelin.goodsowner.https.model.response.CompanyInfoResult;
import com.ralmelin.goodsowner.https.model.response.ImageResult;
import com.ralmelin.goodsowner.mode.camera.CameraActivity;
import com.ralmelin.goodsowner.utils.AliOssUtil;
import com.ralmelin.goodsowner.utils.BitmapUtil;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.FileUtils;
import com.ralmelin.goodsowner.utils.PhotoUtils;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.ThreadPoolProxyFactory;
import com.ralmelin.goodsowner.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Objects;

public class CompanyImageActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.iv_businesslicence)
    ImageView ivBusinesslicence;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_businesslicenced)
    TextView tvBusinesslicenced;
    @BindView(R.id.tv_next)
    Button tvNext;
    @BindView(R.id.iv_permit)
    ImageView ivPermit;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_permit)
    TextView tvPermit;
    @BindView(R.id.iv_legalperson)
    ImageView ivLegalperson;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv_certification_letter)
    TextView tvCertificationLetter;
    @BindView(R.id.public_bill)
    TextView publicBill;

    /**
     * Holds the company-info request, the business licence upload, the permission request and the
     * submit call, whichever of these was started last, since each assignment replaces the
     * previous one.
     */
    private Disposable mainDisposable;
    /**
     * Subscription for the opening permit upload (upload type 2), kept apart so onDestroy can
     * dispose it.
     */
    private Disposable permitDisposable;
    /**
     * Subscription for the certification letter upload (upload type 3).
     */
    private Disposable letterDisposable;
    /**
     * The most recently picked image, written by onActivityResult and read by compressAndUpload,
     * so a new pick replaces it before the upload of the previous pick has started.
     */
    private File imageFile;
    /**
     * Created lazily on the first upload and reused by all three slots.
     */
    private AliOssUtil aliOssUtil;
    /**
     * Company details from the starting Intent; submitCertification fills in the three image URLs
     * and sends it.
     */
    private CompanyAttentionParams attentionParams;

    private PhotoPickDialog businessLicenceDialog;
    private PhotoPickDialog permitDialog;
    private PhotoPickDialog letterDialog;

    /**
     * Maps a slot's view id to its remote image URL. A key is present only while that slot has a
     * usable image, so size() == 3 is the test used everywhere to enable Next.
     */
    private HashMap<Integer, String> uploadedImages = new HashMap<>();
    private int targetViewId; // 当前点击图片选择后返回的操作 id

    /**
     * Packs the company parameters under "company_attention_info", the same key
     * loadAttentionParams reads back, so both must change together.
     */
    public static void start(Activity activity, CompanyAttentionParams companyAttentionParams) {
        Intent intent = new Intent(activity, CompanyImageActivity.class);
        intent.putExtra("company_attention_info", companyAttentionParams);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_image);
        // Must run before initView, which sets text on titleContext.
        ButterKnife.bind(this);
        // initView also builds the three pick dialogs that onViewClicked shows, so it has to
        // run before any tap.
        initView();
        loadCompanyInfo();
        loadAttentionParams();
    }

    /**
     * Reads the Parcelable company parameters; if the starter passed none this stays null until
     * submit uses it.
     */
    private void loadAttentionParams() {
        attentionParams = getIntent().getParcelableExtra("company_attention_info");
    }

    /**
     * Looks up the current user's stored enterprise record using the "user_id" saved in
     * preferences, with an empty id when none is stored. Any images already on file are shown so
     * the user only has to replace the missing ones.
     */
    private void loadCompanyInfo() {
        String userId = (String) SPUtils.get(this, "user_id", "");
        mainDisposable = RxService.createApi(AuthApi.class).getEnterpriseInfoByUserId(userId)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<CompanyInfoResult>>() {
                    @Override
                    public void accept(BaseResult<CompanyInfoResult> result) {
                        // Only a "0000" code with data present counts as success; other codes are
                        // ignored silently, while a thrown error shows the network toast below.
                        if ("0000".equals(result.code) && result.data != null) {
                            showCertificationImages(result.data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtil.showShortCenter(CompanyImageActivity.this, getString(R.string.network_unvaliable));
                    }
                });
    }

    /**
     * Prefills each slot whose URL is non-empty: its key goes into uploadedImages, Glide shows the
     * remote image and the label offers to change it. Example: if the record has a licence and a
     * permit but no letter, the map ends at size 2 and Next is left as it was until the letter is
     * uploaded.
     */
    private void showCertificationImages(CompanyInfoResult data) {
        if (!TextUtils.isEmpty(data.getBusinessLicenseImage())) {
            uploadedImages.put(R.id.iv_businesslicence, data.getBusinessLicenseImage());
            Glide.with(CompanyImageActivity.this).load(data.getBusinessLicenseImage()).into(ivBusinesslicence);
            tvBusinesslicenced.setText(getString(R.string.click_can_change));
            tvBusinesslicenced.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(data.getOpeningPermitImage())) {
            uploadedImages.put(R.id.iv_permit, data.getOpeningPermitImage());
            Glide.with(CompanyImageActivity.this).load(data.getOpeningPermitImage()).into(ivPermit);
            tvPermit.setText(getString(R.string.click_can_change));
            tvPermit.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(data.getCertificationLetterImage())) {
            uploadedImages.put(R.id.iv_certification_letter, data.getCertificationLetterImage());
            Glide.with(CompanyImageActivity.this).load(data.getCertificationLetterImage()).into(ivLegalperson);
            tvCertificationLetter.setText(getString(R.string.click_can_change));
            tvCertificationLetter.setVisibility(View.VISIBLE);
        }
        // Enables Next only when all three slots were filled by the server record.
        if (uploadedImages.size() == 3) {
            tvNext.setEnabled(true);
            tvNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the collected URLs, then disposes whatever subscription each field holds at this
        // point so no callback touches views after destruction.
        uploadedImages.clear();
        if (mainDisposable != null) {
            mainDisposable.dispose();
        }
        if (permitDisposable != null) {
            permitDisposable.dispose();
        }
        if (letterDisposable != null) {
            letterDisposable.dispose();
        }
    }

    /**
     * A failed policy request, like a failed upload: the slot is no longer counted and Next is greyed.
     */
    private void showUploadError(final int imageId, final TextView label) {
        // Posted through runOnUiThread so the map and views are changed on the main thread,
        // whichever thread delivers the error.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                uploadedImages.remove(imageId);
                label.setText(getString(R.string.upload_img_error));
                tvNext.setEnabled(false);
                tvNext.setBackgroundResource(R.drawable.btn_next_gray);
            }
        });
    }

    /**
     * uploadType picks the slot: 1 is the business licence, 2 the opening permit, 3 the
     * certification letter. Each case shows "uploading", requests an upload policy for the
     * certification/goods/enterprise directory and passes it with the file path to AliOssUtil. A
     * non-empty returned URL marks success. Any other uploadType does nothing.
     */
    private void uploadImage(final File imageFile, int uploadType) {
        if (aliOssUtil == null) {
            aliOssUtil = new AliOssUtil();
        }
        switch (uploadType) {
            case 1:
                tvBusinesslicenced.setVisibility(View.VISIBLE);
                tvBusinesslicenced.setText(getString(R.string.uploading));
                mainDisposable = RxService.createApi(ImageApi.class)
                        .getOssPolicy(AppConfig.aliOssImgUrl + "certification/goods/enterprise")
                        .compose(RxHelper.handleResult3())
                        .subscribe(new Consumer<ImageResult>() {
                            @Override
                            public void accept(final ImageResult result) {
                                // The policy and the local path go to getAliOssInfo, which returns
                                // the remote URL; an empty or null result is treated as a failed
                                // upload.
                                final String imgUrl = aliOssUtil.getAliOssInfo(CompanyImageActivity.this, result, imageFile.getPath());
                                if (!TextUtils.isEmpty(imgUrl)) {
                                    // UI and map updates go through runOnUiThread because the
                                    // thread running this consumer is not fixed here.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvBusinesslicenced.setText(getString(R.string.upload_success_and_click_change));
                                            uploadedImages.put(R.id.iv_businesslicence, imgUrl);
                                            // Next turns on only once this upload completes the
                                            // set of three, e.g. licence and permit already stored
                                            // plus this letter upload.
                                            if (uploadedImages.size() == 3) {
                                                tvNext.setEnabled(true);
                                                tvNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
                                            }
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A failed re-upload removes the slot's previous URL
                                            // too, so Next cannot submit a stale image for it.
                                            uploadedImages.remove(R.id.iv_businesslicence);
                                            tvBusinesslicenced.setText(getString(R.string.upload_img_error));
                                            tvNext.setEnabled(false);
                                            tvNext.setBackgroundResource(R.drawable.btn_next_gray);
                                        }
                                    });
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable error) {
                                showUploadError(R.id.iv_businesslicence, tvBusinesslicenced);
                            }
                        });
                break;
            case 2:
                tvPermit.setVisibility(View.VISIBLE);
                tvPermit.setText(getString(R.string.uploading));
                // Same flow as case 1, but for the permit slot and with its own disposable.
                permitDisposable = RxService.createApi(ImageApi.class)
                        .getOssPolicy(AppConfig.aliOssImgUrl + "certification/goods/enterprise")
                        .compose(RxHelper.handleResult3())
                        .subscribe(new Consumer<ImageResult>() {
                            @Override
                            public void accept(final ImageResult result) {
                                final String imgUrl = aliOssUtil.getAliOssInfo(CompanyImageActivity.this, result, imageFile.getPath());
                                if (!TextUtils.isEmpty(imgUrl)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvPermit.setText(getString(R.string.upload_success_and_click_change));
                                            uploadedImages.put(R.id.iv_permit, imgUrl);
                                            if (uploadedImages.size() == 3) {
                                                tvNext.setEnabled(true);
                                                tvNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
                                            }
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            uploadedImages.remove(R.id.iv_permit);
                                            tvPermit.setText(getString(R.string.upload_img_error));
                                            tvNext.setEnabled(false);
                                            tvNext.setBackgroundResource(R.drawable.btn_next_gray);
                                        }
                                    });
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable error) {
                                showUploadError(R.id.iv_permit, tvPermit);
                            }
                        });
                break;
            case 3:
                tvCertificationLetter.setVisibility(View.VISIBLE);
                tvCertificationLetter.setText(getString(R.string.uploading));
                // Same flow as case 1, for the certification letter slot, stored under
                // R.id.iv_certification_letter.
                letterDisposable = RxService.createApi(ImageApi.class)
                        .getOssPolicy(AppConfig.aliOssImgUrl + "certification/goods/enterprise")
                        .compose(RxHelper.handleResult3())
                        .subscribe(new Consumer<ImageResult>() {
                            @Override
                            public void accept(final ImageResult result) {
                                final String imgUrl = aliOssUtil.getAliOssInfo(CompanyImageActivity.this, result, imageFile.getPath());
                                if (!TextUtils.isEmpty(imgUrl)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvCertificationLetter.setText(getString(R.string.upload_success_and_click_change));
                                            uploadedImages.put(R.id.iv_certification_letter, imgUrl);
                                            if (uploadedImages.size() == 3) {
                                                tvNext.setEnabled(true);
                                                tvNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
                                            }
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            uploadedImages.remove(R.id.iv_certification_letter);
                                            tvCertificationLetter.setText(getString(R.string.upload_img_error));
                                            tvNext.setEnabled(false);
                                            tvNext.setBackgroundResource(R.drawable.btn_next_gray);
                                        }
                                    });
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable error) {
                                showUploadError(R.id.iv_certification_letter, tvCertificationLetter);
                            }
                        });
                break;
        }
    }

    /**
     * Files above 2, as measured by FileUtils.getFileSize, are compressed with Luban before
     * upload; smaller ones are uploaded as they are. type is passed through unchanged to
     * uploadImage.
     */
    private void compressAndUpload(final int type) {
        try {
            if (FileUtils.getFileSize(imageFile) > 2) {
                Luban.with(CompanyImageActivity.this)
                    .load(imageFile)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            try {
                                // If even the compressed file is still above the limit, nothing is
                                // uploaded and the user is asked to pick another image, so the
                                // slot keeps its previous state.
                                if (FileUtils.getFileSize(file) > 2) {
                                    ToastUtil.showShortCenter(CompanyImageActivity.this, "图片太大，请重新选取");
                                } else {
                                    uploadImage(file, type);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // When compression fails the original, uncompressed file is uploaded
                            // instead.
                            uploadImage(imageFile, type);
                        }
                    }).launch();
            } else {
                uploadImage(imageFile, type);
            }
        } catch (Exception e) {
            // A size check that throws stops the flow here: the stack trace is printed and no
            // upload starts.
            e.printStackTrace();
        }
    }

    @OnClick({R.id.public_bill, R.id.title_back, R.id.iv_businesslicence, R.id.tv_next,
            R.id.iv_permit, R.id.iv_certification_letter})
    public void onViewClicked(View view) {
        // Each image case stores targetViewId before showing its dialog, because onActivityResult
        // uses that id to decide which slot receives the picked image.
        switch (view.getId()) {
            case R.id.iv_businesslicence:
                targetViewId = R.id.iv_businesslicence;
                businessLicenceDialog.show();
                break;
            case R.id.tv_next:
                submitCertification();
                break;
            case R.id.iv_permit:
                targetViewId = R.id.iv_permit;
                permitDialog.show();
                break;
            case R.id.iv_certification_letter:
                targetViewId = R.id.iv_certification_letter;
                letterDialog.show();
                break;
            case R.id.public_bill:
                saveImageToGallery();
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * Downloads a fixed image from the file server on a pool thread, since network I/O cannot run
     * on the main thread, and inserts it into the device gallery through MediaStore. A toast on
     * the main thread reports success or failure.
     */
    private void saveImageToGallery() {
        ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(AppConfig.fileUrl + "public/rzgh.png");
                    // try-with-resources closes the stream once the image is decoded and inserted,
                    // even if the insert throws.
                    try (InputStream is = url.openStream()) {
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        MediaStore.Images.Media.insertImage(CompanyImageActivity.this.getContentResolver(), bitmap, "认证公函", "车辆信息二维码");
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShortCenter(CompanyImageActivity.this, getString(R.string.save_success));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShortCenter(CompanyImageActivity.this, getString(R.string.save_error));
                        }
                    });
                }
            }
        });
    }

    /**
     * requestEach emits one Permission per requested permission, so the consumer runs once each
     * for storage and camera. A grant does nothing. A denial only shows a toast, with a different
     * message depending on whether the system will ask again, and picking is not blocked here.
     */
    private void requestPermissions() {
        // 申请存储和相机权限
        mainDisposable = new RxPermissions(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            // 已授权
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ToastUtil.showShortCenter(CompanyImageActivity.this, permission.name + "未获取权限");
                        } else {
                            ToastUtil.showShortCenter(CompanyImageActivity.this, permission.name + "未获取权限，不在询问");
                        }
                    }
                });
    }

    /**
     * Clickability is turned off and a progress dialog is shown while the request runs, so a
     * second tap cannot send a duplicate submit; both callbacks restore the button and hide the
     * progress.
     */
    private void submitCertification() {
        tvNext.setClickable(false);
        CustomProgress.show(this);
        // Missing slots give null from the map, but Next is only enabled with all three present.
        attentionParams.setCertificationLetterImage(uploadedImages.get(R.id.iv_certification_letter));
        attentionParams.setOpeningPermitImage(uploadedImages.get(R.id.iv_permit));
        attentionParams.setBusinessLicenseImage(uploadedImages.get(R.id.iv_businesslicence));
        mainDisposable = RxService.createApi(AuthApi.class)
                .certifyEnterprise(attentionParams)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        tvNext.setClickable(true);
                        CustomProgress.hideDialog();
                        // On "0000" the cached user info is cleared, attestation_type "2" is saved
                        // in preferences, the status screen is opened with 3, and pending
                        // activities and this one are finished. Any other code shows the server
                        // message in a CancelDialog and keeps this screen.
                        if (result.code.equals("0000")) {
                            BaseApplication.getInstance().setUserInfo(null);
                            SPUtils.put(CompanyImageActivity.this, "attestation_type", "2");
                            AttentionStatusActivity.start(CompanyImageActivity.this, 3);
                            finishPendingActivities();
                            finish();
                        } else {
                            CancelDialog cancelDialog = new CancelDialog(result.msg, CompanyImageActivity.this);
                            cancelDialog.show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // A network error only restores the button and hides the progress; no
                        // message is shown.
                        tvNext.setClickable(true);
                        CustomProgress.hideDialog();
                    }
                });
    }

    /**
     * Each slot gets its own dialog and listener, so the listener knows which slot's camera code
     * to use; the third constructor argument is passed as given.
     */
    private void initDialogs() {
        businessLicenceDialog = new PhotoPickDialog(this, businessLicenceClickListener, 7);
        permitDialog = new PhotoPickDialog(this, permitClickListener, 8);
        letterDialog = new PhotoPickDialog(this, letterClickListener, 6);
    }

    public void initView() {
        // Asks for storage and camera permissions as soon as the screen opens, ahead of any camera
        // or gallery pick.
        requestPermissions();
        initDialogs();
        titleContext.setText(getString(R.string.company_attestation));
    }

    /**
     * Camera or gallery choice for the business licence slot. The dialog is dismissed before the
     * picker starts.
     */
    private View.OnClickListener businessLicenceClickListener = new View.OnClickListener() {
        // 认证图片相关对话框
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.textview_photograph:// 拍照
                    businessLicenceDialog.dismiss();
                    // The number passed here travels to CameraActivity as its request value; the
                    // result is still matched on PHOTO_REQUEST_CAMERA.
                    openCamera(6);
                    break;
                case R.id.textview_photo_album:// 相册
                    businessLicenceDialog.dismiss();
                    openGallery();
                    break;
            }
        }
    };

    /**
     * Camera or gallery choice for the opening permit slot, identical apart from its dialog and
     * camera number.
     */
    private View.OnClickListener permitClickListener = new View.OnClickListener() {
        // 认证图片相关对话框
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.textview_photograph:// 拍照
                    permitDialog.dismiss();
                    openCamera(7);
                    break;
                case R.id.textview_photo_album:// 相册
                    permitDialog.dismiss();
                    openGallery();
                    break;
            }
        }
    };

    /**
     * Camera or gallery choice for the certification letter slot.
     */
    private View.OnClickListener letterClickListener = new View.OnClickListener() {
        // 认证图片相关对话框
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.textview_photograph:// 拍照
                    letterDialog.dismiss();
                    openCamera(8);
                    break;
                case R.id.textview_photo_album:// 相册
                    letterDialog.dismiss();
                    openGallery();
                    break;
            }
        }
    };

    /**
     * All three slots share these two request codes, so the slot is told apart by targetViewId
     * rather than by the code.
     */
    private final int PHOTO_REQUEST_GALLERY = 1;
    private final int PHOTO_REQUEST_CAMERA = 2;

    private void openGallery() {
        startActivityForResult(PhotoUtils.getIntentFromGallery(), PHOTO_REQUEST_GALLERY);
    }

    public void openCamera(int requestCode) {
        // Starts the in-app camera with PHOTO_REQUEST_CAMERA, the code onActivityResult checks,
        // plus the slot's own number.
        CameraActivity.start(this, PHOTO_REQUEST_CAMERA, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick leaves the slot and imageFile unchanged.
        switch (resultCode) {
            case RESULT_OK:
                Bitmap bitmap;
                //  相册
                if (requestCode == PHOTO_REQUEST_GALLERY) {
                    if (data != null && data.getData() != null) {
                        Uri uri = data.getData();
                        String imgPath = BitmapUtil.uriToPath(uri, CompanyImageActivity.this);
                        // The picked image is rotated by 90 degrees. When no bitmap comes back the
                        // original file is used unrotated; otherwise the rotated bitmap is written
                        // out and that file is uploaded.
                        bitmap = BitmapUtil.rotateBitmap2(imgPath, 90);
                        if (bitmap == null) {
                            imageFile = new File(imgPath);
                        } else {
                            imageFile = BitmapUtil.bitmapToFile(bitmap, imgPath);
                        }
                        // These three checks are exclusive because targetViewId holds one slot id;
                        // the matching slot shows the bitmap as a preview and starts its upload
                        // with type 1, 2 or 3.
                        if (targetViewId == R.id.iv_businesslicence) {
                            Glide.with(CompanyImageActivity.this).load(bitmap).into(ivBusinesslicence);
                            compressAndUpload(1);
                        }
                        if (targetViewId == R.id.iv_permit) {
                            Glide.with(CompanyImageActivity.this).load(bitmap).into(ivPermit);
                            compressAndUpload(2);
                        }
                        if (targetViewId == R.id.iv_certification_letter) {
                            Glide.with(CompanyImageActivity.this).load(bitmap).into(ivLegalperson);
                            compressAndUpload(3);
                        }
                    } else {
                        ToastUtil.showShortCenter(getApplicationContext(), "照片选择失败");
                    }
                } else if (requestCode == PHOTO_REQUEST_CAMERA) {
                    // 照相机
                    // 获取到选中图片路径path
                    String imgPath = Objects.requireNonNull(data.getExtras()).getString("img_url");
                    bitmap = BitmapUtil.rotateBitmap2(imgPath, 90);
                    if (bitmap == null) {
                        imageFile = new File(imgPath);
                    } else {
                        imageFile = BitmapUtil.bitmapToFile(bitmap, imgPath);
                    }
                    // Same slot dispatch as the gallery branch, mapping the tapped slot to upload
                    // type 1, 2 or 3.
                    if (targetViewId == R.id.iv_businesslicence) {
                        Glide.with(CompanyImageActivity.this).load(bitmap).into(ivBusinesslicence);
                        compressAndUpload(1);
                    }
                    if (targetViewId == R.id.iv_permit) {
                        Glide.with(CompanyImageActivity.this).load(bitmap).into(ivPermit);
                        compressAndUpload(2);
                    }
                    if (targetViewId == R.id.iv_certification_letter) {
                        Glide.with(CompanyImageActivity.this).load(bitmap).into(ivLegalperson);
                        compressAndUpload(3);
                    }
                } else {
                    // Results with any other request code are ignored.
                    return;
                }
                break;
        }
    }
}
