/*
 * Wires a notification row's three views into a holder and releases them again. bind looks up each
 * id in the source through the Finder, which reports the quoted field name if the id is absent,
 * and casts the view to the field's type. unbind nulls the same three fields, so the holder no
 * longer refers to those views.
 */
package com.cyrevo.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevo.app.R;

public class NotificationAdapter$NotificationViewHolder$$ViewBinder<T extends NotificationAdapter.NotificationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_notification_image, "field 'iv_notification_image'");
    target.iv_notification_image = finder.castView(view, R.id.iv_notification_image, "field 'iv_notification_image'");
    view = finder.findRequiredView(source, R.id.tv_notification_desc, "field 'tv_notification_desc'");
    target.tv_notification_desc = finder.castView(view, R.id.tv_notification_desc, "field 'tv_notification_desc'");
    view = finder.findRequiredView(source, R.id.tv_notification_time, "field 'tv_notification_time'");
    target.tv_notification_time = finder.castView(view, R.id.tv_notification_time, "field 'tv_notification_time'");
  }

  @Override public void unbind(T target) {
    target.iv_notification_image = null;
    target.tv_notification_desc = null;
    target.tv_notification_time = null;
  }
}
