/*
 * Connects the hot topic row's container, user image and four text views to the holder fields
 * marked with @Bind. bind resolves each id against the source view and stores the cast result on
 * the target, and unbind nulls all six fields. No listeners are attached here; the holder sets the
 * container's click listener itself when data is bound.
 */
package com.cyrevo.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevo.app.R;

public class HotTopicsAdapter$HotTopicViewHolder$$ViewBinder<T extends HotTopicsAdapter.HotTopicViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws from findRequiredView and a wrong view class throws from castView, and
    // both name the field from the description string.
    view = finder.findRequiredView(source, R.id.rl_hotTopic, "field 'rl_hotTopic'");
    target.rl_hotTopic = finder.castView(view, R.id.rl_hotTopic, "field 'rl_hotTopic'");
    view = finder.findRequiredView(source, R.id.iv_topic_user, "field 'iv_topic_user'");
    target.iv_topic_user = finder.castView(view, R.id.iv_topic_user, "field 'iv_topic_user'");
    view = finder.findRequiredView(source, R.id.tv_topic_heading, "field 'tv_topic_heading'");
    target.tv_topic_heading = finder.castView(view, R.id.tv_topic_heading, "field 'tv_topic_heading'");
    view = finder.findRequiredView(source, R.id.tv_topic_group, "field 'tv_topic_group'");
    target.tv_topic_group = finder.castView(view, R.id.tv_topic_group, "field 'tv_topic_group'");
    view = finder.findRequiredView(source, R.id.tv_topic_comment, "field 'tv_topic_comment'");
    target.tv_topic_comment = finder.castView(view, R.id.tv_topic_comment, "field 'tv_topic_comment'");
    view = finder.findRequiredView(source, R.id.tv_topic_like, "field 'tv_topic_like'");
    target.tv_topic_like = finder.castView(view, R.id.tv_topic_like, "field 'tv_topic_like'");
  }

  @Override public void unbind(T target) {
    target.rl_hotTopic = null;
    target.iv_topic_user = null;
    target.tv_topic_heading = null;
    target.tv_topic_group = null;
    target.tv_topic_comment = null;
    target.tv_topic_like = null;
  }
}
