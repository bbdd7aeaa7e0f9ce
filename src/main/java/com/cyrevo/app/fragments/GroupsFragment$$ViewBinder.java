/*
 * Binds GroupsFragment's group_lv list view by id, throwing if the layout lacks it, and clears
 * that field on unbind.
 */
package com.cyrevo.app.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrevo.app.R;

public class GroupsFragment$$ViewBinder<T extends GroupsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_lv, "field 'group_lv'");
    target.group_lv = finder.castView(view, R.id.group_lv, "field 'group_lv'");
  }

  @Override
  public void unbind(T target) {
    target.group_lv = null;
  }
}
