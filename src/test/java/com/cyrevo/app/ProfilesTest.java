/*
 * Robolectric tests for viewing and editing the signed-in user's profile, sending and answering
 * friend requests, the paged friend and request lists, and another user's profile with its counts,
 * posts, ad and privacy levels. Requests go through ApiClient as whichever user actAs or signIn
 * made current, so helpers such as request, answer, post, privacy, list and notificationTypes act
 * for that user. Screen helpers expect a RecyclerView with id common_rv whose rows carry
 * tv_user_name: shownNames reads the names, row finds one, clickRow taps it, and scrollToEnd
 * triggers the next page. Loads that run off the main thread are awaited either with idleUntil or
 * with a short sleep between two main-looper idles.
 */
package com.cyrevo.app;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyrevo.app.activity.BaseActivity;
import com.cyrevo.app.activity.GroupPhotoVideoEnlargeActivity;
import com.cyrevo.app.activity.HomeActivity;
import com.cyrevo.app.activity.OtherProfileActivity;
import com.cyrevo.app.activity.SubActivity;
import com.cyrevo.app.adapters.OtherProfileAdapter;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.enums.EScreenType;
import com.cyrevo.app.fragments.FriendAllFragment;
import com.cyrevo.app.fragments.OtherUserFriendListFragment;
import com.cyrevo.app.fragments.PendingRequestFragment;
import com.cyrevo.app.fragments.RequestSentFragment;
import com.cyrevo.app.model.common.Friend;
import com.cyrevo.app.model.apimodel.output.Post;
import com.cyrevo.app.model.apimodel.output.User;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.model.response.DetailProfile;
import com.cyrevo.app.model.response.Notification;
import com.cyrevo.app.utils.PreferenceKeeper;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.cyrevo.app.Support.home;
import static com.cyrevo.app.Support.actAs;
import static com.cyrevo.app.Support.click;
import static com.cyrevo.app.Support.confirm;
import static com.cyrevo.app.Support.findList;
import static com.cyrevo.app.Support.idleUntil;
import static com.cyrevo.app.Support.latestDialogText;
import static com.cyrevo.app.Support.nextStarted;
import static com.cyrevo.app.Support.signIn;
import static com.cyrevo.app.Support.toast;
import static com.cyrevo.app.Support.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile and friends jobs (issue 10), driven through the screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {

    @Before
    public void setUp() throws Exception {
        // Every test relies on Support.reset having run before it, and then signs in only the
        // users it needs.
        Support.reset();
    }

    /** Home header menu → My profile, and the SubActivity it starts. */
    private static SubActivity myProfile() throws Exception {
        // The profile is opened through a freshly set-up Home from Support.home.
        return myProfile(home());
    }

    private static SubActivity myProfile(HomeActivity home) throws Exception {
        click(home, R.id.iv_header_left);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup menu is only recorded by Robolectric, so the My profile item is delivered by
        // calling its click listener directly.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_profile));
        // The intent that Home recorded is replayed into a SubActivity that is built and set up
        // here.
        return Robolectric.buildActivity(SubActivity.class, nextStarted(home)).setup().get();
    }

    /** The screen that BaseActivity.openOtherUserProfileDetail starts, once its header shows. */
    private static OtherProfileActivity profileOf(User user) throws InterruptedException {
        return profileScreen(user).get();
    }

    /** The screen of profileOf, with its controller, to pause it as Android does. */
    private static ActivityController<OtherProfileActivity> profileScreen(User user) throws InterruptedException {
        // The intent carries the EScreenType ordinal under BaseActivity.FRAGMENT_VAL, plus the
        // user's id and name under "user_id" and "user_name".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherProfileActivity.class)
                .putExtra(BaseActivity.FRAGMENT_VAL, EScreenType.OTHER_PROFILE_SCREEN.ordinal())
                .putExtra("user_id", user.get_id()).putExtra("user_name", user.getName());
        ActivityController<OtherProfileActivity> screen = Robolectric.buildActivity(OtherProfileActivity.class, intent).setup();
        // The screen counts as ready once tv_join can be found, which the tests use as the sign
        // that the header view exists.
        idleUntil(() -> screen.get().findViewById(R.id.tv_join) != null);
        return screen;
    }

    /** Whether Glide has put a loaded picture in the view (at once, or fading in), not its placeholder. */
    private static boolean loaded(ImageView view) {
        // When Glide loads an image it sets a GlideBitmapDrawable directly, or a
        // TransitionDrawable while cross-fading from the placeholder; a placeholder is neither, so
        // the check tells the two states apart.
        return view.getDrawable() instanceof GlideBitmapDrawable || view.getDrawable() instanceof TransitionDrawable;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Sends a friend request from the signed-in user through the app's request. */
    private static void request(User to) throws IOException {
        assertTrue(ApiClient.getRequest().sendFriendRequestApi(to.get_id()).execute().body().isStatus());
    }

    private static BaseResponse<?> answer(User from, int type) throws IOException {
        // The answer code is passed through unchanged; befriend uses 3, which makes the two users
        // friends.
        return ApiClient.getRequest().friendRequestResponseApi(from.get_id(), type).execute().body();
    }

    /** A post of the signed-in user through the app's request, with a photo or video (mediaType 1 or 2) or none. */
    private static void post(String message, String accessLevel, int mediaType) throws IOException {
        // The post is created as text first, and any media is then attached to the returned post
        // id.
        Post post = ApiClient.getRequest().postText("", message, "", accessLevel, "", false, 0, 0, "", "", 0)
                .execute().body().getData().getPost();
        if (mediaType > 0) {
            MediaType type = MediaType.parse("text/plain");
            assertTrue(ApiClient.getRequest().postImage(RequestBody.create(type, post.getId()),
                    RequestBody.create(type, String.valueOf(mediaType)),
                    RequestBody.create(MediaType.parse("image/*"), new byte[]{1, 2, 3})).execute().body().isStatus());
        }
    }

    /**
     * The arguments are, in order, the levels for profile, friends, photos and videos; in these
     * tests 1 opens a part to everyone, 2 to friends only, and 3 refuses other users.
     */
    private static void privacy(int profile, int friends, int photos, int videos) throws IOException {
        assertTrue(ApiClient.getRequest().updatePrivacySetting(profile, friends, photos, videos).execute().body().isStatus());
    }

    private static List<Post> posts(OtherProfileActivity profile) {
        // The adapter's own list is read instead of the laid-out rows, so posts that are not on
        // screen are counted too.
        return ((OtherProfileAdapter) ((RecyclerView) profile.findViewById(R.id.common_rv)).getAdapter()).getAllPost();
    }

    private static List<String> messages(List<Post> posts) {
        List<String> messages = new ArrayList<>();
        for (Post post : posts) {
            messages.add(post.getMessage());
        }
        return messages;
    }

    /** Makes a and b friends through the app's requests; a stays signed in. */
    private static void befriend(User a, User b) throws IOException {
        actAs(b);
        request(a);
        actAs(a);
        // Because b sent the request, a must be the acting user to accept it with code 3.
        assertTrue(answer(b, 3).isStatus());
    }

    /** The types of the signed-in user's notifications. */
    private static List<Integer> notificationTypes() throws IOException {
        List<Integer> types = new ArrayList<>();
        // Only the first page of ten notifications is read.
        for (Notification notification : ApiClient.getRequest().getNotificationList(0, 10).execute().body().getData()
                .getNotifnList()) {
            types.add(notification.getType());
        }
        return types;
    }

    private static List<Friend> list(User of, String name, int type, int start) throws IOException {
        // The type chooses the list: in these tests 1 gives sent requests, 2 received ones and 3
        // friends. The start offset and the fixed page size of 10 are sent as strings.
        return ApiClient.getRequest().getRequestSentAndPendingFriendListApi(of.get_id(), name, type,
                String.valueOf(start), "10").execute().body().getData().getFriendList();
    }

    private static List<String> names(List<Friend> friends) {
        List<String> names = new ArrayList<>();
        for (Friend friend : friends) {
            names.add(friend.getName());
        }
        return names;
    }

    /** The tab of the Home footer's friends screen, once its list shows rows. */
    private static <T extends Fragment> T tab(HomeActivity home, Class<T> type) throws InterruptedException {
        // The child fragments of whatever fragment Home's container shows are searched; this does
        // not wait for rows, and it throws an AssertionError when no tab of the given class
        // exists.
        Fragment tabs = home.getSupportFragmentManager().findFragmentById(R.id.container_home);
        for (Fragment fragment : tabs.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** The names in a screen's list as shown (none while the list is hidden for no data). */
    private static List<String> shownNames(View screen) {
        // The looper is idled first so that pending adapter changes are laid out. A hidden parent
        // means the screen shows its no-data state, which yields no names, and rows without a name
        // view are skipped.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.common_rv);
        List<String> names = new ArrayList<>();
        for (int i = 0; ((View) list.getParent()).isShown() && i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_user_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** Scrolls a screen's list to its last row, as a user does, and lets the page that this asks for land. */
    private static LinearLayoutManager scrollToEnd(View screen) throws InterruptedException {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.common_rv);
        // Showing the last row makes the list ask for its next page. The first idle sends that
        // request, the sleep lets the answer arrive off the main thread, and the second idle
        // delivers it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        return (LinearLayoutManager) list.getLayoutManager();
    }

    private static View row(View screen, String name) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.common_rv);
        // Only laid-out children are searched, so a row that has scrolled off screen is reported
        // as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.tv_user_name).equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static void clickRow(View row, int id) {
        // An id of 0 means the row itself is tapped; otherwise the child view with that id is.
        // Idling before and after lets the click's handlers and their results run.
        shadowOf(Looper.getMainLooper()).idle();
        (id == 0 ? row : row.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an item of the popup list that a profile's more icon shows. */
    private static void popupItem(int position) {
        // The popup list is not part of the activity's view tree, so each view in the shadow
        // WindowManager is searched for a shown ListView.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(RuntimeEnvironment.getApplication()
                .getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            ListView list = findList(view);
            if (list != null && list.isShown()) {
                list.performItemClick(null, position, position);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no popup list");
    }

    // ------------------------------------------------------------------------------ my profile

    @Test
    public void viewMyProfileShowsWhatTheServerHolds() throws Exception {
        User me = signIn("Ann Lee");
        // Gender code 2 stored here must appear as the app's female label.
        assertTrue(ApiClient.getRequest().updateUserProfile("Ann Marie", "03/04/1990", 2, "India", "Goa", "Panaji",
                "Hello there").execute().body().isStatus());
        SubActivity profile = myProfile();
        idleUntil(() -> text(profile.getWindow().getDecorView(), R.id.tv_user_name).equals("Ann Marie"));
        View root = profile.getWindow().getDecorView();
        assertEquals("03/04/1990", text(root, R.id.tv_dob));
        assertEquals(profile.getString(R.string.female), text(root, R.id.tv_gender));
        assertEquals("India", text(root, R.id.tv_country));
        assertEquals("Goa", text(root, R.id.tv_state));
        assertEquals("Panaji", text(root, R.id.tv_city));
        assertEquals("Hello there", text(root, R.id.tv_about_me));
        assertEquals(me.getEmail(), text(root, R.id.tv_email));
    }

    @Test
    public void editMyProfileStoresTheFieldsAndShowsThemAfterReload() throws Exception {
        User me = signIn("Ann Lee");
        SubActivity profile = myProfile();
        click(profile, R.id.iv_header_right);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.rl_edit_profile).getVisibility());
        type(profile, R.id.edt_name, "Ann Smith");
        type(profile, R.id.edt_city, "Pune");
        type(profile, R.id.edt_state, "Maharashtra");
        type(profile, R.id.edt_about_me, "Painter");
        ((Spinner) profile.findViewById(R.id.spin_gender)).setSelection(1);
        // Spinner position 1 is stored as gender 2, and country position 3 as the fourth entry of
        // country_arr.
        String[] countries = profile.getResources().getStringArray(R.array.country_arr);
        ((Spinner) profile.findViewById(R.id.spin_country)).setSelection(3);
        click(profile, R.id.edt_tv_dob);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 6 is July, and the field shows
        // day/month/year as "09/07/1991".
        picker.updateDate(1991, 6, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("09/07/1991", text(profile.getWindow().getDecorView(), R.id.edt_tv_dob));

        // The second tap on the header's right icon saves; confirm accepts the dialog, and the
        // success message appears once the server answers.
        click(profile, R.id.iv_header_right);
        confirm();
        idleUntil(() -> latestDialogText().equals("Your profile is updated successfully."));
        User stored = ApiClient.getRequest().getProfileData(me.get_id()).execute().body().getData().getUser();
        assertEquals("Ann Smith", stored.getName());
        assertEquals("09/07/1991", stored.getDob());
        assertEquals(2, stored.getGender());
        assertEquals(countries[3], stored.getCountry());
        assertEquals("Pune", stored.getCity());
        assertEquals("Maharashtra", stored.getState());
        assertEquals("Painter", stored.getAboutMe());
        View root = profile.getWindow().getDecorView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_my_profile).getVisibility());
        assertEquals("Ann Smith", text(root, R.id.tv_user_name));
        assertEquals(countries[3], text(root, R.id.tv_country));
        assertEquals(profile.getString(R.string.female), text(root, R.id.tv_gender));

        // the name that the server requires, left empty, is refused with its message
        click(profile, R.id.iv_header_right);
        // An empty name passes the app and reaches the server, which refuses it with this message
        // and keeps the stored name unchanged.
        type(profile, R.id.edt_name, "");
        click(profile, R.id.iv_header_right);
        confirm();
        idleUntil(() -> latestDialogText().equals("Missing field: name"));
        assertEquals("Ann Smith", ApiClient.getRequest().getProfileData(me.get_id()).execute().body().getData()
                .getUser().getName());
    }

    @Test
    public void changeMyProfilePictureFromTheGallery() throws Exception {
        User me = signIn("Ann Lee");
        Support.joinNewGroup();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        SubActivity profile = myProfile(home.get());
        click(profile, R.id.iv_header_right);
        click(profile, R.id.iv_select_profile_pic);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(profile.getCacheDir(), "picked.jpg");
        // An 8×8 image is written as PNG, although the file is named .jpg, and it is returned as
        // the gallery's result through a file Uri.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        click(profile, R.id.iv_header_right);
        confirm();
        PreferenceKeeper keeper = PreferenceKeeper.getInstance();
        // The upload is asynchronous; once the server has answered, PreferenceKeeper holds a URL
        // containing "/media/", which must match the server's profile picture.
        idleUntil(() -> keeper.getProfilePicture() != null && keeper.getProfilePicture().contains("/media/"));
        String url = ApiClient.getRequest().getProfileData(me.get_id()).execute().body().getData().getUser().getProfilePic();
        assertEquals(url, keeper.getProfilePicture());
        // back on Home, its header shows the new picture
        ImageView header = (ImageView) home.get().findViewById(R.id.iv_header_left);
        // Home's header keeps its old image until pause and resume make it read the stored picture
        // again.
        assertFalse(loaded(header));
        home.pause().resume();
        idleUntil(() -> loaded(header));
    }

    // ------------------------------------------------------------------------------ friends

    @Test
    public void addFriendSendsTheRequestThenOpensTheMatchingTab() throws Exception {
        User bob = signIn("Bob Ray");
        User ann = signIn("Ann Lee");
        OtherProfileActivity profile = profileOf(bob);
        assertEquals("Bob Ray", text(profile.getWindow().getDecorView(), R.id.tv_group_name));
        assertEquals(profile.getString(R.string.add_as_friend), text(profile.getWindow().getDecorView(), R.id.tv_join));
        click(profile, R.id.tv_join);
        // Once the request is sent, the button's label turns to "request sent" and the server's
        // sent list (type 1) holds Bob.
        idleUntil(() -> text(profile.getWindow().getDecorView(), R.id.tv_join).equals(profile.getString(R.string.request_sent)));
        assertEquals(Collections.singletonList("Bob Ray"), names(list(ann, "", 1, 0)));
        // When a request is pending, tapping the button opens the friends tabs: page 1 for the
        // sender and page 2 for the receiver.
        click(profile, R.id.tv_join);
        assertEquals(1, ((ViewPager) profile.findViewById(R.id.view_pager)).getCurrentItem());

        actAs(bob);
        OtherProfileActivity back = profileOf(ann);
        assertEquals(back.getString(R.string.pending_request), text(back.getWindow().getDecorView(), R.id.tv_join));
        click(back, R.id.tv_join);
        assertEquals(2, ((ViewPager) back.findViewById(R.id.view_pager)).getCurrentItem());
        // a second request to the same user is refused with its message
        actAs(ann);
        // A second request to the same user is refused by the server with this message.
        assertEquals("A friend request is already pending.",
                ApiClient.getRequest().sendFriendRequestApi(bob.get_id()).execute().body().getError().getMsg());
    }

    @Test
    public void profileHeaderShowsTheProfileLoadedAgainOnResume() throws Exception {
        User bob = signIn("Bob Ray");
        User ann = signIn("Ann Lee");
        ActivityController<OtherProfileActivity> screen = profileScreen(bob);
        View header = screen.get().getWindow().getDecorView();
        idleUntil(() -> text(header, R.id.tv_join).equals(screen.get().getString(R.string.add_as_friend)));
        actAs(bob);
        request(ann);
        actAs(ann);
        // Bob's request made after the screen loaded only shows once pause and resume reload the
        // profile.
        screen.pause().resume();
        idleUntil(() -> text(header, R.id.tv_join).equals(screen.get().getString(R.string.pending_request)));
    }

    @Test
    public void unfriendAndBlockFromTheProfileMoreMenu() throws Exception {
        User bob = signIn("Bob Ray");
        post("Hello", "public", 0);
        User ann = signIn("Ann Lee");
        befriend(ann, bob);
        OtherProfileActivity profile = profileOf(bob);
        // the post, beside an ad that another test may have left
        String postId = posts(profile).get(posts(profile).get(0).getPostFor() == 1 ? 1 : 0).getId();
        // Between friends, the join button is hidden; unfriending (popup item 1) shows it again
        // and empties both users' friend lists.
        assertEquals(View.GONE, profile.findViewById(R.id.tv_join).getVisibility());
        click(profile, R.id.iv_profile_more);
        popupItem(1);
        idleUntil(() -> profile.findViewById(R.id.tv_join).isShown());
        assertTrue(list(ann, "", 3, 0).isEmpty());
        actAs(bob);
        assertTrue(list(bob, "", 3, 0).isEmpty());

        actAs(ann);
        click(profile, R.id.iv_profile_more);
        // Popup item 0 blocks after a confirmation: the screen finishes with a toast, and the
        // server then refuses the blocked user's profile and post.
        popupItem(0);
        confirm();
        idleUntil(profile::isFinishing);
        assertEquals(profile.getString(R.string.user_blocked), toast());
        assertFalse(ApiClient.getRequest().getOtherUserProfile(bob.get_id()).execute().body().isStatus());
        assertFalse(ApiClient.getRequest().getPostDetailAPI(postId).execute().body().isStatus());
    }

    @Test
    public void friendsTabSearchesUnfriendsBySwipeAndSharesTheApp() throws Exception {
        User bob = signIn("Bob Ray");
        User cara = signIn("Cara Zed");
        User ann = signIn("Ann Lee");
        befriend(ann, bob);
        befriend(ann, cara);
        HomeActivity home = home();
        click(home, R.id.tv_footer_friends);
        View screen = tab(home, FriendAllFragment.class).getView();
        idleUntil(() -> shownNames(screen).size() == 2);
        ((TextView) screen.findViewById(R.id.edt_search)).setText("zed");
        // The lower-case query "zed" matches "Cara Zed"; clearing the field brings back both
        // friends.
        idleUntil(() -> shownNames(screen).equals(Collections.singletonList("Cara Zed")));
        clickRow(screen, R.id.iv_clear);
        idleUntil(() -> shownNames(screen).size() == 2);

        View ll_main = row(screen, "Bob Ray").findViewById(R.id.ll_main);
        // Pressing at x=300 and releasing at x=100 is a 200-pixel leftward swipe that reveals the
        // row's tv_two button, which unfriends.
        ll_main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 10, 0));
        ll_main.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 10, 0));
        View unfriend = row(screen, "Bob Ray").findViewById(R.id.tv_two);
        assertTrue(unfriend.isShown());
        clickRow(unfriend, 0);
        idleUntil(() -> shownNames(screen).equals(Collections.singletonList("Cara Zed")));
        assertEquals(Collections.singletonList("Cara Zed"), names(list(ann, "", 3, 0)));

        clickRow(screen, R.id.fab);
        // The FAB starts a chooser whose EXTRA_INTENT is an ACTION_SEND carrying a store link.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/"));
    }

    /** Swipes a friends-tab row to the left, which opens its options. */
    private static void swipeOpen(View row) {
        // A leftward swipe of 200 pixels, from x=300 to x=100, made of only a down and an up
        // event.
        View ll_main = row.findViewById(R.id.ll_main);
        ll_main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 10, 0));
        ll_main.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 10, 0));
    }

    /** Scrolls the list a little at a time, so that rows scrolled away are recycled. */
    private static void scroll(RecyclerView list, int dy) {
        // A hundred steps of dy pixels each, so dy=10 scrolls 1000 pixels in small moves that
        // recycle rows along the way.
        for (int i = 0; i < 100; i++) {
            list.scrollBy(0, dy);
        }
    }

    @Test
    public void friendRowOpenedAndScrolledAwayClosesWhenAnotherOpens() throws Exception {
        User ann = signIn("Ann Lee");
        for (int i = 0; i < 9; i++) {
            befriend(ann, signIn("Friend " + i));
        }
        HomeActivity home = home();
        click(home, R.id.tv_footer_friends);
        View screen = tab(home, FriendAllFragment.class).getView();
        idleUntil(() -> shownNames(screen).size() > 1);
        // A 200-pixel-tall list shows only a few of the nine rows, so scrolling recycles the first
        // row's view.
        RecyclerView list = Support.layOut((RecyclerView) screen.findViewById(R.id.common_rv), 480, 200);
        String first = text(list.getChildAt(0), R.id.tv_user_name);
        swipeOpen(list.getChildAt(0));
        scroll(list, 10);
        swipeOpen(list.getChildAt(list.getChildCount() - 1));
        scroll(list, -10);
        assertEquals(first, text(list.getChildAt(0), R.id.tv_user_name));
        // Opening the other row must have closed the first, so its hidden part (ll_bottom_wrapper)
        // is GONE when it scrolls back into view.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.ll_bottom_wrapper).getVisibility());
    }

    @Test
    public void friendListsPageOnWhereTheUserScrolledAndKeepTheirRowsAfterTheLastPage() throws Exception {
        User ann = signIn("Ann Lee");
        User pal = null;
        for (int i = 0; i < 20; i++) {
            pal = signIn("Pal " + i);
            befriend(ann, pal);
        }
        HomeActivity home = home();
        click(home, R.id.tv_footer_friends);
        View screen = tab(home, FriendAllFragment.class).getView();
        idleUntil(() -> shownNames(screen).size() > 0);
        // the second page, asked for at the end of the list, is added where the user scrolled to
        LinearLayoutManager rows = scrollToEnd(screen);
        // The first page holds ten friends, and the second brings the total to twenty without
        // jumping back to the top.
        idleUntil(() -> rows.getItemCount() == 20);
        assertTrue(rows.findFirstVisibleItemPosition() > 0);
        // the third page is empty: the twenty rows stay shown
        scrollToEnd(screen);
        assertFalse(shownNames(screen).isEmpty());

        // another user's friends, listed from the profile's friend count
        actAs(pal);
        OtherProfileActivity profile = profileOf(ann);
        // The friend count on Ann's profile opens her friend list inside the profile's
        // container_sub.
        click(profile, R.id.tv_member_count);
        View friends = profile.getSupportFragmentManager().findFragmentById(R.id.container_sub).getView();
        idleUntil(() -> shownNames(friends).size() > 0);
        LinearLayoutManager others = scrollToEnd(friends);
        // After its second page this list holds 21 items.
        idleUntil(() -> others.getItemCount() == 21);
        assertTrue(others.findFirstVisibleItemPosition() > 0);
    }

    @Test
    public void requestTabsKeepTheirRowsAfterTheLastPage() throws Exception {
        User ann = signIn("Ann Lee");
        // Ann ends up with ten received requests and ten sent ones, exactly one page of each.
        for (int i = 0; i < 10; i++) {
            signIn("From " + i);
            request(ann);
            User to = signIn("To " + i);
            actAs(ann);
            request(to);
        }
        HomeActivity home = home();
        click(home, R.id.tv_footer_friends);
        for (Class<? extends Fragment> type : Arrays.asList(RequestSentFragment.class, PendingRequestFragment.class)) {
            ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(type == RequestSentFragment.class ? 1 : 2);
            // Pager page 1 holds the sent requests and page 2 the received ones.
            View screen = tab(home, type).getView();
            idleUntil(() -> shownNames(screen).size() > 0);
            // the second page is empty
            scrollToEnd(screen);
            assertFalse(shownNames(screen).isEmpty());
        }
    }

    @Test
    public void receivedRequestsAreAcceptedOrRejected() throws Exception {
        User ann = signIn("Ann Lee");
        User bob = signIn("Bob Ray");
        request(ann);
        User cara = signIn("Cara Zed");
        request(ann);
        actAs(ann);
        HomeActivity home = home();
        // the newest request's notification row opens the received-requests tab
        click(home, R.id.tv_footer_notification);
        RecyclerView rows = (RecyclerView) home.findViewById(R.id.common_rv);
        // The first row is the newer of the two requests, Cara's, and tapping it switches the
        // friends tabs to page 2.
        idleUntil(() -> rows.getChildCount() == 2);
        clickRow(rows.getChildAt(0), 0);
        assertEquals(2, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
        View screen = tab(home, PendingRequestFragment.class).getView();
        idleUntil(() -> shownNames(screen).size() == 2);
        // Accepting Bob and rejecting Cara each remove the row once the server answers.
        clickRow(row(screen, "Bob Ray"), R.id.iv_accept);
        idleUntil(() -> shownNames(screen).equals(Collections.singletonList("Cara Zed")));
        clickRow(row(screen, "Cara Zed"), R.id.iv_reject);
        idleUntil(() -> shownNames(screen).isEmpty());
        assertEquals(Collections.singletonList("Bob Ray"), names(list(ann, "", 3, 0)));
        assertTrue(list(ann, "", 2, 0).isEmpty());
        // Ann's notifications are the two requests she received, each of type 4; Bob's only one is
        // the acceptance, type 3.
        assertEquals(Arrays.asList(4, 4), notificationTypes());
        actAs(bob);
        assertEquals(Collections.singletonList("Ann Lee"), names(list(bob, "", 3, 0)));
        assertEquals(Collections.singletonList(3), notificationTypes());
        actAs(cara);
        assertTrue(list(cara, "", 1, 0).isEmpty());
        // a request that is no longer there can't be answered
        actAs(ann);
        // After the reject, Cara's request is gone, so a late acceptance is refused with this
        // message.
        assertEquals("There is no friend request from this user.", answer(cara, 3).getError().getMsg());
    }

    @Test
    public void sentRequestsAreSearchedAndOpenTheProfile() throws Exception {
        User bob = signIn("Bob Ray");
        User cara = signIn("Cara Zed");
        User ann = signIn("Ann Lee");
        request(bob);
        request(cara);
        HomeActivity home = home();
        click(home, R.id.tv_footer_friends);
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        View screen = tab(home, RequestSentFragment.class).getView();
        idleUntil(() -> shownNames(screen).size() == 2);
        // the tab's resume reloads too, and the app cancels no earlier call: let them land first
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) screen.findViewById(R.id.edt_search)).setText("bob");
        idleUntil(() -> shownNames(screen).equals(Collections.singletonList("Bob Ray")));
        // Tapping a sent-request row starts OtherProfileActivity with the user's id under
        // "user_id".
        clickRow(row(screen, "Bob Ray"), 0);
        Intent profile = nextStarted(home);
        assertEquals(OtherProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(bob.get_id(), profile.getStringExtra("user_id"));
    }

    @Test
    public void friendListsArePagedAndOnlyTheirOwnerSeesRequests() throws Exception {
        List<User> users = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            users.add(signIn("User " + i));
        }
        User ann = signIn("Ann Lee");
        for (User user : users) {
            request(user);
        }
        // Offset "0" with page size "2" returns the first two requests in the order they were
        // sent, and offset 2 returns the third.
        List<Friend> first = ApiClient.getRequest().getRequestSentAndPendingFriendListApi(ann.get_id(), "", 1, "0", "2")
                .execute().body().getData().getFriendList();
        assertEquals(Arrays.asList("User 0", "User 1"), names(first));
        assertEquals(Collections.singletonList("User 2"), names(list(ann, "", 1, 2)));
        actAs(users.get(0));
        // Another user asking for Ann's sent list is refused.
        assertEquals("You have no access to view this.", ApiClient.getRequest()
                .getRequestSentAndPendingFriendListApi(ann.get_id(), "", 1, "0", "10").execute().body().getError().getMsg());
    }

    // ------------------------------------------------------------------------------ another user's profile

    @Test
    public void otherProfileShowsTheHeaderAndThePostsPagedWithAnAd() throws Exception {
        signIn("Cara Zed");
        Support.buyAdPlan("1 Post Plan");
        // The last argument marks this post as an ad, which the plan bought just before allows.
        assertTrue(ApiClient.getRequest().postText("", "Cara's ad", "", "public", "", false, 0, 0, "", "", 1).execute()
                .body().isStatus());
        User bob = signIn("Bob Ray");
        for (int i = 0; i < 11; i++) {
            // Only Post 0 has a photo, so the photo count reads 1; the "only me" post must never
            // reach another viewer.
            post("Post " + i, "public", i == 0 ? 1 : 0);
        }
        post("Mine only", "only me", 0);
        User ann = signIn("Ann Lee");
        OtherProfileActivity profile = profileOf(bob);
        View header = profile.getWindow().getDecorView();
        assertEquals("Bob Ray", text(header, R.id.tv_group_name));
        assertEquals("1" + profile.getString(R.string.photos), text(header, R.id.tv_photo_count));
        assertEquals("0\n" + profile.getString(R.string.friends), text(header, R.id.tv_member_count));
        // The first page holds ten entries: nine posts, newest first, and Cara's ad at index 4.
        idleUntil(() -> posts(profile).size() == 10);
        assertEquals("Post 10", posts(profile).get(0).getMessage());
        assertEquals("Cara's ad", posts(profile).get(4).getMessage());
        assertEquals(1, posts(profile).get(4).getPostFor());
        RecyclerView list = (RecyclerView) profile.findViewById(R.id.common_rv);
        // Showing the last of the ten entries asks for the next page.
        list.scrollToPosition(10);
        // the next page: the older posts, and an ad not shown yet if another test left one
        idleUntil(() -> posts(profile).size() > 10);
        List<String> shown = new ArrayList<>(), ads = new ArrayList<>();
        for (Post post : posts(profile)) {
            // Each ad must appear only once across pages; the eleven non-ad messages run from Post
            // 10 down to Post 0.
            assertFalse(ads.contains(post.getId()));
            (post.getPostFor() == 1 ? ads : shown).add(post.getPostFor() == 1 ? post.getId() : post.getMessage());
        }
        assertEquals(11, shown.size());
        assertEquals(Arrays.asList("Post 1", "Post 0"), shown.subList(9, 11));
        assertEquals("0", ApiClient.getRequest().getOtherUserProfile(bob.get_id()).execute().body().getData().getUser()
                .getVideoCount());
    }

    @Test
    public void profilePrivacyLevelsHideTheProfileFromTheViewer() throws Exception {
        User bob = signIn("Bob Ray");
        post("Hello", "public", 0);
        privacy(3, 1, 1, 1);
        User ann = signIn("Ann Lee");
        OtherProfileActivity profile = profileOf(bob);
        // Profile level 3 turns Ann away with a dialog, leaves the list with a single item and
        // hides the counts.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(profile.getString(R.string.no_access_to_view_profile), latestDialogText());
        assertEquals(1, ((RecyclerView) profile.findViewById(R.id.common_rv)).getAdapter().getItemCount());
        assertFalse(profile.findViewById(R.id.tv_photo_count).isShown());

        // level 2 (friends) opens the profile to a friend only
        actAs(bob);
        privacy(2, 1, 1, 1);
        befriend(ann, bob);
        // At level 2, a friend gets profile access and friend status 3, while Cara, who is not a
        // friend, is still refused.
        DetailProfile seen = ApiClient.getRequest().getOtherUserProfile(bob.get_id()).execute().body().getData().getUser();
        assertTrue(seen.isProfileAccess());
        assertEquals(3, seen.getFriendStatus());
        User cara = signIn("Cara Zed");
        assertFalse(ApiClient.getRequest().getOtherUserProfile(bob.get_id()).execute().body().getData().getUser()
                .isProfileAccess());
    }

    @Test
    public void countsOpenFriendsPhotosAndVideosAsThePrivacyLevelsAllow() throws Exception {
        User cara = signIn("Cara Zed");
        User bob = signIn("Bob Ray");
        befriend(bob, cara);
        post("Photo", "public", 1);
        post("Video", "public", 2);
        privacy(1, 3, 1, 1);
        User ann = signIn("Ann Lee");
        OtherProfileActivity profile = profileOf(bob);
        click(profile, R.id.tv_member_count);
        // Friends level 3 makes the friend count show a toast, and the server refuses the list
        // with this message.
        assertEquals(profile.getString(R.string.no_access_to_view), toast());
        assertEquals("You have no access to view this.", ApiClient.getRequest()
                .getRequestSentAndPendingFriendListApi(bob.get_id(), "", 3, "0", "10").execute().body().getError().getMsg());

        actAs(bob);
        privacy(1, 1, 1, 1);
        actAs(ann);
        OtherProfileActivity again = profileOf(bob);
        click(again, R.id.tv_member_count);
        View friends = again.getSupportFragmentManager().findFragmentById(R.id.container_sub).getView();
        // With every level at 1, Ann sees Bob's one friend, one video row and one photo tile.
        idleUntil(() -> shownNames(friends).equals(Collections.singletonList("Cara Zed")));
        again.onBackPressed();
        idleUntil(() -> again.findViewById(R.id.tv_join) != null);
        click(again, R.id.tv_video_count);
        idleUntil(() -> ((RecyclerView) again.findViewById(R.id.common_rv)).getChildCount() == 1);
        again.onBackPressed();
        idleUntil(() -> again.findViewById(R.id.tv_join) != null);
        click(again, R.id.tv_photo_count);
        RecyclerView tiles = (RecyclerView) again.getSupportFragmentManager().findFragmentById(R.id.container_sub)
                .getView().findViewById(R.id.common_rv);
        idleUntil(() -> tiles.getChildCount() == 1);
        clickRow(tiles.getChildAt(0), 0);
        Intent enlarge = nextStarted(again);
        assertEquals(GroupPhotoVideoEnlargeActivity.class.getName(), enlarge.getComponent().getClassName());
        // Tapping a tile opens the enlarged view with the whole photo list as the serializable
        // extra "list".
        assertEquals(1, ((List<?>) enlarge.getSerializableExtra("list")).size());
    }

    @Test
    public void aFurtherPageOfPhotosKeepsTheGridWhereItWasAndOpensItsTiles() throws Exception {
        User bob = signIn("Bob Ray");
        for (int i = 0; i < 21; i++) {
            post("Photo " + i, "public", 1);
        }
        privacy(1, 1, 1, 1);
        signIn("Ann Lee");
        OtherProfileActivity profile = profileOf(bob);
        click(profile, R.id.tv_photo_count);
        RecyclerView tiles = (RecyclerView) profile.getSupportFragmentManager().findFragmentById(R.id.container_sub)
                .getView().findViewById(R.id.common_rv);
        idleUntil(() -> tiles.getChildCount() > 0);
        tiles.scrollToPosition(19);
        // Twenty-one photos need a second page; once it has landed and the layout has settled, the
        // grid must not have jumped back to the top.
        idleUntil(() -> tiles.getAdapter().getItemCount() == 21 && !tiles.isLayoutRequested());
        assertTrue(((GridLayoutManager) tiles.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        tiles.scrollToPosition(20);
        idleUntil(() -> tiles.findViewHolderForAdapterPosition(20) != null);
        clickRow(tiles.findViewHolderForAdapterPosition(20).itemView, 0);
        Intent enlarge = nextStarted(profile);
        // The enlarged view gets the tapped tile's position, 20, and all 21 photos, including
        // those from the second page.
        assertEquals(20, enlarge.getIntExtra("position", -1));
        assertEquals(21, ((List<?>) enlarge.getSerializableExtra("list")).size());
    }
}
