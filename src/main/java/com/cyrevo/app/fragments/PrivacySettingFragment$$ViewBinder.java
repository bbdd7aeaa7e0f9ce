/*
 * Finds the privacy list and the save button by id in the given source and stores them in the
 * fragment's fields. Save clicks reach saveData through a listener that ignores quick repeat taps.
 * unbind clears both fields.
 */
package com.cyrevo.app.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevo.app.R;

public class PrivacySettingFragment$$ViewBinder<T extends com.cyrevo.app.fragments.PrivacySettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent; the text only names the field in that failure.
    view = finder.findRequiredView(source, R.id.common_rv, "field 'common_rv'");
    target.common_rv = finder.castView(view, R.id.common_rv, "field 'common_rv'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'saveData'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.saveData();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.common_rv = null;
    target.btn_save = null;
  }
}
