/*
 * Shows a platform DatePickerDialog that opens on the current date and hands the picked date back
 * through IDatePickerListner. newInstance keeps the target view, the range and the listener in
 * plain fields. onCreateDialog builds the dialog from them, and onDateSet forwards each pick
 * together with the target, so one listener can serve several date fields and tell them apart.
 */
package com.cyrevo.app.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.DatePicker;

import com.cyrevo.app.enums.EDate;
import com.cyrevo.app.listener.IDatePickerListner;

import java.util.Calendar;

/**
 * A date picker opening on today; the picked date goes to the listener together with the view it
 * is for. EDate.PAST allows no date after today.
 */
public class DatePickerDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private View target;
    private EDate range;
    private IDatePickerListner listener;

    public static DialogFragment newInstance(View target, EDate range, IDatePickerListner listener) {
        DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        fragment.target = target;
        fragment.range = range;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, today.get(Calendar.YEAR),
                today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // Only PAST sets a limit. The limit is the current instant, so today can still be picked
        // and every later day is disabled; any other EDate leaves the picker open in both
        // directions.
        if (range == EDate.PAST) {
            dialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        }
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear comes zero-based from the platform picker, as Calendar.MONTH is, so a pick
        // in January arrives here as 0.
        listener.setDate(target, year, monthOfYear, dayOfMonth);
    }
}
