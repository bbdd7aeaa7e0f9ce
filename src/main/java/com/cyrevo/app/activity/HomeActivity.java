package com.cyrevo.app.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.cyrevo.app.R;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.enums.EScreenType;
import com.cyrevo.app.fragments.AbstractBaseFragment;
import com.cyrevo.app.fragments.BaseFragment;
import com.cyrevo.app.fragments.FragmentFactory;
import com.cyrevo.app.listener.IHotTopicResponseListener;
import com.cyrevo.app.listener.IOptionMenuListener;
import com.cyrevo.app.model.apimodel.output.HotTopic;
import com.cyrevo.app.model.apimodel.output.UpdateLocation;
import com.cyrevo.app.model.apimodel.output.User;
import com.cyrevo.app.model.response.CommonApiResponse;
import com.cyrevo.app.model.response.Error;
import com.cyrevo.app.model.response.Unread;
import com.cyrevo.app.utils.AppUtils;
import com.cyrevo.app.utils.PreferenceKeeper;

import java.util.List;

/**
 * Main screen: a footer of tabs (0 feed, 1 groups, 2 chat, 3 friends, 4 notifications) over
 * container_home, the hot-topics overlay from the feed's header icon, and a menu on the header's
 * user picture for the screens outside the tabs.
 */
public class HomeActivity extends CijsiBaseActivity {

    /**
     * TABS and FOOTER_IDS are parallel. Index i is tab i in both, the index that currentTab,
     * setUnreadMark and onClickFooter use.
     */
    private static final EScreenType[] TABS = {EScreenType.FEED_SCREEN, EScreenType.GROUPS_SCREEN,
            EScreenType.INBOX_SCREEN, EScreenType.FRIEND_SCREEN, EScreenType.NOTIFICATION_SCREEN};
    private static final int REQUEST_LOCATION = 1;
    private static final int[] FOOTER_IDS = {R.id.tv_footer_feed, R.id.tv_footer_groups,
            R.id.tv_footer_chat, R.id.tv_footer_friends, R.id.tv_footer_notification};

    /**
     * -1 means no tab is shown yet, so the first showTab differs from any real index.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The signed-in user's id, which screens compare other users with.
        User user = PreferenceKeeper.getInstance().getUser();
        // With no stored user, the previous user id stays as it is.
        if (user != null) {
            PreferenceKeeper.getInstance().setUserId(user.get_id());
        }
        setHeader("", R.drawable.user_pic, null, new IOptionMenuListener() {
            @Override
            public void onRightMenuClicked() {
                // Only the feed shows a right icon: the hot topics.
                showHotTopics();
            }

            @Override
            public void onLeftMenuClicked() {
                showMenu();
            }
        });
        // Group banners are sized from the height of the tab container.
        final View container = findViewById(R.id.container_home);
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Updated on every layout pass, not only the first, so the stored height follows
                // later size changes.
                AppUtils.container_height = container.getHeight();
            }
        });

        for (int i = 0; i < FOOTER_IDS.length; i++) {
            final int index = i;
            findViewById(FOOTER_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFooterClick(index);
                }
            });
        }
        // The feed comes first. updateLocation may then open the permission dialog over it.
        showTab(0, null);
        updateLocation();
    }

    /**
     * Sends the device's last known location, from which the server measures the distance filter
     * and the radius of local posts; without the permission it asks for it, and sends once it is granted.
     */
    private void updateLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // onRequestPermissionsResult calls this method again once access is granted. A denial
            // sends nothing.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            return;
        }
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location location = null;
        // getProviders(true) lists only enabled providers, and the newest cached fix among them
        // wins.
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
        // With no cached fix, nothing is stored or sent and no new fix is requested.
        if (location == null) {
            return;
        }
        PreferenceKeeper.getInstance().setLat(String.valueOf(location.getLatitude()));
        PreferenceKeeper.getInstance().setLong(String.valueOf(location.getLongitude()));
        ApiClient.getRequest().locationUpdateApi(location.getLatitude(), location.getLongitude())
                .enqueue(new ApiCallback<UpdateLocation>(this) {
                    // The reply is not used and failures are silent.
                    @Override
                    public void onSuccess(UpdateLocation data) {
                    }

                    @Override
                    public void onError(Error error) {
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, as only one permission is requested.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            updateLocation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the user's picture, as a change on the profile screen left it
        loadCircleImageGlide(PreferenceKeeper.getInstance().getProfilePicture(),
                (ImageView) findViewById(R.id.iv_header_left), R.drawable.user_pic);
        // Runs in onResume, so the marks refresh each time the user comes back to Home.
        getReadUnRead();
    }

    /**
     * Marks the chat and notification tabs while the server reports unread messages or
     * notifications; the tab shown is not marked, as its list reads them.
     */
    private void getReadUnRead() {
        ApiClient.getRequest().getReadUnRead().enqueue(new ApiCallback<Unread>(this) {
            @Override
            public void onSuccess(Unread data) {
                // Index 2 is chat and 4 is notifications, matching TABS.
                setUnreadMark(2, data.getUnread().isUnreadMsg() && currentTab != 2);
                setUnreadMark(4, data.getUnread().isUnreadNoti() && currentTab != 4);
            }

            @Override
            public void onError(Error error) {
            }
        });
    }

    private void setUnreadMark(int index, boolean unread) {
        // a background, which leaves the tab's size as it is
        findViewById(FOOTER_IDS[index]).setBackgroundResource(unread ? R.drawable.unread_mark : 0);
    }

    private void onFooterClick(int index) {
        // The shown screen hears every footer tap, also on its own tab, before the tab can change.
        Fragment shown = getShownFragment();
        if (shown instanceof AbstractBaseFragment) {
            ((AbstractBaseFragment) shown).onClickFooter(index);
        }
        setFooterState(index);
    }

    /**
     * Makes the tab the current one, showing its screen unless it is already shown.
     */
    public void setFooterState(int index) {
        // A tap on the current tab keeps its screen and back stack.
        if (index != currentTab) {
            showTab(index, null);
        }
    }

    public void feedClick() {
        onFooterClick(0);
    }

    /**
     * Shows the friends tab with these arguments ("friend_status" picks the list).
     */
    public void openFriendScreen(Bundle bundle) {
        // Calls showTab directly, so the tab is rebuilt with these arguments even when it is
        // already shown.
        showTab(3, bundle);
    }

    private void showTab(int index, Bundle args) {
        // Empties the back stack first, so nothing stacked over the previous tab stays over the
        // new one.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        BaseFragment fragment = FragmentFactory.getInstance().getFragment(TABS[index]);
        replaceFragment(R.id.container_home, fragment, false, args);
        currentTab = index;
        // opening the tab's list reads what it marked
        setUnreadMark(index, false);
        for (int i = 0; i < FOOTER_IDS.length; i++) {
            TextView tab = (TextView) findViewById(FOOTER_IDS[i]);
            tab.setSelected(i == index);
            tab.setTextColor(setColor(i == index ? R.color.color_2a72c6 : R.color.color_6e6e6e));
        }
    }

    /**
     * Loads the current hot topics, keeps them for the hot-topics screen and lays it over the
     * tab.
     */
    public void showHotTopics() {
        hotTopicApi("", new IHotTopicResponseListener() {
            @Override
            public void onSuccess(List<HotTopic> hotTopics) {
                // Saved for the hot-topics screen, whose arguments carry only the flags below.
                PreferenceKeeper.getInstance().saveHotTopicList(hotTopics);
                BaseFragment hotTopicsFragment = FragmentFactory.getInstance().getHotTopicsFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("ishome", true);
                bundle.putString("group_id", "");
                hotTopicsFragment.setArguments(bundle);
                addFragment(R.id.container_home, hotTopicsFragment);
            }
        });
    }

    private void showMenu() {
        PopupMenu menu = new PopupMenu(this, findViewById(R.id.iv_header_left));
        // The fourth argument sets the order the entries appear in.
        menu.getMenu().add(0, R.id.menu_profile, 0, R.string.my_profile);
        menu.getMenu().add(0, R.id.menu_settings, 1, R.string.settings);
        menu.getMenu().add(0, R.id.menu_promotions, 2, R.string.my_promotions);
        menu.getMenu().add(0, R.id.menu_ad_plans, 3, R.string.ad_plans);
        menu.getMenu().add(0, R.id.menu_logout, 4, R.string.logout);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.menu_profile) {
                    launchSubActivity(EScreenType.PROFILE_SCREEN.ordinal(), null);
                } else if (id == R.id.menu_settings) {
                    launchSubActivity(EScreenType.PREFRENCE_SCREEN.ordinal(), null);
                } else if (id == R.id.menu_promotions) {
                    launchActivity(PromoListActivity.class);
                } else if (id == R.id.menu_ad_plans) {
                    launchActivity(PromoPlansActivity.class);
                } else if (id == R.id.menu_logout) {
                    logout();
                }
                // Every item click counts as handled.
                return true;
            }
        });
        menu.show();
    }

    /**
     * Ends the session on the server, then here whatever the answer, and returns to sign-in.
     */
    private void logout() {
        showProgressBar();
        ApiClient.getRequest().logout().enqueue(new ApiCallback<CommonApiResponse>(this) {
            @Override
            public void onSuccess(CommonApiResponse response) {
                // The session is cleared whether the server answers or fails, so logout also works
                // offline.
                endSession();
            }

            @Override
            public void onError(Error error) {
                endSession();
            }
        });
    }

    private void endSession() {
        hideProgressBar();
        // Stored data is cleared before sign-in opens, so the next screen finds no stored user.
        PreferenceKeeper.getInstance().clearData();
        launchActivityMain(AuthActivity.class);
    }
}
