/*
 * Adapter over the caller's list of chat rooms for the inbox, one inbox_list_item row per room,
 * with updateList appending later pages and redrawing all rows. Binding takes each row's title and
 * picture from the room's participants. Only joined members count: a private room is shown as the
 * joined member other than the signed-in user, and any other room gets a member-list title with
 * the group icon. Click handlers resolve the room at the holder's current position and hand it to
 * the listener.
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
import com.cyrevo.app.model.response.ChatRoomListObject;
import com.cyrevo.app.model.response.GroupParticipants;
import com.cyrevo.app.utils.AppConstant;
import com.cyrevo.app.utils.AppUtils;
import com.cyrevo.app.utils.PreferenceKeeper;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat rooms of the inbox, one row each: the room's picture and title and a delete control. A
 * row click opens the room and the delete control asks to delete it, both through the listener.
 */
public class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.ChatRoomViewHolder> {

    /**
     * Used only to load the other member's picture.
     */
    private BaseActivity activity;
    private List<ChatRoomListObject> roomList;
    private IOnChatListClickedListener listener;

    /**
     * The list is kept, not copied, so updateList changes the caller's list too.
     */
    public InboxAdapter(BaseActivity activity, List<ChatRoomListObject> roomList, IOnChatListClickedListener listener) {
        this.activity = activity;
        this.roomList = roomList;
        this.listener = listener;
    }

    /**
     * Appends a later page.
     */
    public void updateList(List<ChatRoomListObject> list) {
        roomList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ChatRoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inbox_list_item, parent, false);
        return new ChatRoomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatRoomViewHolder holder, int position) {
        holder.bindData(roomList.get(position));
    }

    @Override
    public int getItemCount() {
        return roomList == null ? 0 : roomList.size();
    }

    public class ChatRoomViewHolder extends RecyclerView.ViewHolder {
        private ImageView civ_friend_pic;
        private TextView tv_user_name;

        public ChatRoomViewHolder(View itemView) {
            super(itemView);
            civ_friend_pic = (ImageView) itemView.findViewById(R.id.civ_friend_pic);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            // Set once per holder; the room is looked up at click time, so it matches the row
            // after the list changes.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onChatListItemClicked(roomList.get(getAdapterPosition()));
                }
            });
            itemView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteRoomClickedListener(roomList.get(getAdapterPosition()));
                }
            });
        }

        /**
         * Marked while unread. Titled as the chat screen titles the room: a private room by the
         * other joined member, any other room by the list of its joined members.
         */
        void bindData(ChatRoomListObject room) {
            // A room that is read gets resource 0, which clears any mark a recycled row may still
            // carry.
            tv_user_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, room.isUnread() ? R.drawable.unread_mark : 0, 0);
            ArrayList<GroupParticipants> joined = new ArrayList<>();
            ChatBlockNotifSenderUser other = null;
            // The signed-in user's id, compared case-insensitively with each participant's id.
            String myId = PreferenceKeeper.getInstance().getUser().get_id();
            for (GroupParticipants participant : room.getGroupParticipants()) {
                // Participants of any other status are left out of both the title and the search
                // for the other member.
                if (participant.getStatus() == AppConstant.CHAT_JOIN) {
                    joined.add(participant);
                    if (room.isPrivate() && !participant.getUser().get_id().equalsIgnoreCase(myId))
                        other = participant.getUser();
                }
            }
            // other stays null for every non-private room, and for a private room where no one
            // else has joined, so both fall to the group branch.
            if (other != null) {
                tv_user_name.setText(other.getName());
                if (other.getProfilePic() != null)
                    activity.loadCircleImageGlide(other.getProfilePic(), civ_friend_pic, R.drawable.user_pic);
                else
                    civ_friend_pic.setImageResource(R.drawable.user_pic);
            } else {
                tv_user_name.setText(AppUtils.getChatMemberListTitle(joined));
                // The group icon replaces any picture left over from a recycled private-room row.
                civ_friend_pic.setImageResource(R.drawable.group);
            }
        }
    }

    public interface IOnChatListClickedListener {
        void onChatListItemClicked(ChatRoomListObject room);

        void onDeleteRoomClickedListener(ChatRoomListObject room);
    }
}
