/*
 * Shows preferences as three tabs, but only after the user's settings have loaded. onCreateView
 * only finds the pager and the tab strip. onViewCreated sets the header and starts the settings
 * request. Its success handler stores the notification and privacy settings on the activity, then
 * builds the tabs, because the settings tabs read those values from the activity. On error a toast
 * shows and no tabs are added.
 */
package com.cyrevo.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevo.app.R;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.model.response.SettingResponse;

/**
 * Preferences screen: tabs of notification settings, privacy settings and blocked users. The
 * settings tabs show the settings held by the activity, so the user's settings are loaded into the
 * activity before the tabs are added.
 */
public class PrefrenceTabFragment extends AbstractBaseFragment {

    /**
     * Set in onCreateView and used only when the settings reply arrives.
     */
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_fragment, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity.setHeaderCenterText(getString(R.string.fr_preferences));
        activity.setRightIconImage(null);
        // Started after onCreateView has found viewPager and tabLayout, which the success handler
        // needs.
        getSettings();
    }

    private void getSettings() {
        activity.showProgressBar();
        ApiClient.getRequest().getSettingApiData().enqueue(new ApiCallback<SettingResponse>(activity) {
            @Override
            public void onSuccess(SettingResponse data) {
                activity.hideProgressBar();
                // Nothing is added when the view has gone in the meantime.
                if (data == null || getView() == null) {
                    return;
                }
                // These two calls must come before the tabs are built, so the tabs find the loaded
                // settings on the activity.
                activity.setNotificationPrivacyData(data.getNotifnSettings());
                activity.setPrivacySettingData(data.getPrivacySettings());
                // tabs and titles are paired by index, so a new tab needs its title at the same
                // index.
                Fragment[] tabs = {new NotificationSettingFragment(), new PrivacySettingFragment(), new BlockUserFragment()};
                String[] titles = {getString(R.string.notifications), getString(R.string.fr_privacy), getString(R.string.fr_blocked_users)};
                // The child fragment manager is used because the tabs are nested inside this
                // fragment.
                FriendTabFragment.showTabs(getChildFragmentManager(), viewPager, tabLayout, tabs, titles, 0);
            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error msg) {
                // The progress bar is hidden on both outcomes.
                activity.hideProgressBar();
                activity.showToast(msg.getMsg());
            }
        });
    }

    @Override
    public void onClickFooter(int id) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
