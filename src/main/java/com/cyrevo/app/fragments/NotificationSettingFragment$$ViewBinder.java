/*
 * Finds the settings list and the save button by id and assigns them to the fragment's fields. It
 * also makes a click on the save button call saveData. unbind clears both fields.
 */
package com.cyrevo.app.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevo.app.R;

public class NotificationSettingFragment$$ViewBinder<T extends NotificationSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_rv, "field 'common_rv'");
    target.common_rv = finder.<RecyclerView>castView(view, R.id.common_rv, "field 'common_rv'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'saveData'");
    target.btn_save = finder.<TextView>castView(view, R.id.btn_save, "field 'btn_save'");
    // The debouncing listener drops a second tap that arrives before the first one is handled, so
    // a double tap sends a single save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saveData();
      }
    });
  }

  /**
   * Only the two fields are cleared. The click listener set in bind stays on the button view.
   */
  @Override public void unbind(T target) {
    target.common_rv = null;
    target.btn_save = null;
  }
}
