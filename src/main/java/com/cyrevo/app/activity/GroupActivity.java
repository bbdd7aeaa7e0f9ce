/*
 * Shows a paged list of groups the user can mark, then joins all marked groups in a single
 * request. The shared groups list backs the adapter. Taps flip a group's joined flag locally, and
 * reaching the bottom fetches the next page. The loading and lastPage flags stop scroll events
 * from firing overlapping or pointless requests. On success joinMarkedGroups records group access
 * in preferences and replaces this screen with Home.
 */
package com.cyrevo.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.cyrevo.app.R;
import com.cyrevo.app.adapters.GroupArrayListAdapter;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.model.common.Group;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.model.response.Error;
import com.cyrevo.app.model.response.GroupListResponse;
import com.cyrevo.app.utils.AppConstant;
import com.cyrevo.app.utils.PreferenceKeeper;

import java.util.ArrayList;
import java.util.List;

/**
 * First stop of a user without group access: the groups to pick from (a tap marks or unmarks a
 * group, paged as the list scrolls); Continue joins the marked groups and opens Home.
 */
public class GroupActivity extends CijsiBaseActivity {

    /**
     * Both the adapter's data and the paging cursor: its size is the start index of the next page.
     */
    private final List<Group> groups = new ArrayList<>();
    private GroupArrayListAdapter adapter;
    /**
     * True while a page request is in flight. It blocks further scroll-triggered loads until a
     * callback clears it.
     */
    private boolean loading;
    /**
     * Set once a page comes back shorter than AppConstant.LIST_COUNT. From then on, scrolling
     * loads nothing more.
     */
    private boolean lastPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        setHeaderCenterText(getString(R.string.groups));

        ListView groupList = (ListView) findViewById(R.id.lv_groups);
        adapter = new GroupArrayListAdapter(this, groups, new GroupArrayListAdapter.OnGroupItemClickedListener() {
            @Override
            public void onGroupItemClicked(int position) {
                Group group = groups.get(position);
                // Only the local flag changes; nothing is sent to the server until Continue.
                group.setJoined(!group.isJoined());
                adapter.notifyDataSetChanged();
            }
        }, true);
        groupList.setAdapter(adapter);
        groupList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // paging follows the visible rows only
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last row is visible. For example, 20 rows with 12 visible from
                // index 8 gives 8 + 12 >= 20. The totalItemCount check keeps the still-empty list
                // from starting a second load while the first page, requested by onCreate, is
                // pending.
                if (!loading && !lastPage && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadGroups();
                }
            }
        });
        findViewById(R.id.tv_groups_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinMarkedGroups();
            }
        });
        loadGroups();
    }

    /**
     * Loads the page after the groups already shown; a short page is the last one.
     */
    private void loadGroups() {
        loading = true;
        showProgressBar();
        // The offset is the count already held. With a page size of 20, for example, the third
        // request starts at 40.
        ApiClient.getRequest().getGroupList(groups.size(), AppConstant.LIST_COUNT).enqueue(new ApiCallback<GroupListResponse>(this) {
            @Override
            public void onSuccess(GroupListResponse response) {
                hideProgressBar();
                loading = false;
                // A null response or group list counts as an empty page, which also marks the last
                // page, since 0 is below LIST_COUNT.
                List<Group> page = response == null || response.getGroups() == null ? new ArrayList<Group>() : response.getGroups();
                lastPage = page.size() < AppConstant.LIST_COUNT;
                groups.addAll(page);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Error error) {
                hideProgressBar();
                // Cleared on error as well, so the next scroll to the bottom retries the same
                // offset.
                loading = false;
                showToast(error.getMsg());
            }
        });
    }

    /**
     * Joins every marked group in one call (ids as a JSON array), then goes on to Home for good.
     */
    private void joinMarkedGroups() {
        List<String> ids = new ArrayList<>();
        for (Group group : groups) {
            if (group.isJoined()) {
                // Each id is wrapped in double quotes so the joined text forms a JSON array of
                // strings. For example, ids a and b become ["a","b"].
                ids.add("\"" + group.get_id() + "\"");
            }
        }
        // With nothing marked, it prompts the user to pick a group and sends no request.
        if (ids.isEmpty()) {
            showToast(getString(R.string.a2_select_group));
            return;
        }
        showProgressBar();
        ApiClient.getRequest().multipleGroupJoin("[" + TextUtils.join(",", ids) + "]", 1).enqueue(new ApiCallback<BaseResponse>(this) {
            @Override
            public void onSuccess(BaseResponse response) {
                hideProgressBar();
                // Stored before leaving; HelpActivity reads this flag as its default when choosing
                // between Home and Group.
                PreferenceKeeper.getInstance().setIsGroupAccess(true);
                launchActivityMain(HomeActivity.class);
            }

            @Override
            public void onError(Error error) {
                hideProgressBar();
                // On failure the marks stay as they were, so Continue can be tapped again.
                showToast(error.getMsg());
            }
        });
    }
}
