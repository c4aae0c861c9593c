/*
 * Runs the venue booking form. The caller supplies the venue id, catalog id and catalog name as
 * intent extras, and the name and mobile are prefilled from AppContext properties. The user picks
 * a day, then a start-to-end time range, through dialogs. Submit validates the fields in order and
 * sends them with the ids to ApiClient.reserve. reserveHandler shows the outcome and, on a
 * confirmed booking, returns RESULT_OK and closes the screen.
 */
package com.cj.mobile.fitnessforall.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.OnClick;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.base.BaseActivity;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.RegexUtil;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.cj.mobile.fitnessforall.util.UiUtils;
import com.cj.mobile.fitnessforall.widget.TimeSelectDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

/**
 * 场馆预订
 */
public class ReserveActivity extends BaseActivity {
    /**
     * These default to empty strings, so a launch without extras still sends non-null values.
     */
    private String catalogName = "";
    private String catalogId="";
    private String venueId="";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve_layout;
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected boolean isBackEnabled() {
        return false;
    }

    @Override
    public void initData() {
        // Each key is read with an empty-string default, so a missing key leaves its field empty
        // rather than null. titleTevi must already be bound by the time this runs.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            catalogName = extras.getString("catalogname", "");
            venueId = extras.getString("venueid", "");
            catalogId = extras.getString("catalogid","");
        }
        titleTevi.setText(UiUtils.getStringRes(this, R.string.tips_venuedetail_reserve_title));
    }

    @Override
    public void initViews() {
        // Both are EditTexts, so the user can still change the prefilled values, and validateInput
        // checks them again on submit.
        tvReserveUsername.setText(AppContext.getInstance().getProperty("user.realname"));
        tvReservePhone.setText(AppContext.getInstance().getProperty("user.mobile"));
        tvReserveYdtype.setText(catalogName);
        tvReserveReservetime.setHint("请选择预定时段");
        tvReserveReserveday.setHint("请选择预定日期");
    }

    @Bind(R.id.imgvi_back)
    ImageView imgviBack;
    @Bind(R.id.title_tevi)
    TextView titleTevi;
    @Bind(R.id.tv_reserve_username)
    EditText tvReserveUsername;
    @Bind(R.id.tv_reserve_phone)
    EditText tvReservePhone;
    @Bind(R.id.tv_reserve_ydtype)
    TextView tvReserveYdtype;
    @Bind(R.id.tv_reserve_reserveday)
    TextView tvReserveReserveday;
    @Bind(R.id.tv_reserve_reservetime)
    TextView tvReserveReservetime;
    @Bind(R.id.btn_reserve_submit)
    Button btnReserveSubmit;

    /**
     * Covers the four ids bound as clickable; the default case ignores anything else.
     */
    @OnClick({R.id.imgvi_back, R.id.tv_reserve_reserveday, R.id.tv_reserve_reservetime, R.id.btn_reserve_submit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgvi_back:
                onBackPressed();
                break;
            case R.id.tv_reserve_reserveday:
                showDatePicker();
                break;
            case R.id.tv_reserve_reservetime:
                showTimePicker();
                break;
            case R.id.btn_reserve_submit:
                submitReservation();
                break;
            default:
                break;
        }
    }

    /**
     * 提交预定验证
     */
    private boolean validateInput(){
        // Checks the name, phone, phone format, day and time in that order, flagging and focusing
        // only the first failure. The day and time count as filled once a picker has written text
        // into them.
        boolean ret=false;
        if(tvReserveUsername.length() == 0){
            tvReserveUsername.setError("请输入姓名");
            tvReserveUsername.requestFocus();
        }else if(tvReservePhone.length() == 0){
            tvReservePhone.setError(getString(R.string.registeractivity_mobile_title));
            tvReservePhone.requestFocus();
        }else if(!RegexUtil.isMobileNumber(UiUtils.getEditText(tvReservePhone))){
            tvReservePhone.setError("输入的手机号不正确");
            tvReservePhone.requestFocus();
        }else if(tvReserveReserveday.length() == 0){
            tvReserveReserveday.setError("请选择预定日期");
            tvReserveReserveday.requestFocus();
        }else if(tvReserveReservetime.length() == 0 ){
            tvReserveReservetime.setError("请选择预定时段");
            tvReserveReservetime.requestFocus();
        }else{
            ret = true;
        }
        return ret;
    }
    /**
     * 提交预定
     */
    private void submitReservation(){
        if(validateInput()){
            showWaitDialog(R.string.comm_exe);
            // Arguments follow ApiClient.reserve's order: name, phone, catalogId, then the time
            // range before the day, then venueId.
            ApiClient.reserve(UiUtils.getEditText(tvReserveUsername),UiUtils.getEditText(tvReservePhone),catalogId,
                    UiUtils.getTextViewText(tvReserveReservetime),UiUtils.getTextViewText(tvReserveReserveday),venueId,reserveHandler);
        }
    }
    /**
     * 选择日期
     */
    private void showDatePicker() {
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(ReserveActivity.this, DatePickerDialog.THEME_HOLO_LIGHT,
                (view, year, monthOfYear, dayOfMonth) -> {
                    // DatePickerDialog months are zero-based, so the pre-increment turns them into
                    // 1 to 12 before padding. Month index 2 and day 7 give "-03-07" after the
                    // year.
                    String mon = ++monthOfYear < 10 ? "0" + monthOfYear : "" + monthOfYear;
                    String day = (dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth);
                    String datetime = year + "-" + mon + "-" + day;
                    tvReserveReserveday.setText(datetime);
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }
    /**
     * 显示时间选择器
     */
    private void showTimePicker(){
        Calendar calendar = Calendar.getInstance();
        // Picking the start time opens a second dialog for the end time, and the range text is
        // written only once the end is picked. It reads start~end, with each hour and minute
        // joined by a colon. Both dialogs open at the current time, read once when the first
        // dialog is built.
        TimeSelectDialog dialog = new TimeSelectDialog(ReserveActivity.this,(startView, startHourOfDay, startMinute)->{
            TimeSelectDialog endDialog = new TimeSelectDialog(ReserveActivity.this,(endView, endHourOfDay, endMinute)->{
                tvReserveReservetime.setText(startHourOfDay+":"+ startMinute+"~"+ endHourOfDay +":" +endMinute);
            },calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),true);
            endDialog.show();
        },calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),true);
        dialog.show();
    }

    private AsyncHttpResponseHandler reserveHandler = new AsyncHttpResponseHandler(){
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            try {
                JsonMsgOut jsonMsgOut = JsonUtil.fromJsonClass(new String(bytes, "UTF-8"), JsonMsgOut.class);
                // Only the first entry of a non-empty error list is shown.
                if (StringUtil.isNotEmpty(jsonMsgOut.errorinfo)) {
                    String errormessage = jsonMsgOut.errorinfo.get(0).getErrormessage();
                    AppContext.showToastShort(errormessage);
                } else {
                    // The cast needs data to hold a Double. Only 1 confirms the booking; any other
                    // value leaves the form open with no message.
                    double val = (double) jsonMsgOut.data;
                    if(val == 1){
                        AppContext.showToastShort("场馆预定成功");
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }
            } catch (UnsupportedEncodingException e) {
                AppContext.showToastShort("场馆预定失败");
            }
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            AppContext.showToastShort(R.string.network_error, i);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideWaitDialog();
        }
    };
}
