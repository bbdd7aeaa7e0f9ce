/*
 * Connects the title text and checkbox of a settings row to a holder's fields. bind finds each
 * required id in the source, naming the field if it is missing, and casts the view to the field's
 * type; unbind sets both fields back to null.
 */
package com.cyrevo.app.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevo.app.R;

public class NotificationSettingAdapter$NotificationSettingViewHolder$$ViewBinder<T extends NotificationSettingAdapter.NotificationSettingViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.toggle_btn, "field 'toggle_btn'");
    target.toggle_btn = finder.castView(view, R.id.toggle_btn, "field 'toggle_btn'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.toggle_btn = null;
  }
}
