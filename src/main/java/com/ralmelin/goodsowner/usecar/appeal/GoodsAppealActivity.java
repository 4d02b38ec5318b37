/*
 * Lets the user write an appeal for a use-car record, attach up to three images, upload them one
 * after another and submit the text with the uploaded image URLs. The adapter shows selectedUris
 * plus a trailing add tile. Tapping a tile opens the photo dialog, and the camera or gallery
 * result comes back through onActivityResult into selectedUris. The next button starts a chain:
 * startUpload creates uriIterator, compressAndUpload shrinks large files, and uploadImage uploads
 * one file and then moves the iterator forward until submitAppeal sends everything. subscription
 * holds only the latest Rx call, which onDestroy disposes.
 */
package com.ralmelin.goodsowner.usecar.appeal;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import com.ralmelin.goodsowner.https.api.ImageApi;
import com.ralmelin.goodsowner.https.api.UseCarApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.AppealUseCarParams;
import com.ralmelin.goodsowner.https.model.response.ImageResult;
import com.ralmelin.goodsowner.mode.setting.question.KeyboardWatcher;
import com.ralmelin.goodsowner.utils.AliOssUtil;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.FileUtils;
import com.ralmelin.goodsowner.utils.PhotoUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 货主申诉
 */

public class GoodsAppealActivity extends BaseActivity {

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


    private ImageAdapter imageAdapter;
    private PhotoPickDialog photoDialog;
    /**
     * Request codes that tell the gallery result from the camera result in onActivityResult.
     */
    private final int REQUEST_GALLERY = 0x01;
    private final int REQUEST_CAMERA = 0x02;
    /**
     * Shared by two flows: openCamera sets it as the camera's output file and onActivityResult
     * reads it back, while during upload it holds the current image resolved by uriToFile.
     */
    private File photoFile;
    /**
     * Each new Rx request overwrites this, so onDestroy disposes only the most recent one.
     */
    private Disposable subscription;
    private AliOssUtil ossUtil;

    /**
     * 当前点击的图片位置
     */
    private int selectedIndex;
    /**
     * 记录是否是图片的替换操作
     */
    private boolean isReplacing;
    /**
     * Images chosen so far; the adapter stops offering the add tile once three are present.
     */
    private List<Uri> selectedUris=new ArrayList<>();
    /**
     * URLs collected during the current submission, cleared by startUpload and joined in
     * submitAppeal.
     */
    private List<String> uploadedUrls=new ArrayList<>();
    /**
     * Shared between startUpload and each upload success callback, which advances it one image at
     * a time so uploads run strictly in sequence.
     */
    private Iterator<Uri> uriIterator;
    private String useCarId;

    /**
     * Resolves the Uri to a File by querying its MediaStore DATA column through an
     * activity-managed cursor and handing both to PhotoUtils.getFile.
     */
    private File uriToFile(Uri uri) {
        Cursor actualImageCursor = this.managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        return PhotoUtils.getFile(uri, actualImageCursor);
    }

    /**
     * The "use_car_id" extra key must match the one read in initView.
     */
    public static void start(Context context, String useCarId) {
        Intent intent = new Intent(context, GoodsAppealActivity.class);
        intent.putExtra("use_car_id", useCarId);
        context.startActivity(intent);
    }

    /**
     * Holds either the add-tile view (type 2), leaving the image fields null, or the image and
     * delete views, leaving addView null; callers must branch on view type before touching a
     * field.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView deleteView;
        ImageView addView;

        public ImageViewHolder(View itemView, int type) {
            super(itemView);

            if (type == 2) {
                addView = (ImageView) itemView.findViewById(R.id.img_add);
                return;
            }

            deleteView = (ImageView) itemView.findViewById(R.id.img_delete1);
            imageView = (ImageView) itemView.findViewById(R.id.img_question1);
        }
    }

    public class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

        /**
         * Type 2 marks the add tile at index selectedUris.size(); with three images there is no
         * add tile and every row is type 1. Example: two images give types 1, 1, 2.
         */
        @Override
        public int getItemViewType(int position) {
            if (selectedUris.size() == 3) return 1;
            if (position == selectedUris.size()) return 2;
            return 1;
        }

        ImageViewHolder createHolder(final ViewGroup parent, final int viewType) {

            LayoutInflater inflater = null;
            if (viewType == 2) {
                inflater = LayoutInflater.from(parent.getContext());
                View itemView = inflater.inflate(R.layout.item_add_img, parent, false);
                return new ImageViewHolder(itemView, viewType);
            }
            inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.item_question, parent, false);
            ImageViewHolder imageViewHolder = new ImageViewHolder(itemView, viewType);
            return imageViewHolder;
        }

        /**
         * The add tile records the tapped position with isReplacing false, so the result is
         * appended. An image row loads its Uri with Glide, its delete icon removes it, and tapping
         * the image sets isReplacing true so that onActivityResult first removes the entry at
         * selectedIndex.
         */
        public void bindHolder(ImageViewHolder holder, final int position) {
            if (holder.getItemViewType() == 2) {
                holder.addView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedIndex = position;
                        isReplacing = false;
                        photoDialog.show();
                    }
                });
                return;
            }

            Glide.with(GoodsAppealActivity.this).load(selectedUris.get(position)).into(holder.imageView);
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position was captured at bind time; notifyDataSetChanged rebinds the
                    // rows so their captured positions are refreshed.
                    selectedUris.remove(position);
                    notifyDataSetChanged();
                }
            });
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = position;
                    isReplacing = true;
                    photoDialog.show();
                }
            });

        }


        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            if (selectedUris.size() == 3) {
                return 3;
            } else {
                return selectedUris.size() + 1;
            }
        }
    }



    /**
     * Both dialog choices close the dialog before launching the camera or the gallery, whose
     * results arrive in onActivityResult.
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textview_photograph:
                    photoDialog.dismiss();
                    openCamera();
                    break;
                case R.id.textview_photo_album:
                    photoDialog.dismiss();
                    openGallery();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_apply_cancel);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Disposing stops the last stored request from delivering callbacks to the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.dispose();
        }
    }


    @OnClick({R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
        }
    }

    /**
     * The dialog has to exist before any adapter tile calls photoDialog.show(), which is why it is
     * created before the adapter.
     */
    public void initView() {
        requestPermissions();
        initDialog();
        titleContext.setText(getString(R.string.appeal_right));
        cancelReason.setHint(getString(R.string.appeal_note));
        // Read under the same extra key that start writes and sent unchanged with the appeal
        // request.
        useCarId = getIntent().getStringExtra("use_car_id");
        cancelReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Enables the next button only while the reason text is non-empty; its state before
            // the first edit comes from the layout, because this runs only after a change.
            @Override
            public void afterTextChanged(Editable s) {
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
               // The progress dialog stays up across the whole upload chain. It is hidden when an
               // image stays too large, an upload fails, or the submit call finishes.
               CustomProgress.show(GoodsAppealActivity.this);
                startUpload();
            }
        });

        // A horizontal layout keeps the image tiles in one row.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        imageAdapter = new ImageAdapter();
        recyclerView.setAdapter(imageAdapter);

        KeyboardWatcher.attach(GoodsAppealActivity.this, new KeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardSize) {
            }

            @Override
            public void onKeyboardHidden(int keyboardSize) {
                // Rebinds the image list each time the keyboard closes.
                imageAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Builds a camera capture intent. When external storage is mounted, the output goes to a JPEG
     * in the external storage root, named from the current time in
     * year_month_day_hour_minute_second form.
     */
    public void openCamera() {
        int sdk = Build.VERSION.SDK_INT;

        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        if (isExternalStorageMounted()) {
            Uri fileUri = null;

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String photoFileName = sdf.format(new Date());
            photoFileName = photoFileName + ".jpg";
            photoFile = new File(Environment.getExternalStorageDirectory(), photoFileName);

            // Below API 24 a file Uri is passed directly. From API 24 on, file Uris may not be
            // shared with other apps, so a MediaStore content Uri for the same path is inserted
            // and passed instead.
            if (sdk < 24) {

                fileUri = Uri.fromFile(photoFile);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                fileUri = getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            }

            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

        }
        // If storage is not mounted, the intent is still launched, with no EXTRA_OUTPUT attached.
        startActivityForResult(getImageByCamera, REQUEST_CAMERA);
    }


    private void initDialog() {
        photoDialog = new PhotoPickDialog(this, dialogClickListener, 0);
    }

    /**
     * Requests storage and camera access. Each denied permission is reported by name in a toast,
     * with a longer message when the system will no longer show a rationale; granted permissions
     * need no action.
     */
    private void requestPermissions() {
        subscription = new RxPermissions(this).requestEach(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) {
                if (permission.granted) {
                } else if (permission.shouldShowRequestPermissionRationale) {
                    ToastUtil.showShortCenter(GoodsAppealActivity.this, permission.name + "\u672a\u83b7\u53d6\u6743\u9650");
                } else {
                    ToastUtil.showShortCenter(GoodsAppealActivity.this, permission.name + "\u672a\u83b7\u53d6\u6743\u9650\uff0c\u4e0d\u5728\u8be2\u95ee");
                }
            }
        });

    }

    /**
     * A gallery result without a Uri shows a toast and changes nothing. A camera result counts as
     * failed when the captured file reports fewer than 100 available bytes. On success a
     * replacement first removes the entry at selectedIndex, then the new Uri is appended, so a
     * replaced image moves to the last slot.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_GALLERY:
                if (data == null || data.getData() == null) {
                    ToastUtil.showShortCenter(getApplicationContext(), "\u7167\u7247\u9009\u62e9\u5931\u8d25");
                    return;
                }
                if (isReplacing) {
                    selectedUris.remove(selectedIndex);
                }
                selectedUris.add(data.getData());
                imageAdapter.notifyDataSetChanged();
                break;
            case REQUEST_CAMERA:
                try {
                    FileInputStream fis = new FileInputStream(photoFile);
                    if (fis.available() < 100) {
                        ToastUtil.showShortCenter(this, "\u62cd\u7167\u5931\u8d25");
                    } else {
                        final Uri uri = Uri.fromFile(photoFile);
                        if (isReplacing) {
                            selectedUris.remove(selectedIndex);
                        }
                        selectedUris.add(uri);
                        imageAdapter.notifyDataSetChanged();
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

    /**
     * True only when the external storage state equals MEDIA_MOUNTED.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? true : false;
    }

    private void openGallery() {
        Intent intent = PhotoUtils.getIntentFromGallery();
        startActivityForResult(intent, REQUEST_GALLERY);
    }


    /**
     * Resets the collected URLs and starts the sequential chain; with no images the appeal is
     * submitted at once with an empty picture list.
     */
    private void startUpload() {
        uploadedUrls.clear();
        uriIterator = selectedUris.iterator();
        if (uriIterator.hasNext()) {
            photoFile = uriToFile(uriIterator.next());
            compressAndUpload();
        } else {
            submitAppeal();
        }
    }

    /**
     * A file whose FileUtils.getFileSize value is above 4.0 is compressed with Luban first. If the
     * compressed file is still above that limit, the chain stops with a toast and the progress
     * dialog hidden. A compression error falls back to uploading the original file, and smaller
     * files upload as they are.
     */
    private void compressAndUpload() {
        try {
            if (FileUtils.getFileSize(photoFile) > 4.0) {
                Luban.with(this).load(photoFile).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        try {
                            if (FileUtils.getFileSize(file) > 4.0) {
                                ToastUtil.showShortCenter(GoodsAppealActivity.this, "\u56fe\u7247\u592a\u5927\uff0c\u8bf7\u91cd\u65b0\u9009\u53d6");
                                CustomProgress.hideDialog();
                                return;
                            }
                            uploadImage(file);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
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

    //上传图片
    private void uploadImage(final File file) {
        // Fetches an upload policy for the order path, then AliOssUtil uploads the file and
        // returns its URL or an empty value. A non-empty URL is recorded and the next image is
        // processed, or the appeal is submitted after the last image. An empty URL or a failed
        // policy request ends the chain with a toast.
        if (ossUtil == null) {
            ossUtil = new AliOssUtil();
        }
        subscription = RxService.createApi(ImageApi.class).getOssPolicy(AppConfig.aliOssImgUrl + "order").compose(RxHelper.<ImageResult>handleResult3()).subscribe(new Consumer<ImageResult>() {
            @Override
            public void accept(ImageResult imageResult) {
                String uploadedUrl = ossUtil.getAliOssInfo(GoodsAppealActivity.this, imageResult, file.getPath());
                if (!TextUtils.isEmpty(uploadedUrl)) {
                    uploadedUrls.add(uploadedUrl);
                    if (uriIterator.hasNext()) {
                        photoFile = uriToFile(uriIterator.next());
                        compressAndUpload();
                    } else {
                        submitAppeal();
                    }
                } else {
                    // The toast and the dialog change are posted to the UI thread.
                    GoodsAppealActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShortCenter(GoodsAppealActivity.this, getString(R.string.upload_img_error));
                            CustomProgress.hideDialog();
                        }
                    });
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                GoodsAppealActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortCenter(GoodsAppealActivity.this, getString(R.string.upload_img_error));
                        CustomProgress.hideDialog();
                    }
                });
            }
        });
    }

    /**
     * Joins the URLs with a comma after each one, so a and b give "a,b,", and sends them with
     * useCarId and the reason text. The button stays unclickable until a response or an error
     * arrives. A code of "0000" opens AppealSubmitActivity and finishes; any other code shows the
     * returned msg.
     */
    private void submitAppeal() {
        btNext.setClickable(false);
        StringBuilder builder = new StringBuilder();
        for (String picUrl : uploadedUrls
                ) {
            builder.append(picUrl);
            builder.append(",");
        }

        subscription = RxService.createApi(UseCarApi.class).appealUseCar(new AppealUseCarParams(useCarId, cancelReason.getText().toString(), builder.toString())).compose(RxHelper.<BaseResult>handleResult2()).subscribe(new Consumer<BaseResult>() {
            @Override
            public void accept(BaseResult baseResult) {
                btNext.setClickable(true);
                CustomProgress.hideDialog();
                if ("0000".equals(baseResult.code)) {
                    ToastUtil.showShortCenter(getApplicationContext(), getString(R.string.appeal_success));
                    AppealSubmitActivity.start(GoodsAppealActivity.this);
                    finish();
                } else {
                    ToastUtil.showShortCenter(getApplicationContext(), baseResult.msg);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                btNext.setClickable(true);
                CustomProgress.hideDialog();
            }
        });


    }
}
