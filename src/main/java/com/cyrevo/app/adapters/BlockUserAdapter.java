/*
 * Adapter over the caller's list of blocked users, one block_user_item row per entry. The caller
 * feeds pages with resetList and updateList and drops a user with removeBlockUserFromList, and
 * each change redraws all rows. Row and unblock clicks look up the user at the holder's current
 * position and pass it to the listener.
 */
package com.cyrevo.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.BaseActivity;
import com.cyrevo.app.model.response.ChatBlockNotifSenderUser;

import java.util.List;

/**
 * Blocked users, one row each: picture, name and an unblock button. Row and button clicks go to
 * the listener; the caller removes a row once its unblock has gone through.
 */
public class BlockUserAdapter extends RecyclerView.Adapter<BlockUserAdapter.BlockUserViewHolder> {

    /**
     * Used only to load profile pictures into rows.
     */
    private BaseActivity activity;
    private List<ChatBlockNotifSenderUser> userList;
    private IBlockUserItemClickedListener listener;

    /**
     * The list is kept, not copied, so the list methods change the caller's list too.
     */
    public BlockUserAdapter(BaseActivity activity, List<ChatBlockNotifSenderUser> userList, IBlockUserItemClickedListener listener) {
        this.activity = activity;
        this.userList = userList;
        this.listener = listener;
    }

    public void removeBlockUserFromList(ChatBlockNotifSenderUser user) {
        // List.remove(Object) drops the first entry equal to user; with no match the list stays as
        // it was, and the rows are still redrawn.
        userList.remove(user);
        notifyDataSetChanged();
    }

    /**
     * Appends a later page.
     */
    public void updateList(List<ChatBlockNotifSenderUser> list) {
        userList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows with a first page.
     */
    public void resetList(List<ChatBlockNotifSenderUser> list) {
        // Clearing first means that a reset of 20 rows with a page of 10 leaves exactly those 10.
        userList.clear();
        userList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public BlockUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.block_user_item, parent, false);
        return new BlockUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BlockUserViewHolder holder, int position) {
        holder.bindData(userList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return userList == null ? 0 : userList.size();
    }

    public class BlockUserViewHolder extends RecyclerView.ViewHolder {
        private ImageView civ_friend_pic;
        private TextView tv_user_name;

        public BlockUserViewHolder(View itemView) {
            super(itemView);
            civ_friend_pic = (ImageView) itemView.findViewById(R.id.civ_friend_pic);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            // Click listeners are set once per holder rather than on each bind, so the user is
            // looked up by getAdapterPosition at click time and follows the row after removals.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBlockUserItemClicked(userList.get(getAdapterPosition()));
                }
            });
            // The unblock button handles its own click, so tapping it does not also fire the row's
            // listener.
            itemView.findViewById(R.id.tv_unblock).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onUnBlockBtnClicked(userList.get(getAdapterPosition()));
                }
            });
        }

        void bindData(ChatBlockNotifSenderUser user) {
            tv_user_name.setText(user.getName());
            // The else branch resets the placeholder so a recycled row does not keep the previous
            // user's picture.
            if (user.getProfilePic() != null)
                activity.loadCircleImageGlide(user.getProfilePic(), civ_friend_pic, R.drawable.user_pic);
            else
                civ_friend_pic.setImageResource(R.drawable.user_pic);
        }
    }

    public interface IBlockUserItemClickedListener {
        void onBlockUserItemClicked(ChatBlockNotifSenderUser user);

        void onUnBlockBtnClicked(ChatBlockNotifSenderUser user);
    }
}
