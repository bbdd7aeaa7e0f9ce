/*
 * Finds the search box, list, refresh layout, floating button and no-data text of a
 * PendingRequestFragment view by id and stores them in its fields, and routes taps on the clear
 * icon to clearSearchText; unbind later sets those five fields back to null.
 */
package com.cyrevo.app.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevo.app.R;

public class PendingRequestFragment$$ViewBinder<T extends com.cyrevo.app.fragments.PendingRequestFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and the quoted text names the field or method in the error raised
    // when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edt_search'");
    target.edt_search = finder.castView(view, R.id.edt_search, "field 'edt_search'");
    view = finder.findRequiredView(source, R.id.common_rv, "field 'friendRecyclerView'");
    target.friendRecyclerView = finder.castView(view, R.id.common_rv, "field 'friendRecyclerView'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srl_list'");
    target.srl_list = finder.castView(view, R.id.srl_list, "field 'srl_list'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
    view = finder.findRequiredView(source, R.id.iv_clear, "method 'clearSearchText'");
    // The debouncing listener drops further taps until the next frame, so a quick burst of taps
    // clears the search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.clearSearchText();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.edt_search = null;
    target.friendRecyclerView = null;
    target.srl_list = null;
    target.fab = null;
    target.tv_no_data = null;
  }
}
