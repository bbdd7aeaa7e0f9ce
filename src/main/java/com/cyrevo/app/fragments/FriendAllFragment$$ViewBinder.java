/*
 * Copies views from a FriendAllFragment's layout into its fields and attaches click handlers that
 * call back into the fragment. Unbind later drops those field references. Each lookup uses
 * findRequiredView, so binding fails with the given description when an id is absent from the
 * layout.
 */
package com.cyrevo.app.fragments;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevo.app.R;
import com.cyrevo.app.view.CustomTextView;

public class FriendAllFragment$$ViewBinder<T extends FriendAllFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edt_search'");
    target.edt_search = finder.castView(view, R.id.edt_search, "field 'edt_search'");
    view = finder.findRequiredView(source, R.id.common_rv, "field 'friendRecyclerView'");
    target.friendRecyclerView = finder.castView(view, R.id.common_rv, "field 'friendRecyclerView'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srl_list'");
    target.srl_list = finder.castView(view, R.id.srl_list, "field 'srl_list'");
    // The fab is both stored in a field and wired to shareAppLink, which is why its description
    // names a field and a method.
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'shareAppLink'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareAppLink();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
    // The clear icon only gets a listener and is never stored, so unbind has nothing to reset for
    // it.
    view = finder.findRequiredView(source, R.id.iv_clear, "method 'clearSearchText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearSearchText();
      }
    });
  }

  /**
   * Nulling the fields keeps the fragment from holding views it no longer shows; listeners set in
   * bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.edt_search = null;
    target.friendRecyclerView = null;
    target.srl_list = null;
    target.fab = null;
    target.tv_no_data = null;
  }
}
