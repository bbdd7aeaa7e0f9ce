/*
 * Wires a GroupRightDrawerFragment to its layout. bind looks up the recycler view and the no-data
 * text by id, casts them and stores them on the target, and sends clicks on the ll_hot_topic view
 * to fragmentRootClick. unbind clears the two view fields.
 */
package com.cyrevo.app.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevo.app.R;

public class GroupRightDrawerFragment$$ViewBinder<T extends GroupRightDrawerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_hot_topics, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_hot_topics, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
    view = finder.findRequiredView(source, R.id.ll_hot_topic, "method 'fragmentRootClick'");
    // The debouncing listener ignores repeated clicks in quick succession, so a fast double tap
    // produces only one back press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragmentRootClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.tv_no_data = null;
  }
}
