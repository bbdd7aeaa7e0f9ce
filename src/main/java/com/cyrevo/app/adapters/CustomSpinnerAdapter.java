/*
 * Feeds a list of strings to a spinner: the closed spinner shows a left-aligned text view created
 * in code with fixed padding, size, font and colour, and each dropdown entry inflates
 * custom_spinner_row and centres the same string in its tv_spin view.
 */
package com.cyrevo.app.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

import com.cyrevo.app.R;
import com.cyrevo.app.view.CustomTextView;

import java.util.ArrayList;

public class CustomSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private final Context activity;
    private final ArrayList<String> spinnerList;

    public CustomSpinnerAdapter(Context context, ArrayList<String> spinnerList) {
        this.spinnerList = spinnerList;
        activity = context;
    }

    @Override
    public int getCount() {

        return spinnerList.size();
    }

    @Override
    public Object getItem(int i) {

        return spinnerList.get(i);
    }

    /**
     * The position doubles as the id, so ids follow list order, not content.
     */
    @Override
    public long getItemId(int i) {

        return i;
    }

    /**
     * Builds a new text view on every call and ignores the recycled view, so no state carries over
     * between positions.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {

        CustomTextView txt = new CustomTextView(activity, activity.getResources().getString(R.string.font_titillium_regular));

        txt.setPadding(activity.getResources().getDimensionPixelOffset(R.dimen.dp_10), activity.getResources().getDimensionPixelOffset(R.dimen.dp_10), activity.getResources().getDimensionPixelOffset(R.dimen.dp_10), activity.getResources().getDimensionPixelOffset(R.dimen.dp_10));
        // 13sp scales with the user's font size setting.
        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        txt.setGravity(Gravity.LEFT);
        txt.setText(spinnerList.get(i));
        txt.setTextColor(activity.getResources().getColor(R.color.color_142029));
        txt.setCTypeFace(activity.getResources().getString(R.string.font_titillium_regular));
        return txt;
    }

    /**
     * Dropdown rows use the inflated layout instead of the view built in getView.
     */
    @Override
    public View getDropDownView(int i, View convertView, ViewGroup viewgroup) {

        return getCustomView(i, convertView, viewgroup);
    }

    // Dropdown List View Item.
    public View getCustomView(int i, View view, ViewGroup viewgroup) {

        // A new row is inflated per call, and tv_spin must be a CustomTextView for the cast below.
        View row = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_spinner_row, viewgroup, false);

        CustomTextView txt = (CustomTextView) row.findViewById(R.id.tv_spin);
        txt.setGravity(Gravity.CENTER);
        txt.setText(spinnerList.get(i));
        txt.setCTypeFace(activity.getResources().getString(R.string.font_titillium_regular));
        txt.setTextColor(activity.getResources().getColor(R.color.color_142029));
        return row;
    }
}
