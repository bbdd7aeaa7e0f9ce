/*
 * Header row of an expandable list that shows a privacy group's title. Tapping the main row or the
 * expand icon collapses the children if they are expanded and expands them otherwise.
 * ButterKnife.bind in the constructor fills groupTitle before setGroupTitle can use it, and the
 * expand, collapse and state overrides only defer to ParentViewHolder.
 */
package com.cyrevo.app.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;
import com.cyrevo.app.R;
import com.cyrevo.app.model.common.PrivacyGroup;

public class StreamViewHolder extends ParentViewHolder {
  @Bind(R.id.tv_title) TextView groupTitle;

  public StreamViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void setGroupTitle(PrivacyGroup group) {
    groupTitle.setText(group.getTitle());
  }

  @Override protected void expandView() {
    super.expandView();
  }

  @OnClick({ R.id.rl_main, R.id.iv_expand })
  void handleExpandCollapseview() {
    if (isExpanded())
      collapseView();
    else
      expandView();
  }

  @Override protected void collapseView() {
    super.collapseView();
  }

  @Override public boolean isExpanded() {
    return super.isExpanded();
  }
}
