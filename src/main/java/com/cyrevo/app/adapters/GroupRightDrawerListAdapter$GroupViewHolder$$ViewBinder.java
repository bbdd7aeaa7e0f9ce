/*
 * Binds the drawer row's group name text, banner image and left icon to the holder's fields, with
 * no click handling. unbind nulls the same three fields.
 */
package com.cyrevo.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevo.app.R;

public class GroupRightDrawerListAdapter$GroupViewHolder$$ViewBinder<T extends GroupRightDrawerListAdapter.GroupViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing, naming the field from the description, and castView
    // fails if the view is not the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tv_group_name'");
    target.tv_group_name = finder.castView(view, R.id.tv_group_name, "field 'tv_group_name'");
    view = finder.findRequiredView(source, R.id.iv_group_bg, "field 'iv_group_bg'");
    target.iv_group_bg = finder.castView(view, R.id.iv_group_bg, "field 'iv_group_bg'");
    view = finder.findRequiredView(source, R.id.iv_left_grp_icn, "field 'iv_left_grp_icn'");
    target.iv_left_grp_icn = finder.castView(view, R.id.iv_left_grp_icn, "field 'iv_left_grp_icn'");
  }

  @Override public void unbind(T target) {
    target.tv_group_name = null;
    target.iv_group_bg = null;
    target.iv_left_grp_icn = null;
  }
}
