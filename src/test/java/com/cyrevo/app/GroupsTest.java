/*
 * Exercises the group features end to end under Robolectric. Each test seeds groups on SERVER,
 * signs a user in through Support, and drives the real activities by clicks. It then checks both
 * the views and what the server reports through the app's own ApiClient requests. The helpers
 * share the home and group controller fields, which openNewestGroup sets, so any test that pauses
 * or resumes them must open a group first. Each test starts from Support.reset.
 */
package com.cyrevo.app;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cyrevo.app.activity.GroupActivity;
import com.cyrevo.app.activity.GroupInfoActivity;
import com.cyrevo.app.activity.HomeActivity;
import com.cyrevo.app.activity.OtherProfileActivity;
import com.cyrevo.app.adapters.FeedFragmentAdapter;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.model.apimodel.output.Post;
import com.cyrevo.app.model.apimodel.output.User;
import com.cyrevo.app.model.common.Group;
import com.cyrevo.app.utils.AppConstant;
import com.cyrevo.app.utils.AppUtils;
import com.cyrevo.app.utils.PreferenceKeeper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static com.cyrevo.app.Support.SERVER;
import static com.cyrevo.app.Support.click;
import static com.cyrevo.app.Support.idleUntil;
import static com.cyrevo.app.Support.nextStarted;
import static com.cyrevo.app.Support.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The group jobs, driven through the screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    /**
     * Controller of the Home screen last opened by openNewestGroup. Tests reuse it to re-read the
     * Groups tab or to pause and resume Home.
     */
    private ActivityController<HomeActivity> home;
    /**
     * Controller of the group screen built from Home's intent. Tests pause and resume it to
     * trigger the screen's reloads.
     */
    private ActivityController<GroupInfoActivity> group;

    @Before
    public void setUp() throws Exception {
        Support.reset();
    }

    /** Every group, as the signed-in user sees it, through the app's own request. */
    private static List<Group> allGroups() throws IOException {
        // Offset 0 with a count of 1000 returns far more than any test creates, so one call yields
        // the full list.
        return ApiClient.getRequest().getGroupList(0, 1000).execute().body().getData().getGroups();
    }

    /**
     * Fetches afresh on every call, so each lookup sees the server's current state rather than an
     * earlier snapshot.
     */
    private static Group find(String id) throws IOException {
        for (Group group : allGroups()) {
            if (group.get_id().equals(id)) {
                return group;
            }
        }
        // An unknown id fails the test outright instead of returning null.
        throw new AssertionError("no group " + id);
    }

    /** Taps a row of a group list (the adapter sets each row's click). */
    private static View tapRow(ListView list, int position) {
        // Builds the row without a convertView, so the adapter binds a fresh view and its click
        // listener.
        View row = list.getAdapter().getView(position, null, list);
        row.performClick();
        // A second fresh view shows the state the click changed. For example, the first test taps
        // row 0 twice and sees the join mark go visible, then invisible.
        return list.getAdapter().getView(position, null, list);
    }

    /** Opens the newest group (the Groups tab's first row) from Home's Groups tab, as a user taps it. */
    private GroupInfoActivity openNewestGroup() throws InterruptedException {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        click(home.get(), R.id.tv_footer_groups);
        ListView list = (ListView) home.get().findViewById(R.id.group_lv);
        // The Groups tab loads from the server, so this waits for an adapter with at least one row
        // before tapping.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        tapRow(list, 0);
        Intent intent = nextStarted(home.get());
        assertEquals(GroupInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The group screen is built from the very intent Home fired, so it receives the extras
        // Home put on it.
        group = Robolectric.buildActivity(GroupInfoActivity.class, intent).setup();
        return group.get();
    }

    /** Taps an item of the group screen's "more" menu. */
    private static void moreItem(GroupInfoActivity info, int position) {
        click(info, R.id.iv_header_right);
        // The menu is the content view of the latest popup window. The tests use position 0 for
        // members, 3 for report, 4 for leave and 5 for the like toggle.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        // Runs the work the item click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toastAfterServer(String before) throws InterruptedException {
        // String.valueOf turns a missing toast into "null" so the comparison cannot throw. If the
        // current toast already differs from before, this returns at once.
        idleUntil(() -> !before.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void firstChoiceJoinsMarkedGroupsAndOpensHome() throws Exception {
        SERVER.addGroup("Hikers");
        SERVER.addGroup("Cooks");
        User user = signIn("Gia Choi");
        // A newly signed-in user starts without group access.
        assertFalse(user.isGroupAccess());
        GroupActivity activity = Robolectric.buildActivity(GroupActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_groups);
        // Waits for both rows, since the taps below need row 1.
        idleUntil(() -> list.getAdapter().getCount() > 1);

        click(activity, R.id.tv_groups_continue);
        assertEquals(activity.getString(R.string.a2_select_group), ShadowToast.getTextOfLatestToast());
        // Continuing with nothing marked only prompts and starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertEquals(View.VISIBLE, tapRow(list, 0).findViewById(R.id.iv_join_group).getVisibility());
        // The second tap unmarks row 0, so only row 1 is submitted.
        assertEquals(View.INVISIBLE, tapRow(list, 0).findViewById(R.id.iv_join_group).getVisibility());
        tapRow(list, 1);
        click(activity, R.id.tv_groups_continue);
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The choice sets the local group-access flag as well as the server's.
        assertTrue(PreferenceKeeper.getInstance().getIsGroupAccess());

        Group first = (Group) list.getAdapter().getItem(0);
        Group second = (Group) list.getAdapter().getItem(1);
        // Row 0 stays unjoined ("false") and row 1 is joined ("true"). A fresh sign-in then
        // reports group access.
        assertEquals("false", find(first.get_id()).getHasJoindGp());
        assertEquals("true", find(second.get_id()).getHasJoindGp());
        assertTrue(ApiClient.getRequest().signInAPI(user.getEmail(), AppUtils.getES_SHA_256("secret1"))
                .execute().body().getData().getUser().isGroupAccess());
    }

    @Test
    public void firstChoiceListIsPagedAsItScrolls() throws Exception {
        for (int i = 0; i < 12; i++) {
            SERVER.addGroup("Club " + i);
        }
        signIn("Hal Ito");
        int total = allGroups().size();
        GroupActivity activity = Robolectric.buildActivity(GroupActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_groups);
        idleUntil(() -> {
            // Each poll jumps to the last row so that scroll-driven paging keeps fetching, until
            // the row count equals the server total.
            list.setSelection(list.getCount() - 1);
            return list.getCount() == total;
        });
        List<Group> all = allGroups();
        assertTrue(total > AppConstant.LIST_COUNT);
        // The final row matches the server's last group, so the pages were appended in server
        // order.
        assertEquals(all.get(total - 1).get_id(), ((Group) list.getAdapter().getItem(total - 1)).get_id());
        // The first argument is an offset, not a page number. With offset 1 and count 2 the result
        // is all[1] and all[2], so page.get(1) equals all.get(2).
        List<Group> page = ApiClient.getRequest().getGroupList(1, 2).execute().body().getData().getGroups();
        assertEquals(2, page.size());
        assertEquals(all.get(2).get_id(), page.get(1).get_id());
    }

    @Test
    public void groupsTabListsMembershipAndOpensGroup() throws Exception {
        signIn("Ike Obi");
        String mine = Support.joinNewGroup();
        // Added after the joined group, so this group is the newest. It becomes row 0 and the one
        // opened, with the joined group at row 1.
        SERVER.addGroup("Bakers");
        GroupInfoActivity info = openNewestGroup();
        assertEquals("Bakers", ((TextView) info.findViewById(R.id.tv_header_center)).getText().toString());
        assertEquals(info.getString(R.string.join_grp), ((TextView) info.findViewById(R.id.tv_header_right)).getText().toString());

        ListView list = (ListView) home.get().findViewById(R.id.group_lv);
        View bakers = list.getAdapter().getView(0, null, list);
        View joined = list.getAdapter().getView(1, null, list);
        assertEquals(mine, ((Group) list.getAdapter().getItem(1)).get_id());
        assertEquals(View.INVISIBLE, bakers.findViewById(R.id.iv_join_group).getVisibility());
        assertEquals(View.VISIBLE, joined.findViewById(R.id.iv_join_group).getVisibility());
        // The member count of 1 is the signed-in user alone.
        assertEquals("1", ((TextView) joined.findViewById(R.id.tv_member_count)).getText().toString());
    }

    @Test
    public void joinFromGroupHeaderShowsMembership() throws Exception {
        signIn("Jo Park");
        Support.joinNewGroup();
        // addGroup returns the server's JSON for the new group, whose "_id" field is its id.
        String id = SERVER.addGroup("Runners").get("_id").getAsString();
        GroupInfoActivity info = openNewestGroup();
        click(info, R.id.tv_header_right);
        // Once the join succeeds, the header swaps the join text for the more icon.
        idleUntil(() -> info.findViewById(R.id.iv_header_right).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, info.findViewById(R.id.tv_header_right).getVisibility());
        assertEquals("true", find(id).getHasJoindGp());
        assertEquals("1", find(id).getNoOfJoinee());

        // Pausing and resuming Home makes the Groups tab show row 0 as joined.
        home.pause().resume();
        ListView list = (ListView) home.get().findViewById(R.id.group_lv);
        idleUntil(() -> list.getAdapter().getView(0, null, list).findViewById(R.id.iv_join_group).getVisibility() == View.VISIBLE);
    }

    /** The messages of the posts that the group screen's feed lists. */
    private static List<String> groupFeed(GroupInfoActivity info) {
        List<String> messages = new ArrayList<>();
        RecyclerView.Adapter adapter = ((RecyclerView) info.findViewById(R.id.rv_feed)).getAdapter();
        // Before the feed loads the RecyclerView has no adapter, which yields an empty list.
        for (Post post : adapter == null ? new ArrayList<Post>() : ((FeedFragmentAdapter) adapter).getAllPost()) {
            messages.add(post.getMessage());
        }
        return messages;
    }

    @Test
    public void groupFeedTakesFeedUpdatesOnlyWhileItShows() throws Exception {
        signIn("Oda Berg");
        String id = Support.joinNewGroup();
        GroupInfoActivity info = openNewestGroup();
        // the user leaves the group's screen; a post to the group meanwhile tells the feeds
        group.pause();
        assertTrue(ApiClient.getRequest().postText(id, "late news", "", "public", "", true, 0, 0, "", "", 0).execute().body().isStatus());
        LocalBroadcastManager.getInstance(info).sendBroadcast(new Intent("feed_update"));
        // The sleep gives any handler of the broadcast time to finish. The feed still lacks the
        // post, so the paused screen ignored the update.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(groupFeed(info).contains("late news"));
        // back on it, the feed shows the post
        group.resume();
        idleUntil(() -> groupFeed(info).contains("late news"));
    }

    @Test
    public void moreMenuReportsLikesAndLeaves() throws Exception {
        User user = signIn("Kim Soto");
        String id = Support.joinNewGroup();
        GroupInfoActivity info = openNewestGroup();

        moreItem(info, 3);
        Dialog report = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.tv_report).performClick();
        // An empty reason is refused locally with a prompt, and the dialog stays open.
        assertEquals(info.getString(R.string.please_enter_a_reason), ShadowToast.getTextOfLatestToast());
        assertTrue(report.isShowing());
        // blank text passes the dialog, and the server's refusal is shown
        ((TextView) report.findViewById(R.id.et_report_message)).setText("  ");
        report.findViewById(R.id.tv_report).performClick();
        // The wait needs the prompt's text as the previous toast, so that the server's reply is
        // what ends it.
        assertEquals("Missing field: reportMessage", toastAfterServer(info.getString(R.string.please_enter_a_reason)));
        moreItem(info, 3);
        report = ShadowDialog.getLatestDialog();
        ((TextView) report.findViewById(R.id.et_report_message)).setText("Spam");
        report.findViewById(R.id.tv_report).performClick();
        // The dialog closed after the failed attempt, so the menu is reopened for a second report
        // that succeeds.
        assertEquals(info.getString(R.string.a2_group_reported), toastAfterServer("Missing field: reportMessage"));

        moreItem(info, 5);
        idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("You like"));
        // Item 5 toggles the like. The first tap likes and raises the count to 1, and the second
        // tap undoes it.
        assertTrue(find(id).isLike());
        assertEquals("1", find(id).getLikeCount());
        moreItem(info, 5);
        idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("You no longer like"));
        assertFalse(find(id).isLike());

        moreItem(info, 4);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Leaving is confirmed through the dialog's positive button. The header then shows the
        // join text again.
        idleUntil(() -> info.findViewById(R.id.tv_header_right).getVisibility() == View.VISIBLE);
        assertEquals("false", find(id).getHasJoindGp());
        // that was the user's only group
        assertFalse(ApiClient.getRequest().signInAPI(user.getEmail(), AppUtils.getES_SHA_256("secret1"))
                .execute().body().getData().getUser().isGroupAccess());
    }

    @Test
    public void membersAreListedAndOpenTheirProfile() throws Exception {
        User first = signIn("Lee Moss");
        String id = Support.joinNewGroup();
        User blocked = signIn("Ned Vale");
        // multipleGroupJoin takes the ids as a JSON array in a string, and this call joins the
        // group as the second user.
        assertTrue(ApiClient.getRequest().multipleGroupJoin("[\"" + id + "\"]", 1).execute().body().isStatus());
        // LIST_COUNT more users join, for LIST_COUNT + 2 members in all. The last of them is the
        // viewer who opens the group.
        for (int i = 0; i < AppConstant.LIST_COUNT; i++) {
            signIn("Max Ruiz " + i);
            assertTrue(ApiClient.getRequest().multipleGroupJoin("[\"" + id + "\"]", 1).execute().body().isStatus());
        }
        // These joins went through the API and not GroupActivity, which the first test shows is
        // what sets this flag, so it is set here by hand.
        PreferenceKeeper.getInstance().setIsGroupAccess(true);
        assertTrue(ApiClient.getRequest().blockUser(blocked.get_id()).execute().body().isStatus());
        // more members than one page holds, less the one whom the viewer blocked
        GroupInfoActivity info = openNewestGroup();
        // Item 0 fills common_rv with the group's members.
        moreItem(info, 0);
        RecyclerView members = (RecyclerView) info.findViewById(R.id.common_rv);
        idleUntil(() -> {
            if (members.getAdapter() == null) {
                return false;
            }
            members.scrollToPosition(members.getAdapter().getItemCount() - 1);
            // LIST_COUNT + 2 members less the one the viewer blocked leaves LIST_COUNT + 1 rows,
            // which is more than one page.
            return members.getAdapter().getItemCount() == AppConstant.LIST_COUNT + 1;
        });
        // Scrolls back so a view holder is bound for position 0, the group's first joiner.
        members.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        members.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent profile = nextStarted(info);
        assertEquals(OtherProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile screen gets the tapped member's id as the "user_id" extra.
        assertEquals(first.get_id(), profile.getStringExtra("user_id"));

        // back from the profile: the first page again, each member once, and paging on from there
        group.pause().resume();
        // The resume reloads the list. The count must first move away from LIST_COUNT + 1, then
        // settle at exactly one page, replaced rather than appended.
        idleUntil(() -> members.getAdapter().getItemCount() != AppConstant.LIST_COUNT + 1);
        assertEquals(AppConstant.LIST_COUNT, members.getAdapter().getItemCount());
        idleUntil(() -> {
            // Scrolling to the end pages on again up to all LIST_COUNT + 1 visible members.
            members.scrollToPosition(members.getAdapter().getItemCount() - 1);
            return members.getAdapter().getItemCount() == AppConstant.LIST_COUNT + 1;
        });
    }
}
