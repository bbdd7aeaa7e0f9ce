/*
 * Finds each view of an image item by resource id within source and stores it in the matching
 * field of the ImageViewHolder target. unbind nulls the same 23 fields. No click listeners are
 * attached here, so the holder or its adapter must handle any clicks itself. bind has to run
 * before the holder reads any of these fields. Every lookup is required, so the inflated layout
 * must contain every id used below.
 */
package com.cyrevo.app.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrevo.app.R;

public class OtherProfileAdapter$ImageViewHolder$$ViewBinder<T extends OtherProfileAdapter.ImageViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in order, and the first missing id throws. That leaves fields before it assigned
   * and those after it null, so a holder caught mid-bind cannot assume all views exist.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted string appears only in error messages, naming the field when the id is absent or
    // the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_sub_heading, "field 'tvSubHeading'");
    // castView casts the found view to the declared type of tvSubHeading. If the layout changes a
    // view's class, the failure surfaces here rather than at first use.
    target.tvSubHeading = finder.castView(view, R.id.tv_sub_heading, "field 'tvSubHeading'");
    view = finder.findRequiredView(source, R.id.linear_image_bg, "field 'linearImageBg'");
    target.linearImageBg = finder.castView(view, R.id.linear_image_bg, "field 'linearImageBg'");
    // The ids tv_sub_heading, rl_bg_ads, iv_ribbon and the like/comment ids are also looked up by
    // other holders of this adapter. Renaming one in a shared layout affects every binder that
    // uses it.
    view = finder.findRequiredView(source, R.id.rl_bg_ads, "field 'rl_bg_ads'");
    target.rl_bg_ads = finder.castView(view, R.id.rl_bg_ads, "field 'rl_bg_ads'");
    view = finder.findRequiredView(source, R.id.iv_ribbon, "field 'iv_ribbon'");
    target.iv_ribbon = finder.castView(view, R.id.iv_ribbon, "field 'iv_ribbon'");
    view = finder.findRequiredView(source, R.id.iv_like, "field 'iv_like'");
    target.iv_like = finder.castView(view, R.id.iv_like, "field 'iv_like'");
    view = finder.findRequiredView(source, R.id.tv_like, "field 'tv_like'");
    target.tv_like = finder.castView(view, R.id.tv_like, "field 'tv_like'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
    view = finder.findRequiredView(source, R.id.tv_heading, "field 'tv_heading'");
    target.tv_heading = finder.castView(view, R.id.tv_heading, "field 'tv_heading'");
    view = finder.findRequiredView(source, R.id.iv_user_image, "field 'iv_user_image'");
    target.iv_user_image = finder.castView(view, R.id.iv_user_image, "field 'iv_user_image'");
    // ll_images, iv_one and cv_one are bound only by this image binder, not by the text or video
    // binders.
    view = finder.findRequiredView(source, R.id.ll_images, "field 'll_images'");
    target.ll_images = finder.castView(view, R.id.ll_images, "field 'll_images'");
    // iv_send and et_text_comment are bound as plain fields. Any send action must be wired by the
    // holder, since no listener is set here.
    view = finder.findRequiredView(source, R.id.iv_send, "field 'iv_send'");
    target.iv_send = finder.castView(view, R.id.iv_send, "field 'iv_send'");
    view = finder.findRequiredView(source, R.id.et_text_comment, "field 'et_text_comment'");
    target.et_text_comment = finder.castView(view, R.id.et_text_comment, "field 'et_text_comment'");
    view = finder.findRequiredView(source, R.id.iv_one, "field 'iv_one'");
    target.iv_one = finder.castView(view, R.id.iv_one, "field 'iv_one'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'");
    target.ll_comment = finder.castView(view, R.id.ll_comment, "field 'll_comment'");
    view = finder.findRequiredView(source, R.id.cv_one, "field 'cv_one'");
    target.cv_one = finder.castView(view, R.id.cv_one, "field 'cv_one'");
    view = finder.findRequiredView(source, R.id.ll_like, "field 'll_like'");
    target.ll_like = finder.castView(view, R.id.ll_like, "field 'll_like'");
    view = finder.findRequiredView(source, R.id.ll_more, "field 'll_more'");
    target.ll_more = finder.castView(view, R.id.ll_more, "field 'll_more'");
    // The comment views are all required. A layout that hides them must keep them present, for
    // example as gone views, rather than remove them.
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
    view = finder.findRequiredView(source, R.id.tv_comment_name, "field 'tv_comment_name'");
    target.tv_comment_name = finder.castView(view, R.id.tv_comment_name, "field 'tv_comment_name'");
    view = finder.findRequiredView(source, R.id.iv_comment_user, "field 'iv_comment_user'");
    target.iv_comment_user = finder.castView(view, R.id.iv_comment_user, "field 'iv_comment_user'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tv_comment_time'");
    target.tv_comment_time = finder.castView(view, R.id.tv_comment_time, "field 'tv_comment_time'");
    view = finder.findRequiredView(source, R.id.tv_see_more, "field 'tv_see_more'");
    target.tv_see_more = finder.castView(view, R.id.tv_see_more, "field 'tv_see_more'");
    // rl_image_item is the last lookup and is set only if every earlier one succeeded.
    view = finder.findRequiredView(source, R.id.rl_image_item, "field 'rl_image_item'");
    target.rl_image_item = finder.castView(view, R.id.rl_image_item, "field 'rl_image_item'");
  }

  /**
   * Nulls all 23 fields bound above, in the same order, so the holder releases its view
   * references. Reading any field afterwards yields null until the next bind.
   */
  @Override public void unbind(T target) {
    target.tvSubHeading = null;
    target.linearImageBg = null;
    target.rl_bg_ads = null;
    target.iv_ribbon = null;
    target.iv_like = null;
    target.tv_like = null;
    target.tv_desc = null;
    target.tv_heading = null;
    target.iv_user_image = null;
    target.ll_images = null;
    target.iv_send = null;
    target.et_text_comment = null;
    target.iv_one = null;
    target.ll_comment = null;
    target.cv_one = null;
    target.ll_like = null;
    target.ll_more = null;
    target.tv_comment = null;
    target.tv_comment_name = null;
    target.iv_comment_user = null;
    target.tv_comment_time = null;
    target.tv_see_more = null;
    target.rl_image_item = null;
  }
}
