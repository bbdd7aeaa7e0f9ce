/*
 * Finds the grid, floating button and refresh layout of a PhotoVideoFragment view by id and stores
 * them in its fields; unbind sets the same three fields back to null.
 */
package com.cyrevo.app.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrevo.app.R;

public class PhotoVideoFragment$$ViewBinder<T extends com.cyrevo.app.fragments.PhotoVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails the required lookup, with the quoted text naming the field.
    view = finder.findRequiredView(source, R.id.common_rv, "field 'common_rv'");
    target.common_rv = finder.castView(view, R.id.common_rv, "field 'common_rv'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srl_list'");
    target.srl_list = finder.castView(view, R.id.srl_list, "field 'srl_list'");
  }

  @Override
  public void unbind(T target) {
    target.common_rv = null;
    target.fab = null;
    target.srl_list = null;
  }
}
