/*
 * Supplies the privacy spinner's labels as views. getView builds the closed-state label in code as
 * a right-aligned 12sp CustomTextView with dp_10 padding on every side. getDropDownView inflates
 * custom_spinner_row for each entry in the open list and returns only its tv_spin text view.
 * Neither method reuses convertView, so every call creates new views.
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
import android.widget.TextView;

import com.cyrevo.app.R;
import com.cyrevo.app.view.CustomTextView;

import java.util.ArrayList;

public class PrivacySpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

	private final Context activity;
	private ArrayList<String> spinnerList;

	public PrivacySpinnerAdapter(Context activity, ArrayList<String> spinnerList) {
		this.spinnerList = spinnerList;
		this.activity = activity;
	}

	public int getCount() {
		return spinnerList.size();
	}

	@Override
	public Object getItem(int position) {
		return spinnerList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Items have no stable ids, so the position serves as the id.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		CustomTextView txt = new CustomTextView(activity, activity.getResources().getString(R.string.font_titillium_regular));
		txt.setPadding(activity.getResources().getDimensionPixelOffset(R.dimen.dp_10), activity.getResources().getDimensionPixelOffset(R.dimen.dp_10), activity.getResources().getDimensionPixelOffset(R.dimen.dp_10), activity.getResources().getDimensionPixelOffset(R.dimen.dp_10));
		txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		txt.setGravity(Gravity.RIGHT);
		txt.setText(spinnerList.get(position));
		txt.setTextColor(activity.getResources().getColor(R.color.color_142029));
		txt.setCTypeFace(activity.getResources().getString(R.string.font_titillium_regular));
		return txt;
	}

	public View getDropDownView(int position, View convertView, ViewGroup parent) {

		// This lookup gives the same inflater as LayoutInflater.from(activity).
		LayoutInflater inflator = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View rowview = inflator.inflate(R.layout.custom_spinner_row, parent, false);
		TextView txt = (TextView) rowview.findViewById(R.id.tv_spin);
		txt.setText(spinnerList.get(position));
		txt.setTextColor(activity.getResources().getColor(R.color.color_142029));

		return txt;
	}
}
