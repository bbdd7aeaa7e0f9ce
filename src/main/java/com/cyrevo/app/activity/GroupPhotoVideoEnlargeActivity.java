/*
 * Shows media items in a horizontal RecyclerView that snaps to one item per screen. It starts from
 * the list and position handed over by the grid that opened it. The extras set three fields: the
 * media type sent to the server and the adapter, whether the group or profile endpoint is used,
 * and the owner id for that endpoint. An EndlessScrollListener calls loadMore as the user nears
 * the end, and each non-empty page returned is passed to the adapter. A tap on a video opens
 * VideoActivity with its path; the cancel button finishes the screen.
 */
package com.cyrevo.app.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

import com.cyrevo.app.R;
import com.cyrevo.app.adapters.GroupPhotoVideoEnlargeAdapter;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.listener.EndlessScrollListener;
import com.cyrevo.app.model.response.Error;
import com.cyrevo.app.model.response.GroupMedia;
import com.cyrevo.app.model.response.GroupMediaListResponse;
import com.cyrevo.app.model.response.ProfileMediaListResponse;
import com.cyrevo.app.utils.AppConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos (tab_host_frag_type 1) or videos (2) of a group (AppConstant.MEDIA_TYPE 0, with
 * "group_id") or of a user (1, with "user_id"), one per page, opened at "position" of the "list"
 * the grid had loaded. Swiping past the end loads the next items; a video plays on a tap and the
 * close button leaves.
 */
public class GroupPhotoVideoEnlargeActivity extends CijsiBaseActivity {

    /**
     * Page size of the photo and video grids that open this screen.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Handed to the adapter, and its size is read as the start offset of the next request.
     */
    private List<GroupMedia> mediaList;
    private GroupPhotoVideoEnlargeAdapter adapter;
    /**
     * The tab_host_frag_type extra. It is sent to the server as the media type, and only a value
     * other than 1 makes a tap open the video player.
     */
    private int type;
    /**
     * True when MEDIA_TYPE is 0, which selects the group endpoint and the group_id extra. Any
     * other value uses the profile endpoint and user_id.
     */
    private boolean isGroupMedia;
    private String ownerId;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_photo_video_enlarge);
        Bundle extras = getIntent().getExtras();
        type = extras.getInt("tab_host_frag_type");
        isGroupMedia = extras.getInt(AppConstant.MEDIA_TYPE) == 0;
        ownerId = extras.getString(isGroupMedia ? "group_id" : "user_id");
        // Copying gives this screen its own mutable list, separate from the object read from the
        // extras. The list extra must be present, since the ArrayList constructor throws on null.
        mediaList = new ArrayList<>((List<GroupMedia>) extras.getSerializable("list"));

        RecyclerView pager = (RecyclerView) findViewById(R.id.rv_enlarge);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        // PagerSnapHelper makes each fling settle on a single item, giving page-by-page swiping.
        new PagerSnapHelper().attachToRecyclerView(pager);
        adapter = new GroupPhotoVideoEnlargeAdapter(this, mediaList, type, new GroupPhotoVideoEnlargeAdapter.IOnPhotoVideoClicked() {
            @Override
            public void onItemClicked(int position) {
                // Photos (type 1) ignore taps. The NO_POSITION check skips a tap on an item that
                // no longer has an adapter position.
                if (type != 1 && position != RecyclerView.NO_POSITION) {
                    Bundle bundle = new Bundle();
                    bundle.putString("video_uri", mediaList.get(position).getMedia().getPath());
                    launchActivity(VideoActivity.class, bundle);
                }
            }

            @Override
            public void onCancelClicked(int position) {
                finish();
            }
        });
        pager.setAdapter(adapter);
        // Jumps, without animation, to the item tapped in the grid.
        pager.scrollToPosition(extras.getInt("position"));
        pager.addOnScrollListener(new EndlessScrollListener(layoutManager, PAGE_SIZE) {
            @Override
            public void onLoadMore(int current_page) {
                // The list may already hold several pages, so the next offset is its size.
                loadMore(mediaList.size());
            }
        });
    }

    private void loadMore(int startIndex) {
        // Offset and count go to both endpoints as strings. For example, with 35 items held, start
        // is "35" and count is "20".
        String start = String.valueOf(startIndex);
        String count = String.valueOf(PAGE_SIZE);
        // Both branches pass the same arguments and end in addPage; only the endpoint and response
        // type differ.
        if (isGroupMedia) {
            ApiClient.getRequest().getGroupMediaList(ownerId, String.valueOf(type), start, count)
                    .enqueue(new ApiCallback<GroupMediaListResponse>(this) {
                        @Override
                        public void onSuccess(GroupMediaListResponse response) {
                            addPage(response == null ? null : response.getMediaList());
                        }

                        @Override
                        public void onError(Error error) {
                            // On failure the error is only shown as a toast; nothing is added to
                            // the list.
                            showToast(error.getMsg());
                        }
                    });
        } else {
            ApiClient.getRequest().getProfileMediaList(ownerId, String.valueOf(type), start, count)
                    .enqueue(new ApiCallback<ProfileMediaListResponse>(this) {
                        @Override
                        public void onSuccess(ProfileMediaListResponse response) {
                            addPage(response == null ? null : response.getMediaList());
                        }

                        @Override
                        public void onError(Error error) {
                            showToast(error.getMsg());
                        }
                    });
        }
    }

    private void addPage(List<GroupMedia> page) {
        // A null or empty page, as at the end of the media, leaves the adapter untouched.
        if (page != null && !page.isEmpty()) {
            adapter.updateList(page);
        }
    }
}
