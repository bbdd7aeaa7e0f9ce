/*
 * Shows a group's photos or videos as a paged grid and opens GroupPhotoVideoEnlargeActivity with
 * the loaded list for a tapped item. onViewCreated reads the arguments to pick photos or videos,
 * sets the header of the hosting GroupInfoActivity and builds the grid; onActivityCreated then
 * loads page 1 and attaches scroll paging and pull to refresh. Each load goes through
 * getGroupMediaListApi, whose reply restores the string offset startIndex that setRecyclerView
 * reads to append or replace. The adapter is dropped with the view, so each new view builds its
 * own.
 */
package com.cyrevo.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.GroupInfoActivity;
import com.cyrevo.app.activity.GroupPhotoVideoEnlargeActivity;
import com.cyrevo.app.adapters.PhotoVideoAdapter;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.apiclient.IApiRequest;
import com.cyrevo.app.listener.EndlessScrollListener;
import com.cyrevo.app.listener.IGroupHeaderListener;
import com.cyrevo.app.model.common.Group;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.model.response.GroupMedia;
import com.cyrevo.app.model.response.GroupMediaListResponse;
import com.cyrevo.app.utils.AppConstant;
import com.cyrevo.app.utils.AppUtils;
import com.cyrevo.app.utils.GroupPhotoSpacingOffset;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;

public class PhotoVideoFragment extends BaseFragment {


    private final String TAG = PhotoVideoFragment.class.getSimpleName();
    @Bind(R.id.common_rv)
    RecyclerView common_rv;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.srl_list)
    SwipeRefreshLayout srl_list;

    /**
     * Page size sent to the server and used to compute the offset; the scroll listener below is
     * given the same size.
     */
    private int PHOTO_VIDEO_COUNT = 20;
    /**
     * Offset of a page as a decimal string, as sent to the server; setRecyclerView reads it after
     * onSuccess has restored the answered page's offset, with "0" meaning replace.
     */
    private String startIndex;
    /**
     * Value of the "frag_name" argument: 1 picks photos, 2 videos; any other value leaves title
     * null and type 0, and both are still used.
     */
    private int fragmentVal;
    private String title;
    private int type;
    private Group group;
    private GridLayoutManager layoutManager;
    private PhotoVideoAdapter adapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.grp_photo_video_layout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fab.setVisibility(View.GONE);

        // The arguments must exist and hold a Serializable "group", because group.get_id() is
        // called on every load.
        Bundle bundle = getArguments();
        fragmentVal = bundle.getInt("frag_name");
        group = (Group) bundle.getSerializable("group");


        switch (fragmentVal) {
            case 1:
                title = activity.getResources().getString(R.string.g_photos);
                type = 1;
                break;

            case 2:
                title = activity.getResources().getString(R.string.g_videos);
                type = 2;
                break;

            default:
                break;
        }

        // The header call below casts the host to GroupInfoActivity, so this fragment can only sit
        // in that activity; only the back arrow of that header has an action.
        activity.hideKeyBoard();
        ((GroupInfoActivity) activity).setGroupHeader(title, R.drawable.back, null, false, new IGroupHeaderListener() {
            @Override
            public void onRightMenuClicked() {

            }

            @Override
            public void onLeftMenuClicked() {
                activity.onBackPressed();
            }

            @Override
            public void onHotTopicsClicked() {

            }

            @Override
            public void onjoinBtnClickedClicked() {

            }
        });

        initSetView();
    }

    private void initSetView() {

        int mNoOfColumns = AppUtils.calculateNoOfColumns(activity);
        // A zero column count falls back to 3, because a grid layout manager rejects a span count
        // below 1.
        if (mNoOfColumns == 0) {
            mNoOfColumns = 3;
        }

        layoutManager = new GridLayoutManager(activity, mNoOfColumns);
        common_rv.setLayoutManager(layoutManager);
        GroupPhotoSpacingOffset spacingOffset = new GroupPhotoSpacingOffset(20);
        // The spacing decoration is given the same column count as the layout manager.
        spacingOffset.setColumnValue(mNoOfColumns);
        common_rv.addItemDecoration(spacingOffset);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        startIndex = String.valueOf(0);
        // The first page is loaded here and onResume does not reload, so returning to this
        // fragment keeps the grid as it was.
        getGroupMediaListApi(1);

        // The listener uses the same page size as the request, so its page numbers map to offsets:
        // page 2 asks from 20, page 3 from 40.
        common_rv.addOnScrollListener(new EndlessScrollListener(layoutManager, PHOTO_VIDEO_COUNT) {
            @Override
            public void onLoadMore(int current_page) {
                getGroupMediaListApi(current_page);
            }
        });

        srl_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared at once; page 1 has offset 0, so the progress bar shows
                // instead.
                srl_list.setRefreshing(false);
                getGroupMediaListApi(1);
            }
        });

    }

    /**
     * Example: page 3 gives (3 - 1) * 20 = 40, sent as "40"; page 1 gives "0", the only case that
     * shows the progress bar.
     */
    private void getGroupMediaListApi(int currentPage) {

        String gId = group.get_id();

        startIndex = String.valueOf((currentPage - 1) * PHOTO_VIDEO_COUNT);
        final String pageIndex = startIndex;

        if (Integer.parseInt(startIndex) == 0) {
            activity.showProgressBar();
        }
        IApiRequest request = ApiClient.getRequest();
        // The media type goes as "1" or "2", or "0" when frag_name matched neither, with offset
        // and page size as strings.
        Call<BaseResponse<GroupMediaListResponse>> call = request.getGroupMediaList(gId, String.valueOf(type), startIndex, String.valueOf(PHOTO_VIDEO_COUNT));

        call.enqueue(new ApiCallback<GroupMediaListResponse>(activity) {
            @Override
            public void onSuccess(GroupMediaListResponse response) {
                activity.hideProgressBar();
                // Another page may have been asked for since, so this page's own offset is restored.
                startIndex = pageIndex;
                // A null media list, like an error, leaves the grid as it was.
                if (response.getMediaList() != null) {
                    setRecyclerView(response.getMediaList());
                }
            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error msg) {
                activity.hideProgressBar();
                activity.showToast(msg.getMsg());
            }
        });
    }

    /**
     * The first reply creates the adapter with its list, whatever the offset; after that a
     * positive offset such as "40" appends the list and "0" replaces it, and type is set again
     * either way.
     */
    private void setRecyclerView(final List<GroupMedia> list) {

        if (adapter == null) {
            adapter = new PhotoVideoAdapter(activity, list, type, new PhotoVideoAdapter.IOnPhotoVideoClicked() {
                @Override
                public void onItemClicked(int pos) {
                    Bundle bundle = new Bundle();
                    Log.i(TAG, "pos : " + pos);
                    bundle.putInt("tab_host_frag_type", type);
                    bundle.putInt("position", pos);
                    bundle.putInt(AppConstant.MEDIA_TYPE, 0);
                    bundle.putString("group_id", group.get_id());
                    bundle.putBoolean("ishome", false);
                    // The adapter appends to and refills this same list, so it holds every page
                    // loaded.
                    bundle.putSerializable("list", (Serializable) list);
                    activity.launchActivity(GroupPhotoVideoEnlargeActivity.class, bundle);

                }
            });
            // Only a new adapter is set, so a page appended to the shown grid keeps the scroll.
            common_rv.setAdapter(adapter);
        } else {
            if (Integer.parseInt(startIndex) > 0) {
                adapter.updateList(list);
                adapter.setType(type);
            } else {
                adapter.resetList(list);
                adapter.setType(type);
            }
        }

    }

    @Override
    public void onDestroyView() {
        // Dropped with the view, so the next view of this reused screen gets a new adapter.
        adapter = null;
        super.onDestroyView();
    }

    /**
     * Only defers to the base class; nothing is reloaded on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
