package com.cyrevo.app;

import android.content.Intent;

import com.cyrevo.app.activity.HomeActivity;
import com.cyrevo.app.activity.SubActivity;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.apiclient.IApiRequest;
import com.cyrevo.app.model.apimodel.output.Post;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.model.apimodel.output.PostResponse;
import com.cyrevo.app.utils.PreferenceKeeper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.cyrevo.app.Support.click;
import static com.cyrevo.app.Support.idleUntil;
import static com.cyrevo.app.Support.nextStarted;
import static com.cyrevo.app.Support.signIn;
import static com.cyrevo.app.Support.type;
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
    }

    /** The status screen as the feed's "What's on your mind" row opens it. */
    private static SubActivity statusScreen() throws Exception {
        PreferenceKeeper.getInstance().setIsGroupAccess(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.ll_status);
        Intent intent = nextStarted(home);
        return Robolectric.buildActivity(SubActivity.class, intent).setup().get();
    }

    private static BaseResponse<PostResponse> detail(String postId) throws IOException {
        return ApiClient.getRequest().getPostDetailAPI(postId).execute().body();
    }

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Test
    public void storedPostWithItsMediaShowsInDetailAndOnlyItsAuthorEditsIt() throws Exception {
        signIn("Ann Lee");
        IApiRequest request = ApiClient.getRequest();
        Post created = request.postText("", "Hello", "{\"desc\":\"Pune\",\"lat\":18.5,\"lng\":73.8}", "only me", "happy",
                false, 5, 0, "", "", 0).execute().body().getData().getPost();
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
        assertEquals(0, post.getPostFor());

        signIn("Bob Stone");
        assertEquals("This post is not available.", detail(created.getId()).getError().getMsg());
        BaseResponse<PostResponse> edit = request.editPostApi(created.getId(), "Mine now", "", "", "public", "", 0, "", 0, "", "")
                .execute().body();
        assertFalse(edit.isStatus());
        assertEquals("You can only edit your own posts.", edit.getError().getMsg());
    }

    @Test
    public void emptyTextShowsTheMessageAndAnAdWithoutPlansIsRefused() throws Exception {
        signIn("Ann Lee");
        SubActivity status = statusScreen();
        click(status, R.id.linear_post);
        assertEquals("Please enter some text to create a post", ShadowToast.getTextOfLatestToast());

        type(status, R.id.et_status_desc, "Buy my bike");
        click(status, R.id.linear_ad);
        idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("You have no ad posts left"));
        assertFalse(status.isFinishing());
    }
}
