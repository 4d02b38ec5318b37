/*
 * Collects feedback text plus up to three photos and submits them. Photos come from the camera or
 * gallery through PhotoPickDialog and onActivityResult. They are kept as Uris in selectedUris and
 * shown by ImageAdapter, whose trailing tile adds a photo and whose photo tiles can be replaced or
 * deleted. Pressing btNext starts a sequential chain: uploadImages resets state and takes the
 * first Uri, compressAndUpload shrinks the file if needed, and uploadImage stores it through
 * AliOssUtil and then either moves to the next Uri or calls submitFeedback with the collected
 * URLs. photoFile, uriIterator and uploadedUrls are shared across these steps, so each step relies
 * on the previous one having finished.
 */
package com.ralmelin.goodsowner.mode.setting.question;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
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
import com.ralmelin.goodsowner.https.api.MemberApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.response.ImageResult;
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
 * 问题反馈
 */

public class QuestionActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.cancel_reason)
    EditText cancelReason;
    @BindView(R.id.recyclerView)
    RecyclerView recycle;
    @BindView(R.id.bt_next)
    Button btNext;

    private Disposable subscription;
    private PhotoPickDialog photoDialog;
    private AliOssUtil ossUtil;
    private ImageAdapter adapter;
    /**
     * Shared by the camera flow, where the capture is written, and the upload chain, where it
     * names the file currently being compressed or uploaded.
     */
    private File photoFile;
    private List<Uri> selectedUris = new ArrayList<>(); //所有的图片都存在这里
    private List<String> uploadedUrls = new ArrayList<>();//已上传过的图片
    private Iterator<Uri> uriIterator; //用于多图上传
    private boolean isReplacing; // 图片是否在替换
    private int clickedPosition; //当前点击的位置

    private final int albumRequestCode = 1;// 选择相册请求码
    private final int cameraRequestCode = 2;// 打开相机请求码

    /**
     * Resolves a selected Uri to a File by querying its MediaStore DATA column and handing the
     * cursor to PhotoUtils.getFile; camera file Uris and gallery Uris both pass through here.
     */
    private File getFileFromUri(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, proj, null, null, null);
        return PhotoUtils.getFile(uri, cursor);
    }

    private void uploadImage(final File file){
        // Created on the first upload and reused for the rest of the chain and any later attempt.
        if (ossUtil == null) {
            ossUtil = new AliOssUtil();
        }
        // A fresh upload policy is fetched for every image, with the path built from
        // AppConfig.aliOssImgUrl plus the suffix feedback.
        subscription = RxService.createApi(ImageApi.class).getOssPolicy(AppConfig.aliOssImgUrl + "feedback")
                .compose(RxHelper.handleResult3())
                .subscribe(new Consumer<ImageResult>() {
                    @Override
                    public void accept(ImageResult imageResult) {
                        // An empty URL from getAliOssInfo counts as a failed upload and ends the
                        // chain without submitting.
                        String url = ossUtil.getAliOssInfo(QuestionActivity.this,imageResult, file.getPath());
                        if (!TextUtils.isEmpty(url)) {
                            uploadedUrls.add(url);
                            // Each success advances the shared iterator, and the last one triggers
                            // submitFeedback, so feedback is sent only after every selected image
                            // has uploaded. With two photos: upload the first, upload the second,
                            // then submit with both URLs.
                            if (uriIterator.hasNext()){
                                photoFile = getFileFromUri(uriIterator.next());
                                compressAndUpload();
                            } else {
                                submitFeedback();
                            }
                        } else {
                            // Toast and progress handling go through runOnUiThread so they touch
                            // views on the main thread whatever thread this callback runs on.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    ToastUtil.showShortCenter(QuestionActivity.this, getString(R.string.upload_img_error));
                                    CustomProgress.hideDialog();
                                }
                            });
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                ToastUtil.showShortCenter(QuestionActivity.this, getString(R.string.upload_img_error));
                                CustomProgress.hideDialog();
                            }
                        });
                    }
                });
    }


    public static void start(Activity activity){
        Intent intent = new Intent(activity,QuestionActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 判断当前Sd卡是否存在
     *
     * @return boolean
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    private void submitFeedback(){
        // Appends a comma after every URL, so the URLs a and b become "a,b," and no images give an
        // empty string.
        StringBuilder sb = new StringBuilder();
        for (String string : uploadedUrls){
            sb.append(string);
            sb.append(",");
        }
        // Blocks further taps on btNext until one of the callbacks below makes it clickable again.
        btNext.setClickable(false);
        subscription = RxService.createApi(MemberApi.class)
                .addFeedback(cancelReason.getText().toString(),sb.toString())
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) {
                        btNext.setClickable(true);
                        CustomProgress.hideDialog();
                        // Only the code 0000 counts as success and closes the screen; any other
                        // code shows the server's message and keeps the text and photos for
                        // another try.
                        if ("0000".equals(result.code)) {
                            ToastUtil.showShortCenter(getApplicationContext(),getString(R.string.feedback_success));
                            finish();
                        } else {
                            ToastUtil.showShortCenter(getApplicationContext(),result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the button is released and the progress indicator hidden,
                        // with no message shown.
                        btNext.setClickable(true);
                        CustomProgress.hideDialog();
                    }
                });
    }

    /**
     * Both choices dismiss the picker first; the picked or captured image comes back later through
     * onActivityResult with the matching request code.
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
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

    private void initPhotoDialog() {
        photoDialog = new PhotoPickDialog(this, dialogClickListener, 0);
    }

    /**
     * requestEach emits one Permission per requested name, so storage and camera are reported
     * separately. A grant does nothing, while a denial with rationale and a permanent denial each
     * show a different toast that names the permission.
     */
    private void requestPermissions(){
        RxPermissions permissions = new RxPermissions(this);
        subscription = permissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            // 已获取权限
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ToastUtil.showShortCenter(QuestionActivity.this, permission.name + "未获取权限");
                        } else {
                            ToastUtil.showShortCenter(QuestionActivity.this, permission.name + "未获取权限，不在询问");
                        }
                    }
                });
    }

    private void openGallery() {
        startActivityForResult(PhotoUtils.getIntentFromGallery(), albumRequestCode);
    }

    /**
     * Entry point of the upload chain. uploadedUrls is cleared so that URLs from an earlier
     * attempt that stopped midway are not sent again, and with no photos selected the feedback is
     * submitted straight away.
     */
    private void uploadImages(){
        uploadedUrls.clear();
        uriIterator = selectedUris.iterator();
        if (uriIterator.hasNext()){
            photoFile = getFileFromUri(uriIterator.next());
            compressAndUpload();
        } else {
            submitFeedback();
        }
    }

    private void compressAndUpload(){
        try {
            // Files whose FileUtils.getFileSize value exceeds 2 go through Luban first; smaller
            // ones are uploaded as they are.
            if (FileUtils.getFileSize(photoFile)>2){
                Luban.with(this).load(photoFile).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        try {
                            // If the compressed file still exceeds the same limit, the chain stops
                            // with a toast asking for another photo and nothing is submitted.
                            if (FileUtils.getFileSize(file)>2){
                                ToastUtil.showShortCenter(QuestionActivity.this, "图片太大，请重新选取");
                                CustomProgress.hideDialog();
                            } else {
                                uploadImage(file);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error falls back to uploading the uncompressed original.
                        uploadImage(photoFile);
                    }
                }).launch();
            } else {
                uploadImage(photoFile);
            }
        } catch (Exception e){
            e.printStackTrace();
            CustomProgress.hideDialog();
        }
    }

    public void initView() {
        requestPermissions();
        initPhotoDialog();
        titleContext.setText(getString(R.string.idea_feedback));
        cancelReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // btNext is enabled only while the feedback text is non-empty, so photos alone
                // never enable it.
                if(TextUtils.isEmpty(cancelReason.getText().toString())){
                    btNext.setBackgroundResource(R.drawable.btn_next_gray);
                    btNext.setEnabled(false);
                }else{
                    btNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
                    btNext.setEnabled(true);
                }
            }
        });

        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown once for the whole chain and hidden by whichever step ends it, whether by
                // success or failure.
                CustomProgress.show(QuestionActivity.this);
                uploadImages();
            }
        });
        // A horizontal list holds the photo tiles followed by the add tile.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle.setLayoutManager(manager);
        adapter = new ImageAdapter();
        recycle.setAdapter(adapter);

        KeyboardWatcher.attach(QuestionActivity.this, new KeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {

            }

            @Override
            public void onKeyboardHidden(int height) {
                // Rebinds every tile when the keyboard closes.
                adapter.notifyDataSetChanged();
            }
        });
    }

    // 打开相机
    public void openCamera() {
        int currentapiVersion = Build.VERSION.SDK_INT;
        Intent cameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // Without mounted external storage, no EXTRA_OUTPUT is set and the camera is launched with
        // no target file.
        if (isSdCardMounted()) {
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy_MM_dd_HH_mm_ss");
            // The capture file is named from the current time, down to the second, and placed in
            // the root of external storage.
            String str = formatter.format(new Date());
            photoFile = new File(
                    Environment.getExternalStorageDirectory(),
                    str + ".jpg");
            Uri uri;
            // From API 24 a file Uri handed to another app throws FileUriExposedException, so
            // there a MediaStore row holding the target path is inserted and its content Uri is
            // used instead; photoFile names the same file either way.
            if (currentapiVersion < 24) {
                // 从文件中创建uri
                uri = Uri.fromFile(photoFile);
            } else {
                // 兼容android7.0
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                uri = getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri); // 设置输出的uri
        }
        //启动拍照
        startActivityForResult(cameraIntent, cameraRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // resultCode is not checked; the capture is judged by opening photoFile. A missing
            // file throws and is caught below, and fewer than 100 available bytes is reported as a
            // failed shot.
            case cameraRequestCode:
                try {
                    FileInputStream fis = new FileInputStream(photoFile);
                    if (fis.available() < 100) {
                        ToastUtil.showShortCenter(this, "拍照失败");
                    } else {
                        Uri imgUri = Uri.fromFile(photoFile);
                        // When replacing, the entry at clickedPosition is removed and the new Uri
                        // appended, so the replaced photo moves to the end: replacing B in [A, B,
                        // C] with D gives [A, C, D].
                        if (isReplacing){
                            selectedUris.remove(clickedPosition);
                        }
                        selectedUris.add(imgUri);
                        adapter.notifyDataSetChanged();
                    }
                    fis.close();
                } catch (Exception e) {
                    String exceptionMsg = e.getMessage();
                    Throwable cause = e.getCause();
                }
                break;
            case albumRequestCode:
                // A gallery result is accepted only when it carries a Uri; a pick that returns
                // none shows the failure toast.
                if (data != null && data.getData() != null) {
                    if (isReplacing){
                        selectedUris.remove(clickedPosition);
                    }
                    selectedUris.add(data.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortCenter(getApplicationContext(), "照片选择失败");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        // initView uses the bound views, so ButterKnife.bind must come first.
        ButterKnife.bind(this);
        initView();
    }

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
                break;
        }
    }

    /**
     * Shows one tile per selected Uri and, while fewer than three are chosen, a trailing add tile
     * of view type 2.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // View type 2 is the add tile; any other type is a photo tile with delete and replace
            // actions.
            if (viewType == 2) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_img,parent,false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question,parent,false);
            }
            return new ImageViewHolder(view,viewType);
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, final int position) {
            if (holder.getItemViewType() == 2){
                holder.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping add sets isReplacing to false, so onActivityResult appends the
                        // new photo instead of removing one.
                        clickedPosition = position;
                        isReplacing = false;
                        photoDialog.show();
                    }
                });
            } else {
                Glide.with(QuestionActivity.this).load(selectedUris.get(position)).into(holder.picView);
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the position captured at bind time; notifyDataSetChanged then
                        // rebinds every tile so the captured positions match the shortened list
                        // again.
                        selectedUris.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });
                holder.picView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickedPosition = position;
                        isReplacing = true; // 点击替换照片
                        photoDialog.show();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // With three photos the add tile is dropped; otherwise it is counted as one extra
            // item. Two photos give three items: positions 0 and 1 are photos and 2 is the add
            // tile.
            if (selectedUris.size() == 3){
                return 3;
            } else {
                return selectedUris.size() + 1;
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (selectedUris.size() == 3){
                return 1;
            } else {
                // The add tile always sits at the position just past the last photo.
                if (position == selectedUris.size()){ //添加照片的item
                    return 2;
                } else {
                    return 1;
                }
            }
        }

        class ImageViewHolder extends RecyclerView.ViewHolder{

            ImageView picView;
            ImageView deleteButton;
            ImageView addButton;

            /**
             * Only the views for the given type are looked up, so addButton is null in photo
             * holders, and picView and deleteButton are null in the add holder.
             */
            public ImageViewHolder(View itemView, int viewType) {
                super(itemView);
                if (viewType == 2) {
                    addButton = (ImageView)itemView.findViewById(R.id.img_add);
                } else {
                    deleteButton = (ImageView)itemView.findViewById(R.id.img_delete1);
                    picView = (ImageView)itemView.findViewById(R.id.img_question1);
                }
            }
        }
    }
}
