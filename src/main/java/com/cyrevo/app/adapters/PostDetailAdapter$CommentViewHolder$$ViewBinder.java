/*
 * Looks up each view of a comment row by its resource id and stores it in the matching
 * CommentViewHolder field. It also wires a tap on the commenter's image to openOtherUserProfile.
 * unbind clears the same five fields, so bind must run before the holder reads them.
 */
package com.cyrevo.app.adapters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevo.app.R;

public class PostDetailAdapter$CommentViewHolder$$ViewBinder<T extends PostDetailAdapter.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
    view = finder.findRequiredView(source, R.id.tv_comment_name, "field 'tv_comment_name'");
    target.tv_comment_name = finder.castView(view, R.id.tv_comment_name, "field 'tv_comment_name'");
    // The description names both the field and the click method, so a failed lookup reports
    // everything that depends on this view.
    view = finder.findRequiredView(source, R.id.iv_comment_user, "field 'iv_comment_user' and method 'openOtherUserProfile'");
    target.iv_comment_user = finder.castView(view, R.id.iv_comment_user, "field 'iv_comment_user'");
    // Debouncing filters out rapid repeated taps, so one burst opens the profile only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOtherUserProfile();
      }
    });
    view = finder.findRequiredView(source, R.id.view_comment, "field 'view_comment'");
    // The field is a plain View, so no cast is needed.
    target.view_comment = view;
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tv_comment_time'");
    target.tv_comment_time = finder.castView(view, R.id.tv_comment_time, "field 'tv_comment_time'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener set in bind stays attached to the view.
    target.tv_comment = null;
    target.tv_comment_name = null;
    target.iv_comment_user = null;
    target.view_comment = null;
    target.tv_comment_time = null;
  }
}
