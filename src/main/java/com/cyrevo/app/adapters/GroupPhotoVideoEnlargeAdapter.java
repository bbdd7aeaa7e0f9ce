/*
 * Shows GroupMedia items as image rows in a RecyclerView and reports image, play and cancel taps
 * through IOnPhotoVideoClicked by adapter position. The int type is read at holder creation and at
 * every bind: type 1 hides the play icon and loads each item's full path, and any other value
 * shows the icon and loads the 400x230 thumbnail. The list given to the constructor is kept and
 * changed in place by updateList and resetList. Images load through the context, which must be a
 * BaseActivity.
 */
package com.cyrevo.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.BaseActivity;
import com.cyrevo.app.model.response.GroupMedia;

import java.util.List;

public class GroupPhotoVideoEnlargeAdapter extends RecyclerView.Adapter<GroupPhotoVideoEnlargeAdapter.PhotoVideoViewHolder> {

    private final Context context;
    private final List<GroupMedia> mediaList;
    private final IOnPhotoVideoClicked listener;
    private int type;

    public GroupPhotoVideoEnlargeAdapter(Context context, List<GroupMedia> mediaList, int type,
                                         IOnPhotoVideoClicked listener) {
        this.context = context;
        this.type = type;
        this.mediaList = mediaList;
        this.listener = listener;
    }

    /**
     * Appends only when the current list is non-null and already holds at least one item;
     * otherwise nothing is added, though the rows are still refreshed.
     */
    public void updateList(List<GroupMedia> mediaList) {
        if (this.mediaList != null && this.mediaList.size() > 0) {
            this.mediaList.addAll(mediaList);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the same list object, so whoever passed that list to the constructor sees
     * the new contents too.
     */
    public void resetList(List<GroupMedia> mediaList) {
        this.mediaList.clear();
        this.mediaList.addAll(mediaList);
        notifyDataSetChanged();
    }

    /**
     * Rebinding every row makes the play icon and the image source follow the new type.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public PhotoVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_imageview, parent, false);
        return new PhotoVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoVideoViewHolder holder, int position) {
        // Visibility is set on each bind because a recycled holder may still carry the setting
        // from an earlier type.
        if (type == 1) holder.iv_video_play.setVisibility(View.GONE);
        else holder.iv_video_play.setVisibility(View.VISIBLE);
        holder.bindData(mediaList.get(position));
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    public class PhotoVideoViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.imageView)
        ImageView imageView;
        @Bind(R.id.iv_video_play)
        ImageView iv_video_play;
        @Bind(R.id.iv_cancel)
        ImageView iv_cancel;

        public PhotoVideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (type == 1) iv_video_play.setVisibility(View.GONE);
            else iv_video_play.setVisibility(View.VISIBLE);
            // A tap on the row background reports the holder's current adapter position, which
            // tracks inserts and removals made after binding.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(getAdapterPosition());
                }
            });
        }

        /**
         * The cast throws ClassCastException unless the adapter was built with a BaseActivity;
         * R.drawable.image is the placeholder passed with either source.
         */
        public void bindData(GroupMedia groupMedia) {
            // type 1 loads the full image, other types load the thumbnail
            if (type == 1)
                ((BaseActivity) context).loadFullImageGlide(
                        groupMedia.getMedia().getPath(), imageView, R.drawable.image);
            else
                ((BaseActivity) context).loadFullImageGlide(
                        groupMedia.getMedia().getThumbnail_400x230(), imageView, R.drawable.image);
        }

        @OnClick({R.id.imageView, R.id.iv_video_play})
        void onItemClicked() {
            listener.onItemClicked(getAdapterPosition());
        }

        @OnClick(R.id.iv_cancel)
        void onCancelClicked() {
            listener.onCancelClicked(getAdapterPosition());
        }
    }

    public interface IOnPhotoVideoClicked {
        void onItemClicked(int position);

        void onCancelClicked(int position);
    }
}
