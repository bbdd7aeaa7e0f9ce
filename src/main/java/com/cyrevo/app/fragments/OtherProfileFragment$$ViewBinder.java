/*
 * Wires three views of the other-profile layout into the fragment's fields and releases them
 * again. bind finds each required view by id through the Finder, casts it to the field's type and
 * assigns it. unbind nulls the same three fields so the fragment keeps no view references once its
 * view is gone.
 */
package com.cyrevo.app.fragments;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyrevo.app.R;

public class OtherProfileFragment$$ViewBinder<T extends com.cyrevo.app.fragments.OtherProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description is passed along so that a missing id can be reported against the field
    // it was meant for.
    view = finder.findRequiredView(source, R.id.common_rv, "field 'feedListView'");
    target.feedListView = finder.castView(view, R.id.common_rv, "field 'feedListView'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srl_list'");
    target.srl_list = finder.castView(view, R.id.srl_list, "field 'srl_list'");
  }

  @Override
  public void unbind(T target) {
    target.feedListView = null;
    target.fab = null;
    target.srl_list = null;
  }
}
