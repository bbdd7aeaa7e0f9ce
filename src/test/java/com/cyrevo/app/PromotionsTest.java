package com.cyrevo.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.android.vending.billing.InAppBilling;
import com.cyrevo.app.activity.HomeActivity;
import com.cyrevo.app.activity.PromoPlansActivity;
import com.cyrevo.app.activity.SubActivity;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.enums.EScreenType;
import com.cyrevo.app.model.apimodel.output.User;
import com.cyrevo.app.utils.PreferenceKeeper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import static com.cyrevo.app.Support.click;
import static com.cyrevo.app.Support.idleUntil;
import static com.cyrevo.app.Support.nextStarted;
import static com.cyrevo.app.Support.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The promotions jobs (my ads, their viewers, likers, clickers and comments, ending and reposting, ad plans). */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {

    @Before
    public void setUp() throws Exception {
        Support.reset();
    }

    @After
    public void unpaid() {
        InAppBilling.setPaidForTest(false);
    }

    /** Opens a screen from Home's header menu and returns the intent it starts. */
    private static Intent fromHomeMenu(int item) throws Exception {
        Support.joinNewGroup();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.iv_header_left);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        return nextStarted(home);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The row of a list whose text view holds this text. */
    private static View row(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(textId)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static String toast() throws InterruptedException {
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    private static User stored(User user) throws Exception {
        return ApiClient.getRequest().getProfileData(user.getId()).execute().body().getData().getUser();
    }

    private static RecyclerView planList(PromoPlansActivity plans) {
        return (RecyclerView) plans.getSupportFragmentManager().findFragmentById(R.id.container_promo_plans).getView();
    }

    /** Buys the 20 ads plan on the plans screen; unpaid unless the test has paid. */
    private static void buy(PromoPlansActivity plans) {
        row(planList(plans), R.id.tv_plan_name, "20 Posts Plan").findViewById(R.id.btn_plan_purchage).performClick();
    }

    @Test
    public void adPlanIsBoughtOnlyWhenPaid() throws Exception {
        User user = signIn("Ann Plans");
        Intent intent = fromHomeMenu(R.id.menu_ad_plans);
        PromoPlansActivity plans = start(PromoPlansActivity.class, intent);
        assertEquals(3, planList(plans).getAdapter().getItemCount());

        buy(plans);
        assertEquals(plans.getString(R.string.a2_purchase_not_completed), toast());
        assertEquals(0, stored(user).getTotalPlan());

        InAppBilling.setPaidForTest(true);
        buy(plans);
        assertEquals(plans.getString(R.string.a2_plan_purchased), toast());
        assertTrue(plans.isFinishing());
        assertEquals(20, stored(user).getTotalPlan());
        assertEquals(20, stored(user).getRemainingPlan());

        // the profile screen refreshes the stored user; the status screen's ad counter reads it
        start(SubActivity.class, new Intent().putExtra(SubActivity.FRAGMENT_VAL, EScreenType.PROFILE_SCREEN.ordinal()));
        idleUntil(() -> PreferenceKeeper.getInstance().getUser().getTotalPlan() == 20);
        SubActivity status = start(SubActivity.class,
                new Intent().putExtra(SubActivity.FRAGMENT_VAL, EScreenType.STATUS_SCREEN.ordinal()));
        assertEquals("Create Ad\n20/20 plans left", ((TextView) status.findViewById(R.id.tv_ads_status)).getText().toString());
    }
}
