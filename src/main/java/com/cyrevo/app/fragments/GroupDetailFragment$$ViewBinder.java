/*
 * Attaches a GroupDetailFragment's feed list, refresh layout, status row and empty-state text to
 * its fields. It also wires the status row and the filter button to the fragment's handlers.
 * Lookups use findRequiredView, so a missing id fails binding.
 */
package com.cyrevo.app.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevo.app.R;

public class GroupDetailFragment$$ViewBinder<T extends GroupDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_feed, "field 'feedListView'");
    target.feedListView = finder.castView(view, R.id.rv_feed, "field 'feedListView'");
    view = finder.findRequiredView(source, R.id.srl_feed, "field 'srlFeed'");
    target.srlFeed = finder.castView(view, R.id.srl_feed, "field 'srlFeed'");
    // The status row is both kept in a field and clickable, opening the status screen through
    // openStatusFragment.
    view = finder.findRequiredView(source, R.id.ll_status, "field 'll_status' and method 'openStatusFragment'");
    target.ll_status = finder.castView(view, R.id.ll_status, "field 'll_status'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openStatusFragment();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
    // The filter button only gets a listener and is not stored, so unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.fab_filter_feed, "method 'feedFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.feedFilter();
      }
    });
  }

  /**
   * Clears the stored views so the fragment does not keep them once its view is gone.
   */
  @Override public void unbind(T target) {
    target.feedListView = null;
    target.srlFeed = null;
    target.ll_status = null;
    target.tv_no_data = null;
  }
}
