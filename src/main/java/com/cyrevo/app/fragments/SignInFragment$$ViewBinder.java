/*
 * Binds the sign-in screen's layout to SignInFragment. bind() fills three fields: the root layout,
 * the email box and the password box. It then wires five clickable views, namely sign in, forgot
 * password, Facebook, Google and sign up, each to its handler. unbind() clears only the three
 * fields.
 */
package com.cyrevo.app.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrevo.app.R;

public class SignInFragment$$ViewBinder<T extends com.cyrevo.app.fragments.SignInFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The root layout is bound because the fragment reads its height before a social login.
    view = finder.findRequiredView(source, R.id.rl, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.rl, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.et_signin_email, "field 'etSigninEmail'");
    target.etSigninEmail = finder.castView(view, R.id.et_signin_email, "field 'etSigninEmail'");
    view = finder.findRequiredView(source, R.id.et_signin_password, "field 'etSigninPassword'");
    target.etSigninPassword = finder.castView(view, R.id.et_signin_password, "field 'etSigninPassword'");
    // Each button listener goes through DebouncingOnClickListener. A quick double tap therefore
    // starts only one sign-in request or screen change.
    view = finder.findRequiredView(source, R.id.tv_sign_in, "method 'signInClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.signInClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forgot_password, "method 'forgotPasswordClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.forgotPasswordClick();
      }
    });
    // The two social icons call handlers that first save a screen height and then start the
    // matching provider's login.
    view = finder.findRequiredView(source, R.id.iv_signin_facebook, "method 'facebookLoginClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.facebookLoginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_signin_google, "method 'googleLoginClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.googleLoginClick();
      }
    });
    // This text view opens the sign-up screen in place of this fragment.
    view = finder.findRequiredView(source, R.id.tv_have_no_account, "method 'goToSignUpScreenClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goToSignUpScreenClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners stay attached to their views. Only the field references are released
    // here.
    target.relativeLayout = null;
    target.etSigninEmail = null;
    target.etSigninPassword = null;
  }
}
