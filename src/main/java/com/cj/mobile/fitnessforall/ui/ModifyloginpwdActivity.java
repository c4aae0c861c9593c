/*
 * Runs the change-password screen: the user enters the old password, a new one and its
 * confirmation, and can clear or reveal each field with its small icons. Every click goes through
 * onClick; the submit button runs validateInput and, if every check passes, sends the request
 * through ApiClient with responseHandler as the callback. On a success reply the new password is
 * stored encrypted in the app properties and the screen closes with RESULT_OK. This activity is
 * also the single TextWatcher that keeps each clear icon visible only while its field holds text.
 */
package com.cj.mobile.fitnessforall.ui;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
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
import com.cj.mobile.fitnessforall.util.DesUtil;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.cj.mobile.fitnessforall.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

/**
 * 修改密码界面
 */
public class ModifyloginpwdActivity extends BaseActivity implements
		View.OnClickListener , TextWatcher{

	/**
	 * Reveal state for each field, flipped by its eye icon; false means masked, which matches the
	 * PasswordTransformationMethod set in initViews.
	 */
	Boolean oldPwdVisible = false;
	Boolean newPwdVisible = false;
	Boolean confirmPwdVisible = false;

	@Bind(R.id.title_tevi) TextView  title ;// 标题
	@Bind(R.id.imgvi_back) ImageView back; // 返回按钮

	@Bind(R.id.old_pwd_edt) EditText edtOldPwd; // 旧密码
	@Bind(R.id.new_pwd_edt) EditText edtNewPwd; // 新密码
	@Bind(R.id.confirm_new_pwd_edt) EditText edtConfirmNewPwd ;// 确认密码

	@Bind(R.id.imgvi_passwordCloseIcon) ImageView imgviPwdClose; // 旧密码关闭小按钮
	@Bind(R.id.imgvi_password_see) ImageView imgviPwdsee; // 旧密码显隐小按钮
	@Bind(R.id.imgvi_passwordCloseIcon2) ImageView imgviPwdClose2; // 新密码关闭小按钮
	@Bind(R.id.imgvi_password_see2) ImageView imgviPwdsee2; // 新密码显隐小按钮
	@Bind(R.id.imgvi_passwordCloseIcon3) ImageView imgviPwdClose3; // 确认密码关闭小按钮
	@Bind(R.id.imgvi_password_see3) ImageView imgviPwdsee3; // 确认密码显隐小按钮

	@Bind(R.id.modify_submit_btn) Button btnSubmit; // 提交按钮

	@Bind(R.id.linearlay) LinearLayout linearlay;
	@Override
	protected int getLayoutId() {
		return R.layout.modify_login_pwd_activity;
	}

	@Override
	protected boolean isToolbarEnabled() {
		return false;
	}

	@Override
	public void initViews() {
		// 标题设为“修改密码”
		title.setText(UiUtils.getStringRes(this, R.string.modifyloginpwdactivity_modifyloginpwd));

		// Every field starts masked in the default typeface, consistent with the three reveal
		// flags starting false.
		edtOldPwd.setTypeface(Typeface.DEFAULT);
		edtOldPwd.setTransformationMethod(new PasswordTransformationMethod());
		edtNewPwd.setTypeface(Typeface.DEFAULT);
		edtNewPwd.setTransformationMethod(new PasswordTransformationMethod());
		edtConfirmNewPwd.setTypeface(Typeface.DEFAULT);
		edtConfirmNewPwd.setTransformationMethod(new PasswordTransformationMethod());

		// The same watcher is registered on all three fields, so onTextChanged cannot tell which
		// one changed and re-checks them all.
		edtOldPwd.addTextChangedListener(this);
		edtNewPwd.addTextChangedListener(this);
		edtConfirmNewPwd.addTextChangedListener(this);
	}

	@Override
	public void initData() {

	}

	// 密码修改请求的回调
	private final AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler()
	{
		// On a failed request only a toast with the status code appears; the form keeps what was
		// typed.
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							  Throwable error) {
			AppContext.showToast("网络出错" + statusCode);
		}

		// The library calls onFinish after either onSuccess or onFailure, so the wait dialog
		// opened in submitForm is closed on both paths.
		@Override
		public void onFinish() {
			super.onFinish();
			hideWaitDialog();
		}

		// The body is decoded as UTF-8 and parsed into JsonMsgOut; a non-empty errorinfo takes
		// precedence over data, and only its first error message is shown.
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			try
			{
				// 先把响应字节转换成字符串，再把字符串转换成bean
				String json = new String(responseBody,"UTF-8");
				JsonMsgOut jsonMsgOut = JsonUtil.fromJsonClass(json, JsonMsgOut.class);

				if(StringUtil.isNotEmpty(jsonMsgOut.errorinfo))
				{
					// 修改失败，显示错误信息
					AppContext.showToastShort(jsonMsgOut.errorinfo.get(0).getErrormessage());
				}
				else
				{
					// Only a data value of exactly 1 counts as success; any other value with no
					// errorinfo leaves the screen open without a message.
					double data = (double)jsonMsgOut.data;
					if (data == 1)   // 返回1表示修改成功
					{
						AppContext.showToastShort("密码修改成功");

						// The new password is read from the field when the reply arrives, then
						// encrypted with AppContext.DES_KEY and saved under user.pwd.
						String pwd = UiUtils.getEditText(edtNewPwd);

						// 保存加密后的新密码
						AppContext.getInstance().setProperty("user.pwd", DesUtil.encrypt(AppContext.DES_KEY, pwd));

						setResult(RESULT_OK);
						finish();
					}
				}
			}
			catch (UnsupportedEncodingException e) {
				AppContext.showToastShort("密码修改失败");
			}
		}
	};


	/**
	 * Every click first hides the soft keyboard and then dispatches on the view id.
	 */
	@OnClick({ R.id.imgvi_back, R.id.imgvi_passwordCloseIcon , R.id.imgvi_password_see
			,R.id.imgvi_passwordCloseIcon2,R.id.imgvi_password_see2,
			R.id.imgvi_passwordCloseIcon3 , R.id.imgvi_password_see3
			, R.id.modify_submit_btn})
	@Override
	public void onClick(View v) {
		hideInputMethods();
		switch (v.getId())
		{
			case R.id.imgvi_back: // 返回事件
				onBackPressed();
				break;
			// Setting empty text fires onTextChanged, which hides this clear icon again because
			// the field is now empty.
			case R.id.imgvi_passwordCloseIcon: //旧密码小按钮
				edtOldPwd.setText("");
				break;
			// Each eye icon flips its flag and swaps its background, share_vie when revealed and
			// lib_story_icon_statistics_see when masked, then switches between plain and masked
			// display.
			case R.id.imgvi_password_see: // 显隐密码
				if(oldPwdVisible)
				{
					oldPwdVisible = false;
					imgviPwdsee.setBackgroundResource(R.drawable.lib_story_icon_statistics_see);
					edtOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				else
				{
					imgviPwdsee.setBackgroundResource(R.drawable.share_vie);
					oldPwdVisible = true;
					edtOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}
				// After the switch the caret is put at the end of the text, so typing carries on
				// after the last character.
				edtOldPwd.setSelection(edtOldPwd.length());
				break;
			case R.id.imgvi_passwordCloseIcon2:// 新密码小按钮
				edtNewPwd.setText("");
				break;
			case R.id.imgvi_password_see2: // 显隐密码
				if(newPwdVisible)
				{
					newPwdVisible = false;
					imgviPwdsee2.setBackgroundResource(R.drawable.lib_story_icon_statistics_see);
					edtNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				else
				{
					imgviPwdsee2.setBackgroundResource(R.drawable.share_vie);
					newPwdVisible = true;
					edtNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}
				edtNewPwd.setSelection(edtNewPwd.length());
				break;
			case R.id.imgvi_passwordCloseIcon3: // 确认密码小按钮
				edtConfirmNewPwd.setText("");
				break;
			case R.id.imgvi_password_see3: // 显隐密码
				if(confirmPwdVisible)
				{
					confirmPwdVisible = false;
					imgviPwdsee3.setBackgroundResource(R.drawable.lib_story_icon_statistics_see);
					edtConfirmNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				else
				{
					imgviPwdsee3.setBackgroundResource(R.drawable.share_vie);
					confirmPwdVisible = true;
					edtConfirmNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}
				edtConfirmNewPwd.setSelection(edtConfirmNewPwd.length());
				break;
			case R.id.modify_submit_btn:
				submitForm();
				break;
			default:
				break;
		}

	}

	/**
	 * 隐藏所有输入框的软键盘
	 */
	private void hideInputMethods()
	{
		UiUtils.hideSoftInput(this, edtOldPwd);
		UiUtils.hideSoftInput(this, edtNewPwd);
		UiUtils.hideSoftInput(this, edtConfirmNewPwd);
	}
	/**
	 * Touches that no child view consumes, such as taps on empty space, also dismiss the keyboard
	 * before normal handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		hideInputMethods();
		return super.onTouchEvent(event);
	}

	/**
	 * 验证输入
	 *
	 * @return 输入是否有效
	 */
	private boolean validateInput()
	{
		// Checks run in a fixed order and only the first failure is shown: old password present,
		// new present and at least 6 characters, confirmation present and at least 6, then both
		// equal. For example new "abc12" stops at the length check, while new "abcdef" with
		// confirmation "abcdeg" passes both lengths and stops at the mismatch. The old password
		// has no length rule.
		boolean ret = false;

		String oldPwd = UiUtils.getEditText(edtOldPwd);
		String newPwd = UiUtils.getEditText(edtNewPwd);
		String confirmPwd = UiUtils.getEditText(edtConfirmNewPwd);

		if ("".equals(oldPwd))
			AppContext.showToast(UiUtils.getStringRes(this, R.string.modifyloginpwdactivity_oldpassword));
		else if ("".equals(newPwd))
			AppContext.showToast(UiUtils.getStringRes(this, R.string.modifyloginpwdactivity_newpassword));
		else if (newPwd.length() < 6)
			AppContext.showToast(UiUtils.getStringRes(this, R.string.modifyloginpwdactivity_newpasswordlength));
		else if ("".equals(confirmPwd))
			AppContext.showToast(UiUtils.getStringRes(this, R.string.modifyloginpwdactivity_affirmpassword));
		else if (confirmPwd.length() < 6)
			AppContext.showToast(UiUtils.getStringRes(this, R.string.modifyloginpwdactivity_affirmpasswordlength));
		else if (!newPwd.equals(confirmPwd))
			AppContext.showToast(R.string.ModifyloginpwdActivity_twoinputpwdisnot);
		else {
			ret = true;
		}
		return ret;
	}

	/**
	 * 提交表单
	 */
	private void submitForm()
	{
		// Nothing is sent unless validation passes, and the wait dialog shown first is closed by
		// responseHandler.onFinish.
		if (validateInput())
		{
			showWaitDialog(R.string.comm_exe);

			String oldPwd = UiUtils.getEditText(edtOldPwd);

			// changePassword takes the new password first and the old one second, both as
			// currently typed.
			ApiClient.changePassword(UiUtils.getEditText(edtNewPwd), oldPwd , responseHandler);
		}
	}

	/**
	 * Back, including the back icon that calls this, also returns RESULT_OK, the same result a
	 * successful change gives.
	 */
	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	/**
	 * Whichever field changed, all three clear icons are re-evaluated: each is VISIBLE while its
	 * field is non-empty and GONE otherwise.
	 */
	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		if(edtOldPwd.getText().length()>0)
			imgviPwdClose.setVisibility(View.VISIBLE);
		else
			imgviPwdClose.setVisibility(View.GONE);

		if(edtNewPwd.getText().length()>0)
			imgviPwdClose2.setVisibility(View.VISIBLE);
		else
			imgviPwdClose2.setVisibility(View.GONE);

		if(edtConfirmNewPwd.getText().length()>0)
			imgviPwdClose3.setVisibility(View.VISIBLE);
		else
			imgviPwdClose3.setVisibility(View.GONE);

	}

	/**
	 * Of the TextWatcher callbacks only onTextChanged does work.
	 */
	@Override
	public void afterTextChanged(Editable editable) {

	}
}
