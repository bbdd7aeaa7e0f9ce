/*
 * Drives sign-in, sign-up, password reset, the terms page, the help screen and the home footer
 * through Robolectric activities against the ApiServer in Support. The tests check which activity
 * starts next, which toast or dialog text shows and what PreferenceKeeper stores. setUp calls
 * Support.reset before every test, and each test that needs an account registers it under a fresh
 * address from uniqueEmail. The private helpers build AuthActivity, read the fragment in its
 * container and fill in the forms by view id. toastAfterServer waits for the reply to a request.
 */
package com.cyrevo.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyrevo.app.activity.AuthActivity;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.activity.ForgotPasswordActivity;
import com.cyrevo.app.activity.GroupActivity;
import com.cyrevo.app.activity.HelpActivity;
import com.cyrevo.app.activity.HomeActivity;
import com.cyrevo.app.activity.WebViewActivity;
import com.cyrevo.app.fragments.SignInFragment;
import com.cyrevo.app.fragments.SignUpFragment;
import com.cyrevo.app.utils.AppUtils;
import com.cyrevo.app.utils.PreferenceKeeper;
import com.cyrevo.app.utils.Validator;
import com.cyrevo.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.cyrevo.app.Support.SERVER;
import static com.cyrevo.app.Support.click;
import static com.cyrevo.app.Support.idleUntil;
import static com.cyrevo.app.Support.latestDialogText;
import static com.cyrevo.app.Support.nextStarted;
import static com.cyrevo.app.Support.register;
import static com.cyrevo.app.Support.type;
import static com.cyrevo.app.Support.uniqueEmail;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The accounts jobs, driven through the screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @Before
    public void setUp() throws Exception {
        Support.reset();
    }

    /**
     * setup() runs create, start and resume, so the sign-in fragment is attached and visible when
     * this returns.
     */
    private static AuthActivity auth() {
        return Robolectric.buildActivity(AuthActivity.class).setup().get();
    }

    /**
     * AuthActivity swaps sign-in and sign-up inside container_auth, so this returns whichever of
     * the two is current.
     */
    private static Fragment shown(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container_auth);
    }

    /**
     * A toast from an earlier action would end this wait at once, so
     * requestFailuresGiveReadableMessages resets ShadowToast before its second try.
     */
    private static String toastAfterServer() throws InterruptedException {
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Switches from sign-in to sign-up first, then ticks cb_remember_me.
     * invalidInputShowsDialogAndSendsNothing shows that sign-up is refused with
     * agree_term_condition while that box stays unticked.
     */
    private static void signUp(Activity activity, String email) {
        click(activity, R.id.tv_have_no_account);
        type(activity, R.id.et_signup_name, "Ann Lee");
        type(activity, R.id.et_signup_email, email);
        type(activity, R.id.et_signup_password, "secret1");
        click(activity, R.id.cb_remember_me);
        click(activity, R.id.tv_sign_up);
    }

    private static void signIn(Activity activity, String email, String password) {
        type(activity, R.id.et_signin_email, email);
        type(activity, R.id.et_signin_password, password);
        click(activity, R.id.tv_sign_in);
    }

    @Test
    public void launcherShowsSignInScreen() {
        AuthActivity activity = auth();
        assertTrue(shown(activity) instanceof SignInFragment);
        // isShown is true only when the view and all its ancestors are visible, so these checks
        // show the fields on screen and not merely in the layout.
        assertTrue(activity.findViewById(R.id.et_signin_email).isShown());
        assertTrue(activity.findViewById(R.id.et_signin_password).isShown());
        assertTrue(activity.findViewById(R.id.tv_sign_in).isShown());
    }

    @Test
    public void signUpStoresSessionAndOpensHelp() throws Exception {
        String email = uniqueEmail();
        AuthActivity activity = auth();
        signUp(activity, email);
        Intent next = nextStarted(activity);
        assertEquals(HelpActivity.class.getName(), next.getComponent().getClassName());
        // The fallback of true makes this assertion fail when the extra is missing, not only when
        // it is true.
        assertFalse(next.getBooleanExtra(HelpActivity.IS_GROUP_ACCESS, true));
        assertTrue(activity.isFinishing());
        PreferenceKeeper keeper = PreferenceKeeper.getInstance();
        assertTrue(keeper.getIsLogin());
        assertFalse(keeper.getAccessToken().isEmpty());
        assertEquals(email, keeper.getUser().getEmail());
    }

    @Test
    public void signUpWithRegisteredEmailIsRefused() throws Exception {
        String email = uniqueEmail();
        register(email, "secret1");
        AuthActivity activity = auth();
        signUp(activity, email);
        // The refusal is the server's own text shown as a toast. No activity starts and no login
        // flag is stored.
        assertEquals("This email is already registered.", toastAfterServer());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(PreferenceKeeper.getInstance().getIsLogin());
    }

    @Test
    public void signInGoesToHelpFirstThenByGroupAccess() throws Exception {
        String email = uniqueEmail();
        register(email, "secret1");
        AuthActivity activity = auth();
        signIn(activity, email, "secret1");
        Intent next = nextStarted(activity);
        assertEquals(HelpActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(PreferenceKeeper.getInstance().getAccessToken().isEmpty());

        // Clears the first-login flag as HelpActivity's continue button does (see
        // helpContinuesByGroupAccess), so the next sign-in skips Help and is routed by group
        // access, which leads to GroupActivity.
        PreferenceKeeper.getInstance().setIsFirstLogin(false);
        signIn(activity, email, "secret1");
        assertEquals(GroupActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // Once Support.joinNewGroup has run for the account, the same sign-in leads to
        // HomeActivity and stores the group-access flag.
        Support.joinNewGroup();
        signIn(activity, email, "secret1");
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(PreferenceKeeper.getInstance().getIsGroupAccess());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        String email = uniqueEmail();
        register(email, "secret1");
        AuthActivity activity = auth();
        signIn(activity, email, "secret2");
        assertEquals("Invalid email or password.", toastAfterServer());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(PreferenceKeeper.getInstance().getIsLogin());
    }

    @Test
    public void invalidInputShowsDialogAndSendsNothing() throws Exception {
        AuthActivity activity = auth();
        // a request would clear the stored token first
        PreferenceKeeper.getInstance().setAccessToken("kept");
        // Each row holds the email, the password and the dialog text expected. Each row breaks one
        // rule while the fields checked before it are valid: an empty email, an address without a
        // dotted domain, a password of only a space (counted as empty) and "12345 ", which fails
        // the password rule.
        String[][] signIn = {{"", "secret1", activity.getString(R.string.enter_email)},
                {"ann@example", "secret1", activity.getString(R.string.enter_email_validation)},
                {"ann@example.com", " ", activity.getString(R.string.please_enter_password)},
                {"ann@example.com", "12345 ", activity.getString(R.string.passwordValidation)}};
        for (String[] row : signIn) {
            signIn(activity, row[0], row[1]);
            assertEquals(row[2], latestDialogText());
        }
        // The sign-up rows keep a valid email and password so that each row fails on the name or
        // on the unticked terms box. "Ann2" shows that a digit makes a name invalid.
        click(activity, R.id.tv_have_no_account);
        String[][] signUp = {{"", "ann@example.com", activity.getString(R.string.please_enter_userName)},
                {"Ann2", "ann@example.com", activity.getString(R.string.please_enter_valid_userName)},
                {"Ann", "ann@example.com", activity.getString(R.string.agree_term_condition)}};
        for (String[] row : signUp) {
            type(activity, R.id.et_signup_name, row[0]);
            type(activity, R.id.et_signup_email, row[1]);
            type(activity, R.id.et_signup_password, "secret1");
            click(activity, R.id.tv_sign_up);
            assertEquals(row[2], latestDialogText());
        }
        assertEquals("kept", PreferenceKeeper.getInstance().getAccessToken());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordAsksServerForReset() throws Exception {
        String email = uniqueEmail();
        register(email, "secret1");
        AuthActivity auth = auth();
        click(auth, R.id.tv_forgot_password);
        Intent intent = shadowOf(auth).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), intent.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
        // The "nobody." prefix gives a well-formed address the server has no account for, so the
        // reply is its not-found message and the screen stays open for a retry.
        type(activity, R.id.et_forgot_email, "nobody." + email);
        click(activity, R.id.tv_forgot_submit);
        assertEquals("No account is registered with this email.", toastAfterServer());
        assertFalse(activity.isFinishing());

        type(activity, R.id.et_forgot_email, email);
        click(activity, R.id.tv_forgot_submit);
        // On success the activity finishes itself, so waiting for isFinishing waits for the reply.
        // The server then keeps a reset code under that email.
        idleUntil(activity::isFinishing);
        assertEquals("A link to reset your password has been sent to " + email + ".", ShadowToast.getTextOfLatestToast());
        assertTrue(SERVER.resetCodes.containsKey(email));
    }

    @Test
    public void termsLinkShowsServerTermsPage() throws Exception {
        AuthActivity auth = auth();
        click(auth, R.id.tv_have_no_account);
        click(auth, R.id.tv_terms_condition);
        Intent intent = shadowOf(auth).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        String url = shadowOf((WebView) activity.findViewById(R.id.wv_page)).getLastLoadedUrl();
        // WebViewActivity loads terms.html from the same base URL as the API. A separate
        // OkHttpClient then fetches that address to check that it is served as HTML with the
        // expected heading.
        assertEquals(SERVER.baseUrl() + "terms.html", url);
        Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        assertEquals(200, page.code());
        assertTrue(page.header("Content-Type").startsWith("text/html"));
        assertTrue(page.body().string().contains("<h1>Terms and conditions</h1>"));
    }

    @Test
    public void helpContinuesByGroupAccess() {
        // Runs the help screen once with each extra value: true continues to HomeActivity, false
        // to GroupActivity. Both runs clear the first-login flag.
        for (boolean groupAccess : new boolean[]{true, false}) {
            Intent intent = new Intent().putExtra(HelpActivity.IS_GROUP_ACCESS, groupAccess);
            Activity activity = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
            click(activity, R.id.tv_help_continue);
            Class<?> expected = groupAccess ? HomeActivity.class : GroupActivity.class;
            assertEquals(expected.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertFalse(PreferenceKeeper.getInstance().getIsFirstLogin());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeFooterLabelsShowWhole() throws Exception {
        Support.signIn("Ann Lee");
        Activity activity = Support.home();
        for (int id : new int[]{R.id.tv_footer_feed, R.id.tv_footer_groups, R.id.tv_footer_chat,
                R.id.tv_footer_friends, R.id.tv_footer_notification}) {
            TextView tab = (TextView) activity.findViewById(id);
            float label = tab.getPaint().measureText(tab.getText().toString());
            assertTrue(tab.getText() + " is cut", label > 0 && label <= tab.getWidth() - tab.getTotalPaddingLeft() - tab.getTotalPaddingRight());
        }
    }

    @Test
    public void savedLoginSkipsSignIn() {
        PreferenceKeeper keeper = PreferenceKeeper.getInstance();
        keeper.setIsLogin(true);
        keeper.setIsFirstLogin(false);
        keeper.setIsGroupAccess(true);
        // Only create() runs. With login stored, first login cleared and group access set,
        // AuthActivity already starts HomeActivity and finishes during onCreate.
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).create().get();
        assertTrue(activity.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchesBetweenSignInAndSignUp() {
        AuthActivity activity = auth();
        click(activity, R.id.tv_have_no_account);
        assertTrue(shown(activity) instanceof SignUpFragment);
        click(activity, R.id.tv_have_account);
        assertTrue(shown(activity) instanceof SignInFragment);
    }

    @Test
    public void requestFailuresGiveReadableMessages() throws Exception {
        ApiServer broken = ApiServer.start();
        // The route throws, so this server answers the forgot-password request with status 500 and
        // the exception's text in its envelope. The app shows that text after "Server error: ".
        broken.route("user/forgotPassword", r -> {
            throw new IllegalStateException("disk full");
        });
        System.setProperty("cyrevo.api.url", broken.baseUrl());
        Activity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(activity, R.id.et_forgot_email, "ann@example.com");
        click(activity, R.id.tv_forgot_submit);
        // HTTP 500 with the server's envelope
        assertEquals("Server error: java.lang.IllegalStateException: disk full", toastAfterServer());

        broken.stop();
        // Without this reset the toast from the first try would end the next wait before the
        // second request had failed.
        ShadowToast.reset();
        // With the server stopped, the request cannot connect at all, and the app falls back to
        // its api_request_failed string.
        click(activity, R.id.tv_forgot_submit);
        assertEquals(activity.getString(R.string.api_request_failed), toastAfterServer());
    }

    @Test
    public void mediaHostCallsReachServerWithToken() throws Exception {
        String email = uniqueEmail();
        register(email, "secret1");
        RequestBody picture = RequestBody.create(MediaType.parse("image/*"), new byte[]{1, 2, 3});
        // Without an access token stored, the upload gets a reply whose status is false.
        assertFalse(ApiClient.getRequest().updateProfilePic(picture).execute().body().isStatus());

        // After the token from signInAPI is stored, the same upload succeeds. The password goes
        // through getES_SHA_256 before it is sent.
        PreferenceKeeper.getInstance().setAccessToken(ApiClient.getRequest()
                .signInAPI(email, AppUtils.getES_SHA_256("secret1")).execute().body().getData().getUser().getAccessToken());
        String url = ApiClient.getRequest().updateProfilePic(picture).execute().body().getData().getUrl();
        assertTrue(url.startsWith(SERVER.baseUrl()));
        // The returned URL is on the test server, and fetching it returns the three uploaded bytes
        // unchanged.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertArrayEquals(new byte[]{1, 2, 3}, served);
    }

    @Test
    public void nameAndEmailRules() {
        // Names may hold accented letters, apostrophes, hyphens, dots and inner spaces, but not a
        // leading space or an underscore. Emails may have dots and a plus in the local part and a
        // subdomain, but no space, and null gives false rather than an exception.
        assertTrue(AppUtils.isValidName("Zoë O'Neil-Smith Jr."));
        assertFalse(AppUtils.isValidName(" Ann"));
        assertFalse(AppUtils.isValidName("Ann_Lee"));
        assertTrue(Validator.isValidEmail("ann.lee+x@mail.example.com"));
        assertFalse(Validator.isValidEmail("ann lee@example.com"));
        assertFalse(Validator.isValidEmail(null));
    }
}
