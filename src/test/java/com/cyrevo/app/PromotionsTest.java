/*
 * Robolectric tests that drive the promotion screens against the API client. Ads are posted
 * through ApiClient, other users react to them, then the test returns to the owner with actAs and
 * opens the screens from Home's header menu. Intents that screens start are taken with nextStarted
 * and launched by hand with start(). The helpers keep no fields of their own. State carries
 * between tests through Support, the static PromoListActivity.filter and InAppBilling's paid flag,
 * which setUp and the @After method put back to a known value. Lists are laid out 4000 pixels
 * tall, because row lookups read only attached children.
 */
package com.cyrevo.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.vending.billing.InAppBilling;
import com.cyrevo.app.activity.HomeActivity;
import com.cyrevo.app.activity.PromoListActivity;
import com.cyrevo.app.activity.PromoPlansActivity;
import com.cyrevo.app.activity.PromoPostActivity;
import com.cyrevo.app.activity.PromoViewActivity;
import com.cyrevo.app.activity.SubActivity;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.apiclient.IApiRequest;
import com.cyrevo.app.enums.EScreenType;
import com.cyrevo.app.model.apimodel.output.Post;
import com.cyrevo.app.model.apimodel.output.PromoListResponse;
import com.cyrevo.app.model.apimodel.output.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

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

/** The promotions jobs (my ads, their viewers, likers, clickers and comments, ending and reposting, ad plans). */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {

    @Before
    public void setUp() throws Exception {
        // Support.reset() runs before the filter is set, so every test starts from filter "0".
        // That value is static and survives between tests; myPromotionsAreCountedPagedAndFiltered
        // leaves it at "2".
        Support.reset();
        PromoListActivity.filter = "0";
    }

    @After
    public void unpaid() {
        // adPlanIsBoughtOnlyWhenPaid turns paid on. Without this reset, a later test would buy
        // with billing already paid.
        InAppBilling.setPaidForTest(false);
    }

    /** Opens a screen from Home's header menu and returns the intent it starts. */
    private static Intent fromHomeMenu(int item) throws Exception {
        Support.joinNewGroup();
        HomeActivity home = start(HomeActivity.class, new Intent());
        click(home, R.id.iv_header_left);
        // The latest popup is the one the header click just opened.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the item found by id, instead of tapping a menu
        // row.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        // Robolectric records the intent but does not launch it, so callers pass it to start().
        return nextStarted(home);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible before
        // it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The row of a list whose text view holds this text. */
    private static View row(RecyclerView list, int textId, String text) {
        // Only attached children are searched, so the list must be laid out tall enough for the
        // row to exist. With duplicate texts, the first child wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(textId)).getText().toString())) {
                return row;
            }
        }
        // Failing here names the missing text, so the test fails with that text rather than with a
        // null view.
        throw new AssertionError("no row " + text);
    }

    /** Support.toast(), then forgets that toast, so that the next call waits for a new one. */
    private static String toast() throws InterruptedException {
        String text = Support.toast();
        // Without the reset, the next call could return this same toast again.
        ShadowToast.reset();
        return text;
    }

    private static User stored(User user) throws Exception {
        // Reads the user back from the server, so plan counts come from what was stored rather
        // than from the signed-in object.
        return ApiClient.getRequest().getProfileData(user.getId()).execute().body().getData().getUser();
    }

    private static RecyclerView planList(PromoPlansActivity plans) {
        // The fragment's root view is itself the RecyclerView; any other root makes this cast
        // fail.
        return (RecyclerView) plans.getSupportFragmentManager().findFragmentById(R.id.container_promo_plans).getView();
    }

    /** Buys the 20 ads plan on the plans screen; unpaid unless the test has paid. */
    private static void buy(PromoPlansActivity plans) {
        // The plan name must match the row text exactly. If no row has it, row() throws.
        row(planList(plans), R.id.tv_plan_name, "20 Posts Plan").findViewById(R.id.btn_plan_purchage).performClick();
    }

    /** Signs in a new advertiser who has paid for a 20 ads plan on the plans screen. */
    private static User advertiser() throws Exception {
        User user = signIn("Ann Ads");
        Support.buyAdPlan("20 Posts Plan");
        // Discards the purchase toast, so the test's first toast() call sees only its own toast.
        toast();
        return user;
    }

    private static String postAd(String text) throws Exception {
        // An empty place posts the ad with no location.
        return postAd(text, "");
    }

    private static String postAd(String text, String place) throws Exception {
        // The final argument 1 posts an ad. The same call with 0, used for "Not an ad" in the
        // paging test, posts an ordinary post that the promotions list leaves out.
        return ApiClient.getRequest().postText("", text, place, "public", "", false, 0, 0, "", "", 1)
                .execute().body().getData().getPost().getId();
    }

    /** Another user sees the ad in the feed (a view), likes it and comments on it. */
    private static void viewLikeAndComment(String adId, String name) throws Exception {
        signIn(name);
        IApiRequest request = ApiClient.getRequest();
        // viewAdsPostAPI takes a JSON array string of ids, here holding the one ad id.
        assertTrue(request.viewAdsPostAPI("[\"" + adId + "\"]").execute().body().isStatus());
        assertTrue(request.addLike(adId, true).execute().body().isStatus());
        assertTrue(request.addComment(adId, "Nice ad, " + name).execute().body().isStatus());
    }

    private static PromoListActivity myPromotions() throws Exception {
        PromoListActivity promotions = start(PromoListActivity.class, fromHomeMenu(R.id.menu_promotions));
        // Waits for the header progress bar to hide, so the first page is loaded before rows are
        // read.
        idleUntil(() -> !promotions.findViewById(R.id.pb_header).isShown());
        return promotions;
    }

    private static RecyclerView promoList(Activity promotions) {
        return promoList(promotions, (RecyclerView) promotions.findViewById(R.id.rv_promotions));
    }

    /** Lays the list out on a tall screen, so that all its rows are children. */
    private static RecyclerView promoList(Activity activity, RecyclerView list) {
        // 480 wide by 4000 tall gives each adapter item an attached child. row() and texts()
        // cannot see items that were never laid out.
        return layOut(list, 480, 4000);
    }

    private static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every child must contain textId; a child without it gives a null view and the cast
            // call throws.
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    @Test
    public void myPromotionsAreCountedPagedAndFiltered() throws Exception {
        // The owner is kept so actAs can return to it after Bob Viewer has reacted.
        User owner = advertiser();
        // 11 ads, plus the ended ad and the liked ad, make 13 ads. The post with final argument 0
        // is not counted.
        for (int i = 1; i <= 11; i++) {
            postAd("Ad " + i);
        }
        String ended = postAd("Ended ad");
        assertTrue(ApiClient.getRequest().postExpireAPI(ended).execute().body().isStatus());
        ApiClient.getRequest().postText("", "Not an ad", "", "public", "", false, 0, 0, "", "", 0).execute();
        String liked = postAd("Liked ad");
        viewLikeAndComment(liked, "Bob Viewer");
        actAs(owner);

        PromoListActivity promotions = myPromotions();
        RecyclerView list = promoList(promotions);
        // Only the first page, 10 of the 13 ads, is in the adapter before scrolling.
        assertEquals(10, list.getAdapter().getItemCount());
        View row = row(list, R.id.tv_title, "Liked ad");
        // Bob's single view, like and comment each show as 1.
        for (int count : new int[]{R.id.tv_view_promo, R.id.tv_like_promo, R.id.tv_comment_promo}) {
            assertEquals("1", ((TextView) row.findViewById(count)).getText().toString());
        }
        // Clicks stay 0, because Bob only called the API and never tapped the ad's feed row.
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_click_promo)).getText().toString());
        // the next page follows the last ad's updated time
        list.scrollToPosition(9);
        // Scrolling to index 9, the last loaded row, fetches the rest: 10 + 3 = 13 items.
        idleUntil(() -> list.getAdapter().getItemCount() == 13);

        // Opens the filter dialog, which filter() picks up as the latest dialog.
        click(promotions, R.id.iv_header_right);
        filter(false, true);
        // With only expired ticked, the list shrinks to the one ended ad.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("Ended ad"), texts(promoList(promotions), R.id.tv_title));
        // For the ended ad, tv_expired_in shows "End Ad" rather than a remaining time.
        assertEquals("End Ad", ((TextView) list.getChildAt(0).findViewById(R.id.tv_expired_in)).getText().toString());

        click(promotions, R.id.iv_header_right);
        filter(false, false);
        assertEquals("Please select atleast one filter.", toast());
        // Applying with no box ticked only shows the toast. The filter keeps "2", set by the
        // earlier expired-only apply, as in getPromoListAPI("2", ...) after an ad is ended.
        assertEquals("2", PromoListActivity.filter);

        // a radius keeps the ads within it of the user's last location, as the feed does
        IApiRequest request = ApiClient.getRequest();
        // The user's location is set first; the ad after it is placed at 19.07, 72.88.
        request.locationUpdateApi(18.52, 73.85).execute();
        postAd("Mumbai ad", "{\"desc\":\"Mumbai\",\"lat\":19.07,\"lng\":72.88}");
        // With 0 and "10", the newest ad, the Mumbai one, heads the first page.
        assertEquals("Mumbai ad", request.getPromoListAPI("0", 0, "10", 0).execute().body().getData().getAds().get(0).getMessage());
        List<Post> near = request.getPromoListAPI("0", 10, "20", 0).execute().body().getData().getAds();
        // With 10 and "20" in place of 0 and "10", the Mumbai ad drops out. The 13 earlier ads
        // remain, led by the liked ad.
        assertEquals(13, near.size());
        assertEquals("Liked ad", near.get(0).getMessage());
    }

    /** Ticks the filter dialog's boxes and applies it. */
    private static void filter(boolean active, boolean expired) {
        // Takes the latest dialog, so it must be called straight after the click that opened the
        // filter dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.cb_filter_active)).setChecked(active);
        ((CheckBox) dialog.findViewById(R.id.cb_filter_expired)).setChecked(expired);
        // Apply is a click on a text view; checking the boxes alone changes nothing.
        dialog.findViewById(R.id.tv_filter_apply).performClick();
    }

    @Test
    public void adCountsOpenItsViewersLikersAndClickers() throws Exception {
        User owner = advertiser();
        String ad = postAd("Shoes on sale");
        // Bob views, likes and comments through the API, so he counts as a viewer and a liker but
        // not a clicker.
        viewLikeAndComment(ad, "Bob Viewer");
        signIn("Cid Viewer");
        // Cid only views, so he is missing from the likers.
        ApiClient.getRequest().viewAdsPostAPI("[\"" + ad + "\"]").execute();
        // a tap on the ad's feed row opens its detail: a click
        Support.joinNewGroup();
        HomeActivity home = start(HomeActivity.class, new Intent());
        RecyclerView feed = (RecyclerView) home.findViewById(R.id.rv_feed);
        idleUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        // The feed is laid out tall through promoList so the ad's row is attached. Tapping its
        // text item is Cid's click.
        row(promoList(home, feed), R.id.tv_desc, "Shoes on sale").findViewById(R.id.ll_text_item).performClick();
        RecyclerView detail = (RecyclerView) start(SubActivity.class, nextStarted(home)).findViewById(R.id.rv_comment);
        // Waits for the detail to load before switching back to the owner.
        idleUntil(() -> detail.getAdapter() != null && detail.getAdapter().getItemCount() > 0);
        actAs(owner);

        PromoListActivity promotions = myPromotions();
        View row = row(promoList(promotions), R.id.tv_title, "Shoes on sale");
        row.findViewById(R.id.tv_view_promo).performClick();
        // Viewers (type "2") are Bob and Cid, in the order they viewed.
        assertEquals(Arrays.asList("Bob Viewer", "Cid Viewer"), people(nextStarted(promotions), "2"));
        row.findViewById(R.id.tv_like_promo).performClick();
        // Likers (type "3") are Bob only.
        assertEquals(Collections.singletonList("Bob Viewer"), people(nextStarted(promotions), "3"));
        row.findViewById(R.id.tv_click_promo).performClick();
        // Clickers (type "1") are Cid only, from the feed tap.
        assertEquals(Collections.singletonList("Cid Viewer"), people(nextStarted(promotions), "1"));
    }

    private static List<String> people(Intent intent, String type) throws Exception {
        // The extra key "promoTyep" is checked as it stands; the view screen is given this same
        // intent.
        assertEquals(type, intent.getStringExtra("promoTyep"));
        PromoViewActivity view = start(PromoViewActivity.class, intent);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.rv_promo_people);
        // Waits for at least one person before the list is laid out and read.
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        return texts(promoList(view, list), R.id.tv_user_name);
    }

    @Test
    public void commentCountOpensTheAdsComments() throws Exception {
        User owner = advertiser();
        String ad = postAd("Shoes on sale");
        viewLikeAndComment(ad, "Bob Viewer");
        actAs(owner);

        PromoListActivity promotions = myPromotions();
        row(promoList(promotions), R.id.tv_title, "Shoes on sale").findViewById(R.id.tv_comment_promo).performClick();
        Intent intent = nextStarted(promotions);
        // The comment count starts the detail with this flag set.
        assertTrue(intent.getBooleanExtra("isFromPromoComment", false));
        SubActivity detail = start(SubActivity.class, intent);
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.rv_comment);
        // Waits for exactly one row: Bob's comment.
        idleUntil(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("Nice ad, Bob Viewer"), texts(promoList(detail, comments), R.id.tv_comment));
    }

    private static boolean feedHas(String postId) throws Exception {
        // Only the first page of 10 feed posts is checked. An ad further down would be reported as
        // missing.
        for (Post post : ApiClient.getRequest().getPost("", "10", "", "", 0).execute().body().getData().getPost()) {
            if (post.getId().equals(postId)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void anAdIsEndedAndPostedAgain() throws Exception {
        User owner = advertiser();
        String ad = postAd("Shoes on sale");
        // another user sees it in the feed and can't end it
        User viewer = signIn("Bob Viewer");
        assertTrue(feedHas(ad));
        PromoPostActivity notMine = start(PromoPostActivity.class, new Intent().putExtra("post_id", ad));
        // The reset makes sure the toast read below comes from this end attempt.
        ShadowToast.reset();
        // The click opens a MaterialDialog; its positive button is pressed next to confirm ending
        // the ad.
        click(notMine, R.id.tv_promo_action);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // A user who does not own the ad gets only a toast, and the ad stays live.
        assertEquals("You can only end your own ads.", toast());
        actAs(owner);

        PromoListActivity promotions = myPromotions();
        row(promoList(promotions), R.id.tv_title, "Shoes on sale").findViewById(R.id.tv_title).performClick();
        PromoPostActivity post = start(PromoPostActivity.class, nextStarted(promotions));
        assertEquals("End Ad", ((TextView) post.findViewById(R.id.tv_promo_action)).getText().toString());
        ShadowToast.reset();
        click(post, R.id.tv_promo_action);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(post.getString(R.string.a2_ad_ended), toast());
        // Ending the ad closes the post screen.
        assertTrue(post.isFinishing());
        // The expired list, filter "2", now holds this one ad.
        assertEquals(1, ApiClient.getRequest().getPromoListAPI("2", 0, "10", 0).execute().body().getData().getAds().size());
        actAs(viewer);
        // Once ended, the ad is no longer in the viewer's feed.
        assertFalse(feedHas(ad));
        actAs(owner);

        // the ended ad is posted again from the status screen, using another plan post
        promotions = myPromotions();
        row(promoList(promotions), R.id.tv_title, "Shoes on sale").findViewById(R.id.tv_title).performClick();
        post = start(PromoPostActivity.class, nextStarted(promotions));
        assertEquals(post.getString(R.string.a2_repost_ad), ((TextView) post.findViewById(R.id.tv_promo_action)).getText().toString());
        click(post, R.id.tv_promo_action);
        Intent intent = nextStarted(post);
        // The extra key "isFromPrompPost" is checked as it stands.
        assertTrue(intent.getBooleanExtra("isFromPrompPost", false));
        SubActivity status = start(SubActivity.class, intent);
        // Reached from a repost, the status screen hides the ordinary post option and leaves the
        // ad option.
        assertFalse(status.findViewById(R.id.linear_post).isShown());
        click(status, R.id.linear_ad);
        // Waits until the status screen closes after posting.
        idleUntil(status::isFinishing);
        PromoListResponse active = ApiClient.getRequest().getPromoListAPI("1", 0, "10", 0).execute().body().getData();
        assertEquals("Shoes on sale", active.getAds().get(0).getMessage());
        // The plan bought 20 ad posts; the first posting and the repost used one each, leaving 18.
        assertEquals(18, active.getRemainingPlan());
    }

    @Test
    public void adPlanIsBoughtOnlyWhenPaid() throws Exception {
        User user = signIn("Ann Plans");
        Intent intent = fromHomeMenu(R.id.menu_ad_plans);
        PromoPlansActivity plans = start(PromoPlansActivity.class, intent);
        // Three plans are listed, and the help pager has two pages.
        assertEquals(3, planList(plans).getAdapter().getItemCount());
        assertEquals(2, ((ViewPager) plans.findViewById(R.id.vp_help)).getAdapter().getCount());

        buy(plans);
        // While billing is unpaid, the purchase fails with a toast and the stored plan total stays
        // 0.
        assertEquals(plans.getString(R.string.a2_purchase_not_completed), toast());
        assertEquals(0, stored(user).getTotalPlan());

        // From here billing reports paid, until the @After method resets it.
        InAppBilling.setPaidForTest(true);
        buy(plans);
        assertEquals(plans.getString(R.string.a2_plan_purchased), toast());
        assertTrue(plans.isFinishing());
        // A paid 20 post plan stores 20 total and 20 remaining.
        assertEquals(20, stored(user).getTotalPlan());
        assertEquals(20, stored(user).getRemainingPlan());

        // the purchase updates the stored user, which the status screen's ad counter reads
        SubActivity status = start(SubActivity.class,
                new Intent().putExtra(SubActivity.FRAGMENT_VAL, EScreenType.STATUS_SCREEN.ordinal()));
        // The counter shows remaining and total as "20/20", read from the stored user just
        // updated.
        assertEquals("Create Ad\n20/20 plans left", ((TextView) status.findViewById(R.id.tv_ads_status)).getText().toString());
    }
}
