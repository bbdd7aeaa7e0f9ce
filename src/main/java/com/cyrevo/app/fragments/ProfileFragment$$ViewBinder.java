/*
 * Looks up each widget of a profile layout by resource id, assigns it to the matching field of a
 * ProfileFragment, and attaches click handlers that call back into that fragment. bind must run
 * before the fragment touches any of these fields. unbind later drops the field references. Three
 * views get listeners: the picture selector calls imageSelection, and both the date text and the
 * rl_date row call openDatePicker. Every lookup uses findRequiredView, so a layout that lacks any
 * of these ids fails while binding rather than leaving a field null.
 */
package com.cyrevo.app.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevo.app.R;

public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener is attached straight after its cast,
    // while view still holds that widget.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source;
    // castView then casts the widget to the field's declared type.
    view = finder.findRequiredView(source, R.id.civ_user_pic, "field 'civ_user_pic'");
    target.civ_user_pic = finder.castView(view, R.id.civ_user_pic, "field 'civ_user_pic'");
    // The description names both the field and the handler because this single view feeds both.
    view = finder.findRequiredView(source, R.id.iv_select_profile_pic, "field 'iv_select_profile_pic' and method 'imageSelection'");
    target.iv_select_profile_pic = finder.castView(view, R.id.iv_select_profile_pic, "field 'iv_select_profile_pic'");
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled, so a double tap does not open two picker dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is captured here, so the handler always calls the fragment that was passed to
        // bind.
        target.imageSelection();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tv_gender'");
    target.tv_gender = finder.castView(view, R.id.tv_gender, "field 'tv_gender'");
    // The resource id tv_dob fills the field tv_birthdate; the description strings use the field
    // name, so an error names tv_birthdate.
    view = finder.findRequiredView(source, R.id.tv_dob, "field 'tv_birthdate'");
    target.tv_birthdate = finder.castView(view, R.id.tv_dob, "field 'tv_birthdate'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tv_email'");
    target.tv_email = finder.castView(view, R.id.tv_email, "field 'tv_email'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.tv_country, "field 'tv_country'");
    target.tv_country = finder.castView(view, R.id.tv_country, "field 'tv_country'");
    view = finder.findRequiredView(source, R.id.tv_about_me, "field 'tv_about_me'");
    target.tv_about_me = finder.castView(view, R.id.tv_about_me, "field 'tv_about_me'");
    view = finder.findRequiredView(source, R.id.tv_user_name_profile, "field 'tv_user_name_profile'");
    target.tv_user_name_profile = finder.castView(view, R.id.tv_user_name_profile, "field 'tv_user_name_profile'");
    view = finder.findRequiredView(source, R.id.edt_name, "field 'edt_name'");
    target.edt_name = finder.castView(view, R.id.edt_name, "field 'edt_name'");
    view = finder.findRequiredView(source, R.id.edt_email, "field 'edt_email'");
    target.edt_email = finder.castView(view, R.id.edt_email, "field 'edt_email'");
    // edt_tv_dob both fills edt_dob and, like rl_date below, opens the date picker when tapped.
    view = finder.findRequiredView(source, R.id.edt_tv_dob, "field 'edt_dob' and method 'openDatePicker'");
    target.edt_dob = finder.castView(view, R.id.edt_tv_dob, "field 'edt_dob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDatePicker();
      }
    });
    view = finder.findRequiredView(source, R.id.spin_gender, "field 'spin_gender'");
    target.spin_gender = finder.castView(view, R.id.spin_gender, "field 'spin_gender'");
    view = finder.findRequiredView(source, R.id.edt_city, "field 'edt_city'");
    target.edt_city = finder.castView(view, R.id.edt_city, "field 'edt_city'");
    view = finder.findRequiredView(source, R.id.edt_state, "field 'edt_state'");
    target.edt_state = finder.castView(view, R.id.edt_state, "field 'edt_state'");
    view = finder.findRequiredView(source, R.id.spin_country, "field 'spin_country'");
    target.spin_country = finder.castView(view, R.id.spin_country, "field 'spin_country'");
    view = finder.findRequiredView(source, R.id.edt_about_me, "field 'edt_about_me'");
    target.edt_about_me = finder.castView(view, R.id.edt_about_me, "field 'edt_about_me'");
    view = finder.findRequiredView(source, R.id.rl_my_profile, "field 'rl_my_profile'");
    target.rl_my_profile = finder.castView(view, R.id.rl_my_profile, "field 'rl_my_profile'");
    view = finder.findRequiredView(source, R.id.rl_edit_profile, "field 'rl_edit_profile'");
    target.rl_edit_profile = finder.castView(view, R.id.rl_edit_profile, "field 'rl_edit_profile'");
    // rl_date has no field; it is looked up only to attach the listener, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.rl_date, "method 'openDatePicker'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDatePicker();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.civ_user_pic = null;
    target.iv_select_profile_pic = null;
    target.tv_user_name = null;
    target.tv_gender = null;
    target.tv_birthdate = null;
    target.tv_email = null;
    target.tv_city = null;
    target.tv_state = null;
    target.tv_country = null;
    target.tv_about_me = null;
    target.tv_user_name_profile = null;
    target.edt_name = null;
    target.edt_email = null;
    target.edt_dob = null;
    target.spin_gender = null;
    target.edt_city = null;
    target.edt_state = null;
    target.spin_country = null;
    target.edt_about_me = null;
    target.rl_my_profile = null;
    target.rl_edit_profile = null;
  }
}
