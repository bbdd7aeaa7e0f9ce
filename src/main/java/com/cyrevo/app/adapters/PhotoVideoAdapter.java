/*
 * Shows group media as thumbnails in a RecyclerView and reports taps back through
 * IOnPhotoVideoClicked, using the adapter position. The list passed to the constructor is kept as
 * the adapter's own. updateList appends to it and resetList replaces its contents, and each then
 * refreshes every row. The type value decides on every bind whether the play icon sits over the
 * thumbnail, and setType re-binds all rows when it changes.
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

public class PhotoVideoAdapter extends RecyclerView.Adapter<PhotoVideoAdapter.PhotoVideoViewHolder> {

	private Context context;
	private int type;
	private List<GroupMedia> mediaList;
	private IOnPhotoVideoClicked listener;

	public interface IOnPhotoVideoClicked {

		void onItemClicked(int position);
	}

	public void updateList(List<GroupMedia> mediaList) {
		// This adds to the list handed to the constructor, so the caller's list grows too. That
		// list must be modifiable or addAll throws.
		this.mediaList.addAll(mediaList);
		notifyDataSetChanged();
	}

	public void resetList(List<GroupMedia> mediaList) {
		this.mediaList.clear();
		this.mediaList.addAll(mediaList);
		notifyDataSetChanged();
	}

	public void setType(int type) {
		this.type = type;
		notifyDataSetChanged();
	}

	public class PhotoVideoViewHolder extends RecyclerView.ViewHolder {

		@Bind(R.id.iv_video_thumbnail)
		ImageView iv_video_thumbnail;
		@Bind(R.id.iv_video_play)
		ImageView iv_video_play;

		public PhotoVideoViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// Taps on the row outside the two image views land here. getAdapterPosition returns
			// NO_POSITION (-1) while the row is being removed, and the listener receives that
			// value as it is.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					listener.onItemClicked(getAdapterPosition());
				}
			});
		}

		@OnClick({ R.id.iv_video_thumbnail, R.id.iv_video_play })
		void onItemClicked() {
			listener.onItemClicked(getAdapterPosition());
		}

		/**
		 * Needs the adapter's context to be a BaseActivity, or the cast throws ClassCastException.
		 * Only the thumbnail is loaded here, and R.drawable.image is passed as the fallback image.
		 */
		public void bindData(final GroupMedia media) {
			((BaseActivity) context).loadImageGlide(media.getMedia().getThumbnail_400x230(), iv_video_thumbnail,
					R.drawable.image);
		}

	}

	public PhotoVideoAdapter(Context context, List<GroupMedia> mediaList, int type, IOnPhotoVideoClicked listener) {
		this.context = context;
		this.type = type;
		this.mediaList = mediaList;
		this.listener = listener;
	}

	@Override
	public PhotoVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.g_photo_video_layout, parent, false);
		return new PhotoVideoViewHolder(view);
	}

	@Override
	public void onBindViewHolder(PhotoVideoViewHolder holder, int position) {
		// A type of 2 shows the play icon and 1 hides it. Any other value leaves the icon as the
		// recycled view last had it.
		if (type == 2) {
			holder.iv_video_play.setVisibility(View.VISIBLE);
		} else if (type == 1) {
			holder.iv_video_play.setVisibility(View.GONE);
		}
		GroupMedia media = mediaList.get(position);
		holder.bindData(media);
	}

	@Override
	public int getItemCount() {
		return mediaList.size();
	}
}
