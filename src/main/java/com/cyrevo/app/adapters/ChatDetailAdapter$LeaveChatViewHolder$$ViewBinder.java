/*
 * Looks up the leave row's tv_chat view in a layout and stores it in the holder, failing if the id
 * is absent; unbind clears the field so the holder lets go of the view.
 */
package com.cyrevo.app.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrevo.app.R;

public class ChatDetailAdapter$LeaveChatViewHolder$$ViewBinder<T extends ChatDetailAdapter.LeaveChatViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_chat, "field 'tv_chat'");
    target.tv_chat = finder.castView(view, R.id.tv_chat, "field 'tv_chat'");
  }

  @Override
  public void unbind(T target) {
    target.tv_chat = null;
  }
}
