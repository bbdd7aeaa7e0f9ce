/*
 * Binds the two views of an OtherUserFriendListAdapter.FriendViewHolder. bind finds civ_friend_pic
 * and tv_user_name by resource ID in the source and casts them into the target's fields, and
 * unbind sets both back to null. Both IDs are required, so a layout lacking either one makes bind
 * throw.
 */
package com.cyrevo.app.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrevo.app.R;

public class OtherUserFriendListAdapter$FriendViewHolder$$ViewBinder<T extends OtherUserFriendListAdapter.FriendViewHolder> implements ButterKnife.ViewBinder<T> {
    public OtherUserFriendListAdapter$FriendViewHolder$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = finder.findRequiredView(source, R.id.civ_friend_pic, "field 'civ_friend_pic'");
        target.civ_friend_pic = finder.castView(view, R.id.civ_friend_pic, "field 'civ_friend_pic'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
        target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
    }

    public void unbind(T target) {
        target.civ_friend_pic = null;
        target.tv_user_name = null;
    }
}
