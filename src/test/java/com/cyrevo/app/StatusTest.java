/*
 * Exercises the status screen (SubActivity) under Robolectric. Tests sign in and open the screen
 * as the feed row or the post menu's Edit would. Helpers then fill the form by tapping rows and
 * answering pickers and dialogs, and the test submits. The result is read back through the same
 * ApiClient the app uses. statusScreen caches the feed's intent and joined group in static fields
 * that setUp clears, so each test joins and opens Home once. submit steps the main looper until
 * the screen finishes and then destroys it; because uploads can continue after that, server checks
 * wait with idleUntil.
 */
package com.cyrevo.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.cyrevo.app.activity.HomeActivity;
import com.cyrevo.app.activity.SubActivity;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.apiclient.IApiRequest;
import com.cyrevo.app.enums.EScreenType;
import com.cyrevo.app.model.apimodel.output.Post;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.model.apimodel.output.PostResponse;
import com.cyrevo.app.model.apimodel.output.PromoListResponse;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.cyrevo.app.Support.SERVER;
import static com.cyrevo.app.Support.click;
import static com.cyrevo.app.Support.idleUntil;
import static com.cyrevo.app.Support.nextStarted;
import static com.cyrevo.app.Support.signIn;
import static com.cyrevo.app.Support.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: create and edit posts and ads on the status screen, place search, YouTube links and moods. */
@RunWith(RobolectricTestRunner.class)
public class StatusTest {

    @Before
    public void setUp() throws Exception {
        Support.reset();
        // Without this, a test would reuse the feed intent and the joined group left by an earlier
        // test.
        fromFeed = null;
    }

    /**
     * Controller of the status screen built most recently; submit pauses, stops and destroys it,
     * so it must belong to the screen being submitted.
     */
    private static ActivityController<SubActivity> screen;
    /**
     * The intent the feed's status row started; null means Home has not been opened yet in this
     * test.
     */
    private static Intent fromFeed;
    /** The group that the user joined to reach Home. */
    private static String joined;

    /** The status screen as the feed's "What's on your mind" row opens it (Home once a test, then its intent again). */
    private static SubActivity statusScreen() throws Exception {
        if (fromFeed == null) {
            // The group is joined before Home is built, and its id is kept so that tests can find
            // posts in that group's feed.
            joined = Support.joinNewGroup();
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            click(home, R.id.ll_status);
            // Keeps the intent the tap started, so later calls reopen the screen without going
            // through Home again.
            fromFeed = nextStarted(home);
        }
        // Each call builds a new screen from the same intent, so a test can post twice, as the
        // camera and video test does.
        screen = Robolectric.buildActivity(SubActivity.class, fromFeed).setup();
        return screen.get();
    }

    /** The status screen with a post to edit, as the post menu's Edit opens it (AppUtils.displayPopupWindow). */
    private static SubActivity editScreen(Post post) throws Exception {
        // Joins a new group on each call, but the id is not kept; edit tests that check the group
        // join their own group instead.
        Support.joinNewGroup();
        Bundle args = new Bundle();
        // The screen type is passed as an enum ordinal, so reordering the EScreenType constants
        // changes the int that is sent.
        args.putInt(SubActivity.FRAGMENT_VAL, EScreenType.STATUS_SCREEN.ordinal());
        // The post passed under "post" opens the screen in edit mode, shown by its edit header in
        // the tests.
        args.putParcelable("post", post);
        screen = Robolectric.buildActivity(SubActivity.class, new Intent().putExtras(args)).setup();
        return screen.get();
    }

    /**
     * Taps a button that posts and, the moment the screen finishes, ends it as Android does, before the
     * uploads that go on answer (one task at a time: a finished screen is laid out no more).
     */
    private static void submit(SubActivity status, int button) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs the work already queued before the click, so the click acts on a laid-out form.
        looper.idle();
        status.findViewById(button).performClick();
        // Ten-second limit for the screen to finish.
        long end = System.currentTimeMillis() + 10000;
        // Runs one task at a time and checks isFinishing after each one, so the screen is ended at
        // the task that finished it, before later tasks from ongoing uploads touch it.
        while (!status.isFinishing()) {
            // When the queue is empty, background threads may still post work, so the loop sleeps
            // 10 ms and retries; after ten seconds it fails.
            if (looper.isIdle()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }
        // Ends the screen as Android would after finish(), using the controller that statusScreen
        // or editScreen stored.
        screen.pause().stop().destroy();
    }

    private static BaseResponse<PostResponse> detail(String postId) {
        try {
            // A synchronous call; the IOException is rethrown unchecked so that this can be used
            // inside the wait conditions below without a try.
            return ApiClient.getRequest().getPostDetailAPI(postId).execute().body();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static RequestBody text(String value) {
        // A plain-text multipart part, used here for postImage's post id and its "1" field.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /** The post with this text, as the home feed (or a group's feed) lists it for the signed-in user. */
    private static Post listed(String groupId, String message) {
        try {
            // Reads at most 50 posts from the group's feed, where "" is the home feed, and returns
            // the first whose message matches; a post with a null message would throw here.
            for (Post post : ApiClient.getRequest().getPost(groupId, "50", null, null, 0).execute().body().getData().getPost()) {
                if (post.getMessage().equals(message)) {
                    return post;
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Fails the test when none of the listed posts has this text.
        throw new AssertionError("not listed: " + message);
    }

    /** Answers the camera or editor that the screen started by writing the file it was asked for. */
    private static void answerWithFile(SubActivity status, byte... bytes) throws IOException {
        // The screen must have started the camera or editor with a target URI in EXTRA_OUTPUT.
        Intent intent = shadowOf(status).getNextStartedActivity();
        try (OutputStream out = status.getContentResolver().openOutputStream(intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(bytes);
        }
        // Like a camera given an output URI, it returns no data, so the screen has to read the
        // file it named.
        shadowOf(status).receiveResult(intent, Activity.RESULT_OK, null);
    }

    private static byte[] download(String url) throws IOException {
        // Fetches stored media by its URL, so a test can compare the bytes with the ones it
        // uploaded.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    /** Picks files in the gallery that the photo row opens, as Android hands them back. */
    private static void pickPhotos(SubActivity status, File... files) throws Exception {
        click(status, R.id.rl_photo);
        // The photo row opens a chooser dialog; tapping gallery starts the picker that is answered
        // below.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        // Multiple picks come back as ClipData with an empty label; files must not be empty,
        // because files[0] is read first.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        // The result carries only the clip and no data URI, the form a multi-select gallery
        // returns.
        shadowOf(status).receiveResult(shadowOf(status).getNextStartedActivity(), Activity.RESULT_OK, result);
    }

    /** Picks a video in the gallery that the video row opens, and waits for its thumbnail. */
    private static void pickVideo(SubActivity status) throws Exception {
        click(status, R.id.rl_video);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        // A single video comes back as the intent's data URI rather than as a clip.
        shadowOf(status).receiveResult(shadowOf(status).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file("clip.mp4", (byte) 9))));
        // The thumbnail row becomes visible only once the screen has handled the video.
        idleUntil(() -> status.findViewById(R.id.rl_video_thumb).getVisibility() == View.VISIBLE);
    }

    private static File file(String name, byte... bytes) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Writes to the app's cache directory; Files.write truncates, so reusing a name replaces
        // the earlier content.
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** Picks the one place the search finds in the place picker, which closes back to the form. */
    private static void pickPlace(SubActivity status, String search) throws InterruptedException {
        click(status, R.id.rl_location);
        // The search must match exactly one place; otherwise the count wait below never ends.
        type(status, R.id.edt_search, search);
        ListView places = (ListView) status.findViewById(R.id.lv_location);
        idleUntil(() -> places.getAdapter().getCount() == 1);
        places.performItemClick(null, 0, 0);
        // The picker replaces the form, so once the description field can be found again the form
        // is back.
        idleUntil(() -> status.findViewById(R.id.et_status_desc) != null);
    }

    /** Picks the one joined group in the drawer, and marks the post local with the second radius. */
    private static void pickGroupAndLocalRadius(SubActivity status) throws InterruptedException {
        // the drawer lists the joined groups once their request has answered
        Thread.sleep(500);
        click(status, R.id.rl_group);
        RecyclerView groups = (RecyclerView) status.findViewById(R.id.rv_hot_topics);
        // Exactly one item is expected, the group that statusScreen or editScreen joined.
        idleUntil(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 1);
        groups.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Runs the work the group click queued before the local-post options are set.
        shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) status.findViewById(R.id.cb_local_post)).setChecked(true);
        ((SeekBar) status.findViewById(R.id.sb_local)).setProgress(1);
    }

    /**
     * The cast assumes the latest dialog is a MaterialDialog with a positive button, as the remove
     * and filter confirmations are.
     */
    private static void pressYes() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    private static void dialogEntry(String text) {
        // The image URL and YouTube rows open the same dialog layout, with a text field and a done
        // button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_video_link)).setText(text);
        dialog.findViewById(R.id.tv_done).performClick();
    }

    @Test
    public void postCarriesPhotosUrlPlaceMoodPrivacyGroupAndRadius() throws Exception {
        // Two places are added so that the search "pune" has to narrow the list to exactly one.
        SERVER.addPlace("Pune Station", 18.52, 73.87);
        SERVER.addPlace("Mumbai Central", 18.97, 72.82);
        signIn("Ann Lee");
        List<Intent> broadcasts = new ArrayList<>();
        // Counts "feed_update" local broadcasts; exactly one is expected after the post is saved,
        // before the feed is read.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("feed_update"));
        SubActivity status = statusScreen();
        type(status, R.id.et_status_desc, "Trip photos");
        pickPhotos(status, file("a.jpg", (byte) 1), file("b.jpg", (byte) 2));
        ViewPager pager = (ViewPager) status.findViewById(R.id.vp_images);
        // Both picked files must show as pages before the test goes on.
        idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);

        click(status, R.id.rl_image_url);
        dialogEntry("https://example.com/cover.jpg");
        click(status, R.id.rl_location);
        type(status, R.id.edt_search, "pune");
        ListView places = (ListView) status.findViewById(R.id.lv_location);
        idleUntil(() -> places.getAdapter().getCount() == 1);
        places.performItemClick(null, 0, 0);
        // The location label can be found again only once the picker has closed back to the form.
        idleUntil(() -> status.findViewById(R.id.tv_location) != null);
        assertEquals("Pune Station", ((TextView) status.findViewById(R.id.tv_location)).getText().toString());
        click(status, R.id.rl_activity);
        RecyclerView moods = (RecyclerView) status.findViewById(R.id.rv_detail);
        // The mood list shows one row per entry of activity_items_string; row 0 shows as "Happy"
        // and is stored as "happy".
        assertEquals(status.getResources().getStringArray(R.array.activity_items_string).length, moods.getAdapter().getItemCount());
        moods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_activity_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Happy", ((TextView) status.findViewById(R.id.tv_activity)).getText().toString());
        click(status, R.id.rl_privacy);
        // Choosing friends in the privacy dialog is stored as the "friends" access level.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_friends).performClick();
        pickGroupAndLocalRadius(status);

        submit(status, R.id.linear_post);
        idleUntil(() -> broadcasts.size() == 1);
        Post post = listed(joined, "Trip photos");
        assertEquals("Trip photos", post.getMessage());
        // The two gallery photos become two media items; the image URL is stored separately in
        // image_url.
        assertEquals(2, post.getMedia().size());
        assertEquals("https://example.com/cover.jpg", post.getImage_url());
        assertEquals("Pune Station", post.getPlace().getDesc());
        // The place is stored with its coordinates, checked here through its JSON.
        assertTrue(post.getPlace().toJson().contains("\"lat\":18.52"));
        assertEquals("happy", post.getEmoji());
        assertEquals("friends", post.getAccessLevel());
        assertEquals(joined, post.getGroupId().get_id());
        // setProgress(1) picks index 1 of mile_int_array, and that value is the radius stored.
        assertEquals(Integer.valueOf(status.getResources().getIntArray(R.array.mile_int_array)[1]), post.getRadius());
        assertTrue(post.getLocalPost());
    }

    @Test
    public void postCarriesAnEditedCameraPhotoOrAVideo() throws Exception {
        signIn("Ann Lee");
        SubActivity status = statusScreen();
        type(status, R.id.et_status_desc, "Sunset");
        click(status, R.id.rl_photo);
        // Takes the camera path in the photo chooser instead of the gallery path.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        answerWithFile(status, (byte) 1);
        ViewPager pager = (ViewPager) status.findViewById(R.id.vp_images);
        idleUntil(() -> pager.getChildCount() == 1);
        // Applying a filter asks for confirmation and then starts an editor, which answers with
        // the bytes 7, 7.
        click(status, R.id.iv_apply_filter);
        pressYes();
        answerWithFile(status, (byte) 7, (byte) 7);
        submit(status, R.id.linear_post);
        idleUntil(() -> listed("", "Sunset").getMedia().size() == 1);
        // The stored media holds the edited bytes, not the original camera byte.
        assertArrayEquals(new byte[]{7, 7}, download(listed("", "Sunset").getMedia().get(0).getPath()));

        SubActivity video = statusScreen();
        type(video, R.id.et_status_desc, "My clip");
        pickVideo(video);
        submit(video, R.id.linear_post);
        idleUntil(() -> listed("", "My clip").getMedia().size() == 1);
        // Type 2 marks video media, while the photo posts elsewhere store type 1.
        assertEquals(2, listed("", "My clip").getMedia().get(0).getType());
    }

    @Test
    public void youtubeLinkShowsFromOembedAndCrossesClearTheirParts() throws Exception {
        SERVER.addVideo("https://youtu.be/abc", "Cats", "https://www.youtube.com/@cats", "https://img.example/cats.jpg");
        SERVER.addPlace("Goa Beach", 15.5, 73.8);
        signIn("Ann Lee");
        SubActivity status = statusScreen();
        type(status, R.id.et_status_desc, "Watch this");
        click(status, R.id.rl_youtube);
        // This link is not registered on the server, so the row shows the raw link and the photo
        // row stays visible.
        dialogEntry("https://youtu.be/unknown");
        TextView link = (TextView) status.findViewById(R.id.tv_youtube);
        assertEquals("https://youtu.be/unknown", link.getText().toString());
        assertEquals(View.VISIBLE, status.findViewById(R.id.rl_photo).getVisibility());
        click(status, R.id.iv_youtube_cross);
        // The cross resets the row to its default label.
        assertEquals(status.getString(R.string.youtube), link.getText().toString());
        click(status, R.id.rl_youtube);
        dialogEntry("https://youtu.be/abc");
        // A registered link hides the photo row once the screen has handled it.
        idleUntil(() -> status.findViewById(R.id.rl_photo).getVisibility() == View.GONE);

        click(status, R.id.rl_location);
        type(status, R.id.edt_search, "goa");
        ListView places = (ListView) status.findViewById(R.id.lv_location);
        idleUntil(() -> places.getAdapter().getCount() == 1);
        places.performItemClick(null, 0, 0);
        idleUntil(() -> status.findViewById(R.id.iv_location_cross) != null);
        assertEquals(View.VISIBLE, status.findViewById(R.id.iv_location_cross).getVisibility());
        // Clears the picked place; the mood row is then picked and cleared the same way.
        click(status, R.id.iv_location_cross);
        click(status, R.id.rl_activity);
        ((RecyclerView) status.findViewById(R.id.rv_detail)).findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.rl_activity_item).performClick();
        click(status, R.id.iv_activity_cross);
        // After the cross, the location row is back to its default label.
        assertEquals(status.getString(R.string.location), ((TextView) status.findViewById(R.id.tv_location)).getText().toString());

        submit(status, R.id.linear_post);
        Post post = listed("", "Watch this");
        // A post with a link is type 3, with the title and thumbnail that were registered for the
        // link.
        assertEquals(3, post.getType());
        assertEquals("Cats", post.getYlink().getTitle());
        assertEquals("https://img.example/cats.jpg", post.getYlink().getThumbUrl());
        // The place and mood that were cleared are not posted: there is no place and the emoji is
        // empty.
        assertNull(post.getPlace());
        assertEquals("", post.getEmoji());
    }

    @Test
    public void editKeepsThePostAppliesTextAndSwapsAPhoto() throws Exception {
        signIn("Ann Lee");
        IApiRequest request = ApiClient.getRequest();
        // Creates a text post with one photo through the API, so the edit screen starts from
        // stored media.
        String id = request.postText("", "Old text", "", "public", "", false, 0, 0, "", "", 0)
                .execute().body().getData().getPost().getId();
        request.postImage(text(id), text("1"), RequestBody.create(MediaType.parse("image/*"), new byte[]{1})).execute();
        Post post = detail(id).getData().getPost();
        // Kept so the test can prove later that the media was replaced rather than kept.
        String oldMedia = post.getMedia().get(0).getId();

        SubActivity status = editScreen(post);
        assertEquals("Old text", ((TextView) status.findViewById(R.id.et_status_desc)).getText().toString());
        type(status, R.id.et_status_desc, "New text");
        ViewPager pager = (ViewPager) status.findViewById(R.id.vp_images);
        idleUntil(() -> pager.getChildCount() == 1);
        // Removing the existing photo needs confirmation before the new one is picked.
        click(status, R.id.iv_remove);
        pressYes();
        pickPhotos(status, file("new.jpg", (byte) 5));
        // Waits for the pager to show only the new photo before submitting.
        idleUntil(() -> pager.getAdapter().getCount() == 1 && pager.getChildCount() == 1);
        submit(status, R.id.linear_post);
        // The edit is applied after the screen closes, so the test polls until the text, the
        // single media item and its new id all show.
        idleUntil(() -> detail(id).getData().getPost().getMessage().equals("New text")
                && detail(id).getData().getPost().getMedia().size() == 1
                && !detail(id).getData().getPost().getMedia().get(0).getId().equals(oldMedia));
        assertArrayEquals(new byte[]{5}, download(detail(id).getData().getPost().getMedia().get(0).getPath()));
    }

    @Test
    public void editKeepsAYoutubeLink() throws Exception {
        signIn("Ann Lee");
        // Creates a type 3 post with link JSON, so the edit starts with a link it has to carry
        // through.
        String id = ApiClient.getRequest().postText("", "Clip", "", "public", "", false, 0, 3,
                "{\"link\":\"https://youtu.be/x\",\"title\":\"Dogs\"}", "", 0).execute().body().getData().getPost().getId();
        SubActivity status = editScreen(detail(id).getData().getPost());
        type(status, R.id.et_status_desc, "Clip, edited");
        submit(status, R.id.linear_post);
        idleUntil(() -> detail(id).getData().getPost().getMessage().equals("Clip, edited"));
        // Editing only the text keeps the post type and the link's title.
        assertEquals(3, detail(id).getData().getPost().getType());
        assertEquals("Dogs", detail(id).getData().getPost().getYlink().getTitle());
    }

    @Test
    public void adUsesABoughtPlanPostAndTheAdButtonCountsIt() throws Exception {
        signIn("Ann Lee");
        // Buys a plan of one ad post, so exactly one ad can be created.
        Support.buyAdPlan("1 Post Plan");
        SubActivity status = statusScreen();
        type(status, R.id.et_status_desc, "Bike for sale");
        submit(status, R.id.linear_ad);
        PromoListResponse ads = ApiClient.getRequest().getPromoListAPI("0", 0, "10", 0).execute().body().getData();
        assertEquals("Bike for sale", ads.getAds().get(0).getMessage());
        // An ad is stored with postFor 1, and the purchase then has 0 remaining.
        assertEquals(1, ads.getAds().get(0).getPostFor());
        assertEquals(0, ads.getRemainingPlan());

        status = statusScreen();
        // A new screen shows the plan count on the ad button, with none left here.
        assertEquals("Create Ad\n0/1 plans left", ((TextView) status.findViewById(R.id.tv_ads_status)).getText().toString());
        type(status, R.id.et_status_desc, "Second bike");
        click(status, R.id.linear_ad);
        // With no plans left, the ad button refuses with a toast.
        idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("You have no ad posts left"));
    }

    @Test
    public void storedPostWithItsMediaShowsInDetailAndOnlyItsAuthorEditsIt() throws Exception {
        signIn("Ann Lee");
        IApiRequest request = ApiClient.getRequest();
        // "only me" is stored as "onlyme", as checked below.
        Post created = request.postText("", "Hello", "{\"desc\":\"Pune\",\"lat\":18.5,\"lng\":73.8}", "only me", "happy",
                false, 5, 0, "", "", 0).execute().body().getData().getPost();
        // Attaches one image through postImage, whose parts are the post id and the "1" field.
        assertTrue(request.postImage(text(created.getId()), text("1"),
                RequestBody.create(MediaType.parse("image/*"), new byte[]{1, 2, 3})).execute().body().isStatus());

        Post post = detail(created.getId()).getData().getPost();
        assertEquals("Hello", post.getMessage());
        assertEquals("Ann Lee", post.getCreatedBy().getName());
        assertEquals("Pune", post.getPlace().getDesc());
        assertEquals("onlyme", post.getAccessLevel());
        assertEquals(Integer.valueOf(5), post.getRadius());
        assertTrue(post.getLocalPost());
        assertEquals(1, post.getMedia().size());
        assertEquals(1, post.getMedia().get(0).getType());
        // A plain post is stored with postFor 0, while an ad is stored with 1.
        assertEquals(0, post.getPostFor());

        // A second user now calls through the same request object.
        signIn("Bob Stone");
        // The post is set to only its author, so the second user cannot read it.
        assertEquals("This post is not available.", detail(created.getId()).getError().getMsg());
        BaseResponse<PostResponse> edit = request.editPostApi(created.getId(), "Mine now", "", "", "public", "", 0, "", 0, "", "")
                .execute().body();
        // The second user's edit is refused, with the reason given in the error message.
        assertFalse(edit.isStatus());
        assertEquals("You can only edit your own posts.", edit.getError().getMsg());
    }

    @Test
    public void emptyTextShowsTheMessageAndAnAdWithoutPlansIsRefused() throws Exception {
        signIn("Ann Lee");
        SubActivity status = statusScreen();
        // With empty text, the post button only shows a toast.
        click(status, R.id.linear_post);
        assertEquals("Please enter some text to create a post", ShadowToast.getTextOfLatestToast());

        type(status, R.id.et_status_desc, "Buy my bike");
        click(status, R.id.linear_ad);
        idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("You have no ad posts left"));
        // A refused ad leaves the screen open.
        assertFalse(status.isFinishing());
    }

    @Test
    public void backFromThePlacePickerThePostKeepsItsGroupAndLocalRadius() throws Exception {
        SERVER.addPlace("Nashik Road", 19.95, 73.84);
        signIn("Ann Lee");
        SubActivity status = statusScreen();
        type(status, R.id.et_status_desc, "Meet up");
        // Group and radius are set before the place picker, to prove they survive leaving the form
        // and coming back.
        pickGroupAndLocalRadius(status);
        pickPlace(status, "nashik");
        // Back from the picker, the header shows the status title again.
        assertEquals(status.getString(R.string.status), ((TextView) status.findViewById(R.id.tv_header_center)).getText().toString());
        submit(status, R.id.linear_post);
        Post post = listed(joined, "Meet up");
        assertEquals(joined, post.getGroupId().get_id());
        assertTrue(post.getLocalPost());
        assertEquals(Integer.valueOf(status.getResources().getIntArray(R.array.mile_int_array)[1]), post.getRadius());
    }

    @Test
    public void editBackFromThePlacePickerKeepsTheTextGroupAndPhotos() throws Exception {
        SERVER.addPlace("Kochi Fort", 9.96, 76.24);
        signIn("Ann Lee");
        String group = Support.joinNewGroup();
        IApiRequest request = ApiClient.getRequest();
        String id = request.postText(group, "Old text", "", "public", "", true, 0, 0, "", "", 0)
                .execute().body().getData().getPost().getId();
        request.postImage(text(id), text("1"), RequestBody.create(MediaType.parse("image/*"), new byte[]{1})).execute();
        SubActivity status = editScreen(detail(id).getData().getPost());
        type(status, R.id.et_status_desc, "New text");
        pickPlace(status, "kochi");
        // In edit mode, the header after the picker is still the edit title, and the stored photo
        // is still listed.
        assertEquals(status.getString(R.string.edit_status), ((TextView) status.findViewById(R.id.tv_header_center)).getText().toString());
        assertEquals(1, ((ViewPager) status.findViewById(R.id.vp_images)).getAdapter().getCount());
        submit(status, R.id.linear_post);
        idleUntil(() -> detail(id).getData().getPost().getMessage().equals("New text"));
        Post post = detail(id).getData().getPost();
        assertEquals(group, post.getGroupId().get_id());
        assertEquals("Kochi Fort", post.getPlace().getDesc());
        assertEquals(1, post.getMedia().size());
    }

    @Test
    public void editOfAPostWithoutMediaOrPrivacyRemovesANewVideoAndSavesItPublic() throws Exception {
        signIn("Ann Lee");
        String id = ApiClient.getRequest().postText("", "Plain", "", "friends", "", false, 0, 0, "", "", 0)
                .execute().body().getData().getPost().getId();
        Post post = detail(id).getData().getPost();
        // a post whose access level the server left out
        post.setAccessLevel(null);
        SubActivity status = editScreen(post);
        pickVideo(status);
        // Removing a newly picked video hides its thumbnail, so no media is sent.
        click(status, R.id.iv_video_remove);
        assertEquals(View.GONE, status.findViewById(R.id.rl_video_thumb).getVisibility());
        type(status, R.id.et_status_desc, "Plain, edited");
        submit(status, R.id.linear_post);
        idleUntil(() -> detail(id).getData().getPost().getMessage().equals("Plain, edited"));
        // With no access level given, the edit saves the post as public.
        assertEquals("public", detail(id).getData().getPost().getAccessLevel());
        assertEquals(0, detail(id).getData().getPost().getMedia().size());
    }

    @Test
    public void aYoutubeLinkEnteredEmptyAgainIsNotPosted() throws Exception {
        SERVER.addVideo("https://youtu.be/abc", "Cats", "https://www.youtube.com/@cats", "https://img.example/cats.jpg");
        signIn("Ann Lee");
        SubActivity status = statusScreen();
        type(status, R.id.et_status_desc, "No video");
        click(status, R.id.rl_youtube);
        dialogEntry("https://youtu.be/abc");
        idleUntil(() -> status.findViewById(R.id.rl_photo).getVisibility() == View.GONE);
        click(status, R.id.rl_youtube);
        // An empty entry replaces the earlier link.
        dialogEntry("");
        submit(status, R.id.linear_post);
        Post post = listed("", "No video");
        // The post is saved as a plain type 0 post with no link.
        assertEquals(0, post.getType());
        assertNull(post.getYlink());
    }
}
