/*
 * Robolectric tests that drive the notification list, the three settings tabs, blocked users, the
 * unread marks on Home's footer and logout through HomeActivity and SubActivity, then check both
 * the screen and what the server returns through ApiClient. Each test signs in its own users by
 * name with Support.signIn, and actAs switches the account that later requests act for. Helpers
 * such as notifications, unread and storedSettings read the data of whichever user is acting at
 * that moment. The settings screen is reached through menu and settings, which waits for the three
 * child tabs; settingsTab then looks up one tab by its pager tag and lays it out. Results that
 * arrive asynchronously are awaited with idleUntil, which polls the server or the views.
 */
package com.cyrevo.app;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyrevo.app.activity.AuthActivity;
import com.cyrevo.app.activity.ChatActivity;
import com.cyrevo.app.activity.HomeActivity;
import com.cyrevo.app.activity.SubActivity;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.fragments.FriendTabFragment;
import com.cyrevo.app.fragments.HotTopicsFragment;
import com.cyrevo.app.model.apimodel.output.User;
import com.cyrevo.app.model.response.ChatBlockNotifSenderUser;
import com.cyrevo.app.model.response.DetailProfile;
import com.cyrevo.app.model.response.Notification;
import com.cyrevo.app.model.response.SettingResponse;
import com.cyrevo.app.model.response.UnreadRead;
import com.cyrevo.app.utils.PreferenceKeeper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.cyrevo.app.Support.home;
import static com.cyrevo.app.Support.actAs;
import static com.cyrevo.app.Support.click;
import static com.cyrevo.app.Support.idleUntil;
import static com.cyrevo.app.Support.layOut;
import static com.cyrevo.app.Support.nextStarted;
import static com.cyrevo.app.Support.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notifications, settings, blocked users, unread marks and logout jobs, driven through the screens. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Before
    public void setUp() throws Exception {
        // Every test relies on Support.reset having run before it, and then creates only the users
        // and data it needs.
        Support.reset();
    }

    /** Picks an item of Home's header menu. */
    private static void menu(HomeActivity home, int itemId) {
        // The header's left icon opens a PopupMenu that Robolectric records but never shows, so
        // the item is picked by calling the popup's own click listener with the found MenuItem.
        click(home, R.id.iv_header_left);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    /** The settings screen, opened from Home's menu. */
    private static Fragment settings() throws Exception {
        HomeActivity home = home();
        menu(home, R.id.menu_settings);
        // Robolectric records the intent that Home starts instead of launching it, so the intent
        // is replayed into a SubActivity that is built and set up here.
        SubActivity activity = Robolectric.buildActivity(SubActivity.class, nextStarted(home)).setup().get();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.container_sub);
        // The host is ready once its child FragmentManager holds one fragment for each of the
        // three tabs; getFragments is checked for null because it can return null before any
        // fragment has been added.
        idleUntil(() -> host.getChildFragmentManager().getFragments() != null
                && host.getChildFragmentManager().getFragments().size() == 3);
        return host;
    }

    /** The list of a settings tab (0 notifications, 1 privacy, 2 blocked users), laid out. */
    private static RecyclerView settingsTab(Fragment host, int position) throws Exception {
        ViewPager pager = (ViewPager) host.getView().findViewById(R.id.view_pager);
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so
        // position 2 finds the blocked-users fragment without going through the adapter.
        View tab = host.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position).getView();
        // The tab's list gets a 480×800 layout so that its rows are bound and getChildAt returns
        // them.
        return (RecyclerView) layOut(tab.findViewById(R.id.common_rv), 480, 800);
    }

    /**
     * The exception is rethrown unchecked so the helper can run inside idleUntil lambdas, which
     * cannot throw a checked IOException.
     */
    private static SettingResponse storedSettings() {
        try {
            return ApiClient.getRequest().getSettingApiData().execute().body().getData();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void notificationPreferencesShowStoredValuesAndSave() throws Exception {
        signIn("Ann Lee");
        // The notification settings are stored through the API before the screen opens, so the
        // five switches must show these stored values rather than defaults.
        ApiClient.getRequest().updateNotificationSetting(true, false, true, true, false).execute();
        Fragment host = settings();
        RecyclerView switches = settingsTab(host, 0);
        // comment, like, friend request, friend accept, private message
        boolean[] shown = new boolean[5];
        for (int i = 0; i < 5; i++) {
            shown[i] = ((CheckBox) switches.getChildAt(i).findViewById(R.id.toggle_btn)).isChecked();
        }
        // These are the five checkbox states in row order, which the screen must derive from the
        // values stored above.
        assertEquals("[false, true, true, true, false]", Arrays.toString(shown));

        // Turning off the third row (friend request, which was on) and pressing the Save button of
        // the same tab sends all five values back to the server.
        switches.getChildAt(2).findViewById(R.id.toggle_btn).performClick();
        ((View) switches.getParent()).findViewById(R.id.btn_save).performClick();
        // The save is asynchronous, so the test polls until the friend-request flag is off, then
        // checks that like stayed on and comment stayed off.
        idleUntil(() -> !storedSettings().getNotifnSettings().isFrndRequest());
        assertTrue(storedSettings().getNotifnSettings().isLike());
        assertFalse(storedSettings().getNotifnSettings().isComment());
    }

    @Test
    public void privacySettingsShowStoredValuesAndSave() throws Exception {
        User ann = signIn("Ann Lee");
        // The four privacy levels are stored as profile 2, friends 3, photos 1, videos 1.
        ApiClient.getRequest().updatePrivacySetting(2, 3, 1, 1).execute();
        Fragment host = settings();
        RecyclerView levels = settingsTab(host, 1);
        Spinner profile = (Spinner) levels.getChildAt(0).findViewById(R.id.spn_privacy);
        // A stored level shows at spinner position level minus one: profile level 2 shows at
        // position 1, and friends level 3 shows at position 2.
        assertEquals(1, profile.getSelectedItemPosition());
        assertEquals(2, ((Spinner) levels.getChildAt(1).findViewById(R.id.spn_privacy)).getSelectedItemPosition());

        ((Spinner) levels.getChildAt(3).findViewById(R.id.spn_privacy)).setSelection(2);
        // An always-true condition only lets pending main-thread work run, such as the spinner's
        // selection callback, before Save is pressed.
        idleUntil(() -> true);
        ((View) levels.getParent()).findViewById(R.id.btn_save).performClick();
        // Spinner position 2 on the fourth row is saved as videos level 3, while profile level 2
        // and photos level 1 are kept.
        idleUntil(() -> storedSettings().getPrivacySettings().getIsVideosAccess() == 3);
        assertEquals(2, storedSettings().getPrivacySettings().getIsProfileAccess());
        assertEquals(1, storedSettings().getPrivacySettings().getIsPhotosAccess());

        signIn("Bob Stone");
        // Bob, who is not Ann's friend, is refused her profile, friends and videos, and can see
        // only her photos, whose level is 1.
        DetailProfile seen = ApiClient.getRequest().getOtherUserProfile(ann.get_id()).execute().body().getData().getUser();
        assertFalse(seen.isProfileAccess() || seen.isFriendAccess() || seen.isVideosAccess());
        assertTrue(seen.isPhotosAccess());
    }

    /**
     * startIndex is the offset into the newest-first list and count is the page size, so (1, 1)
     * returns only the second-newest notification.
     */
    private static List<Notification> notifications(int startIndex, int count) throws IOException {
        return ApiClient.getRequest().getNotificationList(startIndex, count).execute().body().getData().getNotifnList();
    }

    /**
     * The exception is wrapped the same way as in storedSettings, so the flags can be polled
     * inside idleUntil.
     */
    private static UnreadRead unread() {
        try {
            return ApiClient.getRequest().getReadUnRead().execute().body().getData().getUnread();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static boolean marked(HomeActivity home, int footerId) {
        // A footer tab counts as marked when its view has a background drawable; an unmarked tab
        // has none.
        return home.findViewById(footerId).getBackground() != null;
    }

    /** The chat room that a user starts with another, who is told so by a notification. */
    private static String startChat(User from, User to) throws IOException {
        actAs(from);
        // The member list is sent as a JSON array string holding the other user's id, and the id
        // of the first room returned is the new chat.
        return ApiClient.getRequest().createChatRoom("[\"" + to.get_id() + "\"]").execute().body().getData().getRoomList().get(0).get_id();
    }

    @Test
    public void notificationsListNewestFirstAndRowsOpenTargets() throws Exception {
        User bob = signIn("Bob Stone");
        User cid = signIn("Cid Moss");
        User ann = signIn("Ann Lee");
        String post = ApiClient.getRequest().postText("", "hello", "", "public", "", false, 0, 0, "", "", 0)
                .execute().body().getData().getPost().getId();
        // Cid starting a chat with Ann gives her the oldest of the three notifications that
        // follow.
        String room = startChat(cid, ann);
        actAs(bob);
        // Bob's like produces two notifications, one for the like and one for the post becoming a
        // hot topic, so the list reaches three rows.
        assertTrue(ApiClient.getRequest().addLike(post, true).execute().body().isStatus());
        actAs(ann);
        HomeActivity home = home();
        click(home, R.id.tv_footer_notification);
        RecyclerView rows = (RecyclerView) home.findViewById(R.id.common_rv);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        layOut(rows, 480, 800);
        // the like made the post a hot topic
        View hot = rows.getChildAt(0);
        assertEquals("Bob Stone made your post a hot topic.", ((TextView) hot.findViewById(R.id.tv_notification_desc)).getText().toString());
        View like = rows.getChildAt(1);
        assertEquals("Bob Stone likes your post.", ((TextView) like.findViewById(R.id.tv_notification_desc)).getText().toString());
        assertEquals("Just now", ((TextView) like.findViewById(R.id.tv_notification_time)).getText().toString());
        like.performClick();
        // Tapping a like row starts a screen that receives the liked post's id as "post_id".
        assertEquals(post, shadowOf(home).getNextStartedActivity().getStringExtra("post_id"));

        View chat = rows.getChildAt(2);
        assertEquals("Cid Moss added you to a chat.", ((TextView) chat.findViewById(R.id.tv_notification_desc)).getText().toString());
        // On a chat row, the sender's image opens that sender's profile through "user_id", while
        // the row itself opens ChatActivity with the room as "chatId".
        chat.findViewById(R.id.iv_notification_image).performClick();
        assertEquals(cid.get_id(), shadowOf(home).getNextStartedActivity().getStringExtra("user_id"));
        chat.performClick();
        Intent chatScreen = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chatScreen.getComponent().getClassName());
        assertEquals(room, chatScreen.getStringExtra("chatId"));

        hot.performClick();
        // A hot-topic row does not start an activity; it swaps Home's container to
        // HotTopicsFragment, which may happen asynchronously.
        idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.container_home) instanceof HotTopicsFragment);
    }

    @Test
    public void notificationsArePagedAndFollowTheSettings() throws Exception {
        User bob = signIn("Bob Stone");
        User cid = signIn("Cid Moss");
        User dan = signIn("Dan Reed");
        User ann = signIn("Ann Lee");
        startChat(bob, ann);
        startChat(cid, ann);
        actAs(ann);
        // The list is newest first: Cid's chat came last, so it is at offset 0, Bob's is at offset
        // 1, and offset 2 is past the end.
        assertEquals(cid.get_id(), notifications(0, 1).get(0).getBy().get_id());
        assertEquals(bob.get_id(), notifications(1, 1).get(0).getBy().get_id());
        assertTrue(notifications(2, 1).isEmpty());
        // A chat notification has type 10.
        assertEquals(10, notifications(0, 10).get(1).getType());

        // a kind turned off makes none
        ApiClient.getRequest().updateNotificationSetting(null, null, null, null, false).execute();
        startChat(dan, ann);
        actAs(ann);
        assertEquals(2, notifications(0, 10).size());
    }

    @Test
    public void notificationsTabPagesOnAfterAReloadBringsAFullPage() throws Exception {
        User bob = signIn("Bob Stone");
        User ann = signIn("Ann Lee");
        String post = ApiClient.getRequest().postText("", "hello", "", "public", "", false, 0, 0, "", "", 0)
                .execute().body().getData().getPost().getId();
        actAs(bob);
        for (int i = 0; i < 6; i++) {
            ApiClient.getRequest().addComment(post, "hi " + i).execute();
        }
        actAs(ann);
        ActivityController<HomeActivity> controller = Support.homeScreen();
        click(controller.get(), R.id.tv_footer_notification);
        RecyclerView rows = (RecyclerView) controller.get().findViewById(R.id.common_rv);
        // The first page asks for ten, but Bob's six comments may produce a different number of
        // notifications, so the expected row count is read from the server.
        int first = notifications(0, 10).size();
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == first);
        // A 5000-pixel-tall layout binds every row of the first page at once.
        layOut(rows, 480, 5000);

        actAs(bob);
        for (int i = 0; i < 6; i++) {
            ApiClient.getRequest().addComment(post, "again " + i).execute();
        }
        actAs(ann);
        // back on the tab, as from a screen that a row opened: page 1 again, now a full one
        controller.pause().resume();
        // After pause and resume the tab reloads page 1, and the six further comments make it a
        // full page of ten.
        idleUntil(() -> rows.getAdapter().getItemCount() == 10);
        layOut(rows, 480, 5000);
        int all = notifications(0, 20).size();
        // A full first page lets the list ask for the next page, so the adapter grows to
        // everything the server holds, up to twenty.
        idleUntil(() -> rows.getAdapter().getItemCount() == all);
    }

    @Test
    public void homeMarksUnreadTabsUntilTheyAreRead() throws Exception {
        User bob = signIn("Bob Stone");
        User ann = signIn("Ann Lee");
        String room = startChat(bob, ann);
        actAs(ann);
        HomeActivity home = home();
        // Bob's new chat marks both the notifications and chat tabs when Home loads Ann's unread
        // flags; the feed tab stays unmarked.
        idleUntil(() -> marked(home, R.id.tv_footer_notification));
        assertTrue(marked(home, R.id.tv_footer_chat));
        assertFalse(marked(home, R.id.tv_footer_feed));

        click(home, R.id.tv_footer_notification);
        // Opening the notifications tab clears its mark at once and, asynchronously, the server's
        // unread-notification flag, while the chat mark stays.
        assertFalse(marked(home, R.id.tv_footer_notification));
        assertTrue(marked(home, R.id.tv_footer_chat));
        idleUntil(() -> !unread().isUnreadNoti());
        assertTrue(unread().isUnreadMsg());
        // Subscribing to the room clears the unread-message flag on the server, so a fresh Home
        // marks neither tab.
        ApiClient.getRequest().subscribeUnsubscribeChat(room, true).execute();
        assertFalse(unread().isUnreadMsg());
        HomeActivity again = home();
        assertFalse(marked(again, R.id.tv_footer_notification) || marked(again, R.id.tv_footer_chat));
    }

    @Test
    public void friendRequestRowsOpenTheFriendScreenAndFollowTheSetting() throws Exception {
        User bob = signIn("Bob Stone");
        User cid = signIn("Cid Moss");
        User ann = signIn("Ann Lee");
        assertTrue(ApiClient.getRequest().sendFriendRequestApi(bob.get_id()).execute().body().isStatus());
        actAs(bob);
        // Answer code 3 accepts Ann's request, which sends her an acceptance notification from
        // Bob.
        assertTrue(ApiClient.getRequest().friendRequestResponseApi(ann.get_id(), 3).execute().body().isStatus());
        actAs(ann);
        // Only the third flag (friend request, by the order used in the settings test) is turned
        // off, so Cid's request produces no notification and the acceptance stays her only one.
        ApiClient.getRequest().updateNotificationSetting(null, null, false, null, null).execute();
        actAs(cid);
        assertTrue(ApiClient.getRequest().sendFriendRequestApi(ann.get_id()).execute().body().isStatus());
        actAs(ann);
        List<Notification> list = notifications(0, 10);
        assertEquals(1, list.size());
        assertEquals(3, list.get(0).getType());
        assertEquals(bob.get_id(), list.get(0).getBy().get_id());

        HomeActivity home = home();
        click(home, R.id.tv_footer_notification);
        RecyclerView rows = (RecyclerView) home.findViewById(R.id.common_rv);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // Tapping an acceptance row (type 3) shows FriendTabFragment in Home's container with
        // friend_status 3 and selects the friends footer tab.
        layOut(rows, 480, 800).getChildAt(0).performClick();
        idleUntil(() -> true);
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.container_home);
        assertTrue(shown instanceof FriendTabFragment);
        assertEquals(3, shown.getArguments().getInt("friend_status"));
        assertTrue(home.findViewById(R.id.tv_footer_friends).isSelected());
    }

    @Test
    public void blockedUsersListedAndUnblocked() throws Exception {
        User bob = signIn("Bob Stone");
        User cid = signIn("Cid Moss");
        User ann = signIn("Ann Lee");
        assertTrue(ApiClient.getRequest().blockUser(bob.get_id()).execute().body().isStatus());
        assertTrue(ApiClient.getRequest().blockUser(cid.get_id()).execute().body().isStatus());
        // Once Ann has blocked Bob, his profile request fails with this error message.
        assertEquals("This user is not available.", ApiClient.getRequest().getOtherUserProfile(bob.get_id()).execute().body().getError().getMsg());
        // getBlockUserList takes a start offset and a count; offset 1, count 1 returns Cid because
        // he was blocked second.
        assertEquals(cid.get_id(), ApiClient.getRequest().getBlockUserList(1, 1).execute().body().getData().getUser().get(0).get_id());

        Fragment host = settings();
        RecyclerView blocked = settingsTab(host, 2);
        idleUntil(() -> blocked.getAdapter() != null);
        layOut(blocked, 480, 800);
        assertEquals(2, blocked.getChildCount());
        View first = blocked.getChildAt(0);
        assertEquals("Bob Stone", ((TextView) first.findViewById(R.id.tv_user_name)).getText().toString());
        // Unblocking removes the row once the server answers, shows a toast naming the user, and
        // makes his profile load again.
        first.findViewById(R.id.tv_unblock).performClick();
        idleUntil(() -> blocked.getAdapter().getItemCount() == 1);
        assertEquals("Bob Stone has been unblocked.", ShadowToast.getTextOfLatestToast());
        List<ChatBlockNotifSenderUser> stored = ApiClient.getRequest().getBlockUserList(0, 10).execute().body().getData().getUser();
        assertEquals(1, stored.size());
        assertEquals(cid.get_id(), stored.get(0).get_id());
        assertTrue(ApiClient.getRequest().getOtherUserProfile(bob.get_id()).execute().body().isStatus());
    }

    @Test
    public void blockedUsersStayListedAfterTheLastPage() throws Exception {
        List<User> users = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            users.add(signIn("Bob " + i));
        }
        signIn("Ann Lee");
        for (User user : users) {
            assertTrue(ApiClient.getRequest().blockUser(user.get_id()).execute().body().isStatus());
        }
        RecyclerView blocked = settingsTab(settings(), 2);
        idleUntil(() -> blocked.getAdapter() != null);
        // the second page, asked for at the end of the list, is empty
        blocked.scrollToPosition(9);
        // Jumping to the last of the ten rows makes the list ask for a second page, which is
        // empty.
        layOut(blocked, 480, 800);
        // nothing on the screen tells that the page has landed: give it the time
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, blocked.getVisibility());
    }

    @Test
    public void notificationsAndGroupsTabsShowInTheHomeOfANewSignIn() throws Exception {
        User bob = signIn("Bob Stone");
        for (String name : Arrays.asList("Ann Lee", "Cid Moss")) {
            User user = signIn(name);
            startChat(bob, user);
            actAs(user);
            // the newest group, listed first after the one Home joins, has an icon to load
            Support.SERVER.addGroup("Pictured", Support.SERVER.baseUrl() + "icon.png");
            ActivityController<HomeActivity> controller = Support.homeScreen();
            HomeActivity home = controller.get();
            click(home, R.id.tv_footer_notification);
            RecyclerView rows = (RecyclerView) home.findViewById(R.id.common_rv);
            idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
            layOut(rows, 480, 800);
            click(home, R.id.tv_footer_groups);
            ListView groups = (ListView) home.findViewById(R.id.group_lv);
            idleUntil(() -> groups.getAdapter() != null);
            layOut(groups, 480, 800);
            menu(home, R.id.menu_logout);
            // Logging out starts the sign-in screen; the finished Home is then taken through
            // pause, stop and destroy before the loop signs in the second user.
            nextStarted(home);
            // as Android does with the finished Home
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void logoutEndsSessionAndShowsSignIn() throws Exception {
        User user = signIn("Ann Lee");
        HomeActivity home = home();
        menu(home, R.id.menu_logout);
        Intent next = nextStarted(home);
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        PreferenceKeeper keeper = PreferenceKeeper.getInstance();
        assertFalse(keeper.getIsLogin());
        // Logout clears both the login flag and the stored access token.
        assertTrue(keeper.getAccessToken().isEmpty());
        // The old token is put back to show that the server no longer accepts it and answers with
        // the session-expired message.
        keeper.setAccessToken(user.getAccessToken());
        assertEquals("Your session has expired. Please sign in again.",
                ApiClient.getRequest().getSettingApiData().execute().body().getError().getMsg());
    }
}
