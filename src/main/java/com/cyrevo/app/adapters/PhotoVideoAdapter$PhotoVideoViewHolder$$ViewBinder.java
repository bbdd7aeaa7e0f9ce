/*
 * Wires a PhotoVideoViewHolder to its item layout. bind looks up the thumbnail and play-icon views
 * by id and stores them in the holder's fields, then sends a click on either one to the holder's
 * onItemClicked. unbind clears both fields so the holder stops holding those views.
 */
package com.cyrevo.app.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevo.app.R;

public class PhotoVideoAdapter$PhotoVideoViewHolder$$ViewBinder<T extends PhotoVideoAdapter.PhotoVideoViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_video_thumbnail, "field 'iv_video_thumbnail' and method 'onItemClicked'");
    target.iv_video_thumbnail = finder.castView(view, R.id.iv_video_thumbnail, "field 'iv_video_thumbnail'");
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
    // handled. As a result, quick repeated taps on the thumbnail reach onItemClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onItemClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_video_play, "field 'iv_video_play' and method 'onItemClicked'");
    target.iv_video_play = finder.castView(view, R.id.iv_video_play, "field 'iv_video_play'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onItemClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.iv_video_thumbnail = null;
    target.iv_video_play = null;
  }
}
