/*
 * Runs the sign-in screen with three ways to log in: email and password checked locally and sent
 * to the sign-in API, Facebook, or Google. Both social helpers are set up in onCreate, before any
 * view exists. Their results come back through onActivityResult, and a returned token is passed to
 * the host AuthActivity. A successful email login saves the user and tokens in PreferenceKeeper.
 * It then picks the next screen from the first-login flag and the user's group access. The hosting
 * activity must be an AuthActivity for the social paths to work.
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
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.cyrevo.app.R;
import com.cyrevo.app.activity.AuthActivity;
import com.cyrevo.app.activity.BaseActivity;
import com.cyrevo.app.activity.ForgotPasswordActivity;
import com.cyrevo.app.activity.GroupActivity;
import com.cyrevo.app.activity.HelpActivity;
import com.cyrevo.app.activity.HomeActivity;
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

public class SignInFragment extends BaseFragment implements FacebookListener {

    @Bind(R.id.et_signin_email)
    EditText etSigninEmail;
    @Bind(R.id.et_signin_password)
    EditText etSigninPassword;
    @Bind(R.id.rl)
    RelativeLayout relativeLayout;

    /**
     * One helper per provider. Both are created once per fragment in onCreate and live as long as
     * the fragment does.
     */
    private FacebookAndroid mFacebookAndroid;
    private GooglePlus googlePlusAndroid;

    private String TAG = SignInFragment.class.getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers use activity, so they can only be set up once the fragment knows its
        // activity.
        initFaceBookLib();
        initGP();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_signin, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    private void initFaceBookLib() {
        // The Facebook helper is shared through getInstance, and this fragment registers itself as
        // its listener.
        mFacebookAndroid = FacebookAndroid.getInstance();
        mFacebookAndroid.initFaceBook(activity);
        mFacebookAndroid.setOnFacebookListener(this);
    }

    private void initGP() {
        googlePlusAndroid = new GooglePlus(activity);
        if (googlePlusAndroid != null) {
            googlePlusAndroid.onStart();
            googlePlusAndroid.connect();
        }

        googlePlusAndroid.setGoogleListener(new GoogleListener() {
            @Override
            public void onGoogleLoginSuccess(String token) {
                // Before the token is forwarded, the Google session is signed out and access is
                // revoked. The next Google tap then asks for an account again, and only the token
                // decides the login.
                activity.hideProgressBar();
                Log.d(TAG, "onGoogleLoginSuccess() called");
                googlePlusAndroid.signOut();
                googlePlusAndroid.revokeAccess();
                ((AuthActivity) activity).googleLoginAPI(token);
            }

            @Override
            public void onGoogleLoginFaliure(String message) {
                Log.d(TAG, "onGoogleLoginFaliure() called with: message = [" + message + "]");
            }
        });
    }

    private void clearData() {
        etSigninEmail.setText("");
        etSigninPassword.setText("");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onFacebookSuccess(LoginResult loginResult) {
        // Only the access token string is handed to AuthActivity, which performs the API login.
        Log.i(TAG, "FB TOKEN : onFacebookSuccess");
        ((AuthActivity) activity).facebookLoginAPI(loginResult.getAccessToken().getToken());
    }

    @Override
    public void onFacebookCancel() {
        Log.i(TAG, "FB TOKEN : onFacebookCancel");
    }

    @Override
    public void onFacebookError(FacebookException error) {
        Log.i(TAG, "FB TOKEN : onFacebookError");
    }

    @OnClick(R.id.tv_sign_in)
    public void signInClick() {
        // Both fields are trimmed, so a password made only of spaces counts as empty.
        String email = etSigninEmail.getText().toString().trim();
        String password = etSigninPassword.getText().toString().trim();
        // The hash is computed before validation. Only the hashed form is sent to the server.
        String encryptedPassword = AppUtils.getES_SHA_256(password);
        if (openDialogSignin(activity, email, password)) {
            // Any stored access token is cleared before the request goes out.
            PreferenceKeeper.getInstance().setAccessToken("");
            activity.showProgressBar();
            IApiRequest signInService = ApiClient.getRequest();
            Call<BaseResponse<UserResponse>> call = signInService.signInAPI(email, encryptedPassword);
            call.enqueue(new ApiCallback<UserResponse>(activity) {
                @Override
                public void onSuccess(UserResponse userResponse) {
                    // The login flag, token, user, picture and group access are all stored before
                    // navigating. The next screen can then read them.
                    PreferenceKeeper.getInstance().setIsLogin(true);
                    PreferenceKeeper.getInstance().setAccessToken(userResponse.getUser().getAccessToken());
                    PreferenceKeeper.getInstance().saveUser(userResponse.getUser());
                    PreferenceKeeper.getInstance().setProfilePic(userResponse.getUser().getProfilePic());
                    activity.hideProgressBar();
                    activity.hideKeyBoard();
                    PreferenceKeeper.getInstance().setIsGroupAccess(userResponse.getUser().isGroupAccess());
                    // A first login goes to the help screen and carries the group-access flag
                    // forward. Otherwise users with group access go to home and the rest go to the
                    // group screen.
                    if (PreferenceKeeper.getInstance().getIsFirstLogin()) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isGroupAccess", userResponse.getUser().isGroupAccess());
                        activity.launchActivityMain(HelpActivity.class, bundle);
                    } else {
                        if (userResponse.getUser().isGroupAccess()) {
                            activity.launchActivityMain(HomeActivity.class);
                        } else {
                            activity.launchActivityMain(GroupActivity.class);
                        }
                    }
                    // The inputs are emptied after navigating, so returning to this screen does
                    // not show the old credentials.
                    clearData();
                }

                @Override
                public void onError(com.cyrevo.app.model.response.Error msg) {
                    // On failure the server message is shown and the user stays on this screen
                    // with the inputs kept.
                    activity.hideProgressBar();
                    activity.showToast(msg.getMsg());
                    Log.d(TAG, msg.getMsg());
                }
            });
        }
    }

    /**
     * Checks run in order and only the first failure shows a dialog. The order is empty email, bad
     * email format, empty password, then a short password.
     */
    public boolean openDialogSignin(BaseActivity activity, String email, String password) {
        boolean isValid = true;
        if (TextUtils.isEmpty(email)) {
            isValid = false;
            DialogUtils.showDialog(activity, activity.getString(R.string.enter_email));
        } else if (!Validator.isValidEmail(email)) {
            isValid = false;
            DialogUtils.showDialog(activity, activity.getString(R.string.enter_email_validation));
        } else if (TextUtils.isEmpty(password)) {
            isValid = false;
            DialogUtils.showDialog(activity, activity.getString(R.string.please_enter_password));
            // Both password failures empty the password box. The email is left as typed.
            etSigninPassword.setText("");
        } else if (password.length() <= 5) {
            isValid = false;
            DialogUtils.showDialog(activity, activity.getString(R.string.passwordValidation));
            etSigninPassword.setText("");
        }
        return isValid;
    }


    @OnClick(R.id.tv_forgot_password)
    public void forgotPasswordClick() {
        activity.launchActivity(ForgotPasswordActivity.class);
    }


    @OnClick(R.id.iv_signin_facebook)
    public void facebookLoginClick() {
        // The height is saved before the provider's own screen opens.
        saveHeightPref();
        mFacebookAndroid.onClickfbLogin();
    }

    @OnClick(R.id.iv_signin_google)
    public void googleLoginClick() {
        saveHeightPref();
        googlePlusAndroid.signIn();

    }

    @OnClick(R.id.tv_have_no_account)
    public void goToSignUpScreenClick() {
        // The sign-up fragment from the factory replaces this one in the auth container.
        activity.replaceFragment(R.id.container_auth, FragmentFactory.getInstance().getFragment(EScreenType.SIGN_UP_SCREEN));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are routed by request code to the helper that started the request. Any other
        // code is ignored.
        switch (requestCode) {
            // Google sign-in request code
            case GooglePlus.RC_SIGN_IN:
                googlePlusAndroid.onActivityResult(requestCode, resultCode, data);
                break;
            // Facebook login request code
            case 64206:
                mFacebookAndroid.onActivityFaceBookResult(requestCode, resultCode, data);
                break;

        }
    }

    private void saveHeightPref() {
        // Stores the root layout's height minus 150. A layout 1800 pixels tall saves 1650, and a
        // layout not yet measured (height 0) saves -150.
        PreferenceKeeper.getInstance().setScreenHeight(relativeLayout.getHeight() - 150);
    }

}
