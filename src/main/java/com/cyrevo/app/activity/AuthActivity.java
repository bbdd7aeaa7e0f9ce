package com.cyrevo.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyrevo.app.R;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.enums.EScreenType;
import com.cyrevo.app.fragments.FragmentFactory;
import com.cyrevo.app.model.apimodel.output.User;
import com.cyrevo.app.model.apimodel.output.UserResponse;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.model.response.Error;
import com.cyrevo.app.utils.PreferenceKeeper;

import retrofit2.Call;

/**
 * Launcher: sign-in and sign-up in container_auth, or straight on when a login is saved. Takes
 * the Facebook and Google tokens the sign-in screens obtain and logs in with them.
 */
public class AuthActivity extends CijsiBaseActivity {

    /**
     * onActivityResult forwards only results carrying this request code or FACEBOOK_LOGIN to the
     * shown sign-in screen, so these must match the codes that sign-in is started with.
     */
    private static final int GOOGLE_SIGN_IN = 9001;
    private static final int FACEBOOK_LOGIN = 64206;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceKeeper keeper = PreferenceKeeper.getInstance();
        // With a saved login the screen is never built. The return skips setContentView and the
        // login fragment, and finish keeps the sign-in screen out of the back stack.
        if (keeper.getIsLogin()) {
            goOn(keeper.getIsGroupAccess());
            finish();
            return;
        }
        setContentView(R.layout.activity_auth);
        setHeaderCenterText(getString(R.string.app_name));
        // After recreation the fragment manager restores the shown fragment itself, and replacing
        // it here would drop the state that screen had.
        if (savedInstanceState == null) {
            replaceFragment(R.id.container_auth, FragmentFactory.getInstance().getFragment(EScreenType.LOGIN_SCREEN));
        }
    }

    public void googleLoginAPI(String token) {
        // As with email sign-in, the request goes out without the previous session's token.
        PreferenceKeeper.getInstance().setAccessToken("");
        socialLogin(ApiClient.getRequest().googleLogin(token));
    }

    public void facebookLoginAPI(String token) {
        PreferenceKeeper.getInstance().setAccessToken("");
        socialLogin(ApiClient.getRequest().facebookLogin(token));
    }

    private void socialLogin(Call<BaseResponse<UserResponse>> call) {
        showProgressBar();
        call.enqueue(new ApiCallback<UserResponse>(this) {
            @Override
            public void onSuccess(UserResponse userResponse) {
                hideProgressBar();
                User user = userResponse.getUser();
                PreferenceKeeper keeper = PreferenceKeeper.getInstance();
                // The token and user are stored before goOn, so the screens it opens send their
                // calls with the new session.
                keeper.setIsLogin(true);
                keeper.setAccessToken(user.getAccessToken());
                keeper.saveUser(user);
                keeper.setProfilePic(user.getProfilePic());
                // Stored so the next launch's saved-login path at onCreate takes the same route as
                // this one.
                keeper.setIsGroupAccess(user.isGroupAccess());
                hideKeyBoard();
                goOn(user.isGroupAccess());
            }

            @Override
            public void onError(Error error) {
                hideProgressBar();
                showToast(error.getMsg());
            }
        });
    }

    /**
     * The way on after a login, as for email sign-in: the help screen the first time (it gets
     * the group-access flag), then Home with group access or Group without it.
     */
    private void goOn(boolean groupAccess) {
        if (PreferenceKeeper.getInstance().getIsFirstLogin()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(HelpActivity.IS_GROUP_ACCESS, groupAccess);
            launchActivityMain(HelpActivity.class, bundle);
        } else {
            launchActivityMain(groupAccess ? HomeActivity.class : GroupActivity.class);
        }
    }

    /**
     * Google and Facebook sign-in start from this activity; their results go to the shown
     * sign-in or sign-up screen, which passes them to its client.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes go only to super.
        if (requestCode == GOOGLE_SIGN_IN || requestCode == FACEBOOK_LOGIN) {
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container_auth);
            // The container may be empty, and then the result is dropped.
            if (shown != null) {
                shown.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
