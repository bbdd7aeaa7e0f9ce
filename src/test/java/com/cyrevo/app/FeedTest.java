/*
 * Tests the feed screens end to end under Robolectric. Each test creates users, posts, likes and
 * comments through the app's own request interface, signs in the viewing user last, starts the
 * real activities, and then drives their views with clicks, synthetic touches, popup menus and
 * dialogs. Results are checked both in what the lists lay out and in what the server answers
 * afterwards. Activities opened through start() are kept newest first so that tearDown can wind
 * them down. Messages recorded in mine let the list readers ignore posts that earlier tests left
 * on the same server.
 */
package com.cyrevo.app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cyrevo.app.activity.EnlargeImageActivity;
import com.cyrevo.app.activity.GroupInfoActivity;
import com.cyrevo.app.activity.GroupPhotoVideoEnlargeActivity;
import com.cyrevo.app.activity.HomeActivity;
import com.cyrevo.app.activity.LinkViewActivity;
import com.cyrevo.app.activity.OtherProfileActivity;
import com.cyrevo.app.activity.SubActivity;
import com.cyrevo.app.activity.VideoActivity;
import com.cyrevo.app.adapters.FeedFragmentAdapter;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.apiclient.IApiRequest;
import com.cyrevo.app.model.apimodel.input.Place;
import com.cyrevo.app.model.apimodel.output.Post;
import com.cyrevo.app.model.apimodel.output.User;
import com.cyrevo.app.model.request.Ylink;
import com.cyrevo.app.model.response.GroupMedia;
import com.cyrevo.app.model.response.Notification;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.utils.PreferenceKeeper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;

import static com.cyrevo.app.Support.actAs;
import static com.cyrevo.app.Support.click;
import static com.cyrevo.app.Support.findList;
import static com.cyrevo.app.Support.idleUntil;
import static com.cyrevo.app.Support.layOut;
import static com.cyrevo.app.Support.nextStarted;
import static com.cyrevo.app.Support.signIn;
import static com.cyrevo.app.Support.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feed jobs (issue 9), driven through the screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    /** The activities a test started; destroyed after it, as leaving the app does, so that the next test's screens are new. */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /** The messages of the posts this test made: the server keeps the other tests' posts too. */
    private final List<String> mine = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from whatever state Support.reset leaves
        // before anyone signs in.
        Support.reset();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            // Controllers are visited newest first, because start() inserts at the front, so a
            // screen opened on top of another is wound down before the one beneath it; screens
            // that a test already let finish are included.
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // The intent may be null, as it is for Home. Inserting at index 0 keeps the list newest
        // first, which the group test relies on when it pauses started.get(0) and later resumes
        // started.get(1). setup() takes the activity through create, start and resume and makes it
        // visible, so its views exist when the caller looks for them.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(0, controller);
        return controller.setup().get();
    }

    private static IApiRequest api() {
        // Every server call in these tests goes through this interface. The tests switch users
        // with signIn, actAs and befriend before calls whose answers depend on who asks, such as
        // view counts and notifications.
        return ApiClient.getRequest();
    }

    private static <T> T ok(Call<BaseResponse<T>> call) throws IOException {
        // Runs the call synchronously on the test thread. The assertion message is the server's
        // error text when one was sent and "refused" otherwise, so a failing setup step names its
        // cause. On success only the data part of the envelope is returned.
        BaseResponse<T> body = call.execute().body();
        assertTrue(body.getError() == null ? "refused" : body.getError().getMsg(), body.isStatus());
        return body.getData();
    }

    /** A post of the signed-in user, made through the app's request as StatusFragment makes it. */
    private Post post(String message, String access) throws IOException {
        // An empty group id, an empty place, radius 0 and postFor 0 make an ordinary post outside
        // any group, which is the kind of post messages() counts.
        return post("", message, access, "", 0, 0);
    }

    private Post post(String groupId, String message, String access, String place, int radius, int postFor) throws IOException {
        // The message is recorded before the request, so messages() and topics() recognise it
        // among posts that other tests left on the server.
        mine.add(message);
        // The group flag is derived from the id, so a non-empty groupId alone makes a group post.
        // postFor 1, as the ad posts pass it, marks a post that messages() leaves out.
        return ok(api().postText(groupId, message, place, access, "", !groupId.isEmpty(), radius, 0, "", "", postFor)).getPost();
    }

    /** The signed-in user's first feed page, as the app asks for it. */
    private static List<Post> feedOf(String groupId) throws IOException {
        // Asks for a first page of "10" with no cursor, for the given group or, with "", for the
        // home feed. The result reflects the server's filtering for whoever is signed in.
        return ok(api().getPost(groupId, "10", null, null, 0)).getPost();
    }

    private static Post find(List<Post> posts, String id) {
        // A linear search by id that returns null when the post is absent; the delete test uses
        // the null to prove the post is gone.
        for (Post post : posts) {
            if (post.getId().equals(id)) {
                return post;
            }
        }
        return null;
    }

    private HomeActivity home() throws IOException {
        // Each call to home() first joins a fresh group through Support; openGroup starts Home
        // without doing this.
        Support.joinNewGroup();
        return start(HomeActivity.class, null);
    }

    private static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /** The messages that the feed lists, of this test's posts other than ads. */
    private List<String> messages(Activity activity) {
        List<String> messages = new ArrayList<>();
        // Before the first feed answer lands, the adapter can still be null; the result is then
        // empty and the waits keep polling.
        RecyclerView.Adapter adapter = list(activity, R.id.rv_feed).getAdapter();
        if (adapter != null) {
            for (Post post : ((FeedFragmentAdapter) adapter).getAllPost()) {
                // Keeps the adapter's order, so showsFeed checks the ordering too. For example, an
                // adapter holding an ad, "ann public" and a post from an earlier test yields only
                // ["ann public"].
                if (mine.contains(post.getMessage()) && post.getPostFor() == 0) {
                    messages.add(post.getMessage());
                }
            }
        }
        return messages;
    }

    /** Waits until the feed lists these messages, in this order. */
    private void showsFeed(Activity activity, String... expected) throws InterruptedException {
        List<String> wanted = Arrays.asList(expected);
        try {
            idleUntil(() -> messages(activity).equals(wanted));
        } catch (AssertionError e) {
            // When the wait gives up with an AssertionError, this comparison fails again with both
            // lists printed, which tells more than a timeout would.
            assertEquals(wanted, messages(activity));
        }
    }

    /** The laid-out row of the list whose description is the message. */
    private static View row(Activity activity, int listId, String message) throws InterruptedException {
        idleUntil(() -> rowNow(activity, listId, message) != null);
        // The lambda's result is not kept, so the row is looked up once more after the wait; this
        // lookup also lays the list out again.
        return rowNow(activity, listId, message);
    }

    private static View rowNow(Activity activity, int listId, String message) {
        RecyclerView list = list(activity, listId);
        // Only laid-out children exist as views, so the list is first forced to a 1080 by 5000
        // size; that height lets many rows be present as children at once.
        layOut(list, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows whose layout has no tv_desc give null here and are skipped instead of failing.
            TextView desc = (TextView) list.getChildAt(i).findViewById(R.id.tv_desc);
            if (desc != null && desc.getText().toString().equals(message)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** A finger's tap on a view of a row: down, then up, given to the list as the screen gives them. */
    private static void tap(View view) {
        // Computes a point one pixel inside the view, in the RecyclerView's coordinates, by adding
        // each ancestor's left and top up to the list. For a view at left 20, top 30 inside a row
        // whose top is 400, the point is x 21, y 431.
        float x = 1, y = 1;
        View list = view;
        for (; !(list instanceof RecyclerView); list = (View) list.getParent()) {
            x += list.getLeft();
            y += list.getTop();
        }
        long now = SystemClock.uptimeMillis();
        // Both events share the same time and position, which makes a quick tap. They go to the
        // list itself, so the list's own touch handling sees them, unlike a performClick on the
        // child.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the heart of the post's row once; the answers landed, the heart shows the new state. */
    private static void like(Activity activity, int listId, String message, boolean liked) throws InterruptedException {
        tap(row(activity, listId, message).findViewById(R.id.ll_like));
        // Each poll reads the row again, because a rebind after the server's answer may swap the
        // view that was tapped.
        idleUntil(() -> ((CheckBox) rowNow(activity, listId, message).findViewById(R.id.iv_like)).isChecked() == liked);
        // the time a second answer to the same tap would take to land
        Thread.sleep(300);
        // The checkbox is read once more after the pause, so an extra answer that toggled the
        // heart back would be caught; the failure message names the post.
        assertEquals(message, liked, ((CheckBox) row(activity, listId, message).findViewById(R.id.iv_like)).isChecked());
    }

    /** Picks an item of the post menu that the row's "more" icon opens. */
    private static void postMenu(View row, String item) throws InterruptedException {
        row.findViewById(R.id.ll_more).performClick();
        // The latest popup shown anywhere in the application is taken, so this must follow the
        // click with no other popup opened in between.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findList(popup.getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Items are compared to the label with equals, so callers pass the localised string
            // from getString.
            if (items.getAdapter().getItem(i).equals(item)) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + item);
    }

    private static int viewCount(Post ad) {
        // The IOException becomes an AssertionError, so this can run inside an idleUntil lambda,
        // which cannot throw checked exceptions.
        try {
            return ok(api().getPostDetailAPI(ad.getId())).getPost().getViewCount();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The author posts once each with public, friends and onlyme access, plus an ad. A second user
     * posts for friends only. A third user posts publicly and is then blocked. The viewer
     * befriends the second user, then posts an only-me post, a public post and an ad of the
     * viewer's own.
     */
    @Test
    public void homeFeedListsWhatTheUserMaySeeNewestFirstWithOtherUsersAdsOnce() throws Exception {
        User bob = signIn("Bob Stone");
        post("bob public", "public");
        post("bob friends", "friends");
        post("bob only me", "onlyme");
        Support.buyAdPlan("1 Post Plan");
        Post ad = post("", "bob ad", "public", "", 0, 1);
        User carl = signIn("Carl Ray");
        post("carl friends", "friends");
        User dan = signIn("Dan Wu");
        post("dan public", "public");
        User ann = signIn("Ann Lee");
        // befriend must run with the viewer signed in, and it leaves the viewer signed in
        // afterwards.
        befriend(ann, carl);
        ok(api().blockUser(dan.get_id()));
        post("ann only me", "onlyme");
        post("ann public", "public");
        Support.buyAdPlan("1 Post Plan");
        post("", "ann ad", "public", "", 0, 1);

        // public posts, a friend's "friends" posts, my own "only me" ones; not a blocked user's
        HomeActivity activity = home();
        showsFeed(activity, "ann public", "ann only me", "carl friends", "bob public");
        // job 10: another user's ad shows once and reports its impression
        assertEquals(1, ((FeedFragmentAdapter) list(activity, R.id.rv_feed).getAdapter()).getAllPost().stream()
                .filter(post -> post.getPostFor() == 1 && mine.contains(post.getMessage())).count());
        // Of this test's two ads, exactly one is listed, and it is the author's; the viewer's own
        // ad is not shown.
        assertEquals(ad.getId(), ((FeedFragmentAdapter) list(activity, R.id.rv_feed).getAdapter()).getAllPost().stream()
                .filter(post -> post.getPostFor() == 1 && mine.contains(post.getMessage())).findFirst().get().getId());
        // isShown checks that the row is really on screen, not merely bound.
        assertTrue(row(activity, R.id.rv_feed, "bob public").isShown());

        // the ad was reported as seen: its view count grows for its owner
        actAs(bob);
        // The count is read as the ad's owner and polled, since the report can land after the
        // checks above.
        idleUntil(() -> viewCount(ad) > 0);
    }

    @Test
    public void feedPagesByUpdatedCursorAndReloadsOnBroadcast() throws Exception {
        // Twelve public posts are made. all is kept newest first by inserting at the front, so
        // all.get(0) is "post 12".
        User bob = signIn("Bob Stone");
        List<String> all = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            post("post " + i, "public");
            all.add(0, "post " + i);
        }
        User ann = signIn("Ann Lee");
        HomeActivity activity = home();
        // getItemCount counts every item of the first page, so any older posts from other tests
        // fill some of the ten places.
        idleUntil(() -> ((FeedFragmentAdapter) list(activity, R.id.rv_feed).getAdapter()) != null
                && ((FeedFragmentAdapter) list(activity, R.id.rv_feed).getAdapter()).getItemCount() == 10);
        // The expected prefix is cut to however many of this test's posts the first page shows, so
        // the check holds whatever else takes places on that page.
        assertEquals(all.subList(0, messages(activity).size()), messages(activity));
        // Scrolling to the tenth item, then laying out, lets the list's scroll handling reach the
        // end of the page and ask for the next one.
        list(activity, R.id.rv_feed).scrollToPosition(9);
        layOut(list(activity, R.id.rv_feed), 1080, 5000);
        // All twelve posts must then be listed in order, with the second page appended below the
        // first.
        showsFeed(activity, all.toArray(new String[0]));

        actAs(bob);
        post("post 13", "public");
        actAs(ann);
        // After one more post, this broadcast makes the feed reload from the start. The new post
        // comes first, and the list is back to a single page of ten rather than growing.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("feed_update"));
        idleUntil(() -> messages(activity).get(0).equals("post 13")
                && ((FeedFragmentAdapter) list(activity, R.id.rv_feed).getAdapter()).getItemCount() == 10);
    }

    @Test
    public void distanceFilterListsOnlyNearbyPostsAndLocalPostsOnlyWithinTheirRadius() throws Exception {
        signIn("Bob Stone");
        // The author's place is set thousands of kilometres from the viewer's device place, and
        // the author's placeless post is expected out of the filtered list below.
        ok(api().locationUpdateApi(51.5, -0.12));
        post("bob in london", "public");
        // This place lies about one to two kilometres from the device location set below. "local
        // far" carries radius 5 at the author's distant place.
        post("", "near the park", "public", new Place("Park", 40.76, -73.98).toJson(), 0, 0);
        post("", "local near", "public", new Place("Cafe", 40.75, -73.99).toJson(), 5, 0);
        post("", "local far", "public", new Place("Pub", 51.5, -0.12).toJson(), 5, 0);
        signIn("Ann Lee");
        Application app = RuntimeEnvironment.getApplication();
        // Denying first means Home finds the permission missing when it starts and asks for it,
        // which the test checks before granting.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.7484);
        here.setLongitude(-73.9857);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        HomeActivity activity = home();
        // Home without the permission asks for it, and sends the device's place once granted
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The grant is delivered by hand with the request code that Home itself used, as the
        // system would do after the user accepts.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        // the local post near it shows, the far one never does
        idleUntil(() -> inFeed("local near"));
        // The wait above read the server's feed, so by now the viewer's place is stored and "local
        // near" has passed its radius check.
        click(activity, R.id.fab_filter_feed);
        Dialog filter = ShadowDialog.getLatestDialog();
        ((CheckBox) filter.findViewById(R.id.cb_feed)).setChecked(true);
        ((SeekBar) filter.findViewById(R.id.sb_feed)).setProgress(2);
        filter.findViewById(R.id.tv_feed_ok).performClick();
        // Seek bar progress 2 is stored as a radius of 10.
        assertEquals(10, PreferenceKeeper.getInstance().getRadius());
        showsFeed(activity, "local near", "near the park");

        click(activity, R.id.fab_filter_feed);
        filter = ShadowDialog.getLatestDialog();
        ((CheckBox) filter.findViewById(R.id.cb_feed)).setChecked(false);
        filter.findViewById(R.id.tv_feed_ok).performClick();
        // Turning the filter off brings the placeless post back, while "local far" stays out
        // because its radius does not reach the viewer.
        showsFeed(activity, "local near", "near the park", "bob in london");
    }

    private static boolean inFeed(String message) {
        // Reads the signed-in user's home feed from the server, apart from any screen.
        try {
            for (Post post : feedOf("")) {
                if (post.getMessage().equals(message)) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void likeAndUnlikeFromAFeedRowAndTheDetailScreen() throws Exception {
        // Four kinds of post by one author: plain text, one with an image, one with a video, and a
        // link post built from a Ylink. All four are liked later from the author's profile.
        User bob = signIn("Bob Stone");
        Post post = post("like me", "public");
        Post photo = post("like photo", "public");
        // Media is attached in a separate multipart request that names the id of the post already
        // made.
        ok(api().postImage(text(photo.getId()), text("1"), RequestBody.create(MediaType.parse("image/*"), new byte[]{1})));
        Post video = post("like video", "public");
        ok(api().postVideo(text(video.getId()), text("2"), RequestBody.create(MediaType.parse("video/*"), new byte[]{2})));
        Ylink clip = new Ylink();
        clip.setLink("https://www.youtube.com/watch?v=like1");
        // Made with postText directly, so this message is not in mine; it is found only through
        // row(), which does not filter by mine.
        ok(api().postText("", "like clip", "", "public", "", false, 0, 3, clip.toJson(), "", 0));
        User ann = signIn("Ann Lee");
        HomeActivity activity = home();
        // Home loads the feed more than once and cancels no earlier call: let them land first
        Thread.sleep(500);
        // Runs the main-looper callbacks that the landed answers posted, so the rows are settled
        // before the first tap.
        shadowOf(Looper.getMainLooper()).idle();
        like(activity, R.id.rv_feed, "like me", true);
        assertEquals("1", ((TextView) row(activity, R.id.rv_feed, "like me").findViewById(R.id.tv_like)).getText().toString());
        // The server's stored state is checked as well as the row's counter, so a change shown
        // only on screen would fail.
        Post stored = find(feedOf(""), post.getId());
        assertTrue(stored.isLiked());
        assertEquals(1, (int) stored.getLikeCount());

        // the detail screen's heart unlikes it
        row(activity, R.id.rv_feed, "like me").findViewById(R.id.ll_text_item).performClick();
        SubActivity detail = detail(activity);
        like(detail, R.id.rv_comment, "like me", false);
        stored = find(feedOf(""), post.getId());
        assertFalse(stored.isLiked());
        assertEquals(0, (int) stored.getLikeCount());

        // the heart of the post's row on its author's profile likes it again, as those of his other kinds of posts do
        row(activity, R.id.rv_feed, "like me").findViewById(R.id.iv_user_image).performClick();
        OtherProfileActivity profile = start(OtherProfileActivity.class, nextStarted(activity));
        for (String message : Arrays.asList("like me", "like photo", "like video", "like clip")) {
            like(profile, R.id.common_rv, message, true);
        }
        // After the unlike and the new like, the count is 1, not 2.
        assertEquals(1, (int) find(feedOf(""), post.getId()).getLikeCount());
        assertTrue(find(feedOf(""), video.getId()).isLiked());

        // a post its author deleted meanwhile: the refusal's message shows
        actAs(bob);
        ok(api().deletePost(post.getId()));
        actAs(ann);
        // Clears earlier toasts so that toast() returns only the one from this tap.
        ShadowToast.reset();
        // The deletion happened on the server only, so the row is still listed; the tap's request
        // is refused, and the refusal's message shows as a toast.
        tap(row(activity, R.id.rv_feed, "like me").findViewById(R.id.ll_like));
        assertEquals("This post is no longer available.", toast());
    }

    @Test
    public void rowsShownAgainForOtherPostsShowOnlyTheirOwnLikesAndLinkCard() throws Exception {
        signIn("Bob Stone");
        // a media item of another kind than a photo or a video: the post shows as a text row
        Post odd = post("plain odd", "public");
        // The attached media has an audio type. The message starts with "plain", so scrollDown
        // checks this row along with the others.
        ok(api().postImage(text(odd.getId()), text("4"), RequestBody.create(MediaType.parse("audio/*"), new byte[]{7})));
        for (int i = 1; i <= 6; i++) {
            post("plain " + i, "public");
        }
        // addPage serves the given HTML and returns its URL; the link card is built from the URL
        // inside the message.
        String page = Support.SERVER.addPage("linked.html", "<html><head><title>Linked</title></head><body><p>x</p></body></html>");
        Post linked = post("see " + page, "public");
        signIn("Ann Lee");
        // Only the link post is liked, so a plain row showing a like count would have kept it from
        // an earlier binding.
        ok(api().addLike(linked.getId(), true));
        HomeActivity activity = home();
        // Waiting for the card means a bound row with a card exists before scrolling reuses rows.
        idleUntil(() -> rowNow(activity, R.id.rv_feed, "see " + page).findViewById(R.id.card_url_data).isShown());
        scrollDown(list(activity, R.id.rv_feed));
        // the author's profile lists them as well
        row(activity, R.id.rv_feed, "see " + page).findViewById(R.id.iv_user_image).performClick();
        OtherProfileActivity profile = start(OtherProfileActivity.class, nextStarted(activity));
        row(profile, R.id.common_rv, "see " + page);
        scrollDown(list(profile, R.id.common_rv));
    }

    /** Scrolls a short list down by steps, so that rows are shown again for other posts: no "plain" post shows a like count or a link card. Then back to the top. */
    private static void scrollDown(RecyclerView list) {
        // Forty steps of 150 pixels in a 600 pixel window move about 6000 pixels, enough for rows
        // to scroll out and be reused for other posts.
        for (int step = 0; step < 40; step++) {
            // Laying out before each step gives the list its size; without it, scrollBy would have
            // no laid-out rows to move.
            layOut(list, 1080, 600);
            list.scrollBy(0, 150);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                TextView desc = (TextView) row.findViewById(R.id.tv_desc);
                if (desc != null && desc.getText().toString().startsWith("plain")) {
                    // A reused row showing a plain post must have empty like text and no link
                    // card, whatever post it showed before.
                    assertEquals(desc.getText() + " likes", "", ((TextView) row.findViewById(R.id.tv_like)).getText().toString());
                    assertFalse(desc.getText() + " card", row.findViewById(R.id.card_url_data).isShown());
                }
            }
        }
        // Returns to the top, so later row lookups start from the first posts.
        list.scrollToPosition(0);
    }

    /** The post detail screen that a click on a row started. */
    private SubActivity detail(Activity from) throws InterruptedException {
        Intent intent = nextStarted(from);
        // The target class is checked before the screen starts, so a click that opened something
        // else fails here.
        assertEquals(SubActivity.class.getName(), intent.getComponent().getClassName());
        return start(SubActivity.class, intent);
    }

    @Test
    public void commentFromAFeedRowIsStoredAndShownInTheRow() throws Exception {
        User bob = signIn("Bob Stone");
        Post post = post("say something", "public");
        User ann = signIn("Ann Lee");
        HomeActivity activity = home();
        View row = row(activity, R.id.rv_feed, "say something");
        // Sending with an empty field must show the enter_comment toast and send nothing.
        row.findViewById(R.id.iv_send).performClick();
        assertEquals(activity.getString(R.string.enter_comment), toast());
        ((TextView) row.findViewById(R.id.et_text_comment)).setText("Nice one");
        row.findViewById(R.id.iv_send).performClick();
        // The row's comment area appears once the server has accepted the comment.
        idleUntil(() -> rowNow(activity, R.id.rv_feed, "say something").findViewById(R.id.ll_comment).isShown());
        // The row is looked up again, since rebinding after the answer may have given it a
        // different view.
        row = row(activity, R.id.rv_feed, "say something");
        assertEquals("Nice one", ((TextView) row.findViewById(R.id.tv_comment)).getText().toString());
        assertEquals(1, (int) find(feedOf(""), post.getId()).getCommentCount());
        actAs(bob);
        // the newest tells that the comment made the post a hot topic
        Notification told = ok(api().getNotificationList(0, 10)).getNotifnList().get(1);
        // The author's notification at index 1 has type 2 and names the commented post.
        assertEquals(2, told.getType());
        assertEquals(post.getId(), told.getPostId());
        // The viewer is made current again before the picture clicks that follow.
        actAs(ann);

        // job 17: the author's and the commenter's pictures open their profiles
        row.findViewById(R.id.iv_user_image).performClick();
        Intent profile = nextStarted(activity);
        assertEquals(OtherProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(bob.get_id(), profile.getStringExtra("user_id"));
        row.findViewById(R.id.iv_comment_user).performClick();
        // The commenter's picture in the same row opens the commenter's own profile.
        assertEquals(ann.get_id(), nextStarted(activity).getStringExtra("user_id"));
    }

    @Test
    public void postDetailShowsThePostThenItsCommentsPagedNewestFirstAndAddsOne() throws Exception {
        signIn("Bob Stone");
        Post post = post("talk here", "public");
        for (int i = 1; i <= 12; i++) {
            // Twelve comments are added as the author, so "comment 12" is the newest.
            ok(api().addComment(post.getId(), "comment " + i));
        }
        signIn("Ann Lee");
        HomeActivity activity = home();
        row(activity, R.id.rv_feed, "talk here").findViewById(R.id.ll_text_item).performClick();
        SubActivity detail = detail(activity);
        RecyclerView comments = list(detail, R.id.rv_comment);
        // The first page has 11 items: the post row at position 0, then ten comments, newest
        // first.
        idleUntil(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 11);
        assertEquals("talk here", ((TextView) row(detail, R.id.rv_comment, "talk here").findViewById(R.id.tv_desc)).getText().toString());
        // Position 1 is the first comment row, which must hold the newest comment, "comment 12".
        assertEquals("comment 12", commentText(comments, 1));
        // scrolled to the end, the next page comes in below and the list keeps its place (issue 24)
        layOut(comments, 1080, 400);
        // The 400 pixel window set just above shows only a few rows, so scrolling to position 10
        // really reaches the end and asks for the next page.
        comments.scrollToPosition(10);
        // The remaining two comments are appended: one post row plus 12 comments makes 13.
        idleUntil(() -> comments.getAdapter().getItemCount() == 13);
        layOut(comments, 1080, 400);
        // A first visible position above 0 means the list did not jump back to the top when the
        // page came in.
        assertTrue(((LinearLayoutManager) comments.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        assertEquals("comment 1", commentText(comments, 12));

        // a commenter's picture tapped while a like's refresh awaits its layout is let be (issue 21)
        View like = row(detail, R.id.rv_comment, "talk here").findViewById(R.id.ll_like);
        // The picture view is taken from the comment at position 1 before the like tap.
        View picture = comments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_comment_user);
        tap(like);
        picture.performClick();
        // No activity may start from a picture click made while the like's refresh is still
        // pending.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());

        // job 14: an empty comment is not sent; one typed shows at the top
        click(detail, R.id.iv_sendComment);
        assertEquals(detail.getString(R.string.enter_comment), toast());
        Support.type(detail, R.id.et_comment, "My view");
        click(detail, R.id.iv_sendComment);
        // A sent comment shows at position 1, just under the post row.
        idleUntil(() -> "My view".equals(commentText(comments, 1)));
        // Twelve earlier comments plus this one make 13 on the server.
        assertEquals(13, (int) ok(api().getPostDetailAPI(post.getId())).getPost().getCommentCount());
    }

    private static String commentText(RecyclerView comments, int position) {
        // Lays the list out tall so the holder exists. It returns null when the holder still does
        // not exist, which lets waits compare the result safely.
        layOut(comments, 1080, 5000);
        RecyclerView.ViewHolder holder = comments.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.tv_comment)).getText().toString();
    }

    @Test
    public void postMenuOfMyPostEditsAndDeletesIt() throws Exception {
        signIn("Ann Lee");
        // This local mine hides the field of the same name; post() still records the message in
        // the field.
        Post mine = post("my words", "public");
        post("keep me", "public");
        HomeActivity activity = home();
        postMenu(row(activity, R.id.rv_feed, "my words"), activity.getString(R.string.post_edit));
        Intent edit = nextStarted(activity);
        assertEquals(SubActivity.class.getName(), edit.getComponent().getClassName());
        // The edit item must start the detail class with the same post, checked by id, in the
        // "post" extra.
        assertEquals(mine.getId(), ((Post) edit.getParcelableExtra("post")).getId());

        // Delete asks for confirmation through a MaterialDialog, and its positive button is
        // pressed next.
        postMenu(row(activity, R.id.rv_feed, "my words"), activity.getString(R.string.delete));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        showsFeed(activity, "keep me");
        // The server no longer returns the deleted post in the feed.
        assertEquals(null, find(feedOf(""), mine.getId()));
    }

    @Test
    public void editFromThePostMenuKeepsTheMoodAndThePhotoUrl() throws Exception {
        signIn("Ann Lee");
        // The post is made with postText directly, so its message is recorded here by hand.
        mine.add("trip");
        // The post carries a mood text and a photo URL, and the edit below must keep both.
        String id = ok(api().postText("", "trip", "", "public", "excited", false, 0, 0, "", "https://example.com/cover.jpg", 0)).getPost().getId();
        ok(api().postImage(text(id), text("1"), RequestBody.create(MediaType.parse("image/*"), new byte[]{1})));
        HomeActivity activity = home();
        postMenu(row(activity, R.id.rv_feed, "trip"), activity.getString(R.string.post_edit));
        SubActivity edit = start(SubActivity.class, nextStarted(activity));
        Support.type(edit, R.id.et_status_desc, "trip, edited");
        click(edit, R.id.linear_post);
        // The edit screen finishing is taken as the save having been sent, before the server is
        // read.
        idleUntil(edit::isFinishing);
        Post post = ok(api().getPostDetailAPI(id)).getPost();
        assertEquals("trip, edited", post.getMessage());
        assertEquals("excited", post.getEmoji());
        assertEquals("https://example.com/cover.jpg", post.getImage_url());
    }

    /** Makes the signed-in user and the other user friends through the app's requests. */
    private static void befriend(User me, User other) throws IOException {
        // The request is sent as me, answered as other with the value 3, and me is then made
        // current again; me must be the signed-in user on entry.
        ok(api().sendFriendRequestApi(other.get_id()));
        actAs(other);
        ok(api().friendRequestResponseApi(me.get_id(), 3));
        actAs(me);
    }

    @Test
    public void postMenuOfAnotherUsersPostSharesHidesAndReportsIt() throws Exception {
        User bob = signIn("Bob Stone");
        Post shared = post("share me", "friends");
        post("hide me", "public");
        post("report me", "public");
        User carl = signIn("Carl Ray");
        User ann = signIn("Ann Lee");
        befriend(ann, bob);
        befriend(ann, carl);
        HomeActivity activity = home();
        actAs(carl);
        // Before the share, the third user, a friend of the viewer but not of the author, cannot
        // see the friends-only post.
        assertFalse(inFeed("share me"));
        actAs(ann);
        postMenu(row(activity, R.id.rv_feed, "share me"), activity.getString(R.string.post_share));
        assertEquals(activity.getString(R.string.post_shared), toast());
        Post stored = find(feedOf(""), shared.getId());
        // The stored post records the share: reposted, a repost count of 1, and the viewer as the
        // first reposter.
        assertTrue(stored.getReposted());
        assertEquals(1, (int) stored.getRepostCount());
        assertEquals(ann.get_id(), stored.getRepostedBy().get(0).get_id());
        // Bob's friends-only post now shows in the feed of Ann's friend Carl, who is not Bob's friend
        actAs(carl);
        assertTrue(inFeed("share me"));
        actAs(ann);

        postMenu(row(activity, R.id.rv_feed, "hide me"), activity.getString(R.string.post_hide));
        // Hiding removes the post from the viewer's list at once; the other two remain, newest
        // first.
        showsFeed(activity, "report me", "share me");

        ShadowToast.reset();
        postMenu(row(activity, R.id.rv_feed, "report me"), activity.getString(R.string.post_report));
        Dialog report = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.tv_report).performClick();
        // A report with no reason shows a toast asking for one and is not sent.
        assertEquals(activity.getString(R.string.please_enter_a_reason), toast());
        ((TextView) report.findViewById(R.id.et_report_message)).setText("Spam");
        report.findViewById(R.id.tv_report).performClick();
        // The reported toast appears once the server accepts the report, so the test waits for it.
        idleUntil(() -> activity.getString(R.string.post_reported).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The headings of the shown hot topics, of this test's posts. */
    private List<String> topics(Activity activity) {
        List<String> topics = new ArrayList<>();
        RecyclerView list = list(activity, R.id.rv_hot_topics);
        // The hot-topics list can be absent until it is opened, and that gives an empty result.
        // Only headings of this test's posts are kept.
        if (list != null) {
            layOut(list, 1080, 5000);
            for (int i = 0; i < list.getChildCount(); i++) {
                String heading = ((TextView) list.getChildAt(i).findViewById(R.id.tv_topic_heading)).getText().toString();
                if (mine.contains(heading)) {
                    topics.add(heading);
                }
            }
        }
        return topics;
    }

    private static View topicRow(Activity activity, String heading) {
        // Does not lay the list out; it relies on topics() having done that during the wait, and
        // returns null for a heading that is not laid out.
        RecyclerView list = list(activity, R.id.rv_hot_topics);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_topic_heading)).getText().toString().equals(heading)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void hotTopicsListTheMostLikedAndCommentedPostsAndOpenOne() throws Exception {
        signIn("Bob Stone");
        String group = Support.joinNewGroup();
        Post quiet = post("quiet", "public");
        Post some = post(group, "some talk", "public", "", 0, 0);
        Post most = post("most talk", "public");
        signIn("Carl Ray");
        // A third user likes and comments on "most talk" and only comments on "some talk". That
        // gives them two reactions and one, while "quiet" has none.
        ok(api().addLike(most.getId(), true));
        ok(api().addComment(most.getId(), "wow"));
        ok(api().addComment(some.getId(), "ok"));
        signIn("Ann Lee");
        // The group id is sent as a one-element JSON array string.
        ok(api().multipleGroupJoin("[\"" + group + "\"]", 1));
        HomeActivity activity = home();
        showsFeed(activity, "most talk", "some talk", "quiet");
        click(activity, R.id.iv_header_right);
        // Only posts with likes or comments appear, the one with more first; "quiet" never shows.
        idleUntil(() -> topics(activity).equals(Arrays.asList("most talk", "some talk")));
        View first = topicRow(activity, "most talk");
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_topic_like)).getText().toString());
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_topic_comment)).getText().toString());
        // Home's list names the group of a group's post
        TextView label = (TextView) topicRow(activity, "some talk").findViewById(R.id.tv_topic_group);
        assertTrue(label.isShown() && label.getText().toString().startsWith("Group "));
        first.findViewById(R.id.rl_hotTopic).performClick();
        Intent open = nextStarted(activity);
        assertEquals(most.getId(), open.getStringExtra("post_id"));
        // The opened intent names the post by id and carries the hot_topic flag set to true.
        assertTrue(open.getBooleanExtra("hot_topic", false));
    }

    private static RequestBody text(String value) {
        // A plain-text multipart part for the media upload calls.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Test
    public void mediaRowsAndLinkPreviewsOpenTheirScreens() throws Exception {
        signIn("Bob Stone");
        Post image = post("a photo", "public");
        ok(api().postImage(text(image.getId()), text("1"), RequestBody.create(MediaType.parse("image/*"), new byte[]{1, 2, 3})));
        Post video = post("a video", "public");
        ok(api().postVideo(text(video.getId()), text("2"), RequestBody.create(MediaType.parse("video/*"), new byte[]{4, 5})));
        Ylink clip = new Ylink();
        clip.setLink("https://www.youtube.com/watch?v=clip1");
        clip.setTitle("A clip");
        mine.add("a clip");
        ok(api().postText("", "a clip", "", "public", "", false, 0, 3, clip.toJson(), "", 0));
        // A page with a title and a description meta tag, the two things the preview card must
        // show.
        String page = Support.SERVER.addPage("trail.html", "<html><head><title>Hill trail</title>"
                + "<meta name=\"description\" content=\"A walk over the hill\"></head><body><p>Trail</p></body></html>");
        post("see " + page, "public");
        signIn("Ann Lee");
        HomeActivity activity = home();

        row(activity, R.id.rv_feed, "a photo").findViewById(R.id.cv_one).performClick();
        Intent enlarge = nextStarted(activity);
        assertEquals(EnlargeImageActivity.class.getName(), enlarge.getComponent().getClassName());
        // The enlarge screen gets the media paths in "medias" and opens at position 0. The path
        // must equal what the server stores as the post's first media.
        assertEquals(find(feedOf(""), image.getId()).getMedia().get(0).getPath(), enlarge.getStringArrayListExtra("medias").get(0));
        assertEquals(0, enlarge.getIntExtra("position", -1));

        row(activity, R.id.rv_feed, "a video").findViewById(R.id.iv_video_play).performClick();
        Intent play = nextStarted(activity);
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(find(feedOf(""), video.getId()).getMedia().get(0).getPath(), play.getStringExtra("video_uri"));

        // The link post's play button starts an ACTION_VIEW intent with the link as its data, not
        // a screen of the app.
        row(activity, R.id.rv_feed, "a clip").findViewById(R.id.iv_youtube_play).performClick();
        Intent watch = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        assertEquals("https://www.youtube.com/watch?v=clip1", watch.getDataString());

        // the preview card of a link in the text shows what the page says, and opens it
        idleUntil(() -> rowNow(activity, R.id.rv_feed, "see " + page).findViewById(R.id.card_url_data).isShown());
        View card = rowNow(activity, R.id.rv_feed, "see " + page).findViewById(R.id.card_url_data);
        // The title is trimmed before the comparison; the description is not.
        assertEquals("Hill trail", ((TextView) card.findViewById(R.id.title)).getText().toString().trim());
        assertEquals("A walk over the hill", ((TextView) card.findViewById(R.id.description)).getText().toString());
        card.performClick();
        Intent open = nextStarted(activity);
        assertEquals(LinkViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(page, open.getStringExtra("link_url"));
    }

    /** Joins the group through the app's request, then opens it from Home's Groups tab, where it is the newest. */
    private GroupInfoActivity openGroup(String groupId) throws Exception {
        ok(api().multipleGroupJoin("[\"" + groupId + "\"]", 1));
        // The preference is set before Home starts, so it is in place when Home builds its
        // screens.
        PreferenceKeeper.getInstance().setIsGroupAccess(true);
        HomeActivity activity = start(HomeActivity.class, null);
        click(activity, R.id.tv_footer_groups);
        ListView groups = (ListView) activity.findViewById(R.id.group_lv);
        // The wait ends as soon as the Groups list has any row.
        idleUntil(() -> groups.getAdapter() != null && groups.getAdapter().getCount() > 0);
        // The row view is built straight from the adapter for position 0, not laid out. Its click
        // starts the group screen from Home.
        groups.getAdapter().getView(0, null, groups).performClick();
        // The group screen is started last, so started.get(0) now refers to it, with Home behind
        // it.
        return start(GroupInfoActivity.class, nextStarted(activity));
    }

    @Test
    public void groupFeedListsItsPostsAndItsHotTopicsAndAMemberPostsFromIt() throws Exception {
        signIn("Bob Stone");
        String group = Support.joinNewGroup();
        // Two posts go into the group and one outside it; only the first is liked later.
        Post liked = post(group, "group news", "public", "", 0, 0);
        post(group, "group chat", "public", "", 0, 0);
        post("outside news", "public");
        signIn("Ann Lee");
        ok(api().addLike(liked.getId(), true));
        GroupInfoActivity info = openGroup(group);
        showsFeed(info, "group chat", "group news");

        // the group's own distance filter: Ann's place is unknown, so nothing is near her
        click(info, R.id.fab_filter_feed);
        Dialog filter = ShadowDialog.getLatestDialog();
        ((CheckBox) filter.findViewById(R.id.cb_feed)).setChecked(true);
        filter.findViewById(R.id.tv_feed_ok).performClick();
        // The group filter stores its own radius, leaving the home radius at 0.
        assertTrue(PreferenceKeeper.getInstance().getGroupRadius() > 0);
        assertEquals(0, PreferenceKeeper.getInstance().getRadius());
        // No place was sent for the viewer, so with the filter on, no post is near and the empty
        // view appears.
        idleUntil(() -> info.findViewById(R.id.tv_no_data).isShown());
        click(info, R.id.fab_filter_feed);
        filter = ShadowDialog.getLatestDialog();
        ((CheckBox) filter.findViewById(R.id.cb_feed)).setChecked(false);
        filter.findViewById(R.id.tv_feed_ok).performClick();
        showsFeed(info, "group chat", "group news");

        // a member posts from the group's screen (the status screen) and the post shows there
        click(info, R.id.ll_status);
        // Pauses the group screen, as opening the status screen would; it is at index 0 because
        // openGroup started it last.
        started.get(0).pause();
        SubActivity status = start(SubActivity.class, nextStarted(info));
        Support.type(status, R.id.et_status_desc, "ann in the group");
        // The status screen posts on its own, not through post(), so the message is recorded by
        // hand.
        mine.add("ann in the group");
        click(status, R.id.linear_post);
        idleUntil(status::isFinishing);
        // start() put the status screen at index 0, so the group screen is now at index 1.
        // Resuming it runs whatever it does on resume before the list is checked.
        started.get(1).resume();
        showsFeed(info, "ann in the group", "group chat", "group news");

        // the group's hot topics: its liked post, not the others
        click(info, R.id.iv_header_hot_topics);
        // The group's hot topics hold only its liked post; the unliked group post and the outside
        // post are left out.
        idleUntil(() -> topics(info).equals(Arrays.asList("group news")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void groupPhotosAndVideosComeFromItsPostsAndOpenEnlarged() throws Exception {
        signIn("Bob Stone");
        String group = Support.joinNewGroup();
        Post photos = post(group, "two photos", "public", "", 0, 0);
        for (int i = 0; i < 2; i++) {
            // The last byte differs on each pass, so the two uploads are distinct images on the
            // same post.
            ok(api().postImage(text(photos.getId()), text("1"), RequestBody.create(MediaType.parse("image/*"), new byte[]{1, 2, (byte) i})));
        }
        Post video = post(group, "a video", "public", "", 0, 0);
        ok(api().postVideo(text(video.getId()), text("2"), RequestBody.create(MediaType.parse("video/*"), new byte[]{4, 5})));
        signIn("Ann Lee");
        GroupInfoActivity info = openGroup(group);
        groupMenu(info, 1);
        RecyclerView tiles = list(info, R.id.common_rv);
        // The grid shows one tile per image, not one per post: two images on one post give two
        // tiles.
        idleUntil(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() == 2);
        layOut(tiles, 1080, 5000);
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent enlarge = nextStarted(info);
        assertEquals(GroupPhotoVideoEnlargeActivity.class.getName(), enlarge.getComponent().getClassName());
        // Tapping the second tile opens the enlarge screen at that position, with tab type 1
        // matching the menu position picked.
        assertEquals(1, enlarge.getIntExtra("position", -1));
        assertEquals(1, enlarge.getIntExtra("tab_host_frag_type", -1));

        // Back is pressed on the group screen before the menu is opened again for the videos list.
        info.onBackPressed();
        groupMenu(info, 2);
        RecyclerView videos = list(info, R.id.common_rv);
        idleUntil(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 1);
        layOut(videos, 1080, 5000);
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        enlarge = nextStarted(info);
        assertEquals(2, enlarge.getIntExtra("tab_host_frag_type", -1));
        // The serialized media list in the intent carries the same path as the group feed's stored
        // video.
        assertEquals(find(feedOf(group), video.getId()).getMedia().get(0).getPath(),
                ((List<GroupMedia>) enlarge.getSerializableExtra("list")).get(0).getMedia().getPath());
    }

    @Test
    public void aFurtherPageOfGroupPhotosKeepsTheGridWhereItWasScrolled() throws Exception {
        signIn("Bob Stone");
        String group = Support.joinNewGroup();
        Post photos = post(group, "many photos", "public", "", 0, 0);
        // Twenty-one images are attached, one more than the first page of 20 that the wait below
        // expects.
        for (int i = 0; i < 21; i++) {
            ok(api().postImage(text(photos.getId()), text("1"), RequestBody.create(MediaType.parse("image/*"), new byte[]{1, 2, (byte) i})));
        }
        signIn("Ann Lee");
        GroupInfoActivity info = openGroup(group);
        groupMenu(info, 1);
        RecyclerView tiles = list(info, R.id.common_rv);
        idleUntil(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() == 20);
        // Scrolling to the last tile of the first page asks for the next page.
        tiles.scrollToPosition(19);
        // Waits both for the 21st tile and for the layout that follows the insertion, so the first
        // visible position is read after the grid has settled.
        idleUntil(() -> tiles.getAdapter().getItemCount() == 21 && !tiles.isLayoutRequested());
        // A first visible position above 0 means the grid kept its scrolled place instead of
        // jumping back to the top.
        assertTrue(((GridLayoutManager) tiles.getLayoutManager()).findFirstVisibleItemPosition() > 0);
    }

    /** Picks an item of the group screen's "more" menu. */
    private static void groupMenu(GroupInfoActivity info, int position) {
        click(info, R.id.iv_header_right);
        ListView items = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        items.performItemClick(null, position, position);
        // Runs the main-looper work that the item click posted, so the chosen list is in place
        // when the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
