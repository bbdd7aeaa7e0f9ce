/*
 * Connects the views of one feed row to the fields of a YoutubeViewHolder (or subclass) and clears
 * them again. bind looks up each view id under the given source through the ButterKnife Finder,
 * casts it to the field's type and stores it on the target. unbind nulls the same 24 fields, so
 * bind must run before the holder reads any of them, and after unbind every one of them reads as
 * null.
 */
package com.cyrevo.app.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrevo.app.R;

/**
 * The binder is generic over T so a subclass of YoutubeViewHolder can be bound with it too; it
 * writes the holder's fields directly, so those fields must be visible from this package.
 */
public class FeedFragmentAdapter$YoutubeViewHolder$$ViewBinder<T extends FeedFragmentAdapter.YoutubeViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the root passed in by the caller, usually the row view, and every id is looked
   * up beneath it; one missing id or wrong view type stops the whole bind with an error, leaving
   * earlier fields set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This single local is reused for each lookup, so each pair of lines finds a view and then
    // casts it into its field before the next lookup overwrites it.
    View view;
    // The quoted text names the field in the error message if the id is not found or the view has
    // another type; it has no effect when the lookup succeeds.
    view = finder.findRequiredView(source, R.id.tv_sub_heading, "field 'tvSubHeading'");
    target.tvSubHeading = finder.castView(view, R.id.tv_sub_heading, "field 'tvSubHeading'");
    // Every lookup is required, so any layout bound to this holder must contain every id listed
    // here, including the ad, comment and ribbon views, even when a row does not use them.
    view = finder.findRequiredView(source, R.id.linear_youtube_bg, "field 'linearYoutubeBg'");
    target.linearYoutubeBg = finder.castView(view, R.id.linear_youtube_bg, "field 'linearYoutubeBg'");
    view = finder.findRequiredView(source, R.id.rl_bg_ads, "field 'rl_bg_ads'");
    target.rl_bg_ads = finder.castView(view, R.id.rl_bg_ads, "field 'rl_bg_ads'");
    view = finder.findRequiredView(source, R.id.iv_like, "field 'iv_like'");
    target.iv_like = finder.castView(view, R.id.iv_like, "field 'iv_like'");
    view = finder.findRequiredView(source, R.id.tv_like, "field 'tv_like'");
    target.tv_like = finder.castView(view, R.id.tv_like, "field 'tv_like'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
    view = finder.findRequiredView(source, R.id.iv_user_image, "field 'iv_user_image'");
    target.iv_user_image = finder.castView(view, R.id.iv_user_image, "field 'iv_user_image'");
    view = finder.findRequiredView(source, R.id.iv_send, "field 'iv_send'");
    target.iv_send = finder.castView(view, R.id.iv_send, "field 'iv_send'");
    view = finder.findRequiredView(source, R.id.et_text_comment, "field 'et_text_comment'");
    target.et_text_comment = finder.castView(view, R.id.et_text_comment, "field 'et_text_comment'");
    view = finder.findRequiredView(source, R.id.tv_heading, "field 'tv_heading'");
    target.tv_heading = finder.castView(view, R.id.tv_heading, "field 'tv_heading'");
    view = finder.findRequiredView(source, R.id.iv_post_image, "field 'iv_post_image'");
    target.iv_post_image = finder.castView(view, R.id.iv_post_image, "field 'iv_post_image'");
    view = finder.findRequiredView(source, R.id.iv_youtube_play, "field 'iv_youtube_play'");
    target.iv_youtube_play = finder.castView(view, R.id.iv_youtube_play, "field 'iv_youtube_play'");
    view = finder.findRequiredView(source, R.id.tv_heading_post, "field 'tv_heading_post'");
    target.tv_heading_post = finder.castView(view, R.id.tv_heading_post, "field 'tv_heading_post'");
    view = finder.findRequiredView(source, R.id.tv_description_post, "field 'tv_description_post'");
    target.tv_description_post = finder.castView(view, R.id.tv_description_post, "field 'tv_description_post'");
    view = finder.findRequiredView(source, R.id.ll_like, "field 'll_like'");
    target.ll_like = finder.castView(view, R.id.ll_like, "field 'll_like'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'");
    target.ll_comment = finder.castView(view, R.id.ll_comment, "field 'll_comment'");
    view = finder.findRequiredView(source, R.id.ll_more, "field 'll_more'");
    target.ll_more = finder.castView(view, R.id.ll_more, "field 'll_more'");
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
    view = finder.findRequiredView(source, R.id.ll_video_item, "field 'll_video_item'");
    target.ll_video_item = finder.castView(view, R.id.ll_video_item, "field 'll_video_item'");
    // This is the 24th and last binding; any field added to the holder must get a pair here and a
    // matching null in unbind.
    view = finder.findRequiredView(source, R.id.iv_ribbon, "field 'iv_ribbon'");
    target.iv_ribbon = finder.castView(view, R.id.iv_ribbon, "field 'iv_ribbon'");
  }

  /**
   * The fields cleared here are the same 24 that bind sets, one for one, so the holder keeps no
   * view references after this call; any click handler that still reads these fields afterwards
   * will see null.
   */
  @Override public void unbind(T target) {
    target.tvSubHeading = null;
    target.linearYoutubeBg = null;
    target.rl_bg_ads = null;
    target.iv_like = null;
    target.tv_like = null;
    target.tv_desc = null;
    target.iv_user_image = null;
    target.iv_send = null;
    target.et_text_comment = null;
    target.tv_heading = null;
    target.iv_post_image = null;
    target.iv_youtube_play = null;
    target.tv_heading_post = null;
    target.tv_description_post = null;
    target.ll_like = null;
    target.ll_comment = null;
    target.ll_more = null;
    target.tv_comment = null;
    target.tv_comment_name = null;
    target.iv_comment_user = null;
    target.tv_comment_time = null;
    target.tv_see_more = null;
    target.ll_video_item = null;
    target.iv_ribbon = null;
  }
}
