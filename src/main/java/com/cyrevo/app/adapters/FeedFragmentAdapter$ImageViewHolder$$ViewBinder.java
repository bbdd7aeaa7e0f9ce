/*
 * Wires a feed image item's view holder to the widgets of its inflated layout, and later releases
 * them. bind looks up each widget by resource id inside the source, checks its type, and stores it
 * on the matching holder field. unbind sets every one of those fields back to null. Holder code
 * can rely on these fields only between a bind call and the following unbind, and any widget added
 * to or removed from one method has to be changed in the other as well.
 */
package com.cyrevo.app.adapters;

import android.support.v7.widget.CardView;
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
 * ButterKnife finds this binder by its class name, which pairs it with
 * FeedFragmentAdapter.ImageViewHolder; the bound on T lets the same binder serve subclasses of
 * that holder.
 */
public class FeedFragmentAdapter$ImageViewHolder$$ViewBinder<T extends FeedFragmentAdapter.ImageViewHolder> implements ButterKnife.ViewBinder<T>
{
  /**
   * Each widget is fetched with findRequiredView, which throws if the id is missing from the
   * source, and then passed through castView, which throws if the widget is not of the field's
   * type. A layout that lacks one of these ids, or holds a different widget class under one,
   * therefore fails here at bind time rather than later with a null or a bad cast.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // The id tv_sub_heading fills the camel-case field tvSubHeading, and the quoted text names the
    // field rather than the id, so an error message points at the holder field; linear_image_bg
    // below works the same way.
    View view = (View)finder.findRequiredView(source, R.id.tv_sub_heading, "field 'tvSubHeading'");
    target.tvSubHeading = ((CustomTextView)finder.castView(view, R.id.tv_sub_heading, "field 'tvSubHeading'"));
    view = (View)finder.findRequiredView(source, R.id.linear_image_bg, "field 'linearImageBg'");
    target.linearImageBg = ((LinearLayout)finder.castView(view, R.id.linear_image_bg, "field 'linearImageBg'"));
    view = (View)finder.findRequiredView(source, R.id.rl_bg_ads, "field 'rl_bg_ads'");
    target.rl_bg_ads = ((RelativeLayout)finder.castView(view, R.id.rl_bg_ads, "field 'rl_bg_ads'"));
    view = (View)finder.findRequiredView(source, R.id.iv_like, "field 'iv_like'");
    // iv_like is cast to CheckBox, not ImageView, so the layout must declare a CheckBox or a
    // subclass under that id, and holder code can read and set its checked state.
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
    view = (View)finder.findRequiredView(source, R.id.iv_one, "field 'iv_one'");
    target.iv_one = ((ImageView)finder.castView(view, R.id.iv_one, "field 'iv_one'"));
    view = (View)finder.findRequiredView(source, R.id.cv_one, "field 'cv_one'");
    target.cv_one = ((CardView)finder.castView(view, R.id.cv_one, "field 'cv_one'"));
    view = (View)finder.findRequiredView(source, R.id.ll_like, "field 'll_like'");
    target.ll_like = ((LinearLayout)finder.castView(view, R.id.ll_like, "field 'll_like'"));
    view = (View)finder.findRequiredView(source, R.id.ll_more, "field 'll_more'");
    // Despite its prefix, ll_more is cast to ImageView, so the widget under that id must be an
    // ImageView or a subclass; a LinearLayout there would make castView throw.
    target.ll_more = ((ImageView)finder.castView(view, R.id.ll_more, "field 'll_more'"));
    view = (View)finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'");
    target.ll_comment = ((LinearLayout)finder.castView(view, R.id.ll_comment, "field 'll_comment'"));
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
    view = (View)finder.findRequiredView(source, R.id.rl_image_item, "field 'rl_image_item'");
    target.rl_image_item = ((RelativeLayout)finder.castView(view, R.id.rl_image_item, "field 'rl_image_item'"));
    view = (View)finder.findRequiredView(source, R.id.iv_ribbon, "field 'iv_ribbon'");
    // If any lookup above throws, the fields assigned before it stay set and the later ones keep
    // their earlier values, since nothing here rolls back.
    target.iv_ribbon = ((ImageView)finder.castView(view, R.id.iv_ribbon, "field 'iv_ribbon'"));
  }
  
  /**
   * Clears the same twenty-two fields that bind fills, so the holder stops referencing the
   * widgets. It neither touches the views themselves nor checks whether bind ran, and any holder
   * code reading these fields afterwards sees null.
   */
  @Override
  public void unbind(T target)
  {
    target.tvSubHeading = null;
    target.linearImageBg = null;
    target.rl_bg_ads = null;
    target.iv_like = null;
    target.tv_like = null;
    target.tv_desc = null;
    target.tv_heading = null;
    target.iv_user_image = null;
    target.iv_send = null;
    target.et_text_comment = null;
    target.iv_one = null;
    target.cv_one = null;
    target.ll_like = null;
    target.ll_more = null;
    target.ll_comment = null;
    target.tv_comment = null;
    target.tv_comment_name = null;
    target.iv_comment_user = null;
    target.tv_comment_time = null;
    target.tv_see_more = null;
    target.rl_image_item = null;
    target.iv_ribbon = null;
  }
}
