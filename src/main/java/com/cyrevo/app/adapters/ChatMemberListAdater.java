/*
 * Lists a group's participants under a single header row, where position 0 is the header and every
 * other position shows friendlist[position - 1]. When delete mode is on, each member row shows a
 * checkbox, and ticking or unticking it keeps two parallel selections in step: member ids in
 * deleteChatFriendList and member user objects in deletedMemberList. The caller reads these back
 * through getDeleteChatFriendListString and getDeletedMemberList after the header's delete text
 * fires onDeleteBtnClickedListener. The header's back icon is reported as
 * onItemClickedListener(null), and setDeleteMember switches checkbox visibility for the whole
 * list.
 */
package com.cyrevo.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrevo.app.R;
import com.cyrevo.app.activity.BaseActivity;
import com.cyrevo.app.model.response.ChatBlockNotifSenderUser;
import com.cyrevo.app.model.response.GroupParticipants;

import java.util.ArrayList;
import java.util.List;

public class ChatMemberListAdater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private final int HEADER = 0;
    private final int ITEM = 1;
    private Context context;
    private LayoutInflater inflater;
    private OnChatMemberListItemClickedListener listener;
    private List<GroupParticipants> friendlist;
    /**
     * Delete mode: shows the header's delete text and each row's checkbox.
     */
    private boolean deleteMember;
    /**
     * Both selection lists stay null until the first tick, then grow and shrink together, one id
     * and one user per ticked member.
     */
    private List<String> deleteChatFriendList;
    private List<ChatBlockNotifSenderUser> deletedMemberList = null;

    /**
     * Keeps the passed list itself rather than a copy, so resetList, until updateList replaces it,
     * clears and refills the caller's list.
     */
    public ChatMemberListAdater(Context context, boolean showCb, List<GroupParticipants> friendList, OnChatMemberListItemClickedListener listener) {
        this.context = context;
        this.listener = listener;
        this.friendlist = friendList;
        this.deleteMember = showCb;
        inflater = LayoutInflater.from(context);

    }

    public void setDeleteMember(Boolean show) {
        deleteMember = show;
        notifyDataSetChanged();
    }

    /**
     * Copies the data into a fresh list, so later changes to the caller's list do not reach the
     * adapter.
     */
    public void updateList(List<GroupParticipants> data) {
        friendlist = new ArrayList<>();
        friendlist.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Refills the current list in place instead of replacing it.
     */
    public void resetList(List<GroupParticipants> data) {
        friendlist.clear();
        friendlist.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * One extra row for the header: 3 participants give 4 rows, and a null list gives the header
     * alone.
     */
    @Override
    public int getItemCount() {
        if (friendlist != null) {
            return (friendlist.size() + 1);
        } else {
            return (1);
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER;
        } else {
            return ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        View view;

        switch (viewType) {
            case HEADER:
                view = inflater.inflate(R.layout.friend_list_selection_header, parent, false);
                holder = new HeaderViewHolder(view);
                break;

            case ITEM:
                view = inflater.inflate(R.layout.group_member_list_item, parent, false);
                holder = new FriendSelectionViewHolder(view);
                break;
        }

        return holder;
    }

    /**
     * Member rows shift by one for the header, so position 1 binds friendlist.get(0).
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.bindHeaderData();
        } else if (position != 0) {
            FriendSelectionViewHolder friendChatViewHolder = (FriendSelectionViewHolder) holder;
            friendChatViewHolder.bindData(friendlist.get(position - 1));
        }
    }

    // HEADER VIEW
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_center)
        TextView tv_center;
        @Bind(R.id.tv_add)
        TextView tv_add;
        @Bind(R.id.iv_back)
        ImageView iv_back;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        /**
         * Texts and the delete text's visibility are set on every bind, so a setDeleteMember
         * change shows up after its notifyDataSetChanged.
         */
        public void bindHeaderData() {
            tv_center.setText(context.getResources().getString(R.string.participants));
            tv_add.setText(context.getResources().getString(R.string.delete));

            if (!deleteMember) {
                tv_add.setVisibility(View.GONE);
            } else {
                tv_add.setVisibility(View.VISIBLE);
            }

            tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteBtnClickedListener();
                }
            });

        }

        /**
         * A null participant tells the listener the back icon was tapped, not a member.
         */
        @OnClick(R.id.iv_back)
        void backFromScreen() {
            listener.onItemClickedListener(null);
        }
    }

    // FRIEND CHAT VIEW
    public class FriendSelectionViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.civ_friend_pic)
        ImageView civ_friend_pic;
        @Bind(R.id.tv_user_name)
        TextView tv_user_name;
        @Bind(R.id.cb_friend_selection)
        CheckBox cb_friend_selection;

        public FriendSelectionViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Visibility set when the holder is created; bindData sets it again from the current
            // setDeleteMember value, so recycled rows follow a later change too.
            if (!deleteMember) {
                cb_friend_selection.setVisibility(View.GONE);
            } else {
                cb_friend_selection.setVisibility(View.VISIBLE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // getAdapterPosition() - 1 maps the row to its list index. The contains checks keep
            // each id and user listed once, even when bindData's setChecked fires this listener
            // for a member that is already ticked.
            cb_friend_selection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (deleteChatFriendList == null) {
                            deleteChatFriendList = new ArrayList<String>();
                        }
                        if (deletedMemberList == null) {
                            deletedMemberList = new ArrayList<ChatBlockNotifSenderUser>();
                        }

                        if (!deleteChatFriendList.contains(friendlist.get(getAdapterPosition() - 1).getUser().get_id())) {
                            deleteChatFriendList.add(friendlist.get(getAdapterPosition() - 1).getUser().get_id());
                            deletedMemberList.add(friendlist.get(getAdapterPosition() - 1).getUser());
                        }
                    } else {
                        if (deleteChatFriendList.contains(friendlist.get(getAdapterPosition() - 1).getUser().get_id())) {
                            deleteChatFriendList.remove(friendlist.get(getAdapterPosition() - 1).getUser().get_id());
                            deletedMemberList.remove(friendlist.get(getAdapterPosition() - 1).getUser());
                        }
                    }
                }
            });
        }

        /**
         * Fills a member row from its participant, including the checkbox state taken from the
         * current selection.
         */
        public void bindData(GroupParticipants data) {
            tv_user_name.setText(data.getUser().getName());

            // Set on every bind, so a recycled row follows setDeleteMember and its own member's tick.
            cb_friend_selection.setVisibility(deleteMember ? View.VISIBLE : View.GONE);
            cb_friend_selection.setChecked(deleteChatFriendList != null
                    && deleteChatFriendList.contains(data.getUser().get_id()));

                // A missing picture shows the user_pic drawable; otherwise the image is loaded
                // through BaseActivity with the same drawable as placeholder, so context must be a
                // BaseActivity.
                if (data.getUser().getProfilePic() != null) {
                    ((BaseActivity) context).loadCircleImageGlide(data.getUser().getProfilePic(), this.civ_friend_pic, R.drawable.user_pic);
                } else {
                    civ_friend_pic.setImageResource(R.drawable.user_pic);
                }

        }
    }

    public interface OnChatMemberListItemClickedListener {

        void onItemClickedListener(GroupParticipants user);

        void onDeleteBtnClickedListener();
    }

    /**
     * Quotes each selected id and joins them with commas, so ids a and b give ["a","b"].
     * deleteChatFriendList stays null until a first tick, so a member must have been ticked before
     * this is called.
     */
    public String getDeleteChatFriendListString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (int i = 0; i < deleteChatFriendList.size(); i++) {
            if (i == 0) {
                builder.append("\"" + deleteChatFriendList.get(i) + "\"");
            } else {
                builder.append(",\"" + deleteChatFriendList.get(i) + "\"");
            }
        }
        builder.append("]");

        return builder.toString();
    }

    /**
     * Returns the adapter's own list, or null when no member has been ticked yet.
     */
    public List<ChatBlockNotifSenderUser> getDeletedMemberList() {
        return deletedMemberList;
    }
}
