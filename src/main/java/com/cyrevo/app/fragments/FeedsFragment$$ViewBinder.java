/*
 * Binds FeedsFragment's swipe layout and no-data text fields from the layout. It also attaches
 * click handlers to the filter button and the status row, which route to feedFilter and
 * launchStatusFragment.
 */
package com.cyrevo.app.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevo.app.R;

public class FeedsFragment$$ViewBinder<T extends FeedsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.srl_feed, "field 'srlFeed'");
    target.srlFeed = finder.castView(view, R.id.srl_feed, "field 'srlFeed'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
    view = finder.findRequiredView(source, R.id.fab_filter_feed, "method 'feedFilter'");
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a fast
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedFilter();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_status, "method 'launchStatusFragment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchStatusFragment();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are cleared. The click listeners set in bind stay on their views.
    target.srlFeed = null;
    target.tv_no_data = null;
  }
}
