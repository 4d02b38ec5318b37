/*
 * Collects a person's name, ID number and three ID photos (front, back and hand-held), uploads
 * each photo as soon as it is picked, and hands the result to PersonAttentionNameActivity.
 * onCreate binds the views, asks for storage and camera permissions, builds the dialogs and
 * prefills the form from getPersonInfo. Tapping a photo view records currentImageId and opens a
 * pick dialog. The gallery or CameraActivity result is rotated, shown, compressed with Luban when
 * it is too large, and uploaded through an OSS policy request; the returned path goes into the
 * static uploadedImages map, keyed by view id. Next checks the inputs and the server's ID check
 * before building PersonAttentionParams.
 */
package com.ralmelin.goodsowner.mode.certifyperson;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
import com.ralmelin.goodsowner.dialog.CancelDialog;
import com.ralmelin.goodsowner.dialog.KindlyReminderDialog;
import com.ralmelin.goodsowner.dialog.OperationDialog;
import com.ralmelin.goodsowner.dialog.PhotoPickDialog;
import com.ralmelin.goodsowner.https.api.AuthApi;
import com.ralmelin.goodsowner.https.api.ImageApi;
import com.ralmelin.goodsowner.https.htttpUtils.BaseResult;
import com.ralmelin.goodsowner.https.htttpUtils.RxHelper;
import com.ralmelin.goodsowner.https.htttpUtils.RxService;
import com.ralmelin.goodsowner.https.model.request.PersonAttentionParams;
import com.ralmelin.goodsowner.https.model.response.ImageResult;
import com.ralmelin.goodsowner.https.model.response.VerifyPersonInfoResult;
import com.ralmelin.goodsowner.mode.camera.CameraActivity;
import com.ralmelin.goodsowner.mode.home.HomeActivity;
import com.ralmelin.goodsowner.utils.AliOssUtil;
import com.ralmelin.goodsowner.utils.BitmapUtil;
import com.ralmelin.goodsowner.utils.CustomProgress;
import com.ralmelin.goodsowner.utils.FileUtils;
import com.ralmelin.goodsowner.utils.IDCheckUtil;
import com.ralmelin.goodsowner.utils.ListenerUtil;
import com.ralmelin.goodsowner.utils.PhotoUtils;
import com.ralmelin.goodsowner.utils.SPUtils;
import com.ralmelin.goodsowner.utils.StringUtils;
import com.ralmelin.goodsowner.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 上传身份证,选完图片后自动上传
 */
public class AddCertifyInfoActivity extends BaseActivity {

	@BindView(R.id.title_back)
	RelativeLayout titleBack;
	@BindView(R.id.title_context)
	TextView titleContext;
	@BindView(R.id.textView_first)
	TextView tv1;
	@BindView(R.id.textView_second)
	TextView tv2;
	@BindView(R.id.textView_third)
	TextView tv3;
	@BindView(R.id.textView_fourth)
	TextView tv4;
	@BindView(R.id.textView_fifth)
	TextView tv5;
	@BindView(R.id.textView_sixth)
	TextView tv6;
	@BindView(R.id.et_name)
	EditText etName;
	@BindView(R.id.relativeLayout_first)
	RelativeLayout rl1;
	@BindView(R.id.iv_idcard)
	ImageView ivIdcard;
	@BindView(R.id.relativeLayout_second)
	RelativeLayout rl2;
	@BindView(R.id.et_idcard)
	EditText etIdcard;
	@BindView(R.id.iv_idcard_back)
	ImageView ivIdcardBack;
	@BindView(R.id.iv_idcardhand)
	ImageView ivIdcardhand;
	@BindView(R.id.tv_next)
	TextView tvNext;
	@BindView(R.id.tv_idcard_front)
	TextView tvIdcard;
	@BindView(R.id.tv_idcard_back)
	TextView tvIdcardBack;
	@BindView(R.id.tv_idcard_hand)
	TextView tvIdcardhand;
	private KindlyReminderDialog noticeDialog;
	private PhotoPickDialog photoDialog;//dialog选取照片
	private PhotoPickDialog handPhotoDialog;
	private PhotoPickDialog backPhotoDialog;
	private File imageFile;
	private CancelDialog nameLengthDialog;
	/**
	 * Set in onTextChanged: true when the last edit inserted exactly one character, false for
	 * deletions and multi-character changes.
	 */
	private boolean idcardInserting;
	/**
	 * Static, so it is shared by every instance. Only setNextEnabled changes it, and the upload
	 * callbacks enable Next only while it is true.
	 */
	private static boolean canSubmit;
	/**
	 * Shared by askPermissions, loadVerifyInfo and verifyIdCard; each call overwrites it, so
	 * onDestroy disposes only the most recent of these requests.
	 */
	private Disposable subscription;
	private Disposable frontUploadSubscription;
	private Disposable backUploadSubscription;
	private Disposable handUploadSubscription;
	private final int requestGallery = 1;//图库请求码
	private final int requestCamera = 2; //相机请求码
	private AliOssUtil aliOssUtil;
	/**
	 * Static map from image view id to the remote path of that view's photo; Next requires size 3,
	 * one entry per photo view. onDestroy clears it so a new instance starts empty.
	 */
	private static HashMap<Integer, String> uploadedImages = new HashMap<>();//已上传成功的图片
	/**
	 * Chosen by onViewClicked before a pick dialog opens; onActivityResult reads it to decide
	 * which view shows the picture and which upload tag is used.
	 */
	private int currentImageId;//当前选中的图片控件id
	/**
	 * Read from SharedPreferences on every onResume; "1" locks the ID field, sends the
	 * back-confirm to HomeActivity and is submitted as the identification marking.
	 */
	private String firstAttention;
	private int noticeState = 1;//提示状态，第一次进入页面提示，1代表提示,2代表不在提示
	private PersonAttentionParams attentionParams;

	/**
	 * 拍照或者选择图库功能
	 */
	private View.OnClickListener photoChoiceListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Serves only photoDialog (front photo), so the camera is opened with type 1.
			switch (v.getId()) {
				case R.id.textview_photo_album://选择图库
					photoDialog.dismiss();
					openGallery();
					break;
				case R.id.textview_photograph://拍照
					photoDialog.dismiss();
					openCamera(1);
					break;
				default:
					break;
			}
		}
	};
	/**
	 * 点击 知道了 按钮监听
	 */
	private View.OnClickListener noticeKnowListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.tv_know:
					noticeDialog.dismiss();
					showKeyBoardDelayed(etName, AddCertifyInfoActivity.this);
					break;
			}
		}
	};
	/**
	 * 拍照或者选择图库功能
	 */
	private View.OnClickListener backHandPhotoChoiceListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Shared by the back and hand-held dialogs, so both are dismissed whichever one is
			// showing, and the camera opens with type 8 for either.
			switch (v.getId()) {
				case R.id.textview_photo_album://选择图库
					handPhotoDialog.dismiss();
					backPhotoDialog.dismiss();
					openGallery();
					break;
				case R.id.textview_photograph://拍照
					handPhotoDialog.dismiss();
					backPhotoDialog.dismiss();
					openCamera(8);
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 从uri返回文件
	 *
	 * @param uri uri
	 * @return file
	 */
	private File uriToFile(Uri uri) {
		// Asks the media store for the file path column; managedQuery ties the cursor's lifecycle
		// to this activity.
		String[] projection = new String[]{MediaStore.Images.Media.DATA};
		@SuppressWarnings("deprecation")
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		return PhotoUtils.getFile(uri, cursor);
	}

	/**
	 * 保存选取的图片并做压缩处理和上传功能
	 */
	private void saveImageAndUpload(Intent data, int tag) {
		// The file resolved from the URI is used only when onActivityResult produced no file, so
		// gallery uploads send the same rotated copy that is shown, as camera uploads do.
		if (imageFile == null) imageFile = uriToFile(data.getData());
		// Tag 1, 2 or 3 picks the front, back or hand-held upload branch.
		compressAndUpload(tag);
	}

	/**
	 * Static so it can be called without an instance. Tag 1 also enables the given view, but only
	 * when all three paths are stored; tag 2 clears the flag without disabling any view.
	 */
	public static void setNextEnabled(View view, int tag) {
		if (tag == 1) {//图片上传成功设置可点击
			canSubmit = true;
			if (uploadedImages.size() == 3) {//不要去掉
				view.setEnabled(true);
				view.setBackgroundResource(R.drawable.btn_next_yellow_enable);
			}
		} else if (tag == 2) {//图片删除不可点击
			canSubmit = false;
		}
	}

	public static void launch(Activity activity) {
		Intent intent = new Intent(activity, AddCertifyInfoActivity.class);
		activity.startActivity(intent);
	}

	private void fillVerifiedInfo(VerifyPersonInfoResult result) {
		// Only the first prefill creates the params, carrying the server record id so that
		// submitPersonInfo reuses it.
		if (attentionParams == null) {
			attentionParams = new PersonAttentionParams();
			attentionParams.setId(result.getId());
		}
		etName.setText(result.getName());
		etIdcard.setText(result.getIdCard());
		// Each image the server already has is shown and counted as uploaded, so the user does not
		// have to pick it again; its label invites replacing it.
		if (!TextUtils.isEmpty(result.getFrontIdCardImage())) {
			Glide.with(this).load(result.getFrontIdCardImage()).into(ivIdcard);
			uploadedImages.put(R.id.iv_idcard, result.getFrontIdCardImage());
			tvIdcard.setVisibility(View.VISIBLE);
			tvIdcard.setText(getString(R.string.click_can_change));
		}
		if (!TextUtils.isEmpty(result.getBackIdCardImage())) {
			Glide.with(this).load(result.getBackIdCardImage()).into(ivIdcardBack);
			uploadedImages.put(R.id.iv_idcard_back, result.getBackIdCardImage());
			tvIdcardBack.setVisibility(View.VISIBLE);
			tvIdcardBack.setText(getString(R.string.click_can_change));
		}
		if (!TextUtils.isEmpty(result.getHandIdCardImage())) {
			Glide.with(this).load(result.getHandIdCardImage()).into(ivIdcardhand);
			uploadedImages.put(R.id.iv_idcardhand, result.getHandIdCardImage());
			tvIdcardhand.setVisibility(View.VISIBLE);
			tvIdcardhand.setText(getString(R.string.click_can_change));
		}
		String name = etName.getText().toString().trim();
		int length = name.length();
		// Enables Next when the trimmed name has 2 to 10 characters, the ID number has 18
		// characters once spaces are removed, and all three paths are known; for example, name
		// "张三" (length 2) with three server images.
		if (length > 1 && length <= 10 && etIdcard.getText().toString().trim().replace(" ", "")
				.length() == 18 && uploadedImages.size() == 3) {
			tvNext.setEnabled(true);
			tvNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
		}
	}

	/**
	 * Tag 1 is the front, 2 the back and 3 the hand-held photo. Each tag uses its own OSS policy
	 * call and status text, and any other tag uploads nothing. Each upload stores its disposable
	 * in its own field, and onDestroy disposes all of them.
	 */
	/**
	 * A failed policy request, like a failed upload: the image is no longer counted and Next is greyed.
	 */
	private void showUploadError(final int imageId, final TextView label) {
		// Runs on the UI thread because it touches views; removing the entry drops the map below
		// 3, so Next stays disabled until that photo uploads again.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CustomProgress.hideDialog();
				uploadedImages.remove(imageId);
				tvNext.setEnabled(false);
				tvNext.setBackgroundResource(R.drawable.btn_next_gray);
				label.setText(getString(R.string.upload_img_error));
			}
		});
	}

	private void uploadIdcardImage(File file, int tag) {//上传个人身份证
		// Created lazily on the first upload and reused for later ones.
		if (aliOssUtil == null) aliOssUtil = new AliOssUtil();
		if (1 == tag) {
			tvIdcard.setVisibility(View.VISIBLE);
			tvIdcard.setText(getString(R.string.uploading));
			// All three branches request the same policy path. The disposable is kept per photo so
			// that onDestroy can cancel an upload still in flight.
			frontUploadSubscription = RxService.createApi(ImageApi.class)
					.getOssPolicy(AppConfig.aliOssImgUrl + "certification/goods/personal")
					.compose(RxHelper.handleResult3())
					.subscribe(new Consumer<ImageResult>() {
						public void onImageResult(final ImageResult imageResult) {
							// getAliOssInfo uses the policy to upload the local file; an empty
							// result counts as a failed upload.
							final String netPath = aliOssUtil.getAliOssInfo(AddCertifyInfoActivity.this, imageResult, file.getPath());
							if (!TextUtils.isEmpty(netPath)) {
								// View updates are posted with runOnUiThread whatever thread the
								// callback runs on.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										tvIdcard.setVisibility(View.VISIBLE);
										tvIdcard.setText(getString(R.string.upload_success_and_click_change));
										uploadedImages.put(R.id.iv_idcard, netPath);
										// The stored path alone is not enough: Next is enabled
										// only when canSubmit is true and all three photos are
										// stored.
										if (canSubmit && uploadedImages.size() == 3) {
											tvNext.setEnabled(true);
											tvNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
										}
									}
								});
							} else {
								// Same handling as showUploadError: the front entry is removed,
								// Next is greyed out and the label shows the error.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										CustomProgress.hideDialog();
										uploadedImages.remove(R.id.iv_idcard);
										tvNext.setEnabled(false);
										tvNext.setBackgroundResource(R.drawable.btn_next_gray);
										tvIdcard.setText(getString(R.string.upload_img_error));
									}
								});
							}
						}

						@Override
						public void accept(ImageResult needVerifyInfoResult) {
							onImageResult(needVerifyInfoResult);
						}
					}, new Consumer<Throwable>() {
						@Override
						public void accept(Throwable throwable) {
							showUploadError(R.id.iv_idcard, tvIdcard);
						}
					});
		}
		// Same flow as the front branch, but for the back photo view and its label.
		if (2 == tag) {
			tvIdcardBack.setVisibility(View.VISIBLE);
			tvIdcardBack.setText(getString(R.string.uploading));
			backUploadSubscription = RxService.createApi(ImageApi.class)
					.getOssPolicy(AppConfig.aliOssImgUrl + "certification/goods/personal")
					.compose(RxHelper.handleResult3())
					.subscribe(new Consumer<ImageResult>() {
						public void onImageResult(final ImageResult imageResult) {
							final String netPath = aliOssUtil.getAliOssInfo(AddCertifyInfoActivity.this, imageResult, file.getPath());
							if (!TextUtils.isEmpty(netPath)) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										tvIdcardBack.setVisibility(View.VISIBLE);
										tvIdcardBack.setText(getString(R.string.upload_success_and_click_change));
										uploadedImages.put(R.id.iv_idcard_back, netPath);
										if (canSubmit && uploadedImages.size() == 3) {
											tvNext.setEnabled(true);
											tvNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
										}
									}
								});
							} else {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										CustomProgress.hideDialog();
										uploadedImages.remove(R.id.iv_idcard_back);
										tvIdcardBack.setText(getString(R.string.upload_img_error));
										tvNext.setEnabled(false);
										tvNext.setBackgroundResource(R.drawable.btn_next_gray);
									}
								});
							}
						}

						@Override
						public void accept(ImageResult needVerifyInfoResult) {
							onImageResult(needVerifyInfoResult);
						}
					}, new Consumer<Throwable>() {
						@Override
						public void accept(Throwable throwable) {
							showUploadError(R.id.iv_idcard_back, tvIdcardBack);
						}
					});
		}
		// Same flow again for the hand-held photo view and its label.
		if (3 == tag) {
			tvIdcardhand.setVisibility(View.VISIBLE);
			tvIdcardhand.setText(getString(R.string.uploading));
			handUploadSubscription = RxService.createApi(ImageApi.class)
					.getOssPolicy(AppConfig.aliOssImgUrl + "certification/goods/personal")
					.compose(RxHelper.handleResult3())
					.subscribe(new Consumer<ImageResult>() {
						public void onImageResult(final ImageResult imageResult) {
							final String netPath = aliOssUtil.getAliOssInfo(AddCertifyInfoActivity.this, imageResult, file.getPath());
							if (!TextUtils.isEmpty(netPath)) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										tvIdcardhand.setVisibility(View.VISIBLE);
										tvIdcardhand.setText(getString(R.string.upload_success_and_click_change));
										uploadedImages.put(R.id.iv_idcardhand, netPath);
										if (canSubmit && uploadedImages.size() == 3) {
											tvNext.setEnabled(true);
											tvNext.setBackgroundResource(R.drawable.btn_next_yellow_enable);
										}
									}
								});
							} else {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										CustomProgress.hideDialog();
										uploadedImages.remove(R.id.iv_idcardhand);
										tvIdcardhand.setText(getString(R.string.upload_img_error));
										tvNext.setEnabled(false);
										tvNext.setBackgroundResource(R.drawable.btn_next_gray);
									}
								});
							}
						}

						@Override
						public void accept(ImageResult needVerifyInfoResult) {
							onImageResult(needVerifyInfoResult);
						}
					}, new Consumer<Throwable>() {
						@Override
						public void accept(Throwable throwable) {
							showUploadError(R.id.iv_idcardhand, tvIdcardhand);
						}
					});
		}
	}

	private void verifyIdCard(String idCard) {
		// Blocks repeat taps while the ID check is pending; both the success and the error
		// callback make Next clickable again.
		tvNext.setClickable(false);
		subscription = RxService.createApi(AuthApi.class).checkIdCardExists(idCard)
				.compose(RxHelper.handleResult2())
				.subscribe(new Consumer<BaseResult>() {
					public void onBaseResult(BaseResult baseResult) {
						tvNext.setClickable(true);
						// Only code "0000" continues to submission; any other code shows the
						// server message in a dialog and stays on this page.
						if ("0000".equals(baseResult.code)) {
							submitPersonInfo();
						} else {
							new CancelDialog(baseResult.msg, AddCertifyInfoActivity.this).show();
						}
					}

					@Override
					public void accept(BaseResult baseResult) {
						onBaseResult(baseResult);
					}
				}, new Consumer<Throwable>() {
					public void onError(Throwable throwable) {
						tvNext.setClickable(true);
						ToastUtil.showShortCenter(AddCertifyInfoActivity.this, "验证失败，请重试");
					}

					@Override
					public void accept(Throwable throwable) {
						onError(throwable);
					}
				});
	}

	/**
	 * 摄像机
	 *
	 * @param mOpenCameraType 摄像机标签 1 正面
	 */
	public void openCamera(int mOpenCameraType) {
		// The requestCamera code brings the captured file path back to onActivityResult in the
		// "img_url" extra.
		CameraActivity.start(this, requestCamera, mOpenCameraType);
	}

	private void compressAndUpload(final int tag) {
		try {
			// Files above 4, in the units FileUtils.getFileSize returns, are compressed first;
			// smaller files are uploaded as they are.
			double v = FileUtils.getFileSize(imageFile);
			if (v > 4) {
				Luban.with(this)
						.load(imageFile)
						.setCompressListener(new OnCompressListener() { //设置回调
							@Override
							public void onStart() {
							}

							@Override
							public void onSuccess(File file) {
								try {
									// If the compressed file is still above the limit, nothing is
									// uploaded and the user is asked to pick another picture.
									if (FileUtils.getFileSize(file) > 4) {
										ToastUtil.showShortCenter(AddCertifyInfoActivity.this, "图片太大，请重新选取");
									} else {
										uploadIdcardImage(file, tag);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}

							}

							@Override
							public void onError(Throwable e) {
								// If compression fails, the uncompressed file is uploaded instead.
								uploadIdcardImage(imageFile, tag);
							}
						}).launch();    //启动压缩
			} else {
				uploadIdcardImage(imageFile, tag);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initFirstAttention() {
		// Defaults to "1" when nothing is stored. In that state the ID number field is disabled
		// and greyed; because this runs on each onResume, the field is locked again after
		// returning from another screen.
		firstAttention = (String) SPUtils.get(this, "first_attention", "1");
		if ("1".equals(firstAttention)) {
			etIdcard.setClickable(false);
			etIdcard.setEnabled(false);
			etIdcard.setTextColor(getResources().getColor(R.color.color_cccccc));
		}
	}

	private void submitPersonInfo() {
		String id = (String) SPUtils.get(AddCertifyInfoActivity.this, "user_id", "");
		String keyPhone = (String) SPUtils.get(AddCertifyInfoActivity.this, "key_phone", "");
		// Reuses the params created by fillVerifiedInfo, which carry the server record id, when
		// they exist.
		if (attentionParams == null) attentionParams = new PersonAttentionParams();
		attentionParams.setUserId(id);
		attentionParams.setUserMobile(keyPhone);
		attentionParams.setAuthenticationType("1");
		attentionParams.setName(etName.getText().toString());
		// Spaces are removed from the ID number, but the name is sent as typed.
		attentionParams.setIdCard(etIdcard.getText().toString().replace(" ", ""));
		attentionParams.setFrontIdCardImage(uploadedImages.get(R.id.iv_idcard));
		attentionParams.setBackIdCardImage(uploadedImages.get(R.id.iv_idcard_back));
		attentionParams.setHandIdCardImage(uploadedImages.get(R.id.iv_idcardhand));
		attentionParams.setIdentificationMarkings(firstAttention);
		// The activity is registered as pending before PersonAttentionNameActivity starts with the
		// filled params.
		addPendingActivity(this);
		PersonAttentionNameActivity.start(this, attentionParams);
	}

	private void askPermissions() {
		// requestEach emits one Permission per requested name. A granted permission needs no
		// action; a denied one gets a toast, worded differently when the system will no longer
		// ask.
		subscription = new RxPermissions(this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
			public void onPermission(Permission permission) {
				if (permission.granted) {

				} else if (permission.shouldShowRequestPermissionRationale) {
					ToastUtil.showShortCenter(AddCertifyInfoActivity.this, permission.name + "未获取权限");
				} else {
					ToastUtil.showShortCenter(AddCertifyInfoActivity.this, permission.name +
							"未获取权限，不在询问");
				}
			}

			@Override
			public void accept(Permission permission) {
				onPermission(permission);
			}
		});
	}

	private void loadVerifyInfo() {
		String id = (String) SPUtils.get(AddCertifyInfoActivity.this, "user_id", "");
		// Fetches the server's record for the stored user id and prefills the form. Errors are
		// ignored, so the form simply stays empty.
		subscription = RxService.createApi(AuthApi.class)
				.getPersonInfo(id)
				.compose(RxHelper.handleResult())
				.subscribe(new Consumer<VerifyPersonInfoResult>() {
					public void onVerifyInfo(VerifyPersonInfoResult verifyPersonInfoResult) {
						fillVerifiedInfo(verifyPersonInfoResult);
					}

					@Override
					public void accept(VerifyPersonInfoResult verifyPersonInfoResult) {
						onVerifyInfo(verifyPersonInfoResult);
					}
				}, new Consumer<Throwable>() {
					public void onError(Throwable throwable) {
					}

					@Override
					public void accept(Throwable throwable) {
						onError(throwable);
					}
				});
	}

	private void openGallery() {
		// The chosen image comes back in onActivityResult under requestGallery.
		Intent intent = PhotoUtils.getIntentFromGallery();
		startActivityForResult(intent, requestGallery);
	}

	public void initView() {
		//先动态申请权限
		askPermissions();

		titleContext.setText(getString(R.string.certify_person));//设置标题文字
		initDialogs();//初始化dialog
		//设置下一步按钮监听
		ListenerUtil.personalListenter(tvNext, etName, etIdcard);
		etIdcard.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// count is the number of characters just inserted, so typing one character sets
				// the flag and pasting or deleting clears it.
				if (count == 1) {
					idcardInserting = true;
				} else {
					idcardInserting = false;
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (etIdcard != null) {
					// Turns a lowercase x into X. setText runs this watcher again, but the new
					// text has no lowercase x, so it stops: "11x" becomes "11X" with the cursor
					// moved to the end.
					if (s.toString().contains("x")) {
						etIdcard.setText(s.toString().toUpperCase());
						etIdcard.setSelection(etIdcard.getText().length());
					}
				}
			}
		});
	}

	public void initDialogs() {//初始化dialog
		// The back and hand-held dialogs share one listener; the front dialog has its own.
		photoDialog = new PhotoPickDialog(this, photoChoiceListener, 3);//选择图片对话框
		handPhotoDialog = new PhotoPickDialog(this, backHandPhotoChoiceListener, 4);
		backPhotoDialog = new PhotoPickDialog(this, backHandPhotoChoiceListener, 12);
		noticeDialog = new KindlyReminderDialog(this, noticeKnowListener, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or capture changes nothing, so the previous image and upload stay in
		// place.
		if (resultCode != RESULT_OK) return;
		switch (requestCode) {
			case requestGallery: // 图库照的
				if (data != null && data.getData() != null) {
					String filePath = BitmapUtil.uriToPath(data.getData(), this); // 返回了路径
					// Each picked picture is rotated by 90 degrees. When rotation yields no
					// bitmap, the unrotated file is used; otherwise the rotated bitmap is written
					// to a file, and that file is what gets uploaded.
					Bitmap mBitmap = BitmapUtil.rotateBitmap2(filePath, 90);
					if (mBitmap == null) {
						imageFile = new File(filePath);
					} else {
						imageFile = BitmapUtil.bitmapToFile(mBitmap, filePath);
					}
					// currentImageId holds exactly one view id, so at most one of these three
					// branches runs.
					if (currentImageId == R.id.iv_idcard) {//正面
						Glide.with(this).load(mBitmap).into(ivIdcard);
						saveImageAndUpload(data, 1);
					}
					if (currentImageId == R.id.iv_idcard_back) {//反面
						Glide.with(this).load(mBitmap).into(ivIdcardBack);
						saveImageAndUpload(data, 2);
					}
					if (currentImageId == R.id.iv_idcardhand) {//手持
						Glide.with(this).load(mBitmap).into(ivIdcardhand);
						saveImageAndUpload(data, 3);
					}
				} else {
					ToastUtil.showShortCenter(this, "照片选择失败");
				}
				break;
			case requestCamera: // 拍照的
				// The camera result must carry extras; requireNonNull throws when they are
				// missing.
				String imgUrl = Objects.requireNonNull(data.getExtras()).getString("img_url");
				Bitmap bitmap = BitmapUtil.rotateBitmap2(imgUrl, 90);
				if (bitmap == null) {
					imageFile = new File(imgUrl);
				} else {
					imageFile = BitmapUtil.bitmapToFile(bitmap, imgUrl);
				}
				if (currentImageId == R.id.iv_idcard) {//正面
					Glide.with(this).load(bitmap).into(ivIdcard);
					compressAndUpload(1);
				}
				if (currentImageId == R.id.iv_idcard_back) {//反面
					Glide.with(this).load(bitmap).into(ivIdcardBack);
					compressAndUpload(2);
				}
				if (currentImageId == R.id.iv_idcardhand) {//手持
					Glide.with(this).load(bitmap).into(ivIdcardhand);
					compressAndUpload(3);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onBackPressed() {
		hideKeyboard();
		// Leaving always goes through a confirmation; cancel keeps the user on the page.
		OperationDialog operationDialog = new OperationDialog(null, getString(R.string.back_not_save_info), this, null, null);
		operationDialog.setListener(new OperationDialog.OnOperationListener() {
			@Override
			public void cancel() {
			}

			@Override
			public void confirm() {
				// When firstAttention is "1", confirming opens HomeActivity instead of just
				// finishing this screen.
				if ("1".equals(firstAttention)) {
					HomeActivity.start(AddCertifyInfoActivity.this);
				} else finish();
			}
		});
		operationDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_certify_info);
		ButterKnife.bind(this);
		initView();
		// Runs after initView, so the views and dialogs exist before any prefill result arrives.
		loadVerifyInfo();//获取已填写的认证信息
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static map and cancels any pending requests so no callback updates this
		// destroyed activity.
		uploadedImages.clear();
		if (subscription != null) subscription.dispose();
		if (frontUploadSubscription != null) frontUploadSubscription.dispose();
		if (backUploadSubscription != null) backUploadSubscription.dispose();
		if (handUploadSubscription != null) handUploadSubscription.dispose();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume so the ID field follows the stored first_attention value.
		initFirstAttention();
	}

	@OnClick({R.id.title_back, R.id.iv_idcard, R.id.iv_idcard_back, R.id.iv_idcardhand,
			R.id.et_name, R.id.et_idcard, R.id.tv_next})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.title_back:
				onBackPressed();
				break;
			case R.id.iv_idcard:
				hideKeyboard();
				// Removing focus from both text fields while a photo dialog is shown keeps the
				// keyboard from reopening; tapping a field makes it focusable again.
				etIdcard.setFocusable(false);
				etName.setFocusable(false);
				currentImageId = R.id.iv_idcard;
				photoDialog.show();
				break;
			case R.id.iv_idcard_back://添加反面照

				hideKeyboard();
				etIdcard.setFocusable(false);
				etName.setFocusable(false);

				currentImageId = R.id.iv_idcard_back;
				backPhotoDialog.show();
				break;
			case R.id.iv_idcardhand://添加手持照
				hideKeyboard();
				etIdcard.setFocusable(false);
				etName.setFocusable(false);

				currentImageId = R.id.iv_idcardhand;
				handPhotoDialog.show();
				break;
			case R.id.et_name:
				etName.setFocusable(true);
				etName.setFocusableInTouchMode(true);
				etName.requestFocus();
				etName.findFocus();
				showKeyBoardDelayed(etName, AddCertifyInfoActivity.this);
				break;
			case R.id.et_idcard:

				etIdcard.setFocusable(true);
				etIdcard.setFocusableInTouchMode(true);
				etIdcard.requestFocus();
				etIdcard.findFocus();
				showKeyBoardDelayed(etIdcard, AddCertifyInfoActivity.this);
				break;
			case R.id.tv_next://下一步
				hideKeyboard();
				etIdcard.setFocusable(false);
				etName.setFocusable(false);
				String name = etName.getText().toString().replace(" ", "");
				int length = name.length();

				// The activity is registered as pending before validation, so this also happens
				// when a check below fails.
				addPendingActivity(this);

				// The ID number is checked first, with spaces removed; an empty field is also
				// rejected.
				if (!IDCheckUtil.IDCheck(etIdcard.getText().toString().replace(" ", "")) ||
						etIdcard.getText().toString().equals("")) {
					ToastUtil.showShortCenter(this, "请输入正确格式的身份证号码");
					return;
				}
				// The name, with spaces removed, must have 2 to 10 characters, for example "张 三"
				// counts as 2 and passes.
				if (length <= 1 || length >= 11) {
					nameLengthDialog = new CancelDialog(getString(R.string.notice),
							"用户名长度应为2到10个字符",
							AddCertifyInfoActivity.this, null);
					nameLengthDialog.show();
					return;
				}
				// The name must pass checkchineseandenglish and all three photos must be stored
				// before the server ID check runs; submission then happens in verifyIdCard's
				// success callback.
				if (StringUtils.checkchineseandenglish(name)) {
					if (uploadedImages.size() == 3) {
						verifyIdCard(etIdcard.getText().toString().replace(" ", ""));
					} else {
						ToastUtil.showShortCenter(this, "请上传三张图片");
					}
				} else {
					ToastUtil.showShortCenter(this, "用户名格式错误,请重新输入");
				}

				break;
			default:
				break;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// noticeState lets the reminder show only on the first window focus of this instance, and
		// the reminder's button then brings up the keyboard on the name field.
		if (noticeState == 1) {
			noticeDialog.show();
			noticeState = 2;
		}
	}
}
