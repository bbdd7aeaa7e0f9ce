/*
 * Fills the header holder's title, action text and back icon fields from its layout, and sends
 * taps on the back icon to the holder's backFromScreen method; unbind nulls the three fields
 * again.
 */
package com.cyrevo.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevo.app.R;

public class ChatMemberListAdater$HeaderViewHolder$$ViewBinder<T extends com.cyrevo.app.adapters.ChatMemberListAdater.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = finder.castView(view, R.id.tv_center, "field 'tv_center'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    // The back icon gets both a field and a click handler, so one lookup serves both bindings.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'backFromScreen'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener ignores further taps until it re-enables itself on the next main
    // thread pass, so a fast double tap reaches backFromScreen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.backFromScreen();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_center = null;
    target.tv_add = null;
    target.iv_back = null;
  }
}
