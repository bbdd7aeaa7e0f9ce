/*
 * Binds a PrivacyViewHolder to its row, filling the title, spinner, divider and bottom-layout
 * fields. It also hooks the dropdown icon's click to openSpinner. The icon gets a listener but no
 * field, so unbind clears only the four stored views.
 */
package com.cyrevo.app.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevo.app.R;

public class PrivacySettingAdapter$PrivacyViewHolder$$ViewBinder<T extends PrivacySettingAdapter.PrivacyViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.spn_privacy, "field 'spn_privacy'");
    target.spn_privacy = finder.castView(view, R.id.spn_privacy, "field 'spn_privacy'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    target.rl_bottom_layout = finder.castView(finder.findRequiredView(source, R.id.rl_bottom_layout, "field 'rl_bottom_layout'"), R.id.rl_bottom_layout, "field 'rl_bottom_layout'");
    // The id is still required here. A layout without iv_dropdown fails at bind time even though
    // no field keeps the view.
    view = finder.findRequiredView(source, R.id.iv_dropdown, "method 'openSpinner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.openSpinner();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.spn_privacy = null;
    target.divider = null;
    target.rl_bottom_layout = null;
  }
}
