/*
 * Links the eight view fields of a PromotionListAdapter row holder to the views with matching ids
 * inside the row, and clears them again. ButterKnife.bind in the holder's constructor leads here
 * with the row view as the source. For each field, bind first looks the view up by id, then casts
 * it to the field's declared type. The quoted field name goes into the error if the view is
 * missing or of the wrong type.
 */
package com.cyrevo.app.adapters;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyrevo.app.R;
import com.cyrevo.app.view.CustomTextView;

public class PromotionListAdapter$PromoListHolder$$ViewBinder<T extends PromotionListAdapter.PromoListHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Lookup and cast are separate steps, so a missing id and a wrong widget type fail with
    // different errors. Both name the same field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_view_promo, "field 'tvViewPromo'");
    target.tvViewPromo = finder.castView(view, R.id.tv_view_promo, "field 'tvViewPromo'");
    view = finder.findRequiredView(source, R.id.tv_like_promo, "field 'tvLikePromo'");
    target.tvLikePromo = finder.castView(view, R.id.tv_like_promo, "field 'tvLikePromo'");
    view = finder.findRequiredView(source, R.id.tv_comment_promo, "field 'tvCommentPromo'");
    target.tvCommentPromo = finder.castView(view, R.id.tv_comment_promo, "field 'tvCommentPromo'");
    view = finder.findRequiredView(source, R.id.tv_click_promo, "field 'tvClickPromo'");
    target.tvClickPromo = finder.castView(view, R.id.tv_click_promo, "field 'tvClickPromo'");
    view = finder.findRequiredView(source, R.id.tv_time_expire, "field 'tvTimeExpire'");
    target.tvTimeExpire = finder.castView(view, R.id.tv_time_expire, "field 'tvTimeExpire'");
    view = finder.findRequiredView(source, R.id.tv_expired_in, "field 'tvExpiredIn'");
    target.tvExpiredIn = finder.castView(view, R.id.tv_expired_in, "field 'tvExpiredIn'");
    // This is the only field here that is a LinearLayout; the other seven are cast to
    // CustomTextView.
    view = finder.findRequiredView(source, R.id.linear_expired, "field 'linearExpired'");
    target.linearExpired = finder.castView(view, R.id.linear_expired, "field 'linearExpired'");
  }

  /**
   * This must clear the same eight fields that bind sets. After it runs, the holder holds no
   * reference to its row's views.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvViewPromo = null;
    target.tvLikePromo = null;
    target.tvCommentPromo = null;
    target.tvClickPromo = null;
    target.tvTimeExpire = null;
    target.tvExpiredIn = null;
    target.linearExpired = null;
  }
}
