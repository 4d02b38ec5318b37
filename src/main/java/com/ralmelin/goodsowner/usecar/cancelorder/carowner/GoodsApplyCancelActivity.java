/*
 * Collects a cancellation reason and up to three photos for an order, uploads the photos one at a
 * time, and then sends the cancel request with their URLs. The dialog opens the camera or the
 * gallery, and onActivityResult appends a photo to selectedUris or replaces one in it, which
 * PhotoAdapter shows as a horizontal strip. The submit button runs startUpload, which walks
 * selectedUris through uriIterator. For each photo, compressAndUpload may shrink the file and
 * uploadFile stores it, adds the returned path to uploadedUrls and moves to the next photo. When
 * no photos remain, submitCancel posts the request, so the photos are uploaded strictly in
 * sequence before the request is sent.
 */
package com.ralmelin.goodsowner.usecar.cancelorder.carowner;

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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.ralmelin.goodsowner.dialog.PhotoPickDialog;
import com.ralmelin.goodsowner.entity.UseCarEntity;
import com.ralmelin.goodsowner.https.api.ImageApi;
import com.ralmelin.goodsowner.https.api.UseCarApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.CancelUseCarParams;
import com.ralmelin.goodsowner.https.model.response.ImageResult;
import com.ralmelin.goodsowner.mode.setting.question.KeyboardWatcher;
import com.ralmelin.goodsowner.usecar.usercarmanager.UseCarDetailActivity;
import com.ralmelin.goodsowner.utils.AliOssUtil;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.FileUtils;
import com.ralmelin.goodsowner.utils.PhotoUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class GoodsApplyCancelActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.cancel_reason)
    EditText cancelReason;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bt_next)
    Button btNext;
    /**
     * Adapter for the photo strip; it reads selectedUris directly, so every change to that list
     * must be followed by a notify call.
     */
    private PhotoAdapter photoAdapter;
    /**
     * Request codes that onActivityResult uses to tell gallery results from camera results.
     */
    private final int galleryRequestCode = 1;
    private final int cameraRequestCode = 2;
    /**
     * Serves two purposes: the target file of a camera capture, and during submission the file
     * currently being compressed and uploaded.
     */
    private File photoFile;
    /**
     * Cursor over selectedUris for one submission; it is advanced in startUpload and after each
     * successful upload in uploadFile.
     */
    private Iterator<Uri> uriIterator;
    private List<Uri> selectedUris = new ArrayList<>();
    /**
     * True when the picker was opened from an existing thumbnail; the result then removes the
     * entry at photoPosition and appends the new one, so [a,b,c] with b replaced by d becomes
     * [a,c,d].
     */
    private boolean replacing;
    private int photoPosition;
    private PhotoPickDialog photoPickDialog;
    private UseCarEntity useCarEntity;
    /**
     * Holds only the latest subscription; each new request overwrites it, and onDestroy disposes
     * whatever it holds then.
     */
    private Disposable disposable;
    private AliOssUtil aliOssUtil;
    /**
     * Filled in upload order and joined by submitCancel; startUpload clears it so a retried
     * submission does not send duplicates.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each choice dismisses the dialog before launching the picker activity.
            switch (v.getId()) {
                case R.id.textview_photograph: //拍照
                    photoPickDialog.dismiss();
                    openCamera();
                    break;
                case R.id.textview_photo_album: //从相册选择
                    photoPickDialog.dismiss();
                    openGallery();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Resolves the image's DATA column through managedQuery and lets PhotoUtils.getFile turn it
     * into a File; it is used for both gallery content URIs and the camera's file URIs.
     */
    private File uriToFile(Uri uri) {
        return PhotoUtils.getFile(uri, managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null));
    }

    /**
     * Registers the caller as a pending activity, so a successful cancel can close it through
     * finishPendingActivities.
     */
    public static void start(Activity activity, UseCarEntity order_detail) {
        Intent intent = new Intent(activity, GoodsApplyCancelActivity.class);
        intent.putExtra("order_detail", order_detail);
        BaseActivity.addPendingActivity(activity);
        activity.startActivity(intent);
    }


    /**
     * A failed upload or policy request stops the chain. The error UI is posted to the main
     * thread, because the callbacks are not assumed to run there.
     */
    private void showUploadError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShortCenter(GoodsApplyCancelActivity.this,
                        getString(R.string.upload_img_error));
                CustomProgress.hideDialog();
            }
        });
    }

    /**
     * Fetches an upload policy for the "order" directory, then getAliOssInfo uses it to upload the
     * file and returns the stored path. An empty path counts as failure. A success either starts
     * the next photo or, after the last one, submits the cancel request.
     */
    private void uploadFile(final File file) {
        if (aliOssUtil == null)
            aliOssUtil = new AliOssUtil();
        disposable = RxService.createApi(ImageApi.class)
                .getOssPolicy(AppConfig.aliOssImgUrl + "order")
                .compose(RxHelper.<ImageResult>handleResult3())
                .subscribe(new Consumer<ImageResult>() {
                    @Override
                    public void accept(ImageResult result) {
                        String path = aliOssUtil.getAliOssInfo(GoodsApplyCancelActivity.this,
                                result, file.getPath());
                        // A failure stops the chain here; uploadedUrls keeps the partial list
                        // until the next startUpload clears it.
                        if (!TextUtils.isEmpty(path)) {
                            uploadedUrls.add(path);
                            if (uriIterator.hasNext()) {
                                photoFile = uriToFile(uriIterator.next());
                                compressAndUpload();
                            } else {
                                submitCancel();
                            }
                        } else {
                            showUploadError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        showUploadError();
                    }
                });
    }

    /**
     * 判断sd卡是否被挂载
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }


    /**
     * Joins the URLs with a trailing comma, so ["u1","u2"] becomes "u1,u2," and no photos gives
     * "". The button is made unclickable while the request is in flight.
     */
    private void submitCancel() {
        btNext.setClickable(false);
        StringBuilder pathBuilder = new StringBuilder();
        for (String path :
                uploadedUrls) {
            pathBuilder.append(path).append(",");
        }
        if (useCarEntity == null) {
            return;
        }
        disposable = RxService.createApi(UseCarApi.class)
                .cancelUseCar(new CancelUseCarParams(useCarEntity.getId(),
                        cancelReason.getText().toString(),
                        pathBuilder.toString()))
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        btNext.setClickable(true);
                        CustomProgress.hideDialog();
                        // "0000" is the success code: close the pending activities, including the
                        // caller of start, open the detail page for the same order id, and finish
                        // this screen. Any other code shows the server's message.
                        if ("0000".equals(result.code)) {
                            ToastUtil.showShortCenter(GoodsApplyCancelActivity.this.getApplicationContext(),
                                    getString(R.string.cancel_success));
                            BaseActivity.finishPendingActivities();
                            UseCarDetailActivity.startWithId(GoodsApplyCancelActivity.this,
                                    useCarEntity.getId());
                            finish();
                        } else {
                            ToastUtil.showShortCenter(GoodsApplyCancelActivity.this.getApplicationContext(), result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // On a network error the button is re-enabled and the progress dialog
                        // closed without a message.
                        btNext.setClickable(true);
                        CustomProgress.hideDialog();
                    }
                });
    }


    /**
     * The dialog routes its option clicks to dialogClickListener.
     */
    private void initDialog() {
        photoPickDialog = new PhotoPickDialog(this, dialogClickListener, 0);
    }

    /**
     * Asks for storage and camera access together. Each permission's result arrives separately;
     * only a denial shows a toast, with different text depending on whether the system will ask
     * again.
     */
    private void initPermissions() {
        disposable = new RxPermissions(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            // 用户已经同意该权限

                        } else if (permission.shouldShowRequestPermissionRationale) {
                            //用户拒绝了该权限，没有选中『不再询问』
                            ToastUtil.showShortCenter(GoodsApplyCancelActivity.this,
                                    permission.name + "未获取权限");
                        } else {
                            //用户拒绝了该权限，并且选中『不再询问』
                            ToastUtil.showShortCenter(GoodsApplyCancelActivity.this,
                                    permission.name + "未获取权限，不在询问");
                        }
                    }
                });

    }

    private void openGallery() {
        startActivityForResult(PhotoUtils.getIntentFromGallery(), galleryRequestCode);
    }

    /**
     * Starts the upload chain for the current selection; with no photos it goes straight to
     * submitCancel.
     */
    private void startUpload() {
        uploadedUrls.clear();
        uriIterator = selectedUris.iterator();
        if (uriIterator.hasNext()) {
            photoFile = uriToFile(uriIterator.next());
            compressAndUpload();
        } else {
            submitCancel();
        }
    }

    /**
     * Files larger than 4 by FileUtils.getFileSize are compressed with Luban first. If the
     * compressed file is still over 4, the chain stops with a toast. A compression error falls
     * back to uploading the uncompressed file. An exception while measuring hides the progress
     * dialog on the UI thread.
     */
    private void compressAndUpload() {
        try {
            if (FileUtils.getFileSize(photoFile) > 4) {
                Luban.with(GoodsApplyCancelActivity.this)
                        .load(photoFile)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                try {
                                    if (FileUtils.getFileSize(file) > 4) {
                                        ToastUtil.showShortCenter(GoodsApplyCancelActivity.this,
                                                "图片太大，请重新选取");
                                        CustomProgress.hideDialog();
                                    } else {
                                        uploadFile(file);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    CustomProgress.hideDialog();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                uploadFile(photoFile);
                            }
                        }).launch();
            } else {
                uploadFile(photoFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomProgress.hideDialog();
                }
            });
        }
    }

    /**
     * Wires up the screen: permissions, dialog, title, the order from the intent, the reason
     * watcher, the submit button and the photo strip.
     */
    public void initView() {
        initPermissions();
        initDialog();
        titleContext.setText(getString(R.string.cancel_reason));
        useCarEntity = getIntent().getParcelableExtra("order_detail");
        cancelReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The submit button is enabled only while the reason field is non-empty.
                if (TextUtils.isEmpty(cancelReason.getText().toString())) {
                    btNext.setBackgroundResource(R.drawable.btn_next_gray);
                    btNext.setEnabled(false);
                } else {
                    btNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
                    btNext.setEnabled(true);
                }
            }
        });
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog shown here is hidden by whichever step ends the chain,
                // whether it fails or completes.
                CustomProgress.show(GoodsApplyCancelActivity.this);
                startUpload();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        photoAdapter = new PhotoAdapter();
        recyclerView.setAdapter(photoAdapter);
        KeyboardWatcher.attach(GoodsApplyCancelActivity.this,
                new KeyboardWatcher.KeyboardListener() {
                    @Override
                    public void onKeyboardShown(int keyboardSize) {

                    }

                    @Override
                    public void onKeyboardHidden(int keyboardSize) {
                        // Rebinds the strip after the soft keyboard closes.
                        photoAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 打开相机
     */
    public void openCamera() {
        int currentapiVersion = Build.VERSION.SDK_INT;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可用，存储照片文件
        if (isSdCardMounted()) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "yyyy_MM_dd_HH_mm_ss");
            String fileName = simpleDateFormat.format(new Date());
            photoFile = new File(Environment
                    .getExternalStorageDirectory(), fileName + ".jpg");
            Uri photoUri;
            if (currentapiVersion < 24) {
                photoUri = Uri.fromFile(photoFile);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.MediaColumns.DATA, photoFile.getAbsolutePath());

                photoUri = getApplicationContext().getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // 最后一个参数指定 获取数据的请求代码，用于在回调中识别数据的来源
        }
        startActivityForResult(intent, cameraRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case galleryRequestCode:
                if (data != null && data.getData() != null) {
                    if (replacing) {
                        // A replacement removes the old entry and appends the new one at the end,
                        // rather than inserting it in place.
                        selectedUris.remove(photoPosition);
                    }
                    selectedUris.add(data.getData());
                    photoAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortCenter(getApplicationContext(), "照片选择失败");
                }
                break;
            case cameraRequestCode:
                // A file with fewer than 100 readable bytes counts as a failed capture. Any
                // exception, such as a missing file, is swallowed and leaves the list unchanged.
                try {
                    // 拍照成功后builder一个Uri
                    FileInputStream fis = new FileInputStream(photoFile);
                    // 只有真实拍摄的照片才返回(可用内存不足100多而拍照操作没有图片返回时)
                    if (fis.available() < 100) {
                        ToastUtil.showShortCenter(GoodsApplyCancelActivity.this, "拍照失败");
                    } else {
                        // The stored Uri points at photoFile directly, whichever Uri was handed to
                        // the camera.
                        Uri imgUri = Uri.fromFile(photoFile);
                        if (replacing) {
                            selectedUris.remove(photoPosition);
                        }
                        selectedUris.add(imgUri);
                        photoAdapter.notifyDataSetChanged();
                    }
                    fis.close();
                } catch (Exception e) {
                    e.getMessage();
                    e.getCause();
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_apply_cancel);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the last subscription stops its callbacks from touching this activity after
        // destruction.
        if (disposable != null)
            disposable.dispose();
    }

    /**
     * Bound by ButterKnife; the back button only finishes the screen.
     */
    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * View type 2 is the add tile and type 1 is a photo. With 2 photos there are 3 items:
     * positions 0 and 1 are photos and 2 is the add tile. With 3 photos there are 3 photo items
     * and no add tile, which caps the selection at three.
     */
    public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

        public PhotoViewHolder createHolder(ViewGroup parent, int viewType) {
            View itemView;
            if (viewType == 2) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_img, parent, false);
            } else {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question, parent, false);
            }
            return new PhotoViewHolder(itemView, viewType);

        }

        public void bindHolder(PhotoViewHolder holder, final int position) {
            if (holder.getItemViewType() == 2) {
                holder.addImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The add tile clears replacing, so the picked photo is appended;
                        // photoPosition is not used in that case.
                        photoPosition = position;
                        replacing = false;
                        photoPickDialog.show();
                    }
                });
            } else {
                // Type 1 positions are always below selectedUris.size(), because the add tile only
                // occupies the last position.
                Glide.with(GoodsApplyCancelActivity.this).load(selectedUris.get(position)).into(holder.questionImage);
                holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the photo and rebinds everything, so the position captured by
                        // every listener is refreshed.
                        selectedUris.remove(position);
                        notifyDataSetChanged();
                    }
                });
                holder.questionImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        photoPosition = position;
                        replacing = true;
                        photoPickDialog.show();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            if (selectedUris.size() == 3) {
                return 3;
            }
            return selectedUris.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (selectedUris.size() == 3) {
                return 1;
            }
            return position == selectedUris.size() ? 2 : 1;
        }

        /**
         * Only the views for the holder's own type are looked up; the others stay null.
         */
        class PhotoViewHolder extends RecyclerView.ViewHolder {
            ImageView addImage;
            ImageView deleteImage;
            ImageView questionImage;

            public PhotoViewHolder(View itemView, int viewType) {
                super(itemView);
                if (viewType == 2) {
                    addImage = (ImageView) itemView.findViewById(R.id.img_add);
                } else {
                    deleteImage = (ImageView) itemView.findViewById(R.id.img_delete1);
                    questionImage = (ImageView) itemView.findViewById(R.id.img_question1);
                }
            }
        }

        @Override
        public void onBindViewHolder(PhotoViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }
    }
}
