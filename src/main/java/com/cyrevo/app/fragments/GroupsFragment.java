package com.cyrevo.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrevo.app.R;
import com.cyrevo.app.adapters.GroupArrayListAdapter;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.apiclient.IApiRequest;
import com.cyrevo.app.enums.EScreenType;
import com.cyrevo.app.model.common.Group;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.model.response.GroupListResponse;
import com.cyrevo.app.utils.AppConstant;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * This fragement use to show the list of the group
 * In this class override GroupArrayListAdapter.OnGroupItemClickedListener
 */
public class GroupsFragment extends AbstractBaseFragment implements GroupArrayListAdapter.OnGroupItemClickedListener {
    private String TAG = GroupsFragment.class.getSimpleName();

    @Bind(R.id.group_lv)
    ListView group_lv;
    private List<Group> groupList = new ArrayList<>();
    private GroupArrayListAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * View initialisation view using Resource and ViewInjector butter knive
     * @param inflater - Inflater for the view
     * @param container - Containe for the inflater
     * @param savedInstanceState - Any saved state from last call
     * @return - return the inflated view
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.group_list_layout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Setting title name and remove the right icon from the header layout
     * @param view  - The view for the inflated layout
     * @param savedInstanceState - Any saved state from the last call
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity.setHeaderCenterText(getString(R.string.groups));
        activity.setRightIconImage(null);
    }

    @Override
    public void onDestroyView() {
        // Dropped with the view: the adapter loads pictures through the Home it was built with.
        adapter = null;
        super.onDestroyView();
    }

    /**
     * On resuming the fragment call the service which getting the group list and set the group list on the list data
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume : ");
        // Always requests the first page on resume, so the list is refreshed each time the
        // fragment returns.
        getGroupList(0, AppConstant.LIST_COUNT);
    }

    /**
     * This method calling group list service and on getting the response on the success we use to showing item to the list
     * @param startIndex - index from which the need to show
     * @param count - count of the list
     */
    private void getGroupList(int startIndex, int count) {
        IApiRequest request = ApiClient.getRequest();
        Call<BaseResponse<GroupListResponse>> call = request.getGroupList(startIndex, count);
        call.enqueue(new ApiCallback<GroupListResponse>(activity) {
            @Override
            public void onSuccess(GroupListResponse groupListResponse) {
                activity.hideProgressBar();

                // An empty response keeps the previously held groups, so the list is never cleared
                // by an empty reply.
                if (groupListResponse.getGroups().size() != 0) {
                    groupList = groupListResponse.getGroups();
                }
                setRecyclerView();
            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error msg) {
                activity.hideProgressBar();
            }
        });
    }

    /**
     * Set the item to the the list
     */
    private void setRecyclerView() {
        // The adapter is created once a view and then updated in place with the latest list.
        if (adapter == null) {
            adapter = new GroupArrayListAdapter(activity, groupList, this,false);
        } else {
            adapter.updateList(groupList);
        }
        group_lv.setAdapter(adapter);
    }

    /**
     * On group item clicked listener which pass the position of the clicked group and from that position getting
     * the group object for the details
     * @param pos - clicked position
     */
    @Override
    public void onGroupItemClicked(int pos) {
        // The position indexes groupList, which must match what the adapter shows, so both are
        // always set from the same list.
        Bundle bundle = new Bundle();
        bundle.putString("group_id", groupList.get(pos).get_id());
        bundle.putSerializable("group", groupList.get(pos));
        bundle.putString("title", groupList.get(pos).getGpName());
        activity.launchGroupInfoActivity(EScreenType.GROUP_DETAIL_SCREEN.ordinal(), bundle);
    }

    @Override
    public void onClickFooter(int position) {

    }

    /**
     * Returning false leaves back handling to the host activity.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
