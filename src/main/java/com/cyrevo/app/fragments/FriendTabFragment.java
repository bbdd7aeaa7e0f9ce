package com.cyrevo.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevo.app.R;

/**
 * Friends screen: tabs of all friends, sent requests and pending (received) requests. The
 * "friend_status" argument picks the first tab with the friend-status codes: 1 sent, 2 pending,
 * anything else (3 friends, or no argument) all friends.
 */
public class FriendTabFragment extends AbstractBaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_fragment, container, false);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        // Tabs and titles must match in order and length.
        Fragment[] tabs = {new FriendAllFragment(), new RequestSentFragment(), new PendingRequestFragment()};
        String[] titles = {getString(R.string.all_friends), getString(R.string.request_sent), getString(R.string.pending_request)};
        // A missing argument or key reads as 3, all friends.
        int status = getArguments() == null ? 3 : getArguments().getInt("friend_status", 3);
        // Status 1 opens tab 1 (sent), 2 opens tab 2 (pending), and any other value opens tab 0.
        showTabs(getChildFragmentManager(), viewPager, tabLayout, tabs, titles, status == 1 || status == 2 ? status : 0);
        return view;
    }

    /**
     * Fills the pager with the tabs, all kept alive, and opens it at firstTab. Each later
     * selection asks the tab shown to refresh, so it reflects what was done on the other tabs.
     */
    static void showTabs(final FragmentManager fragmentManager, final ViewPager viewPager, TabLayout tabLayout, Fragment[] tabs, String[] titles, int firstTab) {
        // Keeps every page alive: 3 tabs give a limit of 2, so the tag lookup below always finds a
        // fragment.
        viewPager.setOffscreenPageLimit(tabs.length - 1);
        viewPager.setAdapter(new TabAdapter(fragmentManager, tabs, titles));
        // The page is set before the listener is added, so the first tab shown gets no
        // onViewUpdate.
        viewPager.setCurrentItem(firstTab);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // FragmentPagerAdapter tags each page's fragment "android:switcher:<pager id>:<position>".
                Fragment tab = fragmentManager.findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
                if (tab instanceof TabBaseFragment) {
                    ((TabBaseFragment) tab).onViewUpdate();
                }
            }
        });
    }

    /**
     * Pages of a fixed set of tabs. A tab fragment the child fragment manager already holds is
     * reused, so the given instance is only added the first time.
     */
    static class TabAdapter extends FragmentPagerAdapter {
        private final Fragment[] tabs;
        private final String[] titles;

        TabAdapter(FragmentManager fragmentManager, Fragment[] tabs, String[] titles) {
            super(fragmentManager);
            this.tabs = tabs;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Called only when the manager holds no fragment for this position yet.
            return tabs[position];
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public void onClickFooter(int id) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
