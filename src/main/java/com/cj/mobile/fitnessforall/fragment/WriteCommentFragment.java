/*
 * Lets the user rate and comment on the reservation whose id and title arrive in the fragment
 * arguments, with an optional photo and an anonymous flag. The photo path works as a chain of
 * activity results. The gallery (request 2) and camera (request 1) results both go to a crop
 * (request 0), and the crop writes to the path chosen in createCropOutputUri. loadCroppedPhoto
 * then reads that file as a bitmap of at most 200×200 and swaps the upload placeholder for the
 * image. Submitting sends the rating as text, the input text, the Base64 photo and the "0"/"1"
 * anonymous flag. commentHandler closes the screen with RESULT_OK when the reply's data is 1.
 */
package com.cj.mobile.fitnessforall.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.base.BaseFragment;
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
 * 提交评论
 * 
 */
public class WriteCommentFragment extends BaseFragment {

	@Bind(R.id.imgvi_back)
	ImageView imgviBack;

	@Bind(R.id.title_tevi)
	TextView titleTevi;

	/** 匿名 */
	@Bind(R.id.txvi_writecomment_isanonymous)
	TextView txviIsAnonymous;

	/** 异常layout */
	@Bind(R.id.error_layout)
	EmptyLayout mErrorLayout;

	/** 评分 */
	@Bind(R.id.raba_commentinfo_description)
	RatingBar rabaCommentinfoDescription;

	/** 评论内容 */
	@Bind(R.id.edit_writecomment_input)
	EditText editWritecommentInput;

	/** 图片 */
	@Bind(R.id.imgvi_assocsettledactivity_photo)
	ImageView imgviAssocsettledactivityPhoto;

	/** 上传图片 */
	@Bind(R.id.view_assocsettledactivity_mtzp_update)
	LinearLayout viewAssocsettledactivityMtzpUpdate;

	/** 提交 */
	@Bind(R.id.btn_writecomment_submit)
	Button btnWritecommentSubmit;

	
	/**
	 * Set in createCropOutputUri before the crop starts. It is read by loadCroppedPhoto and by the
	 * delete confirmation, which resets it to "".
	 */
	private String cropImagePath;
	
	/**
	 * Set just before the camera is launched; the request 1 result crops this URI rather than
	 * anything from the returned intent.
	 */
	private Uri cameraImageUri;
	
	/**
	 * Used both as the crop output width and height and as the bounds for loading the thumbnail.
	 */
	private static final int IMAGE_SIZE = 200;// 图片大小
	/**
	 * Computed once when the class is loaded, from the external storage root at that moment.
	 */
	private static final String PORTRAIT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/FitnessForAll/Portrait/";// 头像目录
	
	private String reserveId = "";
	
	/**
	 * Null means no photo is attached. It is replaced after each crop and cleared when the photo
	 * is deleted.
	 */
	Bitmap photo = null;
	/**
	 * Holds "0" or "1"; toggled in onClick and sent to the server as is.
	 */
	private String anonymous = "0";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Binding must come before initViews and initData, since both use the bound fields.
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_write_comment, container, false);
		ButterKnife.bind(this, root);
		initViews(root);
		initData();
		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@Override
	public void initViews(View view) {
		// A retry reruns initData, which re-reads the arguments and resets the rating to 3.
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initData();
			}
		});
	}

	@Override
	public void initData() {
		Bundle bundle = getArguments();
		// The arguments must be present; a missing "reserveid" leaves reserveId null.
		reserveId = bundle.getString("reserveid");
		titleTevi.setText(bundle.getString("title"));
		rabaCommentinfoDescription.setRating(3f);
	}

	
	@Override
	@OnClick({ R.id.imgvi_back, R.id.txvi_writecomment_isanonymous, R.id.btn_writecomment_submit, R.id.imgvi_assocsettledactivity_photo,
			R.id.view_assocsettledactivity_mtzp_update })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_writecomment_submit:
			submitComment();
			break;
		case R.id.txvi_writecomment_isanonymous:
			// The selected state of the label mirrors the flag, so the two stay in step on every
			// tap.
			if (anonymous.equals("0")) {
				anonymous = "1";
				txviIsAnonymous.setSelected(true);
			} else {
				anonymous = "0";
				txviIsAnonymous.setSelected(false);
			}
			break;
		case R.id.imgvi_back:
			// Finishes the whole hosting activity, not just this fragment.
			getActivity().finish();
			break;
		case R.id.view_assocsettledactivity_mtzp_update:
			showPictureChooser();
			break;
		case R.id.imgvi_assocsettledactivity_photo:
			// Tapping the shown photo asks for confirmation. Confirming deletes the cropped file,
			// clears the path and bitmap, and brings back the upload placeholder.
			DialogUtil.createHtmlConfirmDialog(getActivity(), "确定要删除照片？", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					new File(cropImagePath).delete();
					cropImagePath = "";
					photo = null;
					viewAssocsettledactivityMtzpUpdate.setVisibility(View.VISIBLE);
					imgviAssocsettledactivityPhoto.setVisibility(View.GONE);
				}
			}).show();

			break;
		default:
			break;
		}
	}

	
	private void submitComment() {
		// Without a login, nothing is sent; the login screen is opened instead.
		if (!AppContext.getInstance().isLogin()) {
			AppContext.showToast(R.string.unlogin);
			AuthUtils.showLoginActivity(getActivity());
			return;
		}
		// The wait dialog is closed in commentHandler.onFinish, which runs after either outcome.
		showWaitDialog(R.string.comm_exe);
		String image = AppUtils.bitmapToBase64(photo);
		// The rating is turned into text by concatenation, so 3f is sent as "3.0" and 3.5f as
		// "3.5".
		ApiClient.publishComment(reserveId, rabaCommentinfoDescription.getRating()+"",UiUtils.getEditText(editWritecommentInput), image,anonymous, commentHandler);
	}

	private void showPictureChooser() {
		DialogUtil
				.createListDialog(getActivity(), "选择图片", getResources().getStringArray(R.array.choose_picture),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// which is the tapped position in R.array.choose_picture: 0 opens
								// the gallery and 1 opens the camera.
								onPictureSourceChosen(which);
							}
						}).show();
	}

	/**
	 * call back after chooses which picture to upload
	 * 
	 * @param code
	 */
	private void onPictureSourceChosen(int code) {
		switch (code) {
		case 0:
			pickFromGallery();
			break;
		case 1:
			takePhoto();
			break;
		default:
			break;
		}
	}

	private void pickFromGallery() {
		// Below KitKat, ACTION_GET_CONTENT is used; from KitKat on, ACTION_PICK on external
		// images. Both use request code 2, whose result URI is cropped in onActivityResult.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
		}
	}

	private void takePhoto() {
		String dir = "";
		// 判断sd是否可用
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// 创建目录
			dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/FitnessForAll/Camera/";
			File file = new File(dir);
			if (!file.exists()) {
				file.mkdirs();
			}
		}
		if (StringUtil.isEmpty(dir)) {
			AppContext.showToastShort("无法保存照片，请检查SD卡是否挂载");
			return;
		}
		// 照片命名
		String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		String fileName = "osc_" + timeStamp + ".jpg";
		// 拍照保存的路径
		cameraImageUri = Uri.fromFile(new File(dir, fileName));
		// 拍照跳转
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT set, the camera writes the full image to the file at cameraImageUri.
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
		startActivityForResult(cameraIntent, 1);
	}

	/**
	 * Returns null after a toast when storage is not mounted. Otherwise it resolves the source
	 * path (falling back to a query through the activity), keeps its extension with "jpg" as the
	 * default, and records the new path in cropImagePath. For example, a source ending in ".png"
	 * gives "osc_crop_<timestamp>.png" under PORTRAIT_DIR.
	 */
	private Uri createCropOutputUri(Uri source) {
		Uri outputUri = null;

		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// 照片命名
			// 裁剪头像的绝对路径
			File path = new File(PORTRAIT_DIR);

			if (!path.exists()) {
				path.mkdirs();
			}
			String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

			String sourcePath = ImageUtil.getPathFromUri(source);
			if (StringUtil.isEmpty(sourcePath)) {
				sourcePath = ImageUtil.queryImagePath(getActivity(), source);
			}
			String suffixType = FileUtil.getFileExtension(sourcePath);

			if (StringUtil.isEmpty(suffixType)) {
				suffixType = "jpg";
			}
			String fileName = "osc_crop_" + timeStamp + "." + suffixType;

			// 裁剪头像的绝对路径
			cropImagePath = PORTRAIT_DIR + fileName;
			outputUri = Uri.fromFile(new File(cropImagePath));
		} else {
			AppContext.showToast("无法保存上传的头像，请检查SD卡是否挂载");
		}

		return outputUri;
	}

	private void cropImage(Uri uri) {
		// Asks a crop activity for a square 1:1 crop scaled to IMAGE_SIZE on each side. The result
		// comes back under request code 0.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, createCropOutputUri(uri));

		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1); // 裁剪框比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", IMAGE_SIZE); // 输出图片大小
		intent.putExtra("outputY", IMAGE_SIZE);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		startActivityForResult(intent, 0);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK, such as a cancel, is ignored and leaves any earlier
		// photo in place.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1: // 当选择拍照时调用
				cropImage(cameraImageUri);
				break;
			case 0: // 当图片裁剪完成时调用
				loadCroppedPhoto();
				break;
			case 2: // 当选择从本地获取图片时
				// For the gallery, the picked image's URI comes from the returned intent.
				cropImage(data.getData());
				break;
			}
		}
	}

	private void loadCroppedPhoto() {
		// The file written by the crop is loaded as a thumbnail bounded by IMAGE_SIZE.
		if (!StringUtil.isBlank(cropImagePath)) {
			photo = ImageUtil.loadImageThumbnail(cropImagePath, IMAGE_SIZE, IMAGE_SIZE);
		} else {
			AppContext.showToast("图像不存在，上传失败");
		}
		// The placeholder is swapped for the image only while a bitmap is held.
		if (photo != null) {
			viewAssocsettledactivityMtzpUpdate.setVisibility(View.GONE);
			imgviAssocsettledactivityPhoto.setVisibility(View.VISIBLE);
			imgviAssocsettledactivityPhoto.setImageBitmap(photo);
		}
	}
	
	private AsyncHttpResponseHandler commentHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
			try {
				// The reply is decoded as UTF-8 and parsed as JsonMsgOut. A non-empty errorinfo
				// shows only its first error message.
				JsonMsgOut resultBean = JsonUtil.fromJsonClass(new String(responseBytes, "UTF-8"), JsonMsgOut.class);
				if (StringUtil.isNotEmpty(resultBean.errorinfo)) {
					AppContext.showToastShort(resultBean.errorinfo.get(0).getErrormessage());
				} else {
					// data is read as a Double. A value of 1 shows success and finishes the
					// activity with RESULT_OK; any other value shows nothing and leaves the screen
					// open.
					if ((Double) resultBean.data == 1) {
						AppContext.showToastShort("评论成功");
						if (getActivity() == null) return; // the page was left (or rebuilt) before the reply came
						getActivity().setResult(Activity.RESULT_OK);
						getActivity().finish();
					}
				}
			} catch (UnsupportedEncodingException e) {
				// Only the UTF-8 decoding failure is caught here.
				AppContext.showToastShort("评论失败");
			}
		}

		@Override
		public void onFailure(int errorNo, Header[] headers, byte[] responseBytes, Throwable arg3) {
			// The toast appends the status code to the network error text.
			AppContext.showToast("网络出错" + errorNo);
		}

		@Override
		public void onFinish() {
			// Runs after both success and failure, closing the wait dialog opened in
			// submitComment.
			super.onFinish();
			hideWaitDialog();
		}

	};

}
