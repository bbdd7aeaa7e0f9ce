/*
 * Fills a RecyclerView with posts, each shown in one of four row layouts: text, image, video or
 * linked video. getItemViewType picks the layout for a post. onCreateViewHolder inflates the
 * matching holder. onBindViewHolder casts the holder back, fills its views and then sets its
 * listeners. Every holder reads the shared dataItems list and calls the owning BaseActivity for
 * image loading, fonts, colors, likes, comments and screen launches. Posts whose postFor is 1 are
 * reported to the ads-view endpoint on every bind, and new posts arrive only through updateList,
 * which appends them and redraws every row.
 */
package com.cyrevo.app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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

import com.bumptech.glide.Glide;
import com.leocardz.link.preview.library.LinkPreviewCallback;
import com.leocardz.link.preview.library.SourceContent;
import com.leocardz.link.preview.library.TextCrawler;
import com.cyrevo.app.R;
import com.cyrevo.app.activity.BaseActivity;
import com.cyrevo.app.activity.CijsiBaseActivity;
import com.cyrevo.app.activity.EnlargeImageActivity;
import com.cyrevo.app.activity.LinkViewActivity;
import com.cyrevo.app.activity.VideoActivity;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.apiclient.IApiRequest;
import com.cyrevo.app.enums.EScreenType;
import com.cyrevo.app.listener.IDialogListener;
import com.cyrevo.app.model.apimodel.output.Media;
import com.cyrevo.app.model.apimodel.output.MediaAttrData;
import com.cyrevo.app.model.apimodel.output.Post;
import com.cyrevo.app.model.response.BaseResponse;
import com.cyrevo.app.model.response.CommonApiResponse;
import com.cyrevo.app.utils.AppUtils;
import com.cyrevo.app.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * getItemViewType returns only the four view-type constants below, so the switches in
 * onCreateViewHolder and onBindViewHolder cover every row. A new row type needs a constant, a case
 * in both switches and a holder class.
 */
public class FeedFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is kept by reference, not copied. Posts appended through updateList also appear in
     * the list the caller passed in, and getAllPost returns this same list.
     */
    private final List<Post> dataItems;
    /**
     * The host screen launches activities, loads images, supplies fonts and colors, and sends
     * comments. The like listeners also cast it to CijsiBaseActivity, so the host must be that
     * subclass or a like tap throws ClassCastException.
     */
    private final BaseActivity activity;
    /**
     * Every holder's popup-menu and comment-send callbacks are relayed to this listener, so the
     * host learns when one of those actions completes.
     */
    private final IDialogListener iDialogListener;
    /**
     * It is static, so every adapter instance shares it. An image-card tap sets it to true, and
     * nothing in this class resets it.
     */
    public static boolean isLargeImage;
    /**
     * These view-type codes are compile-time constants, so they can serve as case labels in the
     * switches of onCreateViewHolder and onBindViewHolder.
     */
    private final int YOUTUBE_ITEM = 3;
    private final int TEXT_ITEM = 0;
    private final int IMAGE_ITEM = 1;
    private final int VIDEO_ITEM = 2;
    private int maxLine;
    private final String TAG = FeedFragmentAdapter.class.getSimpleName();
    private Handler handler = new Handler();


    /**
     * The arguments are stored without checks. A null list fails on the first getItemCount call,
     * and a null listener fails only when a popup or comment callback fires.
     */
    public FeedFragmentAdapter(List<Post> dataItems, BaseActivity activity, IDialogListener iDialogListener) {
        this.dataItems = dataItems;
        this.activity = activity;
        this.iDialogListener = iDialogListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // It stays null only for a view type outside the four constants, which getItemViewType
        // never returns.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TEXT_ITEM:
                // Each row is inflated with attachToRoot false because RecyclerView attaches the
                // row itself. The holder constructor then binds the child views.
                View textPostView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_feed_text_item, viewGroup, false);
                viewHolder = new TextItemViewHolder(textPostView);
                break;
            case IMAGE_ITEM:
                View imagePostView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_feed_image_item, viewGroup, false);
                viewHolder = new ImageViewHolder(imagePostView);
                break;

            case VIDEO_ITEM:
                View videoPostView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_feed_video_item, viewGroup, false);
                viewHolder = new VideoViewHolder(videoPostView);
                break;

            case YOUTUBE_ITEM:
                View youtubePostView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_feed_youtube_item, viewGroup, false);
                viewHolder = new YoutubeViewHolder(youtubePostView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Post item = getItem(position);
        // Ad posts are reported before the row is filled. The request goes out on every bind, so
        // an ad that scrolls out of view and back in is reported again.
        if (item.getPostFor() == 1) {
            viewAdsPostApi(item.getId());
        }
        // The type is recomputed from the same post, so it matches the type the holder was created
        // for and the casts below hold.
        switch (getItemViewType(position)) {
            case TEXT_ITEM:
                TextItemViewHolder textItemViewHolder = (TextItemViewHolder) holder;
                setTextFeedData(textItemViewHolder, item, position);
                break;
            case IMAGE_ITEM:
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                setImageFeedData(imageViewHolder, item, position);
                break;

            case VIDEO_ITEM:
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                setVideoFeedData(videoViewHolder, item, position);
                break;

            case YOUTUBE_ITEM:
                YoutubeViewHolder youtubeViewHolder = (YoutubeViewHolder) holder;
                setYoutubeFeedData(youtubeViewHolder, item, position);
                break;
        }
    }

    public void viewAdsPostApi(String adsId) {
        // The single id is wrapped as a one-element JSON array string; an id of abc becomes
        // ["abc"].
        String adsIds = "[\"" + adsId + "\"]";
        IApiRequest apiRequest = ApiClient.getRequest();
        Call<BaseResponse<CommonApiResponse>> call = apiRequest.viewAdsPostAPI(adsIds);
        // The request runs asynchronously through Retrofit's enqueue. Both callbacks are empty, so
        // neither success nor failure changes any row or the list.
        call.enqueue(new ApiCallback<CommonApiResponse>(activity) {
            @Override
            public void onSuccess(CommonApiResponse baseResponse) {
            }

            @Override
            public void onError(com.cyrevo.app.model.response.Error msg) {
            }
        });
    }


    /**
     * Each of these four helpers fills the views first and then replaces the listeners. Every
     * listener therefore captures the post now bound to the holder, not one from an earlier bind
     * of the recycled holder.
     */
    private void setYoutubeFeedData(YoutubeViewHolder youtubeViewHolder, Post model, int position) {
        youtubeViewHolder.setYoutubeFeedData(model);
        youtubeViewHolder.setListenerClick(youtubeViewHolder, model, position);
    }

    private void setVideoFeedData(VideoViewHolder videoViewHolder, Post model, int position) {
        videoViewHolder.setVideoFeedData(model);
        videoViewHolder.setListenerClick(videoViewHolder, model, position);
    }

    private void setImageFeedData(ImageViewHolder imageViewHolder, Post model, int position) {
        imageViewHolder.setImageFeedData(model);
        imageViewHolder.setListenerClick(imageViewHolder, model, position);
    }

    private void setTextFeedData(TextItemViewHolder textItemViewHolder, final Post model, final int position) {
        textItemViewHolder.setTextFeedData(model);
        textItemViewHolder.setListenerClick(textItemViewHolder, model, position);
    }

    /**
     * It throws IndexOutOfBoundsException for a position outside the list, as List.get does.
     */
    private Post getItem(int position) {
        return dataItems.get(position);
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    /**
     * A null or empty link does nothing. Otherwise an ACTION_VIEW intent for the parsed URI lets
     * the system choose which installed app opens it.
     */
    private void watchYoutubeVideo(String link, BaseActivity activity) {
        if (!TextUtils.isEmpty(link)) {
            Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            activity.startActivity(appIntent);
        }
    }

    /**
     * It copies the path of every media item, in order, into the medias extra and passes the
     * starting index as position. The image card always passes 0, so the viewer opens on the first
     * image.
     */
    private void openEnlargeActivity(List<Media> mediaList, int position) {
        Intent intent = new Intent(activity, EnlargeImageActivity.class);
        ArrayList<String> imageUrl = new ArrayList<>();
        for (Media media : mediaList) {
            imageUrl.add(media.getPath());
        }
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("medias", imageUrl);
        activity.startActivity(intent);
    }

    @Override
    public int getItemViewType(int position) {
        // View type is chosen by the post first, then by its first media item: type 3 posts are
        // YouTube items whatever media they carry; a non-empty media list whose first entry is
        // type 1 gives an image item and type 2 a video item; any other first-media type, like a
        // null or empty media list, gives a text item.
        return (
                getItem(position).getType() == 3
                        ? YOUTUBE_ITEM
                        : getItem(position).getMedia() != null && getItem(position).getMedia().size() != 0
                        ? getItem(position).getMedia().get(0).getType() == 1
                        ? IMAGE_ITEM
                        : getItem(position).getMedia().get(0).getType() == 2
                        ? VIDEO_ITEM
                        : TEXT_ITEM
                        : TEXT_ITEM
        );
    }

    /**
     * It returns the updated value of the post just before pos, so pos is one past the wanted
     * index. With 10 posts, getLastUpdatedTime(10) reads index 9, the last post; a pos of 0 or
     * above the size throws.
     */
    public String getLastUpdatedTime(int pos) {
        return dataItems.get(pos - 1).getUpdated();
    }

    /**
     * New posts go after the current ones, and duplicates are kept. Every row is redrawn through
     * notifyDataSetChanged rather than an insert range, and the log shows only the size of the new
     * batch.
     */
    public void updateList(List<Post> lists) {
        Log.i(TAG, "SIZE : " + lists.size());
        dataItems.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * It returns the live backing list, so changes made through it skip the adapter's change
     * notifications until something else triggers one.
     */
    public List<Post> getAllPost() {
        return dataItems;
    }


    /**
     * This row shows posts whose media is absent or not an image or video. It holds the message,
     * an optional preview card for the first URL in the message, the newest comment, and the like,
     * comment, more and profile controls.
     */
    public class TextItemViewHolder extends RecyclerView.ViewHolder {
        // Bind view
        @Bind(R.id.image_post_set)
        ImageView image_post_set;
        @Bind(R.id.ll_more)
        ImageView ll_more;
        @Bind(R.id.tv_desc)
        TextView tv_desc;
        @Bind(R.id.iv_like)
        CheckBox iv_like;
        @Bind(R.id.tv_like)
        TextView tv_like;
        @Bind(R.id.et_text_comment)
        EditText et_text_comment;
        @Bind(R.id.iv_send)
        ImageView iv_send;
        @Bind(R.id.iv_user_image)
        ImageView iv_user_image;
        @Bind(R.id.iv_comment_user)
        ImageView iv_comment_user;
        @Bind(R.id.tv_comment)
        TextView tv_comment;
        @Bind(R.id.tv_comment_name)
        TextView tv_comment_name;
        @Bind(R.id.tv_comment_time)
        TextView tv_comment_time;
        @Bind(R.id.ll_comment)
        LinearLayout ll_comment;
        @Bind(R.id.ll_like)
        LinearLayout ll_like;
        @Bind(R.id.tv_heading)
        TextView tv_heading;
        @Bind(R.id.tv_see_more)
        TextView tv_see_more;
        @Bind(R.id.ll_text_item)
        LinearLayout ll_text_item;
        @Bind(R.id.iv_ribbon)
        ImageView iv_ribbon;
        @Bind(R.id.tv_sub_heading)
        CustomTextView tvSubHeading;

        @Bind(R.id.title)
        CustomTextView title;
        @Bind(R.id.description)
        CustomTextView description;
        @Bind(R.id.card_url_data)
        CardView card_url_data;

        @Bind(R.id.linear_text_bg)
        LinearLayout linear_text_bg;

        @Bind(R.id.linear_bg_ads)
        LinearLayout linear_bg_ads;

        public TextItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills every @Bind field from the inflated row, so the layout must
            // contain a view with each id.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each view this method touches is written in every outcome (visible or gone, checked or
         * unchecked, text or empty). A recycled holder would otherwise keep showing the previous
         * post's values.
         */
        public void setTextFeedData(final Post model) {
            Log.i("POSTTYPE", "  text " + model.getPostFor()+" "+model.getMessage());
            AppUtils.enableLinksInPostsAndComments(tv_comment, activity);
            // When a post is both local and hot, the hot ribbon is shown because it is set last.
            if (model.getHotTopic() || model.getLocalPost()) {
                iv_ribbon.setVisibility(View.VISIBLE);
                if (model.getLocalPost()) {
                    iv_ribbon.setImageResource(R.drawable.local_ribon);
                }
                if (model.getHotTopic()) {
                    iv_ribbon.setImageResource(R.drawable.hot_ribon);
                }
            } else {
                iv_ribbon.setVisibility(View.GONE);
            }
            if (model.isLiked()) {
                iv_like.setChecked(true);
            } else {
                iv_like.setChecked(false);
            }
            // The message is scanned for URLs, but only the first match is used below.
            List<String> urls = AppUtils.extractUrls(model.getMessage());
            // Only the first URL gets a preview; if the message has none, the card is hidden. The
            // tag tells a late preview that this holder shows another post by now.
            card_url_data.setTag(model);
            if (urls.size() > 0) {
                // A new crawler is created on each bind, and its result arrives later through
                // onPos, after this method has returned.
                TextCrawler textCrawler = new TextCrawler();
                LinkPreviewCallback linkPreviewCallback = new LinkPreviewCallback() {
                    @Override
                    public void onPre() {

                    }

                    @Override
                    public void onPos(final SourceContent sourceContent, boolean isNull) {
                        // The tag is compared by object identity. A holder rebound to an equal but
                        // distinct Post object also drops the late result.
                        if (card_url_data.getTag() != model) {
                            return;
                        }
                        // A null result or an empty final URL hides the card. Any other result
                        // fills the card and shows it.
                        if (!isNull && !sourceContent.getFinalUrl().equals("")) {
                            card_url_data.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    // The click opens the link view with the getUrl value of the
                                    // preview, not with the getFinalUrl value checked above.
                                    bundle.putString("link_url", sourceContent.getUrl());
                                    activity.launchActivity(LinkViewActivity.class, bundle);
                                }
                            });
                            // Only the first image of the preview is loaded. When the preview has
                            // no images, image_post_set is left as it was.
                            if (sourceContent.getImages().size() > 0) {
                                Glide.with(activity).load(sourceContent.getImages().get(0)).fitCenter().into(image_post_set);
                            }
                            // The title goes through Html.fromHtml so it renders bold. Any markup
                            // inside the title is rendered along with it.
                            String sourceString = "<b>" + sourceContent.getTitle() + "</b> ";
                            title.setText(Html.fromHtml(sourceString));
                            description.setText(sourceContent.getDescription());
                            card_url_data.setVisibility(View.VISIBLE);
                        } else {
                            card_url_data.setVisibility(View.GONE);
                        }
                    }
                };
                textCrawler.makePreview(linkPreviewCallback, urls.get(0));
            } else {
                card_url_data.setVisibility(View.GONE);
            }
            activity.loadCircleImageGlide(model.getCreatedBy().getProfilePic(), iv_user_image);
            // A count of zero clears tv_like, so a recycled holder shows no earlier post's count.
            if (!model.getLikeCount().toString().equals("0")) {
                tv_like.setText(model.getLikeCount().toString());
            } else {
                tv_like.setText("");
            }
            AppUtils.setDesc(model, tv_desc, activity);
            // The comment block is filled only when the count is not zero. In that case
            // getComment() and its creator are read without a null check.
            if (model.getCommentCount() == 0) {
                ll_comment.setVisibility(View.GONE);
            } else {
                ll_comment.setVisibility(View.VISIBLE);
                tv_comment.setText(model.getComment().getMessage());
                AppUtils.enableLinksInPostsAndComments(tv_comment, activity);
                tv_comment_name.setText(model.getComment().getCreatedBy().getName());
                tv_comment_time.setText(AppUtils.getTimeMsg(model.getComment().getCreated()));
                activity.loadCircleImageGlide(model.getComment().getCreatedBy().getProfilePic(), iv_comment_user);
            }
            // A postFor of 0 marks a regular post. Any other value takes the ad template and
            // styling below, although onBindViewHolder reports only postFor 1.
            if (model.getPostFor() == 0) {
                if (model.getCreatedBy() != null && model.getPostTemplate() != null) {
                    // Every occurrence of the creator's name is removed from the template text
                    // before both go to getTemplate. With name X and template "X shared a photo",
                    // the text passed on is " shared a photo", leading space included.
                    tv_heading.setText(AppUtils.getTemplate(activity.getString(R.string.feed_template), model.getCreatedBy().getName(), model.getPostTemplate().replace(model.getCreatedBy().getName(), "")));
                    tv_heading.setTypeface(AppUtils.getFont(activity, "Titillium-Regular.otf"));
                }

                // Both branches set fonts and colors on the same views. A holder that moves
                // between regular and ad posts is therefore fully restyled either way.
                tv_like.setTypeface(AppUtils.getFont(activity, "Titillium-Light.otf"));
                tv_like.setTextColor(activity.setColor(R.color.black));
                tv_desc.setTypeface(AppUtils.getFont(activity, "Titillium-Light.otf"));
                tv_desc.setTextColor(activity.setColor(R.color.black));

                et_text_comment.setTypeface(AppUtils.getFont(activity, "cambria-bold.TTF"));
                et_text_comment.setTextColor(activity.setColor(R.color.color_6e6e6e));
                et_text_comment.setHintTextColor(activity.setColor(R.color.color_6e6e6e));

                tv_comment_name.setTypeface(AppUtils.getFont(activity, "cambria-bold.TTF"));
                tv_comment_name.setTextColor(activity.setColor(R.color.color_19336e));
                tv_comment.setTypeface(AppUtils.getFont(activity, "cambria-bold.TTF"));
                tv_comment.setTextColor(activity.setColor(R.color.black));
                tv_comment_time.setTypeface(AppUtils.getFont(activity, "Titillium-Regular.otf"));
                tv_comment_time.setTextColor(activity.setColor(R.color.black));
                // INVISIBLE hides the sub-heading but, unlike GONE, keeps its space in the layout.
                tvSubHeading.setVisibility(View.INVISIBLE);
                linear_bg_ads.setBackgroundColor(activity.setColor(R.color.white));
                linear_text_bg.setBackgroundColor(activity.setColor(R.color.white));
            } else {
                if (model.getCreatedBy() != null && model.getPostTemplate() != null) {
                    tv_heading.setText(AppUtils.getTemplate(activity.getString(R.string.feed_template_ads), model.getCreatedBy().getName(), model.getPostTemplate().replace(model.getCreatedBy().getName(), "")));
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

                tv_comment_name.setTypeface(AppUtils.getFont(activity, "cambria-bold.TTF"));
                tv_comment_name.setTextColor(activity.setColor(R.color.color_19336e));
                tv_comment.setTypeface(AppUtils.getFont(activity, "cambria-bold.TTF"));
                tv_comment.setTextColor(activity.setColor(R.color.black));
                tv_comment_time.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));
                tv_comment_time.setTextColor(activity.setColor(R.color.black));
                // Compared with regular rows, ad rows show the sub-heading, use cambria fonts and
                // get tinted backgrounds.
                tvSubHeading.setVisibility(View.VISIBLE);
                linear_bg_ads.setBackgroundColor(activity.setColor(R.color.color_e8e8e8));
                linear_text_bg.setBackgroundColor(activity.setColor(R.color.color_7285af));

            }
        }

        /**
         * Each setter keeps only one listener per view, so a rebind replaces the listeners set for
         * the previous post instead of adding to them.
         */
        public void setListenerClick(TextItemViewHolder textItemViewHolder, final Post model, final int position) {
            // Like
            textItemViewHolder.ll_like.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Only the finger-up event sends a like; down and move events pass through.
                    // Every path returns false, so the event still goes to the view's own
                    // handling.
                    if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                        return false;
                    }
                    ((CijsiBaseActivity) activity).addLikeApi(model, iv_like, tv_like);
                    // Every visible row is rebound from its Post object right after the like
                    // request starts.
                    notifyDataSetChanged();
                    return false;

                }
            });

            textItemViewHolder.ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is anchored to the more button. When its action finishes, the
                    // adapter-level listener is told.
                    AppUtils.displayPopupWindow(activity, ll_more, model, 0, new IDialogListener() {
                        @Override
                        public void onClick() {
                            iDialogListener.onClick();
                        }
                    });
                }
            });


            ll_text_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The detail screen receives the post id and its hot-topic flag in the bundle.
                    bundle.putString("post_id", model.getId());
                    bundle.putBoolean("hot_topic", model.getHotTopic());
                    // The screen is chosen by the enum ordinal, so reordering EScreenType changes
                    // which screen this tap opens.
                    activity.launchSubActivity(EScreenType.POST_DETAIL_SCREEN.ordinal(), bundle);
                }
            });
            iv_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // addCommentApi gets the EditText itself and reads the typed text from it. The
                    // adapter passes only the post id and the completion relay.
                    activity.addCommentApi(et_text_comment, model.getId(), new IDialogListener() {
                        @Override
                        public void onClick() {
                            iDialogListener.onClick();
                        }
                    });
                }
            });


            iv_user_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The creator's id and name are read from the bound post when the tap happens,
                    // not when the row is bound.
                    activity.openOtherUserProfileDetail(model.getCreatedBy().getId(), model.getCreatedBy().getName());
                }
            });

            iv_comment_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The comment author is read at tap time. The icon sits in the comment block,
                    // which is shown only for posts with a nonzero comment count.
                    activity.openOtherUserProfileDetail(model.getComment().getCreatedBy().getId(), model.getComment().getCreatedBy().getName());
                }
            });

        }

    }


    /**
     * This row shows posts whose first media item is an image. It has one card image sized from
     * the stored media dimensions, plus the same header, like, comment and profile parts as the
     * text row.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        // Bind view
        @Bind(R.id.iv_one)
        ImageView iv_one;
        @Bind(R.id.cv_one)
        CardView cv_one;
        @Bind(R.id.ll_more)
        ImageView ll_more;
        @Bind(R.id.tv_desc)
        TextView tv_desc;
        @Bind(R.id.iv_like)
        CheckBox iv_like;
        @Bind(R.id.tv_like)
        TextView tv_like;
        @Bind(R.id.et_text_comment)
        EditText et_text_comment;
        @Bind(R.id.iv_send)
        ImageView iv_send;
        @Bind(R.id.iv_user_image)
        ImageView iv_user_image;
        @Bind(R.id.iv_comment_user)
        ImageView iv_comment_user;
        @Bind(R.id.tv_comment)
        TextView tv_comment;
        @Bind(R.id.tv_comment_name)
        TextView tv_comment_name;
        @Bind(R.id.tv_comment_time)
        TextView tv_comment_time;
        @Bind(R.id.ll_comment)
        LinearLayout ll_comment;
        @Bind(R.id.ll_like)
        LinearLayout ll_like;
        @Bind(R.id.rl_image_item)
        RelativeLayout rl_image_item;
        @Bind(R.id.tv_heading)
        TextView tv_heading;
        @Bind(R.id.tv_see_more)
        TextView tv_see_more;
        @Bind(R.id.iv_ribbon)
        ImageView iv_ribbon;
        @Bind(R.id.tv_sub_heading)
        CustomTextView tvSubHeading;

        @Bind(R.id.rl_bg_ads)
        RelativeLayout rl_bg_ads;

        @Bind(R.id.linear_image_bg)
        LinearLayout linearImageBg;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // ButterKnife binds the fields before any fill method runs; each id must exist in the
            // image row layout.
            ButterKnife.bind(this, itemView);
        }

        public void setImageFeedData(final Post model) {
            TextCrawler textCrawler = new TextCrawler();
            LinkPreviewCallback linkPreviewCallback = new LinkPreviewCallback() {
                @Override
                public void onPre() { }
                @Override
                public void onPos(SourceContent sourceContent, boolean isNull) {
                    Log.d("Content", sourceContent.toString());
                }
            };
            textCrawler.makePreview(linkPreviewCallback, "https://www.facebook.com");
            AppUtils.enableLinksInPostsAndComments(tv_comment, activity);
            // Unlike the other rows, visibility is set inside each branch, with the same result:
            // hot wins over local, and neither flag hides the ribbon.
            if (model.getHotTopic() || model.getLocalPost()) {
                if (model.getLocalPost()) {
                    iv_ribbon.setVisibility(View.VISIBLE);
                    iv_ribbon.setImageResource(R.drawable.local_ribon);
                }

                if (model.getHotTopic()) {
                    iv_ribbon.setVisibility(View.VISIBLE);
                    iv_ribbon.setImageResource(R.drawable.hot_ribon);
                }
            } else {
                iv_ribbon.setVisibility(View.GONE);
            }
            activity.loadCircleImageGlide(model.getCreatedBy().getProfilePic(), iv_user_image);
            if (!model.getLikeCount().toString().equals("0")) {
                tv_like.setText(model.getLikeCount().toString());
            } else {
                tv_like.setText("");
            }
            // getItemViewType gives this row only to a non-empty media list whose first entry has
            // type 1, so the size here is at least 1.
            setImageView(model.getMedia());
            if (model.isLiked()) {
                iv_like.setChecked(true);
            } else {
                iv_like.setChecked(false);
            }
            AppUtils.setDesc(model, tv_desc, activity);
            // As in the text row, the comment fields are read only when the count is not zero.
            if (model.getCommentCount() == 0) {
                ll_comment.setVisibility(View.GONE);
            } else {
                ll_comment.setVisibility(View.VISIBLE);
                tv_comment.setText(model.getComment().getMessage());
                AppUtils.enableLinksInPostsAndComments(tv_comment, activity);
                tv_comment_name.setText(model.getComment().getCreatedBy().getName());
                tv_comment_time.setText(AppUtils.getTimeMsg(model.getComment().getCreated()));
                activity.loadCircleImageGlide(model.getComment().getCreatedBy().getProfilePic(), iv_comment_user);
            }
            // postFor 0 gets the regular styling; any other value gets the ad template and tinted
            // backgrounds.
            if (model.getPostFor() == 0) {
                if (model.getCreatedBy() != null && model.getPostTemplate() != null) {
                    tv_heading.setText(AppUtils.getTemplate(activity.getString(R.string.feed_template), model.getCreatedBy().getName(), model.getPostTemplate().replace(model.getCreatedBy().getName(), "")));
                    tv_heading.setTypeface(AppUtils.getFont(activity, "Titillium-Regular.otf"));
                }

                tv_like.setTypeface(AppUtils.getFont(activity, "Titillium-Light.otf"));
                tv_like.setTextColor(activity.setColor(R.color.black));
                tv_desc.setTypeface(AppUtils.getFont(activity, "Titillium-Light.otf"));
                tv_desc.setTextColor(activity.setColor(R.color.black));

                et_text_comment.setTypeface(AppUtils.getFont(activity, "cambria-bold.TTF"));
                et_text_comment.setTextColor(activity.setColor(R.color.color_6e6e6e));
                et_text_comment.setHintTextColor(activity.setColor(R.color.color_6e6e6e));

                tv_comment_name.setTypeface(AppUtils.getFont(activity, "cambria-bold.TTF"));
                tv_comment_name.setTextColor(activity.setColor(R.color.color_19336e));
                tv_comment.setTypeface(AppUtils.getFont(activity, "cambria-bold.TTF"));
                tv_comment.setTextColor(activity.setColor(R.color.black));
                tv_comment_time.setTypeface(AppUtils.getFont(activity, "Titillium-Regular.otf"));
                tv_comment_time.setTextColor(activity.setColor(R.color.black));
                tvSubHeading.setVisibility(View.INVISIBLE);
                rl_bg_ads.setBackgroundColor(activity.setColor(R.color.white));
                linearImageBg.setBackgroundColor(activity.setColor(R.color.white));
            } else {
                if (model.getCreatedBy() != null && model.getPostTemplate() != null) {
                    tv_heading.setText(AppUtils.getTemplate(activity.getString(R.string.feed_template_ads), model.getCreatedBy().getName(), model.getPostTemplate().replace(model.getCreatedBy().getName(), "")));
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

                tv_comment_name.setTypeface(AppUtils.getFont(activity, "cambria-bold.TTF"));
                tv_comment_name.setTextColor(activity.setColor(R.color.color_19336e));
                tv_comment.setTypeface(AppUtils.getFont(activity, "cambria-bold.TTF"));
                tv_comment.setTextColor(activity.setColor(R.color.black));
                tv_comment_time.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));
                tv_comment_time.setTextColor(activity.setColor(R.color.black));
                tvSubHeading.setVisibility(View.VISIBLE);
                rl_bg_ads.setBackgroundColor(activity.setColor(R.color.color_e8e8e8));
                linearImageBg.setBackgroundColor(activity.setColor(R.color.color_7285af));
            }
        }

        /**
         * Sizes 1 through 8 all show the first image the same way. Any other size, such as 9 or
         * more, leaves cv_one and iv_one as the last bind set them.
         */
        private void setImageView(List<Media> mediaList) {
            switch (mediaList.size()) {
                case 1:
                case 2:
                case 3:
                case 4:
                    setAllVisible(mediaList);
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                    setAllVisible(mediaList);
                    break;

                default:
                    break;
            }
        }

        /**
         * The card is made visible, then the image is sized from the display width. The post is
         * looked up again through getAdapterPosition() instead of using the bound model. The first
         * entry of getMediaSize() is preferred, and the square fallback runs only when that list
         * is null.
         */
        private void setAllVisible(List<Media> mediaList) {
            cv_one.setVisibility(View.VISIBLE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int heightPixels = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            // The target width, also used as the square size in the fallback below.
            int imageWidth = width - 50;
            if (dataItems != null && dataItems.size() > 0 && dataItems.get(getAdapterPosition()).getMediaSize() != null) {
                MediaAttrData mediaAttrData = dataItems.get(getAdapterPosition()).getMediaSize().get(0);
                // A null first size entry loads nothing. The media fallback is in the else branch,
                // so it is not tried in that case either.
                if (mediaAttrData != null) {
                    long h, w;
                    h = mediaAttrData.getHeight();
                    w = mediaAttrData.getWidth();
                    // The ratio is width over height as floats. On a 1080-pixel-wide screen,
                    // imageWidth is 1030; an 800 by 600 image gives ratio 1.333 and a height of
                    // 772 after the int cast. A height of 0 with a positive width gives an
                    // infinite ratio and a height of 0, because float division does not throw.
                    float aspectRatio = (float) w / (float) h;
                    float newHeight = imageWidth / aspectRatio;
                    // The view gets its final size before the load, so the row has its height
                    // before the bitmap arrives. override asks Glide for the same size.
                    FrameLayout.LayoutParams imagePostArgs = new FrameLayout.LayoutParams(imageWidth, (int) newHeight);
                    iv_one.setLayoutParams(imagePostArgs);
                    // The thumbnail URL comes from the size entry, not from the media item.
                    Glide.with(activity).load(mediaAttrData.getLarge_thumbnail()).override(imageWidth, (int) newHeight).into(iv_one);
                }
            } else if (dataItems != null && dataItems.size() > 0 && dataItems.get(getAdapterPosition()).getMedia() != null && dataItems.get(getAdapterPosition()).getMedia().size() > 0) {
                // Without size data, a square of imageWidth pixels is requested, and fitCenter
                // fits the picture inside it.
                Glide.with(activity).load(dataItems.get(getAdapterPosition()).getMedia().get(0).getLarge_thumbnail()).override(imageWidth, imageWidth).fitCenter().into(iv_one);
            }


        }

        public void setListenerClick(ImageViewHolder imageViewHolder, final Post model, final int position) {
            // Like
            imageViewHolder.ll_like.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                        return false;
                    }
                    ((CijsiBaseActivity) activity).addLikeApi(model, iv_like, tv_like);
                    notifyDataSetChanged();
                    return false;

                }
            });

            // A non-empty image_url makes the card open that link in the in-app link view.
            // Otherwise the post's images open in the enlarged viewer, starting at the first.
            imageViewHolder.cv_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is set before either branch, so it becomes true even when the link
                    // view opens.
                    isLargeImage = true;
                    if (model.getImage_url() != null && !model.getImage_url().equals("")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("link_url", model.getImage_url());
                        activity.launchActivity(LinkViewActivity.class, bundle);
                    } else {
                        openEnlargeActivity(model.getMedia(), 0);
                    }
                }
            });
            imageViewHolder.ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.displayPopupWindow(activity, ll_more, model, 0, new IDialogListener() {
                        @Override
                        public void onClick() {
                            iDialogListener.onClick();
                        }
                    });
                }
            });
            // A tap on the row body opens the post detail screen with the same bundle keys as the
            // text row.
            rl_image_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("hot_topic", model.getHotTopic());
                    bundle.putString("post_id", model.getId());
                    activity.launchSubActivity(EScreenType.POST_DETAIL_SCREEN.ordinal(), bundle);
                }
            });
            // The comment is sent for the bound post's id, and completion is relayed to the
            // adapter's listener.
            iv_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.addCommentApi(et_text_comment, model.getId(), new IDialogListener() {
                        @Override
                        public void onClick() {
                            iDialogListener.onClick();
                        }
                    });
                }
            });

            iv_user_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.openOtherUserProfileDetail(model.getCreatedBy().getId(), model.getCreatedBy().getName());
                }
            });
            // The comment author is read at tap time, from the comment shown in this row.
            iv_comment_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.openOtherUserProfileDetail(model.getComment().getCreatedBy().getId(), model.getComment().getCreatedBy().getName());
                }
            });
        }
    }


    /**
     * This row shows posts whose first media item is a video. It has a thumbnail with a play
     * button that opens the video screen, plus the shared header, like, comment and profile parts.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        // Bind view
        @Bind(R.id.iv_video_item_thumbnail)
        ImageView iv_video_item_thumbnail;
        @Bind(R.id.iv_video_play)
        ImageView iv_video_play;
        @Bind(R.id.ll_more)
        ImageView ll_more;
        @Bind(R.id.tv_desc)
        TextView tv_desc;
        @Bind(R.id.iv_like)
        CheckBox iv_like;
        @Bind(R.id.tv_like)
        TextView tv_like;
        @Bind(R.id.et_text_comment)
        EditText et_text_comment;
        @Bind(R.id.iv_send)
        ImageView iv_send;
        @Bind(R.id.iv_user_image)
        ImageView iv_user_image;
        @Bind(R.id.iv_comment_user)
        ImageView iv_comment_user;
        @Bind(R.id.tv_comment)
        TextView tv_comment;
        @Bind(R.id.tv_comment_name)
        TextView tv_comment_name;
        @Bind(R.id.tv_comment_time)
        TextView tv_comment_time;
        @Bind(R.id.ll_comment)
        LinearLayout ll_comment;
        @Bind(R.id.ll_like)
        LinearLayout ll_like;
        @Bind(R.id.ll_video_item)
        LinearLayout ll_video_item;
        @Bind(R.id.tv_heading)
        TextView tv_heading;
        @Bind(R.id.tv_see_more)
        TextView tv_see_more;
        @Bind(R.id.iv_ribbon)
        ImageView iv_ribbon;
        @Bind(R.id.tv_sub_heading)
        CustomTextView tvSubHeading;

        @Bind(R.id.rl_bg_ads)
        RelativeLayout rl_bg_ads;

        @Bind(R.id.linear_video_bg)
        LinearLayout linearVideoBg;

        public VideoViewHolder(View itemView) {
            super(itemView);
            // ButterKnife binds the fields from the video row layout, which must contain every id
            // used here.
            ButterKnife.bind(this, itemView);
        }

        public void setVideoFeedData(final Post model) {

            Log.i("POSTTYPE", " video "+model.getPostFor() +" "+model.getMessage());
            AppUtils.enableLinksInPostsAndComments(tv_comment, activity);
            // When a post is both local and hot, the hot ribbon is shown because it is set last.
            if (model.getHotTopic() || model.getLocalPost()) {
                iv_ribbon.setVisibility(View.VISIBLE);
                if (model.getLocalPost()) {
                    iv_ribbon.setImageResource(R.drawable.local_ribon);
                }

                if (model.getHotTopic()) {
                    iv_ribbon.setImageResource(R.drawable.hot_ribon);
                }
            } else {
                iv_ribbon.setVisibility(View.GONE);
            }
            activity.loadCircleImageGlide(model.getCreatedBy().getProfilePic(), iv_user_image);
            if (!model.getLikeCount().toString().equals("0")) {
                tv_like.setText(model.getLikeCount().toString());
            } else {
                tv_like.setText("");
            }
            if (model.isLiked()) {
                iv_like.setChecked(true);
            } else {
                iv_like.setChecked(false);
            }
            AppUtils.setDesc(model, tv_desc, activity);
            // get(0) cannot fail here, because this row type requires a non-empty media list whose
            // first entry has type 2.
            activity.loadImageGlide(model.getMedia().get(0).getLarge_thumbnail(),iv_video_item_thumbnail,R.drawable.default_bg);
            // The comment block follows the same rule as the other rows: hidden for a zero count,
            // otherwise filled from getComment().
            if (model.getCommentCount() == 0) {
                ll_comment.setVisibility(View.GONE);
            } else {
                ll_comment.setVisibility(View.VISIBLE);
                tv_comment.setText(model.getComment().getMessage());
                AppUtils.enableLinksInPostsAndComments(tv_comment, activity);
                tv_comment_name.setText(model.getComment().getCreatedBy().getName());
                tv_comment_time.setText(AppUtils.getTimeMsg(model.getComment().getCreated()));
                activity.loadCircleImageGlide(model.getComment().getCreatedBy().getProfilePic(), iv_comment_user);
            }
            // Regular and ad styling are applied exactly as in the text and image rows, with this
            // row's own background views.
            if (model.getPostFor() == 0) {
                if (model.getCreatedBy() != null && model.getPostTemplate() != null) {
                    tv_heading.setText(AppUtils.getTemplate(activity.getString(R.string.feed_template), model.getCreatedBy().getName(), model.getPostTemplate().replace(model.getCreatedBy().getName(), "")));
                    tv_heading.setTypeface(AppUtils.getFont(activity, "Titillium-Regular.otf"));
                }

                tv_like.setTypeface(AppUtils.getFont(activity, "Titillium-Light.otf"));
                tv_like.setTextColor(activity.setColor(R.color.black));
                tv_desc.setTypeface(AppUtils.getFont(activity, "Titillium-Light.otf"));
                tv_desc.setTextColor(activity.setColor(R.color.black));

                et_text_comment.setTypeface(AppUtils.getFont(activity, "cambria-bold.TTF"));
                et_text_comment.setTextColor(activity.setColor(R.color.color_6e6e6e));
                et_text_comment.setHintTextColor(activity.setColor(R.color.color_6e6e6e));

                tv_comment_name.setTypeface(AppUtils.getFont(activity, "cambria-bold.TTF"));
                tv_comment_name.setTextColor(activity.setColor(R.color.color_19336e));
                tv_comment.setTypeface(AppUtils.getFont(activity, "cambria-bold.TTF"));
                tv_comment.setTextColor(activity.setColor(R.color.black));
                tv_comment_time.setTypeface(AppUtils.getFont(activity, "Titillium-Regular.otf"));
                tv_comment_time.setTextColor(activity.setColor(R.color.black));
                tvSubHeading.setVisibility(View.INVISIBLE);
                rl_bg_ads.setBackgroundColor(activity.setColor(R.color.white));
                linearVideoBg.setBackgroundColor(activity.setColor(R.color.white));
            } else {
                if (model.getCreatedBy() != null && model.getPostTemplate() != null) {
                    tv_heading.setText(AppUtils.getTemplate(activity.getString(R.string.feed_template_ads), model.getCreatedBy().getName(), model.getPostTemplate().replace(model.getCreatedBy().getName(), "")));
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

                tv_comment_name.setTypeface(AppUtils.getFont(activity, "cambria-bold.TTF"));
                tv_comment_name.setTextColor(activity.setColor(R.color.color_19336e));
                tv_comment.setTypeface(AppUtils.getFont(activity, "cambria-bold.TTF"));
                tv_comment.setTextColor(activity.setColor(R.color.black));
                tv_comment_time.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));
                tv_comment_time.setTextColor(activity.setColor(R.color.black));
                tvSubHeading.setVisibility(View.VISIBLE);
                rl_bg_ads.setBackgroundColor(activity.setColor(R.color.color_e8e8e8));
                linearVideoBg.setBackgroundColor(activity.setColor(R.color.color_7285af));
            }
        }

        public void setListenerClick(VideoViewHolder videoViewHolder, final Post model, final int position) {
            // Like
            videoViewHolder.ll_like.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                        return false;
                    }
                    ((CijsiBaseActivity) activity).addLikeApi(model, iv_like, tv_like);
                    notifyDataSetChanged();
                    return false;
                }
            });

            // The video screen receives only the first media item's path, even when the post
            // carries more items.
            videoViewHolder.iv_video_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("video_uri", model.getMedia().get(0).getPath());
                    activity.launchActivity(VideoActivity.class, bundle);
                }
            });

            videoViewHolder.ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.displayPopupWindow(activity, ll_more, model, 0, new IDialogListener() {
                        @Override
                        public void onClick() {
                            iDialogListener.onClick();
                        }
                    });
                }
            });
            // A tap on the row body, outside the play button, opens the post detail screen.
            ll_video_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("hot_topic", model.getHotTopic());
                    bundle.putString("post_id", model.getId());
                    activity.launchSubActivity(EScreenType.POST_DETAIL_SCREEN.ordinal(), bundle);
                }
            });
            // Comment sending matches the other rows: the EditText and the post id go to the
            // activity, and completion is relayed.
            iv_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.addCommentApi(et_text_comment, model.getId(), new IDialogListener() {
                        @Override
                        public void onClick() {
                            iDialogListener.onClick();
                        }
                    });
                }
            });

            iv_user_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.openOtherUserProfileDetail(model.getCreatedBy().getId(), model.getCreatedBy().getName());
                }
            });
            iv_comment_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.openOtherUserProfileDetail(model.getComment().getCreatedBy().getId(), model.getComment().getCreatedBy().getName());
                }
            });
        }
    }


    /**
     * This row shows posts of type 3, whatever media they carry. It has a linked video's title,
     * link text and thumbnail, a play button that hands the link to another app, and the shared
     * header, like, comment and profile parts.
     */
    public class YoutubeViewHolder extends RecyclerView.ViewHolder {
        // Bind view
        @Bind(R.id.iv_post_image)
        ImageView iv_post_image;
        @Bind(R.id.iv_youtube_play)
        ImageView iv_youtube_play;
        @Bind(R.id.ll_more)
        ImageView ll_more;
        @Bind(R.id.tv_desc)
        TextView tv_desc;
        @Bind(R.id.iv_like)
        CheckBox iv_like;
        @Bind(R.id.tv_like)
        TextView tv_like;
        @Bind(R.id.et_text_comment)
        EditText et_text_comment;
        @Bind(R.id.iv_send)
        ImageView iv_send;
        @Bind(R.id.iv_user_image)
        ImageView iv_user_image;
        @Bind(R.id.iv_comment_user)
        ImageView iv_comment_user;
        @Bind(R.id.tv_comment)
        TextView tv_comment;
        @Bind(R.id.tv_comment_name)
        TextView tv_comment_name;
        @Bind(R.id.tv_comment_time)
        TextView tv_comment_time;
        @Bind(R.id.ll_comment)
        LinearLayout ll_comment;
        @Bind(R.id.ll_like)
        LinearLayout ll_like;
        @Bind(R.id.tv_heading_post)
        TextView tv_heading_post;
        @Bind(R.id.tv_description_post)
        TextView tv_description_post;
        @Bind(R.id.ll_video_item)
        LinearLayout ll_video_item;
        @Bind(R.id.tv_heading)
        TextView tv_heading;
        @Bind(R.id.tv_see_more)
        TextView tv_see_more;
        @Bind(R.id.iv_ribbon)
        ImageView iv_ribbon;

        @Bind(R.id.tv_sub_heading)
        CustomTextView tvSubHeading;

        @Bind(R.id.rl_bg_ads)
        RelativeLayout rl_bg_ads;

        @Bind(R.id.linear_youtube_bg)
        LinearLayout linearYoutubeBg;

        public YoutubeViewHolder(View youtubePostView) {
            super(youtubePostView);
            // ButterKnife binds the fields before any fill method runs, and the fill methods read
            // these fields directly.
            ButterKnife.bind(this, youtubePostView);
        }

        public void setYoutubeFeedData(final Post model) {
            Log.i("POSTTYPE", " youtube "+model.getPostFor() +" "+model.getMessage());
            AppUtils.enableLinksInPostsAndComments(tv_comment, activity);
            if (model.getHotTopic() || model.getLocalPost()) {
                iv_ribbon.setVisibility(View.VISIBLE);
                if (model.getLocalPost()) {
                    iv_ribbon.setImageResource(R.drawable.local_ribon);
                }

                if (model.getHotTopic()) {
                    iv_ribbon.setImageResource(R.drawable.hot_ribon);
                }
            } else {
                iv_ribbon.setVisibility(View.GONE);
            }
            // The play button is made visible on every bind, and nothing in this class hides it.
            iv_youtube_play.setVisibility(View.VISIBLE);
            activity.loadCircleImageGlide(model.getCreatedBy().getProfilePic(), iv_user_image);
            if (!model.getLikeCount().toString().equals("0")) {
                tv_like.setText(model.getLikeCount().toString());
            } else {
                tv_like.setText("");
            }
            if (model.isLiked()) {
                iv_like.setChecked(true);
            } else {
                iv_like.setChecked(false);
            }
            AppUtils.setDesc(model, tv_desc, activity);
            // getYlink() is read without a null check, so a type 3 post is expected to carry one.
            tv_heading_post.setText(model.getYlink().getTitle());
            // The description view shows the raw link, which is also what the play button opens.
            tv_description_post.setText(model.getYlink().getLink());
            activity.loadCircleImageGlide(model.getYlink().getThumbUrl(),iv_post_image);
            if (model.getCommentCount() == 0) {
                ll_comment.setVisibility(View.GONE);
            } else {
                ll_comment.setVisibility(View.VISIBLE);
                tv_comment.setText(model.getComment().getMessage());
                AppUtils.enableLinksInPostsAndComments(tv_comment, activity);
                tv_comment_name.setText(model.getComment().getCreatedBy().getName());
                tv_comment_time.setText(AppUtils.getTimeMsg(model.getComment().getCreated()));
                activity.loadCircleImageGlide(model.getComment().getCreatedBy().getProfilePic(), iv_comment_user);
            }
            // Regular and ad styling are applied as in the other rows, with the YouTube row's
            // background views.
            if (model.getPostFor() == 0) {
                if (model.getCreatedBy() != null && model.getPostTemplate() != null) {
                    tv_heading.setText(AppUtils.getTemplate(activity.getString(R.string.feed_template), model.getCreatedBy().getName(), model.getPostTemplate().replace(model.getCreatedBy().getName(), "")));
                    tv_heading.setTypeface(AppUtils.getFont(activity, "Titillium-Regular.otf"));
                }

                tv_like.setTypeface(AppUtils.getFont(activity, "Titillium-Light.otf"));
                tv_like.setTextColor(activity.setColor(R.color.black));
                tv_desc.setTypeface(AppUtils.getFont(activity, "Titillium-Light.otf"));
                tv_desc.setTextColor(activity.setColor(R.color.black));

                et_text_comment.setTypeface(AppUtils.getFont(activity, "cambria-bold.TTF"));
                et_text_comment.setTextColor(activity.setColor(R.color.color_6e6e6e));
                et_text_comment.setHintTextColor(activity.setColor(R.color.color_6e6e6e));

                tv_comment_name.setTypeface(AppUtils.getFont(activity, "cambria-bold.TTF"));
                tv_comment_name.setTextColor(activity.setColor(R.color.color_19336e));
                tv_comment.setTypeface(AppUtils.getFont(activity, "cambria-bold.TTF"));
                tv_comment.setTextColor(activity.setColor(R.color.black));
                tv_comment_time.setTypeface(AppUtils.getFont(activity, "Titillium-Regular.otf"));
                tv_comment_time.setTextColor(activity.setColor(R.color.black));
                tvSubHeading.setVisibility(View.INVISIBLE);
                rl_bg_ads.setBackgroundColor(activity.setColor(R.color.white));
                linearYoutubeBg.setBackgroundColor(activity.setColor(R.color.white));
            } else {
                if (model.getCreatedBy() != null && model.getPostTemplate() != null) {
                    tv_heading.setText(AppUtils.getTemplate(activity.getString(R.string.feed_template_ads), model.getCreatedBy().getName(), model.getPostTemplate().replace(model.getCreatedBy().getName(), "")));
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

                tv_comment_name.setTypeface(AppUtils.getFont(activity, "cambria-bold.TTF"));
                tv_comment_name.setTextColor(activity.setColor(R.color.color_19336e));
                tv_comment.setTypeface(AppUtils.getFont(activity, "cambria-bold.TTF"));
                tv_comment.setTextColor(activity.setColor(R.color.black));
                tv_comment_time.setTypeface(AppUtils.getFont(activity, "cambria_regular.ttf"));
                tv_comment_time.setTextColor(activity.setColor(R.color.black));
                tvSubHeading.setVisibility(View.VISIBLE);
                rl_bg_ads.setBackgroundColor(activity.setColor(R.color.color_e8e8e8));
                linearYoutubeBg.setBackgroundColor(activity.setColor(R.color.color_7285af));
            }
        }

        public void setListenerClick(YoutubeViewHolder youtubeViewHolder, final Post model, final int position) {
            // Like
            youtubeViewHolder.ll_like.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                        return false;
                    }
                    ((CijsiBaseActivity) activity).addLikeApi(model, iv_like, tv_like);
                    notifyDataSetChanged();
                    return false;

                }
            });
            youtubeViewHolder.iv_youtube_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The link is read from the bound post when the tap happens. An empty or null
                    // link makes the tap do nothing, because watchYoutubeVideo checks it first.
                    watchYoutubeVideo(model.getYlink().getLink(), activity);
                }
            });

            youtubeViewHolder.ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.displayPopupWindow(activity, ll_more, model, 0, new IDialogListener() {
                        @Override
                        public void onClick() {
                            iDialogListener.onClick();
                        }
                    });
                }
            });
            // A tap on the row body opens the post detail screen with the hot-topic flag and post
            // id.
            ll_video_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("hot_topic", model.getHotTopic());
                    bundle.putString("post_id", model.getId());
                    activity.launchSubActivity(EScreenType.POST_DETAIL_SCREEN.ordinal(), bundle);
                }
            });
            iv_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.addCommentApi(et_text_comment, model.getId(), new IDialogListener() {
                        @Override
                        public void onClick() {
                            iDialogListener.onClick();
                        }
                    });
                }
            });


            iv_user_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.openOtherUserProfileDetail(model.getCreatedBy().getId(), model.getCreatedBy().getName());
                }
            });
            // The comment author is read at tap time; the icon is shown only when the post has
            // comments.
            iv_comment_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.openOtherUserProfileDetail(model.getComment().getCreatedBy().getId(), model.getComment().getCreatedBy().getName());
                }
            });
        }
    }
}
