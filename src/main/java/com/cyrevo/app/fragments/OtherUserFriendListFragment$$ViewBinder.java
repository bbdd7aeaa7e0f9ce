/*
 * Connects OtherUserFriendListFragment to the views in its inflated layout. bind looks up each
 * required view by id in source, casts it to the field's type and assigns it. A lookup or cast
 * that fails stops binding with an error naming the field. The iv_cancel view also gets a click
 * handler that calls backFromScreen, and unbind clears every field that bind set.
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

public class OtherUserFriendListFragment$$ViewBinder<T extends com.cyrevo.app.fragments.OtherUserFriendListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_rv, "field 'memberListView'");
    target.memberListView = finder.castView(view, R.id.common_rv, "field 'memberListView'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'backFromScreen'");
    target.iv_cancel = finder.castView(view, R.id.iv_cancel, "field 'iv_cancel'");
    // The debouncing listener drops taps that arrive in quick succession, so one burst of taps on
    // iv_cancel leads to a single backFromScreen call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backFromScreen();
      }
    });
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srl_list'");
    target.srl_list = finder.castView(view, R.id.srl_list, "field 'srl_list'");
    view = finder.findRequiredView(source, R.id.transparent_header, "field 'transparent_header'");
    target.transparent_header = finder.castView(view, R.id.transparent_header, "field 'transparent_header'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the destroyed view tree; the click
    // listener stays on the view itself.
    target.memberListView = null;
    target.fab = null;
    target.iv_cancel = null;
    target.srl_list = null;
    target.transparent_header = null;
  }
}
