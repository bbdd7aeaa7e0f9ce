/*
 * Drives the sign-up screen. It reads name, email and password, validates them, and posts them to
 * the server, or it starts Facebook or Google sign-in and passes the returned token to
 * AuthActivity. onCreate prepares both sign-in libraries before any view exists, and onCreateView
 * binds the widgets that the click handlers read. onActivityResult routes sign-in results back to
 * the library that started them, which then calls the listeners here. Each sign-up click first
 * stores the layout height.
 */
package com.cyrevo.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.cyrevo.app.R;
import com.cyrevo.app.activity.AuthActivity;
import com.cyrevo.app.activity.HelpActivity;
import com.cyrevo.app.activity.WebViewActivity;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.apiclient.IApiRequest;
import com.cyrevo.app.enums.EScreenType;
import com.cyrevo.app.facebook.FacebookAndroid;
import com.cyrevo.app.facebook.FacebookListener;
import com.cyrevo.app.googleplus.GoogleListener;
import com.cyrevo.app.googleplus.GooglePlus;
import com.cyrevo.app.model.apimodel.output.UserResponse;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.utils.AppUtils;
import com.cyrevo.app.utils.DialogUtils;
import com.cyrevo.app.utils.PreferenceKeeper;
import com.cyrevo.app.utils.Validator;

import retrofit2.Call;

public class SignUpFragment extends BaseFragment implements FacebookListener {

    private String TAG = SignUpFragment.class.getSimpleName();
    @Bind(R.id.rl)
    RelativeLayout relativeLayout;
    private View view;
    @Bind(R.id.et_signup_name)
    EditText etSignupName;

    @Bind(R.id.et_signup_email)
    EditText etSignUpEmail;
    @Bind(R.id.et_signup_password)
    EditText etSignUpPassword;
    @Bind(R.id.cb_remember_me)
    CheckBox cb_remember_me;
    private FacebookAndroid mFacebookAndroid;
    private GooglePlus googlePlusAndroid;
    /**
     * These are written by signUpClick and then read by signUpValidation and signUpApi, so they
     * hold the values from the most recent tap.
     */
    private String name, email, password;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFaceBookLib();
        initGP();
    }

    private void initFaceBookLib() {
        mFacebookAndroid = FacebookAndroid.getInstance();
        mFacebookAndroid.initFaceBook(activity);
        mFacebookAndroid.setOnFacebookListener(this);
    }

    private void initGP() {

        // The connection is started as soon as the fragment is created, so signIn can be called
        // from googleSignUpClick later.
        googlePlusAndroid = new GooglePlus(activity);
        googlePlusAndroid.onStart();
        googlePlusAndroid.setGoogleListener(new GoogleListener() {
            @Override
            public void onGoogleLoginSuccess(String token) {
                Log.d(TAG, "onGoogleLoginSuccess() called");
                googlePlusAndroid.isConnected();
                // Access is revoked before the token is handed on, so the next tap asks for an
                // account again.
                googlePlusAndroid.revokeAccess();
                ((AuthActivity) activity).googleLoginAPI(token);



            }

            @Override
            public void onGoogleLoginFaliure(String message) {
                Log.d(TAG, "onGoogleLoginFaliure() called with: message = [" + message + "]");

            }
        });
    }


    /**
     * The ButterKnife bind must run before any click handler runs, because the handlers
     * dereference the bound EditText, CheckBox and RelativeLayout fields.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_signup, container, false);
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onFacebookSuccess(LoginResult loginResult) {
        Log.i(TAG, "FB TOKEN received");
        ((AuthActivity) activity).facebookLoginAPI(loginResult.getAccessToken().getToken());

    }

    @Override
    public void onFacebookCancel() {

    }

    @Override
    public void onFacebookError(FacebookException error) {

    }

    @OnClick(R.id.tv_sign_up)
    public void signUpClick() {
        // The height is saved before validation, so it is stored even when the input is rejected.
        saveHeightPref();
        name = etSignupName.getText().toString().trim();
        email = etSignUpEmail.getText().toString().trim();
        password = etSignUpPassword.getText().toString().trim();
        // The request is sent only when every check passes; otherwise signUpValidation has already
        // shown a dialog.
        if (signUpValidation())
            signUpApi();

    }


    private void signUpApi() {
        // Any stored access token is cleared before the request, so a failed sign-up leaves no
        // token behind.
        PreferenceKeeper.getInstance().setAccessToken("");
        activity.showProgressBar();
        IApiRequest request = ApiClient.getRequest();
        // The server receives the password only after it has passed through
        // AppUtils.getES_SHA_256, never the raw text.
        String encryptedPassword = AppUtils.getES_SHA_256(password);
        Call<BaseResponse<UserResponse>> call = request.signUpAPI(name, email, encryptedPassword);
        call.enqueue(new ApiCallback<UserResponse>(activity) {
            @Override
            public void onSuccess(UserResponse resModel) {


                // On success the token, login flag, user and profile picture are stored before the
                // screen changes, so the next activity can read them from PreferenceKeeper.
                PreferenceKeeper.getInstance().setAccessToken(resModel.getUser().getAccessToken());
                PreferenceKeeper.getInstance().setIsLogin(true);
                PreferenceKeeper.getInstance().saveUser(resModel.getUser());
                PreferenceKeeper.getInstance().setProfilePic(resModel.getUser().getProfilePic());
                Log.d(TAG + "token", "access token saved");
                activity.hideProgressBar();
                clearData();


                PreferenceKeeper.getInstance().setIsGroupAccess(resModel.getUser().isGroupAccess());
                Bundle bundle = new Bundle();
                bundle.putBoolean("isGroupAccess",resModel.getUser().isGroupAccess());
                // The group-access flag is both saved in preferences and passed in the bundle
                // under "isGroupAccess". Finishing the activity removes the auth screens from the
                // back stack.
                activity.launchActivityMain(HelpActivity.class, bundle);
                activity.finish();


            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error msg) {
                // On failure the form keeps its contents and the stored token stays empty; only a
                // toast is shown.
                activity.showToast(msg.getMsg());
                Log.d(TAG + "signup api msg", msg.getMsg());
                activity.hideProgressBar();

            }
        });
    }

    private void clearData() {

        etSignUpPassword.setText("");
        etSignUpEmail.setText("");
        etSignupName.setText("");
    }

    private boolean signUpValidation() {
        // The checks run in order and only the first failure shows a dialog. For example, a valid
        // name and email with password "abc12" (length 5) fails the length check, while "abc123"
        // passes. Input is already trimmed, so spaces alone count as empty. The password field is
        // cleared only on the two password failures.
        boolean check = false;
        if (TextUtils.isEmpty(name)) {
            DialogUtils.showDialog(activity, activity.getString(R.string.please_enter_userName));
        } else if (!AppUtils.isValidName(name)) {
            DialogUtils.showDialog(activity, activity.getString(R.string.please_enter_valid_userName));
        } else if (!Validator.isValidEmail(email)) {
            DialogUtils.showDialog(activity, activity.getString(R.string.enter_email_validation));
        } else if (TextUtils.isEmpty(password)) {
            DialogUtils.showDialog(activity, activity.getString(R.string.please_enter_password));
            etSignUpPassword.setText("");
        } else if (password.length() <= 5) {
            DialogUtils.showDialog(activity, activity.getString(R.string.passwordValidation));
            etSignUpPassword.setText("");
        } else if (!cb_remember_me.isChecked()) {
            DialogUtils.showDialog(activity, activity.getString(R.string.agree_term_condition));
        } else
            check = true;
        return check;
    }

    @OnClick(R.id.iv_signup_facebook)
    public void facebookSignUpClick() {
        saveHeightPref();
        mFacebookAndroid.onClickfbLogin();
    }

    @OnClick(R.id.iv_signup_google)
    public void googleSignUpClick() {
        saveHeightPref();
        googlePlusAndroid.signIn();
    }

    @OnClick(R.id.tv_have_account)
    public void goToSignInScreenClick() {
        // The login fragment replaces this one inside container_auth, and the entered text is not
        // kept.
        activity.replaceFragment(R.id.container_auth, FragmentFactory.getInstance().getFragment(EScreenType.LOGIN_SCREEN));
    }

    @OnClick(R.id.tv_terms_condition)
    public void goToTermsAndCondition() {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // WebViewActivity reads the address from the "privacy_url" extra, which is built by
        // ApiClient.serverUrl.
        intent.putExtra("privacy_url", ApiClient.serverUrl("https://api.appserver.example/terms.html"));
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes other than these two are ignored. The second case needs no break because
        // it is the last one.
        switch (requestCode) {
            // Google sign-in request
            case GooglePlus.RC_SIGN_IN:
                googlePlusAndroid.onActivityResult(requestCode, resultCode, data);
                break;
            // Facebook login request
            case 64206:
                mFacebookAndroid.onActivityFaceBookResult(requestCode, resultCode, data);
        }
    }

    private void saveHeightPref() {
        // For example, a layout 1200 pixels tall stores 1050. Before layout has run, getHeight
        // returns 0, so -150 would be stored.
        int value = relativeLayout.getHeight() - 150;
        PreferenceKeeper.getInstance().setScreenHeight(value);
    }

}
