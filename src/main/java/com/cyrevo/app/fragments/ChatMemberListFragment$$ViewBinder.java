/*
 * Connects ChatMemberListFragment's five view fields to views in the inflated layout and clears
 * them in unbind. Unlike the friend selection binder, it sets no click listener, so iv_cancel gets
 * no handler here.
 */
package com.cyrevo.app.fragments;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cyrevo.app.R;

public class ChatMemberListFragment$$ViewBinder<T extends ChatMemberListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup requires its id in the layout; both fragments inflate transparent_fragment with
    // these same ids.
    view = finder.findRequiredView(source, R.id.common_rv, "field 'member_rv'");
    target.member_rv = finder.castView(view, R.id.common_rv, "field 'member_rv'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel'");
    target.iv_cancel = finder.castView(view, R.id.iv_cancel, "field 'iv_cancel'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srl_list'");
    target.srl_list = finder.castView(view, R.id.srl_list, "field 'srl_list'");
    view = finder.findRequiredView(source, R.id.transparent_header, "field 'transparent_header'");
    target.transparent_header = finder.castView(view, R.id.transparent_header, "field 'transparent_header'");
  }

  /**
   * The fields stay null until the next bind, so the fragment must not touch them once its view is
   * gone.
   */
  @Override public void unbind(T target) {
    target.member_rv = null;
    target.fab = null;
    target.iv_cancel = null;
    target.srl_list = null;
    target.transparent_header = null;
  }
}
