/*
 * Shows another user's friends as a vertical list and loads them page by page from the API.
 * onCreateView binds the views and sets up the list, and onActivityCreated then reads the "user"
 * profile from the arguments, requests page 1 and adds an endless-scroll listener that requests
 * later pages. Each successful response goes to setRecyclerView, which reads strtIndex as the most
 * recent getMemberList call left it. It uses that value to decide whether to append a page or
 * replace the list. Tapping a friend opens that friend's profile.
 */
package com.cyrevo.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrevo.app.R;
import com.cyrevo.app.adapters.OtherUserFriendListAdapter;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.apiclient.IApiRequest;
import com.cyrevo.app.enums.EScreenType;
import com.cyrevo.app.listener.EndlessScrollListener;
import com.cyrevo.app.model.common.Friend;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.model.response.DetailProfile;
import com.cyrevo.app.model.response.FriendListResponse;
import com.cyrevo.app.utils.AppConstant;

import java.util.List;

import retrofit2.Call;

public class OtherUserFriendListFragment extends BaseFragment implements OtherUserFriendListAdapter.OnFriendListItemClickedListener{
    private DetailProfile user;

    @Bind(R.id.common_rv)
    RecyclerView memberListView;


    @Bind(R.id.fab)
    FloatingActionButton fab;

    @Bind(R.id.iv_cancel)
    LinearLayout iv_cancel;

    @Bind(R.id.srl_list)
    SwipeRefreshLayout srl_list;


    @Bind(R.id.transparent_header)
    RelativeLayout transparent_header;

    private LinearLayoutManager layoutManager;

    /**
     * Offset of the most recently requested page, shared between getMemberList and
     * setRecyclerView.
     */
    private int strtIndex = 0;
    private OtherUserFriendListAdapter adapter;
    private String startIndex;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.transparent_fragment, container, false);
        ButterKnife.bind(this, parent);
        initFragment();
        // Setting even a null listener makes the header clickable, so touches on it are consumed
        // and do not pass through to views beneath it.
        transparent_header.setOnClickListener(null);
        activity.hideKeyBoard();
        return parent;
    }



    private void initFragment() {
        fab.setVisibility(View.GONE);
        srl_list.setEnabled(false);

        // Kept in a field because onActivityCreated, which runs after onCreateView, passes this
        // same manager to the endless-scroll listener.
        layoutManager = new LinearLayoutManager(activity);
        memberListView.setLayoutManager(layoutManager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // user must be set before getMemberList(1), which reads its id for the request.
        user = (DetailProfile) bundle.getSerializable("user");
        getMemberList(1);
        memberListView.addOnScrollListener(new EndlessScrollListener(layoutManager, AppConstant.LIST_COUNT) {
            @Override
            public void onLoadMore(int current_page) {
                getMemberList(current_page);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getMemberList(int currentPage) {

        Log.d("current Page :",String.valueOf(currentPage));
        // Turns the 1-based page into an offset, for example page 1 gives 0 and page 3 gives 2 ×
        // LIST_COUNT.
        startIndex = String.valueOf((currentPage - 1) * AppConstant.LIST_COUNT);
        strtIndex = Integer.parseInt(startIndex);
        // Only the first page shows the blocking progress bar, and both callbacks hide it.
        if(strtIndex == 0)
            activity.showProgressBar();

        IApiRequest friendListRequest = ApiClient.getRequest();
        Call<BaseResponse<FriendListResponse>> call = friendListRequest.getRequestSentAndPendingFriendListApi(user.get_id(),"",3,String.valueOf(strtIndex),String.valueOf(AppConstant.LIST_COUNT));
        call.enqueue(new ApiCallback<FriendListResponse>(activity) {
            @Override
            public void onSuccess(FriendListResponse response) {
                activity.hideProgressBar();
                // A null list leaves the current list untouched.
                if (response.getFriendList() != null) {
                    List<Friend> friendList = response.getFriendList();
                    setRecyclerView(friendList);
                }
            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error msg) {
                activity.hideProgressBar();
                activity.showToast(msg.getMsg());
            }
        });
    }

    private void setRecyclerView(List<Friend> list) {
        // The first result creates the adapter and skips the append-or-reset choice below.
        if (adapter == null) {
            adapter = new OtherUserFriendListAdapter(activity, list, this);
        } else {
            // A page after the first is appended, while offset 0 replaces the whole list.
            if (strtIndex > 0) {
                adapter.updateList(list);
            } else {
                adapter.resetList(list);
            }
        }
        // The adapter is attached once a view; a page appended later reaches the list through its
        // notify.
        if (memberListView.getAdapter() != adapter) {
            memberListView.setAdapter(adapter);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }
@OnClick({R.id.iv_cancel})
void backFromScreen(){
    activity.onBackPressed();
}

    @Override
    public void onItemClickedListener(Friend friend) {
        Bundle bundle = new Bundle();
        // The profile activity gets the friend's id and name under "user_id" and "user_name", and
        // the screen type is passed as its enum ordinal.
        bundle.putString("user_id",friend.get_id());

        bundle.putString("user_name",friend.getName());

        activity.launchOtherProfileActivity(EScreenType.OTHER_PROFILE_SCREEN.ordinal(), bundle);
    }
}
