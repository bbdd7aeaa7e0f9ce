/*
 * Wires a GroupMemberListFragment to its inflated layout through ButterKnife. bind looks up each
 * view by id, casts it to the field's type and stores it on the target. It also routes clicks on
 * the cancel icon to backFromScreen. unbind clears the stored view fields so the fragment no
 * longer holds them once its view is gone.
 */
package com.cyrevo.app.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevo.app.R;

public class GroupMemberListFragment$$ViewBinder<T extends GroupMemberListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the quoted description, when the id is not in the layout, so
    // every field set here is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.common_rv, "field 'memberListView'");
    target.memberListView = finder.castView(view, R.id.common_rv, "field 'memberListView'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srl_list'");
    target.srl_list = finder.castView(view, R.id.srl_list, "field 'srl_list'");
    view = finder.findRequiredView(source, R.id.transparent_header, "field 'transparent_header'");
    target.transparent_header = finder.castView(view, R.id.transparent_header, "field 'transparent_header'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
    view = finder.findRequiredView(source, R.id.iv_cancel, "method 'backFromScreen'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap triggers only one back navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backFromScreen();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.memberListView = null;
    target.fab = null;
    target.srl_list = null;
    target.transparent_header = null;
    target.tv_no_data = null;
  }
}
