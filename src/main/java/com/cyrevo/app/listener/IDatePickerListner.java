package com.cyrevo.app.listener;

import android.view.View;

/**
 * Gets the date picked for a view; monthOfYear is 0-based.
 */
public interface IDatePickerListner {
    /**
     * A monthOfYear of 0 is January, so add 1 to show it.
     */
    void setDate(View view, int year, int monthOfYear, int dayOfMonth);
}
