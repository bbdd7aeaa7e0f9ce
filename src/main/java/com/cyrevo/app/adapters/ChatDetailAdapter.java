/*
 * Turns a list of Chat messages into RecyclerView rows. getItemViewType reads each message's
 * action and sender id and compares the sender with the user saved in PreferenceKeeper;
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder back to
 * that kind and calls its bindData. The holders read the adapter's context and chatType at bind
 * time, so a changed chatType shows as rows are next bound. The list passed in is kept and changed
 * in place by both updateList methods.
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

import com.cyrevo.app.R;
import com.cyrevo.app.model.apimodel.output.User;
import com.cyrevo.app.model.common.Chat;
import com.cyrevo.app.utils.AppUtils;
import com.cyrevo.app.utils.PreferenceKeeper;
import com.cyrevo.app.view.CustomTextView;

import java.util.List;

/**
 * Shows one chat's messages in three row kinds: the current user's own messages, other
 * members' messages, and membership events such as users being added, removed or leaving.
 */
public class ChatDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is stored as is, so the caller and this adapter share one list that
     * updateList adds to or refills.
     */
    private List<Chat> chatList;
    private Context context;
    /**
     * Row kind codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder; a new kind has to be handled in all three.
     */
    private static final int MY_CHAT = 0;
    private static final int OTHER_CHAT = 1;
    private static final int LEAVE_CHAT = 3;
    // When 1, sender names are shown on chat rows
    private int chatType;

    public ChatDetailAdapter(Context context, List<Chat> chatList, int chatType) {
        this.chatList = chatList;
        this.context = context;
        this.chatType = chatType;
    }

    /**
     * Appends one message at the end and redraws every row rather than only the new one.
     */
    public void updateList(Chat chat) {
        chatList.add(chat);
        notifyDataSetChanged();
    }

    /**
     * Empties the kept list and refills it from chats, so the rows then match chats in the same
     * order.
     */
    public void updateList(List<Chat> chats) {
        this.chatList.clear();
        this.chatList.addAll(chats);
        notifyDataSetChanged();
    }

    /**
     * Sets the flag without notifying, so rows already on screen keep their sender visibility
     * until they are rebound.
     */
    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder chatItemHolder = null;
        View chatItemView;
        switch (viewType) {
            case MY_CHAT:
                chatItemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.my_chat_row, parent, false);
                chatItemHolder = new MyChatViewHolder(chatItemView);
                break;
            case OTHER_CHAT:
                chatItemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.other_chat_row, parent, false);
                chatItemHolder = new OtherChatViewHolder(chatItemView);
                break;
            case LEAVE_CHAT:
                chatItemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.leave_msg_layout, parent, false);
                chatItemHolder = new LeaveChatViewHolder(chatItemView);
                break;

        }
        return chatItemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the same view type onCreateViewHolder used for this position, so each cast
        // matches the holder made for it.
        switch (getItemViewType(position)) {
            case MY_CHAT:
                MyChatViewHolder myChatView = (MyChatViewHolder) holder;
                setMyChat(myChatView, getItem(position), position);
                break;
            case OTHER_CHAT:
                OtherChatViewHolder otherChatView = (OtherChatViewHolder) holder;
                setOtherChatData(otherChatView, getItem(position), position);
                break;

            case LEAVE_CHAT:
                LeaveChatViewHolder leaveChatView = (LeaveChatViewHolder) holder;
                setLeaveChatData(leaveChatView, getItem(position), position);
                break;

        }

    }

    private void setLeaveChatData(LeaveChatViewHolder leaveChatViewHolder, Chat item, int position) {
        leaveChatViewHolder.bindData(item);
    }

    private void setOtherChatData(OtherChatViewHolder otherChatViewHolder, Chat item, int position) {
        otherChatViewHolder.bindData(item);
    }

    private void setMyChat(MyChatViewHolder myChatView, Chat item, int position) {
        myChatView.bindData(item);
    }

    @Override
    public int getItemViewType(int position) {
        // The current user is read from PreferenceKeeper on each call, and every check below
        // ignores case: an action of "LEFT_ROOM" still gives LEAVE_CHAT, and "text_msg" from a
        // sender whose id equals the user's id gives MY_CHAT.
        PreferenceKeeper preferenceKeeper = PreferenceKeeper.getInstance();
        User user = preferenceKeeper.getUser();
        if (!(getItem(position).getMsgAction().equalsIgnoreCase("removed_user"))
                && !(getItem(position).getMsgAction().equalsIgnoreCase("owner_left_room"))
                && !(getItem(position).getMsgAction().equalsIgnoreCase("left_room"))
                && !(getItem(position).getMsgAction().equalsIgnoreCase("added_user"))) {
            // Plain text messages are split into own and other rows, by comparing the sender
            // id to the current user's id without regard to case.
            if (getItem(position).getMsgAction().equalsIgnoreCase("text_msg")) {
                return getItem(position).getSender_id().equalsIgnoreCase(user.get_id()) ? MY_CHAT : OTHER_CHAT;
            }
        } else
            return LEAVE_CHAT;
        // Any other action, such as a media message, is shown as its sender's message row.
        return getItem(position).getSender_id().equalsIgnoreCase(user.get_id()) ? MY_CHAT : OTHER_CHAT;
    }

    /**
     * A position outside the list throws, as List.get does.
     */
    private Chat getItem(int position) {
        return chatList.get(position);
    }

    @Override
    public int getItemCount() {
        // One row per message, with no extra header or footer rows.
        return chatList.size();
    }


    /**
     * Row for another member's message, inflated from other_chat_row; its fields and binding match
     * MyChatViewHolder's.
     */
    public class OtherChatViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_chat)
        CustomTextView tv_chat;
        @Bind(R.id.tv_sender)
        CustomTextView tv_sender;
        @Bind(R.id.tv_time)
        CustomTextView tv_time;
        @Bind(R.id.iv_msg_status)
        ImageView iv_msg_status;

        public OtherChatViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(OtherChatViewHolder.this, itemView);
        }

        public void bindData(Chat item) {
            // chatType is read from the adapter at bind time, so the sender line follows the
            // latest value set by setChatType.
            if (chatType == 1) {
                tv_sender.setVisibility(View.VISIBLE);
            } else {
                tv_sender.setVisibility(View.GONE);
            }
            // The name is set even while hidden, so switching chatType to 1 later needs only a
            // rebind.
            tv_sender.setText(item.getSender_name());
            tv_chat.setText(item.getMsg());
            tv_time.setText(AppUtils.getTimeMsg(item.getTimeStamp()));

        }
    }

    /**
     * Row for membership events; only removed-user events get built text, while the others show
     * the message text as sent.
     */
    public class LeaveChatViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_chat)
        CustomTextView tv_chat;

        public LeaveChatViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(LeaveChatViewHolder.this, itemView);
        }

        public void bindData(Chat item) {
            if (item.getMsgAction().equalsIgnoreCase("removed_user")) {
                // For a removal the message text becomes the argument of a string resource: "A,B"
                // contains a comma and picks owner_delete_users_msg, while "A" picks
                // owner_delete_user_msg.
                String name = item.getMsg();
                if (name.contains(",")) {
                    tv_chat.setText(context.getString(R.string.owner_delete_users_msg, name));
                } else {
                    tv_chat.setText(context.getString(R.string.owner_delete_user_msg, name));
                }
            } else {
                tv_chat.setText(item.getMsg());
            }
        }

    }


    /**
     * Row for the current user's own messages, inflated from my_chat_row; its bindData matches
     * OtherChatViewHolder's.
     */
    public class MyChatViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_chat)
        CustomTextView tv_chat;
        @Bind(R.id.tv_sender)
        CustomTextView tv_sender;
        @Bind(R.id.tv_time)
        CustomTextView tv_time;
        @Bind(R.id.iv_msg_status)
        ImageView iv_msg_status;

        public MyChatViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(MyChatViewHolder.this, itemView);
        }

        public void bindData(Chat item) {
            // Same rule as in OtherChatViewHolder: a chatType of 1 shows the sender name, any
            // other value removes it from the layout with GONE.
            if (chatType == 1) {
                tv_sender.setVisibility(View.VISIBLE);
            } else {
                tv_sender.setVisibility(View.GONE);
            }
            tv_sender.setText(item.getSender_name());
            tv_chat.setText(item.getMsg());
            tv_time.setText(AppUtils.getTimeMsg(item.getTimeStamp()));
        }
    }
}
