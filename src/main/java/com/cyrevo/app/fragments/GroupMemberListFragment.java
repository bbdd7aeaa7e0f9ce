/*
 * Shows the members of one group in a paged list and opens a member's profile when one is tapped.
 * The group comes from the fragment arguments in onActivityCreated, and onResume then requests the
 * first page. The scroll listener requests later pages, using the current item count as the start
 * index. Each reply passes through setRecyclerView, which creates, resets or extends the adapter
 * depending on the shared startIndex field. onDestroyView drops the adapter and resets startIndex,
 * so a new view starts over from its first reply.
 */
package com.cyrevo.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrevo.app.R;
import com.cyrevo.app.adapters.MemberListAdapter;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.apiclient.IApiRequest;
import com.cyrevo.app.enums.EScreenType;
import com.cyrevo.app.model.common.Group;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.model.response.GroupMember;
import com.cyrevo.app.model.response.GroupMemberListResponse;
import com.cyrevo.app.utils.AppConstant;
import com.cyrevo.app.utils.EndlessScrollListener;
import com.cyrevo.app.view.CustomTextView;

import java.util.List;

import retrofit2.Call;

/**
 * This fragment use to show the group member list and we can showing list in infinite loding way
 * In this class we override the MemberListAdapter.OnMemberListItemClickedListener
 */
public class GroupMemberListFragment extends BaseFragment implements MemberListAdapter.OnMemberListItemClickedListener {

    @Bind(R.id.common_rv)
    RecyclerView memberListView;

    @Bind(R.id.fab)
    FloatingActionButton fab;
    private LinearLayoutManager layoutManager;
    private EndlessScrollListener endlessScrollListener;
    private Group group;
    private MemberListAdapter adapter;
    /**
     * Start index of the most recent request; setRecyclerView reads it when the reply arrives to
     * tell a first page (0) from a later one.
     */
    private int startIndex = 0;

    @Bind(R.id.srl_list)
    SwipeRefreshLayout srl_list;
    @Bind(R.id.transparent_header)
    RelativeLayout transparent_header;
    @Bind(R.id.tv_no_data)
    CustomTextView tv_no_data;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transparent_fragment, container, false);
        ButterKnife.bind(this, view);
        initFragment();
        transparent_header.setOnClickListener(null);
        activity.hideKeyBoard();
        return view;
    }

    private void initFragment() {
        fab.setVisibility(View.GONE);
        srl_list.setEnabled(false);
        layoutManager = new LinearLayoutManager(activity);
        memberListView.setLayoutManager(layoutManager);

        // Handling the infinite scrolling in the list
        endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int totalItemCount) {
                getMemberList(totalItemCount, AppConstant.LIST_COUNT);
            }
        };
        memberListView.addOnScrollListener(endlessScrollListener);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must hold a Group under "group", because getMemberList reads its id;
        // onResume, which makes the first request, runs after this.
        group = (Group) getArguments().getSerializable("group");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, reloading the list from its first page.
        getMemberList(0, AppConstant.LIST_COUNT);
    }

    /**
     * On getting successful response set the content of the items to the list
     * @param startIndex - start index from which the show
     * @param count - count of the result
     */
    private void getMemberList(int startIndex, int count) {
        // Recorded before the call is sent so that setRecyclerView, run from the reply, sees the
        // start index of this request.
        this.startIndex = startIndex;
        activity.showProgressBar();
        String gId = group.get_id();

        IApiRequest request = ApiClient.getRequest();

        Call<BaseResponse<GroupMemberListResponse>> call = request.getGroupMemberList(gId, startIndex, count);
        call.enqueue(new ApiCallback<GroupMemberListResponse>(activity) {
            @Override
            public void onSuccess(GroupMemberListResponse response) {
                activity.hideProgressBar();
                // An empty page hides the list only when nothing has been loaded yet; if earlier
                // pages are already in the adapter, they stay on screen.
                if (response.getJoinee().size() > 0){
                    srl_list.setVisibility(View.VISIBLE);
                    tv_no_data.setVisibility(View.GONE);
                    setRecyclerView(response.getJoinee());

                }else {
                    if (adapter == null || adapter.getItemCount() == 0){
                        srl_list.setVisibility(View.GONE);
                        tv_no_data.setVisibility(View.VISIBLE);
                    }else{
                        srl_list.setVisibility(View.VISIBLE);
                        tv_no_data.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error msg) {
                // On failure the server's message is shown and the list keeps whatever it already
                // had.
                activity.hideProgressBar();
                activity.showToast(msg.getMsg());
            }
        });
    }

    private void setRecyclerView(List<GroupMember> joinee) {
        // updateLoading(true) is called only when the page came back full, with exactly LIST_COUNT
        // members; with a page size of 10, a page of 10 calls it and a page of 7 does not.
        if (joinee.size() == AppConstant.LIST_COUNT) {
            endlessScrollListener.updateLoading(true);
        }
        // The first reply for this view creates the adapter; after that, a nonzero start index
        // passes the page to updateList, and a start of 0, as on each resume, passes it to
        // resetList.
        if (adapter == null) {
            adapter = new MemberListAdapter(activity, joinee, this);
        } else if (startIndex > 0) {
            adapter.updateList(joinee);
        } else {
            adapter.resetList(joinee);
        }
        // The adapter is attached once a view; a page appended later reaches the list through its
        // notify.
        if (memberListView.getAdapter() != adapter) {
            memberListView.setAdapter(adapter);
        }
    }

    @OnClick(R.id.iv_cancel)
    void backFromScreen() {
        activity.onBackPressed();
    }

    @Override
    public void onItemClickedListener(GroupMember member) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", member.getUserId());
        bundle.putString("user_name", member.getName());
        activity.launchOtherProfileActivity(EScreenType.OTHER_PROFILE_SCREEN.ordinal(), bundle);
    }

    @Override
    public void onDestroyView() {
        // Clearing the adapter and startIndex makes the next view build a fresh adapter from its
        // first reply instead of reusing this view's adapter.
        adapter = null;
        this.startIndex = 0;
        super.onDestroyView();
    }
}
