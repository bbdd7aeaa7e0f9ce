/*
 * Connects the member row holder's picture, name and checkbox fields to the views in its row
 * layout through ButterKnife, and clears them again on unbind.
 */
package com.cyrevo.app.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevo.app.R;

public class ChatMemberListAdater$FriendSelectionViewHolder$$ViewBinder<T extends com.cyrevo.app.adapters.ChatMemberListAdater.FriendSelectionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field name when the id is absent from the row, so a
    // layout missing any of these three views stops binding there.
    view = finder.findRequiredView(source, R.id.civ_friend_pic, "field 'civ_friend_pic'");
    target.civ_friend_pic = finder.castView(view, R.id.civ_friend_pic, "field 'civ_friend_pic'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
    view = finder.findRequiredView(source, R.id.cb_friend_selection, "field 'cb_friend_selection'");
    target.cb_friend_selection = finder.castView(view, R.id.cb_friend_selection, "field 'cb_friend_selection'");
  }

  /**
   * Nulls each field so the holder stops referencing views from a row that is being released.
   */
  @Override public void unbind(T target) {
    target.civ_friend_pic = null;
    target.tv_user_name = null;
    target.cb_friend_selection = null;
  }
}
