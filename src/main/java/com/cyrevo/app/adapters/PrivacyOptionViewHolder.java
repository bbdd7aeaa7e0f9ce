/*
 * Child row of an expandable privacy list. The constructor binds the title text and the toggle
 * checkbox from the row view. onBind writes only the option's title, and this code never sets the
 * checkbox state.
 */
package com.cyrevo.app.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.cyrevo.app.R;
import com.cyrevo.app.model.common.PrivacyOption;

public class PrivacyOptionViewHolder extends ChildViewHolder {

	@Bind(R.id.tv_title)
	TextView tv_title;
	@Bind(R.id.toggle_btn)
	CheckBox toggle_btn;

	public PrivacyOptionViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
	}

	public void onBind(PrivacyOption privacyOption) {
		tv_title.setText(privacyOption.getC_title());
	}
}
