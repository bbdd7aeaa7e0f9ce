/*
 * Binds PromoFilterDialog for ButterKnife: the two filter checkboxes are found by id, cast and
 * stored in the target's fields, and the apply view gets a debouncing click listener that calls
 * onFilterApply. A missing id makes findRequiredView throw with the field or method name in its
 * message. unbind only nulls the two checkbox fields.
 */
package com.cyrevo.app.view;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevo.app.R;

public class PromoFilterDialog$$ViewBinder<T extends PromoFilterDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_filter_active, "field 'cbFilterActive'");
    target.cbFilterActive = finder.castView(view, R.id.cb_filter_active, "field 'cbFilterActive'");
    view = finder.findRequiredView(source, R.id.cb_filter_expired, "field 'cbFilterExpired'");
    target.cbFilterExpired = finder.castView(view, R.id.cb_filter_expired, "field 'cbFilterExpired'");
    view = finder.findRequiredView(source, R.id.tv_filter_apply, "method 'onFilterApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFilterApply();
      }
    });
  }

  @Override public void unbind(T target) {
    target.cbFilterActive = null;
    target.cbFilterExpired = null;
  }
}
