/*
 * Collects an association's sign-up details, a cropped ID photo and a region choice, checks them,
 * and posts them to the server. Taps arrive in onClick. The upload area opens a gallery or camera
 * chooser, and its result passes through onActivityResult into a crop request. The crop writes to
 * a file that createCropOutputUri names in advance in photoPath, and that file is then loaded into
 * photoBitmap for preview. The region field opens a CitySelectPopup, which reports back through
 * itemPickerHandler and sets selectedItem. submit checks login and validateInput, then sends the
 * form with the photo as Base64, and submitHandler reads the reply and closes the screen on
 * acceptance.
 */
package com.cj.mobile.fitnessforall.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.base.BaseActivity;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.util.AuthUtils;
import com.cj.mobile.fitnessforall.util.AppUtils;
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

public class AssociationSettledActivity extends BaseActivity {
    /**
     * The crop result uses 0, the camera uses 1, and the gallery uses REQUEST_CROP + 2 = 2, so all
     * three results can be told apart in onActivityResult.
     */
    public static final int REQUEST_CROP = 0;
    public static final int REQUEST_CAMERA = 1;
    /**
     * Used both as the crop output width and height in pixels and as the bounds of the preview
     * thumbnail.
     */
    private static final int CROP_SIZE = 200;
    /**
     * Computed once when the class loads, from the external storage root at that moment.
     */
    private static final String portraitDirectory =
            Environment.getExternalStorageDirectory().getAbsolutePath() +
                    "/FitnessForAll/Portrait/";
    @Bind(R.id.title_tevi)
    TextView txviTitle;
    @Bind(R.id.edit_assocsettledactivity_assocname)
    EditText editAssocsettledactivityAssocname;
    @Bind(R.id.edit_assocsettledactivity_assocnum)
    EditText editAssocsettledactivityAssocnum;
    @Bind(R.id.edit_assocsettledactivity_assocdis)
    EditText editAssocsettledactivityAssocdis;
    @Bind(R.id.edit_assocsettledactivity_username)
    EditText editAssocsettledactivityUsername;
    @Bind(R.id.edit_assocsettledactivity_assocxz)
    EditText editAssocsettledactivityAssocxz;
    @Bind(R.id.edit_assocsettledactivity_card)
    EditText editAssocsettledactivityCard;
    @Bind(R.id.edit_assocsettledactivity_assocphone)
    EditText editAssocsettledactivityAssocphone;
    @Bind(R.id.edit_assocsettledactivity_assocemail)
    EditText editAssocsettledactivityAssocemail;
    @Bind(R.id.imgvi_assocsettledactivity_photo)
    ImageView imgviAssocsettledactivityPhoto;
    @Bind(R.id.view_assocsettledactivity_mtzp_update)
    LinearLayout viewAssocsettledactivityMtzpUpdate;
    @Bind(R.id.btn_assocsettled_submit)
    Button btnAssocsettledSubmit;
    @Bind(R.id.error_layout)
    EmptyLayout errorLayout;
    /**
     * Set by openCamera before the camera starts. onActivityResult reads it back for
     * REQUEST_CAMERA because the camera writes to this file rather than returning its location.
     */
    private Uri cameraUri;
    /**
     * Path of the cropped photo file. createCropOutputUri sets it before the crop runs, and deleting
     * the photo resets it to "". validateInput accepts the form only when the file exists.
     */
    private String photoPath;
    /**
     * Filled by showCroppedPhoto and encoded to Base64 in submit.
     */
    Bitmap photoBitmap = null;
    /**
     * Region index from the popup's "item" value, 0 until a choice is made. It is passed back to
     * the popup and sent as-is with the form.
     */
    int selectedItem = 0;
    /**
     * Receives the reply to the submit request. onFinish closes the wait dialog that submit
     * opened.
     */
    private AsyncHttpResponseHandler submitHandler = new AsyncHttpResponseHandler() {
        /**
         * Fired when a request returns successfully
         *
         * @param statusCode   the status code of the response
         * @param headers      return headers, if any
         * @param responseBody the body of the HTTP response from the server
         */
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                // The body is decoded as UTF-8 before JSON parsing, and that encoding name is the
                // only source of the caught exception.
                String json = new String(responseBody, "UTF-8");
                JsonMsgOut out = JsonUtil.fromJsonClass(json, JsonMsgOut.class);
                // When the server reports errors, only the first message is shown and the screen
                // stays open.
                if (StringUtil.hasError(out.errorinfo)) {
                    AppContext.showToastShort(out.errorinfo.get(0).getErrormessage());
                } else {
                    // Only a data value of exactly 1 counts as accepted. Any other number leaves
                    // the screen open without a message.
                    if (((Double) out.data).doubleValue() == 1d) {
                        AppContext.showToastShort("申请已提交，请等待审核！");
                        // RESULT_OK tells the calling screen the application was sent before this
                        // one finishes.
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            } catch (UnsupportedEncodingException e) {
                AppContext.showToastShort("申请入驻失败");
            }
        }

        /**
         * Fired when a request fails
         *
         * @param statusCode   the status code of the response
         * @param headers      return headers, if any
         * @param responseBody the response body, if any
         * @param error        the underlying cause of the failure
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // The HTTP status code is appended to the message, for example 500 for a server error.
            AppContext.showToast("网络出错" + statusCode);
        }

        /**
         * Fired in all cases when the request is finished, after both success and failure
         */
        @Override
        public void onFinish() {
            // Runs after both success and failure, so the wait dialog always closes.
            super.onFinish();
            hideWaitDialog();
        }
    };

    /**
     * 布局文件ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_assoc_settled;
    }

    @Override
    protected boolean isTranslucentEnabled() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

    }

    /**
     * 初始化标题栏
     */
    @Override
    public void initTitleBar() {
        txviTitle.setText(R.string.tips_assocsettledactivity_title);
    }

    /**
     * Every bound click lands here and is dispatched by view id. Ids with no case are ignored.
     */
    @Override
    @OnClick({R.id.btn_assocsettled_submit, R.id.edit_assocsettledactivity_assocxz, R.id.imgvi_back, R.id.imgvi_assocsettledactivity_photo, R.id.view_assocsettledactivity_mtzp_update, R.id.error_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgvi_back:
                onBackPressed();
                break;
            case R.id.btn_assocsettled_submit:
                submit();
                break;
            case R.id.view_assocsettledactivity_mtzp_update:
                showPhotoChooser();
                break;
            case R.id.imgvi_assocsettledactivity_photo:
                // Tapping the shown photo asks for confirmation. On confirm it deletes the cropped
                // file, clears photoPath so validateInput rejects the form again, and swaps the
                // preview back to the upload area.
                DialogUtil.createHtmlConfirmDialog(AssociationSettledActivity.this, "确定要删除照片？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        File file = new File(photoPath);
                        file.delete();
                        photoPath = "";
                        viewAssocsettledactivityMtzpUpdate.setVisibility(View.VISIBLE);
                        imgviAssocsettledactivityPhoto.setVisibility(View.GONE);
                    }
                }).show();
                break;
            case R.id.edit_assocsettledactivity_assocxz:
                // The popup is anchored under the tapped field, offset 2 pixels down, and gets the
                // current selectedItem and the handler that receives the choice.
                CitySelectPopup citySelectPopup = new CitySelectPopup(AssociationSettledActivity.this, selectedItem, itemPickerHandler);
                citySelectPopup.showAsDropDown(v, 0, 2);
        }
    }

    /**
     * Handles the popup's choice. The message bundle carries the index under "item" and the
     * display text under "name".
     */
    private Handler itemPickerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            selectedItem = bundle.getInt("item");
            editAssocsettledactivityAssocxz.setText(""+bundle.getString("name"));
        }
    };

    /**
     * Nothing is sent unless the user is logged in and every check in validateInput passes. The
     * wait dialog is shown only after both pass, so submitHandler is the only place that closes
     * it.
     */
    private void submit() {
        if (!AppContext.getInstance().isLogin()) {
            AppContext.showToast(R.string.unlogin);
            AuthUtils.showLoginActivity(this);
            return;
        }
        if (!validateInput()) return;
        showWaitDialog(R.string.comm_exe);
        // Encodes the bitmap loaded by showCroppedPhoto. validateInput only checks that the file
        // at photoPath exists.
        String base64 = AppUtils.bitmapToBase64(photoBitmap);
        // The email field is sent without any check, so it may be empty.
        ApiClient.submitAssociation(UiUtils.getEditText(editAssocsettledactivityAssocname),
                UiUtils.getEditText(editAssocsettledactivityAssocnum),
                UiUtils.getEditText(editAssocsettledactivityAssocphone),
                UiUtils.getEditText(editAssocsettledactivityAssocemail),
                UiUtils.getEditText(editAssocsettledactivityUsername),
                UiUtils.getEditText(editAssocsettledactivityAssocdis),
                selectedItem,
                base64,
                UiUtils.getEditText(editAssocsettledactivityCard),
                submitHandler);

    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing the error on that
     * field and focusing it. For example, if the name is filled and the member count is empty,
     * only the count is flagged and later fields are not checked.
     */
    private boolean validateInput() {
        boolean result = false;
        if (editAssocsettledactivityAssocname.length() == 0) {
            editAssocsettledactivityAssocname.setError("请输入协会名称");
            editAssocsettledactivityAssocname.requestFocus();
        } else if (editAssocsettledactivityAssocnum.length() == 0) {
            editAssocsettledactivityAssocnum.setError("请输入协会人数");
            editAssocsettledactivityAssocnum.requestFocus();
        }
        // 协会介绍
        else if (editAssocsettledactivityAssocdis.length() == 0) {
            editAssocsettledactivityAssocdis.setError("请输入协会介绍");
            editAssocsettledactivityAssocdis.requestFocus();
        }
        // 协会介绍长度
        else if (editAssocsettledactivityAssocdis.length() < 50) {
            editAssocsettledactivityAssocdis.setError("协会介绍长度50-100字");
            editAssocsettledactivityAssocdis.requestFocus();
        }
        // 负责人姓名
        else if (editAssocsettledactivityUsername.length() == 0) {
            editAssocsettledactivityUsername.setError("请输入协会负责人姓名");
            editAssocsettledactivityUsername.requestFocus();
        }
        // 负责人电话
        else if (editAssocsettledactivityAssocphone.length() == 0) {
            editAssocsettledactivityAssocphone.setError("请输入负责人手机号或协会电话");
            editAssocsettledactivityAssocphone.requestFocus();
        }
        // 负责人身份证号
        else if (editAssocsettledactivityCard.length() == 0) {
            editAssocsettledactivityCard.setError("请输入负责人身份证号");
            editAssocsettledactivityCard.requestFocus();
        }
        // 负责人证件照片
        else if (StringUtil.isPathInvalid(photoPath)) {
            AppContext.showToast("请上传身份证照片！");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * The list entries come from the choose_picture array, and the tapped row index goes to
     * onPhotoSourceChosen.
     */
    private void showPhotoChooser() {
        String[] choosePicture = getResources().getStringArray(R.array.choose_picture);
        DialogUtil.createListDialog(this, "选择图片", choosePicture, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                onPhotoSourceChosen(which);
            }
        }).show();
    }

    /**
     * Row 0 opens the gallery and row 1 opens the camera. Any other index does nothing.
     */
    private void onPhotoSourceChosen(int position) {
        switch (position) {
            // 系统图库
            case 0:
                openGallery();
                break;
            // 相机
            case 1:
                openCamera();
                break;
        }
    }

    @SuppressWarnings("deprecation")
    private void openGallery() {
        // Before KitKat the picker uses GET_CONTENT. From KitKat on it uses ACTION_PICK on
        // external images. Both report under request code 2.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_CROP + 2);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_CROP + 2);
        }
    }

    /**
     * Builds a file under the camera folder named osc_ followed by a yyyyMMddHHmmss timestamp and
     * .jpg, stores its URI in cameraUri, and asks the camera to write there.
     */
    private void openCamera() {
        String photoPath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String cameraDirectory = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/FitnessForAll/Camera/";
            File folder = new File(cameraDirectory);
            // mkdirs creates any missing parent folders, so the whole FitnessForAll/Camera path
            // exists before the camera writes.
            if (!folder.exists()) {
                folder.mkdirs();
            }
            photoPath = cameraDirectory;
        }
        // The path is still empty only when external storage is not mounted, and then no camera is
        // started.
        if (StringUtil.isEmpty(photoPath)) {
            AppContext.showToastShort("无法保存照片，请检查SD卡是否挂载");
            return;
        }
        SimpleDateFormat timestampFormat = new SimpleDateFormat(
                "yyyyMMddHHmmss");
        String timestamp = timestampFormat.format(new Date());
        String filename = "osc_" + timestamp + ".jpg";

        this.cameraUri = Uri.fromFile(new File(photoPath, filename));
        photoPath = photoPath + filename;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, this.cameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Requests a square 1:1 crop scaled to CROP_SIZE by CROP_SIZE. The result is written to the
     * file named by createCropOutputUri, so the crop's returned intent is not needed.
     */
    private void cropImage(Uri uri) {
        final Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createCropOutputUri(uri));
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * Returns a file URI in portraitDirectory and, as a side effect, sets photoPath to that file.
     * The extension is taken from the source image, or jpg if it has none. For example, a source
     * ending .png gives osc_crop_ plus a timestamp plus .png. It returns null and shows a toast
     * when storage is not mounted.
     */
    private Uri createCropOutputUri(Uri uri) {
        Uri outputUri = null;
        String filename = "";
        String extension = "";
        String directory = "";

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File folder = new File(
                    AssociationSettledActivity.portraitDirectory);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            SimpleDateFormat timestampFormat = new SimpleDateFormat(
                    "yyyyMMddHHmmss");
            String timestamp = timestampFormat.format(new Date());

            directory = AssociationSettledActivity.portraitDirectory;
            String path = ImageUtil.getPathFromUri(uri);

            // If the URI cannot be turned into a path directly, the path is looked up from the
            // content URI instead.
            if (StringUtil.isEmpty(path))
                path = ImageUtil.queryImagePath(this, uri);

            extension = FileUtil.getFileExtension(path);
            extension = StringUtil.isEmpty(extension) ? "jpg" : extension;

            // osc_crop_timestamp.ext
            filename = "osc_crop_" + timestamp + "." + extension;
            photoPath = directory + filename;

            outputUri = Uri.fromFile(new File(photoPath));
        } else {
            AppContext.showToast("无法保存上传的头像，请检查SD卡是否挂载");
            return null;
        }
        return outputUri;
    }

    /**
     * Loads the cropped file as a thumbnail bounded by CROP_SIZE. The preview replaces the upload
     * area only when a bitmap was loaded.
     */
    private void showCroppedPhoto() {
        if (!StringUtil.isPathInvalid(photoPath)) {
            photoBitmap = ImageUtil.loadImageThumbnail(photoPath, CROP_SIZE, CROP_SIZE);
        } else {
            AppContext.showToast("图像不存在，上传失败");
        }

        if (photoBitmap != null) {
            viewAssocsettledactivityMtzpUpdate.setVisibility(View.GONE);
            imgviAssocsettledactivityPhoto.setVisibility(View.VISIBLE);
            imgviAssocsettledactivityPhoto.setImageBitmap(photoBitmap);
        }
    }

    /**
     * Acts only on RESULT_OK. A camera result (1) and a gallery pick (2) both go to cropping, and
     * a finished crop (0) is shown. Cancelled or other results change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CROP:
                        showCroppedPhoto();
                        break;
                    case REQUEST_CAMERA:
                        cropImage(cameraUri);
                        break;
                    case REQUEST_CROP + 2:
                        cropImage(data.getData());
                        break;
                }
                break;
            case Activity.RESULT_CANCELED:
                break;
            default:
                break;
        }
    }
}
