/*
 * Runs the screen for writing a new status post or editing an existing one: text, photos or one
 * video or a video link, an image URL, location, feeling, privacy, group and an optional local
 * radius. onCreateView and onViewCreated set up views, radius tables and plan counts.
 * onActivityCreated applies the arguments once, guarded by isFormSet, to pick new-post or edit
 * mode and prefill the form. Dialogs, sub-fragments and the group drawer write their results into
 * fields such as placeData, emoji, groupId, youtubeVideoPostModel, imageList, videoPath and
 * mediaType. The submit buttons send the text request through postApi or hitEditPostApi; on
 * success, uploadMedia sends files and the activity is finished.
 */
package com.cyrevo.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.SubActivity;
import com.cyrevo.app.adapters.FeedImagePagerAdapter;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.apiclient.IApiRequest;
import com.cyrevo.app.enums.EScreenType;
import com.cyrevo.app.listener.IDataListener;
import com.cyrevo.app.listener.IDialogStringDataListener;
import com.cyrevo.app.listener.IDialogUploadListener;
import com.cyrevo.app.listener.IOptionMenuListener;
import com.cyrevo.app.model.apimodel.input.Place;
import com.cyrevo.app.model.apimodel.output.EmojiData;
import com.cyrevo.app.model.apimodel.output.Media;
import com.cyrevo.app.model.apimodel.output.Post;
import com.cyrevo.app.model.apimodel.output.PostResponse;
import com.cyrevo.app.model.apimodel.output.User;
import com.cyrevo.app.model.apimodel.output.UserResponse;
import com.cyrevo.app.model.apimodel.output.VideoData;
import com.cyrevo.app.model.common.Group;
import com.cyrevo.app.model.request.Ylink;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.model.response.Error;
import com.cyrevo.app.model.response.GroupListResponse;
import com.cyrevo.app.utils.AppConstant;
import com.cyrevo.app.utils.AppUtils;
import com.cyrevo.app.utils.DialogUtils;
import com.cyrevo.app.utils.PreferenceKeeper;
import com.cyrevo.app.view.CustomEditText;
import com.cyrevo.app.view.CustomTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.text.WordUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatusFragment extends AbstractBaseFragment {

    @Bind(R.id.rl_view_pager)
    RelativeLayout rl_view_pager;
    @Bind(R.id.vp_images)
    public ViewPager vp_images;
    @Bind(R.id.sv)
    public ScrollView sv;
    @Bind(R.id.rl_video_thumb)
    public RelativeLayout rl_video_thumb;
    @Bind(R.id.iv_video_thumb)
    public ImageView iv_video_thumb;
    @Bind(R.id.rl_photo)
    public RelativeLayout rl_photo;
    @Bind(R.id.rl_image_url)
    public RelativeLayout rl_image_url;
    @Bind(R.id.rl_video)
    public RelativeLayout rl_video;
    @Bind(R.id.rl_youtube)
    public RelativeLayout rl_youtube;
    @Bind(R.id.tv_image)
    public TextView tvImage;
    @Bind(R.id.tv_privacy)
    public TextView tvPrivacy;
    @Bind(R.id.tv_location)
    public TextView tvLocation;
    @Bind(R.id.tv_video)
    public TextView tvVideo;
    @Bind(R.id.et_status_desc)
    public CustomEditText et_status_desc;
    @Bind(R.id.tv_activity)
    public TextView tv_activity;
    @Bind(R.id.tv_group)
    public TextView tv_group;
    @Bind(R.id.iv_feeling)
    public ImageView iv_feeling;
    @Bind(R.id.tv_feeling)
    public TextView tv_feeling;
    @Bind(R.id.tv_local_area)
    public TextView tv_local_area;
    @Bind(R.id.tv_status_name)
    public TextView tv_status_name;
    @Bind(R.id.iv_status_user)
    public ImageView iv_status_user;
    @Bind(R.id.iv_status_cross)
    public ImageView iv_status_cross;
    @Bind(R.id.cb_local_post)
    public CheckBox cb_local_post;
    @Bind(R.id.sb_local)
    public SeekBar sb_local;
    @Bind(R.id.rl_sb)
    public RelativeLayout rl_sb;
    @Bind(R.id.tv_youtube)
    TextView tv_youtube;
    @Bind(R.id.tv_image_url)
    TextView tv_image_url;
    @Bind(R.id.iv_youtube_cross)
    ImageView iv_youtube_cross;
    @Bind(R.id.iv_image_url_cross)
    ImageView iv_image_url_cross;
    @Bind(R.id.iv_group_cross)
    ImageView iv_group_cross;
    @Bind(R.id.iv_activity_cross)
    ImageView iv_activity_cross;
    @Bind(R.id.iv_location_cross)
    ImageView iv_location_cross;
    @Bind(R.id.linear_post)
    LinearLayout linearPost;
    @Bind(R.id.linear_ad)
    LinearLayout linearAd;
    @Bind(R.id.tv_ads_status)
    CustomTextView tvAdsStatus;
    /**
     * Root view kept across onCreateView calls. When a picker fragment is popped off the back
     * stack, the same view comes back with the text, media and visibility the user left.
     */
    private View view;
    private String TAG = StatusFragment.class.getSimpleName();
    /**
     * Holds existing media copied from the post being edited, which carry ids, and newly picked
     * local files, which carry only a large_thumbnail path and a null id. uploadImage sends only
     * the second kind.
     */
    private List<Media> imageList = new ArrayList<>();
    /**
     * An empty string means no group. Submit passes isValid true to postApi exactly when this is
     * non-empty.
     */
    private String groupId = "";
    private String videoPath;
    /**
     * "1" means photos, "2" means video, and null means no media. The value picks the upload path
     * and is also sent as the multipart type part.
     */
    private String mediaType;
    private Group group;
    /**
     * radiusString and radiusInt are parallel tables indexed by seek-bar progress. At progress i,
     * tv_local_area shows radiusString[i] and radius becomes radiusInt[i].
     */
    private String[] radiusString;
    private int[] radiusInt;
    /**
     * Sent as the post's radius; it is forced to 0 whenever the local-post seek bar is hidden.
     */
    private int radius;
    private ArrayList<Group> groupList;
    private String emoji;
    /**
     * Non-null only in edit mode, where it comes from the "post" argument. Its id addresses the
     * edit request and the media uploads.
     */
    private Post editPostItem;
    private boolean isEditPost;
    /**
     * Filled when the oEmbed lookup returns a body, or from the edited post's link. The request
     * builders turn it into youtubeJson and post type 3.
     */
    private Ylink youtubeVideoPostModel;
    private String placeJson;
    private Place placeData;
    /**
     * Set true once a non-empty image URL is accepted. The submit checks use it to require an
     * uploaded image alongside a photo URL.
     */
    private boolean photoUrlEntered = false;
    private Bitmap thumb;
    /**
     * totalPlans and remainingPlan come from the stored user in onCreateView and feed only the
     * Create Ad label. Both stay 0 when no user is stored.
     */
    private int totalPlans;
    private int remainingPlan;
    private String remainingPlans;
    /**
     * Tracks whether the group drawer is open, so other pickers can try to close it first.
     */
    private boolean isGroupVisible;
    private boolean isFromPromoPost;
    /**
     * Becomes true the first time arguments are applied. Later onActivityCreated calls, after
     * returning from a picker, skip re-prefilling so the user's changes survive.
     */
    private boolean isFormSet;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only on the first call. Later calls, after back-stack returns,
        // reuse it, which is what keeps the entered form state.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_status, container, false);
        }
        // Binding runs on every call, but with the reused view the fields point at the same
        // widgets as before.
        ButterKnife.bind(this, view);
        // Both tables are loaded here, before onViewCreated calls setSeekBar, which sizes the seek
        // bar from radiusString.length and indexes both tables.
        radiusString = activity.getResources().getStringArray(R.array.miles_array);
        radiusInt = activity.getResources().getIntArray(R.array.mile_int_array);

        User user = PreferenceKeeper.getInstance().getUser();

        if (user != null) {
            totalPlans = user.getTotalPlan();
            remainingPlan = user.getRemainingPlan();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setSeekBar must run before onActivityCreated, because prefilling an edited local post
        // checks cb_local_post and relies on its listener being installed.
        setSeekBar();
        setGroupList();

        Log.d(TAG, " status" + PreferenceKeeper.getInstance().getProfilePicture());
        activity.loadCircleImageGlide(PreferenceKeeper.getInstance().getProfilePicture(), iv_status_user, R.drawable.user_pic);
        tv_status_name.setText(PreferenceKeeper.getInstance().getUser().getName());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no arguments neither branch runs: the form stays as it is and groupId keeps its
        // initial empty value.
        Bundle bundle = getArguments();
        // Back from a picker the kept form already holds the arguments and the user's changes, so
        // only the header the picker changed is set again.
        if (bundle != null && isFormSet) {
            activity.setHeaderCenterText(getString(isEditPost ? R.string.edit_status : R.string.status));
        } else if (bundle != null) {
            isFormSet = true;

            // The key string must match exactly what the caller put into the arguments.
            isFromPromoPost = bundle.getBoolean("isFromPrompPost");
            Log.i(TAG, "Is from Promo Post : " + isFromPromoPost);

            // A promo post hides the normal submit button, so only the ad button stays available.
            if (isFromPromoPost) {
                linearPost.setVisibility(View.GONE);
            }

            tvAdsStatus.setText("Create Ad\n" + AppUtils.remainPlans(totalPlans, remainingPlan));
            editPostItem = bundle.getParcelable("post");
            // No "post" parcelable means a new post. An optional "group" argument preselects that
            // group and shows its cross.
            if (editPostItem == null) {
                activity.setHeader(getString(R.string.status), R.drawable.back, null, new IOptionMenuListener() {
                    @Override
                    public void onRightMenuClicked() {

                    }

                    @Override
                    public void onLeftMenuClicked() {
                        activity.onBackPressed();
                    }
                });
                isEditPost = false;
                group = (Group) bundle.getSerializable("group");
                if (group != null) {
                    groupId = group.get_id();
                    tv_group.setText(group.getGpName());
                    iv_group_cross.setVisibility(View.VISIBLE);
                } else {
                    iv_group_cross.setVisibility(View.GONE);
                    groupId = "";
                }
            } else {
                // In edit mode groupId is cleared first. setPostDataToBeEdited then sets it again
                // if the edited post has a group.
                groupId = "";
                iv_group_cross.setVisibility(View.GONE);
                isEditPost = true;
                setPostDataToBeEdited();
            }
        }
        // With a group chosen, the joined-group list is fetched again. Otherwise groupList becomes
        // a one-element list holding group. The request started in onViewCreated also replaces
        // groupList whenever its response arrives.
        if (!TextUtils.isEmpty(groupId)) {
            setGroupList();
        } else {
            groupList = new ArrayList<>();
            groupList.add(group);
        }

        ((GroupRightDrawerFragment) FragmentFactory.getInstance().getFragment(EScreenType.GROUP_RIGHT_DRAWER_SCREEN)).setGroupListener(new GroupRightDrawerFragment.IGroupDataListener() {
            // Picking a group in the drawer closes it through the activity's back action, stores
            // the group id and shows the group's name with its cross.
            @Override
            public void getData(Group group) {
                activity.onBackPressed();
                isGroupVisible = false;
                groupId = group.get_id();
                iv_group_cross.setVisibility(View.VISIBLE);
                tv_group.setText(group.getGpName());
            }
        });

        setTextWatcher();
    }

    /**
     * Copies editPostItem into the form: text, link, place, feeling, local radius, privacy, group
     * and media. Afterwards place, link, emoji and group are cleared on editPostItem itself, so
     * later code reads them only from this fragment's fields.
     */
    private void setPostDataToBeEdited() {
        activity.setHeader(getString(R.string.edit_status), R.drawable.back, null, new IOptionMenuListener() {
            @Override
            public void onRightMenuClicked() {

            }

            @Override
            public void onLeftMenuClicked() {
                activity.onBackPressed();
            }
        });
        et_status_desc.setText(editPostItem.getMessage());

        if (editPostItem.getYlink() != null) {
            // A link object with an empty link shows the default label. Request code treats that
            // label as meaning no link.
            if (TextUtils.isEmpty(editPostItem.getYlink().getLink())) {
                tv_youtube.setText(getResources().getString(R.string.youtube));
                iv_youtube_cross.setVisibility(View.GONE);
            } else {
                iv_youtube_cross.setVisibility(View.VISIBLE);
                tv_youtube.setText(editPostItem.getYlink().getLink());
                youtubeVideoPostModel = editPostItem.getYlink();
            }
        }
        if (editPostItem.getPlace() != null && !TextUtils.isEmpty(editPostItem.getPlace().getDesc())) {
            iv_location_cross.setVisibility(View.VISIBLE);
            tvLocation.setText(editPostItem.getPlace().getDesc());
            placeData = editPostItem.getPlace();
        }
        // The emoji text is lowercased both to look up its drawable in AppUtils.emojiMapping and
        // to store it in emoji, which is what gets sent back.
        if (editPostItem.getEmoji() != null && !TextUtils.isEmpty(editPostItem.getEmoji())) {
            tv_feeling.setVisibility(View.VISIBLE);
            iv_feeling.setVisibility(View.VISIBLE);
            iv_activity_cross.setVisibility(View.VISIBLE);
            iv_feeling.setBackgroundResource(AppUtils.emojiMapping(activity).get(editPostItem.getEmoji().toLowerCase()));
            tv_activity.setText(editPostItem.getEmoji());
            emoji = editPostItem.getEmoji().toLowerCase();
        }
        // Searches radiusInt for the post's radius. If the post's radius equals radiusInt[3], the
        // box is checked and progress becomes 3. setChecked runs the setSeekBar listener first,
        // which shows the bar and reads the old progress, then setProgress fires onProgressChanged
        // and sets radius to radiusInt[3]. With no matching entry the box stays unchecked.
        if (editPostItem.getLocalPost()) {
            for (int i = 0; i < radiusInt.length; i++) {
                if (radiusInt[i] == editPostItem.getRadius()) {
                    cb_local_post.setChecked(true);
                    sb_local.setProgress(i);
                }
            }
        }

        if (editPostItem.getAccessLevel() != null) {
            // "onlyme" is shown with the only_me string. Any other level is capitalised word by
            // word, so "abc def" shows as "Abc Def".
            if (editPostItem.getAccessLevel().equals("onlyme"))
                tvPrivacy.setText(activity.getString(R.string.only_me));
            else
                tvPrivacy.setText(WordUtils.capitalize(editPostItem.getAccessLevel()));
        }
        if (editPostItem.getGroupId() != null) {
            tv_group.setText(editPostItem.getGroupId().getGpName());
            groupId = editPostItem.getGroupId().get_id();
            iv_group_cross.setVisibility(View.VISIBLE);
        }
        if (editPostItem.getMedia().size() > 0) {
            // Only the first media item's type is checked. Type 1 loads all media into imageList
            // and the pager; type 2 shows only the thumbnail of the first item.
            if (editPostItem.getMedia().get(0).getType() == 1) {
                rl_view_pager.setVisibility(View.VISIBLE);
                rl_video.setVisibility(View.GONE);
                tvImage.setText(getString(R.string.add_photos));
                mediaType = "1";
                imageList.addAll(editPostItem.getMedia());
                setViewPager(imageList);
                // The image-URL label is taken from stored preferences, not from the edited post.
                if (!PreferenceKeeper.getInstance().getImageUrl().equals("")) {
                    tv_image_url.setText(PreferenceKeeper.getInstance().getImageUrl());
                }
            } else if (editPostItem.getMedia().get(0).getType() == 2) {
                rl_view_pager.setVisibility(View.GONE);
                rl_video.setVisibility(View.VISIBLE);
                mediaType = "2";
                rl_video_thumb.setVisibility(View.VISIBLE);
                // videoPath stays null here. The existing video is shown only as a thumbnail, and
                // no upload happens for it unless a new video is picked.
                activity.loadImageGlide(editPostItem.getMedia().get(0).getLarge_thumbnail(), iv_video_thumb, R.drawable.default_bg);

            }
        } else {
            rl_view_pager.setVisibility(View.GONE);
            rl_video.setVisibility(View.VISIBLE);
            tvImage.setText(getString(R.string.add_photos));
            mediaType = null;
        }
        // mediaType ends up as set by setPhotoViewVisibility, not by the branch above. For
        // example, with no media and the default link label, it becomes "2".
        setPhotoViewVisibility();
        editPostItem.setPlace(null);
        editPostItem.setYlink(null);
        editPostItem.setEmoji(null);
        editPostItem.setGroupId(null);
    }

    /**
     * The clear-text cross is visible exactly while the description is non-empty.
     */
    private void setTextWatcher() {
        et_status_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et_status_desc.getText().toString().equals("")) {
                    iv_status_cross.setVisibility(View.GONE);
                } else {
                    iv_status_cross.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume() called");
    }

    @OnClick(R.id.iv_group_cross)
    public void groupCrossOnClick() {
        tv_group.setText(getResources().getString(R.string.group));
        iv_group_cross.setVisibility(View.GONE);
        groupId = "";
        group = null;
    }

    @OnClick(R.id.iv_activity_cross)
    public void activityCrossOnClick() {
        // Resetting emoji to "" makes the next request send an empty feeling.
        tv_activity.setText("");
        tv_feeling.setText(getResources().getString(R.string.activity));
        iv_feeling.setVisibility(View.GONE);
        iv_activity_cross.setVisibility(View.GONE);
        emoji = "";
    }

    @OnClick(R.id.iv_location_cross)
    public void locationCrossOnClick() {
        tvLocation.setText(getResources().getString(R.string.location));
        iv_location_cross.setVisibility(View.GONE);
        placeData = null;
    }

    @OnClick(R.id.iv_youtube_cross)
    public void youtubeCrossOnClick() {
        // Putting the default label back is what setPhotoViewVisibility and the edit request test
        // to decide that no link is set. The photo, URL and video choices are shown again.
        tv_youtube.setText(getResources().getString(R.string.youtube));
        iv_youtube_cross.setVisibility(View.GONE);
        rl_photo.setVisibility(View.VISIBLE);
        rl_image_url.setVisibility(View.VISIBLE);
        rl_video.setVisibility(View.VISIBLE);
        youtubeVideoPostModel = null;
    }

    @OnClick(R.id.rl_photo)
    public void addPhotoClick() {


        if (isGroupVisible) {
            onBackPressed();
        }
        rl_video.setVisibility(View.GONE);
        rl_youtube.setVisibility(View.GONE);
        rl_view_pager.setVisibility(View.VISIBLE);
        tvImage.setText(getString(R.string.add_photos));
        // The picker opens only while no images are in the list, so photos are added in one batch.
        // With images already present, the photo-limit dialog is shown instead.
        if (imageList != null && imageList.size() < 1) {
            DialogUtils.openDialogCameraGallery(activity, new IDialogUploadListener() {
                @Override
                public void onClick(final boolean isCamera) {
                    int mediaState;
                    if (isCamera) {
                        // The media-state number is passed unchanged to SubActivity.captureMedia,
                        // which chooses the capture flow from it.
                        mediaState = 0;
                    } else {
                        mediaState = 4;
                    }
                    ((SubActivity) activity).captureMedia(isCamera, mediaState, new IDataListener() {
                        @Override
                        public void getImagePath(Object imagepath) {
                            // The camera returns one path string and the gallery returns a List of
                            // paths. Each becomes a Media with only large_thumbnail set and a null
                            // id, which is how uploadImage recognises new files.
                            if (isCamera) {
                                Media media = new Media();
                                media.setLarge_thumbnail((String) imagepath);
                                imageList.add(media);
                            } else {
                                List<String> imagepaths = (List) imagepath;
                                for (String image : imagepaths) {
                                    Media media = new Media();
                                    media.setLarge_thumbnail(image);
                                    imageList.add(media);
                                }
                            }
                            AppUtils.imageCount = imageList.size();
                            setViewPager(imageList);
                            setPhotoViewVisibility();
                        }
                    });
                }
            });
        } else {
            AppUtils.imageCount = imageList.size();
            DialogUtils.showDialog(activity, getString(R.string.photo_limit));
        }
        // This runs right away, before the picker returns. With an empty list and the default link
        // label, it hides the pager again and shows the video choice until images arrive.
        setPhotoViewVisibility();
    }

    /**
     * Chooses between three layouts. With no images and no link it shows the photo, video and link
     * choices with mediaType "2". With a link set it hides all media choices. Otherwise it shows
     * the image pager with mediaType "1". AppUtils.imageCount is synced to the list size first.
     */
    private void setPhotoViewVisibility() {
        AppUtils.imageCount = imageList.size();
        if (imageList.size() == 0 && tv_youtube.getText().toString().equalsIgnoreCase(getResources().getString(R.string.youtube))) {
            rl_view_pager.setVisibility(View.GONE);
            rl_video.setVisibility(View.VISIBLE);
            tvImage.setText(getString(R.string.photo));
            rl_youtube.setVisibility(View.VISIBLE);
            mediaType = "2";
        } else if (!tv_youtube.getText().toString().equalsIgnoreCase(getResources().getString(R.string.youtube))) {
            rl_view_pager.setVisibility(View.GONE);
            rl_video.setVisibility(View.GONE);
            rl_photo.setVisibility(View.GONE);
            rl_image_url.setVisibility(View.GONE);
            rl_youtube.setVisibility(View.VISIBLE);
        } else {
            rl_view_pager.setVisibility(View.VISIBLE);
            rl_video.setVisibility(View.GONE);
            tvImage.setText(getString(R.string.add_photos));
            rl_youtube.setVisibility(View.GONE);
            mediaType = "1";
        }
    }

    /**
     * Shows the thumbnail container even when imagepath is null. Only a non-null path sets the
     * bitmap, videoPath and mediaType "2".
     */
    private void setVideoData(String imagepath) {
        rl_video_thumb.setVisibility(View.VISIBLE);
        if (imagepath != null) {
            thumb = ThumbnailUtils.createVideoThumbnail(new File(imagepath).getAbsolutePath(), 2);
            iv_video_thumb.setImageBitmap(thumb);
            videoPath = imagepath;
            mediaType = "2";
        }
    }

    private void setViewPager(List<Media> imageList) {
        // A new adapter is built on every call over the same imageList. Its onComplete callback,
        // fired when every image has been deleted, restores the no-media layout and clears
        // mediaType.
        FeedImagePagerAdapter mCustomPagerAdapter = new FeedImagePagerAdapter(activity, imageList);
        mCustomPagerAdapter.setListener(new FeedImagePagerAdapter.IDeteleAllImage() {
            @Override
            public void onComplete() {
                rl_view_pager.setVisibility(View.GONE);
                rl_video.setVisibility(View.VISIBLE);
                rl_youtube.setVisibility(View.VISIBLE);
                mediaType = null;
            }
        });
        vp_images.setAdapter(mCustomPagerAdapter);
        vp_images.setCurrentItem(0);

        vp_images.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.rl_youtube)
    public void openYoutubeLinkBox() {
        DialogUtils.openDialogVideoUrl(activity, new IDialogStringDataListener() {
            @Override
            public void privacyItem(String data) {
                // A non-empty answer shows the link and starts the lookup. An empty answer clears
                // the link and brings back all media choices.
                if (!data.equals("")) {
                    tv_youtube.setText(data);
                    showVideoUrl(data);
                    iv_youtube_cross.setVisibility(View.VISIBLE);
                } else {
                    rl_youtube.setVisibility(View.VISIBLE);
                    rl_photo.setVisibility(View.VISIBLE);
                    rl_image_url.setVisibility(View.VISIBLE);
                    rl_video.setVisibility(View.VISIBLE);
                    tv_youtube.setText(getResources().getString(R.string.youtube));
                    iv_youtube_cross.setVisibility(View.GONE);
                    youtubeVideoPostModel = null;
                }

            }
        });
    }

    @OnClick(R.id.rl_image_url)
    public void openImageUrlBox() {
        DialogUtils.openDialogImageUrl(activity, new IDialogStringDataListener() {
            @Override
            public void privacyItem(String data) {
                // An empty answer is ignored, leaving any earlier URL and photoUrlEntered as they
                // were.
                if (!data.equals("")) {
                    tv_image_url.setText(data);
                    iv_image_url_cross.setVisibility(View.VISIBLE);
                    photoUrlEntered = true;
                }
            }
        });
    }

    private void showVideoUrl(final String videoLink) {
        // Asks the public oEmbed endpoint for metadata about the entered link, which is appended
        // as the url parameter.
        String url = "http://www.youtube.com/oembed?url=" + videoLink + "&format=json";
        IApiRequest request = ApiClient.getRequest();
        Call<VideoData> call = request.getVideoData(url);
        call.enqueue(new Callback<VideoData>() {
            @Override
            public void onResponse(Call<VideoData> call, Response<VideoData> response) {
                // An unknown or invalid link gives no body
                if (response.body() == null) {
                    return;
                }
                youtubeVideoPostModel = new Ylink();
                // The Ylink description is filled from the response's author URL, not from a text
                // description.
                youtubeVideoPostModel.setDescription(response.body().getAuthor_Url());
                youtubeVideoPostModel.setTitle(response.body().getTitle());
                youtubeVideoPostModel.setLink(videoLink);
                youtubeVideoPostModel.setThumbUrl(response.body().getThumbnail_url());
                // Runs after the model is set. Because the label already differs from the default,
                // this hides the photo, video and URL choices.
                setPhotoViewVisibility();
                Log.d(TAG, "onResponse() called with: call = [" + call + "], response = [" + response + "]");
            }

            @Override
            public void onFailure(Call<VideoData> call, Throwable t) {
                Log.d(TAG, "onFailure() called with: call = [" + call + "], t = [" + t + "]");
            }
        });
    }

    @OnClick(R.id.rl_video)
    public void addVideoClick() {
        if (isGroupVisible) {
            onBackPressed();
        }
        DialogUtils.openDialogCameraGallery(activity, new IDialogUploadListener() {
            @Override
            public void onClick(final boolean isCamera) {
                int mediaState;
                if (isCamera) {
                    // As with photos, the number only selects the capture flow inside
                    // captureMedia.
                    mediaState = 3;
                } else {
                    mediaState = 2;
                }
                ((SubActivity) activity).captureMedia(isCamera, mediaState, new IDataListener() {
                    @Override
                    public void getImagePath(Object imagepath) {
                        // A chosen video excludes photos, image URL and link, so those choices are
                        // hidden before the thumbnail is built.
                        rl_photo.setVisibility(View.GONE);
                        rl_image_url.setVisibility(View.GONE);
                        rl_youtube.setVisibility(View.GONE);
                        setVideoData((String) imagepath);
                        Log.d(TAG, "getImagePath() called with: imagepath = [" + imagepath + "]");
                    }
                });
            }
        });

    }

    @OnClick(R.id.rl_location)
    public void addLocationClick() {
        if (isGroupVisible) {
            onBackPressed();
        }
        // Opens the location search on the back stack in container_sub. When it is popped, the
        // kept view and the isFormSet guard preserve the rest of the form.
        LocationSearchFragment locationSearchFragment = new LocationSearchFragment();
        locationSearchFragment.setListener(new LocationSearchFragment.ILocationSearch() {
            @Override
            public void onComplete(Place place) {
                // placeData is what both request builders turn into placeJson. It also makes a
                // visible local-radius bar acceptable at submit.
                placeData = place;
                iv_location_cross.setVisibility(View.VISIBLE);
                tvLocation.setText(place.getDesc());
            }
        });
        activity.replaceFragment(R.id.container_sub, locationSearchFragment, true);
    }

    @OnClick(R.id.rl_activity)
    public void addActivityClick() {
        if (isGroupVisible) {
            onBackPressed();
        }
        // Works like the location picker: the chosen title is shown and stored lowercase in emoji.
        EmojiFragment emojiFragment = new EmojiFragment();
        emojiFragment.setListener(new EmojiFragment.IEmojiDataListener() {
            @Override
            public void getEmojiData(EmojiData emojiData) {
                tv_feeling.setVisibility(View.VISIBLE);
                iv_feeling.setVisibility(View.VISIBLE);
                iv_activity_cross.setVisibility(View.VISIBLE);
                iv_feeling.setBackgroundResource(emojiData.getImage());
                tv_activity.setText(emojiData.getTitle());
                emoji = emojiData.getTitle().toLowerCase();
            }
        });
        activity.replaceFragment(R.id.container_sub, emojiFragment, true);
    }

    @OnClick(R.id.rl_privacy)
    public void privacyClick() {
        if (isGroupVisible) {
            onBackPressed();
        }
        DialogUtils.openDialogPrivacy(activity, new IDialogStringDataListener() {
            @Override
            public void privacyItem(String privacy) {
                // The shown text is what the request builders lowercase and send. The default
                // placeholder text is sent as the public level.
                tvPrivacy.setText(privacy);
            }
        });
    }

    @OnClick(R.id.rl_group)
    public void addGroup() {
        // The drawer is given the current groupList, which setGroupList fills with joined groups.
        if (!isGroupVisible) {
            ((SubActivity) activity).showGroupDrawer(groupList);
            isGroupVisible = true;
        } else {
            activity.onBackPressed();
            isGroupVisible = false;
        }
        isGroupVisible = !isGroupVisible;
    }

    @OnClick(R.id.iv_status_cross)
    public void crossClick() {
        if (isGroupVisible) {
            onBackPressed();
        }
        // Clearing the text fires the watcher, which hides this cross again.
        et_status_desc.setText("");
        tv_feeling.setVisibility(View.GONE);
        iv_feeling.setVisibility(View.GONE);
        tv_activity.setText(getString(R.string.activity));
    }

    @OnClick(R.id.linear_post)
    public void postNormalClick() {
        // A new post needs non-blank text after trimming. The second postApi argument is 0 for a
        // normal post. Edit mode goes straight to the edit request with no text check.
        if (!isEditPost) {
            if (!TextUtils.isEmpty(et_status_desc.getText().toString().trim())) {
                if (groupId.equals(""))
                    postApi(false, 0);
                else
                    postApi(true, 0);
            } else {
                activity.showToast("Please enter some text to create a post");
            }
        } else {
            hitEditPostApi();
        }
    }

    @OnClick(R.id.linear_ad)
    public void postAdClick() {
        // In edit mode, a post opened as a promo post goes through postApi with the ad flag, so it
        // creates a new ad post instead of editing. Other edits go to hitEditPostApi.
        if (!isEditPost) {
            if (!TextUtils.isEmpty(et_status_desc.getText().toString().trim())) {
                if (groupId.equals(""))
                    postApi(false, 1);
                else
                    postApi(true, 1);
            } else {
                activity.showToast("Please enter some text to create a ad post");
            }
        } else if (isFromPromoPost) {
            if (!TextUtils.isEmpty(et_status_desc.getText().toString().trim())) {
                if (groupId.equals(""))
                    postApi(false, 1);
                else
                    postApi(true, 1);
            } else {
                activity.showToast("Please enter some text to edit a ad post");
            }
        } else {
            hitEditPostApi();
        }
    }

    private void hitEditPostApi() {
        // AppUtils.removeId collects ids of existing media the user removed, such as from
        // videoRemoveClick. They are sent as one string in the edit request.
        String removeIds = AppUtils.getListStringArray(AppUtils.removeId);
        IApiRequest request = ApiClient.getRequest();

        // A photo URL can only be posted together with an uploaded image
        if ((mediaType == null || mediaType.equals("1")) && photoUrlEntered && imageList.size() == 0 && !tv_image_url.getText().equals("Photo URL")){
            activity.showToast("You must upload an image if you want to post Photo URL!");
        } else {
            String privacy;
            // The placeholder "Share with Public / Private" lowercases and loses its spaces to
            // become "sharewithpublic/private", so it falls back to the public level. A chosen
            // level is sent lowercased.
            if (!TextUtils.isEmpty(tvPrivacy.getText()) && !tvPrivacy.getText().toString().toLowerCase().replace(" ", "").equals("sharewithpublic/private")) {
                privacy = tvPrivacy.getText().toString().toLowerCase();
            } else {
                privacy = getString(R.string.privacy_public).toLowerCase();
            }
            placeJson = null;
            if (placeData != null) {
                placeJson = placeData.toJson();
            } else
                placeJson = "";

            if (TextUtils.isEmpty(emoji))
                emoji = "";

            int type;
            String youtubeJson;
            // Type 3 with the link's JSON is sent only when a link model exists and the label
            // still shows a link. Otherwise type 0 and an empty link are sent.
            if (youtubeVideoPostModel != null && !tv_youtube.getText().toString().equalsIgnoreCase(getResources().getString(R.string.youtube))) {
                type = 3;
                youtubeJson = youtubeVideoPostModel.toJson();
            } else {
                youtubeJson = "";
                type = 0;
            }

            // When the local-radius bar is visible, a place is required and the request is refused
            // with a toast. When the bar is hidden, radius is forced to 0 before sending.
            if ((rl_sb.getVisibility() == View.VISIBLE && placeJson != null && !TextUtils.isEmpty(placeJson)) || rl_sb.getVisibility() == View.GONE) {

                if (rl_sb.getVisibility() == View.GONE) {
                    radius = 0;
                }

                activity.showProgressBar();
                Call<BaseResponse<PostResponse>> call;
                // The photo URL is sent only with a photo post
                if (mediaType != null && mediaType.equals("1") && !tv_image_url.getText().equals("Photo URL")) {
                    call = request.editPostApi(editPostItem.getId(), et_status_desc.getText().toString(), emoji, groupId, privacy, placeJson, radius, removeIds, type, youtubeJson, tv_image_url.getText().toString());
                } else {
                    call = request.editPostApi(editPostItem.getId(), et_status_desc.getText().toString(), emoji, groupId, privacy, placeJson, radius, removeIds, type, youtubeJson, "");
                }

                call.enqueue(new ApiCallback<PostResponse>(activity) {
                    @Override
                    public void onSuccess(PostResponse postResponse) {
                        activity.hideProgressBar();
                        Log.d(TAG, "onSuccess() called with: baseResponse = [" + postResponse + "]");
                        if (mediaType != null) {
                            // The count is meant to equal the number of new files. For example, a
                            // post with 2 images where one was removed and 2 were added gives 3 -
                            // 2 + 1 = 2, provided a removed image leaves imageList and its id is
                            // in removeId.
                            AppUtils.imageCount = imageList.size() - editPostItem.getMedia().size() + AppUtils.removeId.size();
                            uploadMedia(editPostItem.getId());
                        }
                        AppUtils.removeId.clear();
                        // The activity finishes as soon as the text request succeeds. Media
                        // uploads started just before continue in the background and report
                        // through sendFeedBroadcast.
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }

                    @Override
                    public void onError(Error msg) {
                        activity.hideProgressBar();
                        activity.showToast(msg.getMsg());
                    }
                });
            } else {
                activity.showToast(getString(R.string.add_location_for_local_post));
            }

        }
    }

    @OnClick(R.id.iv_video_remove)
    public void videoRemoveClick() {
        if (isEditPost && !editPostItem.getMedia().isEmpty()) {
            AppUtils.removeId.add(editPostItem.getMedia().get(0).get_id());
        }
        videoPath = null;
        mediaType = null;
        rl_video_thumb.setVisibility(View.GONE);
        rl_photo.setVisibility(View.VISIBLE);
        rl_image_url.setVisibility(View.VISIBLE);
        rl_youtube.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClickFooter(int position) {

    }

    public void postApi(boolean isValid, int isNormalAdsPost) {
        IApiRequest request = ApiClient.getRequest();

        // A photo URL can only be posted together with an uploaded image
        if ((mediaType == null || mediaType.equals("1")) && photoUrlEntered && imageList.size() == 0 && !tv_image_url.getText().equals("Photo URL")){
            activity.showToast("You must upload an image if you want to post Photo URL!");
        } else {
            String privacy;
            // Type stays 0 unless a link model is present.
            int type = 0;
            // As in the edit path, spaces are stripped and case is ignored before comparing with
            // the placeholder.
            if (!TextUtils.isEmpty(tvPrivacy.getText()) && !tvPrivacy.getText().toString().toLowerCase().replace(" ", "").equals("sharewithpublic/private")) {
                privacy = tvPrivacy.getText().toString().toLowerCase();
            } else {
                privacy = getString(R.string.privacy_public).toLowerCase();
            }
            // An empty placeJson means no place. With the local bar visible, that empty value is
            // what blocks the request below.
            if (placeData != null) {

                placeJson = placeData.toJson();
            } else
                placeJson = "";

            if (TextUtils.isEmpty(emoji))
                emoji = "";
            String youtubeJson;
            // Here any fetched link sets type 3; clearing the link drops it.
            if (youtubeVideoPostModel != null) {
                type = 3;
                youtubeJson = youtubeVideoPostModel.toJson();
            } else {
                youtubeJson = "";
            }
            if ((rl_sb.getVisibility() == View.VISIBLE && placeJson != null && !TextUtils.isEmpty(placeJson)) || rl_sb.getVisibility() == View.GONE) {

                if (rl_sb.getVisibility() == View.GONE) {
                    radius = 0;
                }

                activity.showProgressBar();

                Call<BaseResponse<PostResponse>> call;

                // The photo URL is sent only with a photo post
                if (mediaType != null && mediaType.equals("1") && !tv_image_url.getText().equals("Photo URL")) {
                    call = request.postText(groupId, et_status_desc.getText().toString(), placeJson, privacy, emoji, isValid, radius, type, youtubeJson, tv_image_url.getText().toString(), isNormalAdsPost);
                } else {
                    call = request.postText(groupId, et_status_desc.getText().toString(), placeJson, privacy, emoji, isValid, radius, type, youtubeJson, "", isNormalAdsPost);
                }

                call.enqueue(new ApiCallback<PostResponse>(activity) {
                    @Override
                    public void onSuccess(PostResponse postResponse) {
                        activity.hideProgressBar();
                        Log.d(TAG, "onSuccess() called with: baseResponse = [" + postResponse + "]");

                        if (mediaType != null) {
                            // On a new post every entry in imageList is new, so the upload
                            // countdown starts at the full list size.
                            AppUtils.imageCount = imageList.size();
                            uploadMedia(postResponse.getPost().getId());
                        }
                        // An ad post uses one plan from the stored user and saves the user back,
                        // so the next Create Ad label shows the lower remaining count.
                        if (isNormalAdsPost == 1) {
                            User user = PreferenceKeeper.getInstance().getUser();
                            user.usePlan();
                            PreferenceKeeper.getInstance().saveUser(user);
                        }
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }

                    @Override
                    public void onError(Error msg) {
                        activity.hideProgressBar();
                        activity.showToast(msg.getMsg());
                        Log.d(TAG, "onError() called with: msg = [" + msg + "]");
                    }
                });
            } else {
                activity.showToast(getString(R.string.add_location_for_local_post));
            }

        }
    }

    /**
     * Callers run this only when mediaType is non-null. "1" uploads each new image; "2" uploads
     * the single file at videoPath.
     */
    private void uploadMedia(String postId) {

        if (mediaType.equals("1")) {
            uploadImage(postId);
        } else if (mediaType.equals("2")) {
            mediaUploadApi(videoPath, postId);
        }
    }

    private void uploadImage(final String postId) {
        for (final Media media : imageList) {
            // Media with an id already exist on the server, and ones without a path have no file,
            // so only newly picked images are sent.
            if (media.getLarge_thumbnail() != null && media.getId() == null) {
                activity.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Each upload starts on a thread from activity.executor. Looper.prepare
                        // gives that thread a Looper before the request is built.
                        Looper.prepare();
                        mediaUploadApi(media.getLarge_thumbnail(), postId);
                    }
                });
            }
        }
    }

    private void mediaUploadApi(String filepath, String postID) {
        File file = null;
        // A null path, such as an edited video post with no new video, sends nothing.
        if (filepath != null) {
            file = new File(filepath);
        }
        if (file != null) {
            // The multipart request has three parts: the post id and the media type as plain text,
            // and the file typed as image or video by mediaType.
            RequestBody postId = RequestBody.create(MediaType.parse("text/plain"), postID);
            RequestBody type = RequestBody.create(MediaType.parse("text/plain"), mediaType);

            RequestBody media;
            if (mediaType.equals("1"))
                media = RequestBody.create(MediaType.parse("image/*"), file);
            else
                media = RequestBody.create(MediaType.parse("video/*"), file);
            IApiRequest request = ApiClient.getRequest();
            if (mediaType.equals("1")) {
                Call<BaseResponse<UserResponse.UploadMedia>> call = request.postImage(postId, type, media);
                call.enqueue(new ApiCallback<UserResponse.UploadMedia>(activity) {
                    @Override
                    public void onSuccess(UserResponse.UploadMedia uploadMedia) {
                        activity.hideProgressBar();
                        Log.d(TAG, "onSuccess() called with: uploadMedia = [" + uploadMedia + "]");
                        // imageList is emptied on the first successful response, while the
                        // remaining uploads already hold their own file paths.
                        imageList.clear();

                        if (mediaType == "2") {
                            sendFeedBroadcast();
                            mediaType = null;
                        } else if (mediaType == "1") {
                            // Counts down the files in flight. With 3 new images the count goes 3
                            // → 2 → 1 → 0, and the feed broadcast is sent after the third success.
                            AppUtils.imageCount -= 1;
                            if (AppUtils.imageCount == 0) {
                                Log.d(TAG, "onSuccess: ");
                                sendFeedBroadcast();
                                mediaType = null;
                            }
                        }
                    }

                    @Override
                    public void onError(Error msg) {
                        Log.d(TAG, "onError() called with: msg = [" + msg + "]");
                        // Failures count down too but send no broadcast, so the feed is not told
                        // to refresh by this upload.
                        if (mediaType == "1") {
                            AppUtils.imageCount -= 1;
                            if (AppUtils.imageCount == 0) {
                                mediaType = null;
                            }
                        }
                        activity.hideProgressBar();
                    }
                });

            } else {
                Call<BaseResponse<UserResponse.UploadMedia>> call = request.postVideo(postId, type, media);
                call.enqueue(new ApiCallback<UserResponse.UploadMedia>(activity) {
                    @Override
                    public void onSuccess(UserResponse.UploadMedia uploadMedia) {
                        activity.hideProgressBar();
                        Log.d(TAG, "onSuccess() called with: uploadMedia = [" + uploadMedia + "]");
                        imageList.clear();
                        if (mediaType == "2") {
                            sendFeedBroadcast();
                            mediaType = null;
                        } else if (mediaType == "1") {
                            AppUtils.imageCount -= 1;
                            if (AppUtils.imageCount == 0) {
                                sendFeedBroadcast();
                                mediaType = null;
                            }
                        }

                    }

                    @Override
                    public void onError(Error msg) {
                        Log.d(TAG, "onError() called with: msg = [" + msg + "]");
                        if (mediaType == "1") {
                            AppUtils.imageCount -= 1;
                            if (AppUtils.imageCount == 0) {
                                mediaType = null;
                            }
                        }
                        activity.hideProgressBar();
                    }
                });

            }
        }

    }

    private void sendFeedBroadcast() {
        // Sends a local broadcast with action "feed_update" and a true extra of the same name,
        // received only by receivers in this process.
        Intent intent = new Intent("feed_update");
        intent.putExtra("feed_update", true);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

    }

    private void setGroupList() {
        IApiRequest request = ApiClient.getRequest();
        int startIndex = 0;
        // Fetches only the first page, starting at 0 with AppConstant.LIST_COUNT entries, so
        // groups beyond that page never reach the drawer.
        Call<BaseResponse<GroupListResponse>> call = request.getGroupList(startIndex, AppConstant.LIST_COUNT);
        call.enqueue(new ApiCallback<GroupListResponse>(activity) {
            @Override
            public void onSuccess(GroupListResponse groupListResponse) {
                activity.hideProgressBar();
                // Replaces groupList with the groups whose joined flag, a string, equals "true"
                // ignoring case.
                groupList = new ArrayList<Group>();
                for (int i = 0; i < groupListResponse.getGroups().size(); i++) {
                    if (groupListResponse.getGroups().get(i).getHasJoindGp().equalsIgnoreCase("true")) {
                        groupList.add(groupListResponse.getGroups().get(i));
                    }
                }
                Log.d(TAG, String.valueOf(groupList.size()));
            }

            @Override
            public void onError(final Error msg) {
                activity.hideProgressBar();
            }
        });
    }

    private void setSeekBar() {
        // Starts unchecked every time the view is set up, before edit prefill or the user can
        // check it.
        cb_local_post.setChecked(false);
        cb_local_post.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rl_sb.setVisibility(View.VISIBLE);
                    tv_local_area.setVisibility(View.VISIBLE);
                    tv_local_area.setText("" + radiusString[sb_local.getProgress()]);
                    radius = radiusInt[sb_local.getProgress()];
                    // The scroll is posted so it runs after the layout has placed the newly shown
                    // radius bar, letting the view reach the bottom.
                    sv.post(new Runnable() {
                        public void run() {
                            sv.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                } else {
                    rl_sb.setVisibility(View.GONE);
                    tv_local_area.setVisibility(View.GONE);
                    radius = 0;
                }
            }
        });
        // A max of length - 1 keeps every progress value a valid index into both tables. For
        // example, 5 entries give progress 0 to 4.
        sb_local.setMax(radiusString.length - 1);
        sb_local.incrementProgressBy(1);

        sb_local.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // All three seek-bar callbacks read the current progress and set both the label
                // and radius, so the two always match.
                tv_local_area.setText("" + radiusString[sb_local.getProgress()]);
                radius = radiusInt[sb_local.getProgress()];
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tv_local_area.setText("" + radiusString[sb_local.getProgress()]);
                radius = radiusInt[sb_local.getProgress()];
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tv_local_area.setText("" + radiusString[sb_local.getProgress()]);
                radius = radiusInt[sb_local.getProgress()];
            }
        });
    }
}
