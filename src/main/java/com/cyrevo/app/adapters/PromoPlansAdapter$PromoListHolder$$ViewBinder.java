/*
 * Fills a PromoListHolder's name, price and description text views and its purchase button by
 * looking up their ids in the row, casting each one to its field type. bind fails if any of the
 * four ids is missing. unbind nulls the same four fields so the holder stops referencing the row's
 * views.
 */
package com.cyrevo.app.adapters;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cyrevo.app.R;
import com.cyrevo.app.view.CustomTextView;

public class PromoPlansAdapter$PromoListHolder$$ViewBinder<T extends PromoPlansAdapter.PromoListHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_plan_name, "field 'tvPlanName'");
    target.tvPlanName = finder.castView(view, R.id.tv_plan_name, "field 'tvPlanName'");
    view = finder.findRequiredView(source, R.id.tv_plan_price, "field 'tvPlanPrice'");
    target.tvPlanPrice = finder.castView(view, R.id.tv_plan_price, "field 'tvPlanPrice'");
    view = finder.findRequiredView(source, R.id.tv_plan_desc, "field 'tvPlanDes'");
    target.tvPlanDes = finder.castView(view, R.id.tv_plan_desc, "field 'tvPlanDes'");
    view = finder.findRequiredView(source, R.id.btn_plan_purchage, "field 'btnPlanPurchage'");
    target.btnPlanPurchage = finder.castView(view, R.id.btn_plan_purchage, "field 'btnPlanPurchage'");
  }

  @Override public void unbind(T target) {
    target.tvPlanName = null;
    target.tvPlanPrice = null;
    target.tvPlanDes = null;
    target.btnPlanPurchage = null;
  }
}
