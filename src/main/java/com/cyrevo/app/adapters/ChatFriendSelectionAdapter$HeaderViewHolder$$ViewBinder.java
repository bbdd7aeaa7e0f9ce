/*
 * Binds the selection list header's title, add button and back icon, and wires the two clickable
 * views to the holder's addFriendInChat and backFromScreen methods.
 */
package com.cyrevo.app.adapters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevo.app.R;

public class ChatFriendSelectionAdapter$HeaderViewHolder$$ViewBinder<T extends ChatFriendSelectionAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = finder.castView(view, R.id.tv_center, "field 'tv_center'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'addFriendInChat'");
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    // The debouncing listener ignores a click that follows another too quickly, so one tap on add
    // reaches addFriendInChat once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.addFriendInChat();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'backFromScreen'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.backFromScreen();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.tv_center = null;
    target.tv_add = null;
    target.iv_back = null;
  }
}
