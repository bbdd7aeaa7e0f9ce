/*
 * Connects the four view fields of a SendMessageAdapter row holder to the views of a
 * friend_list_item row: a picture, a name, a count line and a timer. bind finds each view by id
 * and casts it to the field's type. unbind sets all four fields back to null.
 */
package com.cyrevo.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevo.app.R;

public class SendMessageAdapter$SendMsgViewHolder$$ViewBinder<T extends SendMessageAdapter.SendMsgViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_friend_pic, "field 'civ_friend_pic'");
    target.civ_friend_pic = finder.castView(view, R.id.civ_friend_pic, "field 'civ_friend_pic'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
    view = finder.findRequiredView(source, R.id.tv_mutual_friend_count, "field 'tv_mutual_friend_count'");
    target.tv_mutual_friend_count = finder.castView(view, R.id.tv_mutual_friend_count, "field 'tv_mutual_friend_count'");
    // tv_timer is the one field here that RequestAdapter's holder for the same layout does not
    // bind.
    view = finder.findRequiredView(source, R.id.tv_timer, "field 'tv_timer'");
    target.tv_timer = finder.castView(view, R.id.tv_timer, "field 'tv_timer'");
  }

  @Override
  public void unbind(T target) {
    target.civ_friend_pic = null;
    target.tv_user_name = null;
    target.tv_mutual_friend_count = null;
    target.tv_timer = null;
  }
}
