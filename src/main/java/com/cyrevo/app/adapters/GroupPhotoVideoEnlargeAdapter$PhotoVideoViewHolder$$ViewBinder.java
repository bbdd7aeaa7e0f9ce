/*
 * Wires the enlarge adapter's row image, play icon and cancel icon to the holder's fields and
 * click handlers. bind looks up each id in the source, stores the cast view on the target and
 * attaches a debouncing listener to it. unbind clears the same three fields, and bind must run
 * before the holder reads any of them.
 */
package com.cyrevo.app.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevo.app.R;

public class GroupPhotoVideoEnlargeAdapter$PhotoVideoViewHolder$$ViewBinder<T extends GroupPhotoVideoEnlargeAdapter.PhotoVideoViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with this description in its message, if the id is absent from the
    // inflated layout, so a renamed id fails here at bind time.
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onItemClicked'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClicked();
      }
    });
    // The play icon reaches the same onItemClicked handler as the image, so both report the same
    // position.
    view = finder.findRequiredView(source, R.id.iv_video_play, "field 'iv_video_play' and method 'onItemClicked'");
    target.iv_video_play = finder.castView(view, R.id.iv_video_play, "field 'iv_video_play'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'onCancelClicked'");
    target.iv_cancel = finder.castView(view, R.id.iv_cancel, "field 'iv_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.iv_video_play = null;
    target.iv_cancel = null;
  }
}
