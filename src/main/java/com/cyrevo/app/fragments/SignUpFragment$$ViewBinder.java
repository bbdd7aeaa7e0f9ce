/*
 * Connects SignUpFragment to its layout: bind looks up five views and stores them in the
 * fragment's package-visible fields, then attaches click listeners to five more views that call
 * the fragment's handler methods. unbind later clears only the stored fields.
 */
package com.cyrevo.app.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevo.app.R;

@SuppressWarnings("unchecked")
public class SignUpFragment$$ViewBinder<T extends com.cyrevo.app.fragments.SignUpFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_signup_name, "field 'etSignupName'");
    target.etSignupName = finder.castView(view, R.id.et_signup_name, "field 'etSignupName'");
    view = finder.findRequiredView(source, R.id.et_signup_email, "field 'etSignUpEmail'");
    target.etSignUpEmail = finder.castView(view, R.id.et_signup_email, "field 'etSignUpEmail'");
    view = finder.findRequiredView(source, R.id.et_signup_password, "field 'etSignUpPassword'");
    target.etSignUpPassword = finder.castView(view, R.id.et_signup_password, "field 'etSignUpPassword'");
    view = finder.findRequiredView(source, R.id.cb_remember_me, "field 'cb_remember_me'");
    target.cb_remember_me = finder.castView(view, R.id.cb_remember_me, "field 'cb_remember_me'");
    view = finder.findRequiredView(source, R.id.rl, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.rl, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.tv_sign_up, "method 'signUpClick'");
    // A DebouncingOnClickListener drops a second tap that arrives before the first has been
    // handled, so a double tap starts signUpClick only once. The same pattern is repeated for
    // every clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.signUpClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_signup_facebook, "method 'facebookSignUpClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.facebookSignUpClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_signup_google, "method 'googleSignUpClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.googleSignUpClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_have_account, "method 'goToSignInScreenClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.goToSignInScreenClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_terms_condition, "method 'goToTermsAndCondition'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.goToTermsAndCondition();
      }
    });
  }

  /**
   * Only the five field references are reset to null. The click listeners stay on their views and
   * still point at target.
   */
  @Override
  public void unbind(T target) {
    target.etSignupName = null;
    target.etSignUpEmail = null;
    target.etSignUpPassword = null;
    target.cb_remember_me = null;
    target.relativeLayout = null;
  }
}
