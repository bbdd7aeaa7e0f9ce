/*
 * Shows the news feed as a vertical list of posts that reloads from the first page on several
 * triggers and loads further pages as the user scrolls. Every load goes through the inherited
 * getPostApi. Results come back through the IPostDataListener registered in onResume, which either
 * replaces the list with a new adapter or appends to the current one. The RecyclerView and its
 * EndlessScrollListener are set up in onViewCreated, before the first request. A local receiver
 * for feed_update is registered in onResume and unregistered in onPause.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.SubActivity;
import com.cyrevo.app.adapters.FeedFragmentAdapter;
import com.cyrevo.app.enums.EScreenType;
import com.cyrevo.app.listener.IDialogListener;
import com.cyrevo.app.listener.IFeedFilterListener;
import com.cyrevo.app.model.apimodel.output.Post;
import com.cyrevo.app.utils.AppConstant;
import com.cyrevo.app.utils.EndlessScrollListener;
import com.cyrevo.app.utils.PreferenceKeeper;
import com.cyrevo.app.view.FeedFilterDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>FeedsFragment</h1>
 * <p>
 * FeedsFragment extends AbstractBaseFragment class and implements IDialogListener
 * </p>
 * FeedsFragment use to display the interface of newsfeed
 */
public class FeedsFragment extends AbstractBaseFragment implements IDialogListener {

    /**
     * Tag to represent class name
     */
    private final String TAG = FeedsFragment.class.getSimpleName();
    /**
     * Text shown when there are no feeds
     */
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Swipe-to-refresh wrapper around the list. It is hidden and tv_no_data is shown when a load
     * leaves the list empty.
     */
    @Bind(R.id.srl_feed)
    SwipeRefreshLayout srlFeed;
    /**
     * View set to object of View
     */
    private View view;
    /**
     * List holds the information of feeds
     */
    private List<Post> feedList = new ArrayList<>();
    /**
     * Adapter for displaying the feeds information
     */
    private FeedFragmentAdapter feedFragmentAdapter;
    /**
     * Listener for infinite scroll
     */
    private EndlessScrollListener endlessScrollListener;

    /**
     * Set in setRecyclerView. setData needs it to attach each new adapter.
     */
    private RecyclerView mRecyclerView;
    private PreferenceKeeper preferenceKeeper;
    /**
     * The broadcast listener to listen for any changes on posts and refresh the feed
     */
    final BroadcastReceiver mFeedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A feed_update broadcast received while the fragment is resumed requests the first
            // page again, using the same arguments as a pull-to-refresh.
            getPostApi(srlFeed, null, "", AppConstant.LIST_COUNT, null, false, endlessScrollListener, preferenceKeeper.getRadius());
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the shared static flag so that a new fragment does not skip its reload in
        // onResume.
        FeedFragmentAdapter.isLargeImage = false;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_feeds, container, false);

        ButterKnife.bind(this, view);
        preferenceKeeper = PreferenceKeeper.getInstance();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity.setHeaderCenterText(getString(R.string.feeds));
        activity.setRightIconImage(R.drawable.hot_topics);
        srlFeed.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is turned off straight away, before the request is made.
                srlFeed.setRefreshing(false);
                getPostApi(srlFeed, null, "", AppConstant.LIST_COUNT, null, false, endlessScrollListener, preferenceKeeper.getRadius());
            }
        });
    }

    @OnClick(R.id.fab_filter_feed)
    public void feedFilter() {
        new FeedFilterDialog(activity, new IFeedFilterListener() {
            @Override
            public void setData(double data) {
                // The value passed to setData is not read here. The reload takes its radius from
                // preferenceKeeper.
                getPostApi(srlFeed, null, "", AppConstant.LIST_COUNT, null, false, endlessScrollListener, preferenceKeeper.getRadius());
            }
        }, false);
    }


    @Override
    public void onResume() {
        super.onResume();

        // The static flag lets one resume skip the reload. It is reset right after, so the next
        // resume reloads again.
        if (!FeedFragmentAdapter.isLargeImage) {
            getPostApi(srlFeed, null, "", AppConstant.LIST_COUNT, null, false, endlessScrollListener, preferenceKeeper.getRadius());
        }
        FeedFragmentAdapter.isLargeImage = false;
        setListener(new BaseFragment.IPostDataListener() {
            @Override
            public void getPost(List<Post> postList, boolean isLoadMore) {
                // A first-page result replaces the list and builds a new adapter. A
                // load-more result is appended to the current adapter instead.
                if (!isLoadMore) {
                    feedList = postList;
                    setData();
                } else {
                    feedFragmentAdapter.updateList(postList);
                }
                // An empty feedList hides the swipe layout and shows the no-data text; otherwise
                // the reverse.
                if (feedList.size() == 0) {
                    srlFeed.setVisibility(View.GONE);
                    tv_no_data.setVisibility(View.VISIBLE);
                } else {
                    tv_no_data.setVisibility(View.GONE);
                    srlFeed.setVisibility(View.VISIBLE);
                }
                feedFragmentAdapter.notifyDataSetChanged();
            }
        });
        // Registered on every resume and unregistered in onPause, so the receiver only acts while
        // the fragment is resumed.
        LocalBroadcastManager.getInstance(activity).registerReceiver(mFeedReceiver, new IntentFilter("feed_update"));
    }

    private void setData() {
        feedFragmentAdapter = new FeedFragmentAdapter(feedList, activity, this);
        // Relies on setRecyclerView having run, since it attaches the adapter to mRecyclerView.
        mRecyclerView.setAdapter(feedFragmentAdapter);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        activity.setHeaderCenterText(getString(R.string.feeds));
        // setRecyclerView must come before the request because it creates the
        // endlessScrollListener passed to getPostApi. The first page is requested here, and again
        // in onResume unless the large-image flag is set.
        setRecyclerView();
        srlFeed.setRefreshing(false);
        getPostApi(srlFeed,null,"",AppConstant.LIST_COUNT,null,false,endlessScrollListener,preferenceKeeper.getRadius());
    }

    /**
     * Function to set up the recyclerview
     */
    private void setRecyclerView() {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_feed);
        // Set the hasFixedSize flag to true if adapter changes cannot affect the size of the layout
        mRecyclerView.setHasFixedSize(true);
        // Using a linear layout manager
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Enabling the endless scrolling on recyclerview
        endlessScrollListener = new EndlessScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int totalItemsCount) {
                Log.i(TAG, "onScrolled..L !  onLoadMore ");
                // A load-more call sends the quoted ids of ads already shown and the adapter's
                // last update time for the current item count. isLoadMore is true, so the result
                // is appended rather than replacing the list.
                getPostApi(srlFeed, findAllAds(), "", AppConstant.LIST_COUNT, feedFragmentAdapter.getLastUpdatedTime(totalItemsCount), true, endlessScrollListener, preferenceKeeper.getRadius());
            }
        };
        // Adding listener to the recyclerview
        mRecyclerView.addOnScrollListener(endlessScrollListener);
    }

    /**
     * Builds a bracketed list of the ids of ad posts in the current adapter. For example, ad ids
     * 12 and 40 give ["12", "40"]. With no adapter, no posts or no ads it returns [].
     */
    private String findAllAds() {
        List<String> ids = new ArrayList<>();
        if (feedFragmentAdapter != null) {
            List<Post> posts = feedFragmentAdapter.getAllPost();
            if (posts != null) {
                for (Post post : posts) {
                    // posts with postFor 1 are ads
                    if (post.getPostFor() == 1) {
                        String adsId = "\"" + post.getId() + "\"";
                        ids.add(adsId);
                    }
                }
            }
        }
        return ids.toString();
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClickFooter(int position) {

    }

    @OnClick(R.id.ll_status)
    public void launchStatusFragment() {
        Bundle bundle = new Bundle();
        // SubActivity receives the screen as the ordinal of STATUS_SCREEN under fragmentVal.
        // Request code 1000 brings control back to onActivityResult.
        bundle.putInt("fragmentVal", EScreenType.STATUS_SCREEN.ordinal());
        Intent intent = new Intent(activity, SubActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(mFeedReceiver);
    }

    @Override
    public void onClick() {
        // Callback from IDialogListener; it reloads the first page.
        getPostApi(srlFeed, null, "", AppConstant.LIST_COUNT, null, false, endlessScrollListener, preferenceKeeper.getRadius());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any request or result code, so returning from the status screen refreshes
        // the feed.
        getPostApi(srlFeed, null, "", AppConstant.LIST_COUNT, null, false, endlessScrollListener, preferenceKeeper.getRadius());
    }

}
