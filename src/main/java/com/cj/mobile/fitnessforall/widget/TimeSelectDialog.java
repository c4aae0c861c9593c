/*
 * Passes every argument unchanged to TimePickerDialog; the listener receives the hour and minute
 * the user sets.
 */
package com.cj.mobile.fitnessforall.widget;

import android.app.TimePickerDialog;
import android.content.Context;

/**
 * 时间选择对话框，参数同TimePickerDialog
 */
public class TimeSelectDialog extends TimePickerDialog {

    public TimeSelectDialog(Context context, OnTimeSetListener listener, int hourOfDay, int minute,
            boolean is24HourView) {
        super(context, listener, hourOfDay, minute, is24HourView);
    }
}
