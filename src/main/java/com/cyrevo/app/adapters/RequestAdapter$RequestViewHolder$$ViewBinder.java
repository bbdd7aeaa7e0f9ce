/*
 * Connects the six view fields of a RequestAdapter row holder to the views in a friend_list_item
 * row: a picture, a name, a mutual-friend count, and a response bar holding accept and reject
 * icons. bind finds each view by id and casts it to the field's type, naming the field if either
 * step fails. unbind clears all six fields.
 */
package com.cyrevo.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevo.app.R;

public class RequestAdapter$RequestViewHolder$$ViewBinder<T extends RequestAdapter.RequestViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_friend_pic, "field 'civ_friend_pic'");
    target.civ_friend_pic = finder.castView(view, R.id.civ_friend_pic, "field 'civ_friend_pic'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
    view = finder.findRequiredView(source, R.id.tv_mutual_friend_count, "field 'tv_mutual_friend_count'");
    target.tv_mutual_friend_count = finder.castView(view, R.id.tv_mutual_friend_count, "field 'tv_mutual_friend_count'");
    // The response bar is bound as a LinearLayout. The accept and reject icons inside it are bound
    // separately as ImageViews.
    view = finder.findRequiredView(source, R.id.ll_response, "field 'll_response'");
    target.ll_response = finder.castView(view, R.id.ll_response, "field 'll_response'");
    view = finder.findRequiredView(source, R.id.iv_accept, "field 'iv_accept'");
    target.iv_accept = finder.castView(view, R.id.iv_accept, "field 'iv_accept'");
    view = finder.findRequiredView(source, R.id.iv_reject, "field 'iv_reject'");
    target.iv_reject = finder.castView(view, R.id.iv_reject, "field 'iv_reject'");
  }

  @Override
  public void unbind(T target) {
    target.civ_friend_pic = null;
    target.tv_user_name = null;
    target.tv_mutual_friend_count = null;
    target.ll_response = null;
    target.iv_accept = null;
    target.iv_reject = null;
  }
}
