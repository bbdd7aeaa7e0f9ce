/*
 * Shows HotTopic posts in a RecyclerView, each row with the poster's picture, message, group name,
 * like count and comment count. Tapping a row's container opens the post detail screen through the
 * activity, passing the post id and a hot_topic flag in a Bundle. When inGroup is true the group
 * name is hidden but keeps its space.
 */
package com.cyrevo.app.adapters;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.BaseActivity;
import com.cyrevo.app.enums.EScreenType;
import com.cyrevo.app.model.apimodel.output.HotTopic;

import java.util.List;

public class HotTopicsAdapter extends RecyclerView.Adapter<HotTopicsAdapter.HotTopicViewHolder> {
    private BaseActivity activity;
    private List<HotTopic> hotTopics;
    private boolean inGroup;

    public HotTopicsAdapter(BaseActivity activity, List<HotTopic> hotTopics, boolean inGroup) {
        this.activity = activity;
        this.hotTopics = hotTopics;
        this.inGroup = inGroup;
    }

    @Override
    public HotTopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_hot_topic_item, parent, false);
        return new HotTopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HotTopicViewHolder holder, int position) {
        // INVISIBLE rather than GONE keeps the row's layout the same either way; it is set on each
        // bind because holders are recycled.
        if (inGroup) {
            holder.tv_topic_group.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_topic_group.setVisibility(View.VISIBLE);
        }
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return hotTopics != null ? hotTopics.size() : 0;
    }

    public class HotTopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        /**
         * Position from the most recent setData call; onClick reads it to find which topic was
         * tapped.
         */
        int position;
        @Bind(R.id.iv_topic_user)
        ImageView iv_topic_user;
        @Bind(R.id.tv_topic_heading)
        TextView tv_topic_heading;
        @Bind(R.id.tv_topic_group)
        TextView tv_topic_group;
        @Bind(R.id.tv_topic_comment)
        TextView tv_topic_comment;
        @Bind(R.id.rl_hotTopic)
        RelativeLayout rl_hotTopic;
        @Bind(R.id.tv_topic_like)
        TextView tv_topic_like;

        public HotTopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {
            this.position = position;
            activity.loadCircleImageGlide(hotTopics.get(position).getProfilePic(), iv_topic_user);
            tv_topic_group.setText(hotTopics.get(position).getGpName());
            tv_topic_heading.setText(hotTopics.get(position).getMessage());
            tv_topic_like.setText(hotTopics.get(position).getLikeCount().toString());
            tv_topic_comment.setText(hotTopics.get(position).getCommentCount().toString());
            // Setting the holder itself as listener on each bind replaces any earlier one, so a
            // recycled row never stacks listeners.
            rl_hotTopic.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("post_id",hotTopics.get(position).getPostId());
            bundle.putBoolean("hot_topic",true);
            // The screen is picked by the ordinal of POST_DETAIL_SCREEN, so reordering that enum's
            // constants changes the value sent here.
            activity.launchSubActivity(EScreenType.POST_DETAIL_SCREEN.ordinal(),bundle);
        }
    }
}
