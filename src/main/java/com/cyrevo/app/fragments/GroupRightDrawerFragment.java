/*
 * Shows a list of groups in a drawer and reports the tapped group to whoever registered through
 * setGroupListener. onViewCreated reads the "list" argument and passes it to setRecyclerView.
 * setRecyclerView sets up the layout manager and spacing, then shows either the no-data text or a
 * new adapter over the list. setGroupList can instead fetch the first page of groups from the
 * server and keep only the joined ones. A tap stores the group's id on the host SubActivity before
 * the listener is called.
 */
package com.cyrevo.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.cyrevo.app.adapters.GroupRightDrawerListAdapter;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.model.common.Group;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.model.response.GroupListResponse;
import com.cyrevo.app.utils.AppConstant;
import com.cyrevo.app.view.ItemOffsetDecoration;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * This fragment is use as right drawer item which contain group list
 * This fragment use to show hot topics related group List
 */
public class GroupRightDrawerFragment extends BaseFragment implements GroupRightDrawerListAdapter.OnGroupRightDrawerItemClickedListener {

    @Bind(R.id.rv_hot_topics)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;

    /**
     * Receives the tapped group; onGroupItemClicked calls it without a check, so it must be set
     * through setGroupListener before any item is clicked.
     */
    private IGroupDataListener listener;
    private ArrayList<Group> groupList = null;
    /**
     * Both paging values are fixed, so setGroupList always requests the first page of LIST_COUNT
     * groups.
     */
    private final int startIndex = 0;
    private final int count = AppConstant.LIST_COUNT;
    private GroupRightDrawerListAdapter adapter;

    private static final String TAG = GroupRightDrawerFragment.class.getSimpleName();

    public interface IGroupDataListener {
        void getData(Group group);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_topics, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDataFromBundle();

    }

    private void getDataFromBundle() {
        Bundle bundle = getArguments();
        // Without arguments, groupList stays null and setRecyclerView still runs with it.
        if (bundle != null) {
            groupList = (ArrayList<Group>) bundle.getSerializable("list");
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        setRecyclerView(groupList);
    }

    private void setGroupList() {
        activity.showProgressBar();
        Call<BaseResponse<GroupListResponse>> call = ApiClient.getRequest().getGroupList(startIndex, count);
        call.enqueue(new ApiCallback<GroupListResponse>(activity) {
            @Override
            public void onSuccess(GroupListResponse groupListResponse) {
                activity.hideProgressBar();

                ArrayList<Group> list = new ArrayList<>();
                for (int i = 0; i < groupListResponse.getGroups().size(); i++) {
                    // Keeps a group only when its joined flag is the string "true" in any letter
                    // case; any other value leaves it out.
                    if (groupListResponse.getGroups().get(i).getHasJoindGp().equalsIgnoreCase("true")) {
                        list.add(groupListResponse.getGroups().get(i));
                    }
                }

                Log.d(TAG, String.valueOf(list.size()));

                if (list.size() == 0)
                {
                    tv_no_data.setVisibility(View.VISIBLE);
                    tv_no_data.setText(activity.getString(R.string.no_joined_grp_yet));
                    mRecyclerView.setVisibility(View.GONE);

                }
                else
                {
                    tv_no_data.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    setRecyclerView(list);

                }

                mRecyclerView.setVisibility(View.VISIBLE);
                setRecyclerView(list);
            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error msg) {
                activity.hideProgressBar();
            }
        });
    }

    private void setRecyclerView(ArrayList<Group> list) {
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration((activity.getResources().getDimensionPixelOffset(R.dimen.dp_3))));


        // Only a non-null empty list shows the no-data text; a null list or a non-empty one falls
        // to the else branch and gets a new adapter.
        if (list != null && list.size() == 0) {
            tv_no_data.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            tv_no_data.setText(activity.getString(R.string.no_joined_grp_yet));
        } else {
            tv_no_data.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

            // A new adapter is built on every call instead of being updated, and it replaces
            // whatever the view showed before.
            adapter = new GroupRightDrawerListAdapter(activity, list, this);
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Sets the group id on the host before notifying the listener; the cast requires the host
     * activity to be a SubActivity.
     */
    @Override
    public void onGroupItemClicked(Group group, int select) {
        ((SubActivity) activity).setGroupId(group.get_id());
        listener.getData(group);
    }

    public void setGroupListener(IGroupDataListener listener) {
        this.listener = listener;
    }

    /**
     * A tap on the drawer's root view is passed to the activity's back handling.
     */
    @OnClick(R.id.ll_hot_topic)
    public void fragmentRootClick() {
        activity.onBackPressed();
    }
}
