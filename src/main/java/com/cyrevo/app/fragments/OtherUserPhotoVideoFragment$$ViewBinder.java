/*
 * Connects OtherUserPhotoVideoFragment to its grid, button and refresh views. bind finds each
 * required view by id in source, casts it and assigns it to the field of the same name, and fails
 * with an error naming that field if the lookup fails. unbind clears all three fields again.
 */
package com.cyrevo.app.fragments;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyrevo.app.R;

public class OtherUserPhotoVideoFragment$$ViewBinder<T extends com.cyrevo.app.fragments.OtherUserPhotoVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
