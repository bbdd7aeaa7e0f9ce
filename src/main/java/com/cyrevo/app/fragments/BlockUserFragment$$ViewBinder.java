/*
 * Binds BlockUserFragment's four view fields to views found by id in the inflated layout, casting
 * each one to its field type, and unbind clears them all to null. findRequiredView fails when an
 * id is missing, so the layout must contain every one of the four.
 */
package com.cyrevo.app.fragments;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevo.app.R;

public class BlockUserFragment$$ViewBinder<T extends com.cyrevo.app.fragments.BlockUserFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_rv, "field 'common_rv'");
    target.common_rv = finder.castView(view, R.id.common_rv, "field 'common_rv'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srl_list'");
    target.srl_list = finder.castView(view, R.id.srl_list, "field 'srl_list'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
  }

  /**
   * After this the fields hold null, and any use of them before the next bind sees null.
   */
  @Override
  public void unbind(T target) {
    target.common_rv = null;
    target.srl_list = null;
    target.tv_no_data = null;
    target.fab = null;
  }
}
