/*
 * Shows a friend list in a RecyclerView, with one title row at adapter position 0 followed by one
 * row per Friend. getItemViewType marks position 0 as HEADER and every other position as ITEM,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder maps adapter position p to
 * friendList index p - 1. The list passed to the constructor is kept and changed in place by
 * updateList and resetList, so the caller shares it. Tapping a friend row passes that Friend to
 * the listener.
 */
package com.cyrevo.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.BaseActivity;
import com.cyrevo.app.model.common.Friend;

import java.util.List;

public class OtherUserFriendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * These view type codes are returned by getItemViewType and switched on in onCreateViewHolder,
     * so the two values must stay distinct.
     */
    private final int HEADER = 0;
    private final int ITEM = 1;
    private List<Friend> friendList;
    private OnFriendListItemClickedListener listener;

    public OtherUserFriendListAdapter(Context context, List<Friend> friendList, OnFriendListItemClickedListener listener) {
        this.context = context;
        this.listener = listener;
        this.friendList = friendList;
    }

    /**
     * Appends the new friends after the current ones and redraws every row. A Friend already in
     * the list is shown twice.
     */
    public void updateList(List<Friend> list) {
        friendList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents of the same list object instead of swapping in the new one, so a
     * caller still holding the constructor's list sees the change.
     */
    public void resetList(List<Friend> list) {
        friendList.clear();
        friendList.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than HEADER or ITEM, and getItemViewType returns
        // only those two.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case HEADER:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.title_layout, parent, false);
                viewHolder = new HeaderViewHolder(view);
                break;
            case ITEM:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_member_list_item, parent, false);
                viewHolder = new FriendViewHolder(view1);
                break;
            default:
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is always the header. For any other position the Friend index is one less;
        // for example, position 3 shows friendList.get(2).
        if (position == 0) {
            ((HeaderViewHolder) holder).bindHeaderData();
        } else if (position != 0) {
            ((FriendViewHolder) holder).bindData(friendList.get(position - 1));
        }
    }

    /**
     * With a null or empty list the count is 1, so the header still shows.
     */
    @Override
    public int getItemCount() {
        /**
         * Incrementing count for header
         */
        return (friendList != null) ? friendList.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? HEADER : ITEM;
    }

    public class FriendViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.civ_friend_pic)
        ImageView civ_friend_pic;
        @Bind(R.id.tv_user_name)
        TextView tv_user_name;

        public FriendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Subtract one to skip the header. While a change is pending getAdapterPosition
                    // returns NO_POSITION (-1), and such a tap is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onItemClickedListener(friendList.get(getAdapterPosition() - 1));
                }
            });
        }

        public void bindData(Friend member) {
            tv_user_name.setText(member.getName());
            // When there is no picture, the placeholder is set, so a recycled holder does not keep
            // the previous friend's image. The context must be a BaseActivity or the cast fails.
            if (member.getProfilePic() != null)
                ((BaseActivity) context).loadCircleImageGlide(member.getProfilePic(), civ_friend_pic, R.drawable.user_pic);
            else
                civ_friend_pic.setImageResource(R.drawable.user_pic);
        }
    }

    public interface OnFriendListItemClickedListener {
        void onItemClickedListener(Friend data);
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_title)
        TextView tv_title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Every bind gives the title the same text, read from the all_friends string resource
         * through the adapter's context.
         */
        public void bindHeaderData() {
            tv_title.setText(context.getString(R.string.all_friends));
        }
    }
}
