/*
 * Shows the signed-in user's profile (name or masked phone, avatar, verification and qualification
 * status) and lets the user replace the avatar. onResume and every UserInfoChangedEvent call
 * fetchUserInfo, whose result goes to showUserInfo, which fills the views, keeps authStatus and
 * userId, and binds the click handlers. An avatar change runs as a chain: pick dialog, then camera
 * (request 3) or album (4), the crop activity (5), Luban compression, a size check, an OSS policy
 * request and upload, and finally updateHeadPortrait. Every request is added to disposables, and
 * onDestroy disposes them and unregisters from EventBus.
 */
package com.ralmelin.goodsowner.mode.setting;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralmelin.goodsowner.AppConfig;
import com.ralmelin.goodsowner.R;
import com.ralmelin.goodsowner.base.BaseActivity;
import com.ralmelin.goodsowner.base.BaseApplication;
import com.ralmelin.goodsowner.dialog.PhotoPickDialog;
import com.ralmelin.goodsowner.entity.UserInfo;
import com.ralmelin.goodsowner.event.UserInfoChangedEvent;
import com.ralmelin.goodsowner.https.api.ImageApi;
import com.ralmelin.goodsowner.https.api.MemberApi;
import com.ralmelin.goodsowner.https.api.UserApi;
import com.ralmelin.goodsowner.https.htttpUtils.ApiException;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.response.ImageResult;
import com.ralmelin.goodsowner.mode.certifycompany.AttentionStatusActivity;
import com.ralmelin.goodsowner.mode.certifycompany.AttestationActivity;
import com.ralmelin.goodsowner.mode.setting.changename.ChangeNameActivity;
import com.ralmelin.goodsowner.utils.AliOssUtil;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.FileUtils;
import com.ralmelin.goodsowner.utils.PermissionUtil;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.TextUtil;
import com.ralmelin.goodsowner.utils.ToastUtil;
import com.ralmelin.goodsowner.view.CircleImageView;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PersonInfoActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.person_status)
    ImageView personStatus;
    @BindView(R.id.avatar_certified)
    ImageView avatarCertified;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.verify_role)
    TextView verifyRole;
    @BindView(R.id.name_verify)
    ImageView nameVerify;
    @BindView(R.id.tv_verify_status)
    TextView tvVerifyStatus;
    @BindView(R.id.img_verify_status)
    ImageView imgVerifyStatus;
    @BindView(R.id.rl_verify)
    RelativeLayout rlVerify;
    @BindView(R.id.car_verify)
    ImageView carVerify;
    @BindView(R.id.tv_car_status)
    TextView tvCarStatus;
    @BindView(R.id.img_car_status)
    ImageView imgCarStatus;
    @BindView(R.id.rl_car)
    RelativeLayout rlCar;
    /**
     * Built once in onCreate with dialogClickListener; the avatar click shows it.
     */
    private PhotoPickDialog photoDialog;

    /**
     * Where the camera writes its photo; onActivityResult reads it back for request 3, so it must
     * be set before the camera intent is sent.
     */
    private Uri cameraUri = null;
    /**
     * Output target of the crop activity; request 5 reads its path back to find the cropped file.
     */
    private Uri cropUri = null;

    /**
     * Set by showUserInfo and sent with name changes and the avatar update; it is null until the
     * first successful fetch.
     */
    private String userId;
    /**
     * Raw status string from the last fetch; it chooses both the status label and the branch taken
     * when rlVerify is clicked.
     */
    private String authStatus;
    /**
     * Each request overwrites this reference. Every request is also kept in disposables, which
     * onDestroy disposes.
     */
    private Disposable requestDisposable;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created on the first upload and reused for later ones.
     */
    private AliOssUtil ossUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events arrive for the activity's whole
        // life, also while it is in the background.
        EventBus.getDefault().register(this);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Camera permission is requested up front because the pick dialog can open the camera.
        PermissionUtil.initPermission(this, Manifest.permission.CAMERA);

        photoDialog = new PhotoPickDialog(PersonInfoActivity.this, dialogClickListener, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        // Disposing stops pending request callbacks from touching views after the activity is
        // gone.
        disposables.dispose();
    }

    /**
     * Every UserInfoChangedEvent post refetches, including the one this activity posts after an
     * avatar update.
     */
    @Subscribe
    public void onEvent(UserInfoChangedEvent event) {
        fetchUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removes the return_type value that the rlVerify handler stores before leaving this
        // screen, so it does not outlive the visit.
        SPUtils.remove(this, "return_type");
        // Refetches on every resume, so views show the server's state after returning from any
        // screen opened here.
        fetchUserInfo();
    }

    // 请求用户信息
    private void fetchUserInfo() {
        // The phone number comes from SharedPreferences under key_phone, with an empty default if
        // none is stored.
        String phone = (String) SPUtils.get(PersonInfoActivity.this, "key_phone", "");
        requestDisposable = RxService.createApi(UserApi.class)
                .getUserInfo(phone)
                .compose(RxHelper.<BaseResult<UserInfo>>handleResult2())
                .subscribe(new Consumer<BaseResult<UserInfo>>() {
                    @Override
                    public void accept(BaseResult<UserInfo> baseResult) {
                        // Both codes 0000 and 4444 are treated as success and show the data; any
                        // other code only toasts the server message.
                        if (baseResult.code.equals("0000") || baseResult.code.equals("4444")) {
                            showUserInfo(baseResult.data);
                            // Caches the user on BaseApplication; updateHeadPortrait later patches
                            // this cached object.
                            BaseApplication.getInstance().setUserInfo(baseResult.data);
                        } else {
                            ToastUtil.showShortCenter(BaseApplication.getInstance(), baseResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Shows the throwable's toString, which includes its class name as well as
                        // its message.
                        ToastUtil.showShortCenter(PersonInfoActivity.this, throwable.toString());
                    }
                });
        disposables.add(requestDisposable);
    }

    /**
     * Fills the views from one UserInfo and keeps authStatus and userId for the click handlers. It
     * runs on every successful fetch, so until the first one no profile click handler is bound.
     */
    private void showUserInfo(UserInfo userInfo) {
        authStatus = userInfo.getAuthenticationStatus();
        userId = userInfo.getId();
        verifyRole.setText(getString(R.string.name_verify));
        // An empty user name falls back to the mobile number passed through TextUtil.encryptPhone.
        tvName.setText(TextUtils.isEmpty(userInfo.getUserName()) ?
                TextUtil.encryptPhone(userInfo.getUserMobile()) : userInfo.getUserName());

        // With no portrait URL the image already shown stays in place.
        if (!TextUtils.isEmpty(userInfo.getUserHeadPortrait())) {
            Glide.with(this)
                    .load(userInfo.getUserHeadPortrait())
                    .into(ivHead);
        }

        // Values 0, 1, the group 2/4/5 and the group 3/6 each pick a label; any other value,
        // including null, leaves the label unchanged.
        if ("0".equals(authStatus)) {
            tvVerifyStatus.setText(getString(R.string.waitting_verify));
        } else if ("1".equals(authStatus)) {
            tvVerifyStatus.setText(getString(R.string.attentioning));
        } else if ("2".equals(authStatus) || "4".equals(authStatus) || "5".equals(authStatus)) {
            tvVerifyStatus.setText(getString(R.string.have_verified));
        } else if ("3".equals(authStatus) || "6".equals(authStatus)) {
            tvVerifyStatus.setText(getString(R.string.attention_error));
        }

        // Only 2 and 4 get the verified icon and reveal avatarCertified; 5 is labelled verified
        // above but gets the other icon here.
        if ("2".equals(authStatus) || "4".equals(authStatus)) {
            imgVerifyStatus.setImageResource(R.mipmap.verified);
            avatarCertified.setVisibility(View.VISIBLE);
        } else {
            imgVerifyStatus.setImageResource(R.mipmap.havent_verified);
        }

        // Qualification 2 means added and 1 means auditing; anything else, null included, shows
        // not added, since the constant-first equals never throws on null.
        if ("2".equals(userInfo.getQualificationStatus())) {
            tvCarStatus.setText(getString(R.string.have_add));
            imgCarStatus.setImageResource(R.mipmap.verified);
        } else if ("1".equals(userInfo.getQualificationStatus())) {
            tvCarStatus.setText(getString(R.string.auditing));
            imgCarStatus.setImageResource(R.mipmap.havent_verified);
        } else {
            tvCarStatus.setText(getString(R.string.havent_add));
            imgCarStatus.setImageResource(R.mipmap.havent_verified);
        }


        bindClickListeners();
    }

    /**
     * Each call replaces the previous listeners, so repeated fetches do not stack handlers.
     */
    private void bindClickListeners() {
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.show();
            }
        });

        rlName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the text currently shown, which may be the masked phone when no name is
                // set.
                ChangeNameActivity.start(PersonInfoActivity.this, userId, tvName.getText().toString());
            }
        });

        rlCar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        rlVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: authStatus "6" matches none of the first three tests and opens
                // AttentionStatusActivity with 2. Status 2 or 4 passes 1, 0 opens
                // AttestationActivity directly, 5 or 1 passes 3, and every branch except 0 stores
                // return_type 2 first, which onResume removes on return.
                if ("2".equals(authStatus) || "4".equals(authStatus)) {
                    SPUtils.put(PersonInfoActivity.this, "return_type", 2);
                    AttentionStatusActivity.start(PersonInfoActivity.this, 1);
                } else if ("0".equals(authStatus)) {
                    startActivity(new Intent(PersonInfoActivity.this, AttestationActivity.class));
                } else if ("5".equals(authStatus) || "1".equals(authStatus)) {
                    SPUtils.put(PersonInfoActivity.this, "return_type", 2);
                    AttentionStatusActivity.start(PersonInfoActivity.this, 3);
                } else {
                    SPUtils.put(PersonInfoActivity.this, "return_type", 2);
                    AttentionStatusActivity.start(PersonInfoActivity.this, 2);
                }
            }
        });
    }

    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dialog is dismissed before the camera or album is started; other view ids are
            // ignored.
            switch (v.getId()) {
                case R.id.textview_photograph:
                    photoDialog.dismiss();
                    openCamera();
                    break;
                case R.id.textview_photo_album:
                    photoDialog.dismiss();
                    openAlbum();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Entry point for other activities; no extras are passed, as this screen loads everything
     * itself.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, PersonInfoActivity.class));
    }

    /**
     * 打开相机拍照
     */
    private void openCamera() {
        // One fixed file in the external cache is reused; deleting and recreating it gives the
        // camera an empty file each time. An IOException is printed and the camera is still
        // launched.
        File outputImage = new File(getExternalCacheDir(), "image.jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= 24) {
            cameraUri = FileProvider.getUriForFile(this,
                    "com.ralmelin.goodsowner.provider", outputImage);
        } else {
            cameraUri = Uri.fromFile(outputImage);
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // Request code 3 is matched in onActivityResult, which takes the photo from cameraUri,
        // because the camera returns no data URI when EXTRA_OUTPUT is set.
        startActivityForResult(intent, 3);
    }

    /**
     * 打开相册选取图片
     */
    private void openAlbum() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        // Request code 4; the picked image's URI comes back in the result intent's data.
        startActivityForResult(intent, 4);
    }

    /**
     * Asks a crop activity for a square (1:1) crop of the given image and writes it to head.jpg in
     * the external cache, under request code 5. The read grant lets the crop app open content URIs
     * from the FileProvider or the album.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        File file = new File(getExternalCacheDir(), "head.jpg");
        cropUri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        startActivityForResult(intent, 5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored. Example: an album pick returns 4, its data URI
        // goes to cropImage, the crop returns 5, and head.jpg's path goes to compressImage; camera
        // results (3) take the same path through cropImage.
        if (resultCode == RESULT_OK) {
            Uri uri = null;
            switch (requestCode) {
                case 3:
                    uri = cameraUri;
                    break;
                case 4:
                    uri = data.getData();
                    break;
                case 5:
                    // The file is checked because a successful crop result does not by itself
                    // prove the output was written.
                    File cropFile = new File(cropUri.getPath());
                    if (cropFile.exists()) {
                        compressImage(cropUri.getPath());
                    } else {
                        ToastUtil.showShortCenter(getApplicationContext(), "找不到照片");
                    }
                    return;
                default:
                    return;
            }
            cropImage(uri);
        }
    }

    /**
     * Luban compresses in the background and reports through the listener; an exception while
     * setting it up is printed and nothing is uploaded.
     */
    private void compressImage(String path) {
        final File file = new File(path);
        try {
            Luban.with(this).load(file)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File compressedFile) {
                            try {
                                // A compressed file larger than 2, as measured by
                                // FileUtils.getFileSize, is rejected with a toast and not
                                // uploaded; an exception from the size check is printed and the
                                // upload is skipped.
                                if (FileUtils.getFileSize(compressedFile) > 2) {
                                    ToastUtil.showShortCenter(PersonInfoActivity.this, "图片太大，请重新选取");
                                } else {
                                    uploadHeadImage(compressedFile);
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showShortCenter(PersonInfoActivity.this, getString(R.string.upload_error));
                        }
                    }).launch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed upload or policy request: progress hidden and the upload error shown, on the main
     * thread.
     */
    private void showUploadError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomProgress.hideDialog();
                ToastUtil.showShortCenter(PersonInfoActivity.this, getString(R.string.upload_error));
            }
        });
    }

    /**
     * Shows progress, fetches an OSS policy for the head_img path, uploads the file, then saves
     * the URL. Progress is hidden on an empty URL, on a failed request or in updateHeadPortrait's
     * callbacks.
     */
    private void uploadHeadImage(final File file) {
        CustomProgress.show(this);
        if (ossUtil == null) {
            ossUtil = new AliOssUtil();
        }
        requestDisposable = RxService.createApi(ImageApi.class)
                .getOssPolicy(AppConfig.aliOssImgUrl + "head_img")
                .compose(RxHelper.<ImageResult>handleResult3())
                .subscribe(new Consumer<ImageResult>() {
                    @Override
                    public void accept(ImageResult imageResult) {
                        // The URL returned by getAliOssInfo is what gets saved; an empty or null
                        // result is treated as a failed upload.
                        final String imageUrl = ossUtil.getAliOssInfo(PersonInfoActivity.this, imageResult, file.getPath());
                        if (!TextUtils.isEmpty(imageUrl)) {
                            updateHeadPortrait(imageUrl);
                        } else {
                            showUploadError();

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showUploadError();
                    }
                });
        disposables.add(requestDisposable);
    }

    /**
     * Saves the uploaded URL as the user's portrait on the server, then refreshes the cache,
     * notifies subscribers and shows the new image.
     */
    private void updateHeadPortrait(final String imageUrl) {
        requestDisposable = RxService.createApi(MemberApi.class)
                .updateHeadPortrait(userId, imageUrl)
                .compose(RxHelper.<BaseResult>handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        // Hides the progress dialog that uploadHeadImage showed; both callbacks
                        // here hide it.
                        CustomProgress.hideDialog();
                        ToastUtil.showShortCenter(PersonInfoActivity.this, result.msg);
                        // Patches the cached UserInfo stored by the last fetch, then posts
                        // UserInfoChangedEvent so subscribers refresh. This activity refetches in
                        // response.
                        UserInfo userInfo = BaseApplication.getInstance().getUserInfo();
                        userInfo.setUserHeadPortrait(imageUrl);
                        BaseApplication.getInstance().setUserInfo(userInfo);
                        EventBus.getDefault().post(new UserInfoChangedEvent());
                        // Shows the new image right away instead of waiting for the refetch
                        // triggered by the event above.
                        Glide.with(PersonInfoActivity.this)
                                .load(imageUrl)
                                .into(ivHead);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Only an ApiException's message is shown; any other error just hides the
                        // progress dialog silently.
                        CustomProgress.hideDialog();
                        if (throwable instanceof ApiException){
                            ToastUtil.showShortCenter(PersonInfoActivity.this,
                                    ((ApiException) throwable).getMessage());
                        }
                    }
                });
        disposables.add(requestDisposable);
    }
}
