/*
 * Binds ChatDetailFragment's views from the inflated layout. bind looks up each required view by
 * id, casts it into the matching fragment field, and wires the send icon to sendMsg through a
 * debouncing click listener. unbind nulls only the three fields and leaves that listener on the
 * view.
 */
package com.cyrevo.app.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevo.app.R;

public class ChatDetailFragment$$ViewBinder<T extends ChatDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srl_list'");
    target.srl_list = finder.castView(view, R.id.srl_list, "field 'srl_list'");
    view = finder.findRequiredView(source, R.id.common_rv, "field 'chatRv'");
    target.chatRv = finder.castView(view, R.id.common_rv, "field 'chatRv'");
    view = finder.findRequiredView(source, R.id.edt_msg, "field 'edt_msg'");
    target.edt_msg = finder.castView(view, R.id.edt_msg, "field 'edt_msg'");
    // The send icon is looked up only to attach its click listener; no field keeps a reference to
    // it.
    view = finder.findRequiredView(source, R.id.iv_send_msg, "method 'sendMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendMsg();
      }
    });
  }

  @Override public void unbind(T target) {
    target.srl_list = null;
    target.chatRv = null;
    target.edt_msg = null;
  }
}
