/*
 * Binds the views of the sent-requests fragment and wires its clear-search button. bind() looks up
 * five required views by id, casts each to its field's type and assigns it to the target, then
 * hooks the clear icon to clearSearchText(). unbind() nulls those same five fields.
 */
package com.cyrevo.app.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevo.app.R;

public class RequestSentFragment$$ViewBinder<T extends com.cyrevo.app.fragments.RequestSentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a text naming the target field, and ButterKnife uses that text to report
    // a required view missing from the layout.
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
    // The clear icon is looked up only to attach a listener and is not kept on the target.
    // DebouncingOnClickListener drops rapid repeat taps before calling clearSearchText().
    view = finder.findRequiredView(source, R.id.iv_clear, "method 'clearSearchText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clearSearchText();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the bound fields are cleared. The click listener stays on the view itself.
    target.edt_search = null;
    target.friendRecyclerView = null;
    target.srl_list = null;
    target.fab = null;
    target.tv_no_data = null;
  }
}
