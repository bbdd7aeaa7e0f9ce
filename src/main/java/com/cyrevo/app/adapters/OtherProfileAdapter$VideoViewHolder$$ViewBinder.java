/*
 * Connects the views of a video item to fields of the VideoViewHolder target by resource id, and
 * unbind sets the same 22 fields back to null. No listeners are set, including on the play icon,
 * so playback and other taps must be wired by the holder or adapter. Every id is a required
 * lookup, and bind must finish before the holder reads any of its fields.
 */
package com.cyrevo.app.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrevo.app.R;

public class OtherProfileAdapter$VideoViewHolder$$ViewBinder<T extends OtherProfileAdapter.VideoViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The one view variable is reassigned for each lookup. The first missing or mistyped view
   * throws, which leaves earlier fields set and every later one null.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted text only names the field in the failure message when the id is absent or the
    // view's class does not match.
    view = finder.findRequiredView(source, R.id.tv_sub_heading, "field 'tvSubHeading'");
    target.tvSubHeading = finder.castView(view, R.id.tv_sub_heading, "field 'tvSubHeading'");
    // linear_video_bg is the background container unique to this holder. The rl_bg_ads, ribbon,
    // like, description and heading ids that follow are shared with the image binder.
    view = finder.findRequiredView(source, R.id.linear_video_bg, "field 'linearVideoBg'");
    target.linearVideoBg = finder.castView(view, R.id.linear_video_bg, "field 'linearVideoBg'");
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
    // iv_send and et_text_comment are plain fields here, so sending a comment needs handlers set
    // by the holder.
    view = finder.findRequiredView(source, R.id.iv_send, "field 'iv_send'");
    target.iv_send = finder.castView(view, R.id.iv_send, "field 'iv_send'");
    view = finder.findRequiredView(source, R.id.et_text_comment, "field 'et_text_comment'");
    target.et_text_comment = finder.castView(view, R.id.et_text_comment, "field 'et_text_comment'");
    // The thumbnail and play icon are bound only by this video binder. The play icon gets no click
    // handler here.
    view = finder.findRequiredView(source, R.id.iv_video_item_thumbnail, "field 'iv_video_item_thumbnail'");
    target.iv_video_item_thumbnail = finder.castView(view, R.id.iv_video_item_thumbnail, "field 'iv_video_item_thumbnail'");
    view = finder.findRequiredView(source, R.id.iv_video_play, "field 'iv_video_play'");
    target.iv_video_play = finder.castView(view, R.id.iv_video_play, "field 'iv_video_play'");
    // ll_like, ll_comment and ll_more are bound without listeners, like the other item holders.
    view = finder.findRequiredView(source, R.id.ll_like, "field 'll_like'");
    target.ll_like = finder.castView(view, R.id.ll_like, "field 'll_like'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'");
    target.ll_comment = finder.castView(view, R.id.ll_comment, "field 'll_comment'");
    // ll_video_item sits in the middle of the lookups, unlike the image and text binders, which
    // bind their root-named view last. If a comment view lookup below throws, ll_video_item is
    // already set.
    view = finder.findRequiredView(source, R.id.ll_video_item, "field 'll_video_item'");
    target.ll_video_item = finder.castView(view, R.id.ll_video_item, "field 'll_video_item'");
    view = finder.findRequiredView(source, R.id.ll_more, "field 'll_more'");
    target.ll_more = finder.castView(view, R.id.ll_more, "field 'll_more'");
    // The comment views are all required, so the video layout must contain them even when an item
    // has no comment to show.
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
    view = finder.findRequiredView(source, R.id.tv_comment_name, "field 'tv_comment_name'");
    target.tv_comment_name = finder.castView(view, R.id.tv_comment_name, "field 'tv_comment_name'");
    view = finder.findRequiredView(source, R.id.iv_comment_user, "field 'iv_comment_user'");
    target.iv_comment_user = finder.castView(view, R.id.iv_comment_user, "field 'iv_comment_user'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tv_comment_time'");
    target.tv_comment_time = finder.castView(view, R.id.tv_comment_time, "field 'tv_comment_time'");
    // tv_see_more is the final lookup and is assigned only if all 21 earlier ones succeeded.
    view = finder.findRequiredView(source, R.id.tv_see_more, "field 'tv_see_more'");
    target.tv_see_more = finder.castView(view, R.id.tv_see_more, "field 'tv_see_more'");
  }

  /**
   * Nulls all 22 fields bound above so the holder drops its references to the video item's views.
   * Reads after this return null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvSubHeading = null;
    target.linearVideoBg = null;
    target.rl_bg_ads = null;
    target.iv_ribbon = null;
    target.iv_like = null;
    target.tv_like = null;
    target.tv_desc = null;
    target.tv_heading = null;
    target.iv_user_image = null;
    target.iv_send = null;
    target.et_text_comment = null;
    target.iv_video_item_thumbnail = null;
    target.iv_video_play = null;
    target.ll_like = null;
    target.ll_comment = null;
    target.ll_video_item = null;
    target.ll_more = null;
    target.tv_comment = null;
    target.tv_comment_name = null;
    target.iv_comment_user = null;
    target.tv_comment_time = null;
    target.tv_see_more = null;
  }
}
