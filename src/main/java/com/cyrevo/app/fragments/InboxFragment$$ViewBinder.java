/*
 * Binds the inbox fragment's views. bind looks up the swipe layout, the list, the floating button
 * and the no-data text by id and stores each in the target's fields. The button also gets a
 * debounced click listener that calls openFriendSelectionList. unbind sets all four fields back to
 * null. Any binding failure occurs when the layout lacks one of these ids.
 */
package com.cyrevo.app.fragments;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevo.app.R;

public class InboxFragment$$ViewBinder<T extends com.cyrevo.app.fragments.InboxFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srl_list'");
    target.srl_list = finder.castView(view, R.id.srl_list, "field 'srl_list'");
    view = finder.findRequiredView(source, R.id.common_rv, "field 'inboxRv'");
    target.inboxRv = finder.castView(view, R.id.common_rv, "field 'inboxRv'");
    // The same view both fills the fab field and receives the listener.
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'openFriendSelectionList'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.openFriendSelectionList();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
  }

  @Override public void unbind(T target) {
    target.srl_list = null;
    target.inboxRv = null;
    target.fab = null;
    target.tv_no_data = null;
  }
}
