/*
 * Shows one user's photos or videos in a grid and loads them from the API in pages of
 * PHOTO_VIDEO_COUNT. onViewCreated reads the arguments to choose photos or videos, which sets the
 * title and the request type, then sets the header and builds the grid. onActivityCreated requests
 * page 1 and adds an endless-scroll listener for later pages. setRecyclerView creates the adapter
 * once, with a click handler that opens the enlarged viewer. After that it appends or resets
 * according to startIndex, which each getProfileMediaListApi call sets.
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
import com.cyrevo.app.activity.GroupPhotoVideoEnlargeActivity;
import com.cyrevo.app.adapters.PhotoVideoAdapter;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.apiclient.IApiRequest;
import com.cyrevo.app.listener.EndlessScrollListener;
import com.cyrevo.app.listener.IOptionMenuListener;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.model.response.DetailProfile;
import com.cyrevo.app.model.response.GroupMedia;
import com.cyrevo.app.model.response.ProfileMediaListResponse;
import com.cyrevo.app.utils.AppConstant;
import com.cyrevo.app.utils.AppUtils;
import com.cyrevo.app.utils.GroupPhotoSpacingOffset;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;

public class OtherUserPhotoVideoFragment extends BaseFragment {

    @Bind(R.id.common_rv)
    RecyclerView common_rv;

    @Bind(R.id.fab)
    FloatingActionButton fab;

    @Bind(R.id.srl_list)
    SwipeRefreshLayout srl_list;

    private int fragmentVal;
    private String title;
    private PhotoVideoAdapter adapter;
    private DetailProfile profile;

    /**
     * Media type sent to the API and the enlarged viewer: 1 for photos, 2 for videos, and left at
     * 0 when frag_name matches neither.
     */
    private int type;
    private String startIndex;
    private GridLayoutManager layoutManager;
    private final String TAG = PhotoVideoFragment.class.getSimpleName();
    /**
     * Used both as the count in each request and as the page size given to EndlessScrollListener.
     */
    private int PHOTO_VIDEO_COUNT = 20;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.grp_photo_video_layout, container, false);
        ButterKnife.bind(this, parent);

        return parent;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fab.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        fragmentVal = bundle.getInt("frag_name");
        profile = (DetailProfile)bundle.getSerializable("user");
        // Any frag_name other than 1 or 2 leaves title null and type 0.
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

        activity.hideKeyBoard();
        // Only the left header button acts, and it goes back.
        activity.setHeader(title, R.drawable.back, null, new IOptionMenuListener() {
            @Override
            public void onRightMenuClicked() {
                //do nothing
            }

            @Override
            public void onLeftMenuClicked() {
                activity.onBackPressed();
            }
        });
        initSetView();
    }

    private void initSetView() {
        srl_list.setEnabled(false);
        int mNoOfColumns = AppUtils.calculateNoOfColumns(activity);
        // A span count of 0 is not allowed by GridLayoutManager, so a 0 result falls back to 3
        // columns.
        if (mNoOfColumns == 0) {
            mNoOfColumns = 3;
        }
        layoutManager = new GridLayoutManager(activity, mNoOfColumns);
        common_rv.setLayoutManager(layoutManager);
        // The decoration needs the column count so its spacing matches the grid.
        GroupPhotoSpacingOffset decoration = new GroupPhotoSpacingOffset(20);
        decoration.setColumnValue(mNoOfColumns);
        common_rv.addItemDecoration(decoration);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        startIndex = String.valueOf(0);

        getProfileMediaListApi(1);

        common_rv.addOnScrollListener(new EndlessScrollListener(layoutManager, PHOTO_VIDEO_COUNT) {
            @Override
            public void onLoadMore(int current_page) {
                getProfileMediaListApi(current_page);
            }
        });
    }


    private void getProfileMediaListApi(int currentPage) {
        String userId = profile.get_id();
        Log.d("current Page :", String.valueOf(currentPage));
        // For example, page 3 gives an offset of (3 − 1) × 20 = 40.
        startIndex = String.valueOf((currentPage - 1) * (PHOTO_VIDEO_COUNT));
        // Only the first page shows the progress bar, and both callbacks hide it.
        if (Integer.parseInt(startIndex) == 0)
            activity.showProgressBar();

        IApiRequest photoVideoRequest =  ApiClient.getRequest();
        Call<BaseResponse<ProfileMediaListResponse>> photoVideoCall = photoVideoRequest.getProfileMediaList(userId, String.valueOf(type), startIndex, String.valueOf(PHOTO_VIDEO_COUNT));
        photoVideoCall.enqueue(new ApiCallback<ProfileMediaListResponse>(activity) {
            @Override
            public void onSuccess(ProfileMediaListResponse response) {
                activity.hideProgressBar();
                // A null media list leaves the grid as it is.
                if(response.getMediaList() != null)
                    setRecyclerView(response.getMediaList());
            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error msg) {
                activity.hideProgressBar();
                activity.showToast(msg.getMsg());
            }
        });
    }

    private void setRecyclerView(final List<GroupMedia> fullList) {
        if(adapter == null) {
            // The adapter appends to and refills fullList itself, so the enlarged viewer receives
            // every page loaded.
            adapter = new PhotoVideoAdapter(activity, fullList, fragmentVal, new PhotoVideoAdapter.IOnPhotoVideoClicked() {
                @Override
                public void onItemClicked(int pos) {
                    Bundle bundle = new Bundle();
                    Log.i(TAG, "pos : " + pos);
                    // The viewer gets the media type, the tapped position, the owner's id and the
                    // list that the adapter was built with; MEDIA_TYPE is always 1 here, whatever
                    // type is.
                    bundle.putInt("tab_host_frag_type", type);
                    bundle.putInt("position", pos);
                    bundle.putInt(AppConstant.MEDIA_TYPE, 1);
                    bundle.putString("user_id", profile.get_id());
                    bundle.putSerializable("list", (Serializable)fullList);

                    activity.launchActivity(GroupPhotoVideoEnlargeActivity.class, bundle);
                }
            });
            // Only a new adapter is set, so a page appended to the shown grid keeps the scroll.
            common_rv.setAdapter(adapter);
        } else {
            // A later page is appended, while offset 0 replaces the grid's contents; in both cases
            // the type is reapplied.
            if(Integer.parseInt(startIndex) > 0) {
                adapter.updateList(fullList);
                adapter.setType(type);
            } else {
                adapter.resetList(fullList);
                adapter.setType(type);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
