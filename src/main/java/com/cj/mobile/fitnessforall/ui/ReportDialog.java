/*
 * Builds the content of a report dialog for one object, identified by URL, id and type byte. The
 * object's URL is shown as fixed text, and there is a field for free text. The reason label opens
 * a single-choice list taken from a string-array resource. The chosen index is kept in
 * selectedReason, which starts at 0 to match the first label shown. buildReport only reads the
 * current inputs into a Report and hides the keyboard; sending the report is left to the caller.
 */
package com.cj.mobile.fitnessforall.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.bean.Report;
import com.cj.mobile.fitnessforall.ui.dialog.BaseDialog;
import com.cj.mobile.fitnessforall.util.DialogUtil;
import com.cj.mobile.fitnessforall.util.UiUtils;

public class ReportDialog extends BaseDialog implements View.OnClickListener {

	private TextView linkView;
	private EditText contentEdit;
	
	private String url;
	private int objId;
	private byte objType;
	
	private String[] reasons;
	private TextView reasonView;
	/**
	 * Held in a field so the choice listener below can close the list it belongs to.
	 */
	AlertDialog reasonDialog = null;
	/**
	 * Zero-based index into reasons. It stays 0 until the user picks a reason.
	 */
	private int selectedReason;
	
	public ReportDialog(Context context, String url, int objId, byte objType) {
		this(context, R.style.dialog_common,url,objId,objType);
	}

	/**
	 * Every public construction goes through here, so initView always runs before buildReport can
	 * read contentEdit.
	 */
	private ReportDialog(Context context, int theme,String url, int objId, byte objType) {
		super(context, theme);
		this.url = url;
		this.objId = objId;
		this.objType = objType;
		initView(context);
	}
	
	private ReportDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener listener) {
	    super(context, cancelable, listener);
	}

	@SuppressLint("InflateParams")
	private void initView(Context context) {
		reasons = getContext().getResources().getStringArray(R.array.report_reason);
		View root = getLayoutInflater().inflate(R.layout.dialog_report, null);
	    reasonView = (TextView) root.findViewById(R.id.tv_reason);
	    reasonView.setOnClickListener(this);
	    // Shows reasons[0] at first, which matches the default selectedReason of 0.
	    reasonView.setText(reasons[0]);
	    linkView = (TextView) root.findViewById(R.id.tv_link);
	    linkView.setText(url);
	    contentEdit = (EditText) root.findViewById(R.id.et_content);
	    super.setContent(root,0);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_reason) {
			showReasonDialog();
		}
	}

	private void  showReasonDialog() {
	    // Passing selectedReason as the checked item makes the list reopen with the previous
	    // choice already marked.
	    reasonDialog = DialogUtil.createSingleChoiceDialog(getContext(), "举报原因", 
	    		reasons, 
	    		selectedReason,
	    		new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						reasonView.setText(reasons[item]);
						selectedReason = item;
						// Closes the list as soon as a choice is made, so the list needs no
						// confirm button.
						reasonDialog.dismiss();
					}
				})
				.show();
	}
	
	public Report buildReport() {
		String content = contentEdit.getText().toString();
		// Hides the soft keyboard from the content field before the Report is handed back.
		UiUtils.hideSoftInput(getContext(), contentEdit);
		final Report report = new Report();
		report.setObjId(objId);
		report.setObjType(objType);
		report.setUrl(url);
		// Stores the reason as one-based. Index 0 becomes 1, and index 2 becomes 3.
		report.setReason(selectedReason + 1);
		report.setOtherReason(content);
		return report;
	}
}
