/*
 * Fills every view field of HeaderViewHolder by finding each resource id under the source view and
 * casting it to the field's declared type. unbind later sets all twenty fields back to null.
 * Unlike the comment row binder, this binder attaches no listeners; the header's click and touch
 * handlers are set in HeaderViewHolder.setData each time a post is shown.
 */
package com.cyrevo.app.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrevo.app.R;

public class PostDetailAdapter$HeaderViewHolder$$ViewBinder<T extends PostDetailAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused as scratch for every lookup; only the typed fields keep the views.
    View view;
    // Every lookup is required, so the header layout must contain all twenty ids. Otherwise
    // binding fails with the description naming the missing field.
    view = finder.findRequiredView(source, R.id.tv_heading, "field 'tv_heading'");
    target.tv_heading = finder.castView(view, R.id.tv_heading, "field 'tv_heading'");
    view = finder.findRequiredView(source, R.id.iv_user_image, "field 'iv_user_image'");
    target.iv_user_image = finder.castView(view, R.id.iv_user_image, "field 'iv_user_image'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
    view = finder.findRequiredView(source, R.id.iv_like, "field 'iv_like'");
    // castView takes its target type from the field, so iv_like must be a CheckBox in the layout
    // for the later setChecked calls.
    target.iv_like = finder.castView(view, R.id.iv_like, "field 'iv_like'");
    view = finder.findRequiredView(source, R.id.tv_like, "field 'tv_like'");
    target.tv_like = finder.castView(view, R.id.tv_like, "field 'tv_like'");
    view = finder.findRequiredView(source, R.id.ll_like, "field 'll_like'");
    target.ll_like = finder.castView(view, R.id.ll_like, "field 'll_like'");
    view = finder.findRequiredView(source, R.id.ll_more, "field 'll_more'");
    // ll_more is declared as an ImageView, so the layout's view with this id must be an ImageView
    // even though its name suggests a layout.
    target.ll_more = finder.castView(view, R.id.ll_more, "field 'll_more'");
    view = finder.findRequiredView(source, R.id.cardview_video, "field 'cardview_video'");
    target.cardview_video = finder.castView(view, R.id.cardview_video, "field 'cardview_video'");
    view = finder.findRequiredView(source, R.id.iv_video_play, "field 'iv_video_play'");
    target.iv_video_play = finder.castView(view, R.id.iv_video_play, "field 'iv_video_play'");
    view = finder.findRequiredView(source, R.id.iv_video_item_thumbnail, "field 'iv_video_item_thumbnail'");
    target.iv_video_item_thumbnail = finder.castView(view, R.id.iv_video_item_thumbnail, "field 'iv_video_item_thumbnail'");
    view = finder.findRequiredView(source, R.id.ll_images, "field 'll_images'");
    target.ll_images = finder.castView(view, R.id.ll_images, "field 'll_images'");
    view = finder.findRequiredView(source, R.id.iv_one, "field 'iv_one'");
    target.iv_one = finder.castView(view, R.id.iv_one, "field 'iv_one'");
    view = finder.findRequiredView(source, R.id.cv_youtube, "field 'cv_youtube'");
    target.cv_youtube = finder.castView(view, R.id.cv_youtube, "field 'cv_youtube'");
    view = finder.findRequiredView(source, R.id.iv_post_image, "field 'iv_post_image'");
    target.iv_post_image = finder.castView(view, R.id.iv_post_image, "field 'iv_post_image'");
    view = finder.findRequiredView(source, R.id.iv_youtube_play, "field 'iv_youtube_play'");
    target.iv_youtube_play = finder.castView(view, R.id.iv_youtube_play, "field 'iv_youtube_play'");
    view = finder.findRequiredView(source, R.id.tv_heading_post, "field 'tv_heading_post'");
    target.tv_heading_post = finder.castView(view, R.id.tv_heading_post, "field 'tv_heading_post'");
    view = finder.findRequiredView(source, R.id.tv_description_post, "field 'tv_description_post'");
    target.tv_description_post = finder.castView(view, R.id.tv_description_post, "field 'tv_description_post'");
    view = finder.findRequiredView(source, R.id.iv_ribbon, "field 'iv_ribbon'");
    target.iv_ribbon = finder.castView(view, R.id.iv_ribbon, "field 'iv_ribbon'");
    view = finder.findRequiredView(source, R.id.cv_one, "field 'cv_one'");
    target.cv_one = finder.castView(view, R.id.cv_one, "field 'cv_one'");
    view = finder.findRequiredView(source, R.id.tv_sub_heading, "field 'tv_sub_heading'");
    // The field type is CustomTextView, so the layout must use that view class for this id.
    target.tv_sub_heading = finder.castView(view, R.id.tv_sub_heading, "field 'tv_sub_heading'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the holder release its views. Any field read after unbind is
    // null.
    target.tv_heading = null;
    target.iv_user_image = null;
    target.tv_desc = null;
    target.iv_like = null;
    target.tv_like = null;
    target.ll_like = null;
    target.ll_more = null;
    target.cardview_video = null;
    target.iv_video_play = null;
    target.iv_video_item_thumbnail = null;
    target.ll_images = null;
    target.iv_one = null;
    target.cv_youtube = null;
    target.iv_post_image = null;
    target.iv_youtube_play = null;
    target.tv_heading_post = null;
    target.tv_description_post = null;
    target.iv_ribbon = null;
    target.cv_one = null;
    target.tv_sub_heading = null;
  }
}
