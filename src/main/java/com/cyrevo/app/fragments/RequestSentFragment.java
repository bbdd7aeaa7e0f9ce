/*
 * Shows a searchable, paged list of friend requests the current user has sent. Each reload goes
 * through getFriendRequestList(page), which computes an offset, queues an API call and passes the
 * result to setDataInRecyclerView. That method creates, replaces or appends to the adapter.
 * Search-text changes, pull-to-refresh, onResume and onViewUpdate each reload page 1. The
 * endless-scroll listener asks for later pages. The shared field name holds the current search
 * text, and replies that were made for an older text are dropped.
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
import com.cyrevo.app.adapters.RequestAdapter;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.apiclient.IApiRequest;
import com.cyrevo.app.enums.EFriendScreenType;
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

public class RequestSentFragment extends TabBaseFragment implements RequestAdapter.IRequestSentItemClickedListener {
    private final static String TAG = RequestSentFragment.class.getSimpleName();
    /**
     * The root view is kept across onCreateView calls, so a fragment that gets its view back after
     * being detached reuses one inflated layout.
     */
    private View view;
    @Bind(R.id.edt_search)
    EditText edt_search;

    @Bind(R.id.common_rv)
    RecyclerView friendRecyclerView;

    @Bind(R.id.fab)
    FloatingActionButton fab;

    @Bind(R.id.srl_list)
    SwipeRefreshLayout srl_list;

    @Bind(R.id.tv_no_data)
    CustomTextView tv_no_data;

    private List<Friend> friendList;
    private RequestAdapter adapter;
    private List<Friend> friendFilteredList;
    private LinearLayoutManager layoutManager;
    private String name;
    /**
     * The offset of the page last requested. It is recomputed from the page number on every
     * request.
     */
    private int startIndex = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The layout is inflated only on the first call. Later calls rebind the fields to the same
        // kept view.
        if (view == null) {
            view = inflater.inflate(R.layout.friend_fragment, container, false);
        }
        ButterKnife.bind(this, view);
        // initFragment runs on every onCreateView call, not only after the first inflate.
        initFragment();
        Log.d("Fragment B", "onCreateView()");
        return view;
    }

    private void initFragment() {
        activity.hideKeyBoard();
        fab.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(activity);
        friendRecyclerView.setLayoutManager(layoutManager);
        friendRecyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.divider)));

        // Each edit to the search box stores the text in name and requests page 1. A new search
        // therefore replaces the list instead of adding to it.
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
                getFriendRequestList(1);
            }
        });
    }

    @OnClick(R.id.iv_clear)
    void clearSearchText() {
        edt_search.setText("");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("Fragment B", "onActivityCreated()");

        // The spinner is stopped at once, and the progress bar from getFriendRequestList shows the
        // load instead. Resetting startIndex here matches what page 1 would compute anyway.
        srl_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srl_list.setRefreshing(false);
                startIndex = 0;
                getFriendRequestList(1);
            }
        });

        // Page numbers come from EndlessScrollListener using LIST_COUNT as the page size, so the
        // offsets this listener asks for line up with the ones computed in getFriendRequestList.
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
        // Reloading page 1 each time the fragment resumes keeps the list current after returning
        // from another screen.
        getFriendRequestList(1);
    }

    private void setDataInRecyclerView(List<Friend> friendList, int currentPage) {
        // The first response creates the adapter; later ones append for a later page, or replace
        // the list for page 1.
        if (adapter == null) {
            adapter = new RequestAdapter(activity, EFriendScreenType.REQUEST_SENT, friendList, this);
        } else {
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
        Log.d("Friend List Type ", String.valueOf(3));
        // Pages are numbered from 1. If LIST_COUNT were 10, page 1 gives offset 0 and page 3 gives
        // offset 20.
        startIndex = (currentPage - 1) * AppConstant.LIST_COUNT;
        // On page 1 the progress bar is shown here. The check below can show it again when no
        // pull-to-refresh is running.
        if(startIndex == 0) {
            activity.showProgressBar();
        }
        IApiRequest apiService = ApiClient.getRequest();
        PreferenceKeeper keeper = PreferenceKeeper.getInstance();
        String userId = keeper.getUser().get_id();
        // The current search text, which may be null before anything is typed, is sent along with
        // the offset and page size. Both numbers are sent as strings.
        Call<BaseResponse<FriendListResponse>> call = apiService.getRequestSentAndPendingFriendListApi(userId, name, 1, String.valueOf(startIndex), String.valueOf(AppConstant.LIST_COUNT));
        if(!srl_list.isRefreshing()) {
            activity.showProgressBar();
        }
        // Captures the search text that this request was made with. onSuccess compares it to the
        // live field so that a slow reply for an older query is ignored.
        final String query = name;
        call.enqueue(new ApiCallback<FriendListResponse>(activity) {


            @Override
            public void onSuccess(FriendListResponse data) {
                activity.hideProgressBar();
                Log.d("Friend List Type ", String.valueOf(1));
                // A null list, or the reply to an earlier search text, changes nothing on screen; an
                // empty first page hides the whole list and shows the no-data text.
                if (data.getFriendList() != null && TextUtils.equals(query, name)) {
                    if (data.getFriendList().size() == 0 && currentPage == 1) {
                        srl_list.setVisibility(View.GONE);
                        tv_no_data.setVisibility(View.VISIBLE);
                    } else {
                        // The list of the latest page is kept in friendList. The adapter receives
                        // the same list as its page data.
                        friendList = data.getFriendList();
                        tv_no_data.setVisibility(View.GONE);
                        srl_list.setVisibility(View.VISIBLE);
                        Log.d("Friend_fr List type :", String.valueOf(1));

                        setDataInRecyclerView(data.getFriendList(), currentPage);
                    }
                }
                Log.d(TAG, "onSuccess() called with: FrienListResponse = [" + data + "]");
            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error msg) {
                // On failure the server's message is shown as a toast. The progress bar and any
                // running refresh spinner are cleared so the screen does not stay busy.
                Log.d("Friend List Type ", String.valueOf(1));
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
        Log.i(TAG,"Rq");
        getFriendRequestList(1);
    }

    @Override
    public void onItemClicked(Friend item) {
        // Opens the chosen user's profile, passing that user's id and display name.
        activity.openOtherUserProfileDetail(item.get_id(),item.getName());
    }
}
