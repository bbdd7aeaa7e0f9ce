/*
 * Connects a PrivacyOptionViewHolder to its row. bind finds the title TextView and the toggle
 * CheckBox by id and casts them into the holder's fields, and it throws if either id is missing
 * from the layout. unbind nulls both fields to drop the view references.
 */
package com.cyrevo.app.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cyrevo.app.R;

public class PrivacyOptionViewHolder$$ViewBinder<T extends PrivacyOptionViewHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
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
