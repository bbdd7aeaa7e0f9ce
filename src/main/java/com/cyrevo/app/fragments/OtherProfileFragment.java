/*
 * Shows another user's profile header above a paged list of their posts, and handles taps on that
 * header. Each resume, unless it returns from a large image, fetches the profile, updates the
 * title, warns when profile access is denied, and then fetches the first page of posts. The first
 * page creates or resets the adapter. Later pages come from the endless scroll listener and are
 * appended. The click handlers and the popup read userProfile and adapter, so they depend on a
 * profile fetch having succeeded first. Friend status values 1 to 4 choose between sending a
 * request, opening the friend screen, and the popup's block or unfriend options.
 */
package com.cyrevo.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.BaseActivity;
import com.cyrevo.app.activity.OtherProfileActivity;
import com.cyrevo.app.adapters.OtherProfileAdapter;
import com.cyrevo.app.adapters.PopUpAdapter;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.apiclient.IApiRequest;
import com.cyrevo.app.enums.EScreenType;
import com.cyrevo.app.listener.IDialogListener;
import com.cyrevo.app.listener.IOptionMenuListener;
import com.cyrevo.app.model.apimodel.output.Post;
import com.cyrevo.app.model.apimodel.output.PostListResponse;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.model.response.CommonApiResponse;
import com.cyrevo.app.model.response.DetailProfile;
import com.cyrevo.app.model.response.OtherUserProfileResponse;
import com.cyrevo.app.utils.AppConstant;
import com.cyrevo.app.utils.AppUtils;
import com.cyrevo.app.utils.DialogUtils;
import com.cyrevo.app.utils.EndlessScrollListener;
import com.cyrevo.app.utils.PreferenceKeeper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class OtherProfileFragment extends BaseFragment implements OtherProfileAdapter.OnOtherProfileItemClickedListener, IDialogListener {

    private static final String TAG = OtherProfileFragment.class.getSimpleName();
    @Bind(R.id.common_rv)
    RecyclerView feedListView;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.srl_list)
    SwipeRefreshLayout srl_list;
    /**
     * Title shown in the header. It starts as the user_name argument and is replaced by the
     * fetched profile's name.
     */
    private String header;
    /**
     * Id of the profile being shown, taken from the user_id argument. The profile, post list and
     * friend-request calls all use it.
     */
    private String userId;
    private OtherProfileAdapter adapter;
    /**
     * Friend-screen fragment most recently handed to the activity by onAddFriendClicked.
     */
    private BaseFragment currentFragment;
   /**
    * Created on first use and reused, so a second tap on the same anchor can find it open and
    * dismiss it.
    */
   private ListPopupWindow popupWindowList;
    private boolean isLoadMore;
    /**
     * Set only by a successful profile fetch. The header click handlers, the popup and the adapter
     * all read it.
     */
    private DetailProfile userProfile;
    /**
     * Paging listener. The post-list callback re-enables it through updateLoading(true), but only
     * after a full page.
     */
    private EndlessScrollListener endlessScrollListener;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the flag so that the first onResume always loads the profile.
        OtherProfileAdapter.isLargeImage = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.other_profile_fragment, container, false);
        // Binding must come before initFragment, which uses fab and feedListView.
        ButterKnife.bind(this, view);
        getDataFromBundle();
        initFragment();
        return view;
    }

    private void getDataFromBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, userId and header stay null.
            userId = bundle.getString("user_id");
            header = bundle.getString("user_name");
        }
    }

    private void initFragment() {
        fab.setVisibility(View.GONE);
        feedListView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        feedListView.setLayoutManager(mLayoutManager);
        // When the list nears its end, this requests the next page. It passes the ad ids already
        // shown and the adapter's timestamp for the last item. A non-empty timestamp makes the
        // success callback append instead of reset.
        endlessScrollListener = new EndlessScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int totalItemCount) {
                getOtherUserPostList(true, findAllAds(), adapter.getLastUpdatedTime(totalItemCount));
            }
        };
        feedListView.addOnScrollListener(endlessScrollListener);
    }

    /**
     * Returns the adapter's ad ids as the string form of a list of quoted ids. For example, two
     * ads with ids a and b give ["a", "b"]. With no adapter, no posts or no ads, the result is [].
     */
    private String findAllAds() {
        List<String> ids = new ArrayList<>();
        if (adapter != null) {

            List<Post> posts = adapter.getAllPost();
            if (posts != null) {
                for (Post post : posts) {
                    // posts with postFor 1 are ads
                    if (post.getPostFor() == 1) {
                        String adsId = "\"" + post.getId() + "\"";
                        ids.add(adsId);
                    }
                }
            }
        }
        return ids.toString();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The header starts with the argument name and a back icon. Its left button goes back and
        // its right button does nothing.
        activity.setHeader(header, R.drawable.back, null, new IOptionMenuListener() {
            @Override
            public void onRightMenuClicked() {
            }

            @Override
            public void onLeftMenuClicked() {
                activity.onBackPressed();
            }
        });

        srl_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once. The refresh reloads the profile, and that
                // success in turn reloads the first page of posts.
                srl_list.setRefreshing(false);
                getOtherUserProfile();

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // When isLargeImage is true, the reload is skipped for this resume only, because the flag
        // is cleared right after.
        if (!OtherProfileAdapter.isLargeImage) {
            getOtherUserProfile();
        }
        OtherProfileAdapter.isLargeImage = false;
    }

    private void getOtherUserPostList(boolean isLoadMore, String adsId, final String updatedTime) {

        // The full-screen progress bar appears only for a first-page load that is not driven by
        // swipe refresh. Load-more shows none.
        if (!srl_list.isRefreshing() && !isLoadMore)
            activity.showProgressBar();

        IApiRequest request = ApiClient.getRequest();
        // The page size is AppConstant.LIST_COUNT. The first page passes null ads and an empty
        // timestamp.
        Call<BaseResponse<PostListResponse>> call = request.getOtherUserPostList(userId, String.valueOf(AppConstant.LIST_COUNT), adsId, updatedTime);
        call.enqueue(new ApiCallback<PostListResponse>(activity) {

            @Override
            public void onSuccess(PostListResponse response) {
                activity.hideProgressBar();
                if (response != null)
                    srl_list.setRefreshing(false);

                // updateLoading(true) is called only when the page holds exactly LIST_COUNT posts.
                // A shorter page leaves the listener as it was.
                if (response.getPost().size() == AppConstant.LIST_COUNT) {
                    endlessScrollListener.updateLoading(true);
                }
                // An empty updatedTime marks a first-page load, which creates or resets the
                // adapter. Any other value appends to the current list.
                if (updatedTime.equals("")) {
                    setDataInRecyclerView(response.getPost());
                } else {
                    adapter.updateList(response.getPost());
                }
            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error msg) {
                // Any refresh spinner and the progress bar are stopped before the error message is
                // shown.
                if (srl_list.isRefreshing())
                    srl_list.setRefreshing(false);
                activity.hideProgressBar();
                activity.showToast(msg.getMsg());
            }
        });
    }

    private void getOtherUserProfile() {
        IApiRequest request = ApiClient.getRequest();
        Call<BaseResponse<OtherUserProfileResponse>> call = request.getOtherUserProfile(userId);
        call.enqueue(new ApiCallback<OtherUserProfileResponse>(activity) {

            @Override
            public void onSuccess(OtherUserProfileResponse response) {
                // The profile must be stored before the post list is requested, because
                // setDataInRecyclerView hands it to the adapter.
                userProfile = response.getUser();
                header = userProfile.getName();
                activity.setHeaderCenterText(header);
                // The no-access dialog appears only on someone else's profile that lacks profile
                // access. The posts are requested afterwards either way.
                if (!userProfile.get_id().equalsIgnoreCase(PreferenceKeeper.getInstance().getUserId())) {
                    if (!userProfile.isProfileAccess()) {
                        DialogUtils.showDialog(activity, activity.getString(R.string.no_access_to_view_profile));
                    }
                }

                getOtherUserPostList(false, null, "");
            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error msg) {
                activity.showToast(msg.getMsg());
            }
        });
    }

    private void friendRequestSentApi() {
        IApiRequest request = ApiClient.getRequest();
        Call<BaseResponse<CommonApiResponse>> call = request.sendFriendRequestApi(userId);
        call.enqueue(new ApiCallback<CommonApiResponse>(activity) {

            @Override
            public void onSuccess(CommonApiResponse commonApiResponse) {
                // On success the status is set to 1 locally and the header is redrawn, without
                // fetching the profile again.
                userProfile.setFriendStatus(1);
                adapter.updateProfile(userProfile);
            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error msg) {
                activity.showToast(msg.getMsg());
            }
        });
    }

    @Override
    public void onMemberCountClicked() {
        // The friend list opens only with friend access and a friend count above zero. The count
        // arrives as a string and is parsed here.
        if (userProfile.isFriendAccess()) {
            if (Integer.parseInt(userProfile.getFriendCount()) > 0) {
                Bundle bundle = new Bundle();
                // The whole profile is passed to the next screen as a Serializable.
                bundle.putSerializable("user", userProfile);
                ((OtherProfileActivity)activity).launchFragment(EScreenType.OTHER_USER_FRIEND_LIST_SCREEN, bundle, true, R.anim.slide_in_up
                        , 0, 0, R.anim.slide_out_down);
            }else {
                activity.showToast(getResources().getString(R.string.no_user_friends));
            }
        }else {
            activity.showToast(getResources().getString(R.string.no_access_to_view));
        }
    }

    @Override
    public void onPhotoCountClicked() {
        if (userProfile.isPhotosAccess()) {
            if (Integer.parseInt(userProfile.getImageCount()) > 0) {
                Bundle bundle = new Bundle();
                // frag_name 1 here and 2 in onVideoCountClicked are the only difference between
                // the two launches of the same screen.
                bundle.putInt("frag_name", 1);
                bundle.putSerializable("user",userProfile);
                ((OtherProfileActivity)activity).launchFragment(EScreenType.OTHER_USER_PHOTO_VIDEO_SCREEN, bundle, true, R.anim.slide_in_up
                        , 0, 0, R.anim.slide_out_down);
            }else {
                activity.showToast(getResources().getString(R.string.no_user_photo));
            }
        } else {
            activity.showToast(getResources().getString(R.string.no_access_to_view));
        }
    }

    @Override
    public void onVideoCountClicked() {
        if (userProfile.isVideosAccess()) {
            if (Integer.parseInt(userProfile.getVideoCount()) > 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("frag_name", 2);
                bundle.putSerializable("user",userProfile);
                ((OtherProfileActivity)activity).launchFragment(EScreenType.OTHER_USER_PHOTO_VIDEO_SCREEN, bundle, true, R.anim.slide_in_up
                        , 0, 0, R.anim.slide_out_down);
            }else {
                activity.showToast(getResources().getString(R.string.no_user_video));
            }
        } else {
            activity.showToast(getResources().getString(R.string.no_access_to_view));
        }
    }

    @Override
    public void onAddFriendClicked() {
        // Status 4 sends a friend request. Statuses 2 and 1 open the friend screen with that value
        // in friend_status. Any other status does nothing.
        if (userProfile.getFriendStatus() == 4) {
            friendRequestSentApi();
        } else if (userProfile.getFriendStatus() == 2) {
            currentFragment = FragmentFactory.getInstance().getFragment(EScreenType.FRIEND_SCREEN);
            Bundle bundle = new Bundle();
            bundle.putInt("friend_status", 2);
            activity.replaceFragment(R.id.container_sub, currentFragment, true, bundle);
        } else if(userProfile.getFriendStatus() == 1){
            currentFragment = FragmentFactory.getInstance().getFragment(EScreenType.FRIEND_SCREEN);
            Bundle bundle = new Bundle();
            bundle.putInt("friend_status", 1);
            activity.replaceFragment(R.id.container_sub, currentFragment, true, bundle);
        }
    }

    @Override
    public void onProfileMoreIconClicked(View view) {
        displayPopupWindow(view);
    }
    /**
     * Post-level actions coming from the adapter are not handled on this screen.
     */
    @Override
    public void onMoreIconClicked(){

    }

    @Override
    public void onGroupLikeIconClicked() {
    }

    @Override
    public void onPostLikeIconClicked(int pos) {

    }

    @Override
    public void onPostCommentIconClicked(String postId, String comment) {

    }

    @Override
    public void onPostAndCommentCreatorPicClicked(String postUserId, String userName) {
        // Tapping a post by the user whose profile is open does nothing. Any other author opens in
        // a new other-profile screen.
        if (!postUserId.equalsIgnoreCase(userProfile.get_id())) {
            Bundle bundle = new Bundle();
            bundle.putString("user_id", postUserId);
            bundle.putString("user_name", userName);
            activity.launchOtherProfileActivity(EScreenType.OTHER_PROFILE_SCREEN.ordinal(), bundle);
            ((OtherProfileActivity)activity).setCurrentFragment();
        }
    }

    public void displayPopupWindow(View view) {
        if (popupWindowList == null) {
            popupWindowList = new ListPopupWindow(activity);
        }
        popupWindowList.setVerticalOffset((int) activity.getResources().getDimension(R.dimen.dp_2));
        popupWindowList.setHorizontalOffset((int) activity.getResources().getDimension(R.dimen.dp_40));
        popupWindowList.setAnchorView(view);
        // The popup width is a fifth of the screen width; for example, 216 px on a 1080 px wide
        // display.
        popupWindowList.setWidth((activity.getResources().getDisplayMetrics().widthPixels / 5) );
        List<String> list = new ArrayList<>();
        // Status 3 gets the full option array. Every other status gets a single block entry at
        // position 0, which onProfileMoreListClicked treats as block.
        if(userProfile.getFriendStatus() == 3){
            // Arrays.asList returns a fixed-size list, so nothing may be added to it here. Only
            // the other branch fills the fresh ArrayList.
            list = Arrays.asList(activity.getResources().getStringArray(R.array.other_profile_more_icon_array));
        }else {
            list.clear();
            list.add(activity.getResources().getString(R.string.block_user));
        }

        PopUpAdapter popUpWindowAdapter = new PopUpAdapter(activity, list);
        popupWindowList.setAdapter(popUpWindowAdapter);
        popupWindowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                onProfileMoreListClicked(position);
            }
        });

        // A tap while the popup is open closes it instead of showing it again.
        if (popupWindowList.isShowing()) {
            popupWindowList.dismiss();
        } else {
            popupWindowList.show();
        }
    }

    private void onProfileMoreListClicked(int position) {
        // Position 0 asks for confirmation, blocks the user, and finishes the activity once the
        // block call reports back. Position 1 unfriends the user.
        switch (position) {
            case 0:
                DialogUtils.showDialogDoubleButton(activity, activity.getString(R.string.block_confirmation), activity.getString(R.string.yes),
                        activity.getString(R.string.no), new IDialogListener() {
                            @Override
                            public void onClick() {
                                AppUtils.blockUserApi(activity, userProfile.get_id(), 1, new IDialogListener() {
                                    @Override
                                    public void onClick() {
                                        activity.finish();
                                    }
                                });
                            }
                        });

                break;
            case 1:
                activity.unfriendApiHit(userProfile.get_id());
                activity.setUnfriendApiResponselistener(new BaseActivity.IUnfriendApiListener() {
                    @Override
                    public void onSuccessfullResponse() {
                        // The status becomes 4, the same value that makes the add-friend button
                        // send a new request.
                        userProfile.setFriendStatus(4);
                        adapter.updateProfile(userProfile);
                    }
                });

                break;
        }
        // The popup is closed after any choice, including positions other than 0 and 1.
        if (popupWindowList.isShowing()){
            popupWindowList.dismiss();
        }
    }

    private void setDataInRecyclerView(List<Post> postList) {
        // The first page creates the adapter, together with a callback that reloads the first page
        // of posts. Later first-page loads reuse the adapter.
        if (adapter == null) {
            adapter = new OtherProfileAdapter(activity, userProfile, postList, this, new IDialogListener() {
                @Override
                public void onClick() {
                    getOtherUserPostList(false, null, "");
                }
            });
            feedListView.setAdapter(adapter);
        } else {
            // The refetched profile too: its friend status, counts and access may have changed.
            adapter.updateProfile(userProfile);
            adapter.updatePostList(postList);
            // After the list is replaced, the view jumps to the top so the new first page is
            // visible.
            feedListView.scrollToPosition(0);
        }
    }

    @Override
    public void onDestroyView() {
        // Dropping the adapter makes the next first-page load build a new one for the new view.
        adapter = null;
        super.onDestroyView();
    }

    /**
     * Reloads the profile, and its success then reloads the first page of posts.
     */
    @Override
    public void onClick() {
        getOtherUserProfile();
    }
}
