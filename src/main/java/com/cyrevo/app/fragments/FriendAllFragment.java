/*
 * Shows a list of Friend entries for the stored user, with a search box, pull to refresh, paging
 * on scroll and a share button. Typing, resuming, refreshing, scrolling and onViewUpdate all go
 * through getFriendRequestList. It turns a page number into an offset, requests that page of list
 * type 3 filtered by the current search text, and hands the reply to setDataInRecyclerView. The
 * search text in name, the offset in startIndex and the adapter are shared by these paths. Views
 * are bound in onCreateView before initFragment creates the layout manager that onActivityCreated
 * later hands to the scroll listener.
 */
package com.cyrevo.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.BaseActivity;
import com.cyrevo.app.adapters.FriendAdapter;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.apiclient.IApiRequest;
import com.cyrevo.app.listener.EndlessScrollListener;
import com.cyrevo.app.model.common.Friend;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.model.response.FriendListResponse;
import com.cyrevo.app.utils.AppConstant;
import com.cyrevo.app.utils.PreferenceKeeper;
import com.cyrevo.app.view.CustomTextView;
import com.cyrevo.app.view.DividerItemDecoration;

import java.util.List;

import retrofit2.Call;

public class FriendAllFragment extends TabBaseFragment {

    @Bind(R.id.srl_list)
    SwipeRefreshLayout srl_list;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.tv_no_data)
    CustomTextView tv_no_data;
    /**
     * Row offset of the latest request; getFriendRequestList recomputes it from the page number on
     * every call.
     */
    private int startIndex = 0;
    /**
     * Created by the first reply that reaches setDataInRecyclerView and kept as a field, so a
     * recreated view reuses it.
     */
    private FriendAdapter adapter;
    private List<Friend> friendList;
    private LinearLayoutManager layoutManager;
    private View view;

    private static final String TAG = FriendAllFragment.class.getSimpleName();
    /**
     * Appended to the shared message in shareAppLink.
     */
    private String appLink = "https://play.google.com/store/apps/developer?id=Example%20Developer&hl=en";

    @Bind(R.id.edt_search)
    EditText edt_search;

    @Bind(R.id.common_rv)
    RecyclerView friendRecyclerView;
    /**
     * Current search text, sent as the filter with each request; it is null until the first edit.
     */
    private String name;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.friend_fragment, container, false);
        // Binding must come first because initFragment and the listeners use the bound fields.
        ButterKnife.bind(this, view);
        activity.hideKeyBoard();
        initFragment();
        return view;
    }

    private void initFragment() {
        // Kept in a field because onActivityCreated, which runs after onCreateView, passes it to
        // the endless scroll listener.
        layoutManager = new LinearLayoutManager(activity);
        friendRecyclerView.setLayoutManager(layoutManager);
        friendRecyclerView.addItemDecoration(
                new DividerItemDecoration(getResources().getDrawable(R.drawable.divider)));

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit stores the text and reloads from page 1, including the clear done by
                // clearSearchText; clearing sets name to an empty string, not null.
                name = s.toString();
                getFriendRequestList(1);
            }
        });

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity.setHeaderCenterText(getString(R.string.friends));
        activity.setRightIconImage(null);
    }

    /*
    * Clears the search string when the clear button of the search field is clicked
    * */
    @OnClick(R.id.iv_clear)
    void clearSearchText() {
        // Setting an empty text fires afterTextChanged, which reloads page 1 with an empty search
        // string.
        edt_search.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("Fragment A", "onResume()");
        activity.hideKeyBoard();
        Log.d(TAG, "************************** on resume : " + isResumed());
        // Reloads the first page on every resume, so the list is fetched again each time the
        // fragment comes back on screen.
        getFriendRequestList(1);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("Fragment A", "onActivityCreated()");
        srl_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe indicator is stopped at once. getFriendRequestList then shows the
                // activity's progress bar instead, because isRefreshing is already false.
                srl_list.setRefreshing(false);
                startIndex = 0;
                getFriendRequestList(1);
            }
        });
        // The listener reports a page number, which getFriendRequestList turns into an offset of
        // LIST_COUNT rows per page.
        friendRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager, AppConstant.LIST_COUNT) {
            @Override
            public void onLoadMore(int current_page) {
                getFriendRequestList(current_page);
            }
        });
    }

    // hit api
    private void getFriendRequestList(final int currentPage) {
        Log.d("Friend List Type ", String.valueOf(3));
        // Converts the 1-based page into a row offset, e.g. page 3 with LIST_COUNT 10 gives
        // startIndex 20. Page 1 always gives 0.
        startIndex = (currentPage - 1) * AppConstant.LIST_COUNT;
        // A first page shows the progress bar here; the check below shows it again for any page
        // unless the swipe indicator is running.
        if (startIndex == 0)
            activity.showProgressBar();

        PreferenceKeeper keeper = PreferenceKeeper.getInstance();
        // Assumes a stored user, since getUser is dereferenced directly.
        String userId = keeper.getUser().get_id();

        IApiRequest request = ApiClient.getRequest();

        // Arguments are the user id, the search text (null before any edit), list type 3, then the
        // offset and page size as strings.
        Call<BaseResponse<FriendListResponse>> call = request.getRequestSentAndPendingFriendListApi(userId, name, 3,
                String.valueOf(startIndex), String.valueOf(AppConstant.LIST_COUNT));
        if (!srl_list.isRefreshing()) {
            activity.showProgressBar();
        }
        // Freezes the search text this request was made for. If the user types "ab" then "abc", a
        // late reply for "ab" fails TextUtils.equals against "abc" and is ignored. Two nulls count
        // as equal.
        final String query = name;
        call.enqueue(new ApiCallback<FriendListResponse>(activity) {
            @Override
            public void onSuccess(FriendListResponse friendListResponse) {
                // The progress bar is hidden on every success, even when the reply is then
                // ignored.
                activity.hideProgressBar();
                Log.d("Friend List Type ", String.valueOf(3));
                // A null list, or the reply to an earlier search text, leaves the views as they
                // are. An empty first page hides the whole list; an empty later page adds nothing.
                if (friendListResponse.getFriendList() != null && TextUtils.equals(query, name)) {
                    if (friendListResponse.getFriendList().size() == 0 && currentPage == 1) {
                        srl_list.setVisibility(View.GONE);
                        tv_no_data.setVisibility(View.VISIBLE);
                    } else {
                        tv_no_data.setVisibility(View.GONE);
                        srl_list.setVisibility(View.VISIBLE);
                        Log.d("Friend_fr List type :", String.valueOf(3));
                        // The page number tells setDataInRecyclerView whether to append or
                        // replace.
                        setDataInRecyclerView(friendListResponse.getFriendList(), currentPage);
                    }
                }

                Log.d(TAG, "onSuccess() called with: friendListResponse = [" + friendListResponse + "]");
            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error msg) {
                Log.d("Friend List Type ", String.valueOf(3));
                activity.showToast(msg.getMsg());
                Log.d(TAG, "onError() called with: msg = [" + msg + "]");
                activity.hideProgressBar();
                // Stops the swipe indicator if it is still running when the request fails.
                if (srl_list.isRefreshing()) {
                    srl_list.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Builds the adapter on the first response. After that, the page that the response answers
     * decides the mode: a later page appends and page 1 replaces the list.
     */
    private void setDataInRecyclerView(final List<Friend> list, int currentPage) {
        if (adapter == null) {
            // The adapter starts with the first reply's list and routes row actions through this
            // listener.
            adapter = new FriendAdapter(activity, list, new FriendAdapter.OnFriendItemClickListener() {
                @Override
                public void onUnfriendClicked(final Friend friend) {
                    activity.unfriendApiHit(friend.get_id());
                    // The listener is set just after the request is started. When the activity
                    // reports success, the friend is removed from the adapter and the list redrawn
                    // without reloading the page.
                    activity.setUnfriendApiResponselistener(new BaseActivity.IUnfriendApiListener() {
                        @Override
                        public void onSuccessfullResponse() {
                            adapter.removeItem(friend);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void onMessageClicked(Friend friend) {

                }

                @Override
                public void onItemClicked(final Friend friend) {
                    // Opens the other user's profile by id and name.
                    activity.openOtherUserProfileDetail(friend.get_id(), friend.getName());
                }
            });
        } else {
            if (currentPage > 1)
                adapter.updateList(list);
            else
                adapter.resetList(list);

        }
        // The adapter is set once a view; a page appended later reaches the list through its notify.
        if (friendRecyclerView.getAdapter() != adapter)
            friendRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onViewUpdate() {
        Log.i(TAG,"all Fr");
        // Reloads page 1 with the current search text whenever onViewUpdate is called.
        getFriendRequestList(1);
    }

    @OnClick(R.id.fab)
    public void shareAppLink() {
        // Sends the link as message text with MIME type text/html; the chooser lets the user pick
        // the receiving app.
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/html");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "This is the text that will be shared.\n" + appLink);
        startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }
}
