/*
 * Connects the two fields of a PromotionViewAdapter row holder, a picture and a name, to the views
 * with the matching ids in the row. bind looks each view up and casts it to the field's type.
 * unbind sets both fields back to null.
 */
package com.cyrevo.app.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyrevo.app.R;
import com.cyrevo.app.view.CustomTextView;

public class PromotionViewAdapter$PromoListHolder$$ViewBinder<T extends PromotionViewAdapter.PromoListHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_friend_pic, "field 'civFriendPic'");
    target.civFriendPic = finder.castView(view, R.id.civ_friend_pic, "field 'civFriendPic'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
  }

  @Override
  public void unbind(T target) {
    target.civFriendPic = null;
    target.tvUserName = null;
  }
}
