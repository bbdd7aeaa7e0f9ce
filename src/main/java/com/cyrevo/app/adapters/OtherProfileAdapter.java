/*
 * Shows another user's profile as a RecyclerView list: row 0 is a header with the user's name,
 * counts and friend action, and each later row is one post drawn as a text, image, video or
 * YouTube card. getItemCount decides how many post rows appear from the profile's access flag and
 * the signed-in user's id, getItemViewType picks the card type from the post's type and first
 * media entry, and onBindViewHolder fills the matching holder and then attaches its listeners. The
 * holders share the caller's post list and the profile object with the adapter, and read them both
 * at bind time and at click time. Taps go to the host's OnOtherProfileItemClickedListener, to
 * helpers on the hosting activity, or to the like request in addLikeApi, and popup and comment
 * callbacks are relayed through the IDialogListener given at construction. The context must be a
 * BaseActivity and a profile must be set before the list is laid out, since the header and the row
 * count read it without a null check.
 */
package com.cyrevo.app.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cyrevo.app.R;
import com.cyrevo.app.activity.BaseActivity;
import com.cyrevo.app.activity.CijsiBaseActivity;
import com.cyrevo.app.activity.EnlargeImageActivity;
import com.cyrevo.app.activity.VideoActivity;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.apiclient.IApiRequest;
import com.cyrevo.app.enums.EScreenType;
import com.cyrevo.app.listener.IDialogListener;
import com.cyrevo.app.model.apimodel.output.Comment;
import com.cyrevo.app.model.apimodel.output.LikePostResponse;
import com.cyrevo.app.model.apimodel.output.Media;
import com.cyrevo.app.model.apimodel.output.MediaAttrData;
import com.cyrevo.app.model.apimodel.output.Post;
import com.cyrevo.app.model.apimodel.output.User;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.model.response.DetailProfile;
import com.cyrevo.app.utils.AppUtils;
import com.cyrevo.app.utils.BlurBuilder;
import com.cyrevo.app.utils.PreferenceKeeper;
import com.cyrevo.app.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * One adapter serves five holder types; the view type constants below are adapter-internal and do
 * not equal post types, so a post of type 3 becomes YOUTUBE_ITEM (4), not HEADER (3).
 */
public class OtherProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set to true by the image card's tap just before the enlarge screen opens; being static, the
     * flag is shared by every adapter instance and is not reset anywhere in this class.
     */
    public static boolean isLargeImage = false;
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; the two
     * methods must use the same set, or onCreateViewHolder returns null for the missing value.
     */
    private final int YOUTUBE_ITEM = 4;
    private final int TEXT_ITEM = 0;
    private final int IMAGE_ITEM = 1;
    private final int VIDEO_ITEM = 2;
    private final int HEADER = 3;
    /**
     * Log tag for the Log.d and Log.i calls in this adapter; its value is taken from
     * GroupDetailAdapter's simple name as written.
     */
    private String TAG = GroupDetailAdapter.class.getSimpleName();
    private Context context;
    /**
     * The same object as context, cast once in the constructor so font, colour, image-loading,
     * comment and navigation helpers can be reached from every holder.
     */
    private BaseActivity activity;
    /**
     * Read by getItemCount, the header holder's constructor, bindData and the header's click
     * handlers; replaced as a whole by updateProfile.
     */
    private DetailProfile profile;
    private OnOtherProfileItemClickedListener onOtherProfileItemClickedListener;
    /**
     * The exact list object passed in by the caller, not a copy, so updatePostList and updateList
     * change the caller's list as well, and the list must accept clear and addAll.
     */
    private List<Post> feedItems;
    private ListPopupWindow popupWindow;
    private String imagepath;
    /**
     * Host callback fired after a popup action or a comment send completes, via the small
     * anonymous IDialogListener each holder passes to AppUtils.displayPopupWindow or
     * activity.addCommentApi.
     */
    private IDialogListener iDialogListener;

    /**
     * @param context         context
     * @param profile         DetailProfile
     * @param listFeedContent List<Post>
     */
    public OtherProfileAdapter(Context context, DetailProfile profile, List<Post> listFeedContent,
                               OnOtherProfileItemClickedListener onOtherProfileItemClickedListener,
                               IDialogListener iDialogListener) {
        this.feedItems = listFeedContent;
        this.context = context;
        // The cast throws ClassCastException unless the context is a BaseActivity; the image and
        // YouTube like handlers further cast it to CijsiBaseActivity.
        activity = (BaseActivity) this.context;
        this.profile = profile;
        this.onOtherProfileItemClickedListener = onOtherProfileItemClickedListener;
        this.iDialogListener = iDialogListener;
    }

    /**
     * Replacing the profile changes the header text and may change the row count, because
     * getItemCount hides every post row when access is off and the viewer is someone else, so a
     * full refresh is needed rather than a header-only one.
     */
    public void updateProfile(DetailProfile detailProfile) {
        profile = detailProfile;
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the shared list in place, then refreshes all rows. Passing the adapter's
     * own list (as returned by getAllPost) leaves it empty, since clear runs before addAll copies
     * anything.
     */
    public void updatePostList(List<Post> postList) {
        feedItems.clear();
        feedItems.addAll(postList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type outside the five constants; getItemViewType only returns
        // those five, so every real row gets a holder.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TEXT_ITEM:
                View textPostView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_feed_text_item, parent, false);
                viewHolder = new TextItemViewHolder(textPostView);
                break;
            case IMAGE_ITEM:
                View imagePostView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_feed_image_item, parent, false);
                viewHolder = new ImageViewHolder(imagePostView);
                break;
            case VIDEO_ITEM:
                View videoPostView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_feed_video_item, parent, false);
                viewHolder = new VideoViewHolder(videoPostView);
                break;
            case HEADER:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.other_profile_header_layout, parent, false);
                viewHolder = new HeaderViewHolder(headerView);
                break;
            case YOUTUBE_ITEM:
                View youtubePostView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_feed_youtube_item, parent, false);
                viewHolder = new YoutubeViewHolder(youtubePostView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Position 0 is handled before the type switch and returns early, so the header never
        // falls into the post branches and getItem is never called with -1.
        if (position == 0) {
            HeaderViewHolder userHeaderViewHolder = (HeaderViewHolder) holder;
            // With a null profile the header keeps whatever text it was last bound with instead of
            // being cleared.
            if (profile != null) {
                userHeaderViewHolder.bindData(profile);
            }
            return;
        }

        // Each post branch reads post position - 1; for example adapter position 3 shows feedItems
        // index 2.
        switch (getItemViewType(position)) {
            case TEXT_ITEM:

                TextItemViewHolder textItemViewHolder = (TextItemViewHolder) holder;
                Post feedTextItem = getItem(position - 1);
                setTextFeedData(textItemViewHolder, feedTextItem, position);
                break;

            case IMAGE_ITEM:
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                Post feedImageItem = getItem(position - 1);
                setImageFeedData(imageViewHolder, feedImageItem, position);
                break;
            case VIDEO_ITEM:
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                Post feedVideoItem = getItem(position - 1);
                setVideoFeedData(videoViewHolder, feedVideoItem, position);
                break;
            // Last case, so it needs no break; any type not listed here leaves the holder unbound.
            case YOUTUBE_ITEM:
                YoutubeViewHolder youtubeViewHolder = (YoutubeViewHolder) holder;
                Post feedYoutubeItem = getItem(position - 1);
                setYoutubeFeedData(youtubeViewHolder, feedYoutubeItem, position);

        }

    }

    /**
     * Each of these four helpers fills the holder's views first and then installs fresh listeners
     * that capture this post, so a recycled holder never keeps a listener for its previous post.
     */
    private void setYoutubeFeedData(YoutubeViewHolder youtubeViewHolder, Post post, int position) {
        youtubeViewHolder.setYoutubeFeedData(post);
        youtubeViewHolder.setListenerClick(youtubeViewHolder, post, position);
    }

    private void setVideoFeedData(VideoViewHolder videoViewHolder, Post post, int position) {
        videoViewHolder.setVideoFeedData(post);
        videoViewHolder.setListenerClick(videoViewHolder, post, position);
    }

    private void setImageFeedData(ImageViewHolder imageViewHolder, Post post, int position) {
        imageViewHolder.setImageFeedData(post);
        imageViewHolder.setListenerClick(imageViewHolder, post, position);
    }

    private void setTextFeedData(TextItemViewHolder textItemViewHolder, Post post, int position) {
        textItemViewHolder.setTextFeedData(post);
        textItemViewHolder.setListenerClick(textItemViewHolder, post, position);
    }


    /**
     * Returns null only when the list is null; an index outside the list throws
     * IndexOutOfBoundsException from List.get.
     */
    private Post getItem(int position) {
        return feedItems != null ? feedItems.get(position) : null;
    }


    /**
     * Starts from 1 for the header, so the list is never empty even with no posts.
     */
    @Override
    public int getItemCount() {
        int count = 1;
        // Posts are counted when the profile allows access, or when it does not but the profile id
        // matches the signed-in user's id, ignoring case. For example, with 5 posts: access on
        // gives 6 rows; access off and a different user gives 1; access off and the same user
        // gives 6.
        if (!profile.isProfileAccess()) {
            PreferenceKeeper preferenceKeeper = PreferenceKeeper.getInstance();
            User user = preferenceKeeper.getUser();
            // The stored user must be present here, as its id is read with no null check.
            if (profile.get_id().equalsIgnoreCase(user.get_id())) {
                if (feedItems != null) {
                    count = feedItems.size() + 1;

                }
            }
        } else {
            if (feedItems != null) {
                count = feedItems.size() + 1;
            }
        }
        return count;
    }

    /**
     * Hands the link to whichever installed app handles ACTION_VIEW for that URI; if none does,
     * startActivity throws ActivityNotFoundException.
     */
    private void watchYoutubeVideo(String link, BaseActivity activity) {
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        activity.startActivity(appIntent);
    }

    /**
     * Sends the opposite of the post's current liked state and changes the local state only once
     * the server answers. Example: a post with isLiked false sends true; on success the checkbox
     * is checked, isLiked becomes true and the count comes from the response. On error only a log
     * line is written, so the checkbox and count stay as they were.
     */
    private void addLikeApi(final Post post, final CheckBox iv_like, final TextView tv_like) {
        IApiRequest request = ApiClient.getRequest();
        // Reads isLiked before the request goes out; a second tap before the first answer arrives
        // sends the same value again.
        Call<BaseResponse<LikePostResponse>> baseResponseCall = request.addLike(post.getId(), !post.isLiked());
        baseResponseCall.enqueue(new ApiCallback<LikePostResponse>(activity) {
            @Override
            public void onSuccess(LikePostResponse baseResponse) {
                Log.d(TAG, "onSuccess() called with: baseResponse = [" + baseResponse + "]");
                // The checkbox is set from the old flag negated before the flag itself is flipped
                // on the next line, so both end up agreeing.
                iv_like.setChecked(!post.isLiked());
                post.setLiked(!post.isLiked());
                // An empty or "0" count from the response clears the label, matching how the
                // holders render a zero count.
                if (!baseResponse.getPost().getLikeCount().toString().equals("") && !baseResponse.getPost().getLikeCount().toString().equals("0"))
                    tv_like.setText(baseResponse.getPost().getLikeCount().toString());
                else {
                    tv_like.setText("");
                }
                // A full refresh rebinds every row, which also redraws any other row holding the
                // same Post object.
                notifyDataSetChanged();

            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error msg) {
                // Failures are only logged; the user sees no message from this adapter.
                Log.d(TAG, "onError() called with: msg = [" + msg + "]");
            }
        });
    }


    /**
     * Builds the list of every media path in order and opens the enlarge screen at the given
     * index; the image card passes 0, so viewing starts at the first media entry.
     */
    private void openEnlargeActivity(List<Media> mediaList, int position) {
        Intent intent = new Intent(activity, EnlargeImageActivity.class);
        ArrayList<String> imageUrl = new ArrayList<>();
        for (Media media : mediaList) {
            imageUrl.add(media.getPath());
        }
        // Extra keys "position" and "medias" must match what EnlargeImageActivity reads.
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("medias", imageUrl);
        activity.startActivity(intent);
    }

    /**
     * Reads the current post each time it is called, so changing a post's type or media and then
     * notifying makes the row switch to another holder type.
     */
    @Override
    public int getItemViewType(int position) {
        // Adapter position 0 is always the profile header; every other position p maps to post p -
        // 1. A post whose type is 3 shows as a YouTube item regardless of its media. Otherwise, a
        // post with null or empty media is a text item, and for the rest the first media entry's
        // type decides: 1 gives an image item, 2 gives a video item, and any other value gives a
        // text item.
        // For example, with three posts, position 2 reads post 1.
        return position != 0 ? (getItem(position - 1).getType() == 3 ? YOUTUBE_ITEM : (getItem(position - 1).getMedia() == null || getItem(position - 1).getMedia().size() == 0) ? TEXT_ITEM : (getItem(position - 1).getMedia().get(0).getType() == 1 ? IMAGE_ITEM : (getItem(position - 1).getMedia().get(0).getType() == 2) ? VIDEO_ITEM : TEXT_ITEM)) : HEADER;
    }

    /**
     * Reads post position - 2, one index further back than the rows use. For example, position 5
     * returns the updated time of feedItems index 3, the post shown at adapter position 4;
     * positions below 2 throw.
     */
    public String getLastUpdatedTime(int position) {
        return feedItems.get(position - 2).getUpdated();
    }

    /**
     * Appends to the shared list instead of replacing it, for paging; the log reads posts.size(),
     * so a null list throws before anything is added.
     */
    public void updateList(List<Post> posts) {
        Log.i(TAG, "SIZE : " + posts.size());
        feedItems.addAll(posts);
        notifyDataSetChanged();
    }

    /**
     * postFor 0 gives white and any other value the blue color_2a72c6. The video and YouTube
     * binders later set the same layout's background again in both of their branches, so that
     * later colour is what shows.
     */
    private void setBgOnRoot(int postType, LinearLayout root) {
        Log.i(TAG, "POSTTYPE " + postType);
        if (postType == 0) {
            root.setBackgroundColor(activity.setColor(R.color.white));
        } else {
            root.setBackgroundColor(activity.setColor(R.color.color_2a72c6));
        }
    }

    /**
     * Returns the live list, so changes made by the caller show up in the adapter after the next
     * notify call.
     */
    public List<Post> getAllPost() {
        return feedItems;
    }


    /**
     * Callbacks the host screen implements; in this adapter the header's taps and the text, image
     * and video creator images call into it, while the YouTube card navigates through the activity
     * instead.
     */
    public interface OnOtherProfileItemClickedListener {
        void onProfileMoreIconClicked(View view);

        void onMemberCountClicked();

        void onPhotoCountClicked();

        void onVideoCountClicked();

        void onAddFriendClicked();

        /**
         * Receives either the post author's id and name or the author of the post's latest
         * comment, depending on which picture was tapped.
         */
        void onPostAndCommentCreatorPicClicked(String createdById, String createdByName);

        void onPostLikeIconClicked(int position);

        void onGroupLikeIconClicked();

        void onPostCommentIconClicked(String postId, String commentId);

        void onMoreIconClicked();


    }

    /*************************************
     Header ViewHolder
     *************************************/

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views are bound by ButterKnife from other_profile_header_layout; several ids carry
         * group-style names but here they show the viewed user's data.
         */
        @Bind(R.id.iv_group_icon)
        ImageView iv_user_pic;

        @Bind(R.id.iv_header_bg)
        ImageView iv_header_bg;

        @Bind(R.id.tv_group_name)
        TextView tv_user_name;

        @Bind(R.id.tv_member_count)
        TextView tv_member_count;

        @Bind(R.id.tv_photo_count)
        TextView tv_photo_count;

        @Bind(R.id.tv_video_count)
        TextView tv_video_count;
        /**
         * Friend action label; its text and visibility come from responseHandling on every bind.
         */
        @Bind(R.id.tv_join)
        TextView tv_response;

        @Bind(R.id.iv_profile_more)
        ImageView iv_profile_more;
        /**
         * Made visible in the constructor, then hidden again by setVisibilityOfUserFields when the
         * profile denies access.
         */
        @Bind(R.id.tv_group_count)
        TextView tv_group_count;
        /**
         * Shown or hidden only once, when the holder is created, from the friend status at that
         * moment.
         */
        @Bind(R.id.rl_right)
        RelativeLayout rl_right;

        @Bind(R.id.tv_view_count)
        TextView tv_view_count;

        /**
         * Reads the adapter's profile field directly, so it must be non-null before the first
         * header row is created.
         */
        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tv_group_count.setVisibility(View.VISIBLE);
            // bindData never touches rl_right, so if updateProfile later changes the friend status
            // to or from 5, this area keeps its old visibility until the holder is recreated.
            if (profile.getFriendStatus() == 5) {
                rl_right.setVisibility(View.INVISIBLE);
            } else {
                rl_right.setVisibility(View.VISIBLE);

            }
        }

        /**
         * The parameter shadows the adapter field; the text below uses the parameter, while
         * setVisibilityOfUserFields and the click handlers read the field. onBindViewHolder passes
         * the field, so both are the same object there.
         */
        public void bindData(DetailProfile profile) {

            responseHandling(profile.getFriendStatus());
            tv_user_name.setText(profile.getName());
            // Friend and group counts put the number above the label on a second line; the photo,
            // view and video counts place the number directly before the resource text with
            // nothing inserted between.
            tv_member_count.setText(profile.getFriendCount() + "\n" + context.getResources().getString(R.string.friends));
            tv_photo_count.setText(profile.getImageCount() + context.getResources().getString(R.string.photos));
            tv_view_count.setText(profile.getViewCount() + context.getResources().getString(R.string.views));
            tv_video_count.setText(profile.getVideoCount() + context.getResources().getString(R.string.videos));
            tv_group_count.setText(profile.getGroupCount() + "\n" + context.getResources().getString(R.string.groups));


            // Runs after the text is set, so hidden counts still carry current values and show
            // them as soon as access is granted.
            setVisibilityOfUserFields();
            if (profile.getProfilePic() != null)
                ((BaseActivity) context).loadCircleImageGlide(profile.getProfilePic(), iv_user_pic, R.drawable.user_pic);
            else
                iv_user_pic.setImageResource(R.drawable.user_pic);

            // With a picture the activity loads a blurred copy for the background with the default
            // drawable as fallback; without one the default drawable is decoded and blurred here
            // on the main thread.
            if (profile.getProfilePic() != null)
                ((BaseActivity) context).loadBlurImageInOtherProfile(profile.getProfilePic(), iv_header_bg, R.drawable.other_profile_default_bg);
            else {
                Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.other_profile_default_bg);

                iv_header_bg.setImageBitmap(BlurBuilder.blur(context, icon));
            }

        }

        /**
         * INVISIBLE rather than GONE keeps the space of each count, so the header layout does not
         * shift when access changes.
         */
        private void setVisibilityOfUserFields() {
            if (profile.isProfileAccess()) {
                tv_member_count.setVisibility(View.VISIBLE);
                tv_photo_count.setVisibility(View.VISIBLE);
                tv_view_count.setVisibility(View.VISIBLE);
                tv_video_count.setVisibility(View.VISIBLE);
                tv_group_count.setVisibility(View.VISIBLE);
            } else {
                tv_member_count.setVisibility(View.INVISIBLE);
                tv_photo_count.setVisibility(View.INVISIBLE);
                tv_view_count.setVisibility(View.INVISIBLE);
                tv_video_count.setVisibility(View.INVISIBLE);
                tv_group_count.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Maps friend status codes to the label: 1 request sent, 2 pending request, 3 and 5 hide
         * the label, 5 also hides the more icon, and 4 and any other code keep the default
         * add-as-friend text.
         */
        private void responseHandling(int code) {
            // Visibility is reset first because a previous bind with status 3 or 5 may have hidden
            // these views.
            tv_response.setVisibility(View.VISIBLE);
            iv_profile_more.setVisibility(View.VISIBLE);
            String response = context.getString(R.string.add_as_friend);
            switch (code) {
                case 1:
                    response = context.getString(R.string.request_sent);
                    break;
                case 2:
                    response = context.getString(R.string.pending_request);
                    break;
                // The literal text is written to the label even though the label is then hidden,
                // so it is never seen.
                case 3:
                    response = "friend";
                    tv_response.setVisibility(View.GONE);
                    break;
                // The fetched string is not assigned, so the label keeps the default set above,
                // which is the same resource.
                case 4:
                    context.getString(R.string.add_as_friend);
                    break;
                case 5:
                    tv_response.setVisibility(View.GONE);
                    iv_profile_more.setVisibility(View.GONE);
                    break;
            }
            // Runs for every code, including the ones that hide the label.
            tv_response.setText(response);
        }

        /**
         * Only forwards the tap; whether a request is sent, cancelled or accepted is decided by
         * the host.
         */
        @OnClick(R.id.tv_join)
        void addFriend() {
            onOtherProfileItemClickedListener.onAddFriendClicked();
        }

        @OnClick(R.id.iv_profile_more)
        void onProfileMoreIconClicked() {
            onOtherProfileItemClickedListener.onProfileMoreIconClicked(iv_profile_more);
        }

        @OnClick(R.id.tv_view_count)
        void openViewsList() {

        }

        /**
         * Each count tap checks its own access flag on the current profile and shows a no-access
         * toast instead of calling the host when the flag is off.
         */
        @OnClick(R.id.tv_member_count)
        void openMemberList() {
            if (profile.isFriendAccess()) {
                onOtherProfileItemClickedListener.onMemberCountClicked();
            } else {
                activity.showToast(context.getString(R.string.no_access_to_view));
            }
        }

        @OnClick(R.id.tv_photo_count)
        void openPhotoList() {
            if (profile.isPhotosAccess()) {
                onOtherProfileItemClickedListener.onPhotoCountClicked();
            } else {
                activity.showToast(context.getString(R.string.no_access_to_view));
            }
        }

        @OnClick(R.id.tv_video_count)
        void openVideoList() {
            if (profile.isVideosAccess()) {
                onOtherProfileItemClickedListener.onVideoCountClicked();
            } else {
                activity.showToast(context.getString(R.string.no_access_to_view));
            }
        }

    }

    /*************************************
     Text View Holder
     *************************************/

    public class TextItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views bound by ButterKnife from layout_feed_text_item; setTextFeedData and
         * setListenerClick must both run on each bind to keep text and listeners in step with the
         * post.
         */
        @Bind(R.id.iv_user_image)
        ImageView iv_user_image;

        @Bind(R.id.iv_comment_user)
        ImageView iv_comment_user;

        @Bind(R.id.iv_ribbon)
        ImageView iv_ribbon;

        @Bind(R.id.ll_more)
        ImageView ll_more;

        @Bind(R.id.ll_comment)
        LinearLayout ll_comment;

        /**
         * Reflects the post's liked flag; it is set from data on bind and otherwise changed only
         * by a successful like call.
         */
        @Bind(R.id.iv_like)
        CheckBox iv_like;

        @Bind(R.id.et_text_comment)
        EditText et_text_comment;

        @Bind(R.id.iv_send)
        ImageView iv_send;

        @Bind(R.id.tv_heading)
        TextView tv_heading;

        /**
         * Shown for posts whose postFor is not 0 and hidden, while keeping its space, for postFor
         * 0.
         */
        @Bind(R.id.tv_sub_heading)
        CustomTextView tvSubHeading;

        @Bind(R.id.tv_desc)
        TextView tv_desc;

        @Bind(R.id.tv_comment)
        TextView tv_comment;

        /**
         * Its text doubles as the expand state; the listener compares it with the see_more and
         * less strings to know which way to toggle.
         */
        @Bind(R.id.tv_see_more)
        TextView tv_see_more;

        @Bind(R.id.tv_like)
        TextView tv_like;

        @Bind(R.id.tv_comment_name)
        TextView tv_comment_name;

        @Bind(R.id.tv_comment_time)
        TextView tv_comment_time;

        @Bind(R.id.linear_text_bg)
        LinearLayout linear_text_bg;

        @Bind(R.id.linear_bg_ads)
        LinearLayout linear_bg_ads;

        @Bind(R.id.ll_text_item)
        LinearLayout ll_text_item;

        /**
         * The like row is wired through a touch listener rather than a click listener, see
         * setListenerClick.
         */
        @Bind(R.id.ll_like)
        LinearLayout ll_like;


        public TextItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills every view of the card, then picks one of two styles from postFor. Both style
         * branches set the same set of views, so a recycled holder never keeps fonts or colours
         * from a post of the other style.
         */
        public void setTextFeedData(final Post post) {
            // Shown when either flag is set; if both are, the hot ribbon wins because it is
            // applied second. Both flags are unboxed here, so they must be non-null.
            if (post.getHotTopic() || post.getLocalPost()) {
                iv_ribbon.setVisibility(View.VISIBLE);
                if (post.getLocalPost())
                    iv_ribbon.setImageResource(R.drawable.local_ribon);
                if (post.getHotTopic())
                    iv_ribbon.setImageResource(R.drawable.hot_ribon);
            } else {
                iv_ribbon.setVisibility(View.GONE);
            }
            if (post.isLiked())
                iv_like.setChecked(true);
            else
                iv_like.setChecked(false);
            // The post id rides on the more icon as its view tag.
            ll_more.setTag(post.getId());
            // The creator is read here without a check, so a post must have a creator even though
            // the heading code below tests for one.
            activity.loadCircleImageGlide(post.getCreatedBy().getProfilePic(), iv_user_image);
            // A count of "0" clears the label, so a recycled holder shows no earlier post's
            // count.
            if (!post.getLikeCount().toString().equals("0"))
                tv_like.setText(post.getLikeCount().toString());
            else
                tv_like.setText("");
            AppUtils.setDesc(post, tv_desc, activity);
            // A non-zero comment count means getComment() and its creator must be non-null, since
            // the preview reads them directly.
            if (post.getCommentCount() == 0) {
                ll_comment.setVisibility(View.GONE);
            } else {
                ll_comment.setVisibility(View.VISIBLE);
                tv_comment.setText(post.getComment().getMessage());
                tv_comment_name.setText(post.getComment().getCreatedBy().getName());
                tv_comment_time.setText(AppUtils.getTimeMsg(post.getComment().getCreated()));
                activity.loadCircleImageGlide(post.getComment().getCreatedBy().getProfilePic(), iv_comment_user);
            }

            // postFor 0 uses the feed_template heading and Titillium fonts on white; any other
            // value uses feed_template_ads, cambria fonts, a visible sub heading and grey and blue
            // backgrounds.
            if (post.getPostFor() == 0) {
                if (post.getCreatedBy() != null && post.getPostTemplate() != null) {
                    // The creator's name is removed from the post template wherever it occurs
                    // before both go to AppUtils.getTemplate. Example: name N and template "N
                    // shared this" give " shared this".
                    String template = AppUtils.getTemplate(activity.getString(R.string.feed_template), post.getCreatedBy().getName(), post.getPostTemplate().replace(post.getCreatedBy().getName(), ""));
                    tv_heading.setText(template);
                    tv_heading.setTypeface(AppUtils.getFont(activity, "Titillium-Regular.otf"));

                }

                // A font is looked up through AppUtils.getFont for each view on every bind.
                tv_like.setTypeface(AppUtils.getFont(activity, "Titillium-Light.otf"));
                tv_like.setTextColor(activity.setColor(R.color.black));

                tv_desc.setTypeface(AppUtils.getFont(activity, "Titillium-Light.otf"));
                tv_desc.setTextColor(activity.setColor(R.color.black));

                et_text_comment.setTypeface(AppUtils.getFont(activity, "cambria-bold.TTF"));
                et_text_comment.setTextColor(activity.setColor(R.color.color_6e6e6e));
                et_text_comment.setHintTextColor(activity.setColor(R.color.color_6e6e6e));

                tv_comment_name.setTypeface(AppUtils.getFont(activity, "Titillium-Regular.otf"));
                tv_comment_name.setTextColor(activity.setColor(R.color.color_19336e));

                tv_comment.setTypeface(AppUtils.getFont(activity, "Titillium-Light.otf"));
                tv_comment.setTextColor(activity.setColor(R.color.black));

                tv_comment_time.setTypeface(AppUtils.getFont(activity, "Titillium-Regular.otf"));
                tv_comment_time.setTextColor(activity.setColor(R.color.black));

                // INVISIBLE keeps the sub heading's space so both styles share the same vertical
                // layout.
                tvSubHeading.setVisibility(View.INVISIBLE);

                linear_bg_ads.setBackgroundColor(activity.setColor(R.color.white));

                linear_text_bg.setBackgroundColor(activity.setColor(R.color.white));

            } else {
                if (post.getCreatedBy() != null && post.getPostTemplate() != null) {
                    String template = AppUtils.getTemplate(activity.getString(R.string.feed_template_ads), post.getCreatedBy().getName(), post.getPostTemplate().replace(post.getCreatedBy().getName(), ""));
                    tv_heading.setText(template);
                    tv_heading.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));

                }

                tvSubHeading.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));
                tvSubHeading.setTextColor(activity.setColor(R.color.color_19336e));

                tv_like.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));
                tv_like.setTextColor(activity.setColor(R.color.black));

                tv_desc.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));
                tv_desc.setTextColor(activity.setColor(R.color.black));

                et_text_comment.setTypeface(AppUtils.getFont(activity, "cambria-bold.TTF"));
                et_text_comment.setTextColor(activity.setColor(R.color.color_6e6e6e));
                et_text_comment.setHintTextColor(activity.setColor(R.color.color_6e6e6e));

                tv_comment_name.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));
                tv_comment_name.setTextColor(activity.setColor(R.color.color_19336e));

                tv_comment.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));
                tv_comment.setTextColor(activity.setColor(R.color.black));

                tv_comment_time.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));
                tv_comment_time.setTextColor(activity.setColor(R.color.black));

                tvSubHeading.setVisibility(View.VISIBLE);


                // Background pair for the second style; the first style sets the same two layouts
                // to white.
                linear_bg_ads.setBackgroundColor(activity.setColor(R.color.color_e8e8e8));

                linear_text_bg.setBackgroundColor(activity.setColor(R.color.color_7285af));


            }
        }


        /**
         * Most listeners capture the post that was bound, but the two profile-picture listeners
         * look the post up again at click time from the adapter position.
         */
        public void setListenerClick(TextItemViewHolder textItemViewHolder, final Post post, int position) {

             /*open detail post*/
            ll_text_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes post_id and a hot_topic flag that falls back to false when the post's
                    // flag is null.
                    Bundle bundle_detail = new Bundle();
                    bundle_detail.putString("post_id", post.getId());
                    if (post.getHotTopic() != null)
                        bundle_detail.putBoolean("hot_topic", post.getHotTopic());
                    else
                        bundle_detail.putBoolean("hot_topic", false);
                    // The screen is chosen by the enum's ordinal, so reordering EScreenType's
                    // constants changes which screen opens.
                    activity.launchSubActivity(EScreenType.POST_DETAIL_SCREEN.ordinal(), bundle_detail);
                }
            });

            textItemViewHolder.ll_like.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                      // Only the finger's release likes, once per tap. Returning false lets the
                      // event carry on to the child views.
                      if (event.getAction() != MotionEvent.ACTION_UP)
                          return false;
                      // Uses the adapter's own addLikeApi, which updates the checkbox and count
                      // only after the server answers; the image and YouTube cards call the
                      // activity's version instead.
                      addLikeApi(post, iv_like, tv_like);
                    return false;
                }
            });

            textItemViewHolder.ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The value 1 is passed for text, image and video cards; the YouTube card
                    // passes 0.
                    AppUtils.displayPopupWindow(activity, ll_more, post, 1, new IDialogListener() {
                        @Override
                        public void onClick() {
                            iDialogListener.onClick();
                        }
                    });
                }
            });

            // The comment preview opens the detail screen with post_id only, without the hot_topic
            // flag the card tap adds.
            ll_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("post_id", post.getId());
                    activity.launchSubActivity(EScreenType.POST_DETAIL_SCREEN.ordinal(), bundle);
                }
            });
            iv_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity reads the comment text from the EditText; when it calls back,
                    // the host's listener is called in turn.
                    activity.addCommentApi(et_text_comment, post.getId(),new IDialogListener() {
                        @Override
                        public void onClick() {
                            iDialogListener.onClick();
                        }
                    });
                }
            });

            // Expands to unlimited lines with no ellipsis, or collapses to 3 lines ending in an
            // ellipsis; if the label matches neither string nothing changes.
            tv_see_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (tv_see_more.getText().toString().equalsIgnoreCase(activity.getString(R.string.see_more))) {
                        tv_desc.setMaxLines(Integer.MAX_VALUE);
                        tv_desc.setEllipsize(null);
                        tv_see_more.setText(activity.getString(R.string.less));

                    } else if (tv_see_more.getText().toString().equalsIgnoreCase(activity.getString(R.string.less))) {
                        tv_desc.setMaxLines(3);
                        tv_see_more.setText(activity.getString(R.string.see_more));
                        tv_desc.setEllipsize(TextUtils.TruncateAt.END);
                    }
                }
            });

            // Looks up the post at click time as adapter position minus one, so it reads whichever
            // post currently sits at that row rather than the captured one.
            iv_user_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Post post = feedItems.get(getAdapterPosition() - 1);
                    onOtherProfileItemClickedListener.onPostAndCommentCreatorPicClicked(post.getCreatedBy().getId(), post.getCreatedBy().getName());
                }
            });

            // Uses the latest comment stored on the post; the preview is only visible when the
            // comment count is non-zero.
            iv_comment_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Post post = feedItems.get(getAdapterPosition() - 1);
                    Comment comment = post.getComment();
                    onOtherProfileItemClickedListener.onPostAndCommentCreatorPicClicked(comment.getCreatedBy().getId(), comment.getCreatedBy().getName());

                }
            });

        }
    }

    /**
     * Holder for posts whose first media entry has type 1; that view-type rule guarantees at least
     * one media entry whenever it is bound.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        /**
         * The card around the single picture shown for the post; tapping it opens the enlarge
         * screen.
         */
        @Bind(R.id.cv_one)
        CardView cv_one;

        @Bind(R.id.iv_one)
        ImageView iv_one;

        @Bind(R.id.tv_heading)
        TextView tv_heading;

        @Bind(R.id.tv_desc)
        TextView tv_desc;

        @Bind(R.id.iv_ribbon)
        ImageView iv_ribbon;

        @Bind(R.id.ll_images)
        LinearLayout ll_images;

        @Bind(R.id.iv_user_image)
        ImageView iv_user_image;

        @Bind(R.id.iv_comment_user)
        ImageView iv_comment_user;

        @Bind(R.id.ll_more)
        ImageView ll_more;

        @Bind(R.id.linear_image_bg)
        LinearLayout linearImageBg;

        @Bind(R.id.ll_comment)
        LinearLayout ll_comment;

        @Bind(R.id.iv_like)
        CheckBox iv_like;

        @Bind(R.id.et_text_comment)
        EditText et_text_comment;

        @Bind(R.id.iv_send)
        ImageView iv_send;

        @Bind(R.id.tv_sub_heading)
        CustomTextView tvSubHeading;


        @Bind(R.id.tv_like)
        TextView tv_like;

        @Bind(R.id.tv_comment_name)
        TextView tv_comment_name;

        @Bind(R.id.tv_comment_time)
        TextView tv_comment_time;

        @Bind(R.id.tv_see_more)
        TextView tv_see_more;

        @Bind(R.id.tv_comment)
        TextView tv_comment;

        @Bind(R.id.rl_bg_ads)
        RelativeLayout rl_bg_ads;

        @Bind(R.id.rl_image_item)
        RelativeLayout rl_image_item;

        @Bind(R.id.ll_like)
        LinearLayout ll_like;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Same flow as the text card, with the first picture loaded by setImageView and the
         * heading written once before the style branch and then possibly again inside it.
         */
        public void setImageFeedData(final Post post) {

            // Unlike the text card, the ribbon appears here only when both flags are set; with
            // both set the hot ribbon wins because it is applied second.
            if (post.getHotTopic() && post.getLocalPost()) {
                iv_ribbon.setVisibility(View.VISIBLE);
                if (post.getLocalPost())
                    iv_ribbon.setImageResource(R.drawable.local_ribon);
                if (post.getHotTopic())
                    iv_ribbon.setImageResource(R.drawable.hot_ribon);
            } else {
                iv_ribbon.setVisibility(View.GONE);
            }

            if (post.getCreatedBy() != null && post.getPostTemplate() != null) {
                String template = AppUtils.getTemplate(activity.getString(R.string.feed_template), post.getCreatedBy().getName(), post.getPostTemplate().replace(post.getCreatedBy().getName(), ""));
                tv_heading.setText(template);
            }
            activity.loadCircleImageGlide(post.getCreatedBy().getProfilePic(), iv_user_image);
            if (!post.getLikeCount().toString().equals("0"))
                tv_like.setText(post.getLikeCount().toString());
            else
                tv_like.setText("");
            // Safe to index the media list because getItemViewType only routes posts with
            // non-empty media here.
            setImageView(post.getMedia());
            if (post.isLiked())
                iv_like.setChecked(true);
            else
                iv_like.setChecked(false);

            AppUtils.setDesc(post, tv_desc, activity);

            // Same preview rule as the text card: a non-zero count requires a non-null comment and
            // comment creator.
            if (post.getCommentCount() == 0) {
                ll_comment.setVisibility(View.GONE);
            } else {
                ll_comment.setVisibility(View.VISIBLE);
                tv_comment.setText(post.getComment().getMessage());
                tv_comment_name.setText(post.getComment().getCreatedBy().getName());
                tv_comment_time.setText(AppUtils.getTimeMsg(post.getComment().getCreated()));
                activity.loadCircleImageGlide(post.getComment().getCreatedBy().getProfilePic(), iv_comment_user);
            }
            // Same two styles as the text card, applied to linearImageBg and rl_bg_ads.
            if (post.getPostFor() == 0) {
                if (post.getCreatedBy() != null && post.getPostTemplate() != null) {
                    String template = AppUtils.getTemplate(activity.getString(R.string.feed_template), post.getCreatedBy().getName(), post.getPostTemplate().replace(post.getCreatedBy().getName(), ""));
                    tv_heading.setText(template);
                    tv_heading.setTypeface(AppUtils.getFont(activity, "Titillium-Regular.otf"));

                }

                tv_like.setTypeface(AppUtils.getFont(activity, "Titillium-Light.otf"));
                tv_like.setTextColor(activity.setColor(R.color.black));

                tv_desc.setTypeface(AppUtils.getFont(activity, "Titillium-Light.otf"));
                tv_desc.setTextColor(activity.setColor(R.color.black));

                et_text_comment.setTypeface(AppUtils.getFont(activity, "cambria-bold.TTF"));
                et_text_comment.setTextColor(activity.setColor(R.color.color_6e6e6e));
                et_text_comment.setHintTextColor(activity.setColor(R.color.color_6e6e6e));

                tv_comment_name.setTypeface(AppUtils.getFont(activity, "Titillium-Regular.otf"));
                tv_comment_name.setTextColor(activity.setColor(R.color.color_19336e));

                tv_comment.setTypeface(AppUtils.getFont(activity, "Titillium-Light.otf"));
                tv_comment.setTextColor(activity.setColor(R.color.black));

                tv_comment_time.setTypeface(AppUtils.getFont(activity, "Titillium-Regular.otf"));
                tv_comment_time.setTextColor(activity.setColor(R.color.black));

                tvSubHeading.setVisibility(View.INVISIBLE);


                linearImageBg.setBackgroundColor(activity.setColor(R.color.white));

                rl_bg_ads.setBackgroundColor(activity.setColor(R.color.white));


            } else {
                if (post.getCreatedBy() != null && post.getPostTemplate() != null) {
                    String template = AppUtils.getTemplate(activity.getString(R.string.feed_template_ads), post.getCreatedBy().getName(), post.getPostTemplate().replace(post.getCreatedBy().getName(), ""));
                    tv_heading.setText(template);
                    tv_heading.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));

                }

                tvSubHeading.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));
                tvSubHeading.setTextColor(activity.setColor(R.color.color_19336e));

                tv_like.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));
                tv_like.setTextColor(activity.setColor(R.color.black));

                tv_desc.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));
                tv_desc.setTextColor(activity.setColor(R.color.black));

                et_text_comment.setTypeface(AppUtils.getFont(activity, "cambria-bold.TTF"));
                et_text_comment.setTextColor(activity.setColor(R.color.color_6e6e6e));
                et_text_comment.setHintTextColor(activity.setColor(R.color.color_6e6e6e));

                tv_comment_name.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));
                tv_comment_name.setTextColor(activity.setColor(R.color.color_19336e));

                tv_comment.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));
                tv_comment.setTextColor(activity.setColor(R.color.black));

                tv_comment_time.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));
                tv_comment_time.setTextColor(activity.setColor(R.color.black));

                tvSubHeading.setVisibility(View.VISIBLE);

                rl_bg_ads.setBackgroundColor(activity.setColor(R.color.color_e8e8e8));

                linearImageBg.setBackgroundColor(activity.setColor(R.color.color_7285af));

            }
        }

        /**
         * Every size from 1 to 8 leads to the same call; 0 or more than 8 media does nothing, so
         * the card keeps what a previous bind left in it.
         */
        private void setImageView(List<Media> medias) {
            switch (medias.size()) {
                case 1:
                case 2:
                case 3:
                case 4:
                    setAllVisible(medias);
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                    setAllVisible(medias);
                    break;
            }
        }

        /**
         * Shows the card, starts a load of the first small thumbnail, then sizes the picture to
         * the screen width less 50 pixels and loads the larger thumbnail at that size.
         */
        private void setAllVisible(List<Media> medias) {
            cv_one.setVisibility(View.VISIBLE);

            activity.loadImageGlide(medias.get(0).getSmall_thumbnail(), iv_one);

            // The screen height is read as well but only the width is used for sizing.
            DisplayMetrics displaymetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int height = displaymetrics.heightPixels;
            // Example: a 1080-pixel-wide screen gives a target width of 1030.
            int width = displaymetrics.widthPixels - 50;

            // adapter position 0 is the profile header, so posts start one position later
            if (feedItems != null && feedItems.size() > 0 && feedItems.get(getAdapterPosition() - 1).getMediaSize() != null) {
                // Only the first entry of the size list is used, matching the first picture shown.
                MediaAttrData mediaAttrData = feedItems.get(getAdapterPosition() - 1).getMediaSize().get(0);
                if (mediaAttrData != null) {
                    long imageHeight = mediaAttrData.getHeight();
                    long imageWidth = mediaAttrData.getWidth();
                    // Example: a 1600 by 900 image gives a ratio of about 1.78, so at a width of
                    // 1030 the height is 1030 / 1.78, about 579 pixels. A stored height of 0 makes
                    // the ratio infinite and the height 0.
                    float aspectRatio = imageWidth / (float) imageHeight;
                    float h = width / aspectRatio;

                    // Fixing the view's size before the load lets Glide's override request the
                    // same pixel dimensions.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, (int) h);
                    iv_one.setLayoutParams(layoutParams);
                    Glide.with(activity).load(mediaAttrData.getLarge_thumbnail()).override(width, (int) h).into(iv_one);
                }
            } else {
                // Without size data the larger thumbnail is fit inside a square of the target
                // width, for example 1030 by 1030.
                if (feedItems != null && feedItems.size() > 0 && feedItems.get(getAdapterPosition() - 1).getMedia() != null && feedItems.get(getAdapterPosition() - 1).getMedia().size() > 0)
                    Glide.with(activity).load(feedItems.get(getAdapterPosition() - 1).getMedia().get(0).getLarge_thumbnail()).override(width, width).fitCenter().into(iv_one);
            }
        }

        /**
         * Like goes through the hosting activity, the card opens the enlarge screen, the body
         * opens post detail and the two pictures open user profiles through the host listener.
         */
        public void setListenerClick(ImageViewHolder imageViewHolder, final Post post, int position) {

            imageViewHolder.ll_like.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The hosting activity must be a CijsiBaseActivity here, or the cast on the
                    // next line throws.
                    if (event.getAction() != MotionEvent.ACTION_UP)
                        return false;
                    ((CijsiBaseActivity) activity).addLikeApi(post, iv_like, tv_like);
                    // This refresh runs straight after the request is sent, before its answer, so
                    // it redraws from the current post state.
                    notifyDataSetChanged();
                    return false;
                }
            });

            imageViewHolder.cv_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The static flag is raised before the enlarge screen starts, so other code
                    // that reads it sees it set by then.
                    isLargeImage = true;
                    openEnlargeActivity(post.getMedia(), 0);
                }
            });

            imageViewHolder.ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.displayPopupWindow(activity, ll_more, post, 1, new IDialogListener() {
                        @Override
                        public void onClick() {
                            iDialogListener.onClick();
                        }
                    });
                }
            });

            // Tapping the card body opens post detail with post_id and the hot_topic flag, false
            // when null.
            rl_image_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle_detail = new Bundle();
                    if (post.getHotTopic() != null)
                        bundle_detail.putBoolean("hot_topic", post.getHotTopic());
                    else
                        bundle_detail.putBoolean("hot_topic", false);
                    bundle_detail.putString("post_id", post.getId());
                    activity.launchSubActivity(EScreenType.POST_DETAIL_SCREEN.ordinal(), bundle_detail);
                }
            });
            iv_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.addCommentApi(et_text_comment, post.getId(),new IDialogListener() {
                        @Override
                        public void onClick() {
                            iDialogListener.onClick();
                        }
                    });
                }
            });

            // Like the text card, both picture listeners look up the post at click time from
            // adapter position minus one.
            iv_user_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Post post = feedItems.get(getAdapterPosition() - 1);
                    onOtherProfileItemClickedListener.onPostAndCommentCreatorPicClicked(post.getCreatedBy().getId(), post.getCreatedBy().getName());
                }
            });
            iv_comment_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Post post = feedItems.get(getAdapterPosition() - 1);
                    Comment comment = post.getComment();
                    onOtherProfileItemClickedListener.onPostAndCommentCreatorPicClicked(comment.getCreatedBy().getId(), comment.getCreatedBy().getName());
                }
            });


        }
    }

    /*************************************
     Video View Holder
     *************************************/

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views bound from layout_feed_video_item; the thumbnail and play button come from the
         * post's first media entry.
         */
        @Bind(R.id.iv_user_image)
        ImageView iv_user_image;

        @Bind(R.id.iv_comment_user)
        ImageView iv_comment_user;

        @Bind(R.id.iv_video_item_thumbnail)
        ImageView iv_video_item_thumbnail;

        @Bind(R.id.iv_video_play)
        ImageView iv_video_play;

        @Bind(R.id.iv_ribbon)
        ImageView iv_ribbon;

        @Bind(R.id.linear_video_bg)
        LinearLayout linearVideoBg;

        @Bind(R.id.ll_more)
        ImageView ll_more;

        @Bind(R.id.tv_heading)
        TextView tv_heading;

        @Bind(R.id.tv_sub_heading)
        CustomTextView tvSubHeading;

        @Bind(R.id.tv_desc)
        TextView tv_desc;

        @Bind(R.id.ll_comment)
        LinearLayout ll_comment;

        @Bind(R.id.iv_like)
        CheckBox iv_like;


        @Bind(R.id.et_text_comment)
        EditText et_text_comment;


        @Bind(R.id.iv_send)
        ImageView iv_send;

        @Bind(R.id.tv_like)
        TextView tv_like;

        @Bind(R.id.tv_see_more)
        TextView tv_see_more;

        @Bind(R.id.tv_comment)
        TextView tv_comment;

        @Bind(R.id.tv_comment_name)
        TextView tv_comment_name;

        @Bind(R.id.tv_comment_time)
        TextView tv_comment_time;

        @Bind(R.id.rl_bg_ads)
        RelativeLayout rl_bg_ads;

        @Bind(R.id.ll_like)
        LinearLayout ll_like;

        @Bind(R.id.ll_video_item)
        LinearLayout ll_video_item;


        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the video card in the same order as the other cards; postFor decides the style,
         * and the background set by setBgOnRoot is overwritten by the style branch further down.
         */
        public void setVideoFeedData(Post post) {
            setBgOnRoot(post.getPostFor(), linearVideoBg);
            // As on the image card, the ribbon needs both flags set, and the hot ribbon wins when
            // both are.
            if (post.getHotTopic() && post.getLocalPost()) {
                iv_ribbon.setVisibility(View.VISIBLE);
                if (post.getLocalPost())
                    iv_ribbon.setImageResource(R.drawable.local_ribon);
                if (post.getHotTopic())
                    iv_ribbon.setImageResource(R.drawable.hot_ribon);
            } else {
                iv_ribbon.setVisibility(View.GONE);
            }
            // The raw message is written first and then passed along with the post to
            // AppUtils.setDesc.
            tv_desc.setText(post.getMessage());
            activity.loadCircleImageGlide(post.getCreatedBy().getProfilePic(), iv_user_image);
            if (!post.getLikeCount().toString().equals("0"))
                tv_like.setText(post.getLikeCount().toString());
            else
                tv_like.setText("");

            if (post.isLiked())
                iv_like.setChecked(true);
            else
                iv_like.setChecked(false);

            AppUtils.setDesc(post, tv_desc, activity);
            // Index 0 is safe because only posts whose first media entry has type 2 reach this
            // holder; banner is used as the placeholder image.
            activity.loadImageGlide(post.getMedia().get(0).getLarge_thumbnail(), iv_video_item_thumbnail, R.drawable.banner);
            if (post.getCommentCount() == 0) {
                ll_comment.setVisibility(View.GONE);
            } else {
                ll_comment.setVisibility(View.VISIBLE);
                tv_comment.setText(post.getComment().getMessage());
                tv_comment_name.setText(post.getComment().getCreatedBy().getName());
                tv_comment_time.setText(AppUtils.getTimeMsg(post.getComment().getCreated()));
                activity.loadCircleImageGlide(post.getComment().getCreatedBy().getProfilePic(), iv_comment_user);
            }
            // Same two styles as the other cards, applied to rl_bg_ads and linearVideoBg.
            if (post.getPostFor() == 0) {
                if (post.getCreatedBy() != null && post.getPostTemplate() != null) {
                    String template = AppUtils.getTemplate(activity.getString(R.string.feed_template), post.getCreatedBy().getName(), post.getPostTemplate().replace(post.getCreatedBy().getName(), ""));
                    tv_heading.setText(template);
                    tv_heading.setTypeface(AppUtils.getFont(activity, "Titillium-Regular.otf"));

                }

                tv_like.setTypeface(AppUtils.getFont(activity, "Titillium-Light.otf"));
                tv_like.setTextColor(activity.setColor(R.color.black));

                tv_desc.setTypeface(AppUtils.getFont(activity, "Titillium-Light.otf"));
                tv_desc.setTextColor(activity.setColor(R.color.black));

                et_text_comment.setTypeface(AppUtils.getFont(activity, "cambria-bold.TTF"));
                et_text_comment.setTextColor(activity.setColor(R.color.color_6e6e6e));
                et_text_comment.setHintTextColor(activity.setColor(R.color.color_6e6e6e));

                tv_comment_name.setTypeface(AppUtils.getFont(activity, "Titillium-Regular.otf"));
                tv_comment_name.setTextColor(activity.setColor(R.color.color_19336e));

                tv_comment.setTypeface(AppUtils.getFont(activity, "Titillium-Light.otf"));
                tv_comment.setTextColor(activity.setColor(R.color.black));

                tv_comment_time.setTypeface(AppUtils.getFont(activity, "Titillium-Regular.otf"));
                tv_comment_time.setTextColor(activity.setColor(R.color.black));

                tvSubHeading.setVisibility(View.INVISIBLE);


                rl_bg_ads.setBackgroundColor(activity.setColor(R.color.white));

                linearVideoBg.setBackgroundColor(activity.setColor(R.color.white));


            } else {
                if (post.getCreatedBy() != null && post.getPostTemplate() != null) {
                    String template = AppUtils.getTemplate(activity.getString(R.string.feed_template_ads), post.getCreatedBy().getName(), post.getPostTemplate().replace(post.getCreatedBy().getName(), ""));
                    tv_heading.setText(template);
                    tv_heading.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));

                }

                tvSubHeading.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));
                tvSubHeading.setTextColor(activity.setColor(R.color.color_19336e));

                tv_like.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));
                tv_like.setTextColor(activity.setColor(R.color.black));

                tv_desc.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));
                tv_desc.setTextColor(activity.setColor(R.color.black));

                et_text_comment.setTypeface(AppUtils.getFont(activity, "cambria-bold.TTF"));
                et_text_comment.setTextColor(activity.setColor(R.color.color_6e6e6e));
                et_text_comment.setHintTextColor(activity.setColor(R.color.color_6e6e6e));

                tv_comment_name.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));
                tv_comment_name.setTextColor(activity.setColor(R.color.color_19336e));

                tv_comment.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));
                tv_comment.setTextColor(activity.setColor(R.color.black));

                tv_comment_time.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));
                tv_comment_time.setTextColor(activity.setColor(R.color.black));

                tvSubHeading.setVisibility(View.VISIBLE);

                rl_bg_ads.setBackgroundColor(activity.setColor(R.color.color_e8e8e8));

                linearVideoBg.setBackgroundColor(activity.setColor(R.color.color_7285af));

            }
        }

        /**
         * Like uses the adapter's own request, play opens the in-app player, the body opens post
         * detail and the pictures open user profiles through the host listener.
         */
        public void setListenerClick(VideoViewHolder videoViewHolder, final Post post, int position) {

            videoViewHolder.ll_like.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                     if (event.getAction() != MotionEvent.ACTION_UP)
                         return false;
                     // The checkbox and count change only when the adapter's addLikeApi gets a
                     // successful answer.
                     addLikeApi(post, iv_like, tv_like);
                    return false;
                }
            });
            videoViewHolder.iv_video_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The player receives the first media entry's path under the key video_uri.
                    bundle.putString("video_uri", post.getMedia().get(0).getPath());
                    activity.launchActivity(VideoActivity.class, bundle);
                }
            });

            videoViewHolder.ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AppUtils.displayPopupWindow(activity, ll_more, post, 1, new IDialogListener() {
                        @Override
                        public void onClick() {
                            iDialogListener.onClick();
                        }
                    });

                }
            });
            // The comment preview opens post detail with post_id only.
            ll_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("post_id", post.getId());
                    activity.launchSubActivity(EScreenType.POST_DETAIL_SCREEN.ordinal(), bundle);
                }
            });
            iv_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.addCommentApi(et_text_comment, post.getId(),new IDialogListener() {
                        @Override
                        public void onClick() {
                            iDialogListener.onClick();
                        }
                    });
                }
            });
            // Same toggle as the text card: 3 collapsed lines with an end ellipsis, or unlimited
            // lines when expanded.
            tv_see_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (tv_see_more.getText().toString().equalsIgnoreCase(activity.getString(R.string.see_more))) {
                        tv_desc.setMaxLines(Integer.MAX_VALUE);
                        tv_desc.setEllipsize(null);
                        tv_see_more.setText(activity.getString(R.string.less));

                    } else if (tv_see_more.getText().toString().equalsIgnoreCase(activity.getString(R.string.less))) {
                        tv_desc.setMaxLines(3);
                        tv_see_more.setText(activity.getString(R.string.see_more));
                        tv_desc.setEllipsize(TextUtils.TruncateAt.END);
                    }

                }
            });


            // Looks up the post at click time from adapter position minus one rather than using
            // the captured post.
            iv_user_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Post post = feedItems.get(getAdapterPosition() - 1);
                    onOtherProfileItemClickedListener.onPostAndCommentCreatorPicClicked(post.getCreatedBy().getId(), post.getCreatedBy().getName());
                }
            });

            iv_comment_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Post post = feedItems.get(getAdapterPosition() - 1);
                    Comment comment = post.getComment();
                    onOtherProfileItemClickedListener.onPostAndCommentCreatorPicClicked(comment.getCreatedBy().getId(), comment.getCreatedBy().getName());
                }
            });
            // Tapping the card body opens post detail with post_id and a hot_topic flag that falls
            // back to false when null.
            ll_video_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle_detail = new Bundle();
                    if (post.getHotTopic() != null)
                        bundle_detail.putBoolean("hot_topic", post.getHotTopic());
                    else
                        bundle_detail.putBoolean("hot_topic", false);
                    bundle_detail.putString("post_id", post.getId());
                    activity.launchSubActivity(EScreenType.POST_DETAIL_SCREEN.ordinal(), bundle_detail);
                }
            });


        }

    }

    /**
     * Holder for posts of type 3, bound whatever their media; it reads the post's link object for
     * title, address and thumbnail.
     */
    public class YoutubeViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.iv_user_image)
        ImageView iv_user_image;

        @Bind(R.id.iv_comment_user)
        ImageView iv_comment_user;

        @Bind(R.id.iv_ribbon)
        ImageView iv_ribbon;

        @Bind(R.id.iv_youtube_play)
        ImageView iv_youtube_play;

        @Bind(R.id.linear_youtube_bg)
        LinearLayout linearYoutubeBg;

        @Bind(R.id.ll_more)
        ImageView ll_more;

        @Bind(R.id.ll_comment)
        LinearLayout ll_comment;

        @Bind(R.id.iv_like)
        CheckBox iv_like;


        @Bind(R.id.tv_heading)
        TextView tv_heading;

        @Bind(R.id.tv_sub_heading)
        CustomTextView tvSubHeading;

        @Bind(R.id.tv_desc)
        TextView tv_desc;

        @Bind(R.id.iv_post_image)
        ImageView iv_post_image;

        @Bind(R.id.et_text_comment)
        EditText et_text_comment;

        @Bind(R.id.iv_send)
        ImageView iv_send;

        @Bind(R.id.tv_like)
        TextView tv_like;

        @Bind(R.id.tv_comment_name)
        TextView tv_comment_name;

        @Bind(R.id.tv_comment_time)
        TextView tv_comment_time;

        @Bind(R.id.tv_see_more)
        TextView tv_see_more;

        @Bind(R.id.tv_comment)
        TextView tv_comment;

        @Bind(R.id.rl_bg_ads)
        RelativeLayout rl_bg_ads;

        @Bind(R.id.tv_description_post)
        TextView tv_description_post;

        @Bind(R.id.tv_heading_post)
        TextView tv_heading_post;

        @Bind(R.id.ll_like)
        LinearLayout ll_like;

        @Bind(R.id.ll_video_item)
        LinearLayout ll_video_item;

        public YoutubeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the card from the post and its link object, which must be non-null since its
         * fields are read with no check.
         */
        public void setYoutubeFeedData(final Post post) {
            setBgOnRoot(post.getPostFor(), linearYoutubeBg);
            // Shown when either flag is set, as on the text card; the hot ribbon wins when both
            // are.
            if (post.getHotTopic() || post.getLocalPost()) {
                iv_ribbon.setVisibility(View.VISIBLE);
                if (post.getLocalPost())
                    iv_ribbon.setImageResource(R.drawable.local_ribon);
                if (post.getHotTopic())
                    iv_ribbon.setImageResource(R.drawable.hot_ribon);
            } else {
                iv_ribbon.setVisibility(View.GONE);
            }
            iv_youtube_play.setVisibility(View.VISIBLE);
            activity.loadCircleImageGlide(post.getCreatedBy().getProfilePic(), iv_user_image);
            if (!post.getLikeCount().toString().equals("0"))
                tv_like.setText(post.getLikeCount().toString());
            else
                tv_like.setText("");
            if (post.isLiked())
                iv_like.setChecked(true);
            else
                iv_like.setChecked(false);

            AppUtils.setDesc(post, tv_desc, activity);

            // An empty title leaves the previous text in place, so a recycled holder can still
            // show an earlier post's title.
            if (!TextUtils.isEmpty(post.getYlink().getTitle())) {
                tv_heading_post.setText(post.getYlink().getTitle());
            }
            // The link address itself is shown as the description line.
            tv_description_post.setText(post.getYlink().getLink());
            // The link thumbnail is loaded through the circle-image helper, the same one used for
            // profile pictures.
            activity.loadCircleImageGlide(post.getYlink().getThumbUrl(), iv_post_image);
            if (post.getCommentCount() == 0) {
                ll_comment.setVisibility(View.GONE);
            } else {
                ll_comment.setVisibility(View.VISIBLE);
                tv_comment.setText(post.getComment().getMessage());
                tv_comment_name.setText(post.getComment().getCreatedBy().getName());
                tv_comment_time.setText(AppUtils.getTimeMsg(post.getComment().getCreated()));
                activity.loadCircleImageGlide(post.getComment().getCreatedBy().getProfilePic(), iv_comment_user);
            }

            if (post.getPostFor() == 0) {
                if (post.getCreatedBy() != null && post.getPostTemplate() != null) {
                    // Both style branches of this card build the heading from feed_template_ads;
                    // they differ only in fonts and colours.
                    String template = AppUtils.getTemplate(activity.getString(R.string.feed_template_ads), post.getCreatedBy().getName(), post.getPostTemplate().replace(post.getCreatedBy().getName(), ""));
                    tv_heading.setText(template);
                    tv_heading.setTypeface(AppUtils.getFont(activity, "Titillium-Regular.otf"));

                }

                tv_like.setTypeface(AppUtils.getFont(activity, "Titillium-Light.otf"));
                tv_like.setTextColor(activity.setColor(R.color.black));

                tv_desc.setTypeface(AppUtils.getFont(activity, "Titillium-Light.otf"));
                tv_desc.setTextColor(activity.setColor(R.color.black));

                et_text_comment.setTypeface(AppUtils.getFont(activity, "cambria-bold.TTF"));
                et_text_comment.setTextColor(activity.setColor(R.color.color_6e6e6e));
                et_text_comment.setHintTextColor(activity.setColor(R.color.color_6e6e6e));

                tv_comment_name.setTypeface(AppUtils.getFont(activity, "Titillium-Regular.otf"));
                tv_comment_name.setTextColor(activity.setColor(R.color.color_19336e));

                tv_comment.setTypeface(AppUtils.getFont(activity, "Titillium-Light.otf"));
                tv_comment.setTextColor(activity.setColor(R.color.black));

                tv_comment_time.setTypeface(AppUtils.getFont(activity, "Titillium-Regular.otf"));
                tv_comment_time.setTextColor(activity.setColor(R.color.black));

                tvSubHeading.setVisibility(View.INVISIBLE);

                rl_bg_ads.setBackgroundColor(activity.setColor(R.color.white));

                linearYoutubeBg.setBackgroundColor(activity.setColor(R.color.white));


            } else {
                if (post.getCreatedBy() != null && post.getPostTemplate() != null) {
                    String template = AppUtils.getTemplate(activity.getString(R.string.feed_template_ads), post.getCreatedBy().getName(), post.getPostTemplate().replace(post.getCreatedBy().getName(), ""));
                    tv_heading.setText(template);
                    tv_heading.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));

                }

                tvSubHeading.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));
                tvSubHeading.setTextColor(activity.setColor(R.color.color_19336e));

                tv_like.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));
                tv_like.setTextColor(activity.setColor(R.color.black));

                tv_desc.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));
                tv_desc.setTextColor(activity.setColor(R.color.black));

                et_text_comment.setTypeface(AppUtils.getFont(activity, "cambria-bold.TTF"));
                et_text_comment.setTextColor(activity.setColor(R.color.color_6e6e6e));
                et_text_comment.setHintTextColor(activity.setColor(R.color.color_6e6e6e));

                tv_comment_name.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));
                tv_comment_name.setTextColor(activity.setColor(R.color.color_19336e));

                tv_comment.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));
                tv_comment.setTextColor(activity.setColor(R.color.black));

                tv_comment_time.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));
                tv_comment_time.setTextColor(activity.setColor(R.color.black));

                tvSubHeading.setVisibility(View.VISIBLE);

                rl_bg_ads.setBackgroundColor(activity.setColor(R.color.color_e8e8e8));


                linearYoutubeBg.setBackgroundColor(activity.setColor(R.color.color_7285af));


            }
        }

        /**
         * Like goes through the hosting activity, play opens the link outside the app, the body
         * opens post detail and the pictures open profiles through the activity.
         */
        public void setListenerClick(YoutubeViewHolder youtubeViewHolder, final Post post, int position) {
            youtubeViewHolder.ll_like.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // As on the image card, the activity must be a CijsiBaseActivity, and the
                    // refresh right after the request runs before its answer.
                    if (event.getAction() != MotionEvent.ACTION_UP)
                        return false;
                    ((CijsiBaseActivity) activity).addLikeApi(post, iv_like, tv_like);
                    notifyDataSetChanged();
                    return false;
                }
            });
            // Passes the link address to watchYoutubeVideo, which starts an ACTION_VIEW intent for
            // it.
            youtubeViewHolder.iv_youtube_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    watchYoutubeVideo(post.getYlink().getLink(), activity);
                }
            });

            youtubeViewHolder.ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This card passes 0 to the popup where the other cards pass 1.
                    AppUtils.displayPopupWindow(activity, ll_more, post, 0, new IDialogListener() {
                        @Override
                        public void onClick() {
                            iDialogListener.onClick();
                        }
                    });
                }
            });

            ll_video_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle_detail = new Bundle();
                    // The flag is unboxed with no fallback here, so a post reaching this tap needs
                    // a non-null hot_topic value.
                    bundle_detail.putBoolean("hot_topic", post.getHotTopic());
                    bundle_detail.putString("post_id", post.getId());
                    activity.launchSubActivity(EScreenType.POST_DETAIL_SCREEN.ordinal(), bundle_detail);
                }
            });

            iv_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.addCommentApi(et_text_comment, post.getId(),new IDialogListener() {
                        @Override
                        public void onClick() {
                            iDialogListener.onClick();
                        }
                    });
                }
            });

            // Unlike the other cards, both pictures here use the captured post and go to the
            // activity's openOtherUserProfileDetail instead of the host listener.
            iv_user_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.openOtherUserProfileDetail(post.getCreatedBy().getId(), post.getCreatedBy().getName());
                }
            });
            // Needs the post's comment and its creator to be non-null, though the picture is only
            // visible when the comment count is non-zero.
            iv_comment_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.openOtherUserProfileDetail(post.getComment().getCreatedBy().getId(), post.getComment().getCreatedBy().getName());
                }
            });


        }


    }

}
