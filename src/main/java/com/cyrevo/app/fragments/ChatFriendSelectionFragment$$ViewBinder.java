/*
 * Connects ChatFriendSelectionFragment's five view fields to views in the inflated layout, and
 * routes clicks on the cancel view to backFromScreen. unbind clears those fields again. bind must
 * run before the fragment touches any of the fields, and after unbind they stay null until the
 * next bind.
 */
package com.cyrevo.app.fragments;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevo.app.R;

public class ChatFriendSelectionFragment$$ViewBinder<T extends ChatFriendSelectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with an error naming the field when the id is absent from the
    // source, so the layout must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.common_rv, "field 'memberListView'");
    target.memberListView = finder.castView(view, R.id.common_rv, "field 'memberListView'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'backFromScreen'");
    target.iv_cancel = finder.castView(view, R.id.iv_cancel, "field 'iv_cancel'");
    // The debouncing listener drops clicks that come too soon after one it has handled, so a
    // double tap leads to one back navigation.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.backFromScreen();
        }
      });
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srl_list'");
    target.srl_list = finder.castView(view, R.id.srl_list, "field 'srl_list'");
    view = finder.findRequiredView(source, R.id.transparent_header, "field 'transparent_header'");
    target.transparent_header = finder.castView(view, R.id.transparent_header, "field 'transparent_header'");
  }

  /**
   * Only the field references are cleared; the click listener stays set on the view itself.
   */
  @Override public void unbind(T target) {
    target.memberListView = null;
    target.fab = null;
    target.iv_cancel = null;
    target.srl_list = null;
    target.transparent_header = null;
  }
}
