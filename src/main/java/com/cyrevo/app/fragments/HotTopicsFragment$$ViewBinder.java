/*
 * Binds the hot-topics fragment's views. bind looks up the list and no-data views by id and stores
 * them in the target's fields, then puts a debounced click listener on the root layout that calls
 * fragmentRootClick. unbind clears only the two view fields.
 */
package com.cyrevo.app.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevo.app.R;

public class HotTopicsFragment$$ViewBinder<T extends com.cyrevo.app.fragments.HotTopicsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_hot_topics, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_hot_topics, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
    // findRequiredView throws when the id is absent, so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.ll_hot_topic, "method 'fragmentRootClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.fragmentRootClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.tv_no_data = null;
  }
}
