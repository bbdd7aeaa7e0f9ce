/*
 * Shows the stored user's pending friend requests as a paged, searchable list and sends accept or
 * reject replies for them. Every load goes through getFriendRequestList, which turns a page number
 * into an offset, sends it with the search text, and on reply shows the no-data text or passes the
 * rows to setDataInRecyclerView. Typing, clearing the search, pull to refresh, resume and
 * onViewUpdate ask for page 1, while the scroll listener asks for later pages. The fields name and
 * startIndex are shared by all these paths, and a reply's rows are ignored when the search text
 * changed after its request.
 */
package com.cyrevo.app.fragments;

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
import com.cyrevo.app.adapters.PendingRequestAdapter;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.apiclient.IApiRequest;
import com.cyrevo.app.enums.EFriendScreenType;
import com.cyrevo.app.listener.EndlessScrollListener;
import com.cyrevo.app.listener.IRequestResponseListener;
import com.cyrevo.app.model.common.Friend;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.model.response.CommonApiResponse;
import com.cyrevo.app.model.response.FriendListResponse;
import com.cyrevo.app.utils.AppConstant;
import com.cyrevo.app.utils.PreferenceKeeper;
import com.cyrevo.app.view.CustomTextView;
import com.cyrevo.app.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

/**
 * Passed to PendingRequestAdapter as its listener, so its rows can call the accept, reject and
 * item callbacks below.
 */
public class PendingRequestFragment extends TabBaseFragment implements IRequestResponseListener {
    private static final String TAG = PendingRequestFragment.class.getSimpleName();
    @Bind(R.id.common_rv)
    RecyclerView friendRecyclerView;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.edt_search)
    EditText edt_search;
    @Bind(R.id.srl_list)
    SwipeRefreshLayout srl_list;
    @Bind(R.id.tv_no_data)
    CustomTextView tv_no_data;
    private List<Friend> friendList;
    private LinearLayoutManager layoutManager;
    private PendingRequestAdapter adapter;
    /**
     * Current search text: null until the first edit, then the box's text, including an empty
     * string after clearing; sent with every list request.
     */
    private String name;
    /**
     * Offset of the most recent page request; getFriendRequestList recomputes it from the page
     * number, so the resets to 0 before its page-1 calls match what it computes anyway.
     */
    private int startIndex = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("Fragment C", "onCreate()");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.friend_fragment, container, false);
        ButterKnife.bind(this, view);
        initFragment();
        return view;
    }

    /**
     * Called from onCreateView, so it runs once a view, before onActivityCreated hands the layout
     * manager to the scroll listener.
     */
    private void initFragment() {
        fab.setVisibility(View.GONE);
        String[] words = {"Anna", "Bella", "Clara", "Dora"};
        friendList = new ArrayList(Arrays.asList(words));

        layoutManager = new LinearLayoutManager(activity);
        friendRecyclerView.setLayoutManager(layoutManager);
        friendRecyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.divider)));

        // Each change to the text starts a page-1 load for the new text; replies for older text
        // are ignored in onSuccess by comparing the captured query with name.
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                name = s.toString();
                startIndex = 0;
                getFriendRequestList(1);
            }
        });

    }

    @OnClick(R.id.iv_clear)
    void clearSearchText() {
        // Setting empty text fires afterTextChanged, so clearing also reloads page 1, now
        // searching with an empty string instead of null.
        edt_search.setText("");
    }

    @Override
    public void onAcceptClicked(final Friend friend) {
        requestResponseApi(friend, 3);
    }

    @Override
    public void onRejectClicked(final Friend friend) {
        requestResponseApi(friend, 6);
    }

    @Override
    public void onItemClicked(Friend friend) {
        activity.openOtherUserProfileDetail(friend.get_id(), friend.getName());
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("Fragment C", "onActivityCreated()");
        srl_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared before loading, so getFriendRequestList sees no refresh
                // in progress and shows the activity progress bar instead.
                srl_list.setRefreshing(false);
                startIndex = 0;
                getFriendRequestList(1);
            }
        });
        // Pages are counted from 1 with LIST_COUNT rows each, the same size getFriendRequestList
        // uses for the offset, so page 2 starts at row LIST_COUNT.
        friendRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager, AppConstant.LIST_COUNT) {
            @Override
            public void onLoadMore(int current_page) {
                getFriendRequestList(current_page);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.hideKeyBoard();
        Log.d(TAG, "************************** on resume : " + TAG);
        // Reloads the first page on every resume, including the first one, keeping any search text
        // still held in name.
        getFriendRequestList(1);
    }

    /**
     * Sends reqResp for the friend's id; on success the row for that friend is removed and the
     * list redrawn, while on error only a toast is shown and the row stays.
     */
    private void requestResponseApi(final Friend friend, int reqResp) {
        String userId = friend.get_id();
        IApiRequest request = ApiClient.getRequest();
        Call<BaseResponse<CommonApiResponse>> call = request.friendRequestResponseApi(userId, reqResp);
        call.enqueue(new ApiCallback<CommonApiResponse>(activity) {
            @Override
            public void onSuccess(CommonApiResponse response) {
                activity.showToast(response.getMessage());
                adapter.removeItem(friend);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error msg) {
                activity.showToast(msg.getMsg());
            }
        });
    }

    /**
     * On first use the adapter is built from the field this.friendList, which onSuccess sets just
     * before the call, not from the parameter. After that, the page that the response answers
     * decides whether rows are appended or replaced.
     */
    private void setDataInRecyclerView(List<Friend> friendList, int currentPage) {

        if (adapter == null) {
            adapter = new PendingRequestAdapter(activity, EFriendScreenType.PENDING_REQUEST, this.friendList, this);
        } else {
            // later pages are appended, the first page replaces the list
            if (currentPage > 1) {
                adapter.updateList(friendList);

            } else {
                adapter.resetList(friendList);
            }
        }
        // The adapter is set once a view; a page appended later reaches the list through its notify.
        if (friendRecyclerView.getAdapter() != adapter) {
            friendRecyclerView.setAdapter(adapter);
        }

    }

    private void getFriendRequestList(final int currentPage) {
        Log.d("Friend List Type ", String.valueOf(2));
        // Example: with a LIST_COUNT of 10, page 3 gives (3 - 1) * 10 = 20, and page 1 always
        // gives 0.
        startIndex = (currentPage - 1) * AppConstant.LIST_COUNT;

        // Only the first page shows the progress bar here; the check after the request also shows
        // it for later pages unless a refresh is in progress.
        if (startIndex == 0) {
            activity.showProgressBar();
        }
        PreferenceKeeper keeper = PreferenceKeeper.getInstance();
        // A stored user must exist, since getUser() is dereferenced without a check.
        String userId = keeper.getUser().get_id();
        IApiRequest request = ApiClient.getRequest();
        Call<BaseResponse<FriendListResponse>> call = request.getRequestSentAndPendingFriendListApi(userId, name, 2, String.valueOf(startIndex), String.valueOf(AppConstant.LIST_COUNT));
        if (!srl_list.isRefreshing()) {
            activity.showProgressBar();
        }
        // Captured at send time so onSuccess can compare it with name when the reply arrives,
        // after later edits may have changed it.
        final String query = name;
        call.enqueue(new ApiCallback<FriendListResponse>(activity) {
            @Override
            public void onSuccess(FriendListResponse response) {
                activity.hideProgressBar();
                Log.d("Friend List Type ", String.valueOf(2));
                // A null list, or the reply to an earlier search text, leaves the current rows and
                // visibility as they are.
                if (response.getFriendList() != null && TextUtils.equals(query, name)) {
                    // An empty first page hides the list and shows the no-data text; an empty
                    // later page adds nothing.
                    if (response.getFriendList().size() == 0 && currentPage == 1) {
                        srl_list.setVisibility(View.GONE);
                        tv_no_data.setVisibility(View.VISIBLE);

                    } else {
                        friendList = response.getFriendList();
                        tv_no_data.setVisibility(View.GONE);
                        srl_list.setVisibility(View.VISIBLE);
                        Log.d("Friend_fr List type :", String.valueOf(2));
                        setDataInRecyclerView(response.getFriendList(), currentPage);
                    }
                }

                Log.d(TAG, "onSuccess() called with: FrienListResponse = [" + response + "]");

            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error msg) {
                Log.d("Friend List Type ", String.valueOf(2));
                activity.showToast(msg.getMsg());
                Log.d(TAG, "onError() called with: msg = [" + msg + "]");
                activity.hideProgressBar();
                if (srl_list.isRefreshing()) {
                    srl_list.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onViewUpdate() {
        Log.i(TAG, " Pending");
        getFriendRequestList(1);
    }
}
