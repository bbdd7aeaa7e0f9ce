/*
 * Wires a StreamViewHolder to its layout. bind requires the title view, throwing if it is absent,
 * and stores it in groupTitle. It then puts debounced click listeners on the main row and the
 * expand icon, and both call handleExpandCollapseview. unbind clears only the title reference, so
 * the click listeners stay attached to their views.
 */
package com.cyrevo.app.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevo.app.R;

public class StreamViewHolder$$ViewBinder<T extends StreamViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'groupTitle'");
    target.groupTitle = finder.castView(view, R.id.tv_title, "field 'groupTitle'");
    view = finder.findRequiredView(source, R.id.rl_main, "method 'handleExpandCollapseview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.handleExpandCollapseview();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_expand, "method 'handleExpandCollapseview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.handleExpandCollapseview();
      }
    });
  }

  @Override public void unbind(T target) {
    target.groupTitle = null;
  }
}
