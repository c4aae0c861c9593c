/*
 * Collects a user's application to join an association and posts it, with an optional square
 * photo, through ApiClient.joinAssociation. initData reads the association id and name from the
 * launching intent, and initViews titles the screen from that name. Tapping the upload area opens
 * a chooser. The gallery or camera result is sent to the system crop activity, whose output path
 * is kept in portraitPath. The decoded crop is kept in portraitBitmap, which submitJoinRequest
 * later Base64-encodes. cameraImageUri, portraitPath and portraitBitmap carry this state between
 * onActivityResult calls.
 */
package com.cj.mobile.fitnessforall.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.AppCompatEditText;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.base.BaseActivity;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.util.AppUtils;
import com.cj.mobile.fitnessforall.util.AuthUtils;
import com.cj.mobile.fitnessforall.util.DialogUtil;
import com.cj.mobile.fitnessforall.util.FileUtil;
import com.cj.mobile.fitnessforall.util.ImageUtil;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.cj.mobile.fitnessforall.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 社团申请加入页
 */
public class JoinAssociationActivity extends BaseActivity
{
	/**
	 * Request codes must stay distinct from each other and from the literal 2 used for gallery
	 * picks, since onActivityResult dispatches on them.
	 */
	public final static int REQUEST_CROP = 0x00;
	/** 请求相机code */
	public final static int REQUEST_CAMERA = 0x01;
	/** 剪切图片后的大小 */
	private final static int CROP_SIZE = 200;

	/* 裁剪后图像保存目录 */
	private static final String PORTRAIT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/FitnessForAll/Portrait/";

	@Bind(R.id.title_tevi)							TextView txviTitle;//标题

	@Bind(R.id.ragr_assocjoin_rdio)					RadioGroup rdioGroup;//性别选择组

	@Bind(R.id.edit_assocjoinactivity_name)			AppCompatEditText editAssocjoinactivityName;//姓名
	@Bind(R.id.edit_assocjoinactivity_mz)			AppCompatEditText editAssocjoinactivityMz;//民族
	@Bind(R.id.edit_assocjoinactivity_card)			AppCompatEditText editAssocjoinactivityCard;//证件号
	@Bind(R.id.edit_assocjoinactivity_phone)		AppCompatEditText editAssocjoinactivityPhone;//联系电话
	@Bind(R.id.edit_assocjoinactivity_email)		AppCompatEditText editAssocjoinactivityEmail;//联系邮箱
	@Bind(R.id.edit_assocjoinactivity_tc)			AppCompatEditText editAssocjoinactivityTc;//特长

	@Bind(R.id.imgvi_assocjoinactivity_photo)		ImageView imgviAssocjoinactivityPhoto;//证件照

	@Bind(R.id.view_assocjoinactivity_mtzp_update)	LinearLayout viewAssocjoinactivityMtzpUpdate;//上传照片

	@Bind(R.id.btn_assocjoin_submit)				Button btnAssocjoinSubmit;//提交申请

	@Bind(R.id.error_layout)						EmptyLayout errorLayout;//错误提示

	@Bind(R.id.tv_assocjoin_tishi)					TextView tishi;//证件照info

	private Uri cameraImageUri;//相机的图像uri

	/**
	 * Set by createCropOutputUri before cropping starts; loadCroppedPhoto reads it back, and
	 * deleting the photo resets it to empty.
	 */
	private String portraitPath;
	String assocId = "";
	String assocName = "";

	/**
	 * Null until a crop has loaded; submission encodes whatever is here, so a null means no photo.
	 */
	Bitmap portraitBitmap = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_assoc_join_add;
	}

	@Override
	protected boolean isSwipeBackEnabled()
	{
		return false;
	}

	@Override
	protected boolean isLoginRequired()
	{
		return false;
	}

	@Override 
	public void initData()
	{
		// Missing extras leave both values as empty strings, so the title then reads only "申请加入".
		Bundle bdle = getIntent().getExtras();
		if (bdle != null)
		{
			assocId = bdle.getString("associd", "");
			assocName = bdle.getString("assocname", "");
		}
	}

	/**
	 * 初始化布局控件
	 */
	@Override
	public void initViews()
	{
		Log.d("ZHANGSAN", String.valueOf(assocName));
		txviTitle.setText("申请加入" + assocName);
		// Only this exact association name asks for a photo of the instructor certificate; any
		// other name asks for a photo of the ID card.
		if ("社会体育指导员协会".equals(assocName))
			tishi.setText("上传手持指导员证书照片");
		else
			tishi.setText("上传手持身份证照片");
	}

	@OnClick({R.id.btn_assocjoin_submit, R.id.imgvi_assocjoinactivity_photo, R.id.view_assocjoinactivity_mtzp_update, R.id.imgvi_back})
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_assocjoin_submit:
				submitJoinRequest();
				break;
			case R.id.imgvi_assocjoinactivity_photo://点击照片时询问是否删除
				DialogUtil.createConfirmDialog(this, "确定要删除照片？", new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Removes the cropped file on disk and resets the in-memory state, then
						// swaps the upload area back in place of the preview.
						new File(portraitPath).delete();
						portraitPath = "";
						portraitBitmap = null;
						viewAssocjoinactivityMtzpUpdate.setVisibility(View.VISIBLE);
						imgviAssocjoinactivityPhoto.setVisibility(View.GONE);
					}
				}).show();
				break;
			case R.id.view_assocjoinactivity_mtzp_update:
				showPhotoPicker();
				break;
			case R.id.imgvi_back:
				onBackPressed();
				break;
		}
	}

	/**
	 * 提交审核
	 */
	private void submitJoinRequest()
	{
		// A logged-out user is sent to login without validation; a logged-in user who taps again
		// must pass validation before anything is sent.
		if (!AppContext.getInstance().isLogin())
		{
			AppContext.showToast(R.string.unlogin);
			AuthUtils.showLoginActivity(this);
		}
		else
		{
			if(!validateInput())
			{
				return;
			}
			//申请中
			showWaitDialog(R.string.comm_exe);

			//性别
			String sex = "";
			// Any checked id other than the male button, including no selection (-1), is sent as
			// "2".
			if(rdioGroup.getCheckedRadioButtonId() == R.id.rdio_assocjoin_male){
				sex = "1";
			}else{
				sex = "2";
			}
			ApiClient.joinAssociation(assocId, sex, UiUtils.getEditText(editAssocjoinactivityPhone), UiUtils.getEditText(editAssocjoinactivityEmail),
					UiUtils.getEditText(editAssocjoinactivityName), UiUtils.getEditText(editAssocjoinactivityMz), UiUtils.getEditText(editAssocjoinactivityTc),
					AppUtils.bitmapToBase64(portraitBitmap), UiUtils.getEditText(editAssocjoinactivityCard), joinHandler);
		}
	}

	/**
	 * 上传返回结果
	 */
	private AsyncHttpResponseHandler joinHandler = new AsyncHttpResponseHandler()
	{
		// Decodes the body as UTF-8 JSON. A non-empty errorinfo shows only its first message.
		// Otherwise a data value of 1 is the success case and closes the screen with RESULT_OK.
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] bytes)
		{
			try{
				String str = new String(bytes, "UTF-8");
				JsonMsgOut out = JsonUtil.fromJsonClass(str, JsonMsgOut.class);
				if (StringUtil.isNotEmpty(out.errorinfo))
					AppContext.showToastShort(out.errorinfo.get(0).getErrormessage());
				else if ((Double) out.data == 1)//成功返回
				{
					AppContext.showToastShort("申请已提交，请等待审核！");
					setResult(RESULT_OK);
					finish();
				}
			} catch (UnsupportedEncodingException ex) {
				AppContext.showToastShort("申请失败");
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable)
		{
			AppContext.showToast("网络出错"+statusCode);
		}

		@Override
		public void onFinish()
		{
			// Runs after either outcome, so the wait dialog shown before the request is always
			// dismissed.
			super.onFinish();
			hideWaitDialog();
		}
	};

	/**
	 * 用于验证输入
	 * @return
	 */
	private boolean validateInput()
	{
		// Only name and phone are required. The name is checked first, so only the first empty
		// field gets the error and the focus.
		if(editAssocjoinactivityName.length() == 0){
			editAssocjoinactivityName.setError("请输入姓名");
			editAssocjoinactivityName.requestFocus();
			return false;
		}
		else if(editAssocjoinactivityPhone.length() == 0){
			editAssocjoinactivityPhone.setError("请输入联系方式");
			editAssocjoinactivityPhone.requestFocus();
			return false;
		}
		return true;
	}

	/**
	 * 显示选择头像Dialog
	 */
	private void showPhotoPicker()
	{
		DialogUtil.createListDialog(this, "选择图片",
				this.getResources().getStringArray(R.array.choose_picture), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						onPhotoOptionSelected(which);
					}
				}).show();
	}

	/**
	 * 选择上传头像方式
	 *
	 * @param index
	 */
	private void onPhotoOptionSelected(int index) {
		switch (index) {
			case 0:
				pickImageFromGallery();
				break;
			// 拍照
			case 1:
				takePhoto();
				break;
		}
	}

	/**
	 * 从相册获取头像
	 */
	private void pickImageFromGallery() {
		// Below KitKat ACTION_GET_CONTENT is used; from KitKat on, ACTION_PICK on the external
		// images table is used. Both use request code 2.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(
					Intent.createChooser(intent, "选择图片"), 2);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			this.startActivityForResult(
					Intent.createChooser(intent, "选择图片"), 2);
		}
	}

	/**
	 * 拍照获取图片
	 */
	private void takePhoto() {
		String storageState = Environment.getExternalStorageState();
		String savePath = "";
		// savePath stays empty unless storage is mounted, and that empty path is what triggers the
		// toast and the early return below.
		if (storageState.equals(Environment.MEDIA_MOUNTED)) {
			savePath = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/FitnessForAll/Camera/";
			File savedir = new File(savePath);
			if (!savedir.exists()) {
				savedir.mkdirs();
			}
		}
		// 没有挂载SD卡，无法保存文件
		if (StringUtil.isEmpty(savePath)) {
			AppContext.showToastShort("无法保存照片，请检查SD卡是否挂载");
			return;
		}
		// The name carries a 14-digit timestamp to the second, so two shots within one second
		// would target the same file.
		String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
				.format(new Date());
		String fileName = "osc_" + timeStamp + ".jpg";// 照片命名
		File out = new File(savePath, fileName);
		Uri uri = Uri.fromFile(out);
		// The camera writes to this file rather than returning it, so the uri is kept for
		// onActivityResult to crop.
		cameraImageUri = uri;
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	/**
	 * 裁剪图片
	 *
	 * @param uri
	 */
	private void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				createCropOutputUri(uri));
		intent.putExtra("crop", "true");
		// A 1:1 aspect with outputX and outputY of CROP_SIZE asks for a 200 by 200 square, scaled
		// up if the source is smaller.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", CROP_SIZE);
		intent.putExtra("outputY", CROP_SIZE);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		startActivityForResult(intent, REQUEST_CROP);
	}

	/**
	 * 创建裁剪后图片uri
	 *
	 * @param uri
	 * @return
	 */
	private Uri createCropOutputUri(Uri uri) {
		// Returns null, after a toast, when external storage is not mounted; portraitPath is then
		// left unchanged.
		Uri outputUri = null;
		String storageState = Environment.getExternalStorageState();
		if (storageState.equals(Environment.MEDIA_MOUNTED)) {
			File saveDir = new File(PORTRAIT_DIR);
			if (!saveDir.exists()) {
				saveDir.mkdirs();
			}
			String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
					.format(new Date());
			String path = ImageUtil.getPathFromUri(uri);
			String suffix;
			// The extension comes from the uri's file path, else from a content query, else
			// defaults to "jpg"; for example a picked "a.png" yields "osc_crop_<timestamp>.png".
			if (StringUtil.isEmpty(path)) {
				suffix = FileUtil.getFileExtension(ImageUtil.queryImagePath(this,
						uri));
			} else {
				suffix = FileUtil.getFileExtension(path);
			}
			if (StringUtil.isEmpty(suffix)) {
				suffix = "jpg";
			}
			String cropFileName = "osc_crop_" + timeStamp + "." + suffix;// 照片命名
			portraitPath = PORTRAIT_DIR + cropFileName;
			File out = new File(portraitPath);
			outputUri = Uri.fromFile(out);
		} else {
			AppContext.showToast("无法保存上传的头像，请检查SD卡是否挂载");
		}
		return outputUri;
	}

	/**
	 * 加载裁剪后的图片
	 */
	private void loadCroppedPhoto() {
		// Decodes a thumbnail bounded by CROP_SIZE on each side. A blank path leaves any earlier
		// bitmap in place.
		if (!StringUtil.isBlank(portraitPath)) {
			portraitBitmap = ImageUtil.loadImageThumbnail(portraitPath, CROP_SIZE,
					CROP_SIZE);
		} else {
			AppContext.showToast("图像不存在，上传失败");
		}
		// The preview is shown only if decoding produced a bitmap; otherwise the upload area stays
		// visible.
		if (portraitBitmap != null) {
			viewAssocjoinactivityMtzpUpdate.setVisibility(View.GONE);
			imgviAssocjoinactivityPhoto.setVisibility(View.VISIBLE);
			imgviAssocjoinactivityPhoto.setImageBitmap(portraitBitmap);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, so backing out of the camera, gallery or crop
		// leaves the current photo as it was.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CROP) {
				loadCroppedPhoto();
			} else if (requestCode == REQUEST_CAMERA) {
				// The camera returns no data because EXTRA_OUTPUT was set, so the uri saved in
				// takePhoto is cropped instead.
				cropImage(cameraImageUri);
			} else if (requestCode == 2) {
				// 相册选图返回
				cropImage(data.getData());
			}
		}
	}
}
