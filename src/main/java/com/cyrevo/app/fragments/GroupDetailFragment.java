/*
 * Shows the post feed of one group passed in through the fragment arguments, under a header that
 * offers either a menu or a join action. onCreate reads the group, onCreateView binds the views
 * and attaches an endless scroll listener, and onViewCreated builds the header from the group's
 * joined state. Posts arrive through the base class. onResume registers a listener that replaces
 * the list and adapter on a first page or appends on a later one, then requests the first page
 * unless the static large-image flag is set. Refresh, the filter dialog, a "feed_update" broadcast
 * and the IDialogListener callback all reload from the start.
 */
package com.cyrevo.app.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.GroupInfoActivity;
import com.cyrevo.app.adapters.FeedFragmentAdapter;
import com.cyrevo.app.enums.EScreenType;
import com.cyrevo.app.listener.IDialogListener;
import com.cyrevo.app.listener.IFeedFilterListener;
import com.cyrevo.app.listener.IGroupHeaderListener;
import com.cyrevo.app.model.apimodel.output.Post;
import com.cyrevo.app.model.common.Group;
import com.cyrevo.app.utils.AppConstant;
import com.cyrevo.app.utils.EndlessScrollListener;
import com.cyrevo.app.utils.PreferenceKeeper;
import com.cyrevo.app.view.FeedFilterDialog;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailFragment extends BaseFragment implements IDialogListener {

    @Bind(R.id.rv_feed)
    RecyclerView feedListView;

    @Bind(R.id.srl_feed)
    SwipeRefreshLayout srlFeed;
    @Bind(R.id.ll_status)
    LinearLayout ll_status;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Replaced by a new adapter on every first-page reply; later pages are appended to it.
     */
    private FeedFragmentAdapter adapter;
    /**
     * Holds the most recent first page only; appended pages do not update it.
     */
    private List<Post> groupFeedList;
    private EndlessScrollListener endlessScrollListener;
    /**
     * Read from the "group" argument, and replaced by the reply to a join or leave request.
     */
    private Group group;
    private static final String TAG = GroupDetailFragment.class.getSimpleName();
    private PreferenceKeeper preferenceKeeper;

    /**
     * Either a drawable id or a label string, so it is typed as Object; setRightCornerIcon sets
     * it.
     */
    private Object rightIcon;
    private boolean showHotTopicsIcon;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The static flag is cleared here so the first onResume loads. A true flag at resume skips
        // one load and is then cleared.
        FeedFragmentAdapter.isLargeImage = false;
        if (bundle != null) {
            // The arguments must carry a Group under "group", because onViewCreated and every load
            // read it.
            this.group = (Group) bundle.getSerializable("group");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_details, container, false);
        ButterKnife.bind(this, view);
        initFragment();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Computes the icon and the hot-topics flag before the header is built from them.
        setRightCornerIcon();

        ((GroupInfoActivity) activity).setGroupHeader(group.getGpName(), R.drawable.back, rightIcon, showHotTopicsIcon,
                new IGroupHeaderListener() {
                    @Override
                    public void onRightMenuClicked() {
                        ((GroupInfoActivity) activity).groupDetailRightIconClickedHandling();
                    }

                    @Override
                    public void onLeftMenuClicked() {
                        activity.onBackPressed();
                    }

                    @Override
                    public void onHotTopicsClicked() {
                        ((GroupInfoActivity) activity).showHotTopics();
                    }

                    // After a join or leave reply, the stored group is replaced and the header
                    // icon is recomputed from its new state.
                    public void onjoinBtnClickedClicked() {
                        ((GroupInfoActivity) activity).hitJoinLeaveApi(new GroupInfoActivity.IGroupJoinLeaveApiResponseListener() {
                            @Override
                            public void getApiResponse(Group data) {
                                group = data;
                                setRightCornerIcon();
                                ((GroupInfoActivity) activity).setGroupHeaderRightIconImage(rightIcon, showHotTopicsIcon);
                            }
                        });
                    }
                });


        // Clears any refresh indicator left over from an earlier view.
        srlFeed.setRefreshing(false);
    }


    private void setRightCornerIcon() {
        // A joined value of "true" in any letter case shows the menu icon; any other value shows
        // the join label.
        if (group.getHasJoindGp().equalsIgnoreCase("true")) {
            rightIcon = R.drawable.more_white;
        } else {
            rightIcon = activity.getString(R.string.join_grp);
        }

        // Boolean.parseBoolean also ignores case, so the hot-topics flag matches the icon choice.
        showHotTopicsIcon = Boolean.parseBoolean(group.getHasJoindGp());
    }

    @OnClick(R.id.fab_filter_feed)
    public void feedFilter() {
        // The double passed to setData is not used; the reload reads the radius stored in
        // preferences.
        new FeedFilterDialog(
                activity, new IFeedFilterListener() {
            @Override
            public void setData(double data) {
                // Arguments are the refresh layout, no ad list, the group id, the page size, no
                // time cursor, not a load-more, the scroll listener and the stored radius.
                getPostApi(srlFeed, null, group.get_id(), AppConstant.LIST_COUNT, null, false, endlessScrollListener,
                        preferenceKeeper.getGroupRadius());
            }
        }, true);


    }

    private void initFragment() {
        feedListView.setVisibility(View.VISIBLE);
        feedListView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        feedListView.setLayoutManager(mLayoutManager);
        preferenceKeeper = PreferenceKeeper.getInstance();

        // Each load-more sends the ids from findAllAds and uses the adapter's last updated time at
        // the reported item count as the cursor. Load-more is set so the reply is appended.
        endlessScrollListener = new EndlessScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int totalItemCount) {
                Log.d(TAG, "onLoadMore() called with: totalItemCount = [" + adapter.getLastUpdatedTime(totalItemCount) + "]");
                getPostApi(srlFeed, findAllAds(), group.get_id(), AppConstant.LIST_COUNT, adapter.getLastUpdatedTime(totalItemCount), true, endlessScrollListener, preferenceKeeper.getGroupRadius());
            }
        };
        feedListView.addOnScrollListener(endlessScrollListener);

    }


    /**
     * Collects the ids of posts whose postFor is 1, each quoted, in List.toString form. Ids a1 and
     * b2 give ["a1", "b2"]; no adapter or no match gives [].
     */
    private String findAllAds() {
        List<String> ids = new ArrayList<>();
        if (adapter != null) {
            List<Post> posts = adapter.getAllPost();
            if (posts != null) {
                for (Post post : posts) {
                    if (post.getPostFor() == 1) {
                        String adsId = "\"" + post.getId() + "\"";
                        ids.add(adsId);
                    }
                }
            }

        }
        return ids.toString();
    }

    private void setData() {
        feedListView.setVisibility(View.VISIBLE);
        // The fragment is passed as the adapter's IDialogListener, whose onClick reloads the first
        // page.
        adapter = new FeedFragmentAdapter(groupFeedList, activity, this);
        feedListView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();


        // Registered again on each resume. A first page replaces the list and the adapter; a later
        // page appends to the existing adapter.
        setListener(new IPostDataListener() {
            @Override
            public void getPost(List<Post> postList, boolean isLoadMore) {
                if (!isLoadMore) {
                    groupFeedList = postList;
                    setData();
                } else {
                    // Needs the adapter made by an earlier first-page reply.
                    adapter.updateList(postList);
                }

                // groupFeedList is only set when the list is replaced, so this check ignores pages
                // appended later.
                if (groupFeedList.size() == 0) {
                    srlFeed.setVisibility(View.GONE);
                    tv_no_data.setVisibility(View.VISIBLE);
                } else {
                    tv_no_data.setVisibility(View.GONE);
                    srlFeed.setVisibility(View.VISIBLE);
                }
            }
        });


        srlFeed.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Keeps the indicator on while the first page reloads.
                srlFeed.setRefreshing(true);
                getPostApi(srlFeed, null, group.get_id(), AppConstant.LIST_COUNT, null, false, endlessScrollListener, preferenceKeeper.getGroupRadius());
            }
        });
        // Skips the load when the flag is set, then clears it so the next resume loads again.
        if (!FeedFragmentAdapter.isLargeImage)
            getPostApi(srlFeed, null, group.get_id(), AppConstant.LIST_COUNT, null, false, endlessScrollListener, preferenceKeeper.getGroupRadius());
        FeedFragmentAdapter.isLargeImage = false;
        // drop an earlier registration so each resume does not add another one
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(mFeedReceiver);
        // Listens only for the "feed_update" action.
        LocalBroadcastManager.getInstance(activity)
                .registerReceiver(mFeedReceiver, new IntentFilter("feed_update"));
    }

    /**
     * Any "feed_update" broadcast reloads the group feed from the start. The receiver is
     * registered in onResume and unregistered in onPause, so only the shown feed reloads.
     */
    final BroadcastReceiver mFeedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            getPostApi(srlFeed, null, group.get_id(), AppConstant.LIST_COUNT, null, false, endlessScrollListener, preferenceKeeper.getGroupRadius());

        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(mFeedReceiver);
    }

    @OnClick(R.id.ll_status)
    void openStatusFragment() {

        // Only members open the status screen, with the group in the bundle; others see a toast.
        if (group.getHasJoindGp().equalsIgnoreCase("true")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("group", group);
            // The screen type is sent as the enum ordinal, so reordering EScreenType changes the
            // value passed.
            activity.launchSubActivity(EScreenType.STATUS_SCREEN.ordinal(), bundle);
        } else {
            String msg = activity.getResources().getString(R.string.plz_join_grp_to_post);
            activity.showToast(msg);
        }


    }

    @Override
    public void onClick() {
        // Reloads the feed from the first page.
        getPostApi(srlFeed, null, group.get_id(), AppConstant.LIST_COUNT, null, false, endlessScrollListener, preferenceKeeper.getGroupRadius());

    }
}
