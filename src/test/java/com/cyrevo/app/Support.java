package com.cyrevo.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.vending.billing.InAppBilling;
import com.cyrevo.app.activity.PromoPlansActivity;
import com.cyrevo.app.activity.HomeActivity;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.fragments.FragmentFactory;
import com.cyrevo.app.model.apimodel.output.User;
import com.cyrevo.app.model.apimodel.output.UserResponse;
import com.cyrevo.app.utils.AppUtils;
import com.cyrevo.app.utils.PreferenceKeeper;
import com.cyrevo.server.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared test support: one stand-in server per JVM, fresh preferences per test, main-looper waiting. */
final class Support {

    /**
     * Started once when the class loads and shared by every test in the JVM. If it cannot start,
     * the class fails to initialise and every test using Support fails.
     */
    static final ApiServer SERVER = start();
    private static int emails;

    private static ApiServer start() {
        try {
            return ApiServer.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** PreferenceKeeper keeps the first test's preferences: drop it, and point the app at the server. */
    static void reset() throws Exception {
        // The names "keeper" and "fragmentFactory" must match the static fields. A rename there
        // makes getDeclaredField throw NoSuchFieldException.
        Field keeper = PreferenceKeeper.class.getDeclaredField("keeper");
        keeper.setAccessible(true);
        keeper.set(null, null);
        PreferenceKeeper.setContext(RuntimeEnvironment.getApplication());
        // FragmentFactory hands the same tab fragments to every HomeActivity: one app run has one at a time
        Field fragments = FragmentFactory.class.getDeclaredField("fragmentFactory");
        fragments.setAccessible(true);
        fragments.set(null, null);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, SERVER.baseUrl());
        // Home asks for the location when it lacks it; the tests that don't test that have it granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Ten seconds in all. The condition is checked after each idle, so one that is already
        // true returns after a single idle.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The pause lets work on other threads, such as a request waiting for the server, go
            // on before the next idle.
            Thread.sleep(20);
        }
    }

    /** The next activity the given one starts, waiting for the server's answer. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        // Peeking does not consume the intent; only the get below takes it off, so the next call
        // sees the one after it.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The sign-in screen an activity started for a result, taken off both started lists. */
    static ShadowActivity.IntentForResult startedForResult(Activity activity) {
        // A start for result is recorded on both lists. Dropping the plain entry keeps a later
        // nextStarted from returning it.
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    static String uniqueEmail() {
        return "user" + (++emails) + "." + System.nanoTime() + "@example.com";
    }

    /** Registers a user on the server through the app's own request. */
    static void register(String email, String password) throws IOException {
        // Retrofit gives a null body for a non-2xx answer, so a failed request ends in
        // NullPointerException rather than in this assertion.
        assertTrue(ApiClient.getRequest().signUpAPI("Ann Lee", email, AppUtils.getES_SHA_256(password))
                .execute().body().isStatus());
    }

    /**
     * Signs up a new user through the app's own request and keeps the session in the preferences as
     * SignInFragment does: from then on the app's requests are that user's. Call again to act as another user.
     */
    static User signIn(String name) throws IOException {
        // Every call makes a new account with the password "secret1", hashed as the app hashes it.
        UserResponse response = ApiClient.getRequest().signUpAPI(name, uniqueEmail(), AppUtils.getES_SHA_256("secret1"))
                .execute().body().getData();
        User user = response.getUser();
        PreferenceKeeper keeper = PreferenceKeeper.getInstance();
        keeper.setIsLogin(true);
        keeper.setIsFirstLogin(false);
        keeper.setAccessToken(user.getAccessToken());
        keeper.saveUser(user);
        keeper.setProfilePic(user.getProfilePic());
        keeper.setIsGroupAccess(user.isGroupAccess());
        return user;
    }

    static String latestDialogText() {
        // Fails with ClassCastException if the latest dialog is not a MaterialDialog, and with
        // NullPointerException if none was shown.
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        // ButterKnife ignores clicks until its re-enable post has run
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        // Runs what the click posted to the main thread before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Makes the app's requests again those of a user that signIn made, as signing in as that user would. */
    static void actAs(User user) {
        PreferenceKeeper keeper = PreferenceKeeper.getInstance();
        // Only the token, user and picture change. The login and group-access flags stay as the
        // last signIn or joinNewGroup left them.
        keeper.setAccessToken(user.getAccessToken());
        keeper.saveUser(user);
        keeper.setProfilePic(user.getProfilePic());
    }

    private Support() {
    }

    /**
     * Gives the signed-in user group access as GroupActivity's Continue does: joins a new group (made
     * through the server's administrator hook) through the app's own request.
     */
    static String joinNewGroup() throws IOException {
        String id = SERVER.addGroup("Group " + System.nanoTime()).get("_id").getAsString();
        // The ids go as a JSON array string: id abc gives ["abc"].
        assertTrue(ApiClient.getRequest().multipleGroupJoin("[\"" + id + "\"]", 1).execute().body().isStatus());
        PreferenceKeeper.getInstance().setIsGroupAccess(true);
        return id;
    }

    /** Home, as a member of a new group (group access) sees it. */
    static HomeActivity home() throws IOException {
        return homeScreen().get();
    }

    /** Home as home() opens it, with its controller, to pause or end it as Android does. */
    static ActivityController<HomeActivity> homeScreen() throws IOException {
        // The group is joined before the activity is built, so Home already sees group access when
        // setup() creates it.
        joinNewGroup();
        return Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /** The text of the latest toast, once one has shown. */
    static String toast() throws InterruptedException {
        // A toast shown earlier in the same test satisfies this at once.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Presses the positive button of the latest dialog, once it shows. */
    static void confirm() throws InterruptedException {
        // Likewise, a dialog from earlier in the test that still shows is the one pressed.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // A single idle, to run what the button posted.
        idleUntil(() -> true);
    }

    /** The first ListView in the view or below it, or null. */
    static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // Depth first, in child order. A view that is not a ViewGroup has no children to search.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** Measures and lays the view out at this size, so that a list's rows within it are its children. */
    static <T extends View> T layOut(T view, int width, int height) {
        // EXACTLY forces this size whatever the view asks for.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    /**
     * Buys the named ad plan for the signed-in user on the app's plans screen, the store answering paid
     * for this purchase only, and waits until the screen has recorded it and closed.
     */
    static void buyAdPlan(String planName) throws InterruptedException {
        InAppBilling.setPaidForTest(true);
        try {
            ActivityController<PromoPlansActivity> screen = Robolectric.buildActivity(PromoPlansActivity.class).setup();
            PromoPlansActivity plans = screen.get();
            RecyclerView list = (RecyclerView) plans.getSupportFragmentManager()
                    .findFragmentById(R.id.container_promo_plans).getView();
            // Only rows laid out as children are searched, and every row with the name is clicked.
            // When none matches, the wait below times out.
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (planName.equals(((TextView) row.findViewById(R.id.tv_plan_name)).getText().toString())) {
                    row.findViewById(R.id.btn_plan_purchage).performClick();
                }
            }
            idleUntil(plans::isFinishing);
            // as Android does with a finished screen; the plans fragment is one for all such screens
            screen.pause().stop().destroy();
        } finally {
            InAppBilling.setPaidForTest(false);
        }
    }
}
