/*
 * Feeds a RecyclerView from a list of FeedItem rows, choosing one of three row layouts per item
 * from the item's own view type. Each row is bound with a like checkbox and a description. A tap
 * on the checkbox writes the new checked state back into the FeedItem and rebinds the whole list,
 * so what each checkbox shows is re-read from the model. The adapter keeps the caller's list
 * reference, so getItemCount and getItem follow changes the caller makes, but the caller must
 * notify the adapter itself. HeaderViewHolder shows a group's name and counts and forwards some
 * taps to the OnGroupDetailItemClickedListener passed to the constructor.
 */
package com.cyrevo.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrevo.app.R;
import com.cyrevo.app.model.common.FeedItem;
import com.cyrevo.app.model.common.Group;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} for {@link FeedItem}.
 */
public class GroupDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are constant expressions, so they can serve as switch labels. They must equal the
     * values FeedItem.getViewType returns for text, image and video posts.
     */
    private final int TEXT_ITEM = 0;
    private final int IMAGE_ITEM = 1;
    private final int VIDEO_ITEM = 2;

    private final String TAG = GroupDetailAdapter.class.getSimpleName();

    private final OnGroupDetailItemClickedListener listener;
    private final List<FeedItem> dataItems;
    private final Context context;
    private Group group;

    public GroupDetailAdapter(List<FeedItem> dataItems, Context context, OnGroupDetailItemClickedListener listener) {
        this.group = group;
        this.dataItems = dataItems;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a viewType outside the three cases.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {

            case TEXT_ITEM:
                View textPostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_feed_text_item, parent, false);
                viewHolder = new TextItemViewHolder(textPostView);
                break;
            case IMAGE_ITEM:
                View imagePostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_feed_image_item, parent, false);
                viewHolder = new ImageViewHolder(imagePostView);
                break;
            case VIDEO_ITEM:
                View videoPostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_feed_video_item, parent, false);
                viewHolder = new VideoViewHolder(videoPostView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The type comes from getItemViewType, the same source RecyclerView used to create the
        // holder. Each cast below therefore matches the holder class built in onCreateViewHolder.
        switch (getItemViewType(position)) {
            case TEXT_ITEM:
                TextItemViewHolder textItemViewHolder = (TextItemViewHolder) viewHolder;
                FeedItem model = getItem(position);
                setTextFeedData(textItemViewHolder, model, position);

                break;
            case IMAGE_ITEM:
                ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
                model = getItem(position);
                setImageFeedData(imageViewHolder, model, position);
                break;
            case VIDEO_ITEM:
                VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
                model = getItem(position);
                setVideoFeedData(videoViewHolder, model, position);
                break;
            // Rows whose type is -1 fall here and are left unbound.
            default:
                break;
        }
    }


    /**
     * Content is set before the listener. Both run on every bind, so a recycled holder's listener
     * is replaced and captures the FeedItem now shown rather than an earlier one.
     */
    private void setVideoFeedData(VideoViewHolder videoViewHolder, FeedItem model, int position) {
        videoViewHolder.setVideoFeedData(model);
        videoViewHolder.setListenerClick(videoViewHolder, model, position);
    }

    private void setImageFeedData(ImageViewHolder imageViewHolder, FeedItem model, int position) {
        imageViewHolder.setImageFeedData(model);
        imageViewHolder.setListenerClick(imageViewHolder, model, position);


    }

    private void setTextFeedData(TextItemViewHolder textItemViewHolder, FeedItem model, int position) {

        textItemViewHolder.setTextFeedData(model);
        textItemViewHolder.setListenerClick(textItemViewHolder, model, position);


    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list. Positions come from
     * RecyclerView and stay below getItemCount.
     */
    private FeedItem getItem(int position) {
        return dataItems.get(position);
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Passes the item's type through unchanged for 0, 1 or 2; any other value yields -1.
        int itemType = getItem(position).getViewType();
        switch (itemType) {
            case TEXT_ITEM:
                return TEXT_ITEM;
            case IMAGE_ITEM:
                return IMAGE_ITEM;
            case VIDEO_ITEM:
                return VIDEO_ITEM;
        }
        return -1;
    }

    /**
     * Row for text posts. Its two views are looked up once in the constructor, so each bind only
     * sets their state.
     */
    private class TextItemViewHolder extends RecyclerView.ViewHolder {

        final View rootView;
        final CheckBox iv_like;
        final TextView tv_desc;

        public TextItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            iv_like = (CheckBox) itemView.findViewById(R.id.iv_like);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
        }

        public void setTextFeedData(FeedItem model) {
            // Both branches set the checkbox explicitly because a recycled holder keeps the
            // checked state of the row it last showed.
            if (model.isFavourite()) {
                iv_like.setChecked(true);

            } else {
                iv_like.setChecked(false);

            }
            // With this message, startIndex is 10 and endIndex is 20. The span therefore covers 10
            // up to 21 exclusive, which is the whole "[clickable]" including both brackets.
            String message = "Some text [clickable]";
            int startIndex = message.indexOf("[");
            int endIndex = message.indexOf("]");
            // Without LinkMovementMethod the TextView does not route touches to the ClickableSpan,
            // so its onClick would never fire.
            tv_desc.setMovementMethod(LinkMovementMethod.getInstance());
            // BufferType.SPANNABLE makes getText return a Spannable, which the cast on the next
            // line relies on.
            tv_desc.setText(message, TextView.BufferType.SPANNABLE);
            Spannable mySpannable = (Spannable) tv_desc.getText();
            ClickableSpan myClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Log.d(TAG, "onclick :: ");
                }
            };
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is later inserted at
            // either edge.
            mySpannable.setSpan(myClickableSpan, startIndex, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        public void setListenerClick(final TextItemViewHolder holder, final FeedItem model, int position) {
            // A CheckBox toggles itself before onClick runs, so isChecked already holds the new
            // state here.
            iv_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iv_like.isChecked()) {
                        model.setFavourite(true);

                    } else {
                        model.setFavourite(false);
                    }
                    // Rebinds every row, so each checkbox is set again from its own FeedItem,
                    // including the one just toggled.
                    notifyDataSetChanged();

                }
            });

        }
    }

    /**
     * Row for image posts. Like handling matches the text row, and the description is a fixed
     * string.
     */
    private class ImageViewHolder extends RecyclerView.ViewHolder {

        final View rootView;
        final CheckBox iv_like;
        final TextView tv_desc;


        public ImageViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            iv_like = (CheckBox) itemView.findViewById(R.id.iv_like);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
        }

        public void setImageFeedData(FeedItem model) {
            if (model.isFavourite()) {
                iv_like.setChecked(true);

            } else {
                iv_like.setChecked(false);

            }
            tv_desc.setText("Most beautiful girl i have ever seen!");

        }

        public void setListenerClick(final ImageViewHolder holder, final FeedItem model, int position) {
            iv_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iv_like.isChecked()) {
                        model.setFavourite(true);

                    } else {
                        model.setFavourite(false);
                    }
                    notifyDataSetChanged();

                }
            });

        }

    }


    /**
     * Row for video posts. It binds only the like checkbox, leaving tv_desc as inflated.
     */
    private class VideoViewHolder extends RecyclerView.ViewHolder {

        final View rootView;
        final CheckBox iv_like;
        final TextView tv_desc;

        public VideoViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            iv_like = (CheckBox) itemView.findViewById(R.id.iv_like);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
        }

        public void setVideoFeedData(FeedItem model) {
            if (model.isFavourite()) {
                iv_like.setChecked(true);

            } else {
                iv_like.setChecked(false);

            }
        }

        public void setListenerClick(final VideoViewHolder holder, final FeedItem model, int position) {
            iv_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iv_like.isChecked()) {
                        model.setFavourite(true);

                    } else {
                        model.setFavourite(false);
                    }
                    notifyDataSetChanged();

                }
            });

        }


    }

    /**
     * Header row whose fields and click handlers are wired by ButterKnife.bind in the constructor.
     * Each field is non-null only after that call.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_join)
        TextView tv_join;
        @Bind(R.id.iv_group_icon)
        ImageView iv_group_icon;
        @Bind(R.id.tv_group_name)
        TextView tv_group_name;
        @Bind(R.id.tv_member_count)
        TextView tv_member_count;
        @Bind(R.id.tv_photo_count)
        TextView tv_photo_count;
        @Bind(R.id.tv_video_count)
        TextView tv_video_count;
        @Bind(R.id.tv_view_count)
        TextView tv_view_count;

        public HeaderViewHolder(View headerView) {
            super(headerView);
            ButterKnife.bind(this, headerView);

            // Set after ButterKnife.bind, so it replaces the listener that bind attached to this
            // view. A tap calls listener.onMemberCountClicked rather than openMemberList.
            tv_member_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMemberCountClicked();
                }
            });
        }

        /**
         * group must not be null. Each count shows the fixed text "24" followed directly by the
         * string resource, with no separator added here, so any spacing has to come from the
         * resource.
         */
        public void bindData(Group group) {
            tv_group_name.setText(group.getGpName());
            tv_member_count.setText("24"  +context.getResources().getString(R.string.members));
            tv_photo_count.setText("24" + context.getResources().getString(R.string.photos));
            tv_view_count.setText("24" + context.getResources().getString(R.string.views));
            tv_video_count.setText("24" + context.getResources().getString(R.string.videos));
        }

        /**
         * Reached through the debounced click wiring. It relabels tv_join in place, and bindData
         * never resets that label, so a rebound header keeps "Invite Friend".
         */
        @OnClick(R.id.tv_join)
        void joinGroup() {
            tv_join.setText("Invite Friend");

        }

        @OnClick(R.id.tv_member_count)
        void openMemberList() {

        }

        /**
         * Reached through the click wiring on tv_video_count and passed straight to the outer
         * listener.
         */
        @OnClick(R.id.tv_video_count)
        void openVideoList() {
            listener.onVideoCountClicked();
        }

        @OnClick(R.id.tv_view_count)
        void openViewsList() {

        }

        @OnClick(R.id.tv_photo_count)
        void openPhotoList() {
            listener.onPhotoCountClicked();
        }

        @OnClick(R.id.iv_profile_more)
        void onMoreClicked() {

        }


    }

    /**
     * Callbacks from the group detail screen. Of these, the adapter itself calls only
     * onMemberCountClicked, onPhotoCountClicked and onVideoCountClicked.
     */
    public interface OnGroupDetailItemClickedListener {

        void onJoinGroupClicked();

        void onGroupLikeIconClicked();

        void onMemberCountClicked();

        void onPhotoCountClicked();

        void onVideoCountClicked();

        void onPostLikeIconClicked(int position);

        void onPostCommentIconClicked(int position, String postId);

        void onMoreIconClicked();
    }


}
