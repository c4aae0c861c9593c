/*
 * Lets a user sign up for an activity. initData takes the activity item from the intent extra
 * "act", and initViews shows its briefing and time when that item is present. On submit, the code
 * checks login, then the required fields, opens a wait dialog, and sends the name, headcount,
 * phone and remark with the item's id through ApiClient.joinActivity. The shared responseHandler
 * parses the JSON reply and shows the first server error if there is one. When data equals 1 it
 * sets RESULT_OK and closes, and onFinish hides the dialog whether the request succeeded or
 * failed.
 */
package com.cj.mobile.fitnessforall.ui;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.base.BaseActivity;
import com.cj.mobile.fitnessforall.bean.AssociationNewsListResult;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.util.AuthUtils;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.cj.mobile.fitnessforall.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

public class AccocActivityRegistrationActivity extends BaseActivity {


    @Override
    protected boolean isToolbarEnabled(){
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Stays null when the intent has no extras, and then initViews leaves the briefing and time
     * empty.
     */
    AssociationNewsListResult.activeBean activeItem = null;

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            activeItem = (AssociationNewsListResult.activeBean)extras.getSerializable("act");
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assoc_activity_registration;
    }

    @Override
    public void initViews() {
        txviTitle.setText("活动报名页");

        if(activeItem!=null){
            // The briefing is converted from HTML markup into styled text.
            editAssocjoinactivityJj.setText(Html.fromHtml(activeItem.getActbriefly()));
            editAssocjoinactivitySj.setText(activeItem.getActtime());
        }
    }



    @Bind(R.id.title_tevi)
    TextView txviTitle;
    @Bind(R.id.btn_assocactivity_submit)
    Button btnAssocactivitySubmit;
    @Bind(R.id.error_layout)
    EmptyLayout errorLayout;
    @Bind(R.id.edit_assocjoinactivity_jj)
    AppCompatTextView editAssocjoinactivityJj;
    @Bind(R.id.edit_assocjoinactivity_sj)
    AppCompatTextView editAssocjoinactivitySj;
    @Bind(R.id.edit_assocjoinactivity_xm)
    AppCompatEditText editAssocjoinactivityXm;
    @Bind(R.id.edit_assocjoinactivity_rs)
    AppCompatEditText editAssocjoinactivityRs;
    @Bind(R.id.edit_assocjoinactivity_mobile)
    AppCompatEditText editAssocjoinactivityMobile;
    @Bind(R.id.edit_assocjoinactivity_bz)
    AppCompatEditText editAssocjoinactivityBz;

    @OnClick({R.id.imgvi_back,R.id.btn_assocactivity_submit})
    @Override
    public void onClick(View v){
        switch(v.getId()){
            case R.id.btn_assocactivity_submit:
                submitRegistration();
                break;
            case R.id.imgvi_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * The login and validation checks both return before showWaitDialog. This way a dialog is
     * never opened without a request whose onFinish will hide it.
     */
    private void submitRegistration(){
        //如果用户没有登陆则引导去登陆页面
        if(!AppContext.getInstance().isLogin()){
            AppContext.showToast(R.string.unlogin);
            AuthUtils.showLoginActivity(this);
            return;
        }
        //检查传入内容是否合法
        if(!validateInput()){
            return;
        }
        showWaitDialog(R.string.comm_exe);
        // The remark field is sent even when empty, because validateInput does not check it.
        ApiClient.joinActivity(activeItem.getActid(), UiUtils.getEditText(editAssocjoinactivityXm),
                UiUtils.getEditText(editAssocjoinactivityRs),
                UiUtils.getEditText(editAssocjoinactivityMobile),
                UiUtils.getEditText(editAssocjoinactivityBz), responseHandler);
    }

    /**
     * 验证数据
     */
    private boolean validateInput(){
        // The fields are checked in the order name, headcount, phone. The first empty one gets the
        // error and focus, and the check stops there, so only one error shows at a time. length
        // counts characters, so a single space passes.
        if(editAssocjoinactivityXm.length()==0){
            editAssocjoinactivityXm.setError("请输入姓名");
            editAssocjoinactivityXm.requestFocus();
            return false;
        }
        if(editAssocjoinactivityRs.length()==0){
            editAssocjoinactivityRs.setError("请输入报名人数");
            editAssocjoinactivityRs.requestFocus();
            return false;
        }
        if(editAssocjoinactivityMobile.length()==0){
            editAssocjoinactivityMobile.setError("请输入手机号");
            editAssocjoinactivityMobile.requestFocus();
            return false;
        }
        return true;
    }

    private AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                // The response bytes are decoded as UTF-8 before JSON parsing.
                String jsonStr = new String(responseBody, "UTF-8");
                JsonMsgOut jsonOut = JsonUtil.fromJsonClass(jsonStr, JsonMsgOut.class);
                // When the reply has errorinfo, only the message of its first entry is shown.
                if (StringUtil.isNotEmpty(jsonOut.errorinfo)) {
                    AppContext.showToastShort(jsonOut.errorinfo.get(0).getErrormessage());
                } else {
                    // data is read as a Double and compared to 1, so a reply of 1.0 counts as
                    // success. Any other value leaves the screen open with no message.
                    Double result = (Double) jsonOut.data;
                    if (result == 1) {
                        AppContext.showToastShort("报名成功");
                        // RESULT_OK tells the calling screen that the sign-up went through.
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            } catch (UnsupportedEncodingException e) {
                AppContext.showToastShort("报名失败");
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // The toast adds the HTTP status code, so a 500 reply shows the network error text
            // followed by 500.
            AppContext.showToast("网络出错" + statusCode);
        }

        @Override
        public void onFinish() {
            // onFinish runs after both onSuccess and onFailure, so the wait dialog is closed on
            // every outcome.
            super.onFinish();
            hideWaitDialog();
        }

    };

}
