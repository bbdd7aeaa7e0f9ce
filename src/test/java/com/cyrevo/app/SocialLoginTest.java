/*
 * Drives the sign-in screen through Facebook and Google login under Robolectric. Each helper taps
 * a login button and takes the activity that the tap started for a result. It then builds the
 * result intent the SDK's own screen would return and delivers it back through the activity's
 * shadow. Whether a token is accepted depends on the shared SERVER object; for Facebook, it holds
 * the profile that each token maps to. Tests then check the next started screen, the stored user
 * and login flag, or the toast shown when the login is refused.
 */
package com.cyrevo.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.cyrevo.app.activity.AuthActivity;
import com.cyrevo.app.activity.HelpActivity;
import com.cyrevo.app.utils.PreferenceKeeper;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import static com.cyrevo.app.Support.SERVER;
import static com.cyrevo.app.Support.click;
import static com.cyrevo.app.Support.idleUntil;
import static com.cyrevo.app.Support.nextStarted;
import static com.cyrevo.app.Support.startedForResult;
import static com.cyrevo.app.Support.uniqueEmail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Facebook and Google sign-in: the SDK result handed back to the sign-in screen, then the server login. */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

    /**
     * Base64url with no line wrapping and no '=' padding, the encoding used for each dot-separated
     * segment of the signed_request and id tokens built below.
     */
    private static final int B64 = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    private AuthActivity activity;

    @Before
    public void setUp() throws Exception {
        Support.reset();
        // no Google Play services here: the Facebook SDK's advertising-id lookup finds no service
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // setup() runs create, start and resume, so the sign-in buttons are laid out and clickable
        // when a test begins; a fresh activity per test keeps started screens from leaking between
        // tests.
        activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
    }

    private static String b64(String json) {
        // Encodes the JSON's UTF-8 bytes, for example "{}" becomes "e30" rather than "e30=",
        // because NO_PADDING drops the trailing padding.
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), B64);
    }

    /** Completes the Facebook login screen the click started, as the SDK's activity would with this token. */
    private void facebookLogin(String token) throws Exception {
        click(activity, R.id.iv_signin_facebook);
        // The click must have started an activity for a result; this takes its intent and request
        // code.
        ShadowActivity.IntentForResult started = startedForResult(activity);
        // receiveResult below matches the answer to this started intent, so the request code is
        // checked first to prove the click took the Facebook path.
        assertEquals(64206, started.requestCode);
        // The result carries the same extras the started intent carried, as the SDK's own screen
        // would hand them back.
        Intent data = new Intent().putExtras(started.intent.getExtras());
        Bundle values = new Bundle();
        values.putString("access_token", token);
        // Lifetime of one hour, in seconds.
        values.putString("expires_in", "3600");
        values.putString("granted_scopes", "public_profile,email");
        // Two parts joined by a dot: a literal signature and the base64url JSON payload naming the
        // user id.
        values.putString("signed_request", "sig." + b64("{\"user_id\":\"42\"}"));
        // Fills data from values before delivery, since receiveResult hands the intent over as it
        // stands at that moment.
        LoginManager.setSuccessResult(data, values);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
    }

    @Test
    public void facebookLoginSignsIn() throws Exception {
        String email = uniqueEmail();
        JsonObject profile = new JsonObject();
        profile.addProperty("id", "fb-" + email);
        profile.addProperty("name", "Fay Bee");
        profile.addProperty("email", email);
        // Registers the profile under exactly the token facebookLogin sends next, so the server
        // accepts that token and returns this email.
        SERVER.facebookProfiles.put("fb-token-" + email, profile);

        facebookLogin("fb-token-" + email);
        // A successful login opens the help screen next.
        assertEquals(HelpActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals(email, PreferenceKeeper.getInstance().getUser().getEmail());
        assertTrue(PreferenceKeeper.getInstance().getIsLogin());
    }

    @Test
    public void unknownFacebookTokenIsRefused() throws Exception {
        facebookLogin("fb-token-nobody-knows");
        // The refusal arrives after the server answers, so the test waits for any toast before it
        // reads the toast's text.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Facebook login failed: invalid access token.", ShadowToast.getTextOfLatestToast());
        // On refusal, no screen is started and the login flag stays false.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(PreferenceKeeper.getInstance().getIsLogin());
    }

    /** Taps the Google button and completes the sign-in screen it started, as Google would with this id token. */
    private void googleLogin(int button, String email, String idToken) {
        click(activity, button);
        ShadowActivity.IntentForResult started = startedForResult(activity);
        // Confirms that the tap started the Google sign-in screen, whose result receiveResult
        // delivers below.
        assertEquals(9001, started.requestCode);
        // The result wraps an account carrying the id token, the email and the display name.
        Intent data = GoogleSignIn.createResultIntent(new GoogleSignInAccount(idToken, email, "Gus Lee"));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
    }

    private static String googleIdToken(String email) {
        // Three dot-separated parts: a header naming the algorithm, a payload whose subject is
        // "g-" plus the email, and a literal "sig" signature.
        return b64("{\"alg\":\"RS256\"}") + "."
                + b64("{\"sub\":\"g-" + email + "\",\"email\":\"" + email + "\",\"name\":\"Gus Lee\"}") + ".sig";
    }

    @Test
    public void googleLoginSignsIn() throws Exception {
        String email = uniqueEmail();
        googleLogin(R.id.iv_signin_google, email, googleIdToken(email));

        assertEquals(HelpActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals("Gus Lee", PreferenceKeeper.getInstance().getUser().getName());
        // A login stores a non-empty access token besides the user.
        assertFalse(PreferenceKeeper.getInstance().getAccessToken().isEmpty());
    }

    @Test
    public void refusedGoogleSignUpCanBeRetried() throws Exception {
        String email = uniqueEmail();
        // Switches to the sign-up form so that the sign-up Google button is the one tapped.
        click(activity, R.id.tv_have_no_account);
        // This token has no dot-separated parts, so the server refuses it.
        googleLogin(R.id.iv_signup_google, email, "not-an-id-token");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Google login failed: invalid id token.", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceKeeper.getInstance().getIsLogin());

        // The same button on the same screen works after a refusal, proving a failed attempt
        // leaves the form usable.
        googleLogin(R.id.iv_signup_google, email, googleIdToken(email));
        assertEquals(HelpActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals(email, PreferenceKeeper.getInstance().getUser().getEmail());
    }
}
