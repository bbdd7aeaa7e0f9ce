/*
 * Connects a feed text item's view holder to the widgets of its layout and detaches them again.
 * bind resolves each widget by resource id inside the source object, verifies its class, and
 * writes it to the holder field. unbind nulls all twenty-four of those fields. Besides the like,
 * comment and heading widgets also bound for the image and video holders, this holder binds a
 * CardView, an ImageView and two CustomTextView fields named title and description. A field added
 * to only one of the two methods will either never be set or never be released.
 */
package com.cyrevo.app.adapters;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevo.app.R;
import com.cyrevo.app.view.CustomTextView;

/**
 * ButterKnife locates this binder through its class name, tying it to
 * FeedFragmentAdapter.TextItemViewHolder; the bound on T accepts subclasses of that holder too.
 */
public class FeedFragmentAdapter$TextItemViewHolder$$ViewBinder<T extends FeedFragmentAdapter.TextItemViewHolder> implements ButterKnife.ViewBinder<T>
{
  /**
   * Each pair of calls first requires the id to exist under source, throwing otherwise, and then
   * requires the found widget to be an instance of the field's type, also throwing otherwise. The
   * quoted field name only serves to make that exception message point at the failing holder
   * field.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // The background container here is a LinearLayout under linear_bg_ads, whereas the image and
    // video holders bind a RelativeLayout under rl_bg_ads. This layout therefore needs a
    // LinearLayout with this id, and an rl_bg_ads container alone would fail the lookup.
    View view = (View)finder.findRequiredView(source, R.id.linear_bg_ads, "field 'linear_bg_ads'");
    target.linear_bg_ads = ((LinearLayout)finder.castView(view, R.id.linear_bg_ads, "field 'linear_bg_ads'"));
    view = (View)finder.findRequiredView(source, R.id.tv_sub_heading, "field 'tvSubHeading'");
    target.tvSubHeading = ((CustomTextView)finder.castView(view, R.id.tv_sub_heading, "field 'tvSubHeading'"));
    view = (View)finder.findRequiredView(source, R.id.linear_text_bg, "field 'linear_text_bg'");
    target.linear_text_bg = ((LinearLayout)finder.castView(view, R.id.linear_text_bg, "field 'linear_text_bg'"));
    view = (View)finder.findRequiredView(source, R.id.iv_like, "field 'iv_like'");
    // iv_like must be a CheckBox or a subclass here, as it is in the image and video holders.
    target.iv_like = ((CheckBox)finder.castView(view, R.id.iv_like, "field 'iv_like'"));
    view = (View)finder.findRequiredView(source, R.id.tv_like, "field 'tv_like'");
    target.tv_like = ((TextView)finder.castView(view, R.id.tv_like, "field 'tv_like'"));
    view = (View)finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = ((TextView)finder.castView(view, R.id.tv_desc, "field 'tv_desc'"));
    view = (View)finder.findRequiredView(source, R.id.iv_user_image, "field 'iv_user_image'");
    target.iv_user_image = ((ImageView)finder.castView(view, R.id.iv_user_image, "field 'iv_user_image'"));
    view = (View)finder.findRequiredView(source, R.id.iv_send, "field 'iv_send'");
    target.iv_send = ((ImageView)finder.castView(view, R.id.iv_send, "field 'iv_send'"));
    view = (View)finder.findRequiredView(source, R.id.et_text_comment, "field 'et_text_comment'");
    target.et_text_comment = ((EditText)finder.castView(view, R.id.et_text_comment, "field 'et_text_comment'"));
    view = (View)finder.findRequiredView(source, R.id.tv_heading, "field 'tv_heading'");
    target.tv_heading = ((TextView)finder.castView(view, R.id.tv_heading, "field 'tv_heading'"));
    view = (View)finder.findRequiredView(source, R.id.ll_like, "field 'll_like'");
    target.ll_like = ((LinearLayout)finder.castView(view, R.id.ll_like, "field 'll_like'"));
    view = (View)finder.findRequiredView(source, R.id.ll_more, "field 'll_more'");
    // ll_more is an ImageView field despite its prefix, so the layout widget under that id has to
    // be an ImageView; a LinearLayout there would make castView throw.
    target.ll_more = ((ImageView)finder.castView(view, R.id.ll_more, "field 'll_more'"));
    view = (View)finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'");
    target.ll_comment = ((LinearLayout)finder.castView(view, R.id.ll_comment, "field 'll_comment'"));
    view = (View)finder.findRequiredView(source, R.id.ll_text_item, "field 'll_text_item'");
    target.ll_text_item = ((LinearLayout)finder.castView(view, R.id.ll_text_item, "field 'll_text_item'"));
    view = (View)finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = ((TextView)finder.castView(view, R.id.tv_comment, "field 'tv_comment'"));
    view = (View)finder.findRequiredView(source, R.id.tv_comment_name, "field 'tv_comment_name'");
    target.tv_comment_name = ((TextView)finder.castView(view, R.id.tv_comment_name, "field 'tv_comment_name'"));
    view = (View)finder.findRequiredView(source, R.id.tv_comment_time, "field 'tv_comment_time'");
    target.tv_comment_time = ((TextView)finder.castView(view, R.id.tv_comment_time, "field 'tv_comment_time'"));
    view = (View)finder.findRequiredView(source, R.id.tv_see_more, "field 'tv_see_more'");
    target.tv_see_more = ((TextView)finder.castView(view, R.id.tv_see_more, "field 'tv_see_more'"));
    view = (View)finder.findRequiredView(source, R.id.iv_comment_user, "field 'iv_comment_user'");
    target.iv_comment_user = ((ImageView)finder.castView(view, R.id.iv_comment_user, "field 'iv_comment_user'"));
    view = (View)finder.findRequiredView(source, R.id.iv_ribbon, "field 'iv_ribbon'");
    target.iv_ribbon = ((ImageView)finder.castView(view, R.id.iv_ribbon, "field 'iv_ribbon'"));
    // The four remaining widgets, card_url_data, image_post_set, title and description, have no
    // counterpart in the image or video binders, so only this holder's layout needs these ids.
    view = (View)finder.findRequiredView(source, R.id.card_url_data, "field 'card_url_data'");
    target.card_url_data = ((CardView)finder.castView(view, R.id.card_url_data, "field 'card_url_data'"));
    view = (View)finder.findRequiredView(source, R.id.image_post_set, "field 'image_post_set'");
    target.image_post_set = ((ImageView)finder.castView(view, R.id.image_post_set, "field 'image_post_set'"));
    view = (View)finder.findRequiredView(source, R.id.title, "field 'title'");
    // title and description are cast to CustomTextView rather than a plain TextView, so plain
    // TextView widgets under these ids would fail the cast.
    target.title = ((CustomTextView)finder.castView(view, R.id.title, "field 'title'"));
    view = (View)finder.findRequiredView(source, R.id.description, "field 'description'");
    // A throw partway through leaves the fields bound so far assigned and the rest untouched;
    // nothing is rolled back.
    target.description = ((CustomTextView)finder.castView(view, R.id.description, "field 'description'"));
  }
  
  /**
   * Sets the twenty-four fields from bind back to null, so the holder no longer references the
   * widgets. It does not detach or alter the views, and it does not check that bind ran.
   */
  @Override
  public void unbind(T target)
  {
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
    target.ll_text_item = null;
    target.tv_comment = null;
    target.tv_comment_name = null;
    target.tv_comment_time = null;
    target.tv_see_more = null;
    target.iv_comment_user = null;
    target.iv_ribbon = null;
    target.card_url_data = null;
    target.image_post_set = null;
    target.title = null;
    target.description = null;
  }
}
