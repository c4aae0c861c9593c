/*
 * Lets the user complete an agree or refuse decision on one booking and send it to the server.
 * initData reads the booking details and the decision from the launching intent, fills the form,
 * and asks the server for the list of reasons matching the decision, which loadTypesHandler stores
 * for the reason dialog. The time text opens two chained time pickers, the reason text opens
 * ReserveTypeDialog whose choice comes back through onTypeChosen, and the submit button validates
 * the form before calling ApiClient.auditReserve. submitHandler then reports the outcome and, when
 * the returned data equals 1, closes the screen with RESULT_OK.
 */
package com.cj.mobile.fitnessforall.ui;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.Button;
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
import com.cj.mobile.fitnessforall.bean.FastResponse;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.ui.dialog.ReserveTypeDialog;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.SimicoLogger;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.cj.mobile.fitnessforall.util.UiUtils;
import com.cj.mobile.fitnessforall.widget.TimeSelectDialog;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.List;

public class SupplementInfoActivity extends BaseActivity
    implements ReserveTypeDialog.OnTypeSelectedListener {
  @Bind(R.id.imgvi_back) ImageView imgviBack;
  @Bind(R.id.title_tevi) TextView titleTevi;
  @Bind(R.id.tv_reserve_username) TextView tvReserveUsername;
  @Bind(R.id.tv_reserve_phone) TextView tvReservePhone;
  @Bind(R.id.tv_reserve_venuename) TextView tvReserveVenuename;
  @Bind(R.id.tv_reserve_venuenumber) EditText tvReserveVenuenumber;
  @Bind(R.id.tv_reserve_reserveday) TextView tvReserveReserveday;
  @Bind(R.id.tv_reserve_reservetime) TextView tvReserveReservetime;
  @Bind(R.id.tv_reserve_ydtype) TextView tvReserveYdtype;
  @Bind(R.id.btn_reserve_submit) Button btnReserveSubmit;

  /**
   * Decision taken from the intent extra isAgree; false when the extra is absent.
   */
  private boolean agreed = false;
  private String reserveId = "";
  /**
   * Sent to the server as the decision: "1" when agreed, "0" when refused.
   */
  private String agreeState = "";
  /**
   * Null until loadTypesHandler succeeds; the reason dialog is not opened while it is null or
   * empty.
   */
  private List<FastResponse> reserveTypes;
  /**
   * Index of the chosen reason, -1 before any choice; passed into each new ReserveTypeDialog and
   * updated by onTypeChosen.
   */
  private int selectedTypeIndex = -1;

  private AsyncHttpResponseHandler submitHandler = new AsyncHttpResponseHandler() {

    @Override public void onSuccess(int i, Header[] headers, byte[] bytes) {
      try {
        String json = new String(bytes, "UTF-8");
        JsonMsgOut out = JsonUtil.fromJsonClass(json, JsonMsgOut.class);
        // A non-empty errorinfo means the server rejected the audit, and only its first message is
        // shown.
        if (StringUtil.isNotEmpty(out.errorinfo)) {
          AppContext.showToastShort(out.errorinfo.get(0).getErrormessage());
        } else {
          // data is cast to Double, so the success flag must arrive as a JSON number; any value
          // other than 1 leaves the screen open with no toast.
          if ((Double) out.data == 1) {
            AppContext.showToastShort("审核预定场馆成功");
            // RESULT_OK tells the launching screen the audit went through before this one closes.
            setResult(RESULT_OK);
            finish();
          }
        }
      } catch (Exception e) {
        AppContext.showToastShort("审核预定场馆失败");
      }
    }

    @Override public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
      AppContext.showToastShort(R.string.network_error, i);
    }

    // Runs after success or failure, closing the wait dialog that submitReserve opened.
    @Override public void onFinish() {
      hideWaitDialog();
    }
  };

  private AsyncHttpResponseHandler loadTypesHandler = new AsyncHttpResponseHandler() {

    @Override public void onSuccess(int i, Header[] headers, byte[] bytes) {
      try {
        String json = new String(bytes, "UTF-8");
        JsonMsgOut out = JsonUtil.fromJsonClass(json, JsonMsgOut.class);
        if (StringUtil.isEmpty(out.errorinfo)) {
          // The TypeToken keeps the element type, so data, turned back into JSON, is read as
          // FastResponse items rather than generic maps.
          Type ltype = new TypeToken<List<FastResponse>>() {
          }.getType();
          String strJson = JsonUtil.toJson(out.data);
          reserveTypes = JsonUtil.fromJsonListType(strJson, ltype);
        }
      } catch (Exception e) {
        SimicoLogger.error(e.getMessage());
      }
    }

    @Override public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
      AppContext.showToastShort(R.string.network_error, i);
    }
  };

  @Override protected int getLayoutId() {
    return R.layout.activity_supplement_info;
  }

  @Override protected boolean isToolbarEnabled() {
    return false;
  }

  @Override public void initViews() {

  }

  @Override public void initData() {
    agreed = getIntent().getBooleanExtra("isAgree", false);
    reserveId = getIntent().getStringExtra("reserveId");
    String title = getIntent().getStringExtra("title");
    String date = getIntent().getStringExtra("date");
    String time = getIntent().getStringExtra("time");
    String fullName = getIntent().getStringExtra("fullName");
    String contactWay = getIntent().getStringExtra("contactWay");
    String type;
    // Agreeing asks for reason type "0" and refusing for type "1", so the reason list shown later
    // depends on the decision.
    if (agreed) {
      titleTevi.setText("同意预约之信息补全");
      agreeState = "1";
      type = "0";
    } else {
      agreeState = "0";
      type = "1";
      titleTevi.setText("拒绝预约之信息补全");
    }
    tvReserveUsername.setText(fullName);
    tvReservePhone.setText(contactWay);
    tvReserveVenuename.setText(title);
    tvReserveReserveday.setText(date);
    tvReserveReservetime.setText(time);
    tvReserveReservetime.setHint("请选择预定时段");
    tvReserveYdtype.setHint("请选择原因");
    // The list arrives asynchronously; tapping the reason field before it arrives does nothing.
    ApiClient.getReserveTypes(type, "", loadTypesHandler);
  }

  @Override @OnClick({
      R.id.imgvi_back, R.id.tv_reserve_reservetime, R.id.tv_reserve_ydtype, R.id.btn_reserve_submit
  }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.imgvi_back:
        finish();
        break;
      case R.id.tv_reserve_ydtype:
        if (StringUtil.isNotEmpty(reserveTypes)) {
          new ReserveTypeDialog(this, reserveTypes, selectedTypeIndex).setOnTypeSelectedListener(
              this).show();
        }
        break;
      case R.id.tv_reserve_reservetime:
        pickReserveTime();
        break;
      case R.id.btn_reserve_submit:
        submitReserve();
        break;
    }
  }

  private boolean validateForm() {
    boolean result = false;
    // Checks run top to bottom and stop at the first empty field, marking it with an error and
    // moving focus there, so only one error shows at a time.
    if (tvReserveUsername.length() == 0) {
      tvReserveUsername.setError("请输入姓名");
      tvReserveUsername.requestFocus();
    } else if (tvReservePhone.length() == 0) {
      tvReservePhone.setError(getString(R.string.registeractivity_mobile_title));
      tvReservePhone.requestFocus();
    } else if (tvReserveReservetime.length() == 0) {
      tvReserveReservetime.setError("请选择预定时段");
      tvReserveReservetime.requestFocus();
    } else if (tvReserveVenuenumber.length() == 0) {
      tvReserveVenuenumber.setError("请输入场号");
      tvReserveVenuenumber.requestFocus();
    } else {
      result = true;
    }
    return result;
  }

  private void submitReserve() {
    if (validateForm()) {
      showWaitDialog(R.string.comm_exe);
      // Values are read from the views at submit time: field number, time range, day, decision and
      // reason text.
      ApiClient.auditReserve(reserveId, UiUtils.getEditText(tvReserveVenuenumber),
          UiUtils.getTextViewText(tvReserveReservetime), UiUtils.getTextViewText(tvReserveReserveday),
          agreeState, UiUtils.getTextViewText(tvReserveYdtype), submitHandler);
    }
  }

  private void pickReserveTime() {
    // Both pickers start at the current time, read once here, in 24-hour mode.
    Calendar c = Calendar.getInstance();
    TimeSelectDialog startTimeDialog = new TimeSelectDialog(this, new TimePickerDialog.OnTimeSetListener() {
      @Override public void onTimeSet(TimePicker view, final int startHour, final int startMinute) {

        // The end picker opens only after a start time is set, and the field changes only once
        // both times are set.
        TimeSelectDialog endTimeDialog = new TimeSelectDialog(SupplementInfoActivity.this, new TimePickerDialog.OnTimeSetListener() {
          @Override public void onTimeSet(TimePicker view, int endHour, int endMinute) {
            // Numbers are joined without zero padding, e.g. start 9:05 and end 18:30 give
            // "9:5~18:30".
            tvReserveReservetime.setText(startHour + ":" + startMinute + "~" + endHour + ":" + endMinute);
          }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
        endTimeDialog.show();
      }
    }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
    startTimeDialog.show();
  }

  @Override public void onTypeChosen(final String type, int typeIndex) {
    // Shows the chosen reason, whose text is what submitReserve sends, and keeps its index for
    // reopening the dialog.
    tvReserveYdtype.setText(type);
    selectedTypeIndex = typeIndex;
  }
}
