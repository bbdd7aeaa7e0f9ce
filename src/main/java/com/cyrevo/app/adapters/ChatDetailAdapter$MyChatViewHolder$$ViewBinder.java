/*
 * Fills a MyChatViewHolder's four view fields from its row layout and clears them again on unbind.
 */
package com.cyrevo.app.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrevo.app.R;

public class ChatDetailAdapter$MyChatViewHolder$$ViewBinder<T extends ChatDetailAdapter.MyChatViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each field is found by id with a required lookup, which fails with the quoted field name
    // when the layout lacks that id, and is then cast to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.tv_chat, "field 'tv_chat'");
    target.tv_chat = finder.castView(view, R.id.tv_chat, "field 'tv_chat'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.iv_msg_status, "field 'iv_msg_status'");
    target.iv_msg_status = finder.castView(view, R.id.iv_msg_status, "field 'iv_msg_status'");
    view = finder.findRequiredView(source, R.id.tv_sender, "field 'tv_sender'");
    target.tv_sender = finder.castView(view, R.id.tv_sender, "field 'tv_sender'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field means the holder no longer keeps its views once unbound.
    target.tv_chat = null;
    target.tv_time = null;
    target.iv_msg_status = null;
    target.tv_sender = null;
  }
}
