/*
 * Binds a feed video item's view holder to the widgets in its layout and later drops those
 * references. bind looks up each widget by resource id within the source, confirms it has the
 * field's type, and assigns it to the holder. unbind nulls the same twenty-two fields. The widget
 * set matches the image holder's, except that linearImageBg, iv_one, cv_one and rl_image_item are
 * replaced by linearVideoBg, iv_video_item_thumbnail, iv_video_play and ll_video_item.
 */
package com.cyrevo.app.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevo.app.R;
import com.cyrevo.app.view.CustomTextView;

/**
 * ButterKnife picks this binder by its class name for FeedFragmentAdapter.VideoViewHolder; the
 * bound on T also admits subclasses of that holder.
 */
public class FeedFragmentAdapter$VideoViewHolder$$ViewBinder<T extends FeedFragmentAdapter.VideoViewHolder> implements ButterKnife.ViewBinder<T>
{
  /**
   * Each lookup throws if the id is absent from source, and each cast throws if the widget has
   * another type. A mismatched video item layout therefore fails inside bind with a message naming
   * the quoted field, instead of leaving a field null.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.tv_sub_heading, "field 'tvSubHeading'");
    target.tvSubHeading = ((CustomTextView)finder.castView(view, R.id.tv_sub_heading, "field 'tvSubHeading'"));
    // linear_video_bg fills the camel-case field linearVideoBg, and the error text uses the field
    // name, so the quoted name is found in the holder, not in the layout.
    view = (View)finder.findRequiredView(source, R.id.linear_video_bg, "field 'linearVideoBg'");
    target.linearVideoBg = ((LinearLayout)finder.castView(view, R.id.linear_video_bg, "field 'linearVideoBg'"));
    view = (View)finder.findRequiredView(source, R.id.rl_bg_ads, "field 'rl_bg_ads'");
    target.rl_bg_ads = ((RelativeLayout)finder.castView(view, R.id.rl_bg_ads, "field 'rl_bg_ads'"));
    view = (View)finder.findRequiredView(source, R.id.iv_like, "field 'iv_like'");
    target.iv_like = ((CheckBox)finder.castView(view, R.id.iv_like, "field 'iv_like'"));
    view = (View)finder.findRequiredView(source, R.id.tv_like, "field 'tv_like'");
    target.tv_like = ((TextView)finder.castView(view, R.id.tv_like, "field 'tv_like'"));
    view = (View)finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = ((TextView)finder.castView(view, R.id.tv_desc, "field 'tv_desc'"));
    view = (View)finder.findRequiredView(source, R.id.tv_heading, "field 'tv_heading'");
    target.tv_heading = ((TextView)finder.castView(view, R.id.tv_heading, "field 'tv_heading'"));
    view = (View)finder.findRequiredView(source, R.id.iv_user_image, "field 'iv_user_image'");
    target.iv_user_image = ((ImageView)finder.castView(view, R.id.iv_user_image, "field 'iv_user_image'"));
    view = (View)finder.findRequiredView(source, R.id.iv_send, "field 'iv_send'");
    target.iv_send = ((ImageView)finder.castView(view, R.id.iv_send, "field 'iv_send'"));
    view = (View)finder.findRequiredView(source, R.id.et_text_comment, "field 'et_text_comment'");
    target.et_text_comment = ((EditText)finder.castView(view, R.id.et_text_comment, "field 'et_text_comment'"));
    // The thumbnail and the play icon are both plain ImageView fields, so any ImageView subclass
    // in the layout passes the cast.
    view = (View)finder.findRequiredView(source, R.id.iv_video_item_thumbnail, "field 'iv_video_item_thumbnail'");
    target.iv_video_item_thumbnail = ((ImageView)finder.castView(view, R.id.iv_video_item_thumbnail, "field 'iv_video_item_thumbnail'"));
    view = (View)finder.findRequiredView(source, R.id.iv_video_play, "field 'iv_video_play'");
    target.iv_video_play = ((ImageView)finder.castView(view, R.id.iv_video_play, "field 'iv_video_play'"));
    view = (View)finder.findRequiredView(source, R.id.ll_like, "field 'll_like'");
    target.ll_like = ((LinearLayout)finder.castView(view, R.id.ll_like, "field 'll_like'"));
    view = (View)finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'");
    target.ll_comment = ((LinearLayout)finder.castView(view, R.id.ll_comment, "field 'll_comment'"));
    view = (View)finder.findRequiredView(source, R.id.ll_more, "field 'll_more'");
    // ll_more is typed ImageView here, as in the other holders, so the layout needs an ImageView
    // under that id despite the ll prefix.
    target.ll_more = ((ImageView)finder.castView(view, R.id.ll_more, "field 'll_more'"));
    view = (View)finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = ((TextView)finder.castView(view, R.id.tv_comment, "field 'tv_comment'"));
    view = (View)finder.findRequiredView(source, R.id.tv_comment_name, "field 'tv_comment_name'");
    target.tv_comment_name = ((TextView)finder.castView(view, R.id.tv_comment_name, "field 'tv_comment_name'"));
    view = (View)finder.findRequiredView(source, R.id.iv_comment_user, "field 'iv_comment_user'");
    target.iv_comment_user = ((ImageView)finder.castView(view, R.id.iv_comment_user, "field 'iv_comment_user'"));
    view = (View)finder.findRequiredView(source, R.id.tv_comment_time, "field 'tv_comment_time'");
    target.tv_comment_time = ((TextView)finder.castView(view, R.id.tv_comment_time, "field 'tv_comment_time'"));
    view = (View)finder.findRequiredView(source, R.id.tv_see_more, "field 'tv_see_more'");
    target.tv_see_more = ((TextView)finder.castView(view, R.id.tv_see_more, "field 'tv_see_more'"));
    // ll_video_item is a LinearLayout, unlike rl_image_item in the image holder, which is a
    // RelativeLayout.
    view = (View)finder.findRequiredView(source, R.id.ll_video_item, "field 'll_video_item'");
    target.ll_video_item = ((LinearLayout)finder.castView(view, R.id.ll_video_item, "field 'll_video_item'"));
    view = (View)finder.findRequiredView(source, R.id.iv_ribbon, "field 'iv_ribbon'");
    // If any lookup above throws, the earlier fields remain assigned and the later ones are left
    // as they were.
    target.iv_ribbon = ((ImageView)finder.castView(view, R.id.iv_ribbon, "field 'iv_ribbon'"));
  }
  
  /**
   * Nulls the twenty-two fields that bind fills, so the holder drops its widget references. It
   * does not verify that bind ran or touch the views, and holder code reading these fields
   * afterwards gets null.
   */
  @Override
  public void unbind(T target)
  {
    target.tvSubHeading = null;
    target.linearVideoBg = null;
    target.rl_bg_ads = null;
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
