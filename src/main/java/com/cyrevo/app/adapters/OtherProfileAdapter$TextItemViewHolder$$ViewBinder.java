/*
 * Binds the views of a text item to fields of the TextItemViewHolder target by resource id, and
 * unbind nulls the same 20 fields. It sets fields only and attaches no listeners. Every lookup is
 * required, so the layout must hold every id below, and bind must finish before the holder reads
 * any field.
 */
package com.cyrevo.app.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrevo.app.R;

public class OtherProfileAdapter$TextItemViewHolder$$ViewBinder<T extends OtherProfileAdapter.TextItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds the view by id and then casts it to its field's declared type. A
   * missing id or wrong class throws, and any lookups after the failure are skipped, leaving those
   * fields null.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // This holder binds linear_bg_ads where the image and video holders bind rl_bg_ads. The
    // background container differs even though most other ids are shared.
    view = finder.findRequiredView(source, R.id.linear_bg_ads, "field 'linear_bg_ads'");
    target.linear_bg_ads = finder.castView(view, R.id.linear_bg_ads, "field 'linear_bg_ads'");
    // The quoted text is used only to name the field in a failure message.
    view = finder.findRequiredView(source, R.id.tv_sub_heading, "field 'tvSubHeading'");
    target.tvSubHeading = finder.castView(view, R.id.tv_sub_heading, "field 'tvSubHeading'");
    // linear_text_bg is specific to this holder, while the like, description and comment ids below
    // repeat those of the other item holders.
    view = finder.findRequiredView(source, R.id.linear_text_bg, "field 'linear_text_bg'");
    target.linear_text_bg = finder.castView(view, R.id.linear_text_bg, "field 'linear_text_bg'");
    view = finder.findRequiredView(source, R.id.iv_like, "field 'iv_like'");
    target.iv_like = finder.castView(view, R.id.iv_like, "field 'iv_like'");
    view = finder.findRequiredView(source, R.id.tv_like, "field 'tv_like'");
    target.tv_like = finder.castView(view, R.id.tv_like, "field 'tv_like'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
    view = finder.findRequiredView(source, R.id.iv_user_image, "field 'iv_user_image'");
    target.iv_user_image = finder.castView(view, R.id.iv_user_image, "field 'iv_user_image'");
    // iv_send and et_text_comment are stored without listeners, so sending a comment depends on
    // the holder setting its own handlers.
    view = finder.findRequiredView(source, R.id.iv_send, "field 'iv_send'");
    target.iv_send = finder.castView(view, R.id.iv_send, "field 'iv_send'");
    view = finder.findRequiredView(source, R.id.et_text_comment, "field 'et_text_comment'");
    target.et_text_comment = finder.castView(view, R.id.et_text_comment, "field 'et_text_comment'");
    view = finder.findRequiredView(source, R.id.tv_heading, "field 'tv_heading'");
    target.tv_heading = finder.castView(view, R.id.tv_heading, "field 'tv_heading'");
    // ll_like, ll_more and ll_comment are bound as plain views here. Click behaviour for them
    // comes from elsewhere.
    view = finder.findRequiredView(source, R.id.ll_like, "field 'll_like'");
    target.ll_like = finder.castView(view, R.id.ll_like, "field 'll_like'");
    view = finder.findRequiredView(source, R.id.ll_more, "field 'll_more'");
    target.ll_more = finder.castView(view, R.id.ll_more, "field 'll_more'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'");
    target.ll_comment = finder.castView(view, R.id.ll_comment, "field 'll_comment'");
    // The comment views are required lookups, so the layout must keep them present even when an
    // item has nothing to show in them.
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
    view = finder.findRequiredView(source, R.id.tv_comment_name, "field 'tv_comment_name'");
    target.tv_comment_name = finder.castView(view, R.id.tv_comment_name, "field 'tv_comment_name'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tv_comment_time'");
    target.tv_comment_time = finder.castView(view, R.id.tv_comment_time, "field 'tv_comment_time'");
    view = finder.findRequiredView(source, R.id.tv_see_more, "field 'tv_see_more'");
    target.tv_see_more = finder.castView(view, R.id.tv_see_more, "field 'tv_see_more'");
    // iv_ribbon and iv_comment_user come after the comment text views here, unlike in the image
    // binder. The order affects only which fields stay null if a lookup throws.
    view = finder.findRequiredView(source, R.id.iv_ribbon, "field 'iv_ribbon'");
    target.iv_ribbon = finder.castView(view, R.id.iv_ribbon, "field 'iv_ribbon'");
    view = finder.findRequiredView(source, R.id.iv_comment_user, "field 'iv_comment_user'");
    target.iv_comment_user = finder.castView(view, R.id.iv_comment_user, "field 'iv_comment_user'");
    // ll_text_item is bound last, so it is non-null only when all 19 earlier lookups succeeded.
    view = finder.findRequiredView(source, R.id.ll_text_item, "field 'll_text_item'");
    target.ll_text_item = finder.castView(view, R.id.ll_text_item, "field 'll_text_item'");
  }

  /**
   * Clears the same 20 fields bound above so the holder no longer references the views. Any code
   * that reads them after unbind gets null.
   */
  @Override public void unbind(T target) {
    target.linear_bg_ads = null;
    target.tvSubHeading = null;
    target.linear_text_bg = null;
    target.iv_like = null;
    target.tv_like = null;
    target.tv_desc = null;
    target.iv_user_image = null;
    target.iv_send = null;
    target.et_text_comment = null;
    target.tv_heading = null;
    target.ll_like = null;
    target.ll_more = null;
    target.ll_comment = null;
    target.tv_comment = null;
    target.tv_comment_name = null;
    target.tv_comment_time = null;
    target.tv_see_more = null;
    target.iv_ribbon = null;
    target.iv_comment_user = null;
    target.ll_text_item = null;
  }
}
