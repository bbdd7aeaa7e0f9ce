/*
 * Binds the four FeedFilterDialog widgets for ButterKnife: each view is looked up by id in source,
 * cast to the field's type and assigned to the target's package-visible field, and unbind sets
 * those fields back to null. findRequiredView throws an exception naming the field when an id is
 * absent, so the layout must already be set when binding runs.
 */
package com.cyrevo.app.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevo.app.R;

public class FeedFilterDialog$$ViewBinder<T extends com.cyrevo.app.view.FeedFilterDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sb_feed, "field 'sb_feed'");
    target.sb_feed = finder.castView(view, R.id.sb_feed, "field 'sb_feed'");
    view = finder.findRequiredView(source, R.id.tv_feed_ok, "field 'tv_feed_ok'");
    target.tv_feed_ok = finder.castView(view, R.id.tv_feed_ok, "field 'tv_feed_ok'");
    view = finder.findRequiredView(source, R.id.tv_feed_filter_value, "field 'tv_feed_filter_value'");
    target.tv_feed_filter_value = finder.castView(view, R.id.tv_feed_filter_value, "field 'tv_feed_filter_value'");
    view = finder.findRequiredView(source, R.id.cb_feed, "field 'cb_feed'");
    target.cb_feed = finder.castView(view, R.id.cb_feed, "field 'cb_feed'");
  }

  @Override public void unbind(T target) {
    target.sb_feed = null;
    target.tv_feed_ok = null;
    target.tv_feed_filter_value = null;
    target.cb_feed = null;
  }
}
