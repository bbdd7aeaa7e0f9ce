/*
 * Fills the view fields of an OtherProfileAdapter.YoutubeViewHolder from a layout and clears them
 * again. bind looks up 24 views by resource ID in the given source through the ButterKnife Finder,
 * casts each one to its field's type and stores it on the target. unbind sets those same 24 fields
 * to null. bind must run before the holder reads any of these fields, and after unbind they stay
 * null until bind runs again.
 */
package com.cyrevo.app.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrevo.app.R;

/**
 * The bound on T lets one binder serve the holder and its subclasses, since it only touches fields
 * declared on the holder.
 */
public class OtherProfileAdapter$YoutubeViewHolder$$ViewBinder<T extends OtherProfileAdapter.YoutubeViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * The binder holds no state of its own, so one instance can bind any number of holders.
     */
    public OtherProfileAdapter$YoutubeViewHolder$$ViewBinder() {
    }

    /**
     * Every one of the 24 IDs is required. If any is missing from the layout, findRequiredView
     * throws and the fields after it stay unassigned, so this list and the layout must change
     * together.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The third argument only names the field in the error raised when the view is absent or
        // has the wrong type; it does not affect the lookup.
        View view = finder.findRequiredView(source, R.id.tv_sub_heading, "field 'tvSubHeading'");
        // castView returns the view as the field's declared type, inferred from the assignment,
        // and throws when the layout's view is of another type rather than storing a mismatched
        // object.
        target.tvSubHeading = finder.castView(view, R.id.tv_sub_heading, "field 'tvSubHeading'");
        view = finder.findRequiredView(source, R.id.linear_youtube_bg, "field 'linearYoutubeBg'");
        target.linearYoutubeBg = finder.castView(view, R.id.linear_youtube_bg, "field 'linearYoutubeBg'");
        // The view variable is reused for each lookup. Adding a view means adding one more
        // find-then-cast pair here and one null line in unbind.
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
        view = finder.findRequiredView(source, R.id.iv_ribbon, "field 'iv_ribbon'");
        target.iv_ribbon = finder.castView(view, R.id.iv_ribbon, "field 'iv_ribbon'");
    }

    /**
     * Clears exactly the fields bind set, so the holder drops its references to the layout's
     * views. The views themselves are left as they are, and there are no listeners to remove
     * because bind sets none.
     */
    public void unbind(T target) {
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
