/*
 * Looks up the four views the notification list screen uses, by id in the inflated layout, and
 * assigns each to the matching package-private field of the fragment. unbind clears the same four
 * fields.
 */
package com.cyrevo.app.fragments;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyrevo.app.R;
import com.cyrevo.app.view.CustomTextView;

public class NotificationFragment$$ViewBinder<T extends NotificationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list view comes from the common_rv id rather than an id named after its field.
    // findRequiredView throws when the layout lacks an id, and the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.common_rv, "field 'rv_notification'");
    target.rv_notification = finder.<RecyclerView>castView(view, R.id.common_rv, "field 'rv_notification'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srl_list'");
    target.srl_list = finder.<SwipeRefreshLayout>castView(view, R.id.srl_list, "field 'srl_list'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.<FloatingActionButton>castView(view, R.id.fab, "field 'fab'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.<CustomTextView>castView(view, R.id.tv_no_data, "field 'tv_no_data'");
  }

  /**
   * Nulls every field that bind set, so the fragment stops holding views once they are released.
   */
  @Override public void unbind(T target) {
    target.rv_notification = null;
    target.srl_list = null;
    target.fab = null;
    target.tv_no_data = null;
  }
}
