package com.cyrevo.app.adapters;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.cyrevo.app.activity.LinkViewActivity;
import com.cyrevo.app.activity.VideoActivity;
import com.cyrevo.app.listener.IDialogListener;
import com.cyrevo.app.model.apimodel.output.Comment;
import com.cyrevo.app.model.apimodel.output.Media;
import com.cyrevo.app.model.apimodel.output.MediaAttrData;
import com.cyrevo.app.model.apimodel.output.Post;
import com.cyrevo.app.utils.AppUtils;
import com.cyrevo.app.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Recyclerview adapter for post comments. This adapter contains comment items and header for post details.
 *
 */
public class PostDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * view type for header
     */
    private final int POST_ITEM = 0;

    /**
     * view type for comment item
     */
    private final int COMMENT_ITEM = 1;

    /**
     * Activity hosting the adapter
     */
    private final BaseActivity activity;

    /**
     * List of comments to show in the adapter
     */
    private final List<Comment> commentList;

    /**
     * Post item represents the details of header item
     */
    private final Post post;
    /**
     * Chooses between the two row layouts: with or without the post header at position 0. It is
     * set once in the constructor.
     */
    private boolean isFromPromoComment;

    /**
     * Constructor initializes the {@link #post} and {@link #commentList} with data.
     *
     * @param activity        {@link #activity}
     * @param commentList     {@link #commentList}
     * @param postItem        {@link #post}
     * @param isFromPromoComment when true, only comments are shown without the post header
     */
    public PostDetailAdapter(BaseActivity activity, List<Comment> commentList, Post postItem, boolean isFromPromoComment) {
        // The adapter keeps references to these objects; later changes made by the caller show
        // through on the next bind.
        this.activity = activity;
        this.commentList = commentList;
        this.post = postItem;
        this.isFromPromoComment = isFromPromoComment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type not listed in the switch below.
        RecyclerView.ViewHolder viewHolder = null;
        // In promo mode only COMMENT_ITEM is handled. getItemViewType never returns POST_ITEM in
        // that mode, so no header is inflated.
        if (isFromPromoComment) {
            switch (viewType) {
                case COMMENT_ITEM:
                    View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item, parent, false);
                    viewHolder = new CommentViewHolder(view1);
                    break;
            }
        } else {
            switch (viewType) {
                case POST_ITEM:
                    View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_detail_header, parent, false);
                    viewHolder = new HeaderViewHolder(view2);
                    break;
                case COMMENT_ITEM:
                    View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item, parent, false);
                    viewHolder = new CommentViewHolder(view1);
                    break;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The mode check must mirror getItemViewType and getItemCount, or the position-to-index
        // offset for comments is off by one.
        if (isFromPromoComment) {
            switch (getItemViewType(position)) {
                case COMMENT_ITEM:
                    CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
                    // In promo mode there is no header row, so the adapter position is used
                    // directly as the list index.
                    commentViewHolder.setData(commentList.get(position));
                    break;
            }
        } else {
            switch (getItemViewType(position)) {
                case POST_ITEM:
                    HeaderViewHolder postItemHolder = (HeaderViewHolder) holder;
                    postItemHolder.setData();
                    break;
                case COMMENT_ITEM:
                    CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
                    // The header occupies position 0, so comment rows are shifted by one. Position
                    // 3 shows commentList index 2.
                    commentViewHolder.setData(commentList.get(position - 1));
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the post header only when the header is shown. With isFromPromoComment
        // set, every position is a comment.
        return (!isFromPromoComment && position == 0) ? POST_ITEM : COMMENT_ITEM;
    }

    @Override
    public int getItemCount() {
        // The header adds one row in normal mode, so a null list still yields a count of 1 and the
        // header alone is drawn. In promo mode a null list yields 0 rows. Example: 4 comments give
        // 5 rows normally and 4 in promo mode.
        return (isFromPromoComment ? (commentList == null ? 0 : commentList.size()) : (commentList == null) ? 1 : (commentList.size() + 1));
    }

    /**
     * Returns the update time of the comment stored two places before the given position.
     *
     * @param pos position used to look up the comment
     */
    public String getLastUpdatedTime(int pos) {
        // Looks up the comment two indexes below the given position. Callers must pass a position
        // of at least 2 that maps inside commentList.
        return commentList.get(pos - 2).getUpdated();
    }

    /**
     * Method to add newly loaded list to comment list and update the adapter
     *
     * @param lists {@link #commentList}
     */
    public void updateList(List<Comment> lists) {
        // Appends to the list passed in the constructor, so the caller's list is changed as well.
        // commentList must not be null here. The whole list is rebound, header included.
        commentList.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * ViewHolder  for the post detail header and listeners for different components like like,userimageclick.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * TextView to show post heading
         */
        @Bind(R.id.tv_heading)
        TextView tv_heading;
        /**
         * ImageView to show user image
         */
        @Bind(R.id.iv_user_image)
        ImageView iv_user_image;
        /**
         * TextView to show post description
         */
        @Bind(R.id.tv_desc)
        TextView tv_desc;
        /**
         * CheckBox to show the like or unlike
         */
        @Bind(R.id.iv_like)
        CheckBox iv_like;
        /**
         * TextView to show like
         */
        @Bind(R.id.tv_like)
        TextView tv_like;
        /**
         * Layout for comment like and more option
         */

        @Bind(R.id.ll_like)
        LinearLayout ll_like;

        /**
         * An ImageView despite the ll_ prefix. It hosts the post's more-options popup.
         */
        @Bind(R.id.ll_more)
        ImageView ll_more;


        /**
         * cardview for the video
         */
        @Bind(R.id.cardview_video)
        CardView cardview_video;

        /**
         * imageview for the video play
         */

        @Bind(R.id.iv_video_play)
        ImageView iv_video_play;
        /**
         * imageview for the video thumnail
         */

        @Bind(R.id.iv_video_item_thumbnail)
        ImageView iv_video_item_thumbnail;
        /**
         * Layout for the images
         */
        @Bind(R.id.ll_images)
        LinearLayout ll_images;
        /**
         * imagview
         */
        @Bind(R.id.iv_one)
        ImageView iv_one;

        /**
         * Cardview for the youtube thumbnail
         */
        @Bind(R.id.cv_youtube)
        CardView cv_youtube;
        /**
         * image view for the youtube thumbnail
         */
        @Bind(R.id.iv_post_image)
        ImageView iv_post_image;
        /**
         * imageview for the youtube paly button
         */
        @Bind(R.id.iv_youtube_play)
        ImageView iv_youtube_play;

        /**
         * TextView for the heading of the post
         */
        @Bind(R.id.tv_heading_post)
        TextView tv_heading_post;

        /**
         * TextView for the description of the post
         */
        @Bind(R.id.tv_description_post)
        TextView tv_description_post;

        /**
         * imageview for the ribbon top of the post
         */
        @Bind(R.id.iv_ribbon)
        ImageView iv_ribbon;

        /**
         * cardview for the one image
         */
        @Bind(R.id.cv_one)
        CardView cv_one;

        /**
         * Shown only when getPostFor() is not 0.
         */
        @Bind(R.id.tv_sub_heading)
        CustomTextView tv_sub_heading;

        /**
         * Binds the annotated fields to views inside itemView. Each one must exist in
         * post_detail_header.
         */
        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Method to show data on each view and set the listeners for different view components
         */
        public void setData() {
            // The ribbon is hidden only when the post is neither hot nor local. If both flags are
            // set, the hot ribbon is applied last and wins.
            if (!post.getHotTopic() && !post.getLocalPost()) {
                iv_ribbon.setVisibility(View.GONE);
            } else {
                if (post.getLocalPost()) {
                    iv_ribbon.setVisibility(View.VISIBLE);
                    iv_ribbon.setImageResource(R.drawable.local_ribon);
                }
                if (post.getHotTopic()) {
                    iv_ribbon.setVisibility(View.VISIBLE);
                    iv_ribbon.setImageResource(R.drawable.hot_ribon);
                }
            }
            // A hot-topic post hides the more menu and pins the like block to the parent's right
            // edge. A recycled holder keeps this rule, because nothing here removes it.
            if (post.getHotTopic()) {
                ll_more.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_like.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                ll_like.setLayoutParams(params);
            }
            // The creator's name is removed from the template text before formatting, so the
            // template does not show it twice.
            tv_heading.setText(AppUtils.getTemplate(activity.getString(R.string.feed_template), post.getCreatedBy().getName(), post.getPostTemplate().replace(post.getCreatedBy().getName(), "")));
            iv_like.setChecked(post.isLiked());
            // A count of "0" leaves tv_like untouched, so whatever text the layout or an earlier
            // bind set stays visible.
            if(!post.getLikeCount().toString().equals("0")){
                tv_like.setText(post.getLikeCount().toString());
            }
            AppUtils.setDesc(post, tv_desc, activity);

            tv_desc.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));
            tv_desc.setTextColor(activity.setColor(R.color.black));

            // INVISIBLE rather than GONE keeps the sub-heading's space in the layout.
            if (post.getPostFor() == 0) {
                tv_sub_heading.setVisibility(View.INVISIBLE);
            } else {
                tv_sub_heading.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));
                tv_sub_heading.setTextColor(activity.setColor(R.color.color_19336e));
                tv_sub_heading.setVisibility(View.VISIBLE);
            }

            // Type 3 takes the link path and skips the media branch entirely. getYlink() must be
            // non-null for this type.
            if (post.getType() == 3) {
                cv_youtube.setVisibility(View.VISIBLE);
                ll_images.setVisibility(View.GONE);
                tv_heading_post.setText(post.getYlink().getTitle());
                tv_description_post.setText(post.getYlink().getLink());
                iv_video_item_thumbnail.setVisibility(View.VISIBLE);
                activity.loadCircleImageGlide(post.getYlink().getThumbUrl(), iv_post_image);
            } else if (post.getMedia() != null && post.getMedia().size() != 0) {
                // Only the first media item decides the layout: type 1 shows images and type 2
                // shows video. Any other type leaves both views as they were.
                if (post.getMedia().get(0) != null && post.getMedia().get(0).getType() == 1) {
                    cardview_video.setVisibility(View.GONE);
                    ll_images.setVisibility(View.VISIBLE);
                    setImageView(post.getMedia());
                } else if (post.getMedia().get(0) != null && post.getMedia().get(0).getType() == 2) {
                    cardview_video.setVisibility(View.VISIBLE);
                    ll_images.setVisibility(View.GONE);
                    activity.loadImageGlide(post.getMedia().get(0).getLarge_thumbnail(), iv_video_item_thumbnail, R.drawable.banner);
                }
            } else {
                cardview_video.setVisibility(View.GONE);
                ll_images.setVisibility(View.GONE);
            }

            // This listener is set for every post type. It dereferences getYlink(), which is only
            // filled for type-3 posts.
            iv_youtube_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    watchYoutubeVideo(post.getYlink().getLink(), activity);
                }
            });

            cv_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A non-empty image_url opens the link viewer. Otherwise the media gallery
                    // opens at the first item, and getMedia() must then be non-null.
                    if(post.getImage_url() != null && !post.getImage_url().equals("")){
                        final Bundle bundle = new Bundle();
                        bundle.putString("link_url", post.getImage_url());
                        activity.launchActivity(LinkViewActivity.class, bundle);
                    }
                    else {
                        openEnlargeActivity(post.getMedia(),0);
                    }
                }
            });

            iv_video_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Bundle bundle = new Bundle();
                    // Always plays the first media item's path. The list must hold at least one
                    // item.
                    bundle.putString("video_uri", post.getMedia().get(0).getPath());
                    activity.launchActivity(VideoActivity.class, bundle);
                }
            });

            ll_like.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() != MotionEvent.ACTION_UP) {
                        return false;
                    }
                    ((CijsiBaseActivity) activity).addLikeApi(post, iv_like, tv_like);
                    notifyDataSetChanged();
                    // Returning false lets the touch continue to the view's other handlers.
                    return false;
                }
            });

            activity.loadCircleImageGlide(post.getCreatedBy().getProfilePic(), iv_user_image, R.drawable.user_pic);

            ll_more.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Opens the popup once a tap, when the finger is lifted from ll_more. The mode
                    // value 2 and the empty callback are passed through unchanged.
                    if (event.getAction() != MotionEvent.ACTION_UP) {
                        return false;
                    }
                    AppUtils.displayPopupWindow(activity, ll_more, post, 2, new IDialogListener() {
                        @Override
                        public void onClick() {
                        }
                    });
                    return false;
                }
            });

            iv_user_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.openOtherUserProfileDetail(post.getCreatedBy().getId(), post.getCreatedBy().getName());
                }
            });
        }

        /**
         * The link is parsed as a full URI and handed to whatever activity handles ACTION_VIEW.
         */
        private void watchYoutubeVideo(String link, BaseActivity baseActivity) {
            Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            baseActivity.startActivity(appIntent);
        }

        /**
         * Every count from 1 to 8 gets the same single-image layout. A count of 0 or above 8 draws
         * nothing.
         */
        private void setImageView(List<Media> media) {
            switch (media.size()) {
                case 1:
                case 2:
                case 3:
                case 4:
                    setAllVisible(media);
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                    setAllVisible(media);
                    break;
            }
        }

        /**
         * Sizes iv_one to the screen width minus 50 px, keeping the first media item's aspect
         * ratio.
         */
        private void setAllVisible(List<Media> media) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            // Example: on a 1080 px wide screen the target width is 1030 px.
            int width = displayMetrics.widthPixels - 50;
            Log.d("TAG", "setAllVisible: screen Width : " + width);
            Log.d("TAG", "setAllVisible: screen Height : " + height);
            if (post != null && post.getMediaSize() != null) {
                // Only the first size entry is used, so the list must hold at least one element.
                MediaAttrData mediaAttrData = post.getMediaSize().get(0);
                if (mediaAttrData != null) {
                    iv_one.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    long imageHeight = mediaAttrData.getHeight();
                    long imageWidth = mediaAttrData.getWidth();
                    // Example: a 1600x1200 image gives a ratio of about 1.333, so a 1030 px width
                    // yields a height of about 772 px. A height of 0 gives an infinite ratio and a
                    // 0 px target height.
                    float ratio = (float) imageWidth / (float) imageHeight;
                    float estimatedDrawableHeight = (float) width / ratio;
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, (int) estimatedDrawableHeight);
                    iv_one.setLayoutParams(layoutParams);
                    Glide.with(activity)
                            .load(mediaAttrData.getLarge_thumbnail())
                            .override(width, (int) estimatedDrawableHeight)
                            .fitCenter()
                            .into(iv_one);
                }
            } else if (post != null && post.getMedia() != null && post.getMedia().size() > 0) {
                // Without size data the target is a width-by-width square, and fitCenter keeps the
                // image inside it.
                Glide.with(activity)
                        .load(post.getMedia().get(0).getLarge_thumbnail())
                        .override(width, width)
                        .fitCenter()
                        .into(iv_one);
            }
        }

        /**
         * Scales the bitmap to the given width, keeping its aspect ratio. Example: 500x300 at
         * width 1000 gives 1000x600.
         */
        public Bitmap scaleToFitWidth(Bitmap b, int width) {
            float factor = width / (float) b.getWidth();
            return Bitmap.createScaledBitmap(b, width, (int) (b.getHeight() * factor), true);
        }

        /**
         * Passes the path of every media item along with the index i to open at, under the keys
         * "position" and "medias".
         */
        private void openEnlargeActivity(List<Media> mediaList, int i) {
            Intent intent = new Intent(activity, EnlargeImageActivity.class);
            ArrayList<String> imageUrl = new ArrayList<>();
            for (Media media : mediaList) {
                imageUrl.add(media.getPath());
            }
            intent.putExtra("position", i);
            intent.putStringArrayListExtra("medias", imageUrl);
            activity.startActivity(intent);
        }
    }

    /**
     * ViewHolder for comment listitem includes the {@link #tv_comment},{@link #tv_comment_name},{@link #iv_comment_user},{@link #view_comment},{@link #tv_comment_time}
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        /**
         * TextView to show comment
         */
        @Bind(R.id.tv_comment)
        TextView tv_comment;
        /**
         * TextView to show comment added username
         */
        @Bind(R.id.tv_comment_name)
        TextView tv_comment_name;
        /**
         * ImageView to show userimage
         */
        @Bind(R.id.iv_comment_user)
        ImageView iv_comment_user;
        /**
         * separation view
         */
        @Bind(R.id.view_comment)
        View view_comment;
        /**
         * TextView to show comment time
         */
        @Bind(R.id.tv_comment_time)
        TextView tv_comment_time;

        /**
         * Binds the annotated fields and the click handler to views inside itemView. Each one must
         * exist in comment_item.
         */
        public CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Method to show comment data on each view
         *
         * @param comment {@link #tv_comment} {@link #tv_comment_name} {@link #iv_comment_user}{@link #tv_comment_time}
         */

        public void setData(Comment comment) {
            // Link handling is enabled after the text is set, so it applies to the current
            // message.
            tv_comment.setText(comment.getMessage());
            AppUtils.enableLinksInPostsAndComments(tv_comment, activity);
            tv_comment_name.setText(comment.getCreatedBy().getName());
            tv_comment_time.setText(AppUtils.getTimeMsg(comment.getCreated()));
            activity.loadCircleImageGlide(comment.getCreatedBy().getProfilePic(), iv_comment_user);
            // Forced visible on each bind, so a recycled holder never keeps a hidden separator.
            view_comment.setVisibility(View.VISIBLE);
        }

        /**
         * This method will open other user profile into detail when user click on profile image in comment list item
         * <p/>
         * {@link #activity}
         */
        @OnClick(R.id.iv_comment_user)
        void openOtherUserProfile() {
            // Without the post header, comments start at adapter position 0
            int index = isFromPromoComment ? getAdapterPosition() : getAdapterPosition() - 1;
            // getAdapterPosition() may be NO_POSITION while a layout change is pending; the tap is
            // then ignored, as the index would be out of range.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            Comment comment = commentList.get(index);
            activity.openOtherUserProfileDetail(comment.getCreatedBy().getId(), comment.getCreatedBy().getName());
        }
    }
}
