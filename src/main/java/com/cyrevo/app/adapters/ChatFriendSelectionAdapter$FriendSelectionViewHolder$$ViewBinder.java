/*
 * Connects a friend row's picture, name and checkbox views to a FriendSelectionViewHolder, and
 * releases them on unbind.
 */
package com.cyrevo.app.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrevo.app.R;

public class ChatFriendSelectionAdapter$FriendSelectionViewHolder$$ViewBinder<T extends ChatFriendSelectionAdapter.FriendSelectionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The holder's constructor sets listeners on these fields right after binding, so all three
    // must be found here or binding fails, naming the missing field.
    View view;
    view = finder.findRequiredView(source, R.id.civ_friend_pic, "field 'civ_friend_pic'");
    target.civ_friend_pic = finder.castView(view, R.id.civ_friend_pic, "field 'civ_friend_pic'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
    view = finder.findRequiredView(source, R.id.cb_friend_selection, "field 'cb_friend_selection'");
    target.cb_friend_selection = finder.castView(view, R.id.cb_friend_selection, "field 'cb_friend_selection'");
  }

  @Override
  public void unbind(T target) {
    // Clears the three references; listeners already set on the views stay in place.
    target.civ_friend_pic = null;
    target.tv_user_name = null;
    target.cb_friend_selection = null;
  }
}
